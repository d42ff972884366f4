/*
 * Holds one immutable set of directions request settings and gives MapmyIndiaDirections its
 * concrete behaviour: field accessors, toString, equals and hashCode over all thirty-one
 * properties. Instances are created only through the nested Builder. Its autoBuild checks the five
 * required properties (user, profile, resource, coordinates, baseUrl) and then calls the private
 * constructor, while the other twenty-six may stay null. toBuilder works the other way, seeding a
 * fresh Builder from an existing instance so a caller can change a few settings and build again
 * while the original stays unchanged. equals and hashCode read the same fields in the same order,
 * so equal instances hash alike.
 */
package com.weldazo.services.api.directions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;

import java.util.List;

/**
 * AutoValue implementation of MapmyIndiaDirections class
 */
final class AutoValue_MapmyIndiaDirections extends MapmyIndiaDirections {

  /**
   * Five required properties. autoBuild refuses to construct while any of them is null, so equals
   * and hashCode call methods on them without a null check.
   */
  private final String user;
  private final String profile;
  private final String resource;
  private final List<Point> coordinates;
  private final String baseUrl;
  /**
   * Every property from here on is optional, and null means unset. equals, hashCode and toString
   * treat null as an ordinary value rather than an error.
   */
  private final Boolean alternatives;
  private final String geometries;
  private final String overview;
  private final String radius;
  private final String bearing;
  private final Boolean steps;
  private final Boolean continueStraight;
  private final String annotation;
  private final String language;
  private final Boolean roundaboutExits;
  private final String clientAppName;
  private final Boolean voiceInstructions;
  private final Boolean bannerInstructions;
  private final String voiceUnits;
  private final String exclude;
  private final String approaches;
  private final String waypointIndices;
  private final String waypointNames;
  private final String waypointTargets;
  private final Boolean enableRefresh;
  private final Boolean usePostMethod;
  /**
   * Compared and hashed through WalkingOptions' own equals and hashCode, so that type's equality
   * rules carry into this one.
   */
  private final WalkingOptions walkingOptions;
  private final String deviceId;
  private final Boolean routeRefresh;
  private final String sessionId;
  private final Boolean isSort;

  @Override
  @NonNull
  protected String baseUrl() {
    return baseUrl;
  }

  @Override
  @NonNull
  String user() {
    return user;
  }

  @Override
  @NonNull
  String profile() {
    return profile;
  }

  @Override
  @NonNull
  String resource() {
    return resource;
  }

  /**
   * Returns the list object held since the builder call; this class makes no copy of it. equals
   * and hashCode therefore follow the list's contents at the moment they run.
   */
  @Override
  @NonNull List<Point> coordinates() {
    return coordinates;
  }

  /**
   * Optional accessors from here down return null both when the builder never set the value and
   * when it was set to null explicitly. The two cases cannot be told apart.
   */
  @Override
  @Nullable
  Boolean alternatives() {
    return alternatives;
  }

  @Override
  @Nullable
  String geometries() {
    return geometries;
  }

  @Override
  @Nullable
  String overview() {
    return overview;
  }

  @Override
  @Nullable
  String radius() {
    return radius;
  }

  @Override
  @Nullable
  String bearing() {
    return bearing;
  }

  @Override
  @Nullable
  Boolean steps() {
    return steps;
  }

  @Override
  @Nullable
  Boolean continueStraight() {
    return continueStraight;
  }

  @Override
  @Nullable
  String annotation() {
    return annotation;
  }

  @Override
  @Nullable
  String language() {
    return language;
  }

  @Override
  @Nullable
  Boolean roundaboutExits() {
    return roundaboutExits;
  }

  @Override
  @Nullable
  String clientAppName() {
    return clientAppName;
  }

  @Override
  @Nullable
  Boolean voiceInstructions() {
    return voiceInstructions;
  }

  @Override
  @Nullable
  Boolean bannerInstructions() {
    return bannerInstructions;
  }

  @Override
  @Nullable
  String voiceUnits() {
    return voiceUnits;
  }

  @Override
  @Nullable
  String exclude() {
    return exclude;
  }

  @Override
  @Nullable
  String approaches() {
    return approaches;
  }

  @Override
  @Nullable
  String waypointIndices() {
    return waypointIndices;
  }

  @Override
  @Nullable
  String waypointNames() {
    return waypointNames;
  }

  @Override
  @Nullable
  String waypointTargets() {
    return waypointTargets;
  }

