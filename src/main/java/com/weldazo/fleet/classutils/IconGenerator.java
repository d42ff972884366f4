/*
 * Renders map marker bitmaps by filling one inflated layout with a name or its initial, a marker
 * image and an optional label, then drawing that layout into a bitmap. The constructor inflates
 * the layout once and looks up its views. Every public makeIcon call rewrites those shared views
 * and then calls the private makeIcon, which measures, lays out and draws the container. Because
 * the same views are reused, calls must not overlap, and each call must reset any state an earlier
 * call may have left. When memory runs out, a plain marker drawable is decoded instead, or null is
 * returned.
 */
package com.weldazo.fleet.classutils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;
import com.weldazo.util.LogUtils;

import java.util.Locale;
import java.util.Random;

/** Class to generate map marker icons from an inflated layout. */
public class IconGenerator {
    private static final String TAG = "IconGenerator";

    private Context context;

    private TextView textView;
    private ImageView mIcon;

    private View mContainer;

    /**
     * Colour table loaded from resources; getRandomNumber reads only its length, to return an
     * index into it.
     */
    private final int[] PHOTO_TEXT_BACKGROUND_COLORS;

    private CircularContactView circularContactView;

    /** Constructor to create an IconGenerator with the given context. */
    public IconGenerator(Context context) {
        this.context = context;
        // Inflated without a parent, so the root's layout params are ignored; this single view
        // tree is drawn for every icon.
        mContainer = LayoutInflater.from(context).inflate(R.layout.layout_map_info_icon, null);

        textView = mContainer.findViewById(R.id.name_id);
        mIcon = mContainer.findViewById(R.id.icon);
        circularContactView = mContainer.findViewById(R.id.ccv_marker);

        PHOTO_TEXT_BACKGROUND_COLORS = context.getResources().getIntArray(
                R.array.contacts_text_background_colors);

        circularContactView.getTextView().setTextColor(Color.BLACK);
        circularContactView.setContentSize(40);
    }

    /**
     * Setting a background can replace the view's padding with the drawable's own, so the four
     * paddings are read first and put back afterwards. A side at zero gets a default in pixels:
     * padding left 0, top 8, right 0, bottom 0 comes back as left 5, top 8, right 5, bottom 2.
     */
    private TextView updateBackgroundResourceWithRetainedPadding(TextView textView, int bgResInt, boolean isInfoWindow) {
        int paddingBottom = textView.getPaddingBottom() > 0 ? textView.getPaddingBottom() : 2;
        int paddingTop = textView.getPaddingTop() > 0 ? textView.getPaddingTop() : 2;
        int paddingRight = textView.getPaddingRight() > 0 ? textView.getPaddingRight() : 5;
        int paddingLeft = textView.getPaddingLeft() > 0 ? textView.getPaddingLeft() : 5;
        textView.setBackgroundResource(bgResInt);
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return textView;
    }

    /**
     * The result lies in 0..length-1, so every colour can be picked. An empty array makes nextInt
     * throw IllegalArgumentException.
     */
    int getRandomNumber() {
        Random r = new Random();
        return r.nextInt(PHOTO_TEXT_BACKGROUND_COLORS.length + 0) + 0;
    }

    /**
     * Make a marker icon without an extra label text.
     */
    public Bitmap makeIcon(String name, boolean isDark, boolean isInfoWindow) {
        // Passes a null label, so the label view stays hidden.
        return makeIcon(name, null, isDark, isInfoWindow);
    }

    /**
     * Returns the size of the given bitmap in bytes.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    protected int sizeOf(Bitmap data) {
        // Gives row bytes times height. Icons from makeIcon use ARGB_8888, which is four bytes a
        // pixel, so a 40 by 50 icon gives 8000.
        return data.getByteCount();
    }

    /**
     * Make a marker icon showing the given name (or its initial) and, for dark info windows,
     * the given label text. Falls back to the plain marker drawable when memory runs out.
     */
    public Bitmap makeIcon(String number, String text, boolean isDark, boolean isInfoWindow) {
        try {
            textView.setText(number);
            textView = updateBackgroundResourceWithRetainedPadding(textView, isDark ? R.drawable.marker_base_color_bg_right_rounded : R.drawable.marker_blue_bg_right_rounded, false);

            // Hidden on every call so that a label shown by an earlier call does not carry over;
            // it is shown again only at the end, for dark info windows.
            textView.setVisibility(View.GONE);
            mIcon.setImageResource(isDark ? R.drawable.ic_marker_dark : R.drawable.ic_marker_blue);

            // A dark marker gets the base colour background with white text, and a light one gets
            // white with black text.
            int backgroundColor = isDark ? context.getResources().getColor(R.color.base_color) : Color.WHITE;
            int textColor = isDark ? Color.WHITE : Color.BLACK;

            // A null or empty name shows the person image instead of text.
            if (TextUtils.isEmpty(number)) {
                circularContactView.setImageResource(R.drawable.ic_person_white_120dp, backgroundColor);
            } else {
                // Map markers show only the first character, upper-cased in the default locale, so
                // "anna" becomes "A"; info windows keep the whole string.
                if (!isInfoWindow) {
                    if (TextUtils.isEmpty(number)) {
                        number = "";
                    } else {
                        number = number.substring(0, 1).toUpperCase(Locale.getDefault());
                    }
                }
                circularContactView.setTextAndBackgroundColor(number, backgroundColor, textColor);
            }
            // The label appears only when all three hold; for example, a light info window with a
            // label still hides it.
            if (isInfoWindow && isDark && !TextUtils.isEmpty(text)) {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            }
            return makeIcon();
        } catch (OutOfMemoryError e) {
            // The custom icon is dropped and, after a GC request, the plain marker drawable
            // matching isDark is decoded. If that fails too, null is returned, so callers must
            // handle null.
            LogUtils.LOGE(TAG, "OutOfMemoryError creating icon");
            System.gc();
            try {
                return isDark ? BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_marker_dark) : BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_marker_blue);
            } catch (OutOfMemoryError oe) {
                oe.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Renders the current state of the container view into a bitmap.
     */
    private Bitmap makeIcon() {
        if (mContainer == null) {
            return null;
        } else {
            // UNSPECIFIED with size 0 lets the container take its own wanted size, since no parent
            // constrains it.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mContainer.measure(measureSpec, measureSpec);

            // width and height of the whole icon
            int measuredWidth = mContainer.getMeasuredWidth();
            int measuredHeight = mContainer.getMeasuredHeight();

            // The detached tree is never laid out by a window, so layout must run before draw, or
            // its children would have no positions or sizes.
            mContainer.layout(0, 0, measuredWidth, measuredHeight);

            // ARGB_8888 keeps an alpha channel, so areas outside the marker stay see-through. A
            // measured width or height of zero makes createBitmap throw IllegalArgumentException.
            Bitmap r = Bitmap.createBitmap(measuredWidth, measuredHeight,
                    Bitmap.Config.ARGB_8888);
            r.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(r);
            mContainer.draw(canvas);
            return r;
        }
    }
}
