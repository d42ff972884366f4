package com.weldazo.services.api.autosuggest;

import androidx.annotation.NonNull;

import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.ServicesException;
import com.weldazo.services.api.autosuggest.model.AutoSuggestAtlasResponse;

import retrofit2.Call;

/**
 * Suggests places for typed text. An Atlas call: it carries the bearer token (see
 * MapmyIndiaService). The service answers 200 with the places, best first, or 204 when none
 * matches.
 */
public class MapmyIndiaAutoSuggest extends MapmyIndiaService<AutoSuggestAtlasResponse, AutoSuggestService> {

  private final String baseUrl;
  private final String query;

  private MapmyIndiaAutoSuggest(Builder builder) {
    super(AutoSuggestService.class);
    this.baseUrl = builder.baseUrl;
    this.query = builder.query;
  }

  /**
   * Presets the default base URL; the service's address is absolute, so it is used only to set up
   * Retrofit.
   */
  public static Builder builder() {
    return new Builder().baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/");
  }

  @NonNull
  @Override
  protected String baseUrl() {
    return baseUrl;
  }

  @Override
  protected Call<AutoSuggestAtlasResponse> initializeCall() {
    // Only the text is sent; location, zoom, tokenizeAddress, pod and filter are left out.
    return getService(true).getCall(query, null, null, null, null, null);
  }

  public static class Builder {
    private String baseUrl;
    private String query;

    public Builder baseUrl(@NonNull String baseUrl) {
      this.baseUrl = baseUrl;
      return this;
    }

    public Builder query(@NonNull String query) {
      this.query = query;
      return this;
    }

    public MapmyIndiaAutoSuggest build() {
      if (query == null) {
        throw new ServicesException("You should provide a query.");
      }
      return new MapmyIndiaAutoSuggest(this);
    }
  }
}
