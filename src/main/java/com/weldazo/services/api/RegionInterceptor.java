/*
 * OkHttp interceptor that appends a region query parameter to each request whenever
 * MapmyIndiaAccountManager holds a region, and otherwise passes the request through unchanged.
 */
package com.weldazo.services.api;

import com.weldazo.services.account.MapmyIndiaAccountManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class RegionInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        // A non-null region is read twice, once for the check and once for the value.
        Request request = chain.request();

        /* Add the region as a query parameter when one is set */
        if(MapmyIndiaAccountManager.getInstance().getRegion()!=null) {
            // addQueryParameter appends rather than replaces, so a URL that already has region
            // ends up with both values; the URL is turned into a String and parsed again by
            // Request.Builder.url.
            Request.Builder requestBuilder = request.newBuilder().url(request.url().newBuilder()
                    .addQueryParameter("region", MapmyIndiaAccountManager.getInstance().getRegion()).toString().toString());
            request = requestBuilder.build();
        }

        // The rewritten request goes to the next interceptor, which in the shared clients is
        // ServiceBaseInterceptor.
        return chain.proceed(request);
    }

}
