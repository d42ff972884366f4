/*
 * Requests an OAuth token: builder() presets a default base URL, build() returns the immutable
 * value, and initializeCall() reads client id, secret and grant type from the shared account
 * manager and passes them to the token endpoint.
 */
package com.weldazo.services.api.auth;

import androidx.annotation.NonNull;

import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.auth.model.AtlasAuthToken;

import com.google.auto.value.AutoValue;

import retrofit2.Call;

/**
 * Requests an Atlas OAuth token using the client credentials held by the account manager.
 */

@AutoValue
public abstract class MapmyIndiaAuthentication extends MapmyIndiaService<AtlasAuthToken, AuthenticationService> {

  public MapmyIndiaAuthentication() {
    super(AuthenticationService.class);
  }

  public static Builder builder() {
    // Code in this package can call baseUrl again on the returned builder to replace this default
    // before build.
    return new AutoValue_MapmyIndiaAuthentication.Builder()
      .baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/");
  }

  @Override
  protected Call<AtlasAuthToken> initializeCall() {
    // The credentials are read from the singleton each time a call is created, so the account
    // manager must already hold them, or whatever it returns is what gets sent.
    return getService(false).getCall(MapmyIndiaAccountManager.getInstance().getAtlasClientId(),
        MapmyIndiaAccountManager.getInstance().getAtlasClientSecret(),
        MapmyIndiaAccountManager.getInstance().getAtlasGrantType());
  }

  @NonNull
  @Override
  protected abstract String baseUrl();

  public abstract static class Builder {

    abstract Builder baseUrl(@NonNull String baseUrl);

    abstract MapmyIndiaAuthentication autoBuild();

    /**
     * Public entry point, because autoBuild is package-private.
     */
    public MapmyIndiaAuthentication build() {
      return autoBuild();
    }
  }
}
