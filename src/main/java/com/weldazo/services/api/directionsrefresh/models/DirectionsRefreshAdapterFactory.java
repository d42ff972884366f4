package com.weldazo.services.api.directionsrefresh.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Gson adapters for the refresh models. The refresh answer is a DirectionsRoute, whose types
 * DirectionsAdapterFactory (registered beside this one) covers; no type of this package needs an
 * adapter of its own, so this factory declines every type and Gson asks the next one.
 */
public class DirectionsRefreshAdapterFactory implements TypeAdapterFactory {

  public static TypeAdapterFactory create() {
    return new DirectionsRefreshAdapterFactory();
  }

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    return null;
  }
}