  @Override
  @Nullable
  Boolean enableRefresh() {
    return enableRefresh;
  }

  @Override
  @Nullable
  Boolean usePostMethod() {
    return usePostMethod;
  }

  @Override
  @Nullable
  WalkingOptions walkingOptions() {
    return walkingOptions;
  }

  @Override
  @Nullable
  String deviceId() {
    return deviceId;
  }

  @Override
  @Nullable
  Boolean routeRefresh() {
    return routeRefresh;
  }

  @Override
  @Nullable
  String sessionId() {
    return sessionId;
  }

  @Override
  @Nullable
  Boolean isSort() {
    return isSort;
  }

  /**
   * Lists every property in declaration order, required ones first. String concatenation renders
   * unset optional values as the text null, and coordinates appear through the list's own
   * toString.
   */
  @Override
  public String toString() {
    return "MapmyIndiaDirections{"
        + "user=" + user
        + ", profile=" + profile
        + ", resource=" + resource
        + ", coordinates=" + coordinates
        + ", baseUrl=" + baseUrl
        + ", alternatives=" + alternatives
        + ", geometries=" + geometries
        + ", overview=" + overview
        + ", radius=" + radius
        + ", bearing=" + bearing
        + ", steps=" + steps
        + ", continueStraight=" + continueStraight
        + ", annotation=" + annotation
        + ", language=" + language
        + ", roundaboutExits=" + roundaboutExits
        + ", clientAppName=" + clientAppName
        + ", voiceInstructions=" + voiceInstructions
        + ", bannerInstructions=" + bannerInstructions
        + ", voiceUnits=" + voiceUnits
        + ", exclude=" + exclude
        + ", approaches=" + approaches
        + ", waypointIndices=" + waypointIndices
        + ", waypointNames=" + waypointNames
        + ", waypointTargets=" + waypointTargets
        + ", enableRefresh=" + enableRefresh
        + ", usePostMethod=" + usePostMethod
        + ", walkingOptions=" + walkingOptions
        + ", deviceId=" + deviceId
        + ", routeRefresh=" + routeRefresh
        + ", sessionId=" + sessionId
        + ", isSort=" + isSort
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut that skips all thirty-one comparisons when an instance is compared with
    // itself.
    if (o == this) {
      return true;
    }
    // The check is against the parent type, not this class, so another MapmyIndiaDirections
    // implementation whose accessors return equal values also compares equal. That is why the
    // other side is read through accessors rather than fields.
    if (o instanceof MapmyIndiaDirections) {
      MapmyIndiaDirections that = (MapmyIndiaDirections) o;
      // Required fields are compared directly because they are never null in instances built here.
      // Each optional field uses the null-safe form, where two nulls match and null against a
      // value does not. The && chain stops at the first mismatch.
      return (this.user.equals(that.user()))
           && (this.profile.equals(that.profile()))
           && (this.resource.equals(that.resource()))
           && (this.coordinates.equals(that.coordinates()))
           && (this.baseUrl.equals(that.baseUrl()))
           && ((this.alternatives == null) ? (that.alternatives() == null) : this.alternatives.equals(that.alternatives()))
           && ((this.geometries == null) ? (that.geometries() == null) : this.geometries.equals(that.geometries()))
           && ((this.overview == null) ? (that.overview() == null) : this.overview.equals(that.overview()))
           && ((this.radius == null) ? (that.radius() == null) : this.radius.equals(that.radius()))
           && ((this.bearing == null) ? (that.bearing() == null) : this.bearing.equals(that.bearing()))
           && ((this.steps == null) ? (that.steps() == null) : this.steps.equals(that.steps()))
           && ((this.continueStraight == null) ? (that.continueStraight() == null) : this.continueStraight.equals(that.continueStraight()))
           && ((this.annotation == null) ? (that.annotation() == null) : this.annotation.equals(that.annotation()))
           && ((this.language == null) ? (that.language() == null) : this.language.equals(that.language()))
           && ((this.roundaboutExits == null) ? (that.roundaboutExits() == null) : this.roundaboutExits.equals(that.roundaboutExits()))
           && ((this.clientAppName == null) ? (that.clientAppName() == null) : this.clientAppName.equals(that.clientAppName()))
           && ((this.voiceInstructions == null) ? (that.voiceInstructions() == null) : this.voiceInstructions.equals(that.voiceInstructions()))
           && ((this.bannerInstructions == null) ? (that.bannerInstructions() == null) : this.bannerInstructions.equals(that.bannerInstructions()))
           && ((this.voiceUnits == null) ? (that.voiceUnits() == null) : this.voiceUnits.equals(that.voiceUnits()))
           && ((this.exclude == null) ? (that.exclude() == null) : this.exclude.equals(that.exclude()))
           && ((this.approaches == null) ? (that.approaches() == null) : this.approaches.equals(that.approaches()))
           && ((this.waypointIndices == null) ? (that.waypointIndices() == null) : this.waypointIndices.equals(that.waypointIndices()))
           && ((this.waypointNames == null) ? (that.waypointNames() == null) : this.waypointNames.equals(that.waypointNames()))
           && ((this.waypointTargets == null) ? (that.waypointTargets() == null) : this.waypointTargets.equals(that.waypointTargets()))
           && ((this.enableRefresh == null) ? (that.enableRefresh() == null) : this.enableRefresh.equals(that.enableRefresh()))
           && ((this.usePostMethod == null) ? (that.usePostMethod() == null) : this.usePostMethod.equals(that.usePostMethod()))
           && ((this.walkingOptions == null) ? (that.walkingOptions() == null) : this.walkingOptions.equals(that.walkingOptions()))
           && ((this.deviceId == null) ? (that.deviceId() == null) : this.deviceId.equals(that.deviceId()))
           && ((this.routeRefresh == null) ? (that.routeRefresh() == null) : this.routeRefresh.equals(that.routeRefresh()))
           && ((this.sessionId == null) ? (that.sessionId() == null) : this.sessionId.equals(that.sessionId()))
           && ((this.isSort == null) ? (that.isSort() == null) : this.isSort.equals(that.isSort()));
    }
    // Reached for null and for objects of any other type, since instanceof is false for null.
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 1 and, for each field in the order equals uses, multiplies by 1000003 and XORs
    // in that field's hash; int overflow wraps silently. Example: for user "a" (hash 97), 1 *
    // 1000003 = 1000003, and 1000003 ^ 97 = 999970 before profile is folded in.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.user.hashCode();
    h$ *= 1000003;
    h$ ^= this.profile.hashCode();
    h$ *= 1000003;
    h$ ^= this.resource.hashCode();
    h$ *= 1000003;
    h$ ^= this.coordinates.hashCode();
    h$ *= 1000003;
    h$ ^= this.baseUrl.hashCode();
    h$ *= 1000003;
    // An unset optional value contributes 0, which leaves the XOR unchanged. The multiply before
    // it still runs, so the same value placed in a different field still yields a different
    // result.
    h$ ^= (this.alternatives == null) ? 0 : this.alternatives.hashCode();
    h$ *= 1000003;
    h$ ^= (this.geometries == null) ? 0 : this.geometries.hashCode();
    h$ *= 1000003;
    h$ ^= (this.overview == null) ? 0 : this.overview.hashCode();
    h$ *= 1000003;
    h$ ^= (this.radius == null) ? 0 : this.radius.hashCode();
    h$ *= 1000003;
    h$ ^= (this.bearing == null) ? 0 : this.bearing.hashCode();
    h$ *= 1000003;
    h$ ^= (this.steps == null) ? 0 : this.steps.hashCode();
    h$ *= 1000003;
    h$ ^= (this.continueStraight == null) ? 0 : this.continueStraight.hashCode();
    h$ *= 1000003;
    h$ ^= (this.annotation == null) ? 0 : this.annotation.hashCode();
    h$ *= 1000003;
    h$ ^= (this.language == null) ? 0 : this.language.hashCode();
    h$ *= 1000003;
    h$ ^= (this.roundaboutExits == null) ? 0 : this.roundaboutExits.hashCode();
    h$ *= 1000003;
    h$ ^= (this.clientAppName == null) ? 0 : this.clientAppName.hashCode();
    h$ *= 1000003;
    h$ ^= (this.voiceInstructions == null) ? 0 : this.voiceInstructions.hashCode();
    h$ *= 1000003;
    h$ ^= (this.bannerInstructions == null) ? 0 : this.bannerInstructions.hashCode();
    h$ *= 1000003;
    h$ ^= (this.voiceUnits == null) ? 0 : this.voiceUnits.hashCode();
    h$ *= 1000003;
    h$ ^= (this.exclude == null) ? 0 : this.exclude.hashCode();
    h$ *= 1000003;
    h$ ^= (this.approaches == null) ? 0 : this.approaches.hashCode();
    h$ *= 1000003;
    h$ ^= (this.waypointIndices == null) ? 0 : this.waypointIndices.hashCode();
    h$ *= 1000003;
    h$ ^= (this.waypointNames == null) ? 0 : this.waypointNames.hashCode();
    h$ *= 1000003;
    h$ ^= (this.waypointTargets == null) ? 0 : this.waypointTargets.hashCode();
    h$ *= 1000003;
    h$ ^= (this.enableRefresh == null) ? 0 : this.enableRefresh.hashCode();
    h$ *= 1000003;
    h$ ^= (this.usePostMethod == null) ? 0 : this.usePostMethod.hashCode();
    h$ *= 1000003;
    h$ ^= (this.walkingOptions == null) ? 0 : this.walkingOptions.hashCode();
    h$ *= 1000003;
    h$ ^= (this.deviceId == null) ? 0 : this.deviceId.hashCode();
    h$ *= 1000003;
    h$ ^= (this.routeRefresh == null) ? 0 : this.routeRefresh.hashCode();
    h$ *= 1000003;
    h$ ^= (this.sessionId == null) ? 0 : this.sessionId.hashCode();
    h$ *= 1000003;
    h$ ^= (this.isSort == null) ? 0 : this.isSort.hashCode();
    return h$;
  }

