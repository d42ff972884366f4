package com.weldazo.services.api.geocoding;

import l.Call;
import l.r.GET;
import l.r.Query;

public interface GeoCodingService {

  /**
   * A full URL, so these requests go to this host whatever base URL the service uses.
   */
  @GET("https://atlas.mapmyindia.com/api/places/geocode")
  Call<GeoCodeResponse> getCall(@Query("address") String address,
                            @Query("itemCount") Integer itemCount,
                            @Query("bias") Integer bias,
                            @Query("podFilter") String podFilter);

}
