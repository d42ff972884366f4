package com.weldazo.services.api.distance.models;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;

/**
 * Holds the JSON response from the distance API.
 */
@AutoValue
public abstract class DistanceResponse implements Serializable {

    /**
     * The version of the API response.
     *
     * @return a String which can potentially be {@code null}
     */
    @Nullable
    public abstract String version();

    /**
     * The response code of the API request.
     *
     * @return the response code
     */
    public abstract long responseCode();

    /**
     * The results for the matrix response.
     *
     * @return the results, which can potentially be {@code null}
     */
    @Nullable
    public abstract DistanceResults results();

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
    public static TypeAdapter<DistanceResponse> typeAdapter(Gson gson) {
        // Gson cannot instantiate this abstract class by reflection. This adapter has to be
        // registered, for example through a TypeAdapterFactory, for DistanceResponse to be read or
        // written.
        return new AutoValue_DistanceResponse.GsonTypeAdapter(gson);
    }

    /**
     * Create a new builder instance for this class.
     *
     * @return builder instance
     */
    public static Builder builder() {
        // Version and results may stay unset because they are @Nullable. AutoValue's build()
        // throws IllegalStateException if responseCode was never set, even though it is a
        // primitive long.
        return new $AutoValue_DistanceResponse.Builder();
    }

    /**
     * Use this builder to create a DistanceResponse object.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        /**
         * Set the version of the API response.
         *
         * @param version the version of this Api request
         * @return this builder for chaining options together
         */
        public abstract Builder version(@Nullable String version);

        /**
         * Set the response code of the API request.
         *
         * @param responseCode the responseCode
         * @return this builder for chaining options together
         */
        public abstract Builder responseCode(long responseCode);

        /**
         * Set the results for the matrix response.
         *
         * @param results the distance result
         * @return this builder for chaining options together
         */
        public abstract Builder results(@Nullable DistanceResults results);

        /**
         * Build a new {@link DistanceResponse} object.
         *
         * @return a new {@link DistanceResponse} using the provided values in this builder
         */
        public abstract DistanceResponse build();
    }
}