  /**
   * Copies this instance's values into a new Builder. This instance keeps its final fields, so
   * edits on the returned builder affect only what is built next.
   */
  @Override
  public MapmyIndiaDirections.Builder toBuilder() {
    return new AutoValue_MapmyIndiaDirections.Builder(this);
  }

  /**
   * Private, so the only caller is autoBuild, which has already checked the five required
   * arguments. The constructor stores every argument as given without further checks.
   */
  private AutoValue_MapmyIndiaDirections(
      String user,
      String profile,
      String resource,
      List<Point> coordinates,
      String baseUrl,
      @Nullable Boolean alternatives,
      @Nullable String geometries,
      @Nullable String overview,
      @Nullable String radius,
      @Nullable String bearing,
      @Nullable Boolean steps,
      @Nullable Boolean continueStraight,
      @Nullable String annotation,
      @Nullable String language,
      @Nullable Boolean roundaboutExits,
      @Nullable String clientAppName,
      @Nullable Boolean voiceInstructions,
      @Nullable Boolean bannerInstructions,
      @Nullable String voiceUnits,
      @Nullable String exclude,
      @Nullable String approaches,
      @Nullable String waypointIndices,
      @Nullable String waypointNames,
      @Nullable String waypointTargets,
      @Nullable Boolean enableRefresh,
      @Nullable Boolean usePostMethod,
      @Nullable WalkingOptions walkingOptions,
      @Nullable String deviceId,
      @Nullable Boolean routeRefresh,
      @Nullable String sessionId,
      @Nullable Boolean isSort) {
    this.user = user;
    this.profile = profile;
    this.resource = resource;
    this.coordinates = coordinates;
    this.baseUrl = baseUrl;
    this.alternatives = alternatives;
    this.geometries = geometries;
    this.overview = overview;
    this.radius = radius;
    this.bearing = bearing;
    this.steps = steps;
    this.continueStraight = continueStraight;
    this.annotation = annotation;
    this.language = language;
    this.roundaboutExits = roundaboutExits;
    this.clientAppName = clientAppName;
    this.voiceInstructions = voiceInstructions;
    this.bannerInstructions = bannerInstructions;
    this.voiceUnits = voiceUnits;
    this.exclude = exclude;
    this.approaches = approaches;
    this.waypointIndices = waypointIndices;
    this.waypointNames = waypointNames;
    this.waypointTargets = waypointTargets;
    this.enableRefresh = enableRefresh;
    this.usePostMethod = usePostMethod;
    this.walkingOptions = walkingOptions;
    this.deviceId = deviceId;
    this.routeRefresh = routeRefresh;
    this.sessionId = sessionId;
    this.isSort = isSort;
  }

