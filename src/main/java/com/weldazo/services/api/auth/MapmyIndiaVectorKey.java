/*
 * Requests the vector maps public key: builder() presets a default base URL, build() returns the
 * immutable value, and initializeCall() issues a parameterless GET through VectorKeyService.
 */
package com.weldazo.services.api.auth;

import androidx.annotation.NonNull;

import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.auth.model.PublicKeyToken;

import com.google.auto.value.AutoValue;

import retrofit2.Call;

/**
 * Requests the public key used for vector maps.
 */

@AutoValue
public abstract class MapmyIndiaVectorKey extends MapmyIndiaService<PublicKeyToken, VectorKeyService> {

  public MapmyIndiaVectorKey() {
    super(VectorKeyService.class);
  }

  public static Builder builder() {
    return new AutoValue_MapmyIndiaVectorKey.Builder()
      .baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/");
  }

  @Override
  protected Call<PublicKeyToken> initializeCall() {
    // The request carries no arguments; its target comes from the absolute URL on
    // VectorKeyService.
    return getService(true).getCall();
  }

  @NonNull
  @Override
  protected abstract String baseUrl();

  public abstract static class Builder {

    abstract Builder baseUrl(@NonNull String baseUrl);

    abstract MapmyIndiaVectorKey autoBuild();

    /**
     * Exposes build publicly while autoBuild stays package-private.
     */
    public MapmyIndiaVectorKey build() {
      return autoBuild();
    }
  }
}
