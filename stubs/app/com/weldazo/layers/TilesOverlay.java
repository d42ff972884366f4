// Stand-in for the map SDK's TilesOverlay (the SDK itself is not available). It loads no tiles:
// it only fills the map with a plain background, beneath all other overlays.
package com.weldazo.layers;

import android.content.Context;
import android.graphics.Canvas;

import com.weldazo.MapView;

public class TilesOverlay extends BaseOverlay {

    static final int BACKGROUND_COLOR = 0xFFF2EFE9;

    public TilesOverlay(Context ctx) {
        super(ctx);
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
        canvas.drawColor(BACKGROUND_COLOR);
    }
}
