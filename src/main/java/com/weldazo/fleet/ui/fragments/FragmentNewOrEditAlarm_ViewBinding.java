/*
 * Connects the widgets of a FragmentNewOrEditAlarm layout to the fragment's fields through a
 * ButterKnife Finder, and routes three of them to the fragment's click handlers. The constructor
 * looks up each id in source, casts the view to the field's type and assigns it. The two add
 * buttons call onClick(View), and the geofence image calls onClick() with no argument, each
 * through a DebouncingOnClickListener. The clickable views are also kept in private fields so that
 * unbind can later remove their listeners. unbind clears every bound field and may run only once.
 */
package com.weldazo.fleet.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;

public class FragmentNewOrEditAlarm_ViewBinding<T extends FragmentNewOrEditAlarm> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * The add-email button, held so unbind can remove its click listener.
   */
  private View view2131296937;

  /**
   * The add-SMS button, held for the same reason.
   */
  private View view2131296938;

  /**
   * The geofence add image, held for the same reason.
   */
  private View view2131296574;

  public FragmentNewOrEditAlarm_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so the layout must contain every id bound here.
    target.alarmTypeSpinner = finder.findRequiredViewAsType(source, R.id.alarm_type_spinner, "field 'alarmTypeSpinner'", Spinner.class);
    // The view is looked up once, then cast to Button for the field and also given the click
    // listener, so the field and the listener share one instance.
    view = finder.findRequiredView(source, R.id.tap_to_add_email_edtxt, "field 'tapToAddEmail' and method 'onClick'");
    target.tapToAddEmail = finder.castView(view, R.id.tap_to_add_email_edtxt, "field 'tapToAddEmail'", Button.class);
    view2131296937 = view;
    // The debouncing wrapper drops rapid repeated taps; the clicked view is passed on to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emailListView = finder.findRequiredViewAsType(source, R.id.email_listView, "field 'emailListView'", ListView.class);
    view = finder.findRequiredView(source, R.id.tap_to_add_sms, "field 'tapToAddSms' and method 'onClick'");
    target.tapToAddSms = finder.castView(view, R.id.tap_to_add_sms, "field 'tapToAddSms'", Button.class);
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smsListView = finder.findRequiredViewAsType(source, R.id.sms_listView, "field 'smsListView'", ListView.class);
    target.typeSpinner = finder.findRequiredViewAsType(source, R.id.type_spinner, "field 'typeSpinner'", Spinner.class);
    target.typeLayout = finder.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
    target.durationEdtxt = finder.findRequiredViewAsType(source, R.id.duration_edtxt, "field 'durationEdtxt'", EditText.class);
    target.durationLayout = finder.findRequiredViewAsType(source, R.id.duration_layout, "field 'durationLayout'", LinearLayout.class);
    target.speedLimitEdtxt = finder.findRequiredViewAsType(source, R.id.speed_limit_edtxt, "field 'speedLimitEdtxt'", EditText.class);
    target.speedLimitLayout = finder.findRequiredViewAsType(source, R.id.speed_limit_layout, "field 'speedLimitLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.geofence_add_image, "field 'geofenceAddImage' and method 'onClick'");
    target.geofenceAddImage = finder.castView(view, R.id.geofence_add_image, "field 'geofenceAddImage'", CircularContactView.class);
    view2131296574 = view;
    // Unlike the two buttons, this image calls the no-argument onClick overload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.geofenceSpinner = finder.findRequiredViewAsType(source, R.id.geofence_spinner, "field 'geofenceSpinner'", Spinner.class);
    target.geofenceLayout = finder.findRequiredViewAsType(source, R.id.geofence_layout, "field 'geofenceLayout'", LinearLayout.class);
    target.emailListLayout = finder.findRequiredViewAsType(source, R.id.email_list_layout, "field 'emailListLayout'", LinearLayout.class);
    target.phoneListLayout = finder.findRequiredViewAsType(source, R.id.phone_list_layout, "field 'phoneListLayout'", LinearLayout.class);
    target.linearErrorInner = finder.findRequiredViewAsType(source, R.id.linear_Error_Inner, "field 'linearErrorInner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    ((FragmentNewOrEditAlarm) target).alarmTypeSpinner = null;
    ((FragmentNewOrEditAlarm) target).tapToAddEmail = null;
    ((FragmentNewOrEditAlarm) target).emailListView = null;
    ((FragmentNewOrEditAlarm) target).tapToAddSms = null;
    ((FragmentNewOrEditAlarm) target).smsListView = null;
    ((FragmentNewOrEditAlarm) target).typeSpinner = null;
    ((FragmentNewOrEditAlarm) target).typeLayout = null;
    ((FragmentNewOrEditAlarm) target).durationEdtxt = null;
    ((FragmentNewOrEditAlarm) target).durationLayout = null;
    ((FragmentNewOrEditAlarm) target).speedLimitEdtxt = null;
    ((FragmentNewOrEditAlarm) target).speedLimitLayout = null;
    ((FragmentNewOrEditAlarm) target).geofenceAddImage = null;
    ((FragmentNewOrEditAlarm) target).geofenceSpinner = null;
    ((FragmentNewOrEditAlarm) target).geofenceLayout = null;
    ((FragmentNewOrEditAlarm) target).emailListLayout = null;
    ((FragmentNewOrEditAlarm) target).phoneListLayout = null;
    ((FragmentNewOrEditAlarm) target).linearErrorInner = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;

    // Marks the binding as cleared for the check at the top of this method.
    this.target = null;
  }
}
