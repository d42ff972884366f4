/*
 * Converts DistanceResults to and from a JSON object with the keys code, destinations, sources,
 * durations and distances. The outer class only forwards its five values to its superclass
 * constructor. The nested adapter takes delegate adapters from the Gson instance once, in its
 * constructor. Its read method gathers each key into a local variable and builds one instance at
 * the end. Its write method emits the five keys in a fixed order.
 */
package com.weldazo.services.api.distance.models;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.weldazo.services.api.directions.models.DirectionsWaypoint;

import java.io.IOException;
import java.util.List;

final class AutoValue_DistanceResults extends $AutoValue_DistanceResults {
  AutoValue_DistanceResults(
          String code,
          @Nullable List<DirectionsWaypoint> destinations,
          @Nullable List<DirectionsWaypoint> sources,
          @Nullable List<Double[]> durations,
          @Nullable List<Double[]> distances) {
    super(code, destinations, sources, durations, distances);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DistanceResults> {
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<List<Double[]>> doubleArrayListAdapter;
    private final TypeAdapter<List<DirectionsWaypoint>> waypointListAdapter;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      stringAdapter = gson.getAdapter(String.class);
      // The parameterized token keeps the element type, so each list item is decoded as a
      // DirectionsWaypoint rather than a generic map. Because getAdapter returns a wildcard-typed
      // adapter, the cast is unchecked.
      waypointListAdapter = (TypeAdapter<List<DirectionsWaypoint>>) gson.getAdapter(TypeToken.getParameterized(List.class, DirectionsWaypoint.class));
      // Each entry of durations and distances is decoded from a JSON array of numbers into a
      // Double array.
      doubleArrayListAdapter = (TypeAdapter<List<Double[]>>) gson.getAdapter(TypeToken.getParameterized(List.class, Double[].class));
    }

    @Override
    public void write(JsonWriter jsonWriter, DistanceResults object) throws IOException {
      // A null object is written as a JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("code");
      stringAdapter.write(jsonWriter, object.code());
      jsonWriter.name("destinations");
      waypointListAdapter.write(jsonWriter, object.destinations());
      jsonWriter.name("sources");
      waypointListAdapter.write(jsonWriter, object.sources());
      jsonWriter.name("durations");
      doubleArrayListAdapter.write(jsonWriter, object.durations());
      jsonWriter.name("distances");
      doubleArrayListAdapter.write(jsonWriter, object.distances());
      jsonWriter.endObject();
    }

    @Override
    public DistanceResults read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object yields null rather than an instance.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String code = null;
      List<DirectionsWaypoint> destinations = null;
      List<DirectionsWaypoint> sources = null;
      List<Double[]> durations = null;
      List<Double[]> distances = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, so its local stays null; for
        // example, {"code":null} leaves code null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may arrive in any order, and a repeated key keeps its last value because each case
        // overwrites its local.
        switch (_name) {
          case "code": {
            code = stringAdapter.read(jsonReader);
            break;
          }
          case "destinations": {
            destinations = waypointListAdapter.read(jsonReader);
            break;
          }
          case "sources": {
            sources = waypointListAdapter.read(jsonReader);
            break;
          }
          case "durations": {
            durations = doubleArrayListAdapter.read(jsonReader);
            break;
          }
          case "distances": {
            distances = doubleArrayListAdapter.read(jsonReader);
            break;
          }
          // Skips the whole value of an unknown key, nested objects and arrays included, so
          // reading resumes at the next key.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Keys absent from the JSON reach the constructor as null.
      return new AutoValue_DistanceResults(code, destinations, sources, durations, distances);
    }
  }
}
