/*
 * Static helpers that show or hide a view with a short alpha or translate animation, each lasting
 * ANIMATION_DURATION (250 ms). Each helper starts its animation and then sets the final visibility
 * at once, so getVisibility reports the end state while the animation still plays. Slide distances
 * come from the view's current width or height, so a view not yet laid out has a size of zero and
 * slides by nothing.
 */
package com.weldazo.fleet.classutils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.weldazo.intouch.R;

public class ViewUtils {

    public static final int ANIMATION_DURATION = 250;

    public static void fadeIn(View view) {
        // Alpha rises from 0 to 1 on a decelerating curve, fast at first and easing into full
        // opacity.
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(ANIMATION_DURATION);
        view.startAnimation(fadeIn);
        view.setVisibility(View.VISIBLE);
    }

    public static void fadeOut(View view) {

        // Alpha falls from 1 to 0 on an accelerating curve; the view is already GONE when this
        // returns.
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(ANIMATION_DURATION);
        view.startAnimation(fadeOut);
        view.setVisibility(View.GONE);
    }

    /**
     * Writes only when needed. INVISIBLE counts as not shown, so with isVisible true it becomes
     * VISIBLE, but with false it stays INVISIBLE rather than turning GONE.
     */
    public static void setVisibility(View view, boolean isVisible) {
        if (isVisible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public static void slideFromBottom(View view) {
        // Translate deltas are pixels relative to the view's own place: Y starts one height below,
        // for example 300 for a 300 px tall view, and ends at 0.
        TranslateAnimation anim = new TranslateAnimation(0f, 0f, view.getHeight(), 0f);
        anim.setDuration(ANIMATION_DURATION);
        // Fill-after is off, so once the animation ends the view is drawn at its real place.
        anim.setFillAfter(false);
        view.startAnimation(anim);
        view.setVisibility(View.VISIBLE);
    }

    public static void slideFromTop(View view) {
        TranslateAnimation anim = new TranslateAnimation(0f, 0f, -view.getHeight(), 0f);
        anim.setDuration(ANIMATION_DURATION);
        anim.setFillAfter(false);
        view.startAnimation(anim);
        view.setVisibility(View.VISIBLE);
    }

    public static void slideInBottom(View view) {
        TranslateAnimation animate = new TranslateAnimation(0f, 0f, view.getHeight(), 0f);
        animate.setDuration(ANIMATION_DURATION);
        animate.setFillAfter(false);
        view.startAnimation(animate);
        view.setVisibility(View.VISIBLE);
    }

    public static void slideOutBottom(View view) {
        // Moves from the view's place down by its own height while the view is already GONE.
        TranslateAnimation animate = new TranslateAnimation(0f, 0f, 0f, view.getHeight());
        animate.setDuration(ANIMATION_DURATION);
        animate.setFillAfter(false);
        view.startAnimation(animate);
        view.setVisibility(View.GONE);
    }

    public static void slideToBottom(View view) {
        TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, view.getHeight());
        anim.setDuration(ANIMATION_DURATION);
        // Fill-after is on, so the end offset stays applied after the animation; the view is drawn
        // shifted until its animation is cleared or replaced.
        anim.setFillAfter(true);
        view.startAnimation(anim);
        view.setVisibility(View.GONE);
    }

    public static void slideToLeft(View view) {
        // Moves by the full width to the left; slideToRight uses the same distance to the right.
        TranslateAnimation anim = new TranslateAnimation(0f, -view.getWidth(), 0f, 0f);
        anim.setDuration(ANIMATION_DURATION);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        view.setVisibility(View.GONE);
    }

    public static void slideToRight(View view) {
        TranslateAnimation anim = new TranslateAnimation(0f, view.getWidth(), 0f, 0f);
        anim.setDuration(ANIMATION_DURATION);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        view.setVisibility(View.GONE);
    }

    public static void slideToTop(View view) {
        // Negative Y delta moves the view up by its height; fill-after is off, unlike the other
        // slide-out helpers that move it sideways or down.
        TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, -view.getHeight());
        anim.setDuration(ANIMATION_DURATION);
        anim.setFillAfter(false);
        view.startAnimation(anim);
        view.setVisibility(View.GONE);
    }

    /**
     * Keeps the view's padding across the background change, because a background drawable can
     * replace it. The text size is then set in pixels from a dimension resource. The view must be
     * a TextView, or the cast throws ClassCastException.
     */
    private static void updateBackgroundResourceWithRetainedPadding(Context context, View textView, int bgResInt) {
        int paddingBottom = textView.getPaddingBottom();
        int paddingTop = textView.getPaddingTop();
        int paddingRight = textView.getPaddingRight();
        int paddingLeft = textView.getPaddingLeft();
        textView.setBackgroundResource(bgResInt);
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        ((TextView) textView).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.abc_text_size_large_material));
    }
}
