package com.weldazo.fleet.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener for step buttons that keep stepping while held: onTouchRepeat runs once when
 * the finger goes down, then, after INITIAL_REPEAT_DELAY ms, every REPEAT_DELAY ms until the
 * finger is lifted or the touch is cancelled.
 */
public abstract class OnTouchContinuousListener implements View.OnTouchListener {

    private static final int INITIAL_REPEAT_DELAY = 500;
    private static final int REPEAT_DELAY = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View touchedView;

    private final Runnable repeater = new Runnable() {
        @Override
        public void run() {
            onTouchRepeat(touchedView);
            handler.postDelayed(this, REPEAT_DELAY);
        }
    };

    /**
     * Called for each step while the view is held.
     */
    public abstract void onTouchRepeat(View view);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchedView = view;
                handler.removeCallbacks(repeater);
                onTouchRepeat(view);
                handler.postDelayed(repeater, INITIAL_REPEAT_DELAY);
                view.setPressed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeater);
                view.setPressed(false);
                return true;
        }
        return false;
    }
}
