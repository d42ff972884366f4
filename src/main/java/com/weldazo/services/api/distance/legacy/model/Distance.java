/*
 * Holds one distance entry whose three long fields map to the JSON keys length, duration and
 * status for Gson. Each with-method assigns its field and returns the same instance, so calls
 * chain. The plain setters change the same fields and return nothing.
 */
package com.weldazo.services.api.distance.legacy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Distance {

  @SerializedName("length")
  @Expose
  private long length;

  @SerializedName("duration")
  @Expose
  private long duration;

  /**
   * No range is checked here, so any long value, including negatives, is stored as given.
   */
  @SerializedName("status")
  @Expose
  private long status;


  public Distance withLength(long length) {
    this.length = length;
    return this;
  }

  public Distance withDuration(long duration) {
    this.duration = duration;
    return this;
  }

  public Distance withStatus(long status) {
    this.status = status;
    return this;
  }

  public long getDuration() {
    return duration;
  }

  public long getLength() {
    return length;
  }

  public long getStatus() {
    return status;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void setLength(long length) {
    this.length = length;
  }

  public void setStatus(long status) {
    this.status = status;
  }
}
