/*
 * Retrofit declaration of a GET request whose path starts with the REST API key, with the address
 * sent as the addr query.
 */
package com.weldazo.services.api.geocoding.legacy;

import com.weldazo.services.api.PlaceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GeocodingLegacyService{
  @GET("{restAPIKey}/geo_code")
  Call<PlaceResponse> getCall(
    @Path("restAPIKey") String mapboxAccessToken,
    @Query("addr") String searchText
  );
}
