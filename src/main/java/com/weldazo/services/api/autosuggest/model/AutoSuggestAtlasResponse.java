/*
 * Gson reads the autosuggest answer into this class, and only the suggestedLocations list is kept.
 */
package com.weldazo.services.api.autosuggest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The autosuggest answer: the suggested places, best first.
 */
public class AutoSuggestAtlasResponse {

    @SerializedName("suggestedLocations")
    @Expose
    private ArrayList<ELocation> suggestedLocations;

    public ArrayList<ELocation> getSuggestedLocations() {
        // Null when the answer held no suggestedLocations key.
        return suggestedLocations;
    }
}
