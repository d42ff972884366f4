package com.weldazo.services.api.directions;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.mapbox.geojson.Point;

import java.io.IOException;

/**
 * Gson adapters for the directions models: the services send every location as a
 * [longitude, latitude] pair, which Gson cannot read into a Point by itself. The other model
 * types are plain classes that Gson reads on its own.
 */
public class DirectionsAdapterFactory implements TypeAdapterFactory {

  public static TypeAdapterFactory create() {
    return new DirectionsAdapterFactory();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (type.getRawType() == Point.class) {
      return (TypeAdapter<T>) new PointAdapter();
    }
    return null;
  }

  private static final class PointAdapter extends TypeAdapter<Point> {

    @Override
    public void write(JsonWriter out, Point point) throws IOException {
      if (point == null) {
        out.nullValue();
        return;
      }
      out.beginArray();
      out.value(point.longitude());
      out.value(point.latitude());
      out.endArray();
    }

    @Override
    public Point read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginArray();
      double longitude = in.nextDouble();
      double latitude = in.nextDouble();
      // An altitude, if sent, is not kept.
      while (in.hasNext()) {
        in.skipValue();
      }
      in.endArray();
      return Point.fromLngLat(longitude, latitude);
    }
  }
}
