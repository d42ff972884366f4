/*
 * Connects an ActivityPeopleDetails to its layout. The constructor looks up each view by id,
 * checks its type, assigns it to the matching activity field and routes Try Again clicks to the
 * activity's onClick. unbind undoes all of it, clearing the fields and the listener, and can run
 * only once.
 */
package com.weldazo.fleet.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.weldazo.intouch.R;

public class ActivityPeopleDetails_ViewBinding<T extends ActivityPeopleDetails> implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call sees the null and throws.
     */
    protected T target;

    private View buttonTryAgain;

    public ActivityPeopleDetails_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the view is missing
        // or of the wrong type, so a layout change shows up at bind time.
        target.backdropImageView = finder.findRequiredViewAsType(source, R.id.backdrop_imageView, "field 'backdropImageView'", ImageView.class);
        target.txtPeopleName = finder.findRequiredViewAsType(source, R.id.txt_partner_name, "field 'txtPeopleName'", TextView.class);
        target.txtPeopleMobile = finder.findRequiredViewAsType(source, R.id.txt_people_mobile, "field 'txtPeopleMobile'", TextView.class);
        target.txtEmail = finder.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
        target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.relativeProgressBar = finder.findRequiredViewAsType(source, R.id.relative_ProgressBar, "field 'relativeProgressBar'", RelativeLayout.class);
        target.linearError = finder.findRequiredViewAsType(source, R.id.linear_error, "field 'linearError'", LinearLayout.class);
        // The button reference is kept only so that unbind can remove its click listener later.
        View view = finder.findRequiredView(source, R.id.button_Try_Again, "method 'onClick'");
        buttonTryAgain = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a fast double
        // tap starts one retry, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second call, which would otherwise null fields on an object that is
        // already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backdropImageView = null;
        target.txtPeopleName = null;
        target.txtPeopleMobile = null;
        target.txtEmail = null;
        target.progressBar = null;
        target.relativeProgressBar = null;
        target.linearError = null;

        buttonTryAgain.setOnClickListener(null);
        buttonTryAgain = null;

        this.target = null;
    }
}
