/*
 * Base class for a single Retrofit request to the map services, where a subclass supplies baseUrl
 * and initializeCall. Each instance builds and caches its service, its Retrofit object and its
 * call on first use. getService picks a caller-set Call.Factory or one of two static OkHttpClients
 * shared by all instances and subclasses. Both shared clients pin *.mapmyindia.com certificates,
 * append the region parameter and redirect every request to the server named by a system property.
 * The atlas client also adds OAuthInterceptor, which sends a bearer token and, after a 400 or 401,
 * refreshes the token and repeats the request once. enableDebug and setCallFactory work only if
 * called before the first getService or the first client build.
 */
package com.weldazo.services.api;

import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.api.auth.MapmyIndiaAuthentication;
import com.weldazo.services.api.auth.model.AtlasAuthToken;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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
     * The setting that points every map-services request at one server: a Java system property
     * holding that server's base URL.
     */
    public static final String BASE_URL_SETTING = "mapservices.base.url";

    /**
     * The stand-in map-services server of stubs/server (MapServicesStandIn in StandInServer).
     */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/mapservices/";

    /**
     * Built once, by whichever instance first calls getOkHttpClient, and never rebuilt, so that
     * instance's enableDebug decides logging for every later user.
     */
    protected static OkHttpClient okHttpClient;

    /**
     * Like okHttpClient, but built by getAtlasOkHttpClient and also carrying OAuthInterceptor.
     */
    protected static OkHttpClient atlasOkHttpClient;

    /**
     * Interface handed to retrofit.create in getService.
     */
    private final Class<S> serviceType;

    /**
     * Read only while a shared client is first being built; changing it afterwards does not affect
     * a client that already exists.
     */
    private boolean enableDebug = false;

    /**
     * Created once by getCall. Cancel, enqueue, execute and isExecuted all act on this one object,
     * and a Retrofit call runs only once, so cloneCall is the way to repeat the request.
     */
    private retrofit2.Call<T> call;

    /**
     * Cached by the first getService, so later calls ignore their isAtlasCall argument.
     */
    private S service;

    /**
     * Null until getService has run once.
     */
    private Retrofit retrofit;

    /**
     * When set before the first getService, it replaces both shared clients, and their pinning and
     * interceptors do not apply.
     */
    private Call.Factory callFactory;

    public MapmyIndiaService(Class<S> serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Base URL of the API endpoint
     */
    protected abstract String baseUrl();

    /**
     * Called at most once per instance, from getCall, the first time the call is needed.
     */
    protected abstract retrofit2.Call<T> initializeCall();

    /**
     * Creates the call first if it does not exist yet, then cancels it.
     */
    public void cancelCall() {
        getCall().cancel();
    }

    /**
     * Returns a new call for the same request that can run even after the cached one has run; the
     * cached call is left as it is.
     */
    public retrofit2.Call<T> cloneCall() {
        return getCall().clone();
    }

    public void enableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
    }

    public void enqueueCall(Callback<T> callback) {
        getCall().enqueue(callback);
    }

    public retrofit2.Response<T> executeCall() throws IOException {
        return getCall().execute();
    }

    /**
     * The method lock is per instance, while the inner class lock is what guards the static field
     * across instances. Interceptors run in the order added: logging when on, then OAuth, region
     * and base. The logger therefore sees each request before the Accept and Authorization headers
     * are added.
     */
    protected synchronized OkHttpClient getAtlasOkHttpClient() {
        synchronized (MapmyIndiaService.class) {
            if (atlasOkHttpClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                if (isEnableDebug()) {
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    builder.addInterceptor(httpLoggingInterceptor);
                }
                //Add the interceptor to the client builder.
                OAuthInterceptor interceptor = new OAuthInterceptor();
                builder.addInterceptor(interceptor);
                builder.addInterceptor(new RegionInterceptor());
                builder.addInterceptor(new ServiceBaseInterceptor());

                // Pins are checked against the host actually connected to, which is the one
                // ServiceBaseInterceptor wrote into the URL. A plain http URL, or a host outside
                // *.mapmyindia.com, gets no pin check.
                CertificatePinner certificatePinner = new CertificatePinner.Builder()
                        .add("*.mapmyindia.com", "sha256/2ilF2cqMoixaSpl4Zh3+3djhl5oFm00SC07clvOd/Ng=")
                        .add("*.mapmyindia.com", "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=")
                        .add("*.mapmyindia.com", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                        .build();
                builder.certificatePinner(certificatePinner);

                OkHttpClient client = builder.build();

                // Has to be set before the client is handed out, because
                // OAuthInterceptor.intercept synchronizes on this object.
                interceptor.setHttpClient(client);
                atlasOkHttpClient = client;
            }
            return atlasOkHttpClient;
        }
    }

    /**
     * Not synchronized; the call is created on first use, by whichever method asks for it first.
     */
    protected retrofit2.Call<T> getCall() {
        if (call == null) {
            call = initializeCall();
        }
        return call;
    }

    public Call.Factory getCallFactory() {
        return callFactory;
    }

    protected com.google.gson.GsonBuilder getGsonBuilder() {
        return new com.google.gson.GsonBuilder();
    }

    /**
     * Same pins and region and base interceptors as the atlas client, but without
     * OAuthInterceptor, so requests built here get no Authorization header from this class.
     */
    protected synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add("*.mapmyindia.com", "sha256/2ilF2cqMoixaSpl4Zh3+3djhl5oFm00SC07clvOd/Ng=")
                    .add("*.mapmyindia.com", "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=")
                    .add("*.mapmyindia.com", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                    .build();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.certificatePinner(certificatePinner);
            if (isEnableDebug()) {
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(httpLoggingInterceptor);
            }
            builder.addInterceptor(new RegionInterceptor());
            builder.addInterceptor(new ServiceBaseInterceptor());
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * A set Call.Factory takes precedence over both shared clients; otherwise isAtlasCall picks
     * the client with token handling.
     */
    protected S getService(boolean isAtlasCall) {
        if (service != null) {
            return service;
        }

        // baseUrl() is used by Retrofit to resolve the service paths; when a shared client is
        // used, ServiceBaseInterceptor then replaces its scheme, host and port.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create(getGsonBuilder().create()));

        if (getCallFactory() != null) {
            builder.callFactory(getCallFactory());
        } else {
            builder.client(isAtlasCall ? getAtlasOkHttpClient() : getOkHttpClient());
        }

        retrofit = builder.build();
        service = retrofit.create(serviceType);
        return service;
    }

    public boolean isEnableDebug() {
        return enableDebug;
    }

    /**
     * Also creates the call if needed, so on a new instance it returns false rather than failing.
     */
    public boolean isExecuted() {
        return getCall().isExecuted();
    }

    /**
     * Takes effect only if called before the first getService on this instance.
     */
    public void setCallFactory(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    /**
     * Sends each request to the server named by the BASE_URL_SETTING property (read per request,
     * DEFAULT_BASE_URL when unset): the scheme, host and port become that server's, and the
     * request's path is put under the server's path, e.g.
     * https://atlas.mapmyindia.com/api/places/search/json?query=a becomes
     * http://127.0.0.1:8089/mapservices/api/places/search/json?query=a.
     */
    private static class ServiceBaseInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // HttpUrl.get throws IllegalArgumentException if the property holds a malformed URL,
            // and the request fails with it.
            HttpUrl base = HttpUrl.get(System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL));
            // Makes exactly one slash join the two paths. OkHttp's encodedPath always starts with
            // '/', which substring(1) drops, so base path /ms and request path /api/x become
            // /ms/api/x.
            String basePath = base.encodedPath().endsWith("/") ? base.encodedPath() : base.encodedPath() + "/";
            HttpUrl url = request.url().newBuilder()
                    .scheme(base.scheme())
                    .host(base.host())
                    .port(base.port())
                    .encodedPath(basePath + request.url().encodedPath().substring(1))
                    .build();
            // Only the URL is changed; method, headers and body are carried over.
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    /**
     * On a 401 or 400 response this interceptor fetches a new access token
     * and, if that succeeds, repeats the request once with the new token.
     */
    private class OAuthInterceptor implements Interceptor {

        /**
         * Used only as the lock for token refresh, so parallel 400 or 401 responses refresh one at
         * a time.
         */
        private OkHttpClient httpClient;

        OAuthInterceptor() {

        }

        /**
         * header replaces any Authorization value set earlier, e.g. token abc gives Authorization:
         * bearer abc; a null token is sent as the text bearer null.
         */
        private void setAuthHeader(Request.Builder requestBuilder, String token) {
            requestBuilder.header("Authorization", String.format("bearer %s", token));
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            // This builder is kept so the retry reuses the same request and headers, with only
            // Authorization replaced.
            Request.Builder builder = chain.request().newBuilder();

            /* Request customization: add request headers */
            builder.header("Accept", "application/json");
            setAuthHeader(builder, MapmyIndiaAccountManager.getInstance().getAccessToken());
            Response response = chain.proceed(builder.build());
            // Both 400 and 401 trigger a refresh; every other status, success or failure, goes
            // back unchanged.
            if (response.code() == 401 || response.code() == 400) {
                synchronized (httpClient) {

                    /*
                    *  Generate new Access Token
                     */
                    MapmyIndiaAuthentication mapmyIndiaAuth = MapmyIndiaAuthentication.builder().build();
                    retrofit2.Response<AtlasAuthToken> authResponse;
                    try {
                        // On a network failure the first response is closed before the exception
                        // is rethrown, which releases its connection.
                        authResponse = mapmyIndiaAuth.executeCall();
                    } catch (IOException e) {
                        response.close();
                        throw e;
                    }

                    // The stored token is replaced only when the auth reply has a body; otherwise
                    // the previous token stays.
                    if (authResponse != null)
                        if (authResponse.body() != null)
                            // Save token of this request for future
                            MapmyIndiaAccountManager.getInstance().setAccessToken(authResponse.body().accessToken);

                    // A non-200 auth reply returns the original 400 or 401 response, still open,
                    // to the caller.
                    if (authResponse.code() != 200) {
                        return response;
                    }

                    // Retries exactly once: the second proceed goes only through the interceptors
                    // after this one, so its result is returned even if it is another 400 or 401.
                    if (MapmyIndiaAccountManager.getInstance().getAccessToken() != null) {
                        response.close();
                        setAuthHeader(builder, MapmyIndiaAccountManager.getInstance().getAccessToken());
                        return chain.proceed(builder.build());
                    }
                }
            }

            return response;
        }

        protected void setHttpClient(OkHttpClient httpClient) {
            this.httpClient = httpClient;
        }
    }

}
