/*
 * Immutable value holding the base URL and eLoc for one place-detail request. The nested Builder
 * rejects nulls as each value is set, and autoBuild creates the instance only when both are
 * present. Equality, hashing and the text form use exactly these two fields.
 */
package com.weldazo.services.api.eloc;

import androidx.annotation.NonNull;

final class AutoValue_MapmyIndiaELoc extends MapmyIndiaELoc {

  private final String baseUrl;
  private final String eLoc;

  private AutoValue_MapmyIndiaELoc(
      String baseUrl,
      String eLoc) {
    this.baseUrl = baseUrl;
    this.eLoc = eLoc;
  }

  @NonNull
  @Override
  protected String baseUrl() {
    return baseUrl;
  }

  @NonNull
  @Override
  String eLoc() {
    return eLoc;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MapmyIndiaELoc) {
      MapmyIndiaELoc that = (MapmyIndiaELoc) o;
      // The builder never stores null, so both fields can be compared without null checks. The
      // other object is read through its accessors, so any MapmyIndiaELoc with equal values
      // matches.
      return (this.baseUrl.equals(that.baseUrl()))
           && (this.eLoc.equals(that.eLoc()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Multiplying before each xor makes field order matter, so swapping the two values normally
    // changes the hash; int overflow simply wraps.
    h$ *= 1000003;
    h$ ^= baseUrl.hashCode();
    h$ *= 1000003;
    h$ ^= eLoc.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "MapmyIndiaELoc{"
         + "baseUrl=" + baseUrl + ", "
         + "eLoc=" + eLoc
        + "}";
  }

  static final class Builder extends MapmyIndiaELoc.Builder {
    private String baseUrl;
    private String eLoc;
    Builder() {
    }
    @Override
    public MapmyIndiaELoc.Builder baseUrl(@NonNull String baseUrl) {
      if (baseUrl == null) {
        throw new NullPointerException("Null baseUrl");
      }
      this.baseUrl = baseUrl;
      return this;
    }
    @Override
    MapmyIndiaELoc.Builder eLoc(@NonNull String eLoc) {
      if (eLoc == null) {
        throw new NullPointerException("Null eLoc");
      }
      this.eLoc = eLoc;
      return this;
    }
    @Override
    MapmyIndiaELoc autoBuild() {
      String missing = "";
      if (this.baseUrl == null) {
        missing += " baseUrl";
      }
      if (this.eLoc == null) {
        missing += " eLoc";
      }
      if (!missing.isEmpty()) {
        // With neither value set, the message reads "Missing required properties: baseUrl eLoc".
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MapmyIndiaELoc(
          this.baseUrl,
          this.eLoc);
    }
  }

}
