package com.weldazo.services.api.hateaosnearby;

import androidx.annotation.NonNull;

import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.ServicesException;
import com.weldazo.services.api.nearby.model.NearbyAtlasResponse;

import com.google.auto.value.AutoValue;

import retrofit2.Call;

/**
 * MapmyIndiaHateoasNearby lets you send simple HTTP requests and provides feedback in the form of
 * an auto-wired object which contains the POIs which are currently nearby You may search for POIs
 * nearby for a specified location with Hateoas url
 */
@AutoValue
public abstract class MapmyIndiaHateosNearby extends MapmyIndiaService<NearbyAtlasResponse,
  NearbyHateosService> {

  public MapmyIndiaHateosNearby() {
    super(NearbyHateosService.class);
  }

  public static Builder builder() {
    return new AutoValue_MapmyIndiaHateosNearby.Builder();
  }

  /**
   * Simple base url builder method A hateos url is built for the api call. example url to be
   * passed: https://atlas.mapmyindia.com/api/places/nearby/json? keywords=School&refLocation=28.614880,
   * 77.227430
   *
   * @return base url.
   */
  abstract String baseUrlString();

  @Override
  @NonNull
  protected String baseUrl() {
    // The whole url given to the builder serves as the base url, and initializeCall sends the same
    // string as the request url.
    return baseUrlString();
  }

  @Override
  protected Call<NearbyAtlasResponse> initializeCall() {
    // The complete url is passed with its query string as given, since getCall takes no other
    // parameters.
    return getService(true).getCall(baseUrl());
  }

  /**
   * Create an instance of MapmyIndiaHateosNearby
   */
  public abstract static class Builder {
    /**
     * This is stored unchecked. build turns a missing value into a ServicesException rather than
     * the NullPointerException that baseUrlString would throw.
     */
    String baseUrl;

    abstract Builder baseUrlString(@NonNull String baseUrlString);

    abstract MapmyIndiaHateosNearby autoBuild();

    /**
     * Pass hateos url as string
     *
     * @param baseUrl hateos base url.
     */
    public Builder baseUrl(@NonNull String baseUrl) {
      this.baseUrl = baseUrl;
      return this;
    }

    /**
     * Build a {@link MapmyIndiaHateosNearby} object with the current builder specifications
     */
    public MapmyIndiaHateosNearby build() {
      // Only null is rejected here. An empty or malformed url is passed through to the request.
      if (this.baseUrl == null) {
        throw new ServicesException("Please pass a valid url.");
      }
      baseUrlString(this.baseUrl);
      return autoBuild();
    }
  }
}
