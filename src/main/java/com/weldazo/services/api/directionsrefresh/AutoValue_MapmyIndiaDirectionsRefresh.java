/*
 * Holds the settings of one directions-refresh request as an immutable value. A Builder gathers
 * the fields. Its setters for the five required properties throw NullPointerException at once on
 * null, and build() checks the same five again to catch any that were never set, reporting all
 * missing ones together. toBuilder() copies every field back into a fresh Builder, so a changed
 * request is made by copying, altering and building again, and the original is left untouched.
 */
package com.weldazo.services.api.directionsrefresh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Immutable value of MapmyIndiaDirectionsRefresh, made only through Builder. baseUrl, profile,
 * requestId, routeIndex and tripType are required; the others may stay null.
 */
final class AutoValue_MapmyIndiaDirectionsRefresh extends MapmyIndiaDirectionsRefresh {

  private final String baseUrl;
  private final String profile;
  private final String requestId;
  private final Integer routeIndex;
  private final Boolean isNotify;
  private final Boolean isRefresh;
  private final Long nodeIndex;
  private final String categories;
  private final String sessionId;
  private final Integer tripType;

  /**
   * Reached only from Builder.build() after the required fields were checked, so baseUrl, profile,
   * requestId, routeIndex and tripType are non-null here.
   */
  private AutoValue_MapmyIndiaDirectionsRefresh(Builder builder) {
    this.baseUrl = builder.baseUrl;
    this.profile = builder.profile;
    this.requestId = builder.requestId;
    this.routeIndex = builder.routeIndex;
    this.isNotify = builder.isNotify;
    this.isRefresh = builder.isRefresh;
    this.nodeIndex = builder.nodeIndex;
    this.categories = builder.categories;
    this.sessionId = builder.sessionId;
    this.tripType = builder.tripType;
  }

  @NonNull
  @Override
  protected String baseUrl() {
    return baseUrl;
  }

  @NonNull
  @Override
  String profile() {
    return profile;
  }

  /**
   * Carries no nullness annotation, but build() refuses a null requestId, so every built value has
   * one.
   */
  @Override
  String requestId() {
    return requestId;
  }

  @Override
  Integer routeIndex() {
    return routeIndex;
  }

  @Nullable
  @Override
  Boolean isNotify() {
    return isNotify;
  }

  @Nullable
  @Override
  Boolean isRefresh() {
    return isRefresh;
  }

  @Nullable
  @Override
  Long nodeIndex() {
    return nodeIndex;
  }

  @Nullable
  @Override
  String categories() {
    return categories;
  }

  @Nullable
  @Override
  String sessionId() {
    return sessionId;
  }

  /**
   * Like routeIndex, this is required by build(), so it is never null on a built value.
   */
  @Override
  Integer tripType() {
    return tripType;
  }

  /**
   * Each call gives a new Builder, so changes made through it never reach this value.
   */
  @Override
  public MapmyIndiaDirectionsRefresh.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Fields stay null until set. The boxed types let build() tell a field that was never set from a
   * real value such as routeIndex 0 or isRefresh false.
   */
  static final class Builder extends MapmyIndiaDirectionsRefresh.Builder {
    private String baseUrl;
    private String profile;
    private String requestId;
    private Integer routeIndex;
    private Boolean isNotify;
    private Boolean isRefresh;
    private Long nodeIndex;
    private String categories;
    private String sessionId;
    private Integer tripType;

    Builder() {
    }

    /**
     * Copies all ten fields, including null optional ones, so build() on an unchanged copy gives
     * the same values.
     */
    private Builder(MapmyIndiaDirectionsRefresh source) {
      this.baseUrl = source.baseUrl();
      this.profile = source.profile();
      this.requestId = source.requestId();
      this.routeIndex = source.routeIndex();
      this.isNotify = source.isNotify();
      this.isRefresh = source.isRefresh();
      this.nodeIndex = source.nodeIndex();
      this.categories = source.categories();
      this.sessionId = source.sessionId();
      this.tripType = source.tripType();
    }

    /**
     * Required setters fail fast with NullPointerException, while the optional setters below
     * accept null to clear a value.
     */
    @Override
    public MapmyIndiaDirectionsRefresh.Builder baseUrl(String baseUrl) {
      if (baseUrl == null) {
        throw new NullPointerException("Null baseUrl");
      }
      this.baseUrl = baseUrl;
      return this;
    }

    @Override
    public MapmyIndiaDirectionsRefresh.Builder profile(String profile) {
      if (profile == null) {
        throw new NullPointerException("Null profile");
      }
      this.profile = profile;
      return this;
    }

    @Override
    public MapmyIndiaDirectionsRefresh.Builder requestId(String requestId) {
      if (requestId == null) {
        throw new NullPointerException("Null requestId");
      }
      this.requestId = requestId;
      return this;
    }

    @Override
    public MapmyIndiaDirectionsRefresh.Builder routeIndex(Integer routeIndex) {
      if (routeIndex == null) {
        throw new NullPointerException("Null routeIndex");
      }
      this.routeIndex = routeIndex;
      return this;
    }

    /**
     * Optional: passing null here leaves isNotify null in the built value.
     */
    @Override
    public MapmyIndiaDirectionsRefresh.Builder isNotify(Boolean isNotify) {
      this.isNotify = isNotify;
      return this;
    }

    @Override
    public MapmyIndiaDirectionsRefresh.Builder sessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    @Override
    public MapmyIndiaDirectionsRefresh.Builder isRefresh(Boolean isRefresh) {
      this.isRefresh = isRefresh;
      return this;
    }

    @Override
    public MapmyIndiaDirectionsRefresh.Builder nodeIndex(Long nodeIndex) {
      this.nodeIndex = nodeIndex;
      return this;
    }

    @Override
    public MapmyIndiaDirectionsRefresh.Builder categories(String categories) {
      this.categories = categories;
      return this;
    }

    @Override
    public MapmyIndiaDirectionsRefresh.Builder tripType(Integer tripType) {
      if (tripType == null) {
        throw new NullPointerException("Null tripType");
      }
      this.tripType = tripType;
      return this;
    }

    @Override
    public MapmyIndiaDirectionsRefresh build() {
      // Lists every missing required property in one message.
      String missing = "";
      if (this.baseUrl == null) {
        missing += " baseUrl";
      }
      if (this.profile == null) {
        missing += " profile";
      }
      if (this.requestId == null) {
        missing += " requestId";
      }
      if (this.routeIndex == null) {
        missing += " routeIndex";
      }
      if (this.tripType == null) {
        missing += " tripType";
      }
      // For example, a builder with only baseUrl and profile set fails with "Missing required
      // properties: requestId routeIndex tripType", since each name was appended with a leading
      // space.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MapmyIndiaDirectionsRefresh(this);
    }
  }
}
