/*
 * Concrete immutable value for the HATEOAS nearby request, holding only the URL string that
 * baseUrl() and initializeCall hand to the request. Its Builder rejects a null URL at the setter
 * and again in autoBuild; equality and hashing use only that string.
 */
package com.weldazo.services.api.hateaosnearby;

final class AutoValue_MapmyIndiaHateosNearby extends MapmyIndiaHateosNearby {

  private final String baseUrlString;

  private AutoValue_MapmyIndiaHateosNearby(
      String baseUrlString) {
    this.baseUrlString = baseUrlString;
  }

  @Override
  String baseUrlString() {
    return baseUrlString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MapmyIndiaHateosNearby with an equal URL string counts as equal, whatever its concrete
    // class.
    if (o instanceof MapmyIndiaHateosNearby) {
      MapmyIndiaHateosNearby that = (MapmyIndiaHateosNearby) o;
      return (this.baseUrlString.equals(that.baseUrlString()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field, the result is (1 * 1000003) XOR the URL's hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.baseUrlString.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "MapmyIndiaHateosNearby{"
         + "baseUrlString=" + baseUrlString
        + "}";
  }

  static final class Builder extends MapmyIndiaHateosNearby.Builder {
    private String baseUrlString;
    @Override
    MapmyIndiaHateosNearby.Builder baseUrlString(String baseUrlString) {
      if (baseUrlString == null) {
        throw new NullPointerException("Null baseUrlString");
      }
      this.baseUrlString = baseUrlString;
      return this;
    }
    @Override
    MapmyIndiaHateosNearby autoBuild() {
      // The public build() already null-checks the URL, so this check only fires if autoBuild is
      // reached another way.
      String missing = "";
      if (this.baseUrlString == null) {
        missing += " baseUrlString";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MapmyIndiaHateosNearby(
          this.baseUrlString);
    }
  }

}
