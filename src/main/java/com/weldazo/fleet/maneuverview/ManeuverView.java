package com.weldazo.fleet.maneuverview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.weldazo.intouch.R;

/**
 * Draws the arrow of one route step: the road comes in from the bottom centre and leaves in the
 * direction of the maneuver. Turns, forks, ramps and the like point by their modifier (slight 45°,
 * plain 90°, sharp 135° to either side; a U-turn bends back down). A roundabout or rotary is drawn
 * as a ring with the exit arrow at the roundabout angle (ManeuverConstants.roundaboutAngle). The
 * arrival is a dot at the end of the road.
 */
public class ManeuverView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mManeuverType;
    private String mManeuverModifier;
    private float mRoundaboutAngle = 180;

    public ManeuverView(Context context) {
        this(context, null);
    }

    public ManeuverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManeuverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = ContextCompat.getColor(context, R.color.base_color);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mFillPaint.setColor(color);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    public void setManeuverType(String maneuverType) {
        mManeuverType = maneuverType;
        invalidate();
    }

    public void setManeuverModifier(String maneuverModifier) {
        mManeuverModifier = maneuverModifier;
        invalidate();
    }

    /**
     * @param roundaboutAngle the exit, clockwise in degrees from straight on (0 straight, 90 right)
     */
    public void setRoundaboutAngle(float roundaboutAngle) {
        mRoundaboutAngle = roundaboutAngle;
        invalidate();
    }

    /**
     * The turn the modifier names, in degrees clockwise from straight on; 0 when there is none.
     */
    static float modifierAngle(String modifier) {
        if (modifier == null) {
            return 0;
        }
        switch (modifier.toLowerCase()) {
            case ManeuverConstants.MODIFIER_SLIGHT_RIGHT:
                return 45;
            case ManeuverConstants.MODIFIER_RIGHT:
                return 90;
            case ManeuverConstants.MODIFIER_SHARP_RIGHT:
                return 135;
            case ManeuverConstants.MODIFIER_SLIGHT_LEFT:
                return -45;
            case ManeuverConstants.MODIFIER_LEFT:
                return -90;
            case ManeuverConstants.MODIFIER_SHARP_LEFT:
                return -135;
            default:
                return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        float bottom = cy + size / 2;
        mPaint.setStrokeWidth(size / 10);

        String type = mManeuverType == null ? "" : mManeuverType.toLowerCase();
        if (type.equals(ManeuverConstants.TYPE_ROUNDABOUT) || type.equals(ManeuverConstants.TYPE_ROTARY)) {
            drawRoundabout(canvas, cx, cy, bottom, size);
        } else if (type.equals(ManeuverConstants.TYPE_ARRIVE)) {
            float dotRadius = size / 6;
            canvas.drawLine(cx, bottom, cx, cy + dotRadius, mPaint);
            canvas.drawCircle(cx, cy, dotRadius, mFillPaint);
        } else if (ManeuverConstants.MODIFIER_UTURN.equalsIgnoreCase(mManeuverModifier)) {
            drawUTurn(canvas, cx, cy, bottom, size);
        } else {
            // The road runs up to the centre, then turns by the modifier's angle.
            float length = size * 0.4f;
            double radians = Math.toRadians(modifierAngle(mManeuverModifier));
            float endX = cx + (float) (Math.sin(radians) * length);
            float endY = cy - (float) (Math.cos(radians) * length);
            mPath.reset();
            mPath.moveTo(cx, bottom);
            mPath.lineTo(cx, cy);
            mPath.lineTo(endX, endY);
            canvas.drawPath(mPath, mPaint);
            drawArrowHead(canvas, endX, endY, radians, size);
        }
    }

    private void drawRoundabout(Canvas canvas, float cx, float cy, float bottom, float size) {
        float radius = size / 5;
        canvas.drawCircle(cx, cy, radius, mPaint);
        canvas.drawLine(cx, bottom, cx, cy + radius, mPaint);
        // The exit leaves the ring on the side its angle points to and runs outward.
        double radians = Math.toRadians(mRoundaboutAngle);
        float startX = cx + (float) (Math.sin(radians) * radius);
        float startY = cy - (float) (Math.cos(radians) * radius);
        float endX = cx + (float) (Math.sin(radians) * size * 0.45f);
        float endY = cy - (float) (Math.cos(radians) * size * 0.45f);
        canvas.drawLine(startX, startY, endX, endY, mPaint);
        drawArrowHead(canvas, endX, endY, radians, size);
    }

    private void drawUTurn(Canvas canvas, float cx, float cy, float bottom, float size) {
        // Up on the right, round the top, and back down on the left.
        float halfGap = size / 6;
        float rightX = cx + halfGap;
        float leftX = cx - halfGap;
        float top = cy - size / 4;
        mPath.reset();
        mPath.moveTo(rightX, bottom);
        mPath.lineTo(rightX, top);
        mPath.arcTo(leftX, top - halfGap, rightX, top + halfGap, 0, -180, false);
        float endY = cy + size / 5;
        mPath.lineTo(leftX, endY);
        canvas.drawPath(mPath, mPaint);
        drawArrowHead(canvas, leftX, endY, Math.PI, size);
    }

    /**
     * A filled triangle with its tip at (x, y), pointing along radians (clockwise from up).
     */
    private void drawArrowHead(Canvas canvas, float x, float y, double radians, float size) {
        float headLength = size / 5;
        float headHalfWidth = size / 7;
        double sin = Math.sin(radians);
        double cos = Math.cos(radians);
        // Back along the arrow, then out to both sides.
        float baseX = x - (float) (sin * headLength);
        float baseY = y + (float) (cos * headLength);
        mPath.reset();
        mPath.moveTo(x + (float) (sin * mPaint.getStrokeWidth() / 2), y - (float) (cos * mPaint.getStrokeWidth() / 2));
        mPath.lineTo(baseX + (float) (cos * headHalfWidth), baseY + (float) (sin * headHalfWidth));
        mPath.lineTo(baseX - (float) (cos * headHalfWidth), baseY - (float) (sin * headHalfWidth));
        mPath.close();
        canvas.drawPath(mPath, mFillPaint);
    }
}
