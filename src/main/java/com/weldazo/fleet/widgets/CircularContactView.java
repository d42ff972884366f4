package com.weldazo.fleet.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A round tile: a filled circle that shows either a short text (an initial, a count, "!") or an
 * icon in its centre. Each setter picks what is shown and the circle's colour; the other content is
 * hidden.
 */
public class CircularContactView extends FrameLayout {

    private final TextView mTextView;
    private final ImageView mImageView;
    private final ShapeDrawable mCircle = new ShapeDrawable(new OvalShape());

    public CircularContactView(Context context) {
        this(context, null);
    }

    public CircularContactView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularContactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCircle.getPaint().setColor(Color.GRAY);
        setBackground(mCircle);

        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mImageView.setVisibility(View.GONE);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setSingleLine(true);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getTextView() {
        return mTextView;
    }

    /**
     * Sizes the content to size pixels: the icon to size x size, and the text to half of it.
     */
    public void setContentSize(int size) {
        LayoutParams params = (LayoutParams) mImageView.getLayoutParams();
        params.width = size;
        params.height = size;
        mImageView.setLayoutParams(params);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size / 2f);
    }

    /**
     * Shows the icon drawableResId on a circle of backgroundColor.
     */
    public void setImageResource(int drawableResId, int backgroundColor) {
        mImageView.setImageResource(drawableResId);
        mImageView.setVisibility(View.VISIBLE);
        mTextView.setVisibility(View.GONE);
        setCircleColor(backgroundColor);
    }

    /**
     * Shows text on a circle of backgroundColor, in the current text colour.
     */
    public void setTextAndBackgroundColor(String text, int backgroundColor) {
        mTextView.setText(text);
        mTextView.setVisibility(View.VISIBLE);
        mImageView.setVisibility(View.GONE);
        setCircleColor(backgroundColor);
    }

    public void setTextAndBackgroundColor(String text, int backgroundColor, int textColor) {
        mTextView.setTextColor(textColor);
        setTextAndBackgroundColor(text, backgroundColor);
    }

    public void setTextViewColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setTextViewStyle(Typeface typeface, int style) {
        mTextView.setTypeface(typeface, style);
    }

    private void setCircleColor(int color) {
        mCircle.getPaint().setColor(color);
        mCircle.invalidateSelf();
    }
}
