/*
 * Tells ButterKnife how to bind a MyWorkMapActivity, by creating a MyWorkMapActivity_ViewBinding
 * that looks up its seven annotated views in the given source.
 */
package com.weldazo.fleet.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWorkMapActivity_ViewBinder implements ViewBinder<MyWorkMapActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MyWorkMapActivity target, Object source) {
    return new MyWorkMapActivity_ViewBinding<>(target, finder, source);
  }
}
