/*
 * Extends the app-compat edit text so that each constructor attaches an eye icon as the end
 * drawable and applies the current mask. A release over the icon's strip toggles visible and
 * reapplies the mask; any other touch goes to normal editing.
 */
package com.weldazo.fleet.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The password field of the login screen. Its text is masked; tapping the eye icon at its end
 * shows or masks it again.
 */
public class PasswordView extends AppCompatEditText {

    private boolean visible = false;

    public PasswordView(Context context) {
        super(context);
        init();
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(android.R.drawable.ic_menu_view), null);
        applyVisibility();
    }

    private void applyVisibility() {
        // The selection end is read before the method changes and set back after, so the cursor
        // keeps its place; a negative value (no selection) is not restored.
        int selection = getSelectionEnd();
        setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
        if (selection >= 0)
            setSelection(selection);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable eye = getCompoundDrawables()[2];
        // Only x is tested: width 600, right padding 16 and a 48-wide icon accept any release at x
        // of 536 or more.
        if (event.getAction() == MotionEvent.ACTION_UP && eye != null
                && event.getX() >= getWidth() - getPaddingRight() - eye.getBounds().width()) {
            visible = !visible;
            applyVisibility();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
