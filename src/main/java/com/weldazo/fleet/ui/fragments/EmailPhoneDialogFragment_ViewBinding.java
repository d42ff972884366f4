package com.weldazo.fleet.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * EmailPhoneDialogFragment has no @BindView or @OnClick members (it looks its views up itself), so
 * this binding only holds the target until unbind.
 */
public class EmailPhoneDialogFragment_ViewBinding<T extends EmailPhoneDialogFragment> implements Unbinder {
  protected T target;

  public EmailPhoneDialogFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
