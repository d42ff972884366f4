/*
 * Builds and sends one route refresh request. An AutoValue builder collects the request values,
 * and initializeCall passes them, with the account's REST key, to DirectionsRefreshService through
 * the base service class. Gson gets both the refresh and the directions adapter factories so the
 * reply parses into a DirectionsRoute. Call builder(), set the route id and trip type, then call
 * build().
 */
package com.weldazo.services.api.directionsrefresh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.GsonBuilder;
import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.directions.DirectionsAdapterFactory;
import com.weldazo.services.api.directions.models.DirectionsRoute;
import com.weldazo.services.api.directionsrefresh.models.DirectionsRefreshAdapterFactory;

import retrofit2.Call;

@AutoValue
public abstract class MapmyIndiaDirectionsRefresh extends MapmyIndiaService<DirectionsRoute, DirectionsRefreshService> {

  private static final int ZERO = 0;

  protected MapmyIndiaDirectionsRefresh() {
    super(DirectionsRefreshService.class);
  }

  public static Builder builder() {
    return new AutoValue_MapmyIndiaDirectionsRefresh.Builder()
      .baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/")
      .profile("driving")
      .routeIndex(ZERO);
  }

  @NonNull
  abstract String profile();

  abstract String requestId();

  abstract Integer routeIndex();


  @Nullable
  abstract Boolean isNotify();

  @Nullable
  abstract Boolean isRefresh();

  @Nullable
  abstract Long nodeIndex();

  @Nullable
  abstract String categories();

  @Nullable
  abstract String sessionId();

  abstract Integer tripType();

  @NonNull
  @Override
  protected abstract String baseUrl();

  public abstract Builder toBuilder();

  @Override
  protected GsonBuilder getGsonBuilder() {
    return super.getGsonBuilder()
      .registerTypeAdapterFactory(DirectionsRefreshAdapterFactory.create())
      .registerTypeAdapterFactory(DirectionsAdapterFactory.create());
  }

  @Override
  protected Call<DirectionsRoute> initializeCall() {
    // The REST key is read from the account singleton each time a call is built and goes in as the
    // rest_api_ley path segment. Arguments are positional, so their order must match the interface
    // method's parameter list.
    return getService(false).getCall(MapmyIndiaAccountManager.getInstance().getRestAPIKey(),
      profile(),
      requestId(),
      routeIndex(),
      isRefresh(),
      isNotify(),
      nodeIndex(),
      categories(),
      tripType(),
      sessionId()
    );
  }

  /**
   * The setters for nullable properties are optional: to leave a query parameter out of the
   * request, don't call its setter.
   */
  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder baseUrl(String baseUrl);

    public abstract Builder profile(@NonNull String profiles);

    public abstract Builder requestId(String requestId);

    public abstract Builder routeIndex(@NonNull Integer routeIndex);

    public abstract Builder isNotify(@NonNull Boolean isNotify);

    public abstract Builder sessionId(@NonNull String sessionId);

    public abstract Builder isRefresh(@NonNull Boolean isRefresh);

    public abstract Builder nodeIndex(@NonNull Long nodeIndex);

    public abstract Builder categories(@NonNull String categories);

    public abstract Builder tripType(@NonNull Integer tripType);



    public abstract MapmyIndiaDirectionsRefresh build();
  }
}
