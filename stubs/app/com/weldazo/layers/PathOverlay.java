// Stand-in for the map SDK's PathOverlay (the SDK itself is not available).
package com.weldazo.layers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.weldazo.MapView;
import com.weldazo.util.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through its points, in order.
 */
public class PathOverlay extends BaseOverlay {

    private final ArrayList<GeoPoint> points = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Whether the last draw put any part of the line on the map. */
    private boolean visible;

    public PathOverlay(Context ctx) {
        super(ctx);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(2 * density);
    }

    public void setPoints(List<GeoPoint> newPoints) {
        points.clear();
        points.addAll(newPoints);
    }

    public void addPoint(GeoPoint point) {
        points.add(point);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /** Line width in pixels. */
    public void setWidth(float width) {
        paint.setStrokeWidth(width);
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
        visible = false;
        if (points.size() < 2) return;
        Path path = pathThrough(points, mapView);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        float halfWidth = paint.getStrokeWidth() / 2;
        bounds.inset(-halfWidth, -halfWidth);
        visible = RectF.intersects(bounds, new RectF(0, 0, mapView.getWidth(), mapView.getHeight()));
        canvas.drawPath(path, paint);
    }
}
