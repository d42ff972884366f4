/*
 * Creates a FragmentBusInfo_ViewBinding for a FragmentBusInfo target, which does the view lookups
 * and the click wiring.
 */
package com.weldazo.fleet.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentBusInfo_ViewBinder implements ViewBinder<FragmentBusInfo> {
  @Override
  public Unbinder bind(Finder finder, FragmentBusInfo target, Object source) {
    return new FragmentBusInfo_ViewBinding<>(target, finder, source);
  }
}
