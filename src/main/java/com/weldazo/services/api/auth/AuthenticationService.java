/*
 * Declares a Retrofit POST that sends client id, client secret and grant type as form fields and
 * returns a call producing an AtlasAuthToken.
 */
package com.weldazo.services.api.auth;

import com.weldazo.services.api.auth.model.AtlasAuthToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit interface for requesting an Atlas OAuth token.
 */
public interface AuthenticationService {
  /**
   * The absolute URL replaces whatever base URL the Retrofit instance was built with.
   */
  @POST("https://outpost.mapmyindia.com/api/security/oauth/token")
  @FormUrlEncoded
  Call<AtlasAuthToken> getCall(
    @Field("client_id") String clientId,
    @Field("client_secret") String clientSecret,
    @Field("grant_type") String grantType
  );
}
