/*
 * Gson target for an autosuggest reply, holding the response code, version and suggestion list
 * that AutoSuggestManager checks and hands on.
 */
package com.weldazo.apis.place.autosuggest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AutoSuggestResponse {

    /**
     * Defaults to 0 when absent, which AutoSuggestManager treats as a failure because only 200 is
     * accepted.
     */
    @SerializedName("responseCode")
    @Expose
    private long responseCode;

    @SerializedName("version")
    @Expose
    private String version;

    /**
     * It starts as an empty list, which stays in place when the reply has no results key; an
     * explicit null in the JSON still replaces it.
     */
    @SerializedName("results")
    @Expose
    private ArrayList<AutoSuggest> results=new ArrayList<>();

    public long getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(long responseCode) {
        this.responseCode = responseCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ArrayList<AutoSuggest> getPlaces() {
        return results;
    }

    public void setPlaces(ArrayList<AutoSuggest> places) {
        this.results = places;
    }
}
