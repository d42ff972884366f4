package com.weldazo.fleet.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.weldazo.intouch.R;

/**
 * One segment of a segmented control in the timeline filter drawers (satellite, traffic, harsh
 * acceleration/braking/cornering): a centred label without a radio circle, filled in the app colour
 * while checked and outlined while not. Unlike a plain radio button, a tap toggles it, so each
 * segment works as an on/off filter; inside a RadioGroup checking one still unchecks the others.
 */
public class SegmentedControlButton extends AppCompatRadioButton {

    public SegmentedControlButton(Context context) {
        super(context);
        init(context);
    }

    public SegmentedControlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SegmentedControlButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int color = ContextCompat.getColor(context, R.color.base_color);
        int stroke = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));

        GradientDrawable checked = new GradientDrawable();
        checked.setColor(color);
        checked.setStroke(stroke, color);
        GradientDrawable unchecked = new GradientDrawable();
        unchecked.setColor(Color.TRANSPARENT);
        unchecked.setStroke(stroke, color);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_checked}, checked);
        background.addState(new int[]{}, unchecked);

        setButtonDrawable(null);
        setBackground(background);
        setGravity(Gravity.CENTER);
        setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{Color.WHITE, color}));
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
