package com.weldazo.fleet.ui.fragments;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g_2;

public final class FragmentNewOrEditAlarm_ViewBinder implements g_2<FragmentNewOrEditAlarm> {
  /**
   * Creates the binding that fills the target's view fields. The returned Unbinder clears them
   * again.
   */
  @Override public Unbinder bind(b finder, FragmentNewOrEditAlarm target, Object source) {
    return new FragmentNewOrEditAlarm_ViewBinding<>(target, finder, source);
  }
}
