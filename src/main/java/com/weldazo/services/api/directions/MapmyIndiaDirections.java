/*
 * Describes one directions request as an immutable AutoValue object and turns it into a Retrofit
 * call. A caller starts from builder(), which presets common options, then sets an origin and a
 * destination and calls build(), which makes them the coordinate list. initializeCall formats
 * those points into the path and passes every sent property to DirectionsService in the
 * interface's order. The REST key is read from MapmyIndiaAccountManager each time initializeCall
 * runs, not stored in the request, so it must be set before then.
 */
package com.weldazo.services.api.directions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.GsonBuilder;
import com.mapbox.geojson.Point;
import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.ServicesException;
import com.weldazo.services.api.directions.models.DirectionsResponse;
import com.weldazo.services.utils.MapmyIndiaUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A route from an origin to a destination. The properties are held by the generated
 * AutoValue_MapmyIndiaDirections; user, clientAppName, enableRefresh, usePostMethod and
 * walkingOptions are kept but not sent.
 */
@AutoValue
public abstract class MapmyIndiaDirections extends MapmyIndiaService<DirectionsResponse, DirectionsService> {

  protected MapmyIndiaDirections() {
    super(DirectionsService.class);
  }

  /**
   * Presets the base URL, a driving route with the route_adv resource, and the line as a
   * polyline of precision 6.
   */
  public static Builder builder() {
    // user is preset here though never sent. A caller can override any preset by calling the same
    // setter again before build().
    return new AutoValue_MapmyIndiaDirections.Builder()
      .baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/")
      .user("mapmyindia")
      .profile("driving")
      .resource("route_adv")
      .geometries("polyline6");
  }

  @NonNull
  @Override
  protected abstract String baseUrl();

  @NonNull
  abstract String user();

  @NonNull
  abstract String profile();

  @NonNull
  abstract String resource();

  /**
   * The setter is package-private, so outside callers give points only through origin and
   * destination, and build() makes them two points.
   */
  @NonNull
  abstract List<Point> coordinates();

  @Nullable
  abstract Boolean alternatives();

  @Nullable
  abstract String geometries();

  @Nullable
  abstract String overview();

  @Nullable
  abstract String radius();

  @Nullable
  abstract String bearing();

  @Nullable
  abstract Boolean steps();

  @Nullable
  abstract Boolean continueStraight();

  @Nullable
  abstract String annotation();

  @Nullable
  abstract String language();

  @Nullable
  abstract Boolean roundaboutExits();

  @Nullable
  abstract String clientAppName();

  @Nullable
  abstract Boolean voiceInstructions();

  @Nullable
  abstract Boolean bannerInstructions();

  @Nullable
  abstract String voiceUnits();

  @Nullable
  abstract String exclude();

  @Nullable
  abstract String approaches();

  @Nullable
  abstract String waypointIndices();

  @Nullable
  abstract String waypointNames();

  @Nullable
  abstract String waypointTargets();

  @Nullable
  abstract Boolean enableRefresh();

  @Nullable
  abstract Boolean usePostMethod();

  @Nullable
  abstract WalkingOptions walkingOptions();

  @Nullable
  abstract String deviceId();

  @Nullable
  abstract Boolean routeRefresh();

  @Nullable
  abstract String sessionId();

  @Nullable
  abstract Boolean isSort();

  public abstract Builder toBuilder();

  @Override
  protected GsonBuilder getGsonBuilder() {
    // Without this adapter Gson could not read the [longitude, latitude] arrays in the response
    // into Point fields.
    return super.getGsonBuilder().registerTypeAdapterFactory(DirectionsAdapterFactory.create());
  }

  @Override
  protected Call<DirectionsResponse> initializeCall() {
    List<String> pairs = new ArrayList<>();
    for (Point point : coordinates()) {
      // Longitude comes first, then latitude, so two points become "<lon>,<lat>;<lon>,<lat>" once
      // joined by ";" below.
      pairs.add(MapmyIndiaUtils.formatCoordinate(point.longitude()) + ","
        + MapmyIndiaUtils.formatCoordinate(point.latitude()));
    }
    // Passes false where the Atlas autosuggest call passes true; here the REST key goes in the
    // path instead. The arguments must keep the exact order of DirectionsService.getCall.
    return getService(false).getCall(
      MapmyIndiaAccountManager.getInstance().getRestAPIKey(),
      resource(),
      profile(),
      MapmyIndiaUtils.join(";", pairs.toArray()),
      alternatives(),
      geometries(),
      overview(),
      radius(),
      bearing(),
      steps(),
      continueStraight(),
      annotation(),
      language(),
      roundaboutExits(),
      voiceInstructions(),
      bannerInstructions(),
      voiceUnits(),
      exclude(),
      approaches(),
      waypointIndices(),
      waypointNames(),
      waypointTargets(),
      routeRefresh(),
      sessionId(),
      deviceId(),
      isSort());
  }

