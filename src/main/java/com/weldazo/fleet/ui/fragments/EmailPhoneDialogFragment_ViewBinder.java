/*
 * Butter Knife's binder entry for EmailPhoneDialogFragment: bind does no view look-ups itself and
 * passes target, finder and source to EmailPhoneDialogFragment_ViewBinding, which later clears the
 * target on unbind.
 */
package com.weldazo.fleet.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands EmailPhoneDialogFragment and its view source to EmailPhoneDialogFragment_ViewBinding.
 */
public final class EmailPhoneDialogFragment_ViewBinder implements ViewBinder<EmailPhoneDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, EmailPhoneDialogFragment target, Object source) {
    return new EmailPhoneDialogFragment_ViewBinding<>(target, finder, source);
  }
}
