// Stand-in for the map SDK's Marker (the SDK itself is not available).
package com.weldazo.layers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.weldazo.MapView;
import com.weldazo.util.GeoPoint;

/**
 * An icon at a map position; without an icon it is drawn as a plain dot. A tap on it goes to its
 * OnMarkerClickListener, or else toggles its info window.
 */
public class Marker extends InfoWindowOverlay {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker, MapView mapView);
    }

    /** Radius of the plain dot drawn when there is no icon, in dp. */
    static final int DOT_RADIUS_DP = 6;

    protected final MapView mapView;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GeoPoint position;
    private Drawable icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private float rotation;
    private float alpha = 1f;
    private String title;
    private String description;
    private Object relatedObject;
    private OnMarkerClickListener onMarkerClickListener;

    public Marker(MapView mapView) {
        super(mapView.getContext());
        this.mapView = mapView;
        dotPaint.setColor(Color.RED);
    }

    public GeoPoint getPosition() {
        return position;
    }

    public void setPosition(GeoPoint position) {
        this.position = position;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /** Which point of the icon sits on the position: (0,0) its top left, (1,1) its bottom right. */
    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    /** Degrees clockwise, about the anchor. */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /** 0 transparent to 1 opaque. */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getRelatedObject() {
        return relatedObject;
    }

    public void setRelatedObject(Object relatedObject) {
        this.relatedObject = relatedObject;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    /** The icon's rectangle on screen (before rotation), or null without a position. */
    Rect getScreenRect(MapView map) {
        if (position == null) return null;
        Point p = map.getProjection().toPixels(position, null);
        int width, height;
        if (icon != null && icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
            width = icon.getIntrinsicWidth();
            height = icon.getIntrinsicHeight();
        } else {
            width = height = 2 * Math.round(DOT_RADIUS_DP * density);
        }
        int left = Math.round(p.x - anchorU * width);
        int top = Math.round(p.y - anchorV * height);
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    protected void draw(Canvas canvas, MapView map, boolean shadow) {
        Rect rect = getScreenRect(map);
        if (rect == null) return;
        Point p = map.getProjection().toPixels(position, null);
        canvas.save();
        canvas.rotate(rotation, p.x, p.y);
        int alphaValue = Math.round(alpha * 255);
        if (icon != null) {
            icon.setBounds(rect);
            icon.setAlpha(alphaValue);
            icon.draw(canvas);
        } else {
            dotPaint.setAlpha(alphaValue);
            canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), rect.width() / 2f, dotPaint);
        }
        canvas.restore();
        if (isInfoWindowOpen()) {
            infoWindow.draw(canvas, p.x, rect.top);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e, MapView map) {
        Rect rect = getScreenRect(map);
        if (rect == null || !rect.contains((int) e.getX(), (int) e.getY())) return false;
        if (onMarkerClickListener != null) {
            return onMarkerClickListener.onMarkerClick(this, map);
        }
        if (isInfoWindowOpen()) {
            closeInfoWindow();
        } else {
            showInfoWindow();
        }
        return true;
    }
}
