package com.weldazo.fleet.ui;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g_2;

/**
 * Creates the binding that fills the activity's view fields and its Try Again click handler.
 */
public final class ActivityPeopleTask_ViewBinder implements g_2<ActivityPeopleTask> {
  @Override public Unbinder bind(final b finder, final ActivityPeopleTask target,
      Object source) {
    return new ActivityPeopleTask_ViewBinding<>(target, finder, source);
  }
}
