package com.weldazo.services.api.geocoding.legacy;

import com.weldazo.services.api.PlaceResponse;

import l.b;
import l.r.f_2;
import l.r.s;
import l.r.t;

public interface GeocodingLegacyService{
  /**
   * Callers pass the REST API key here, despite the parameter name.
   */
  @f_2("{restAPIKey}/geo_code")
  b<PlaceResponse> getCall(
    @s("restAPIKey") String mapboxAccessToken,
    @t("addr") String searchText
  );
}
