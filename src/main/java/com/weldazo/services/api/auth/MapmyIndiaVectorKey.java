package com.weldazo.services.api.auth;

import androidx.annotation.h0;

import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.auth.model.PublicKeyToken;

import e.e.b.a.c_2;

import l.b;

/**
 * Requests the public key used for vector maps.
 */

@c_2
public abstract class MapmyIndiaVectorKey extends MapmyIndiaService<PublicKeyToken, VectorKeyService> {

  public MapmyIndiaVectorKey() {
    super(VectorKeyService.class);
  }

  /**
   * Presets the default base URL, so calling build directly succeeds.
   */
  public static Builder builder() {
    return new AutoValue_MapmyIndiaVectorKey.Builder()
      .baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/");
  }

  @Override
  protected b<PublicKeyToken> initializeCall() {
    // Sends no credentials or parameters. Note it passes true to getService where authentication
    // passes false.
    return getService(true).getCall();
  }

  @h0
  @Override
  protected abstract String baseUrl();

  public abstract static class Builder {

    abstract Builder baseUrl(@h0 String baseUrl);

    abstract MapmyIndiaVectorKey autoBuild();

    public MapmyIndiaVectorKey build() {
      return autoBuild();
    }
  }
}
