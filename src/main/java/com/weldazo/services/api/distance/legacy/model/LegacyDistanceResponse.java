/*
 * Holds a distance response with a numeric response code, a version string and a list of Distance
 * entries, mapped by Gson to responseCode, version and results. Each with-method assigns its field
 * and returns this, so a response can be built in one chained expression. The setters assign the
 * same fields without returning anything.
 */
package com.weldazo.services.api.distance.legacy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LegacyDistanceResponse {

  @SerializedName("responseCode")
  @Expose
  private long responseCode;
  @SerializedName("version")
  @Expose
  private String version;
  /**
   * Stays null, not an empty list, until it is set or filled from JSON, so callers of getResults
   * must handle null.
   */
  @SerializedName("results")
  @Expose
  private java.util.List<Distance> results = null;


  public LegacyDistanceResponse withResponseCode(long responseCode) {
    this.responseCode = responseCode;
    return this;
  }

  public LegacyDistanceResponse withVersion(String version) {
    this.version = version;
    return this;
  }

  /**
   * Stores the caller's list reference as is, so later changes to that list show through
   * getResults.
   */
  public LegacyDistanceResponse withResults(java.util.List<Distance> results) {
    this.results = results;
    return this;
  }

  /**
   * @return The responseCode
   */
  public long getResponseCode() {
    return responseCode;
  }

  /**
   * @return The version
   */
  public String getVersion() {
    return version;
  }

  public List<Distance> getResults() {
    return results;
  }


  public void setResponseCode(long responseCode) {
    this.responseCode = responseCode;
  }

  public void setResults(List<Distance> results) {
    this.results = results;
  }


  public void setVersion(String version) {
    this.version = version;
  }


}
