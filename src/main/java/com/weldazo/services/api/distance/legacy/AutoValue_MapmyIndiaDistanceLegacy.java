/*
 * Holds one immutable set of parameters for a legacy distance request: three required strings
 * (center, coordinate, baseUrl) and four optional values that may be null. The nested Builder
 * gathers the values, and autoBuild refuses to create an instance until all three required strings
 * are set. equals, hashCode and toString each use all seven fields, so two requests with the same
 * parameters are interchangeable as map keys or in sets.
 */
package com.weldazo.services.api.distance.legacy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class AutoValue_MapmyIndiaDistanceLegacy extends MapmyIndiaDistanceLegacy {

  /**
   * Never null once built, because autoBuild and the setters reject a null center, coordinate or
   * baseUrl; the four fields after this one may stay null.
   */
  private final String center;
  private final String coordinate;
  private final Integer internalRouteType;
  private final Integer internalVehicleType;
  private final Boolean withTraffic;
  private final String internalAvoid;
  private final String baseUrl;

  private AutoValue_MapmyIndiaDistanceLegacy(
      String center,
      String coordinate,
      @Nullable Integer internalRouteType,
      @Nullable Integer internalVehicleType,
      @Nullable Boolean withTraffic,
      @Nullable String internalAvoid,
      String baseUrl) {
    this.center = center;
    this.coordinate = coordinate;
    this.internalRouteType = internalRouteType;
    this.internalVehicleType = internalVehicleType;
    this.withTraffic = withTraffic;
    this.internalAvoid = internalAvoid;
    this.baseUrl = baseUrl;
  }

  @NonNull
  @Override
  protected String center() {
    return center;
  }

  @NonNull
  @Override
  protected String coordinate() {
    return coordinate;
  }

  @Nullable
  @Override
  protected Integer internalRouteType() {
    return internalRouteType;
  }

  @Nullable
  @Override
  protected Integer internalVehicleType() {
    return internalVehicleType;
  }

  @Nullable
  @Override
  protected Boolean withTraffic() {
    return withTraffic;
  }

  @Nullable
  @Override
  protected String internalAvoid() {
    return internalAvoid;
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
    if (o instanceof MapmyIndiaDistanceLegacy) {
      MapmyIndiaDistanceLegacy that = (MapmyIndiaDistanceLegacy) o;
      // Reads the other object through its accessors rather than its fields, so any
      // MapmyIndiaDistanceLegacy with matching values counts as equal. Nullable fields match only
      // when both sides are null or when equals holds between them.
      return (this.center.equals(that.center()))
           && (this.coordinate.equals(that.coordinate()))
           && (this.internalRouteType == null ? that.internalRouteType() == null : this.internalRouteType.equals(that.internalRouteType()))
           && (this.internalVehicleType == null ? that.internalVehicleType() == null : this.internalVehicleType.equals(that.internalVehicleType()))
           && (this.withTraffic == null ? that.withTraffic() == null : this.withTraffic.equals(that.withTraffic()))
           && (this.internalAvoid == null ? that.internalAvoid() == null : this.internalAvoid.equals(that.internalAvoid()))
           && (this.baseUrl.equals(that.baseUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Before each field is mixed in, the running value is multiplied by 1000003, then the field's
    // hash is XORed in, with a null field contributing 0. The same field order as equals keeps
    // equal objects at equal hashes, and int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.center.hashCode();
    h *= 1000003;
    h ^= this.coordinate.hashCode();
    h *= 1000003;
    h ^= (internalRouteType == null) ? 0 : this.internalRouteType.hashCode();
    h *= 1000003;
    h ^= (internalVehicleType == null) ? 0 : this.internalVehicleType.hashCode();
    h *= 1000003;
    h ^= (withTraffic == null) ? 0 : this.withTraffic.hashCode();
    h *= 1000003;
    h ^= (internalAvoid == null) ? 0 : this.internalAvoid.hashCode();
    h *= 1000003;
    h ^= this.baseUrl.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "MapmyIndiaDistanceLegacy{"
         + "center=" + center + ", "
         + "coordinate=" + coordinate + ", "
         + "internalRouteType=" + internalRouteType + ", "
         + "internalVehicleType=" + internalVehicleType + ", "
         + "withTraffic=" + withTraffic + ", "
         + "internalAvoid=" + internalAvoid + ", "
         + "baseUrl=" + baseUrl
         + "}";
  }

  static final class Builder extends MapmyIndiaDistanceLegacy.Builder {
    private String center;
    private String coordinate;
    private Integer internalRouteType;
    private Integer internalVehicleType;
    private Boolean withTraffic;
    private String internalAvoid;
    private String baseUrl;
    @Override
    MapmyIndiaDistanceLegacy autoBuild() {
      // Lists every unset required property instead of stopping at the first. For example, if only
      // coordinate was set, the message reads "Missing required properties: center baseUrl".
      String missing = "";
      if (this.center == null) {
        missing += " center";
      }
      if (this.coordinate == null) {
        missing += " coordinate";
      }
      if (this.baseUrl == null) {
        missing += " baseUrl";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MapmyIndiaDistanceLegacy(
          this.center,
          this.coordinate,
          this.internalRouteType,
          this.internalVehicleType,
          this.withTraffic,
          this.internalAvoid,
          this.baseUrl);
    }
    @Override
    MapmyIndiaDistanceLegacy.Builder center(String center) {
      // Rejecting null here means a required property can be missing at autoBuild only if its
      // setter was never called.
      if (center == null) {
        throw new NullPointerException("Null center");
      }
      this.center = center;
      return this;
    }
    @Override
    MapmyIndiaDistanceLegacy.Builder coordinate(String coordinate) {
      if (coordinate == null) {
        throw new NullPointerException("Null coordinate");
      }
      this.coordinate = coordinate;
      return this;
    }
    @Override
    MapmyIndiaDistanceLegacy.Builder internalRouteType(@Nullable Integer internalRouteType) {
      // Optional setters accept null, which clears any earlier value.
      this.internalRouteType = internalRouteType;
      return this;
    }
    @Override
    public MapmyIndiaDistanceLegacy.Builder internalVehicleType(@Nullable Integer internalVehicleType) {
      this.internalVehicleType = internalVehicleType;
      return this;
    }
    @Override
    public MapmyIndiaDistanceLegacy.Builder withTraffic(@Nullable Boolean withTraffic) {
      this.withTraffic = withTraffic;
      return this;
    }
    @Override
    MapmyIndiaDistanceLegacy.Builder internalAvoid(@Nullable String internalAvoid) {
      this.internalAvoid = internalAvoid;
      return this;
    }
    @Override
    public MapmyIndiaDistanceLegacy.Builder baseUrl(String baseUrl) {
      if (baseUrl == null) {
        throw new NullPointerException("Null baseUrl");
      }
      this.baseUrl = baseUrl;
      return this;
    }
  }

}
