package com.weldazo.fleet.listeners;

public interface RefreshTokenListener {
    /**
     * Called after a refreshed token has been received.
     * @param baseAPIListener : listener of the request that needed the refreshed token.
     */
    void OnRefreshTokenSuccess(BaseAPIListener baseAPIListener);

    /**
     * To log the user out of the app.
     * @param baseAPIListener
     */
    void onLogOut(BaseAPIListener baseAPIListener);
    /**
     * Refresh failed on the network; the original request's listener is passed along so it can be
     * told.
     */
    void onRefreshTokenNetworkFailure(BaseAPIListener baseAPIListener);
}
