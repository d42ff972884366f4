/*
 * Retrofit geocoding request to a fixed absolute URL. The address, item count, bias and pod filter
 * become query parameters, and Retrofit omits any that are passed as null.
 */
package com.weldazo.services.api.geocoding;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GeoCodingService {

  @GET("https://atlas.mapmyindia.com/api/places/geocode")
  Call<GeoCodeResponse> getCall(@Query("address") String address,
                            @Query("itemCount") Integer itemCount,
                            @Query("bias") Integer bias,
                            @Query("podFilter") String podFilter);

}
