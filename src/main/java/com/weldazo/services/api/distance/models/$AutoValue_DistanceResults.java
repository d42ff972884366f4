/*
 * Stores one distance-matrix result: a status code, the source and destination waypoints, and the
 * duration and distance rows, each row a Double array. code is the only required property. The
 * Builder's code setter throws NullPointerException on null, and build() throws
 * IllegalStateException when code was never set. toBuilder() copies all five values into a new
 * Builder so a changed copy can be built.
 */
package com.weldazo.services.api.distance.models;

import androidx.annotation.Nullable;

import com.weldazo.services.api.directions.models.DirectionsWaypoint;

import java.util.List;

/**
 * Value holder under AutoValue_DistanceResults: the five properties and the builder.
 */
abstract class $AutoValue_DistanceResults extends DistanceResults {

  private final String code;
  private final List<DirectionsWaypoint> destinations;
  private final List<DirectionsWaypoint> sources;
  /**
   * Times in seconds, one array per row.
   */
  private final List<Double[]> durations;
  /**
   * Lengths in metres, laid out the same way as durations.
   */
  private final List<Double[]> distances;

  /**
   * Takes the values as given; a code missing from the JSON arrives here as null.
   */
  $AutoValue_DistanceResults(
      String code,
      @Nullable List<DirectionsWaypoint> destinations,
      @Nullable List<DirectionsWaypoint> sources,
      @Nullable List<Double[]> durations,
      @Nullable List<Double[]> distances) {
    this.code = code;
    this.destinations = destinations;
    this.sources = sources;
    this.durations = durations;
    this.distances = distances;
  }

  @Override
  public String code() {
    return code;
  }

  @Nullable
  @Override
  public List<DirectionsWaypoint> destinations() {
    return destinations;
  }

  @Nullable
  @Override
  public List<Double[]> distances() {
    return distances;
  }

  @Nullable
  @Override
  public List<DirectionsWaypoint> sources() {
    return sources;
  }

  @Nullable
  @Override
  public List<Double[]> durations() {
    return durations;
  }

  @Override
  public DistanceResults.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends DistanceResults.Builder {
    private String code;
    private List<DirectionsWaypoint> destinations;
    private List<DirectionsWaypoint> sources;
    private List<Double[]> durations;
    private List<Double[]> distances;

    Builder() {
    }

    /**
     * The lists and their arrays are assigned, not copied, so the builder and the source share
     * them, and a change to a row array shows in both.
     */
    private Builder(DistanceResults source) {
      this.code = source.code();
      this.destinations = source.destinations();
      this.sources = source.sources();
      this.durations = source.durations();
      this.distances = source.distances();
    }

    @Override
    public DistanceResults.Builder code(String code) {
      // Fails at the call that passes null rather than later in build().
      if (code == null) {
        throw new NullPointerException("Null code");
      }
      this.code = code;
      return this;
    }

    @Override
    public DistanceResults.Builder destinations(@Nullable List<DirectionsWaypoint> destinations) {
      this.destinations = destinations;
      return this;
    }

    @Override
    public DistanceResults.Builder sources(@Nullable List<DirectionsWaypoint> sources) {
      this.sources = sources;
      return this;
    }

    @Override
    public DistanceResults.Builder distances(@Nullable List<Double[]> distances) {
      this.distances = distances;
      return this;
    }

    @Override
    public DistanceResults.Builder durations(@Nullable List<Double[]> durations) {
      this.durations = durations;
      return this;
    }

    @Override
    public DistanceResults build() {
      // Still needed, because a Builder made with the empty constructor holds no code until code()
      // is called.
      if (this.code == null) {
        throw new IllegalStateException("Missing required properties: code");
      }
      // The arguments follow the constructor's order, with durations before distances, unlike the
      // order of the getters.
      return new AutoValue_DistanceResults(this.code, this.destinations, this.sources,
          this.durations, this.distances);
    }
  }
}
