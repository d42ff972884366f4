/*
 * Lets ButterKnife bind a FragmentNewOrEditAlarm by creating a FragmentNewOrEditAlarm_ViewBinding
 * for the given target, finder and source.
 */
package com.weldazo.fleet.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentNewOrEditAlarm_ViewBinder implements ViewBinder<FragmentNewOrEditAlarm> {
  @Override public Unbinder bind(Finder finder, FragmentNewOrEditAlarm target, Object source) {
    return new FragmentNewOrEditAlarm_ViewBinding<>(target, finder, source);
  }
}
