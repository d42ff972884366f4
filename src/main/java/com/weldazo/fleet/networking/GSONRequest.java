package com.weldazo.fleet.networking;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley request whose response body is JSON read with Gson into an object of the given class,
 * which is then handed to the listener. The body is read as UTF-8 unless the response names
 * another charset. Callers override getParams, getHeaders or getBody to shape what is sent.
 *
 * @param <T> type the response body is read into
 */
public class GSONRequest<T> extends Request<T> {

    private final Gson gson = new Gson();
    private final Class<T> responseClass;
    private final Response.Listener<T> listener;

    public GSONRequest(int method, String url, Class<T> responseClass, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.responseClass = responseClass;
        this.listener = listener;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(gson.fromJson(json, responseClass),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * No form fields unless a caller overrides this. Declared without Request's throws clause, as
     * callers' overrides call super.getParams() without handling it.
     */
    @Override
    protected Map<String, String> getParams() {
        return null;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
