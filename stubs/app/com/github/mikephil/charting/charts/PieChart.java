// Stand-in for MPAndroidChart 2.x's PieChart (com.github.PhilJay:MPAndroidChart, not served by the Maven
// registry): a plain View that draws the slices of its PieData clockwise from the rotation angle, with a
// hole, a translucent ring around the hole, the centre text, optional slice labels, values, description
// and legend, and reports taps, long presses and flings to an OnChartGestureListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Extends View, whereas MPAndroidChart's Chart base class extends ViewGroup.
 */
public class PieChart extends View {

    private static final int TRANSPARENT_CIRCLE_ALPHA = 100;

    private PieData data;
    private CharSequence centerText = "";
    private String description = "";
    private boolean usePercentValues;
    private boolean drawSliceText = true;
    private float rotationAngle = 270f;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private final Legend legend = new Legend();
    private OnChartGestureListener gestureListener;
    private ChartGesture lastGesture = ChartGesture.NONE;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final GestureDetector gestureDetector;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(dp(12f));
        labelPaint.setTextSize(dp(10f));
        labelPaint.setColor(Color.WHITE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                lastGesture = ChartGesture.SINGLE_TAP;
                if (gestureListener != null) gestureListener.onChartSingleTapped(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                lastGesture = ChartGesture.DOUBLE_TAP;
                if (gestureListener != null) gestureListener.onChartDoubleTapped(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                lastGesture = ChartGesture.LONG_PRESS;
                if (gestureListener != null) gestureListener.onChartLongPressed(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastGesture = ChartGesture.FLING;
                if (gestureListener != null) gestureListener.onChartFling(e1, e2, velocityX, velocityY);
                return true;
            }
        });
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Removes the data; the chart then draws nothing until new data is set. */
    public void clear() {
        data = null;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextPaint.setTypeface(typeface);
        invalidate();
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        centerTextPaint.setTextSize(dp(size));
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
        invalidate();
    }

    /** Values are drawn as percentages of the sum instead of as they are. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    /** Whether each slice shows its x label. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
        invalidate();
    }

    /** Degrees, clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    /** Percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    /** Percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
        invalidate();
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Only reports gestures to the listener; MPAndroidChart's PieChart by default also rotates on
     * drag and highlights the tapped slice, and this stub does neither.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            gestureListener.onChartGestureStart(event, lastGesture);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (gestureListener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            gestureListener.onChartGestureEnd(event, lastGesture);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float legendHeight = legend.isEnabled() && data != null ? labelPaint.getTextSize() * 1.8f : 0f;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight;
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0) return;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        // With no data, as after clear(), the hole, ring, centre text and description are still
        // drawn, whereas MPAndroidChart's Chart draws only its no-data text in that case.
        if (data != null) {
            drawSlices(canvas, cx, cy, radius);
        }

        slicePaint.setStyle(Paint.Style.FILL);
        slicePaint.setColor(transparentCircleColor);
        slicePaint.setAlpha(TRANSPARENT_CIRCLE_ALPHA);
        canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, slicePaint);
        slicePaint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, slicePaint);

        drawCenterText(canvas, cx, cy);

        if (!TextUtils.isEmpty(description)) {
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            labelPaint.setColor(Color.BLACK);
            canvas.drawText(description, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - legendHeight, labelPaint);
        }
        if (legendHeight > 0) {
            drawLegend(canvas, getHeight() - getPaddingBottom() - legendHeight / 4f);
        }
    }

    private void drawSlices(Canvas canvas, float cx, float cy, float radius) {
        float sum = data.getValueSum();
        if (sum <= 0) return;
        box.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float labelRadius = radius * (1f + holeRadiusPercent / 100f) / 2f;
        float start = rotationAngle;
        for (int i = 0; i < data.getEntryCount(); i++) {
            float value = data.getValue(i);
            float sweep = value / sum * 360f;
            slicePaint.setColor(data.getColor(i));
            canvas.drawArc(box, start, sweep, true, slicePaint);

            double middle = Math.toRadians(start + sweep / 2f);
            float x = cx + (float) Math.cos(middle) * labelRadius;
            float y = cy + (float) Math.sin(middle) * labelRadius;
            labelPaint.setTextAlign(Paint.Align.CENTER);
            labelPaint.setColor(Color.WHITE);
            if (sweep > 0 && data.isDrawValuesEnabled()) {
                String text = usePercentValues ? String.format("%.1f %%", value / sum * 100f) : String.valueOf(value);
                canvas.drawText(text, x, y, labelPaint);
                y += labelPaint.getTextSize();
            }
            if (sweep > 0 && drawSliceText) {
                canvas.drawText(data.getLabel(i), x, y, labelPaint);
            }
            start += sweep;
        }
    }

    private void drawCenterText(Canvas canvas, float cx, float cy) {
        String[] lines = centerText.toString().split("\n");
        float lineHeight = centerTextPaint.getTextSize() * 1.2f;
        float y = cy - lineHeight * (lines.length - 1) / 2f - (centerTextPaint.ascent() + centerTextPaint.descent()) / 2f;
        for (String line : lines) {
            canvas.drawText(line, cx, y, centerTextPaint);
            y += lineHeight;
        }
    }

    private void drawLegend(Canvas canvas, float baseline) {
        float size = labelPaint.getTextSize();
        float x = getPaddingLeft();
        labelPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < data.getEntryCount(); i++) {
            slicePaint.setColor(data.getColor(i));
            canvas.drawRect(x, baseline - size * 0.8f, x + size * 0.8f, baseline, slicePaint);
            x += size * 1.2f;
            labelPaint.setColor(Color.BLACK);
            String label = data.getLabel(i);
            canvas.drawText(label, x, baseline, labelPaint);
            x += labelPaint.measureText(label) + size;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