  public abstract static class Builder {

    /**
     * These are plain fields, not AutoValue properties, so toBuilder() leaves them null; build()
     * turns them into coordinates.
     */
    private Point origin;
    private Point destination;

    public abstract Builder baseUrl(String baseUrl);

    public abstract Builder user(String user);

    public abstract Builder profile(String profile);

    public abstract Builder resource(String resource);

    abstract Builder coordinates(List<Point> coordinates);

    public abstract Builder alternatives(@Nullable Boolean alternatives);

    public abstract Builder geometries(@Nullable String geometries);

    public abstract Builder overview(@Nullable String overview);

    abstract Builder radius(@Nullable String radius);

    abstract Builder bearing(@Nullable String bearing);

    public abstract Builder steps(@Nullable Boolean steps);

    public abstract Builder continueStraight(@Nullable Boolean continueStraight);

    abstract Builder annotation(@Nullable String annotation);

    abstract Builder language(@Nullable String language);

    public abstract Builder roundaboutExits(@Nullable Boolean roundaboutExits);

    public abstract Builder clientAppName(@Nullable String clientAppName);

    public abstract Builder voiceInstructions(@Nullable Boolean voiceInstructions);

    public abstract Builder bannerInstructions(@Nullable Boolean bannerInstructions);

    public abstract Builder voiceUnits(@Nullable String voiceUnits);

    abstract Builder exclude(@Nullable String exclude);

    abstract Builder approaches(@Nullable String approaches);

    abstract Builder waypointIndices(@Nullable String waypointIndices);

    abstract Builder waypointNames(@Nullable String waypointNames);

    abstract Builder waypointTargets(@Nullable String waypointTargets);

    public abstract Builder enableRefresh(@Nullable Boolean enableRefresh);

    abstract Builder usePostMethod(@Nullable Boolean usePostMethod);

    @Nullable
    abstract Boolean usePostMethod();

    public abstract Builder walkingOptions(@Nullable WalkingOptions walkingOptions);

    @Nullable
    abstract WalkingOptions walkingOptions();

    public abstract Builder deviceId(@Nullable String deviceId);

    public abstract Builder routeRefresh(@Nullable Boolean routeRefresh);

    public abstract Builder sessionId(@Nullable String sessionId);

    public abstract Builder isSort(@Nullable Boolean isSort);

    abstract MapmyIndiaDirections autoBuild();

    /**
     * Stores the point without checking it, and a null counts as unset in build().
     */
    public Builder origin(@NonNull Point origin) {
      this.origin = origin;
      return this;
    }

    public Builder destination(@NonNull Point destination) {
      this.destination = destination;
      return this;
    }

    /**
     * The coordinates sent are the origin, then the destination.
     */
    public MapmyIndiaDirections build() {
      if (origin == null && destination == null) {
        // A builder from toBuilder() holds the coordinates but not origin and destination.
        try {
          return autoBuild();
        } catch (IllegalStateException exception) {
          // Any missing required property, not only coordinates, surfaces here with this message,
          // since AutoValue throws IllegalStateException for each one.
          throw new ServicesException("You should provide an origin and a destination.");
        }
      }
      // Setting only one point is rejected rather than falling back to coordinates a toBuilder()
      // copy may hold.
      if (origin == null || destination == null) {
        throw new ServicesException("You should provide an origin and a destination.");
      }
      // A fresh two-item list replaces any earlier coordinates, so a new origin and destination on
      // a toBuilder() copy reroute it. No points between them can be given here.
      List<Point> coordinates = new ArrayList<>();
      coordinates.add(origin);
      coordinates.add(destination);
      coordinates(coordinates);
      return autoBuild();
    }
  }
}
