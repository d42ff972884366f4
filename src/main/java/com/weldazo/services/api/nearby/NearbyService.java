package com.weldazo.services.api.nearby;

import com.weldazo.services.api.nearby.model.NearbyAtlasResponse;

import l.b;
import l.r.f_2;
import l.r.t;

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
  @f_2("https://atlas.mapmyindia.com/api/places/nearby/json")
  b<NearbyAtlasResponse> getCall(
    @t("keywords") String keywords,
    @t("refLocation") String latLng,
    @t("page") Integer page,
    @t("sort") String sortParam,
    @t("radius") Integer radius,
    @t("bounds") String bounds
  );
}
