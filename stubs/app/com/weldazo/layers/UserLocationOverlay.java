// Stand-in for the map SDK's UserLocationOverlay (the SDK itself is not available).
package com.weldazo.layers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

import com.weldazo.MapView;
import com.weldazo.layers.location.GpsLocationProvider;
import com.weldazo.layers.location.IMyLocationConsumer;
import com.weldazo.layers.location.IMyLocationProvider;
import com.weldazo.util.GeoPoint;

/**
 * The device's own position, from a GpsLocationProvider once enabled (or as set), drawn as a dot
 * inside its accuracy circle. Nothing is drawn while the position is unknown.
 */
public class UserLocationOverlay extends BaseOverlay implements IMyLocationConsumer {

    /** Radius of the position dot, in dp. */
    static final int DOT_RADIUS_DP = 7;

    private final MapView mapView;
    private final IMyLocationProvider provider;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint accuracyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean myLocationEnabled;
    private Location location;

    public UserLocationOverlay(MapView mapView) {
        super(mapView.getContext());
        this.mapView = mapView;
        provider = new GpsLocationProvider(mapView.getContext());
        dotPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        accuracyPaint.setColor(Color.argb(0x40, 0x21, 0x96, 0xF3));
    }

    /** Starts location updates; false when no provider is enabled or location is not permitted. */
    public boolean enableMyLocation() {
        boolean started;
        try {
            started = provider.startLocationProvider(this);
        } catch (SecurityException e) {
            started = false;
        }
        myLocationEnabled = true;
        location = provider.getLastKnownLocation();
        return started;
    }

    private void disableMyLocation() {
        myLocationEnabled = false;
        provider.stopLocationProvider();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Shows this location until the provider reports another. */
    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public void onLocationChanged(Location location, IMyLocationProvider source) {
        this.location = location;
        mapView.postInvalidate();
    }

    @Override
    public void onDetach(MapView mapView) {
        disableMyLocation();
    }

    @Override
    protected void draw(Canvas canvas, MapView map, boolean shadow) {
        if (location == null) return;
        GeoPoint position = new GeoPoint(location.getLatitude(), location.getLongitude());
        Point p = map.getProjection().toPixels(position, null);
        float accuracy = map.getProjection().metersToPixels(location.getAccuracy(), position.getLatitude());
        canvas.drawCircle(p.x, p.y, accuracy, accuracyPaint);
        canvas.drawCircle(p.x, p.y, DOT_RADIUS_DP * density, dotPaint);
    }
}
