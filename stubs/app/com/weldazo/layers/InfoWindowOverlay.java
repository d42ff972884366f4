// Stand-in for the map SDK's InfoWindowOverlay (the SDK itself is not available).
package com.weldazo.layers;

import android.content.Context;

/**
 * An overlay that can show an info window. One window may be shared by several overlays; it is
 * open for at most one of them at a time.
 */
public abstract class InfoWindowOverlay extends BaseOverlay {

    protected BasicInfoWindow infoWindow;

    public InfoWindowOverlay(Context ctx) {
        super(ctx);
    }

    /** A null window means this overlay shows none. */
    public void setInfoWindow(BasicInfoWindow infoWindow) {
        closeInfoWindow();
        this.infoWindow = infoWindow;
    }

    public void showInfoWindow() {
        if (infoWindow != null) {
            infoWindow.open(this);
        }
    }

    public void closeInfoWindow() {
        if (isInfoWindowOpen()) {
            infoWindow.close();
        }
    }

    public boolean isInfoWindowOpen() {
        return infoWindow != null && infoWindow.isOpen() && infoWindow.getItem() == this;
    }
}
