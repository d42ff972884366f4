/*
 * Keeps a lazily created shared instance that holds a first-in-first-out queue of classes and
 * recognises token-expiry replies from the server. Callers share the queue only by reaching it
 * through getInstance.
 */
package com.weldazo.fleet.utils;

import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class APIHelper {
    /**
     * LinkedList backs the Queue, so add appends at the tail and poll takes from the head.
     */
    private Queue<Class<?>> mPriorityQueue = new LinkedList<>();
    public static APIHelper sAPIHelper;

    public static APIHelper getInstance() {
        if (sAPIHelper == null)
            sAPIHelper = new APIHelper();
        return sAPIHelper;
    }

    public void addTaskInQueue(Class<?> sClass) {
        mPriorityQueue.add(sClass);
    }

    public void getTaskFromQueue() {
        // Removes the head and discards it; on an empty queue poll returns null rather than
        // throwing.
        mPriorityQueue.poll();
    }

    public boolean isTokenExpired(String response) {
        try {

            // A bare token_expired body, in any letter case, counts before any JSON parsing;
            // response must be non-null, since a NullPointerException is not caught here.
            if (response.equalsIgnoreCase("token_expired"))
                return true;

            // nextValue reads only the first value, so arrays, strings and numbers are skipped and
            // only an object is searched for an error field.
            Object json = new JSONTokener(response).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObjectResponse = new JSONObject(response);

                if (jsonObjectResponse.has("error")) {
                    String strError = jsonObjectResponse.getString("error");
                    if (strError.equalsIgnoreCase("token_expired")) {
                        return true;
                    }
                }
            }

        } catch (JSONException e) {
            // Malformed JSON is logged and falls through to false.
            e.printStackTrace();
        }
        return false;
    }

}
