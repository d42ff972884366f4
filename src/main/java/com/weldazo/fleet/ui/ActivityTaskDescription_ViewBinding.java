/*
 * Looks up each of ActivityTaskDescription's eight bound views by id in the source and casts it to
 * its declared type. unbind sets all eight fields back to null and drops the target. No click
 * listeners are attached here, so unbind has only fields to clear, and calling it a second time
 * throws IllegalStateException.
 */
package com.weldazo.fleet.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.weldazo.intouch.R;

public class ActivityTaskDescription_ViewBinding<T extends ActivityTaskDescription> implements Unbinder {
    protected T target;

    public ActivityTaskDescription_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is a required one, and the quoted field name appears in the error raised
        // when the layout lacks the id or the view has a different type.
        target.toolbar_task_des = finder.findRequiredViewAsType(source, R.id.toolbar_task_des, "field 'toolbar_task_des'", Toolbar.class);
        target.txt_job_title = finder.findRequiredViewAsType(source, R.id.txt_job_title, "field 'txt_job_title'", TextView.class);
        target.txt_task_title = finder.findRequiredViewAsType(source, R.id.txt_task_title, "field 'txt_task_title'", TextView.class);
        target.txt_due_time = finder.findRequiredViewAsType(source, R.id.txt_due_time, "field 'txt_due_time'", TextView.class);
        target.txt_task_due_date = finder.findRequiredViewAsType(source, R.id.txt_task_due_date, "field 'txt_task_due_date'", TextView.class);
        target.txt_partner_name = finder.findRequiredViewAsType(source, R.id.txt_partner_name, "field 'txt_partner_name'", TextView.class);
        target.partner_imageView = finder.findRequiredViewAsType(source, R.id.partner_imageView, "field 'partner_imageView'", ImageView.class);
        target.txt_task_des = finder.findRequiredViewAsType(source, R.id.txt_task_des, "field 'txt_task_des'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This guard makes unbind one-shot, because target is cleared at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.toolbar_task_des = null;
        target.txt_job_title = null;
        target.txt_task_title = null;
        target.txt_due_time = null;
        target.txt_task_due_date = null;
        target.txt_partner_name = null;
        target.partner_imageView = null;
        target.txt_task_des = null;


        this.target = null;
    }
}
