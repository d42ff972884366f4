/*
 * Declares the single Retrofit GET of the directions service, built by
 * MapmyIndiaDirections.initializeCall. The REST key, resource, profile and coordinates fill the
 * path, and each option becomes a query parameter.
 */
package com.weldazo.services.api.directions;

import com.weldazo.services.api.directions.models.DirectionsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit call of the directions service. The coordinates are "longitude,latitude" pairs joined
 * by ";", from the origin to the destination. Options left null are not sent.
 */
public interface DirectionsService {

  /**
   * Parameters are matched by position, and neighbours share types, so swapping two still compiles
   * but sends values under the wrong names. Retrofit drops a null query value, so the service sees
   * only what was set, and Booleans go as true or false. waypointIndices is sent under the name
   * waypoints.
   */
  @GET("{restAPIKey}/{resource}/{profile}/{coordinates}")
  Call<DirectionsResponse> getCall(
    @Path("restAPIKey") String restAPIKey,
    @Path("resource") String resource,
    @Path("profile") String profile,
    @Path("coordinates") String coordinates,
    @Query("alternatives") Boolean alternatives,
    @Query("geometries") String geometries,
    @Query("overview") String overview,
    @Query("radiuses") String radiuses,
    @Query("bearings") String bearings,
    @Query("steps") Boolean steps,
    @Query("continue_straight") Boolean continueStraight,
    @Query("annotations") String annotations,
    @Query("language") String language,
    @Query("roundabout_exits") Boolean roundaboutExits,
    @Query("voice_instructions") Boolean voiceInstructions,
    @Query("banner_instructions") Boolean bannerInstructions,
    @Query("voice_units") String voiceUnits,
    @Query("exclude") String exclude,
    @Query("approaches") String approaches,
    @Query("waypoints") String waypointIndices,
    @Query("waypoint_names") String waypointNames,
    @Query("waypoint_targets") String waypointTargets,
    @Query("routeRefresh") Boolean routeRefresh,
    @Query("sessionId") String sessionId,
    @Query("deviceID") String deviceId,
    @Query("isSort") Boolean isSort
  );
}
