/*
 * Runs a debounced suggestion search that queries MapmyIndiaAutoSuggest and renders replies into
 * mListView through a new AutoCompleteAdapterNew. Queries under two trimmed characters show the
 * search hint and an empty list, and longer ones hide the hint and start a call. Each debounced
 * run bumps requestGeneration, and every callback compares its captured value with it, so replies
 * that arrive after a newer run are ignored.
 */
package com.weldazo.fleet.utils;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.weldazo.fleet.adapters.AutoCompleteAdapterNew;
import com.weldazo.services.api.autosuggest.MapmyIndiaAutoSuggest;
import com.weldazo.services.api.autosuggest.model.AutoSuggestAtlasResponse;
import com.weldazo.services.api.autosuggest.model.ELocation;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutoCompleteTextWatcherNew implements TextWatcher {

    private EditText autoCompleteTextView;
    private Context context;
    private RequestQueue mVolleyQueue;
    private ListView mListView;
    private Handler _handler;
    protected static final String TAG = AutoCompleteTextWatcherNew.class.getSimpleName();
    private ProgressBar mProgressLayout = null;
    private View container = null;
    private boolean showHide = false;
    private LinearLayout searchHintView;
    /**
     * Example: runs for "de" and "del" get 1 and 2, so a late reply for "de" sees 1 != 2 and
     * returns without touching the UI.
     */
    private int requestGeneration = 0;

    public boolean isShowHide() {
        return showHide;
    }

    public void setShowHide(boolean showHide) {
        this.showHide = showHide;
    }

    public AutoCompleteTextWatcherNew(LinearLayout searchHintView, Context context, ListView listView, EditText editText, View container,
                                      ProgressBar progressBar) {
        this.context = context;
        this.autoCompleteTextView = editText;
        mVolleyQueue = MapsVolley.getRequestQueue();
        this.mListView = listView;

        // The Handler runs the debounced work on the constructing thread's Looper, so the watcher
        // must be created on a thread that has one.
        _handler = new Handler();
        this.searchHintView = searchHintView;
        this.container = container;
        this.mProgressLayout = progressBar;
        showProgress(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // Dropping all queued runnables restarts the 300 ms wait, so only the text present after a
        // pause is searched.
        _handler.removeCallbacksAndMessages(null);
        _handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Incremented before the length check, so that shortening or clearing the field
                // also invalidates any reply still in flight.
                final int generation = ++requestGeneration;
                // Below two trimmed characters no call is made: the list is emptied and the hint
                // comes back into view.
                if (s != null && s.toString().trim().length() < 2) {
                    showProgress(false);
                    setAutoCompleteArrayAdapter(new ArrayList<ELocation>());
                    if (searchHintView.getVisibility() == View.GONE) {
                        searchHintView.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                if (searchHintView.getVisibility() == View.VISIBLE) {
                    searchHintView.setVisibility(View.GONE);
                }

                showProgress(true);

                // This cancels only Volley requests tagged TAG; stale suggestion replies are
                // screened by the generation check instead.
                mVolleyQueue.cancelAll(TAG);

                MapmyIndiaAutoSuggest mapmyIndiaAutoSuggest = MapmyIndiaAutoSuggest.builder()
                        .query(s.toString())
                        .build();

                mapmyIndiaAutoSuggest.enqueueCall(new Callback<AutoSuggestAtlasResponse>() {
                    @Override
                    public void onResponse(Call<AutoSuggestAtlasResponse> call, Response<AutoSuggestAtlasResponse> response) {
                        // A reply from an older run leaves the spinner and list to the newer run.
                        if (generation != requestGeneration) return;
                        showProgress(false);
                        // A 200 with a body replaces the list, although a null suggestion list
                        // keeps the previous results; 204 clears the list, and any other code only
                        // hides the spinner.
                        if (response.code() == 200) {

                            if (response.body() != null) {

                                ArrayList<ELocation> eLocationArrayList = response.body().getSuggestedLocations();
                                if (eLocationArrayList != null)
                                    setAutoCompleteArrayAdapter(eLocationArrayList);
                            }


                        } else if (response.code() == 204) {
                            // A 204 reply carries no suggestions, so an empty list is built here
                            // to clear the view.
                            setAutoCompleteArrayAdapter(new ArrayList<ELocation>());
                        }

                    }

                    @Override
                    public void onFailure(Call<AutoSuggestAtlasResponse> call, Throwable t) {
                        // A failure from a superseded run is ignored; for the current run it only
                        // hides the spinner.
                        if (generation != requestGeneration) return;
                        showProgress(false);


                    }
                });

            }
        }, 300);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Toggles the container when showHide is set, then always builds a new adapter over the given
     * list, so the list view shows exactly these locations.
     */
    public synchronized void setAutoCompleteArrayAdapter(List<ELocation> locations) {
        if (container != null && showHide) {
            if (locations.size() > 0) {
                container.setVisibility(View.GONE);
            } else
                container.setVisibility(View.VISIBLE);
        }
        AutoCompleteAdapterNew autoCompleteAdapterNew = new AutoCompleteAdapterNew(context, locations, false);
        mListView.setAdapter(autoCompleteAdapterNew);


    }

    void showProgress(boolean show) {
        // The null check lets the watcher work without a progress bar.
        if (mProgressLayout != null) {
            mProgressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
