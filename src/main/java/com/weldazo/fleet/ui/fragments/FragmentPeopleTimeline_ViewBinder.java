package com.weldazo.fleet.ui.fragments;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g_2;

/**
 * Creates a new binding for each bind call, wiring views onto the target fragment.
 */
public final class FragmentPeopleTimeline_ViewBinder implements g_2<FragmentPeopleTimeline> {
  @Override
  public Unbinder bind(b finder, FragmentPeopleTimeline target, Object source) {
    return new FragmentPeopleTimeline_ViewBinding<>(target, finder, source);
  }
}
