/*
 * Immutable concrete MapmyIndiaVectorKey whose only state is the base URL, which drives equals,
 * hashCode and toString; the nested builder refuses a null URL and refuses to build until the URL
 * has been supplied.
 */
package com.weldazo.services.api.auth;

import androidx.annotation.NonNull;

final class AutoValue_MapmyIndiaVectorKey extends MapmyIndiaVectorKey {

  private final String baseUrl;

  private AutoValue_MapmyIndiaVectorKey(String baseUrl) {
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
    if (o instanceof MapmyIndiaVectorKey) {
      MapmyIndiaVectorKey that = (MapmyIndiaVectorKey) o;
      // Equality depends only on the base URL, compared against any MapmyIndiaVectorKey via its
      // accessor.
      return baseUrl.equals(that.baseUrl());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the URL's hash, so equal keys always hash alike.
    return baseUrl.hashCode() ^ 0xf4243;
  }

  @Override
  public String toString() {
    return "MapmyIndiaVectorKey{baseUrl=" + baseUrl + "}";
  }

  static final class Builder extends MapmyIndiaVectorKey.Builder {
    private String baseUrl;
    Builder() {
    }
    @Override
    MapmyIndiaVectorKey.Builder baseUrl(String baseUrl) {
      // Failing fast on null means autoBuild only reports a URL that was never set.
      if (baseUrl == null) {
        throw new NullPointerException("Null baseUrl");
      }
      this.baseUrl = baseUrl;
      return this;
    }
    @Override
    MapmyIndiaVectorKey autoBuild() {
      // Names of unset properties are appended here; a non-empty result throws rather than
      // returning an incomplete instance.
      String missing = "";
      if (baseUrl == null) {
        missing += " baseUrl";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MapmyIndiaVectorKey(
          this.baseUrl);
    }
  }
}