  /**
   * Mutable collector for the same thirty-one properties; every field starts as null and stays so
   * until its setter runs. Each setter returns the builder itself so calls can be chained.
   * autoBuild reads the fields but never resets them, so one builder can produce several equal
   * instances.
   */
  static final class Builder extends MapmyIndiaDirections.Builder {
    private String user;
    private String profile;
    private String resource;
    private List<Point> coordinates;
    private String baseUrl;
    private Boolean alternatives;
    private String geometries;
    private String overview;
    private String radius;
    private String bearing;
    private Boolean steps;
    private Boolean continueStraight;
    private String annotation;
    private String language;
    private Boolean roundaboutExits;
    private String clientAppName;
    private Boolean voiceInstructions;
    private Boolean bannerInstructions;
    private String voiceUnits;
    private String exclude;
    private String approaches;
    private String waypointIndices;
    private String waypointNames;
    private String waypointTargets;
    private Boolean enableRefresh;
    private Boolean usePostMethod;
    private WalkingOptions walkingOptions;
    private String deviceId;
    private Boolean routeRefresh;
    private String sessionId;
    private Boolean isSort;

    /**
     * Read-back for these two settings, so code holding the builder can see what has been set
     * before an instance exists. Null means unset.
     */
    @Override
    @Nullable
    Boolean usePostMethod() {
      return usePostMethod;
    }

