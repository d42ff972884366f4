package com.weldazo.services.api.hateaosnearby;

import com.weldazo.services.api.nearby.model.NearbyAtlasResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Retrofit client which gets nearby points of interest (NearbyPlaces) from the Mapmyindia Nearby
 * API.
 *
 */
public interface NearbyHateosService {

  /**
   * Get the response of the passed location query.
   *
   * @param baseUrl url built in builder
   */
  @GET
  Call<NearbyAtlasResponse> getCall(@Url String baseUrl);

}
