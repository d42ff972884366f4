package com.weldazo.fleet.ui;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.weldazo.intouch.R;

/**
 * Fills the toolbar field of the target from the view with the matching id; unbind clears it.
 */
public class ActivityPeopleActivity_ViewBinding<T extends ActivityPeopleActivity> implements Unbinder {
    protected T target;

    public ActivityPeopleActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.toolbarActivityPeople = finder.findRequiredViewAsType(source, R.id.toolbar_activity_people, "field 'toolbarActivityPeople'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarActivityPeople = null;

        this.target = null;
    }
}
