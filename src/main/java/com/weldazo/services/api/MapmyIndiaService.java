package com.weldazo.services.api;

import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.api.auth.MapmyIndiaAuthentication;
import com.weldazo.services.api.auth.model.AtlasAuthToken;

import i.c0;
import i.e0;
import i.e_2;
import i.g_2;
import i.l0.a;
import i.w;
import i.z;

import java.io.IOException;

import l.b;
import l.d_2;
import l.m_2;
import l.n_2;

/**
 * A helper class to formulate various calls to Mapmyindia APIs. The class contains methods
 * to get response from these calls, either with {@code enqueueCall} or {@code executeCall(synchronously)}.
 *
 * @param <T> type of the response object expected from the API call
 * @param <S> type of the service interface used for making the call
 */
public abstract class MapmyIndiaService<T, S> {

    protected static final int MAX_URL_SIZE = 8192;

    /**
     * Static, so one client serves every instance and subclass. The first instance to build it
     * fixes whether body logging is on for all later calls.
     */
    protected static z okHttpClient;

    protected static z atlasOkHttpClient;

    private final Class<S> serviceType;

    private boolean enableDebug = false;

    private b<T> call;

    private S service;

    private n_2 retrofit;

    private e_2.a callFactory;

    public MapmyIndiaService(Class<S> serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Base URL of the API endpoint
     */
    protected abstract String baseUrl();

    protected abstract b<T> initializeCall();

    public void cancelCall() {
        getCall().cancel();
    }

    public b<T> cloneCall() {
        return getCall().clone();
    }

    public void enableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
    }

    public void enqueueCall(d_2<T> callback) {
        getCall().a(callback);
    }

    public m_2<T> executeCall() throws IOException {
        return getCall().i();
    }

    /**
     * Built once and then shared; later changes to enableDebug do not rebuild it.
     */
    protected synchronized z getAtlasOkHttpClient() {
        if (atlasOkHttpClient == null) {
            z.b builder = new z.b();
            if (isEnableDebug()) {
                a httpLoggingInterceptor = new a();
                httpLoggingInterceptor.a(a.a_2.BODY);
                builder.a(httpLoggingInterceptor);
            }
            //Add the interceptor to the client builder.
            OAuthInterceptor interceptor = new OAuthInterceptor();
            builder.a(interceptor);
            builder.a(new RegionInterceptor());

            // The same three pins appear in getOkHttpClient, so the two lists must be changed
            // together.
            g_2 certificatePinner = new g_2.a()
                    .a("*.mapmyindia.com", "sha256/2ilF2cqMoixaSpl4Zh3+3djhl5oFm00SC07clvOd/Ng=")
                    .a("*.mapmyindia.com", "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=")
                    .a("*.mapmyindia.com", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                    .a();
            builder.a(certificatePinner);

            atlasOkHttpClient = builder.a();

            // The interceptor locks on this client during a token refresh, so it must be set
            // before any request goes out through it.
            interceptor.setHttpClient(atlasOkHttpClient);
        }
        return atlasOkHttpClient;
    }

    /**
     * Created lazily, once per instance. Cancel, clone, enqueue, execute and isExecuted all act on
     * this same call, so cancelCall on a fresh instance first builds the call.
     */
    protected b<T> getCall() {
        if (call == null) {
            call = initializeCall();
        }
        return call;
    }

    public e_2.a getCallFactory() {
        return callFactory;
    }

    protected e.e.c.g_2 getGsonBuilder() {
        return new e.e.c.g_2();
    }

    protected synchronized z getOkHttpClient() {
        if (okHttpClient == null) {
            g_2 certificatePinner = new g_2.a()
                    .a("*.mapmyindia.com", "sha256/2ilF2cqMoixaSpl4Zh3+3djhl5oFm00SC07clvOd/Ng=")
                    .a("*.mapmyindia.com", "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=")
                    .a("*.mapmyindia.com", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                    .a();
            z.b builder = new z.b();
            builder.a(certificatePinner);
            if (isEnableDebug()) {
                a httpLoggingInterceptor = new a();
                httpLoggingInterceptor.a(a.a_2.BODY);
                builder.a(httpLoggingInterceptor);
            }
            builder.a(new RegionInterceptor());
            okHttpClient = builder.a();
        }
        return okHttpClient;
    }

    public n_2 getRetrofit() {
        return retrofit;
    }

    /**
     * The service is cached after the first call, so isAtlasCall and the call factory only count
     * on that first call. A later call with a different flag still returns the first service.
     */
    protected S getService(boolean isAtlasCall) {
        if (service != null) {
            return service;
        }

        n_2.b builder = new n_2.b()
                .a(baseUrl())
                .a(l.q.a.a.a(getGsonBuilder().a()));

        if (getCallFactory() != null) {
            builder.a(getCallFactory());
        } else {
            builder.a(isAtlasCall ? getAtlasOkHttpClient() : getOkHttpClient());
        }

        retrofit = builder.a();
        service = retrofit.a(serviceType);
        return service;
    }

    public boolean isEnableDebug() {
        return enableDebug;
    }

    public boolean isExecuted() {
        return getCall().l();
    }

    /**
     * Has an effect only if set before the first getService call.
     */
    public void setCallFactory(e_2.a callFactory) {
        this.callFactory = callFactory;
    }

    /**
     * On a 401 or 400 response this interceptor fetches a new access token
     * and, if that succeeds, repeats the request once with the new token.
     */
    private class OAuthInterceptor implements w {

        private z httpClient;

        OAuthInterceptor() {

        }

        private void setAuthHeader(c0.a requestBuilder, String token) {
            // A null token is formatted as the text "bearer null".
            requestBuilder.b("Authorization", String.format("bearer %s", token));
        }

        @Override
        public e0 intercept(w.a chain) throws IOException {

            c0.a builder = chain.f().f();

            /* Request customization: add request headers */
            builder.b("Accept", "application/json");
            setAuthHeader(builder, MapmyIndiaAccountManager.getInstance().getAccessToken());
            e0 response = chain.a(builder.a());
            if (response.f() == 401 || response.f() == 400) {
                // Concurrent failing requests refresh one at a time. Each still fetches its own
                // new token, even if another thread has just done so.
                synchronized (httpClient) {

                    /*
                    *  Generate new Access Token
                     */
                    MapmyIndiaAuthentication mapmyIndiaAuth = MapmyIndiaAuthentication.builder().build();
                    m_2<AtlasAuthToken> authResponse = mapmyIndiaAuth.executeCall();

                    // The token is stored whenever a body came back, before the status code is
                    // checked.
                    if (authResponse != null)
                        if (authResponse.a() != null)
                            // Save token of this request for future
                            MapmyIndiaAccountManager.getInstance().setAccessToken(authResponse.a().accessToken);

                    // When the token request fails, the original 400 or 401 response is returned
                    // as it is, without a retry.
                    if (authResponse.b() != 200) {
                        return response;
                    }

                    // The retried response is returned whatever its status, so a request is
                    // repeated at most once. The first response is closed because it is discarded.
                    if (MapmyIndiaAccountManager.getInstance().getAccessToken() != null) {
                        response.close();
                        setAuthHeader(builder, MapmyIndiaAccountManager.getInstance().getAccessToken());
                        return chain.a(builder.a());
                    }
                }
            }

            return response;
        }

        protected void setHttpClient(z httpClient) {
            this.httpClient = httpClient;
        }
    }

}
