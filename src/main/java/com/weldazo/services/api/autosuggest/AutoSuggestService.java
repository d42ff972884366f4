package com.weldazo.services.api.autosuggest;

import com.weldazo.services.api.autosuggest.model.AutoSuggestAtlasResponse;

import l.b;
import l.r.f_2;
import l.r.t;

/**
 * Auto suggest service interface
 */
public interface AutoSuggestService {
  /**
   * zoom and tokenizeAddress are boxed types, so callers may pass null for them, as for the string
   * parameters.
   */
  @f_2("https://atlas.mapmyindia.com/api/places/search/json")
  b<AutoSuggestAtlasResponse> getCall(@t("query") String query, @t("location") String location, @t("zoom") Double zoom,
                                @t("tokenizeAddress") Boolean tokenizeAddress, @t("pod") String pod, @t("filter") String filter);
}
