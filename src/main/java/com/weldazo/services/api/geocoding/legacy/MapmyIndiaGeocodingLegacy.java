/*
 * Describes one legacy geocoding request whose initializeCall builds a Retrofit call carrying the
 * REST API key from the account manager singleton and the address. Callers use builder(), then
 * address(...), then build(), which validates key and address first.
 */
package com.weldazo.services.api.geocoding.legacy;

import androidx.annotation.NonNull;

import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.PlaceResponse;
import com.weldazo.services.api.ServicesException;
import com.weldazo.services.utils.MapmyIndiaUtils;

import com.google.auto.value.AutoValue;

import retrofit2.Call;

@AutoValue
public abstract class MapmyIndiaGeocodingLegacy extends MapmyIndiaService<PlaceResponse, GeocodingLegacyService> {

  public MapmyIndiaGeocodingLegacy() {
    super(GeocodingLegacyService.class);
  }

  /**
   * Presets the base URL, so autoBuild never lacks it; the public baseUrl setter can replace it
   * but rejects null.
   */
  public static Builder builder() {
    return new AutoValue_MapmyIndiaGeocodingLegacy.Builder()
      .baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/");
  }

  @NonNull
  abstract String addressString();

  @Override
  @NonNull
  protected abstract String baseUrl();

  @Override
  protected Call<PlaceResponse> initializeCall() {
    // The key is read again here, not stored in the value, so a key changed after build() is the
    // one sent.
    return getService(false).getCall(MapmyIndiaAccountManager.getInstance().getRestAPIKey(), addressString());
  }

  public abstract static class Builder {
    public abstract Builder baseUrl(@NonNull String baseUrl);

    abstract Builder addressString(@NonNull String addressString);

    /**
     * Kept apart from the addressString property and copied into it only inside build(), so
     * address(null) is not caught until build.
     */
    private String address;

    public Builder address(@NonNull String address) {
      this.address = address;
      return this;
    }

    abstract MapmyIndiaGeocodingLegacy autoBuild();

    public MapmyIndiaGeocodingLegacy build() {
      // The key is checked first, so with an invalid key a missing address is never reported.
      if (!MapmyIndiaUtils.isAccessTokenValid(MapmyIndiaAccountManager.getInstance().getRestAPIKey())) {
        throw new ServicesException("Using MapmyIndia Services requires setting a valid " +
          "rest API key.");
      }

      if (address == null) {
        throw new ServicesException("You should provide address");
      }
      addressString(address);

      return autoBuild();
    }
  }
}
