/*
 * Builds a distance-matrix request and turns it into a Retrofit call. builder() presets the base
 * URL, the resource "distance_matrix" and the profile "driving", so callers need set only the
 * coordinates, and build() requires at least two of those. When the call is made, each point
 * becomes a "longitude,latitude" text and all of them are joined with ";" into one path segment.
 * The REST key read from MapmyIndiaAccountManager at that moment is sent with it. getGsonBuilder()
 * adds the adapters that let Gson read the answer into DistanceResponse and DistanceResults.
 */
package com.weldazo.services.api.distance;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.mapbox.geojson.Point;
import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.ServicesException;
import com.weldazo.services.api.directions.DirectionsAdapterFactory;
import com.weldazo.services.api.distance.models.DistanceResponse;
import com.weldazo.services.api.distance.models.DistanceResults;
import com.weldazo.services.utils.MapmyIndiaUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Distances and durations between all given coordinates. In the answer, row i, column j of
 * distances (metres) and durations (seconds) goes from coordinate i to coordinate j.
 */
public class MapmyIndiaDistanceMatrix extends MapmyIndiaService<DistanceResponse, DistanceService> {

  private final String baseUrl;
  private final String resource;
  private final String profile;
  private final List<Point> coordinates;

  private MapmyIndiaDistanceMatrix(Builder builder) {
    super(DistanceService.class);
    this.baseUrl = builder.baseUrl;
    this.resource = builder.resource;
    this.profile = builder.profile;
    this.coordinates = builder.coordinates;
  }

  public static Builder builder() {
    return new Builder()
        .baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/")
        .resource("distance_matrix")
        .profile("driving");
  }

  @NonNull
  @Override
  protected String baseUrl() {
    return baseUrl;
  }

  @Override
  protected Call<DistanceResponse> initializeCall() {
    // For example, points at longitude 77.2090, latitude 28.6139 and longitude 72.8777, latitude
    // 19.0760 give "77.209,28.6139;72.8777,19.076", because formatCoordinate drops trailing zeros.
    List<String> pairs = new ArrayList<>();
    for (Point point : coordinates) {
      pairs.add(MapmyIndiaUtils.formatCoordinate(point.longitude()) + ","
          + MapmyIndiaUtils.formatCoordinate(point.latitude()));
    }
    return getService(false).getCall(MapmyIndiaAccountManager.getInstance().getRestAPIKey(),
        resource, profile, MapmyIndiaUtils.join(";", pairs.toArray()));
  }

  /**
   * The response and results are abstract value classes that Gson reads only through their own
   * adapters; their waypoints' locations need DirectionsAdapterFactory.
   */
  @Override
  protected GsonBuilder getGsonBuilder() {
    return super.getGsonBuilder()
        .registerTypeAdapterFactory(new TypeAdapterFactory() {
          @Override
          @SuppressWarnings("unchecked")
          public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // isAssignableFrom also matches the concrete subclasses, so a request for either base
            // type or its generated class gets the same adapter.
            if (DistanceResponse.class.isAssignableFrom(type.getRawType())) {
              return (TypeAdapter<T>) DistanceResponse.typeAdapter(gson);
            }
            if (DistanceResults.class.isAssignableFrom(type.getRawType())) {
              return (TypeAdapter<T>) DistanceResults.typeAdapter(gson);
            }
            // Returning null hands every other type on to the remaining factories.
            return null;
          }
        })
        .registerTypeAdapterFactory(DirectionsAdapterFactory.create());
  }

  public static class Builder {
    private String baseUrl;
    private String resource;
    private String profile;
    private List<Point> coordinates;

    public Builder baseUrl(@NonNull String baseUrl) {
      this.baseUrl = baseUrl;
      return this;
    }

    public Builder resource(@NonNull String resource) {
      this.resource = resource;
      return this;
    }

    public Builder profile(@NonNull String profile) {
      this.profile = profile;
      return this;
    }

    /**
     * The list is kept as given and read again when initializeCall builds the coordinate text.
     */
    public Builder coordinates(@NonNull List<Point> coordinates) {
      this.coordinates = coordinates;
      return this;
    }

    public MapmyIndiaDistanceMatrix build() {
      // A null list and a single point are both refused here, before any request object exists.
      if (coordinates == null || coordinates.size() < 2) {
        throw new ServicesException("You should provide at least two coordinates.");
      }
      return new MapmyIndiaDistanceMatrix(this);
    }
  }
}
