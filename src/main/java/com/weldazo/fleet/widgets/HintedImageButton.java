/*
 * A long press on this image button shows its content description in a toast placed above and left
 * of the button's position in the window. The button registers itself as the framework long-click
 * listener and keeps any outside listener in a field, which gets the first call.
 */
package com.weldazo.fleet.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

public class HintedImageButton extends ImageButton implements View.OnLongClickListener {
    /**
     * Outside listener; returning true from it suppresses the hint.
     */
    private View.OnLongClickListener mOnLongClickListener;

    public HintedImageButton(Context context) {
        super(context);
        setOnLongClickListener(this);
    }

    public HintedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(this);
    }

    // Shows the content description as a toast near the button
    private void handleLongClick() {
        CharSequence description = getContentDescription();
        String text = description == null ? "" : description.toString();
        if (!TextUtils.isEmpty(text)) {
            int[] windowPos = new int[2];
            getLocationInWindow(windowPos);
            Toast toast = Toast.makeText(getContext(), text, 1200);
            toast.setGravity(Gravity.TOP | Gravity.LEFT,
                    windowPos[0] - (text.length() / 2 * 12),
                    windowPos[1] - 128);
            toast.show();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        boolean consumed;
        if (mOnLongClickListener != null) {
            if (!mOnLongClickListener.onLongClick(v)) {
                handleLongClick();
                consumed = true;
            } else {
                consumed = true;
            }
        } else {
            handleLongClick();
            consumed = true;
        }
        return consumed;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        // Only the constructors' self-registration reaches the framework; any other listener, null
        // included, replaces the stored one.
        if (l == this) {
            super.setOnLongClickListener(l);
        } else {
            mOnLongClickListener = l;
        }
    }
}
