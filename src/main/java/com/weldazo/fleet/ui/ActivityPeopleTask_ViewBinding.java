/*
 * Fills each of ActivityPeopleTask's bound view fields by looking it up by id in the source. It
 * also connects the retry button to the activity's onClick through a DebouncingOnClickListener.
 * unbind undoes this: it clears every bound field, removes the click listener and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.weldazo.fleet.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.weldazo.intouch.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ActivityPeopleTask_ViewBinding<T extends ActivityPeopleTask> implements Unbinder {
    protected T target;
    /**
     * The button view is kept separately so that unbind can still remove its listener after the
     * target's field has been set to null.
     */
    private View buttonTryAgainView;

    public ActivityPeopleTask_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.toolbarTask = finder.findRequiredViewAsType(source, R.id.toolbar_task, "field 'toolbarTask'", Toolbar.class);
        target.listTask = finder.findRequiredViewAsType(source, R.id.list_task, "field 'listTask'", StickyListHeadersListView.class);
        target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.textViewNoDataFound = finder.findRequiredViewAsType(source, R.id.textView_No_Data_Found, "field 'textViewNoDataFound'", TextView.class);
        // The view is looked up once and then cast, because it serves both as a field and as a
        // click source; the description string names both for the error message raised when the id
        // is missing.
        View view = finder.findRequiredView(source, R.id.button_Try_Again, "field 'buttonTryAgain' and method 'onClick'");
        target.buttonTryAgain = finder.castView(view, R.id.button_Try_Again, "field 'buttonTryAgain'", Button.class);
        buttonTryAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.relativeError = finder.findRequiredViewAsType(source, R.id.relative_error, "field 'relativeError'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This guard makes unbind one-shot, since target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.toolbarTask = null;
        target.listTask = null;
        target.progressBar = null;
        target.textViewNoDataFound = null;
        target.buttonTryAgain = null;
        target.relativeError = null;


        buttonTryAgainView.setOnClickListener(null);
        buttonTryAgainView = null;

        this.target = null;
    }
}
