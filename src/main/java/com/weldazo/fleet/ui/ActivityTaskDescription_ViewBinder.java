/*
 * Gives ButterKnife its way to bind an ActivityTaskDescription by creating the matching
 * ActivityTaskDescription_ViewBinding and returning it as the Unbinder.
 */
package com.weldazo.fleet.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityTaskDescription_ViewBinder implements ViewBinder<ActivityTaskDescription> {
  @Override public Unbinder bind(final Finder finder, final ActivityTaskDescription target,
      Object source) {
    return new ActivityTaskDescription_ViewBinding<>(target, finder, source);
  }
}
