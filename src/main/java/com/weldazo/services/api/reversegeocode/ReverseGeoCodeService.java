package com.weldazo.services.api.reversegeocode;

import com.weldazo.services.api.PlaceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReverseGeoCodeService {

  /**
   * The key is a path segment in front of rev_geocode; the point travels as lat and lng.
   */
  @GET("{restAPIKey}/rev_geocode")
  Call<PlaceResponse> getCall(@Path("restAPIKey") String restAPIKey,
                              @Query("lat") String latitude,
                              @Query("lng") String longitude);
}
