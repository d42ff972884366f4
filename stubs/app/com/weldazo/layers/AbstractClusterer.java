// Stand-in for the map SDK's AbstractClusterer (the SDK itself is not available).
package com.weldazo.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.weldazo.MapView;

import java.util.ArrayList;

/**
 * An overlay holding markers that are drawn in groups. On every draw the subclass groups the
 * markers (clusterer), gives each group its marker (renderer), and those markers are drawn and
 * offered taps.
 */
public abstract class AbstractClusterer extends BaseOverlay {

    /** Diameter of the round cluster icon, in dp. */
    static final int CLUSTER_ICON_DP = 40;

    protected ArrayList<Marker> markerItems = new ArrayList<>();
    protected Bitmap clusterIcon;
    protected ArrayList<Cluster> clusters = new ArrayList<>();

    public AbstractClusterer(Context ctx) {
        super(ctx);
        setColor(Color.BLUE);
    }

    public abstract ArrayList<Cluster> clusterer(MapView mapView);

    public abstract Marker buildClusterMarker(Cluster cluster, MapView mapView);

    public abstract void renderer(ArrayList<Cluster> clusters, Canvas canvas, MapView mapView);

    public void add(Marker marker) {
        markerItems.add(marker);
    }

    public void clearMarker() {
        markerItems.clear();
    }

    /** The live list of markers, not a copy. */
    public ArrayList<Marker> getItems() {
        return markerItems;
    }

    /** Makes the cluster icon a filled circle of this colour. */
    public void setColor(int color) {
        int size = Math.round(CLUSTER_ICON_DP * density);
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        new Canvas(icon).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        clusterIcon = icon;
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
        clusters = clusterer(mapView);
        renderer(clusters, canvas, mapView);
        for (Cluster cluster : clusters) {
            if (cluster.getMarker() != null) {
                cluster.getMarker().draw(canvas, mapView, shadow);
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
        // the clusters drawn last are on top, so they are asked first
        for (int i = clusters.size() - 1; i >= 0; i--) {
            Marker marker = clusters.get(i).getMarker();
            if (marker != null && marker.onSingleTapConfirmed(e, mapView)) {
                return true;
            }
        }
        return false;
    }
}
