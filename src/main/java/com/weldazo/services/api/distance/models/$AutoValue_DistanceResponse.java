/*
 * Stores a distance-matrix answer's version, numeric response code and results, and supplies the
 * Builder used to make or copy one. Only responseCode is required. The Builder holds it boxed so
 * build() can tell that it was never set, while version and results may stay null.
 */
package com.weldazo.services.api.distance.models;

import androidx.annotation.Nullable;

/**
 * Value holder under AutoValue_DistanceResponse: the three properties and the builder.
 */
abstract class $AutoValue_DistanceResponse extends DistanceResponse {

  private final String version;
  private final long responseCode;
  private final DistanceResults results;

  $AutoValue_DistanceResponse(@Nullable String version, long responseCode,
      @Nullable DistanceResults results) {
    this.version = version;
    this.responseCode = responseCode;
    this.results = results;
  }

  @Nullable
  @Override
  public String version() {
    return version;
  }

  @Override
  public long responseCode() {
    return responseCode;
  }

  @Nullable
  @Override
  public DistanceResults results() {
    return results;
  }

  @Override
  public DistanceResponse.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends DistanceResponse.Builder {
    private String version;
    /**
     * Boxed, unlike the stored long, so null means the code has not been set yet.
     */
    private Long responseCode;
    private DistanceResults results;

    Builder() {
    }

    private Builder(DistanceResponse source) {
      this.version = source.version();
      // Always non-null here, since the source holds a primitive, so a builder from toBuilder()
      // always passes build()'s check.
      this.responseCode = source.responseCode();
      this.results = source.results();
    }

    @Override
    public DistanceResponse.Builder version(@Nullable String version) {
      this.version = version;
      return this;
    }

    @Override
    public DistanceResponse.Builder responseCode(long responseCode) {
      this.responseCode = responseCode;
      return this;
    }

    @Override
    public DistanceResponse.Builder results(@Nullable DistanceResults results) {
      this.results = results;
      return this;
    }

    @Override
    public DistanceResponse build() {
      if (this.responseCode == null) {
        throw new IllegalStateException("Missing required properties: responseCode");
      }
      // The boxed code unboxes to long here, and build() has just proved it non-null.
      return new AutoValue_DistanceResponse(this.version, this.responseCode, this.results);
    }
  }
}
