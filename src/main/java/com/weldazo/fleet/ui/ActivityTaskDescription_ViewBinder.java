package com.weldazo.fleet.ui;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g_2;

/**
 * Creates the binding that fills the eight view fields of ActivityTaskDescription.
 */
public final class ActivityTaskDescription_ViewBinder implements g_2<ActivityTaskDescription> {
  @Override public Unbinder bind(final b finder, final ActivityTaskDescription target,
      Object source) {
    return new ActivityTaskDescription_ViewBinding<>(target, finder, source);
  }
}
