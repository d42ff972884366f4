package com.weldazo.services.api.auth;

import androidx.annotation.h0;

import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.auth.model.AtlasAuthToken;

import e.e.b.a.c_2;

import l.b;

/**
 * Requests an Atlas OAuth token using the client credentials held by the account manager.
 */

@c_2
public abstract class MapmyIndiaAuthentication extends MapmyIndiaService<AtlasAuthToken, AuthenticationService> {

  public MapmyIndiaAuthentication() {
    super(AuthenticationService.class);
  }

  /**
   * Presets the default base URL so build succeeds without further setup. Passing null to baseUrl
   * afterwards throws NullPointerException.
   */
  public static Builder builder() {
    return new AutoValue_MapmyIndiaAuthentication.Builder()
      .baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/");
  }

  @Override
  protected b<AtlasAuthToken> initializeCall() {
    // Credentials are read from the account manager singleton each time a call is initialized, not
    // cached in this object.
    return getService(false).getCall(MapmyIndiaAccountManager.getInstance().getAtlasClientId(),
        MapmyIndiaAccountManager.getInstance().getAtlasClientSecret(),
        MapmyIndiaAccountManager.getInstance().getAtlasGrantType());
  }

  @h0
  @Override
  protected abstract String baseUrl();

  public abstract static class Builder {

    abstract Builder baseUrl(@h0 String baseUrl);

    abstract MapmyIndiaAuthentication autoBuild();

    public MapmyIndiaAuthentication build() {
      return autoBuild();
    }
  }
}
