/*
 * Connects FragmentPeopleTimeline's view fields to the views in its layout, and routes clicks on
 * five of them to the fragment's onClick. The constructor looks up each id in source through the
 * finder, assigns the field and, for clickable ids, installs a debouncing listener and keeps a
 * reference to that view. unbind undoes all of this: it clears the fragment's fields, removes the
 * listeners from the kept views and drops the target. That target check means unbind can only
 * succeed once per binding.
 */
package com.weldazo.fleet.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.weldazo.intouch.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class FragmentPeopleTimeline_ViewBinding<T extends FragmentPeopleTimeline> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; unbind checks it to reject a second
   * call.
   */
  protected T target;

  /**
   * Each of these five fields keeps a view that received a click listener, so unbind can remove
   * that listener even after the fragment's fields are cleared.
   */
  private View view2131296338;

  private View view2131296335;

  private View view2131296888;

  private View view2131296355;

  private View view2131296886;

  public FragmentPeopleTimeline_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout. The description string names
    // the field and the method for that failure message.
    view = finder.findRequiredView(source, R.id.btn_prev_date, "field 'btnPrevDate' and method 'onClick'");
    target.btnPrevDate = finder.castView(view, R.id.btn_prev_date, "field 'btnPrevDate'", ImageButton.class);
    view2131296338 = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive before it re-enables itself,
    // so quick double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next_date, "field 'btnNextDate' and method 'onClick'");
    target.btnNextDate = finder.castView(view, R.id.btn_next_date, "field 'btnNextDate'", ImageButton.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.show_calendar, "field 'showCalendar' and method 'onClick'");
    target.showCalendar = finder.castView(view, R.id.show_calendar, "field 'showCalendar'", Button.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one call, and no reference is kept,
    // since unbind has no listener to remove from them.
    target.listMyActivity = finder.findRequiredViewAsType(source, R.id.list_my_activity, "field 'listMyActivity'", ListView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.textViewNoDataFound = finder.findRequiredViewAsType(source, R.id.textView_No_Data_Found, "field 'textViewNoDataFound'", TextView.class);
    view = finder.findRequiredView(source, R.id.button_Try_Again, "field 'buttonTryAgain' and method 'onClick'");
    target.buttonTryAgain = finder.castView(view, R.id.button_Try_Again, "field 'buttonTryAgain'", Button.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.materialCalendarView = finder.findRequiredViewAsType(source, R.id.calendarView, "field 'materialCalendarView'", MaterialCalendarView.class);
    target.calendarContainer = finder.findRequiredViewAsType(source, R.id.calendar_container, "field 'calendarContainer'", RelativeLayout.class);
    target.relativeProgressBar = finder.findRequiredViewAsType(source, R.id.relative_ProgressBar, "field 'relativeProgressBar'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.show_Full_History, "field 'showFullHistory' and method 'onClick'");
    target.showFullHistory = finder.castView(view, R.id.show_Full_History, "field 'showFullHistory'", Button.class);
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding the views after unbinding; later code in
    // the fragment has to treat these fields as possibly null.
    target.btnPrevDate = null;
    target.btnNextDate = null;
    target.showCalendar = null;
    target.listMyActivity = null;
    target.progressBar = null;
    target.textViewNoDataFound = null;
    target.buttonTryAgain = null;
    target.materialCalendarView = null;
    target.calendarContainer = null;
    target.relativeProgressBar = null;
    target.showFullHistory = null;

    // Removes each listener so the view no longer holds a reference back to the fragment through
    // onClick.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;

    // Cleared last, so the guard above still holds the target while the earlier steps run.
    this.target = null;
  }
}
