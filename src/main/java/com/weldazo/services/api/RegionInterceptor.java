package com.weldazo.services.api;

import com.weldazo.services.account.MapmyIndiaAccountManager;

import i.c0;
import i.e0;
import i.w;

import java.io.IOException;

/**
 * Both shared clients in MapmyIndiaService add this, so requests from either carry the region when
 * one is set.
 */
public class RegionInterceptor implements w {
    @Override
    public e0 intercept(w.a chain) throws IOException {

        c0 request = chain.f();

        /* Add the region as a query parameter when one is set */
        if(MapmyIndiaAccountManager.getInstance().getRegion()!=null) {
            // The region is read twice; the value appended comes from the second read.
            c0.a requestBuilder = request.f().b(request.h().j()
                    .a("region", MapmyIndiaAccountManager.getInstance().getRegion()).toString().toString());
            request = requestBuilder.a();
        }

        return chain.a(request);
    }

}
