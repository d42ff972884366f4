/*
 * Lets ButterKnife bind an ActivityPeopleActivity by constructing an
 * ActivityPeopleActivity_ViewBinding from the given target, finder and source.
 */
package com.weldazo.fleet.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityPeopleActivity_ViewBinder implements ViewBinder<ActivityPeopleActivity> {
    @Override
    public Unbinder bind(Finder finder, ActivityPeopleActivity target, Object source) {
        return new ActivityPeopleActivity_ViewBinding<>(target, finder, source);
    }
}
