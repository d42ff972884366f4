// Stand-in for SlidingLayer (com.wunderlist:sliding-layer), which the Maven registry does not serve: a
// FrameLayout used in layouts that slides up from the bottom of its parent. Closed, only its top
// offset distance shows; open, all of it shows. It opens and closes when asked (animated or not) and,
// while sliding is enabled, when dragged vertically. The listener hears each move start and end.
// This stand-in has no preview position (nothing here asks for one), so isInPreviewMode() is false.
package com.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {

    private static final int ANIMATION_DURATION_MS = 300;

    public interface OnInteractListener {
        void onOpen();

        void onShowPreview();

        void onClose();

        void onOpened();

        void onPreviewShowed();

        void onClosed();
    }

    private boolean opened;
    private boolean moving;
    private boolean slidingEnabled = true;
    private int offsetDistance;
    private OnInteractListener listener;
    private final int touchSlop;
    private float downY;
    private float downTranslation;
    private boolean dragging;

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isInPreviewMode() {
        return false;
    }

    public void openLayer(boolean smoothAnimation) {
        moveTo(true, smoothAnimation);
    }

    public void closeLayer(boolean smoothAnimation) {
        moveTo(false, smoothAnimation);
    }

    /** Pixels of the layer that stay visible when it is closed. */
    public void setOffsetDistance(int offsetDistance) {
        this.offsetDistance = offsetDistance;
        if (!opened) {
            jumpToState();
        }
    }

    public void setSlidingEnabled(boolean slidingEnabled) {
        this.slidingEnabled = slidingEnabled;
    }

    public void setOnInteractListener(OnInteractListener listener) {
        this.listener = listener;
    }

    private float closedTranslation() {
        return Math.max(0, getHeight() - offsetDistance);
    }

    private void moveTo(boolean open, boolean smoothAnimation) {
        if (listener != null) {
            if (open) listener.onOpen();
            else listener.onClose();
        }
        opened = open;
        moving = true;
        animate().cancel();
        animate().translationY(open ? 0 : closedTranslation())
                .setDuration(smoothAnimation ? ANIMATION_DURATION_MS : 0)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        finishMove();
                    }
                });
    }

    private void finishMove() {
        moving = false;
        if (listener == null) return;
        if (opened) listener.onOpened();
        else listener.onClosed();
    }

    /** Puts the layer where its state says at once; a move under way ends there. */
    private void jumpToState() {
        animate().cancel();
        setTranslationY(opened ? 0 : closedTranslation());
        if (moving) finishMove();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        jumpToState();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!slidingEnabled) return super.onInterceptTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                downTranslation = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(event.getRawY() - downY) > touchSlop;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slidingEnabled) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                downTranslation = getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float translation = downTranslation + event.getRawY() - downY;
                setTranslationY(Math.max(0, Math.min(closedTranslation(), translation)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Released in the upper half of its travel, the layer opens; otherwise it closes.
                moveTo(getTranslationY() < closedTranslation() / 2f, true);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
