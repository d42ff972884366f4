/*
 * Retrofit endpoint for place details: the key fills the first path segment, and the eLoc is sent
 * as the place_id query.
 */
package com.weldazo.services.api.eloc;

import com.weldazo.services.api.PlaceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ELocService {


  @GET("{restAPIKey}/place_detail")
  Call<PlaceResponse> getCall(@Path("restAPIKey") String accessToken,
                                          @Query("place_id") String eLoc);

}
