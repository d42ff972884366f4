/*
 * Groups markers into clusters by ground distance and builds a numbered icon marker for each
 * multi-marker cluster. The clusterer call converts the pixel radius into metres for the current
 * view, then takes markers from a working copy in list order. Each one seeds a cluster that
 * absorbs every remaining marker close enough to it. The renderer call then assigns each cluster
 * its display marker.
 */
package com.weldazo.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;

import com.weldazo.MapView;

import java.util.ArrayList;
import java.util.Iterator;

public class MarkerClusterer extends AbstractClusterer {

    public float mAnchorU = 0.5f;
    public float mAnchorV = 0.5f;
    public float mTextAnchorU = 0.5f;
    public float mTextAnchorV = 0.5f;
    
    protected int maxClusteringZoomLevel = 17;
    protected int radius = 100;
    protected double clusterDistance;
    protected Paint textPaint;

    private ArrayList<Marker> markers;
    private Context context;

    public MarkerClusterer(Context ctx) {
        super(ctx);
        context = ctx;
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(15);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }

    /**
     * Grouping is greedy and measured from the seed marker only, not from a running cluster
     * centre, so results depend on marker order.
     */
    private Cluster createCluster(Marker marker, MapView mapView) {
        Cluster cluster = new Cluster(marker.getPosition());
        cluster.add(marker);
        // Removing the seed here guarantees each call shrinks the working list, which lets the
        // loop in the clusterer end.
        markers.remove(marker);
        // Beyond the maximum clustering zoom each marker becomes its own single-member cluster.
        if (mapView.getZoomLevel() > maxClusteringZoomLevel) return cluster;
        // gather the remaining markers lying within the cluster distance
        for (Iterator<Marker> it = markers.iterator(); it.hasNext(); ) {
            Marker m = it.next();
            double distance = marker.getPosition().distanceTo(m.getPosition());
            if (distance <= clusterDistance) {
                cluster.add(m);
                it.remove();
            }
        }
        return cluster;
    }

    @Override
    public Marker buildClusterMarker(Cluster cluster, MapView map) {
    	Marker marker = new Marker(map);
    	marker.setPosition(cluster.getPosition());
        marker.setInfoWindow(null);
    	marker.setAnchor(mAnchorU, mAnchorV);
        Bitmap bitmap = Bitmap.createBitmap(clusterIcon.getWidth(), clusterIcon.getHeight(), clusterIcon.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(clusterIcon, 0, 0, null);
        String text = "" + cluster.getSize();
        // Ascent is negative, so the sum is minus the text height; subtracting half of it lowers
        // the baseline to centre the text vertically, e.g. ascent -14, descent 4 gives offset -10
        // and moves it down 5 px.
        int offset = (int) (textPaint.descent() + textPaint.ascent());
        // draw text at the text anchor position
        float textX = mTextAnchorU * (float)bitmap.getWidth();
        float textY = mTextAnchorV * (float)bitmap.getHeight() - offset/2;
        canvas.drawText(text, textX, textY, textPaint);
        BitmapDrawable icon = new BitmapDrawable(map.getContext().getResources(), bitmap);
        marker.setIcon(icon);
        return marker;
    }

    @Override
    public ArrayList<Cluster> clusterer(MapView mapView) {
        ArrayList<Cluster> clusters = new ArrayList<>();
        updateRadius(mapView);
        // Works on a copy so that removals during grouping leave the full item list intact.
        markers = new ArrayList<>(markerItems);
        while (!markers.isEmpty()) {
            Cluster cluster = createCluster(markers.get(0), mapView);
            clusters.add(cluster);
        }
        return clusters;
    }

    public android.graphics.Paint getTextPaint() {
        return textPaint;
    }

    @Override
    public void renderer(ArrayList<Cluster> clusters, Canvas canvas, MapView map) {
        for (Cluster cluster : clusters) {
            // A lone marker is shown as itself rather than as a numbered icon.
            if (cluster.getSize() == 1) {
                cluster.setMarker(cluster.getItem(0));
            } else {
                cluster.setMarker(buildClusterMarker(cluster, map));
            }
        }
    }


    public void setMaxClusteringZoomLevel(int zoom) {
        maxClusteringZoomLevel = zoom;
    }

    public void setRadius(int px) {
        radius = px;
    }

    public void setTextSize(int size) {
        int pxSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(pxSize);
    }

    private void updateRadius(MapView mapView){
        Rect r1 = mapView.getIntrinsicScreenRect(null);
        int w = r1.right - r1.left;
        int h = r1.bottom - r1.top;
        // Metres per screen pixel along the diagonal: a 600 by 800 px view spans 1000 px, so a
        // 1000 m diagonal gives 1 m per px and a 100 px radius becomes 100 m.
        double mapPixSize = mapView.getBoundingBox().getDiagonalLengthInMeters() / Math.sqrt(h*h+w*w);
        clusterDistance = radius * mapPixSize;
    }
}
