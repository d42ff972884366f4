package com.weldazo.services.api.auth;

import com.weldazo.services.api.auth.model.PublicKeyToken;

import l.b;
import l.r.f_2;

/**
 * Retrofit interface for fetching the vector maps public key.
 */
public interface VectorKeyService {
  /**
   * Takes no parameters, so every request depends only on this fixed URL.
   */
  @f_2("https://outpost.mapmyindia.com/api/vectorMaps/public")
  b<PublicKeyToken> getCall();
}
