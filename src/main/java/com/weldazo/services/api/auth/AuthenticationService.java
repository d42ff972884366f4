package com.weldazo.services.api.auth;

import com.weldazo.services.api.auth.model.AtlasAuthToken;

import l.b;
import l.r.c_2;
import l.r.e_2;
import l.r.o;

/**
 * Retrofit interface for requesting an Atlas OAuth token.
 */
public interface AuthenticationService {
  /**
   * Arguments are positional: client ID, then secret, then grant type. Swapping two strings still
   * compiles.
   */
  @o("https://outpost.mapmyindia.com/api/security/oauth/token")
  @e_2
  b<AtlasAuthToken> getCall(
    @c_2("client_id") String clientId,
    @c_2("client_secret") String clientSecret,
    @c_2("grant_type") String grantType
  );
}
