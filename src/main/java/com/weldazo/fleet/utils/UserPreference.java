/*
 * Keeps one User in a private SharedPreferences file as Gson JSON under a single key. getUser
 * returns a freshly built default User when nothing is stored, setUser overwrites the entry with a
 * synchronous commit, and logout clears the entire file, not just that key.
 */
package com.weldazo.fleet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.weldazo.fleet.model.login.User;

public class UserPreference {
    public static final String PREF_USER = "user_info";
    public static final String PREF_USER_DATA = "user_data";

    public static User getUser(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        return new Gson().fromJson(
                prefs.getString(PREF_USER_DATA, new Gson().toJson(new User())), User.class);
    }

    public static void setUser(Context context, User user) {
        context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE).edit()
                .putString(PREF_USER_DATA, new Gson().toJson(user)).commit();
    }

    public static void logout(Context context) {
        context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
