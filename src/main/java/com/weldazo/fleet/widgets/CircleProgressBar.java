/*
 * Draws a faint full-circle track with a solid arc on top of it, where the arc's sweep is
 * mProgress out of MAX of a full turn. setProgressWithAnimation replaces any running animator with
 * a new one that runs from the value currently drawn to the clamped target. Each animation frame
 * stores the new value in mProgress and calls invalidate, which makes onDraw repaint the ring.
 * When the view is detached, the animator is cancelled so frames stop arriving.
 */
package com.weldazo.fleet.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.weldazo.intouch.R;

/**
 * A ring that fills clockwise from the top as progress grows. Its only user, the immobiliser
 * (FragmentImmobalize), moves it one step per second of a 10-second countdown, so the ring is full
 * at 10. Each change is animated from the shown value to the new one.
 */
public class CircleProgressBar extends View {

    /**
     * The number of steps in a full ring, so each whole step sweeps 360 / 10 = 36 degrees.
     */
    private static final int MAX = 10;
    /**
     * Length of each step's animation in milliseconds.
     */
    private static final long ANIMATION_DURATION = 300;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    /**
     * A float because the animator passes through fractional values between steps, such as 3.4 on
     * the way from 3 to 4; it starts at 0, which draws an empty ring.
     */
    private float mProgress;
    private ValueAnimator mAnimator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints use a 6 dp stroke, converted here to pixels for the screen density.
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        int color = ContextCompat.getColor(context, R.color.base_color);

        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(strokeWidth);
        // The track uses the same RGB as the progress arc at alpha 60 out of 255, so it shows as a
        // faint copy of the arc colour.
        mTrackPaint.setColor(Color.argb(60, Color.red(color), Color.green(color), Color.blue(color)));

        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        // Only the progress arc gets round caps, so its ends look rounded over the full track.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(color);
    }

    /**
     * Animates the ring to progress, clamped to 0..10.
     */
    public void setProgressWithAnimation(int progress) {
        // Clamps the input, so 12 becomes 10 and -3 becomes 0.
        float target = Math.max(0, Math.min(MAX, progress));
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The animation starts from mProgress, the value drawn right now, so a call made
        // mid-animation continues from where the ring is and does not jump.
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            // Cancelling stops update callbacks that would otherwise call invalidate on a detached
            // view.
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width because a stroke is centred on its path, so
        // the outer half would otherwise be clipped at the edges.
        float inset = mProgressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawOval(mBounds, mTrackPaint);
        // -90 degrees starts the arc at twelve o'clock, and the sweep grows clockwise; a progress
        // of 5 sweeps 180 degrees.
        canvas.drawArc(mBounds, -90, 360 * mProgress / MAX, false, mProgressPaint);
    }
}
