package com.weldazo.services.account;

/**
 * Holds the keys and the Atlas access token that every map-services call reads. The application
 * hands it the keys once at start-up; the access token is filled in by MapmyIndiaService when the
 * sign-in service gives one.
 */
public class MapmyIndiaAccountManager {

    private static MapmyIndiaAccountManager instance;

    private volatile String restAPIKey;
    private volatile String mapSDKKey;
    private volatile String atlasGrantType;
    private volatile String atlasClientId;
    private volatile String atlasClientSecret;
    private volatile String accessToken;
    /**
     * Null unless set, and no caller sets it, so RegionInterceptor adds no region.
     */
    private volatile String region;

    private MapmyIndiaAccountManager() {
    }

    public static synchronized MapmyIndiaAccountManager getInstance() {
        if (instance == null) {
            instance = new MapmyIndiaAccountManager();
        }
        return instance;
    }

    public String getRestAPIKey() {
        return restAPIKey;
    }

    public void setRestAPIKey(String restAPIKey) {
        this.restAPIKey = restAPIKey;
    }

    public void setMapSDKKey(String mapSDKKey) {
        this.mapSDKKey = mapSDKKey;
    }

    public String getAtlasGrantType() {
        return atlasGrantType;
    }

    public void setAtlasGrantType(String atlasGrantType) {
        this.atlasGrantType = atlasGrantType;
    }

    public String getAtlasClientId() {
        return atlasClientId;
    }

    public void setAtlasClientId(String atlasClientId) {
        this.atlasClientId = atlasClientId;
    }

    public String getAtlasClientSecret() {
        return atlasClientSecret;
    }

    public void setAtlasClientSecret(String atlasClientSecret) {
        this.atlasClientSecret = atlasClientSecret;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRegion() {
        return region;
    }
}
