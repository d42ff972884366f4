package com.weldazo.services.api.distance.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.weldazo.services.api.directions.models.DirectionsWaypoint;

import java.io.Serializable;
import java.util.List;

/**
 * Using {@link AutoValue} and Gson TypeAdapter for this object since it's Serializable.
 */

@AutoValue
public abstract class DistanceResults implements Serializable {

  /**
   * A human-readable description of the Api status code (e.g. "OK").
   *
   * @return the status code String
   */
  @NonNull
  public abstract String code();

  /**
   * The destination waypoints of the matrix.
   *
   * @return a list which can potentially be {@code null}
   */
  @Nullable
  public abstract List<DirectionsWaypoint> destinations();

  /**
   * The distances between sources and destinations.
   *
   * @return a list which can potentially be {@code null}
   */
  @Nullable
  public abstract List<Double[]> distances();

  /**
   * The source waypoints of the matrix.
   *
   * @return a list which can potentially be {@code null}
   */
  @Nullable
  public abstract List<DirectionsWaypoint> sources();

  /**
   * The durations between sources and destinations.
   *
   * @return a list which can potentially be {@code null}
   */
  @Nullable
  public abstract List<Double[]> durations();

  /**
   * Convert the current object back into its builder.
   *
   * @return a builder initialised with the values of this object
   */
  public abstract Builder toBuilder();

  /**
   * Gson TypeAdapter, needed for Serializable classes.
   *
   * @param gson the built Gson instance
   * @return the built TypeAdapter
   */
  public static TypeAdapter<DistanceResults> typeAdapter(Gson gson) {
    // Register this with Gson before parsing, because the abstract class cannot be built by
    // reflection. Through this adapter, null values and missing keys both give null properties.
    // Matrix rows are Double[], so single entries may be null.
    return new AutoValue_DistanceResults.GsonTypeAdapter(gson);
  }

  /**
   * Create a new builder instance for this class.
   *
   * @return builder instance
   */
  public static Builder builder() {
    // Only code must be set before build(). AutoValue throws IllegalStateException for a missing
    // non-null property, and every list defaults to null.
    return new $AutoValue_DistanceResults.Builder();
  }

  /**
   * Setters store the lists as passed, so each Double[] row stays shared with the caller. Changing
   * a row after build() changes the built object.
   */
  @AutoValue.Builder
  public abstract static class Builder {
    /**
     * Set the human-readable description of the Api status (e.g. "OK").
     *
     * @param code the status code
     * @return this builder for chaining options together
     */
    public abstract Builder code(@NonNull String code);

    /**
     * Set the destination waypoints.
     *
     * @param destinations the destination waypoints
     * @return this builder for chaining options together
     */
    public abstract Builder destinations(@Nullable List<DirectionsWaypoint> destinations);

    /**
     * Set the source waypoints.
     *
     * @param sources the source waypoints
     * @return this builder for chaining options together
     */
    public abstract Builder sources(@Nullable List<DirectionsWaypoint> sources);

    /**
     * Set the distances between sources and destinations.
     *
     * @param distances the distances
     * @return this builder for chaining options together
     */
    public abstract Builder distances(@Nullable List<Double[]> distances);

    /**
     * Set the durations between sources and destinations.
     *
     * @param durations the durations
     * @return this builder for chaining options together
     */
    public abstract Builder durations(@Nullable List<Double[]> durations);

    /**
     * Build a new {@link DistanceResults} object.
     *
     * @return a new {@link DistanceResults} using the provided values in this builder
     */
    public abstract DistanceResults build();
  }
}
