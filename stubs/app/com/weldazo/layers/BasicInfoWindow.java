// Stand-in for the map SDK's BasicInfoWindow (the SDK itself is not available).
package com.weldazo.layers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldazo.MapView;

import java.util.ArrayList;

/**
 * A bubble made from a layout, drawn by its marker just above the marker's icon, with a small tip
 * pointing down at it. When opened for a Marker, the first TextView of the layout (in layout order)
 * shows the marker's title and the second its description.
 */
public class BasicInfoWindow {

    /** Height and half width of the tip under the bubble, in dp. */
    static final int TIP_DP = 8;

    protected final View view;
    protected final MapView mapView;
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Object item;
    private boolean open;

    public BasicInfoWindow(int layoutResId, MapView mapView) {
        this.mapView = mapView;
        view = LayoutInflater.from(mapView.getContext()).inflate(layoutResId, null);
        tipPaint.setColor(Color.WHITE);
    }

    /** Opens the window for item, closing it first if it was open for another one. */
    public void open(Object item) {
        if (open && this.item != item) {
            close();
        }
        this.item = item;
        open = true;
        onOpen(item);
        mapView.invalidate();
    }

    public void close() {
        if (!open) return;
        open = false;
        onClose();
        item = null;
        mapView.invalidate();
    }

    public void onOpen(Object item) {
        if (item instanceof Marker) {
            Marker marker = (Marker) item;
            ArrayList<TextView> texts = new ArrayList<>();
            collectTextViews(view, texts);
            if (texts.size() > 0) texts.get(0).setText(marker.getTitle());
            if (texts.size() > 1) texts.get(1).setText(marker.getDescription());
        }
    }

    public void onClose() {
    }

    public boolean isOpen() {
        return open;
    }

    public Object getItem() {
        return item;
    }

    public void setTipColor(int color) {
        tipPaint.setColor(color);
    }

    /** Draws the bubble centred on x with the tip's point at (x, bottom). */
    void draw(Canvas canvas, int x, int bottom) {
        int tip = Math.round(TIP_DP * mapView.getResources().getDisplayMetrics().density);
        int maxWidth = mapView.getWidth() > 0 ? mapView.getWidth() : Integer.MAX_VALUE >> 2;
        view.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        view.layout(0, 0, width, height);
        canvas.save();
        canvas.translate(x - width / 2f, bottom - tip - height);
        view.draw(canvas);
        canvas.restore();
        Path path = new Path();
        path.moveTo(x - tip, bottom - tip);
        path.lineTo(x + tip, bottom - tip);
        path.lineTo(x, bottom);
        path.close();
        canvas.drawPath(path, tipPaint);
    }

    private static void collectTextViews(View v, ArrayList<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTextViews(group.getChildAt(i), out);
            }
        }
    }
}
