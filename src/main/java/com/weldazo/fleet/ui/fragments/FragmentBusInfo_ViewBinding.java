/*
 * Binds three required call buttons of a FragmentBusInfo to its fields and sends each button's
 * clicks to target.onClick. The finder throws if a button is missing or is not a Button. unbind
 * clears the fields, removes the listeners and drops the target; calling it a second time throws
 * IllegalStateException.
 */
package com.weldazo.fleet.ui.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.weldazo.intouch.R;

public class FragmentBusInfo_ViewBinding<T extends FragmentBusInfo> implements Unbinder {
  protected T target;

  /**
   * The views are kept so that unbind can remove their listeners after the target's fields are
   * cleared.
   */
  private View coordinatorCallView;

  private View schoolCallView;

  private View teacherCallView;

  public FragmentBusInfo_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.school_call_btn, "field 'schoolCallBtn' and method 'onClick'");
    target.schoolCallBtn = finder.castView(view, R.id.school_call_btn, "field 'schoolCallBtn'", Button.class);
    schoolCallView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap makes one onClick call on
    // the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.coordinator_call_btn, "field 'coordinatorCallBtn' and method 'onClick'");
    target.coordinatorCallBtn = finder.castView(view, R.id.coordinator_call_btn, "field 'coordinatorCallBtn'", Button.class);
    coordinatorCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_call_btn, "field 'teacherCallBtn' and method 'onClick'");
    target.teacherCallBtn = finder.castView(view, R.id.teacher_call_btn, "field 'teacherCallBtn'", Button.class);
    teacherCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.schoolCallBtn = null;
    target.coordinatorCallBtn = null;
    target.teacherCallBtn = null;

    schoolCallView.setOnClickListener(null);
    schoolCallView = null;
    coordinatorCallView.setOnClickListener(null);
    coordinatorCallView = null;
    teacherCallView.setOnClickListener(null);
    teacherCallView = null;

    this.target = null;
  }
}
