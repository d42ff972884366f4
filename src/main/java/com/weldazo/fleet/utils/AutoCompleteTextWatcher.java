/*
 * Runs a debounced address search for an EditText. Each text change cancels pending work and
 * schedules a POST to a map suggestion service after 300 ms, so only the latest query is sent.
 * Replies have their source field overwritten and are passed to setAutoCompleteArrayAdapter, which
 * here only toggles a companion container view when showHide is on. The progress bar shows while a
 * request runs and hides on results, errors or short queries.
 */
package com.weldazo.fleet.utils;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.weldazo.fleet.model.ELocation;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.fleet.networking.GSONRequest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoCompleteTextWatcher implements TextWatcher {

    private EditText autoCompleteTextView;
    private Context context;
    private RequestQueue mVolleyQueue;
    private ListView mListView;
    private Handler _handler;
    /**
     * Every request is tagged with this class-wide value, so a single cancelAll(TAG) drops all of
     * them on mVolleyQueue.
     */
    protected static final String TAG = AutoCompleteTextWatcher.class.getSimpleName();
    private ProgressBar mProgressLayout = null;
    private View container = null;
    /**
     * While this is false, result lists leave the container's visibility untouched.
     */
    private boolean showHide = false;

    public boolean isShowHide() {
        return showHide;
    }

    public void setShowHide(boolean showHide) {
        this.showHide = showHide;
    }

    public AutoCompleteTextWatcher(Context context, ListView listView, EditText editText, View container,
                                   ProgressBar progressBar) {
        this.context = context;
        this.autoCompleteTextView = editText;
        mVolleyQueue = MapsVolley.getRequestQueue();
        this.mListView = listView;

        // The no-argument Handler binds to the constructing thread's Looper and runs the debounced
        // work there, so the watcher must be built on a thread that has a Looper.
        _handler = new Handler();
        this.container = container;
        this.mProgressLayout = progressBar;
        // Starts with the spinner hidden; mProgressLayout must be non-null because showProgress
        // dereferences it directly.
        showProgress(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // Clearing every queued runnable restarts the 300 ms wait, so typing "ab" and then "abc"
        // quickly sends one request, for "abc".
        _handler.removeCallbacksAndMessages(null);
        _handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // A query under 2 characters after trimming sends no request, drops the one in
                // flight and is passed on as empty results.
                if (s != null && s.toString().trim().length() < 2) {
                    mVolleyQueue.cancelAll(TAG);
                    showProgress(false);
                    setAutoCompleteArrayAdapter(new ELocation[0]);
                    return;
                }

                showProgress(true);

                // Cancels the earlier tagged request so its slower reply cannot overwrite these
                // results; Volley does not deliver responses for cancelled requests.
                mVolleyQueue.cancelAll(TAG);

                String url = "https://maps-api.example/v1.0/1725/2319/con-1.2-nk21mi.php?layer=maps&p=3074&q=9674";

                GSONRequest<ELocation[]> gsonObjRequest = new GSONRequest<ELocation[]>(Request.Method.POST, url,
                        ELocation[].class, new Response.Listener<ELocation[]>() {


                    @Override
                    public synchronized void onResponse(ELocation[] response) {

                        for (int i = 0; i < response.length; i++) {
                            // Overwrites source on every returned element before the list is
                            // handed on.
                            response[i].source = "auto_suggest";


                        }
                        setAutoCompleteArrayAdapter(response);
                        showProgress(false);

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // An error only hides the spinner and leaves the earlier results as they
                        // were.
                        showProgress(false);
                    }
                }) {
                    // This is for Headers If You Needed
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("User-Agent", "YOUR_API_KEY-1.2-3468-ExampleMaps:Android;Maps");
                        return params;
                    }

                    // Pass Your Parameters here
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        // The query is sent as form parameter q in the POST body.
                        params.put("q", s.toString());
                        return params;
                    }
                };
                gsonObjRequest.setTag(TAG);
                gsonObjRequest.setShouldCache(true);
                mVolleyQueue.add(gsonObjRequest);


            }
        }, 300);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public synchronized void setAutoCompleteArrayAdapter(ELocation[] locations) {
        // Arrays.asList wraps the array without copying it, so an empty array gives size 0 and
        // shows the container.
        setAutoCompleteArrayAdapter(Arrays.asList(locations));
    }

    void showProgress(boolean show) {
        mProgressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public synchronized void setAutoCompleteArrayAdapter(List<ELocation> locations) {
        // Non-empty results hide the container and empty ones show it, as when a query drops below
        // two characters; with a null container or showHide false, nothing changes.
        if (container != null && showHide) {
            if (locations.size() > 0) {
                container.setVisibility(View.GONE);
            } else
                container.setVisibility(View.VISIBLE);
        }
    }
}
