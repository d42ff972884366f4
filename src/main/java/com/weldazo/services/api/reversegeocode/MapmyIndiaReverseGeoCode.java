package com.weldazo.services.api.reversegeocode;

import androidx.annotation.NonNull;

import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.PlaceResponse;
import com.weldazo.services.api.ServicesException;
import com.weldazo.services.utils.MapmyIndiaUtils;

import retrofit2.Call;

/**
 * Finds the address of a point. The answer's results list holds the place found, first, or is
 * empty when the service knows no place there.
 */
public class MapmyIndiaReverseGeoCode extends MapmyIndiaService<PlaceResponse, ReverseGeoCodeService> {

  private final String baseUrl;
  private final double latitude;
  private final double longitude;

  private MapmyIndiaReverseGeoCode(Builder builder) {
    super(ReverseGeoCodeService.class);
    this.baseUrl = builder.baseUrl;
    this.latitude = builder.latitude;
    this.longitude = builder.longitude;
  }

  public static Builder builder() {
    return new Builder().baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/");
  }

  @NonNull
  @Override
  protected String baseUrl() {
    return baseUrl;
  }

  @Override
  protected Call<PlaceResponse> initializeCall() {
    // The key is read when the call is created, as the other REST calls do.
    return getService(false).getCall(MapmyIndiaAccountManager.getInstance().getRestAPIKey(),
        MapmyIndiaUtils.formatCoordinate(latitude), MapmyIndiaUtils.formatCoordinate(longitude));
  }

  public static class Builder {
    private String baseUrl;
    private Double latitude;
    private Double longitude;

    public Builder baseUrl(@NonNull String baseUrl) {
      this.baseUrl = baseUrl;
      return this;
    }

    public Builder setLocation(double latitude, double longitude) {
      this.latitude = latitude;
      this.longitude = longitude;
      return this;
    }

    public MapmyIndiaReverseGeoCode build() {
      if (latitude == null || longitude == null) {
        throw new ServicesException("You should provide a location.");
      }
      return new MapmyIndiaReverseGeoCode(this);
    }
  }
}
