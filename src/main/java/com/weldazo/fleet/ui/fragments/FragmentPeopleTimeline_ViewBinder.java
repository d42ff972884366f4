/*
 * Builds the view binding for a FragmentPeopleTimeline, passing the finder and source through to
 * FragmentPeopleTimeline_ViewBinding.
 */
package com.weldazo.fleet.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentPeopleTimeline_ViewBinder implements ViewBinder<FragmentPeopleTimeline> {
  @Override
  public Unbinder bind(Finder finder, FragmentPeopleTimeline target, Object source) {
    return new FragmentPeopleTimeline_ViewBinding<>(target, finder, source);
  }
}