    @Override
    @Nullable
    WalkingOptions walkingOptions() {
      return walkingOptions;
    }

    /**
     * Empty builder with every property null. The five required setters must be called before
     * autoBuild, or it throws.
     */
    Builder() {
    }

    /**
     * Used by toBuilder. It reads each value through the source's accessors, so it accepts any
     * MapmyIndiaDirections, and the coordinates list is shared with the source rather than copied.
     */
    private Builder(MapmyIndiaDirections source) {
      this.user = source.user();
      this.profile = source.profile();
      this.resource = source.resource();
      this.coordinates = source.coordinates();
      this.baseUrl = source.baseUrl();
      this.alternatives = source.alternatives();
      this.geometries = source.geometries();
      this.overview = source.overview();
      this.radius = source.radius();
      this.bearing = source.bearing();
      this.steps = source.steps();
      this.continueStraight = source.continueStraight();
      this.annotation = source.annotation();
      this.language = source.language();
      this.roundaboutExits = source.roundaboutExits();
      this.clientAppName = source.clientAppName();
      this.voiceInstructions = source.voiceInstructions();
      this.bannerInstructions = source.bannerInstructions();
      this.voiceUnits = source.voiceUnits();
      this.exclude = source.exclude();
      this.approaches = source.approaches();
      this.waypointIndices = source.waypointIndices();
      this.waypointNames = source.waypointNames();
      this.waypointTargets = source.waypointTargets();
      this.enableRefresh = source.enableRefresh();
      this.usePostMethod = source.usePostMethod();
      this.walkingOptions = source.walkingOptions();
      this.deviceId = source.deviceId();
      this.routeRefresh = source.routeRefresh();
      this.sessionId = source.sessionId();
      this.isSort = source.isSort();
    }

