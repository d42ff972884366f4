package com.weldazo.fleet.widgets;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.Date;

/**
 * Shows how long ago a reference time was ("5 minutes ago"), between an optional prefix and
 * suffix, and keeps the text current once a minute while the view is attached. Text set from
 * outside with setText replaces the relative time and stops the updates until the next
 * setReferenceTime.
 */
public class RelativeTimeTextView extends AppCompatTextView {

    private static final long UPDATE_INTERVAL = DateUtils.MINUTE_IN_MILLIS;

    /**
     * In milliseconds; 0 means no reference time is set.
     */
    private long mReferenceTime;
    private String mPrefix;
    private String mSuffix;
    private PrettyTime mPrettyTime;
    private boolean mShowingRelativeTime;
    private Runnable mUpdater;

    public RelativeTimeTextView(Context context) {
        super(context);
    }

    public RelativeTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param referenceTime the moment to show, in milliseconds since the epoch
     */
    public void setReferenceTime(long referenceTime) {
        mReferenceTime = referenceTime;
        showRelativeTime();
        scheduleUpdate();
    }

    public void setPrefix(String prefix) {
        mPrefix = prefix;
        if (mReferenceTime != 0) {
            showRelativeTime();
        }
    }

    public void setSuffix(String suffix) {
        mSuffix = suffix;
        if (mReferenceTime != 0) {
            showRelativeTime();
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's constructor calls this before the fields of this class exist, so nothing
        // here may rely on them being set.
        if (!mShowingRelativeTime && mReferenceTime != 0) {
            mReferenceTime = 0;
            removeCallbacks(mUpdater);
        }
        super.setText(text, type);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mReferenceTime != 0) {
            showRelativeTime();
            scheduleUpdate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mUpdater);
        super.onDetachedFromWindow();
    }

    private void showRelativeTime() {
        if (mPrettyTime == null) {
            mPrettyTime = new PrettyTime();
        }
        String text = (mPrefix == null ? "" : mPrefix)
                + mPrettyTime.format(new Date(mReferenceTime))
                + (mSuffix == null ? "" : mSuffix);
        mShowingRelativeTime = true;
        try {
            setText(text);
        } finally {
            mShowingRelativeTime = false;
        }
    }

    private void scheduleUpdate() {
        if (mUpdater == null) {
            mUpdater = new Runnable() {
                @Override
                public void run() {
                    if (mReferenceTime != 0) {
                        showRelativeTime();
                        postDelayed(this, UPDATE_INTERVAL);
                    }
                }
            };
        }
        removeCallbacks(mUpdater);
        postDelayed(mUpdater, UPDATE_INTERVAL);
    }
}
