/*
 * Immutable concrete MapmyIndiaAuthentication holding only the base URL, with equality, hashing
 * and text all derived from that one field; its nested builder requires the URL to be set and
 * non-null before an instance can be made.
 */
package com.weldazo.services.api.auth;

import androidx.annotation.NonNull;

final class AutoValue_MapmyIndiaAuthentication extends MapmyIndiaAuthentication {

  private final String baseUrl;

  private AutoValue_MapmyIndiaAuthentication(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  @Override
  @NonNull
  protected String baseUrl() {
    return baseUrl;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MapmyIndiaAuthentication) {
      MapmyIndiaAuthentication that = (MapmyIndiaAuthentication) o;
      // Accepts any MapmyIndiaAuthentication and reads the other side through its accessor, so two
      // objects are equal exactly when their base URLs match.
      return baseUrl.equals(that.baseUrl());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Equal URLs give equal hashes, which keeps this consistent with equals.
    return baseUrl.hashCode() ^ 0xf4243;
  }

  @Override
  public String toString() {
    return "MapmyIndiaAuthentication{baseUrl=" + baseUrl + "}";
  }

  static final class Builder extends MapmyIndiaAuthentication.Builder {
    private String baseUrl;
    Builder() {
    }
    @Override
    MapmyIndiaAuthentication.Builder baseUrl(String baseUrl) {
      // Null is rejected here, so autoBuild's missing check only trips when baseUrl was never
      // called.
      if (baseUrl == null) {
        throw new NullPointerException("Null baseUrl");
      }
      this.baseUrl = baseUrl;
      return this;
    }
    @Override
    MapmyIndiaAuthentication autoBuild() {
      // Missing property names collect as a space-prefixed list; any entry makes build fail
      // instead of producing a half-filled object.
      String missing = "";
      if (baseUrl == null) {
        missing += " baseUrl";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MapmyIndiaAuthentication(
          this.baseUrl);
    }
  }
}
