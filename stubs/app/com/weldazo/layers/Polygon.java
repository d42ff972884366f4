// Stand-in for the map SDK's Polygon (the SDK itself is not available).
package com.weldazo.layers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.weldazo.MapView;
import com.weldazo.util.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A closed outline through its points, filled.
 */
public class Polygon extends BaseOverlay {

    private final ArrayList<GeoPoint> points = new ArrayList<>();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Polygon(Context ctx) {
        super(ctx);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.TRANSPARENT);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(2 * density);
    }

    public void setPoints(List<GeoPoint> newPoints) {
        points.clear();
        points.addAll(newPoints);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
    }

    /** Outline width in pixels. */
    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (points.size() < 2) return;
        Path path = pathThrough(points, mapView);
        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
    }
}
