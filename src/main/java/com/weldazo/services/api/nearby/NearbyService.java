package com.weldazo.services.api.nearby;

import com.weldazo.services.api.nearby.model.NearbyAtlasResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit client which gets nearby points of interest (NearbyPlaces) from the Mapmyindia Nearby
 * API.
 *
 */
public interface NearbyService {

  /**
   * Get the response of the passed location query.
   *
   * @param keywords  search text
   * @param latLng    coordinates for search
   * @param page      page no for which response to be fetched
   * @param sortParam sorting param for response
   * @param radius    radius of relevance of a point of interest from reference location point
   * @param bounds    region coordinates which outline the area within which the markers are to
   *                  be fetched.
   */
  @GET("https://atlas.mapmyindia.com/api/places/nearby/json")
  Call<NearbyAtlasResponse> getCall(
    @Query("keywords") String keywords,
    @Query("refLocation") String latLng,
    @Query("page") Integer page,
    @Query("sort") String sortParam,
    @Query("radius") Integer radius,
    @Query("bounds") String bounds
  );
}
