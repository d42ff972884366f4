/*
 * Completes the distance-response value with a Gson TypeAdapter that reads and writes it key by
 * key. The adapter takes the String, Long and DistanceResults adapters from the Gson it is given,
 * so results are read by whatever adapter that Gson has for DistanceResults. Reading ignores
 * unknown keys and JSON nulls, which leaves those fields at their defaults.
 */
package com.weldazo.services.api.distance.models;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete value class with the Gson adapter that maps it to the JSON keys version, responseCode
 * and results.
 */
final class AutoValue_DistanceResponse extends $AutoValue_DistanceResponse {

  AutoValue_DistanceResponse(@Nullable String version, long responseCode,
      @Nullable DistanceResults results) {
    super(version, responseCode, results);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DistanceResponse> {
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<Long> longAdapter;
    private final TypeAdapter<DistanceResults> resultsAdapter;

    /**
     * Looked up once here and reused for every read and write.
     */
    public GsonTypeAdapter(Gson gson) {
      stringAdapter = gson.getAdapter(String.class);
      longAdapter = gson.getAdapter(Long.class);
      resultsAdapter = gson.getAdapter(DistanceResults.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, DistanceResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // All three keys are written, so a null version or null results is passed to the string or
      // results adapter as null.
      jsonWriter.beginObject();
      jsonWriter.name("version");
      stringAdapter.write(jsonWriter, object.version());
      jsonWriter.name("responseCode");
      longAdapter.write(jsonWriter, object.responseCode());
      jsonWriter.name("results");
      resultsAdapter.write(jsonWriter, object.results());
      jsonWriter.endObject();
    }

    @Override
    public DistanceResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String version = null;
      // A missing responseCode reads as 0.
      long responseCode = 0L;
      DistanceResults results = null;
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // A key whose value is null is consumed and skipped. For example, "responseCode": null
        // keeps 0 and "results": null keeps null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "version":
            version = stringAdapter.read(jsonReader);
            break;
          case "responseCode":
            responseCode = longAdapter.read(jsonReader);
            break;
          case "results":
            results = resultsAdapter.read(jsonReader);
            break;
          default:
            // Unknown keys are skipped whole, including objects and arrays.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Built with the constructor rather than the Builder, so no required-property check runs
      // here.
      return new AutoValue_DistanceResponse(version, responseCode, results);
    }
  }
}
