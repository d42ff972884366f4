package com.weldazo.services.api.auth;

import com.weldazo.services.api.auth.model.PublicKeyToken;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface for fetching the vector maps public key.
 */
public interface VectorKeyService {
  /**
   * Takes no parameters, so every request depends only on this fixed URL.
   */
  @GET("https://outpost.mapmyindia.com/api/vectorMaps/public")
  Call<PublicKeyToken> getCall();
}
