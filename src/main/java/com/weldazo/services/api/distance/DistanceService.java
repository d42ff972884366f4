package com.weldazo.services.api.distance;

import com.weldazo.services.api.distance.models.DistanceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DistanceService {

  /**
   * The coordinates are "longitude,latitude" pairs joined by ";"; the answer holds the distances
   * and durations between every pair of them.
   */
  @GET("{restAPIKey}/{resource}/{profile}/{coordinates}")
  Call<DistanceResponse> getCall(@Path("restAPIKey") String restAPIKey,
                                 @Path("resource") String resource,
                                 @Path("profile") String profile,
                                 @Path("coordinates") String coordinates);
}
