/*
 * Lets ButterKnife bind an ActivityPeopleDetails by constructing an
 * ActivityPeopleDetails_ViewBinding from the given target, finder and source.
 */
package com.weldazo.fleet.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityPeopleDetails_ViewBinder implements ViewBinder<ActivityPeopleDetails> {
    @Override
    public Unbinder bind(Finder finder, ActivityPeopleDetails target, Object source) {
        return new ActivityPeopleDetails_ViewBinding<>(target, finder, source);
    }
}
