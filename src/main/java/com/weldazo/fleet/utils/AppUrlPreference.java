/*
 * Persists one UrlPrefModel as a Gson JSON string under a single key in the private url_info
 * preferences. Reads fall back to a fresh model, and both writes and clear commit synchronously.
 */
package com.weldazo.fleet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldazo.fleet.model.appurl.UrlPrefModel;

import com.google.gson.Gson;

public class AppUrlPreference {

    public static final String PREF_URL = "url_info";
    public static final String PREF_URL_DATA = "url_data";

    public static UrlPrefModel getUrlPref(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_URL, Context.MODE_PRIVATE);
        try {
            // When nothing is stored, the default is a serialised empty model, so the parse below
            // still returns an object.
            String json = prefs.getString(PREF_URL_DATA, new Gson().toJson(new UrlPrefModel()));

            UrlPrefModel urlPrefModel = new Gson().fromJson(json, UrlPrefModel.class);
            return urlPrefModel;

        } catch (Exception e) {


            // Any read or parse failure, such as stored text that is not a valid model, returns a
            // new default model instead of throwing.
            return new UrlPrefModel();
        }
    }

    public static void setUrlPref(Context context, UrlPrefModel urlData) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_URL, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs.edit().putString(PREF_URL_DATA, gson.toJson(urlData));
        // commit writes to disk on the calling thread and returns only when the write is done.
        editor.commit();
    }

    public static void clear(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_URL, Context.MODE_PRIVATE);
        // clear removes every entry in url_info, not only url_data.
        SharedPreferences.Editor editor = prefs.edit().clear();
        editor.commit();
    }
}
