package com.weldazo.services.api.eloc;

import com.weldazo.services.api.PlaceResponse;

import l.Call;
import l.r.GET;
import l.r.Path;
import l.r.Query;

public interface ELocService {


  /**
   * The key is a path segment in front of place_detail, and the eLoc travels as place_id.
   */
  @GET("{restAPIKey}/place_detail")
  Call<PlaceResponse> getCall(@Path("restAPIKey") String accessToken,
                                          @Query("place_id") String eLoc);

}
