/*
 * Wraps content in a RelativeLayout that adds its own progress indicator, error text and retry
 * button, and swaps between them and the content by visibility. Every child added without one of
 * the two private tags is recorded as content, so views inflated from XML become content
 * automatically while the built-in views are kept apart. switchState is the single place that
 * changes visibility and records the state, and every show and switch overload delegates to it.
 * Content views named in an excluded id list are left as they are.
 */
package com.weldazo.fleet.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.intouch.R;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressLayout extends RelativeLayout {
    /**
     * These tags mark the built-in views so the addView override can skip them; each must be set
     * before its view is added.
     */
    private static final String TAG_PROGRESS = "ProgressLayout.TAG_PROGRESS";
    private static final String TAG_ERROR = "ProgressLayout.TAG_ERROR";

    public enum State {
        CONTENT, PROGRESS, ERROR, ERROR_MSG
    }

    private View mProgressView;
    private Button mRetryButton;
    private TextView mErrorTextView;
    /**
     * Initialised at declaration so the list already exists when init calls addView during
     * construction.
     */
    private List<View> mContentViews = new ArrayList<>();

    /**
     * Only switchState changes this; the showProgress attribute in init makes the progress view
     * visible without updating it, so the state reads CONTENT until the first switchState call.
     */
    private State mState = State.CONTENT;

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Index 1 is read as a colour defaulting to 0 and index 0 as a boolean defaulting to
        // false; the array is recycled right after both reads.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressLayout);
        int bgColor = typedArray.getColor(1, 0);
        boolean showProgress = typedArray.getBoolean(0, false);
        typedArray.recycle();

        //create progress view
        LayoutParams params;
        // A colour of 0, the default when unset, gives a wrap-content circular spinner centred in
        // the layout; any other colour gives a full-size LinearLayout of that colour that centres
        // a plain ProgressBar.
        if (bgColor == 0) {
            mProgressView = new ProgressBar(getContext());
            CircularProgressDrawable indeterminateDrawable
                    = new CircularProgressDrawable
                    .Builder(getContext())
                    .color(getContext().getResources().getColor(R.color.base_color))
                    .sweepSpeed(1)
                    .strokeWidth(7f)
                    .style(CircularProgressDrawable.Style.ROUNDED)
                    .build();
            ((ProgressBar) mProgressView).setIndeterminateDrawable(indeterminateDrawable);
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            LinearLayout progressLayout = new LinearLayout(getContext());
            progressLayout.setGravity(Gravity.CENTER);
            progressLayout.setBackgroundColor(bgColor);
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            progressLayout.addView(new ProgressBar(getContext()));
            mProgressView = progressLayout;
        }
        // Set before addView so the override does not count the indicator as content.
        mProgressView.setTag(TAG_PROGRESS);
        addView(mProgressView, params);

        //create error view
        mErrorTextView = new TextView(getContext());
        mErrorTextView.setTag(TAG_ERROR);
        // The id lets the retry button be placed under the text through the BELOW rule further
        // down.
        mErrorTextView.setId(R.id.error_text_view);
        mErrorTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        mErrorTextView.setTextColor(getResources().getColor(R.color.Grey_700));
        mErrorTextView.setPadding(25, 15, 25, 15);

        mRetryButton = new Button(getContext());
        mRetryButton.setText(R.string.retry);
        mRetryButton.setTag(TAG_ERROR);
        mRetryButton.setId(R.id.error_button);
        params.setMargins(20, 20, 20, 20);

        LayoutParams errorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        errorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        errorParams.setMargins(20, 20, 20, 20);
        addView(mErrorTextView, errorParams);

        LayoutParams rParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rParams.addRule(RelativeLayout.BELOW, R.id.error_text_view);
        rParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(mRetryButton, rParams);

        // The retry button starts hidden and the progress view follows the showProgress attribute.
        mRetryButton.setVisibility(View.GONE);
        mProgressView.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * Views whose id is in excludedView keep whatever visibility they had; they are not forced
     * visible. A view without an id has View.NO_ID, so it is skipped only if that value is in the
     * list.
     */
    private void setContentVisibility(boolean visible, List<Integer> excludedView) {
        for (View contentView : mContentViews) {
            if (!excludedView.contains(contentView.getId())) {
                contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // A null tag or any tag other than the two private ones counts as content; ViewGroup's
        // other addView overloads route through this one, so inflated children land here too.
        if (child.getTag() == null || (!child.getTag().equals(TAG_PROGRESS) && !child.getTag().equals(TAG_ERROR))) {
            mContentViews.add(child);
        }
    }

    /**
     * Changes to the given layout state.
     *
     * @param state New layout state.
     */
    public void switchState(State state) {
        // Passing no message means an ERROR state shows the something_went_wrong string.
        switchState(state, null, Collections.emptyList());
    }

    /**
     * {@see {@link ProgressLayout#switchState(State)}}
     *
     * @param errMsg in case of {@code State.ERROR}, would be shown instead of default {@code R.string.something_went_wrong}
     */
    public void switchState(State state, String errMsg) {
        switchState(state, errMsg, Collections.<Integer>emptyList());
    }

    /**
     * {@see {@link ProgressLayout#switchState(State)}}
     */
    public void showProgress() {
        switchState(State.PROGRESS, null, Collections.emptyList());
    }

    /**
     * {@see {@link ProgressLayout#switchState(State)}}
     */
    public void showErrorText() {
        switchState(State.ERROR, null, Collections.emptyList());
    }

    /**
     * {@see {@link ProgressLayout#switchState(State)}}
     */
    public void showContent() {
        switchState(State.CONTENT, null, Collections.emptyList());
    }
    /**
     * {@see {@link ProgressLayout#switchState(State)}}
     */
    public void showErrorTextOnly() {
        switchState(State.ERROR_MSG, null, Collections.emptyList());
    }

    /**
     * {@see {@link ProgressLayout#switchState(State, String)}}
     */
    public void showErrorText(String msg) {
        switchState(State.ERROR, msg, Collections.emptyList());
    }

    /**
     * {@see {@link ProgressLayout#switchState(State, String)}}
     */
    public void showErrorTextOnly(String msg) {
        switchState(State.ERROR_MSG, msg, Collections.emptyList());
    }

    /**
     * Overloads taking excludedViewIds pass a null message, so error states use the default text.
     */
    public void switchState(ProgressLayout.State state, List<Integer> excludedViewIds) {
        switchState(state, null, excludedViewIds);
    }

    public void showProgress(List<Integer> excludedViewIds) {
        switchState(State.PROGRESS, null, excludedViewIds);
    }

    public void showErrorText(List<Integer> excludedViewIds) {
        switchState(State.ERROR, null, excludedViewIds);
    }

    public void showContent(List<Integer> excludedViewIds) {
        switchState(State.CONTENT, null, excludedViewIds);
    }

    public void showErrorTextOnly(List<Integer> excludedViewIds) {
        switchState(State.ERROR_MSG, null, excludedViewIds);
    }

    public void showErrorText(String msg, List<Integer> excludedViewIds) {
        switchState(State.ERROR, msg, excludedViewIds);
    }

    public void showErrorTextOnly(String msg, List<Integer> excludedViewIds) {
        switchState(State.ERROR_MSG, msg, excludedViewIds);
    }

    /**
     * {@see {@link ProgressLayout#switchState(State, String)}}
     *
     * @param excludedViewIds Views to show even if the state is other than CONTENT
     */
    public void switchState(State state, String errMsg, List<Integer> excludedViewIds) {
        // Recorded first; it is the only value getState and the is-methods read.
        mState = state;
        switch (state) {
            case PROGRESS:
                mErrorTextView.setVisibility(View.GONE);
                mProgressView.setVisibility(View.VISIBLE);
                mRetryButton.setVisibility(View.GONE);
                setContentVisibility(false, excludedViewIds);
                break;
            case ERROR:
                // Both null and empty messages fall back to R.string.something_went_wrong; the
                // text is set each time, replacing any earlier message.
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = getContext().getString(R.string.something_went_wrong);
                    mErrorTextView.setText(errMsg);
                } else {
                    mErrorTextView.setText(errMsg);
                }
                mErrorTextView.setVisibility(View.VISIBLE);
                mProgressView.setVisibility(View.GONE);
                mRetryButton.setVisibility(View.VISIBLE);
                setContentVisibility(false, excludedViewIds);
                break;
            // Same as ERROR except the retry button stays hidden.
            case ERROR_MSG:
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = getContext().getString(R.string.something_went_wrong);
                    mErrorTextView.setText(errMsg);
                } else {
                    mErrorTextView.setText(errMsg);
                }
                mErrorTextView.setVisibility(View.VISIBLE);
                mProgressView.setVisibility(View.GONE);
                mRetryButton.setVisibility(View.GONE);
                setContentVisibility(false, excludedViewIds);
                break;
            case CONTENT:
                mErrorTextView.setVisibility(View.GONE);
                mProgressView.setVisibility(View.GONE);
                mRetryButton.setVisibility(View.GONE);
                // Content views are shown again, while the error text keeps its last message
                // hidden.
                setContentVisibility(true, excludedViewIds);
                break;
        }
    }

    public State getState() {
        return mState;
    }

    /**
     * These checks read the recorded state, not the views' actual visibility.
     */
    public boolean isContent() {
        return mState == State.CONTENT;
    }

    public boolean isProgress() {
        return mState == State.PROGRESS;
    }

    public boolean isError() {
        return mState == State.ERROR;
    }
    public boolean isErrorMsg() {
        return mState == State.ERROR_MSG;
    }

    public void setOnRetryListener(OnClickListener listener) {
        // A null listener is ignored, so an earlier retry listener cannot be removed through this
        // method.
        if (listener != null) {
            mRetryButton.setOnClickListener(listener);
        }
    }

}
