package com.weldazo.services.api.hateaosnearby;

import com.weldazo.services.api.nearby.model.NearbyAtlasResponse;

import l.b;
import l.r.f_2;
import l.r.x;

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
  @f_2
  b<NearbyAtlasResponse> getCall(@x String baseUrl);

}
