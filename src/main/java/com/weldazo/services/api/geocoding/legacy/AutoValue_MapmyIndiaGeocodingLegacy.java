/*
 * Concrete immutable value for a legacy geocoding request, holding the base URL and address text
 * that the parent's accessors and initializeCall read. Its nested Builder rejects null at each
 * setter, and autoBuild creates nothing until both strings are set; equals, hashCode and toString
 * use both fields.
 */
package com.weldazo.services.api.geocoding.legacy;

import androidx.annotation.NonNull;

final class AutoValue_MapmyIndiaGeocodingLegacy extends MapmyIndiaGeocodingLegacy {

  private final String baseUrl;
  private final String addressString;

  /**
   * Private, so instances come only from the nested Builder, which guarantees both fields are
   * non-null; equals and hashCode rely on that and skip null checks.
   */
  private AutoValue_MapmyIndiaGeocodingLegacy(
      String baseUrl,
      String addressString) {
    this.baseUrl = baseUrl;
    this.addressString = addressString;
  }

  @Override
  @NonNull
  String addressString() {
    return addressString;
  }

  @NonNull
  @Override
  protected String baseUrl() {
    return baseUrl;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MapmyIndiaGeocodingLegacy is accepted and read through its accessors, so equality
    // depends only on the two strings, not the concrete class.
    if (o instanceof MapmyIndiaGeocodingLegacy) {
      MapmyIndiaGeocodingLegacy that = (MapmyIndiaGeocodingLegacy) o;
      return (this.baseUrl.equals(that.baseUrl()))
           && (this.addressString.equals(that.addressString()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash; int
    // overflow wraps, and field order changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.baseUrl.hashCode();
    h$ *= 1000003;
    h$ ^= this.addressString.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "MapmyIndiaGeocodingLegacy{"
         + "baseUrl=" + baseUrl + ", "
         + "addressString=" + addressString
        + "}";
  }

  static final class Builder extends MapmyIndiaGeocodingLegacy.Builder {
    private String baseUrl;
    private String addressString;
    @Override
    public MapmyIndiaGeocodingLegacy.Builder baseUrl(String baseUrl) {
      if (baseUrl == null) {
        throw new NullPointerException("Null baseUrl");
      }
      this.baseUrl = baseUrl;
      return this;
    }
    @Override
    MapmyIndiaGeocodingLegacy.Builder addressString(String addressString) {
      if (addressString == null) {
        throw new NullPointerException("Null addressString");
      }
      this.addressString = addressString;
      return this;
    }
    @Override
    MapmyIndiaGeocodingLegacy autoBuild() {
      // Gathers the names of unset properties; with neither set, the message reads "Missing
      // required properties: baseUrl addressString".
      String missing = "";
      if (this.baseUrl == null) {
        missing += " baseUrl";
      }
      if (this.addressString == null) {
        missing += " addressString";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MapmyIndiaGeocodingLegacy(
          this.baseUrl,
          this.addressString);
    }
  }

}