    /**
     * Required setters such as this one throw NullPointerException naming the property right away.
     * The null is therefore reported at the call that supplied it, not later in autoBuild.
     */
    @Override
    public MapmyIndiaDirections.Builder baseUrl(String baseUrl) {
      if (baseUrl == null) {
        throw new NullPointerException("Null baseUrl");
      }
      this.baseUrl = baseUrl;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder user(String user) {
      if (user == null) {
        throw new NullPointerException("Null user");
      }
      this.user = user;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder profile(String profile) {
      if (profile == null) {
        throw new NullPointerException("Null profile");
      }
      this.profile = profile;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder resource(String resource) {
      if (resource == null) {
        throw new NullPointerException("Null resource");
      }
      this.resource = resource;
      return this;
    }

    /**
     * Package-private, so coordinates can be set only from within this package. Only null is
     * rejected; an empty list is accepted and passes autoBuild.
     */
    @Override
    MapmyIndiaDirections.Builder coordinates(List<Point> coordinates) {
      if (coordinates == null) {
        throw new NullPointerException("Null coordinates");
      }
      this.coordinates = coordinates;
      return this;
    }

    /**
     * Optional setters store null without complaint. This resets a value copied in by toBuilder
     * back to unset.
     */
    @Override
    public MapmyIndiaDirections.Builder alternatives(@Nullable Boolean alternatives) {
      this.alternatives = alternatives;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder geometries(@Nullable String geometries) {
      this.geometries = geometries;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder overview(@Nullable String overview) {
      this.overview = overview;
      return this;
    }

    /**
     * Package-private, like several optional setters below. Code outside this package cannot set
     * these values on the builder directly.
     */
    @Override
    MapmyIndiaDirections.Builder radius(@Nullable String radius) {
      this.radius = radius;
      return this;
    }

    @Override
    MapmyIndiaDirections.Builder bearing(@Nullable String bearing) {
      this.bearing = bearing;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder steps(@Nullable Boolean steps) {
      this.steps = steps;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder continueStraight(@Nullable Boolean continueStraight) {
      this.continueStraight = continueStraight;
      return this;
    }

    @Override
    MapmyIndiaDirections.Builder annotation(@Nullable String annotation) {
      this.annotation = annotation;
      return this;
    }

    @Override
    MapmyIndiaDirections.Builder language(@Nullable String language) {
      this.language = language;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder roundaboutExits(@Nullable Boolean roundaboutExits) {
      this.roundaboutExits = roundaboutExits;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder clientAppName(@Nullable String clientAppName) {
      this.clientAppName = clientAppName;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder voiceInstructions(@Nullable Boolean voiceInstructions) {
      this.voiceInstructions = voiceInstructions;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder bannerInstructions(@Nullable Boolean bannerInstructions) {
      this.bannerInstructions = bannerInstructions;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder voiceUnits(@Nullable String voiceUnits) {
      this.voiceUnits = voiceUnits;
      return this;
    }

    @Override
    MapmyIndiaDirections.Builder exclude(@Nullable String exclude) {
      this.exclude = exclude;
      return this;
    }

    @Override
    MapmyIndiaDirections.Builder approaches(@Nullable String approaches) {
      this.approaches = approaches;
      return this;
    }

    @Override
    MapmyIndiaDirections.Builder waypointIndices(@Nullable String waypointIndices) {
      this.waypointIndices = waypointIndices;
      return this;
    }

    @Override
    MapmyIndiaDirections.Builder waypointNames(@Nullable String waypointNames) {
      this.waypointNames = waypointNames;
      return this;
    }

    @Override
    MapmyIndiaDirections.Builder waypointTargets(@Nullable String waypointTargets) {
      this.waypointTargets = waypointTargets;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder enableRefresh(@Nullable Boolean enableRefresh) {
      this.enableRefresh = enableRefresh;
      return this;
    }

    /**
     * Package-private setter for the value that the usePostMethod() read-back above returns.
     */
    @Override
    MapmyIndiaDirections.Builder usePostMethod(@Nullable Boolean usePostMethod) {
      this.usePostMethod = usePostMethod;
      return this;
    }

    /**
     * Public setter for the value that the walkingOptions() read-back above returns. Null clears
     * it.
     */
    @Override
    public MapmyIndiaDirections.Builder walkingOptions(@Nullable WalkingOptions walkingOptions) {
      this.walkingOptions = walkingOptions;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder deviceId(@Nullable String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder routeRefresh(@Nullable Boolean routeRefresh) {
      this.routeRefresh = routeRefresh;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder sessionId(@Nullable String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    @Override
    public MapmyIndiaDirections.Builder isSort(@Nullable Boolean isSort) {
      this.isSort = isSort;
      return this;
    }

    /**
     * Collects the name of every required property that is still null before failing, so one
     * exception reports all of them. Example: with user and baseUrl unset, missing becomes " user
     * baseUrl" and the message reads "Missing required properties: user baseUrl". Each name
     * carries its own leading space, which is why the prefix ends at the colon.
     */
    @Override
    MapmyIndiaDirections autoBuild() {
      String missing = "";
      if (this.user == null) {
        missing += " user";
      }
      if (this.profile == null) {
        missing += " profile";
      }
      if (this.resource == null) {
        missing += " resource";
      }
      if (this.coordinates == null) {
        missing += " coordinates";
      }
      if (this.baseUrl == null) {
        missing += " baseUrl";
      }
      // Only a non-empty list of missing names stops construction. The twenty-six optional values
      // are passed through whether set or not.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order exactly. Many neighbouring parameters
      // share a type, so swapping two would still compile and would silently mix up values.
      return new AutoValue_MapmyIndiaDirections(
          this.user,
          this.profile,
          this.resource,
          this.coordinates,
          this.baseUrl,
          this.alternatives,
          this.geometries,
          this.overview,
          this.radius,
          this.bearing,
          this.steps,
          this.continueStraight,
          this.annotation,
          this.language,
          this.roundaboutExits,
          this.clientAppName,
          this.voiceInstructions,
          this.bannerInstructions,
          this.voiceUnits,
          this.exclude,
          this.approaches,
          this.waypointIndices,
          this.waypointNames,
          this.waypointTargets,
          this.enableRefresh,
          this.usePostMethod,
          this.walkingOptions,
          this.deviceId,
          this.routeRefresh,
          this.sessionId,
          this.isSort);
    }
  }

}
