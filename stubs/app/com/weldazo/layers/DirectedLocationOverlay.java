// Stand-in for the map SDK's DirectedLocationOverlay (the SDK itself is not available).
package com.weldazo.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.weldazo.MapView;
import com.weldazo.util.GeoPoint;

/**
 * A location drawn as its bitmap (or a dot) centred on it, inside a circle of the accuracy radius.
 */
public class DirectedLocationOverlay extends BaseOverlay {

    /** Radius of the dot drawn when there is no bitmap, in dp. */
    static final int DOT_RADIUS_DP = 7;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint accuracyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint accuracyStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GeoPoint location;
    private int accuracy;
    private Bitmap marker;

    public DirectedLocationOverlay(Context ctx) {
        super(ctx);
        dotPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        accuracyPaint.setColor(Color.argb(0x30, 0x21, 0x96, 0xF3));
        accuracyStrokePaint.setStyle(Paint.Style.STROKE);
        accuracyStrokePaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        accuracyStrokePaint.setStrokeWidth(density);
    }

    public void setLocation(GeoPoint location) {
        this.location = location;
    }

    /** Radius of the circle in metres; 0 draws none. */
    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setMarker(Bitmap marker) {
        this.marker = marker;
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (location == null) return;
        Point p = mapView.getProjection().toPixels(location, null);
        if (accuracy > 0) {
            float radius = mapView.getProjection().metersToPixels(accuracy, location.getLatitude());
            canvas.drawCircle(p.x, p.y, radius, accuracyPaint);
            canvas.drawCircle(p.x, p.y, radius, accuracyStrokePaint);
        }
        if (marker != null) {
            canvas.drawBitmap(marker, p.x - marker.getWidth() / 2f, p.y - marker.getHeight() / 2f, null);
        } else {
            canvas.drawCircle(p.x, p.y, DOT_RADIUS_DP * density, dotPaint);
        }
    }
}
