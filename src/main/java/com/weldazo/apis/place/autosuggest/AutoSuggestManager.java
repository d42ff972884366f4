/*
 * Fetches place suggestions for a text query from the autosuggest endpoint. getSuggestions first
 * checks that a REST key is set and that the query is non-null. It then calls getResponse, which
 * builds the URL, opens it through HttpUtils and parses the body with Gson into
 * AutoSuggestResponse. The list is either returned directly or, in asynchronous mode, handed to
 * the listener from a new background thread.
 */
package com.weldazo.apis.place.autosuggest;

import android.net.Uri;

import com.google.gson.Gson;
import com.weldazo.LicenceManager;
import com.weldazo.apis.BaseApi;
import com.weldazo.apis.error.InputException;
import com.weldazo.apis.error.LicenceKeyMissingException;
import com.weldazo.apis.utils.HttpUtils;
import com.weldazo.apis.utils.UrlUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AutoSuggestManager extends BaseApi {
    private static final String TAG="AutoSuggestManager";

    /**
     * Get a list of place suggestions based on the passed query
     *
     * @param query    Search query
     * @param listener AutoSuggestListener instance
     * @param async    true for asynchronous execution
     * @return A List of AutoSuggest if async is false else null
     */
    public ArrayList<AutoSuggest> getSuggestions(final String query, final AutoSuggestListener listener, boolean async) throws InputException, LicenceKeyMissingException {

        if (LicenceManager.getInstance().getRestAPIKey() == null) {
            throw new LicenceKeyMissingException("Warning!.Unauthorized access  or use of this API is strictly prohibited.Unauthorized users are subject to criminal prosecution and penalties");
        }

        if (query == null) {
            throw new InputException("Please check you input and try again.");
        }


        // In async mode the method returns null at once. The listener is called on the new thread,
        // and gets onError(null) when no reply was read or the code is anything other than 200.
        if (async) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AutoSuggestResponse response = getResponse(query);
                    if (response != null && response.getResponseCode() == 200) {
                        listener.onAutoSuggestResponse(response.getPlaces());
                    } else {
                        listener.onError(null);
                    }
                }
            }).start();
        } else {
            // Sync mode returns null both when no reply could be read and when the code is not
            // 200, so callers cannot tell these cases apart.
            AutoSuggestResponse response = getResponse(query);
            if (response == null)
                return null;
            if (response.getResponseCode() == 200) {
                return response.getPlaces();
            }else{
                return null;
            }
        }

        return null;
    }

    private String constructURL(String query) {
        String url = null;
        try {
            // Uri.encode percent-encodes the query, so spaces or & inside it cannot split the
            // parameters.
            StringBuilder builder = new StringBuilder();
            //  Append BASE URI
            builder.append(UrlUtils.getBaseUrl())
            .append("autosuggest?")
            .append("&q=").append(Uri.encode(query))
            .append("&platform=1");

            url = builder.toString();
        } catch (Exception e) {
            return null;
        }
        return url;
    }

    final AutoSuggestResponse getResponse(String query) {
        String url = constructURL(query);
        InputStream in = HttpUtils.openStream(url);
        if (in == null)
            return null;
        try {
            // A plain new Gson() ignores @Expose, so every field is filled from its
            // @SerializedName key. The stream is closed in finally whether parsing succeeds or
            // throws.
            return new Gson().fromJson(new InputStreamReader(in), AutoSuggestResponse.class);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }

    }

}
