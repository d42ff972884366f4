/*
 * Gives ButterKnife its way to bind an ActivityPeopleTask by creating an
 * ActivityPeopleTask_ViewBinding, which does the lookups and serves as the Unbinder.
 */
package com.weldazo.fleet.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityPeopleTask_ViewBinder implements ViewBinder<ActivityPeopleTask> {
  @Override public Unbinder bind(final Finder finder, final ActivityPeopleTask target,
      Object source) {
    return new ActivityPeopleTask_ViewBinding<>(target, finder, source);
  }
}
