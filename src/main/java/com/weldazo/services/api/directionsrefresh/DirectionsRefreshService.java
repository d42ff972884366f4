/*
 * Declares the Retrofit endpoint that fetches a refreshed route as a DirectionsRoute: the key and
 * profile fill path segments, and every other argument becomes a query parameter.
 */
package com.weldazo.services.api.directionsrefresh;

import com.weldazo.services.api.directions.models.DirectionsRoute;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DirectionsRefreshService {
  /**
   * Retrofit leaves out any query parameter whose argument is null, so optional values that were
   * never set don't reach the URL.
   */
  @GET("{rest_api_ley}/route_eta_refresh/{profile}")
  Call<DirectionsRoute> getCall(
    @Path("rest_api_ley") String key, @Path("profile") String profile, @Query("routeId") String routeId, @Query("routeIndex") Integer routeIndex,
    @Query("isRefresh") Boolean isRefresh, @Query("isNotify") Boolean isNotify, @Query("nodeIndex") Long nodeIndex, @Query("categories") String categories, @Query("tripType") Integer tripType, @Query("sessionId") String sessionId);
}
