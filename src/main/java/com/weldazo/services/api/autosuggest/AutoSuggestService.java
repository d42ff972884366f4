/*
 * Declares a Retrofit GET to an absolute place-search URL, sending query, location, zoom,
 * tokenizeAddress, pod and filter as query parameters and parsing an AutoSuggestAtlasResponse.
 */
package com.weldazo.services.api.autosuggest;

import com.weldazo.services.api.autosuggest.model.AutoSuggestAtlasResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Auto suggest service interface
 */
public interface AutoSuggestService {
  /**
   * Retrofit leaves out any query parameter whose argument is null, so optional values can be
   * passed as null.
   */
  @GET("https://atlas.mapmyindia.com/api/places/search/json")
  Call<AutoSuggestAtlasResponse> getCall(@Query("query") String query, @Query("location") String location, @Query("zoom") Double zoom,
                                @Query("tokenizeAddress") Boolean tokenizeAddress, @Query("pod") String pod, @Query("filter") String filter);
}
