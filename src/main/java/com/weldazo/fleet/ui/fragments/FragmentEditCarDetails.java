/*
 * Shows an edit form for one vehicle's details and fills it from the first local
 * all-vehicle-position row that matches the vehicle ID, read from the arguments or from saved
 * state. On save it posts the edited values to the server through UpdateCarCareDetailsIntouch. The
 * two last-date buttons open a sliding calendar, and the picked date is written back as text on
 * whichever button opened it, tracked through selView and its tag. Spinner callbacks keep the
 * chosen icon type and color in fields that update and updateLocalDatabase read. A non-empty
 * server response copies the edits into the local row and closes the host activity; a failure
 * shows a toast and keeps the form open.
 */
package com.weldazo.fleet.ui.fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldazo.fleet.classutils.DialogHandler;
import com.weldazo.fleet.listeners.DialogCustomListener;
import com.weldazo.fleet.listeners.UpdateCarDetailsListenerIntouch;
import com.weldazo.fleet.modules.UpdateCarCareDetailsIntouch;
import com.weldazo.fleet.utils.DeviceTypeUtil;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.FlurryHelper;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionColumns;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionContentValues;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

/**
 * Acts as its own click listener for the save button, year field, date buttons and calendar
 * backdrop, as the callback target for the server update, and as the listener for the confirmation
 * dialog.
 */
public class FragmentEditCarDetails extends BaseFragment implements View.OnClickListener, UpdateCarDetailsListenerIntouch,
    DialogCustomListener {
  private static final String TAG = FragmentEditCarDetails.class.getSimpleName();
  SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
  /**
   * Display pattern for the last-insurance and last-service buttons: a three-letter month,
   * two-digit day and four-digit year, using the device's default locale and time zone.
   */
  SimpleDateFormat _simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy");
  private EditText etxt_Car_Name;
  private EditText etxt_Manufacturer;
  private EditText etxt_Model;
  private EditText etxt_Vehicle_Type;
  private EditText etxt_Color;
  private EditText etxt_Vehicle_Reg_Number;
  private EditText etxt_Year_Make;
  private EditText etxt_Tire_Size;
  private View view_carCare;
  private Button etxt_Service_Due_UTC;
  private Button etxt_Service_Last_UTC;
  private Button etxt_Pollution_Due_UTC;
  private Button etxt_Insurance_last_UTC;
  private Button etxt_Insurance_Due_Date;
  private ProgressBar progress_bar;
  private View relative_progress_bar;
  private Spinner car_icon_type_spinner;
  private Spinner car_icon_color_spinner;
  private View save_button;
  private MaterialCalendarView materialCalendarView;
  private View calendar_container;
  private View calender_bottom_view;
  /**
   * Date button last clicked to open the calendar; onClick stores that same button as its own tag,
   * and the date listener reads the tag to know which text to replace.
   */
  private View selView;
  /**
   * Last date picked in the calendar, used only for logging and for changeDate.
   */
  private Date selDate;
  private String vehicleID;
  private String deviceType;
  /**
   * Text of the current icon-type spinner item, set only by the spinner callback; before any
   * callback it is null, and update would then send the text null because it concatenates with an
   * empty string.
   */
  private String carIconTypeValue;
  private String carIconColorValue;
  private LinearLayout carIconTypeLayout;
  private LinearLayout tyreSizeLayout;
  private TextView iconTypeTxt;
  private TextView iconColorTxt;
  private TextView carName;
  private LinearLayout carIconColorLayout;
  /**
   * When true, labels use bus wording; it survives recreation together with the vehicle ID and
   * device type.
   */
  private boolean isBusAdmin = false;

  /**
   * Saved state takes priority over arguments so a recreated fragment keeps its vehicle, and the
   * keys match onSaveInstanceState. On a fresh start the arguments bundle must be present, because
   * getArguments() is read without a null check.
   */
  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View v = inflater.inflate(R.layout.fragment_edit_car_care, container, false);
    if (savedInstanceState != null) {
      vehicleID = savedInstanceState.getString("vehicle_id");
      deviceType = savedInstanceState.getString("device_type");
      isBusAdmin = savedInstanceState.getBoolean("is_bus_admin");
    } else {
      vehicleID = getArguments().getString("vehicle_id");
      deviceType = getArguments().getString("device_type");
      isBusAdmin = getArguments().getBoolean("is_bus_admin");
    }
    // Views are bound and filled only after the three fields above are set, since the labels, the
    // hidden rows and the database query all depend on them.
    inItViews(v);
    return v;
  }

  private void inItViews(View v) {
    carName = v.findViewById(R.id.carName);
    iconTypeTxt = v.findViewById(R.id.icon_type_txt);
    iconColorTxt = v.findViewById(R.id.icon_color_txt);
    // Bus-admin labels take priority; only for non-admins does the rover-bike device type choose
    // the name label.
    if (isBusAdmin) {
      carName.setText(getResources().getString(R.string.bus_name));
      iconTypeTxt.setText(getResources().getString(R.string.bus_icon_type));
      iconColorTxt.setText(getResources().getString(R.string.bus_icon_color));
    } else {
      if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
        carName.setText(getResources().getString(R.string.txt_Name11));
      } else {
        carName.setText(getResources().getString(R.string.txt_Name));
      }
    }
    etxt_Car_Name = v.findViewById(R.id.etxt_Car_Name);
    etxt_Manufacturer = v.findViewById(R.id.etxt_Manufacturer);
    etxt_Model = v.findViewById(R.id.etxt_Model);
    etxt_Vehicle_Type = v.findViewById(R.id.etxt_Vehicle_Type);
    etxt_Year_Make = v.findViewById(R.id.etxt_Year_Make);
    etxt_Color = v.findViewById(R.id.etxt_Color);
    etxt_Tire_Size = v.findViewById(R.id.etxt_Tire_Size);
    etxt_Insurance_last_UTC = v.findViewById(R.id.etxt_Insurance_last_UTC);
    etxt_Service_Last_UTC = v.findViewById(R.id.etxt_Service_Last_UTC);

    save_button = v.findViewById(R.id.save_button);

    calender_bottom_view = v.findViewById(R.id.calender_bottom_view);
    view_carCare = v.findViewById(R.id.view_carCare);

    save_button.setOnClickListener(this);
    calender_bottom_view.setOnClickListener(this);
    etxt_Year_Make.setOnClickListener(this);
    etxt_Insurance_last_UTC.setOnClickListener(this);
    etxt_Service_Last_UTC.setOnClickListener(this);

    calendar_container = v.findViewById(R.id.calendar_container);
    materialCalendarView = v.findViewById(R.id.calendarView);
    materialCalendarView.setCurrentDate(new Date());
    materialCalendarView.setDateTextAppearance(R.style.CustomDayTextAppearance);

    relative_progress_bar = v.findViewById(R.id.relative_progress_bar);
    progress_bar = v.findViewById(R.id.progress_bar);
    // Replaces the default indicator with a rounded circular drawable in the base color; it spins
    // inside the overlay that update shows and the server callbacks hide.
    progress_bar.setIndeterminateDrawable(
        new CircularProgressDrawable.Builder(getContext()).color(getContext().getResources().getColor(R.color.base_color)).sweepSpeed(1f)
            .strokeWidth(7f)
            .style(CircularProgressDrawable.Style.ROUNDED)
            .build());

    // Fires when the user taps a day: the calendar slides away and the date is written onto the
    // button stored in selView's tag. Deselection events, where selected is false, are ignored.
    materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
      @Override public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {

        if (selected) {
          showCalendar(false);
          selDate = date.getDate();
          changeDate((Button) selView.getTag(), selDate);
          IntouchLogs.d("****", "&&&&& " + selDate.getTime());
        }
      }
    });

    car_icon_type_spinner = v.findViewById(R.id.car_icon_type_spinner);
    carIconTypeLayout = v.findViewById(R.id.carIconTypeLayout);
    carIconColorLayout = v.findViewById(R.id.carIconColorLayout);
    // Rover-bike devices get no icon-type, tyre-size or icon-color rows; any other or missing
    // device type shows all three.
    if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
      carIconTypeLayout.setVisibility(View.GONE);
    } else {
      carIconTypeLayout.setVisibility(View.VISIBLE);
    }
    ArrayAdapter<CharSequence> adapter_type =
        new ArrayAdapter<CharSequence>(getActivity(), R.layout.spinner_layout,
            getActivity().getResources().getTextArray(R.array.car_icon_type_array));
    car_icon_type_spinner.setAdapter(adapter_type);
    tyreSizeLayout = v.findViewById(R.id.tyreSizeLayout);
    if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
      tyreSizeLayout.setVisibility(View.GONE);
    } else {
      tyreSizeLayout.setVisibility(View.VISIBLE);
    }
    car_icon_color_spinner = v.findViewById(R.id.car_icon_color_spinner);
    if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
      carIconColorLayout.setVisibility(View.GONE);
    } else {
      carIconColorLayout.setVisibility(View.VISIBLE);
    }
    ArrayAdapter<CharSequence> adapter_color =
        new ArrayAdapter<CharSequence>(getActivity(), R.layout.spinner_layout,
            getActivity().getResources().getTextArray(R.array.car_icon_color_array));
    car_icon_color_spinner.setAdapter(adapter_color);

    // Selection text matches rows whose vehicle_id equals the ID; only the first row of the result
    // fills the form.
    String query = "vehicle_id=" + vehicleID;
    Cursor cursor = getActivity().getContentResolver()
        .query(AllVehiclePositionColumns.CONTENT_URI, null, query, null, null);
    if (cursor != null && cursor.getCount() > 0) {
      if (cursor.moveToFirst()) {
        // Concatenating with an empty string turns a null name into the text null, while the
        // fields below skip nulls instead.
        etxt_Car_Name.setText("" + cursor.getString(cursor.getColumnIndex("name")));
        if (cursor.getString(cursor.getColumnIndex("manufacturer")) != null) {
          etxt_Manufacturer.setText(
              "" + cursor.getString(cursor.getColumnIndex("manufacturer")));
        }
        if (cursor.getString(cursor.getColumnIndex("model")) != null) {
          etxt_Model.setText("" + cursor.getString(cursor.getColumnIndex("model")));
        }

        // The spinner position comes from matching the stored text against the entries of the
        // string array, so a stored value must equal an entry exactly to be preselected.
        ArrayAdapter myAdap = (ArrayAdapter) car_icon_type_spinner.getAdapter();
        car_icon_type_spinner.setSelection(
            myAdap.getPosition(cursor.getString(cursor.getColumnIndex("vehicle_type"))));
        String year_made = cursor.getString(cursor.getColumnIndex("year_made"));
        // A stored year of 0 counts as unset: Integer.valueOf("0") is not above zero, so the field
        // is cleared. updateLocalDatabase writes 0 for an empty year, so blank stays blank across
        // a save and reload.
        if (year_made != null && Integer.valueOf(year_made) > 0) {
          etxt_Year_Make.setText(year_made);
        } else {
          etxt_Year_Make.setText("");
        }
        ArrayAdapter adap = (ArrayAdapter) car_icon_color_spinner.getAdapter();
        car_icon_color_spinner.setSelection(
            adap.getPosition(cursor.getString(cursor.getColumnIndex("color"))));
        if (cursor.getString(cursor.getColumnIndex("tire_size")) != null) {
          etxt_Tire_Size.setText(
              "" + cursor.getString(cursor.getColumnIndex("tire_size")));
        }
        // Stored timestamps are in seconds
        String insurance_last_utc =
            cursor.getString(cursor.getColumnIndex("insurance_last_utc"));
        if (insurance_last_utc != null && Integer.valueOf(insurance_last_utc) > 0) {
          // DateFormat.format accepts a Number as milliseconds since the epoch, so the stored
          // seconds are scaled by 1000 first; for example, a stored 86400 becomes 86,400,000 ms,
          // one day after the epoch.
          etxt_Insurance_last_UTC.setText("" + _simpleDateFormat.format(Double.parseDouble(insurance_last_utc) * 1000));
        } else {
          etxt_Insurance_last_UTC.setText("");
        }
        String service_last_utc = cursor.getString(cursor.getColumnIndex("service_last_utc"));
        if (service_last_utc != null && Integer.valueOf(service_last_utc) > 0) {
          etxt_Service_Last_UTC.setText("" + _simpleDateFormat.format(Double.parseDouble(service_last_utc) * 1000));
        } else {
          etxt_Service_Last_UTC.setText("");
        }
      }
    }
    // Closed whether or not it had rows; the values were already copied into the views.
    if (cursor != null) {
      cursor.close();
    }

    // Done on the year keyboard hides it; returning false lets the default editor action run as
    // well.
    etxt_Year_Make.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView view, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_DONE) {
          hideKeyboard();
        }
        return false;
      }
    });
    // Android spinners normally report their current item through this callback after layout as
    // well as on user changes, so the preselected color is captured without a tap.
    car_icon_color_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        carIconColorValue = parentView.getItemAtPosition(position).toString();
      }

      @Override public void onNothingSelected(AdapterView<?> parentView) {
      }
    });

    car_icon_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        carIconTypeValue = parentView.getItemAtPosition(position).toString();
      }

      @Override public void onNothingSelected(AdapterView<?> parentView) {
      }
    });
  }

  private void navigateTocarDetails() {
    FragmentCarDetails fragmentCarDetails = new FragmentCarDetails();
    Bundle bundle = new Bundle();
    bundle.putString("vehicle_id", vehicleID);
    fragmentCarDetails.setArguments(bundle);
    // Leaves the screen by finishing the host activity; with no activity attached nothing happens.
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  @Override public void onLogOut(boolean isOut) {
  }

  @Override public void setTitle(String title) {
  }

  @Override public String getTitle() {
    return "CAR DETAILS";
  }

  /**
   * isShown is true only when the container and every ancestor are visible and attached, so a
   * hidden parent also reports false.
   */
  public boolean getCalVisibility() {
    return calendar_container != null && calendar_container.isShown();
  }

  /**
   * Hides the calendar at once, without the slide-out that showCalendar(false) plays.
   */
  public void hideCalender() {
    if (calendar_container != null && calendar_container.isShown()) {
      calendar_container.setVisibility(View.GONE);
    }
  }

  /**
   * A null button or date leaves the text untouched; otherwise the date is rendered with the
   * display pattern.
   */
  private void changeDate(Button view, Date selDate) {
    if (view != null && selDate != null) {
      view.setText("" + _simpleDateFormat.format(selDate.getTime()));
    }
  }

  /**
   * Uses the focused view's window token; with no focused view or no activity, the keyboard is
   * left as it is.
   */
  public void hideKeyboard() {
    if (getActivity() != null) {
      View view = getActivity().getCurrentFocus();
      if (view != null) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    }
  }

  /**
   * Drops focus from the text fields and parks it first on v and then on view_carCare, so no field
   * keeps the cursor while a date is picked; the last requestFocus is the one that holds.
   */
  private void clearfocus(View v) {
    etxt_Car_Name.clearFocus();
    etxt_Manufacturer.clearFocus();
    etxt_Model.clearFocus();
    etxt_Vehicle_Type.clearFocus();
    etxt_Year_Make.clearFocus();
    etxt_Color.clearFocus();
    etxt_Tire_Size.clearFocus();
    v.setFocusable(true);
    v.requestFocus();
    view_carCare.setFocusable(true);
    view_carCare.requestFocus();
  }

  /**
   * For each date button the calendar is configured and toggled first, then the button records
   * itself as its tag and in selView so that a later date pick lands on it.
   */
  @Override public void onClick(final View v) {
    switch (v.getId()) {
      case R.id.etxt_Insurance_last_UTC:
        hideKeyboard();
        toggleCalendar(etxt_Insurance_last_UTC, true);
        v.setTag(etxt_Insurance_last_UTC);
        selView = v;
        clearfocus(selView);
        break;
      case R.id.etxt_Service_Last_UTC:
        hideKeyboard();
        toggleCalendar(etxt_Service_Last_UTC, true);
        v.setTag(etxt_Service_Last_UTC);
        selView = v;
        clearfocus(selView);
        break;
      // Tapping the area below the calendar closes it and moves focus off the fields again, using
      // whichever date button opened it last.
      case R.id.calender_bottom_view:
        hideCalender();
        clearfocus(selView);
        break;
      // Analytics events are logged before update starts the request, and the keyboard is hidden
      // afterwards.
      case R.id.save_button:
        FlurryHelper.getInstance().logEvent("update_car_details");
        FireBaseHelper.getInstance()
            .logFirebaseEvent("Save button clicked", "Edit car Details", "Button", "Save", "");
        update();
        hideKeyboard();
        break;
    }
  }

  /**
   * Visibility changes at opposite ends of the animation: the container becomes visible as the
   * slide-in starts and gone only after the slide-out ends, so either motion is seen in full. Each
   * run lasts 450 ms.
   */
  void showCalendar(final boolean show) {
    YoYo.with(show ? Techniques.SlideInDown : Techniques.SlideOutUp).duration(450L).withListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
        if (show) {
          calendar_container.setVisibility(View.VISIBLE);
        }
      }

      @Override public void onAnimationEnd(Animator animation) {
        if (!show) {
          calendar_container.setVisibility(View.GONE);
        }
      }

      @Override public void onAnimationCancel(Animator animation) {
      }

      @Override public void onAnimationRepeat(Animator animation) {
      }
    }).playOn(calendar_container);
  }

  /**
   * Both callers here pass true, so the latest selectable day is the current moment.
   */
  void toggleCalendar(Button v, boolean defaultMax) {
    // Maximum selectable date is today, or five years ahead otherwise
    if (defaultMax) {
      materialCalendarView.state().edit().setMaximumDate(new Date()).commit();
    } else {
      Calendar yearAfter = Calendar.getInstance();
      yearAfter.add(Calendar.YEAR, 5);
      materialCalendarView.state().edit().setMaximumDate(new Date(yearAfter.getTimeInMillis())).commit();
    }
    // The seconds value is cast to long before the multiply, so the milliseconds are computed in
    // long arithmetic; 1,700,000,000 seconds times 1000 is far beyond the int range.
    long l = (long) (Utils.getTimeInSeconds((Button) v)) * 1000;
    // Selecting the button's current date and paging to it makes the calendar open on that date.
    materialCalendarView.setSelectedDate(new Date(l));
    materialCalendarView.setCurrentDate(new Date(l));
    // Opens when the container is not visible and closes it otherwise, so a second tap on the same
    // button hides the calendar.
    showCalendar((calendar_container.getVisibility() == View.VISIBLE) ? false : true);
  }

  /**
   * These keys are the ones onCreateView reads back when the fragment is recreated.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("vehicle_id", vehicleID);
    outState.putString("device_type", deviceType);
    outState.putBoolean("is_bus_admin", isBusAdmin);
  }

  public void update() {
    IntouchLogs.d(TAG, carIconColorValue + " <--color :: type--> " + carIconTypeValue);
    // A null or empty vehicle ID sends nothing and shows no progress.
    if (vehicleID != null && vehicleID.length() > 0) {
      // The overlay stays up until onUpdateResponse or onError hides it.
      relative_progress_bar.setVisibility(View.VISIBLE);

      AllVehiclePositionSelection allVehiclePositionSelection = new AllVehiclePositionSelection();
      allVehiclePositionSelection.vehicleId(vehicleID);
      AllVehiclePositionCursor allVehiclePositionCursor = null;
      if (getActivity() != null) {
        allVehiclePositionCursor = allVehiclePositionSelection.query(getActivity().getContentResolver());
      }
      // A cursor with no first row is closed and dropped, so every stored-value check below is
      // skipped and those keys are left out of the request.
      if (allVehiclePositionCursor != null && !allVehiclePositionCursor.moveToFirst()) {
        allVehiclePositionCursor.close();
        allVehiclePositionCursor = null;
      }

      // The text fields and spinner choices come from the form; the registration number and the
      // service, pollution and insurance due dates come from the stored row, not from any view.
      HashMap<String, String> parameters = new HashMap<String, String>();
      parameters.put("name", "" + etxt_Car_Name.getText().toString());
      parameters.put("id", "" + vehicleID);
      if (getActivity() != null) {
        parameters.put("token", "" + Utils.getUserToken(getActivity()));
      }

      parameters.put("manufacturer", "" + etxt_Manufacturer.getText().toString());
      parameters.put("model", "" + etxt_Model.getText().toString());
      parameters.put("vehicleType", "" + carIconTypeValue);
      parameters.put("makeYear", "" + etxt_Year_Make.getText().toString());
      parameters.put("color", "" + carIconColorValue);
      parameters.put("tyreSize", "" + etxt_Tire_Size.getText().toString());
      if (allVehiclePositionCursor != null && allVehiclePositionCursor.getRegistrationNumber() != null) {
        parameters.put("registrationNumber", allVehiclePositionCursor.getRegistrationNumber());
      }
      parameters.put("registrationDate", "");

      if (allVehiclePositionCursor != null && allVehiclePositionCursor.getServiceDueDate() != null) {
        parameters.put("service", "" + allVehiclePositionCursor.getServiceDueDate());
      }
      if (allVehiclePositionCursor != null && allVehiclePositionCursor.getPollutionDueDate() != null) {
        parameters.put("pollution", "" + allVehiclePositionCursor.getPollutionDueDate());
      }
      if (allVehiclePositionCursor != null && allVehiclePositionCursor.getInsuranceDueDate() != null) {
        parameters.put("insurance", "" + allVehiclePositionCursor.getInsuranceDueDate());
      }
      // The cursor is closed once its values are copied, before the network request starts.
      if (allVehiclePositionCursor != null) {
        allVehiclePositionCursor.close();
      }
      parameters.put("lastInsurance", "");
      parameters.put("lastService", "");
      parameters.put("beaconFrequency", "");
      if (getActivity() != null) {
        // The result arrives through onUpdateResponse or onError on this fragment, which passes
        // itself as the listener.
        new UpdateCarCareDetailsIntouch(getActivity()).updateCarDetails(vehicleID, this, parameters);
      }
    }
  }

  /**
   * A null, empty or literal "null" body counts as failure: a different toast and analytics event
   * are shown and the screen stays open. On success the local row is updated before the activity
   * finishes.
   */
  @Override public void onUpdateResponse(String response) {
    relative_progress_bar.setVisibility(View.GONE);
    if (response != null && response.length() > 0 && !response.equals("null")) {
      updateLocalDatabase(vehicleID);
      if (getActivity() != null) {
        Toast.makeText(getActivity(), "" + getActivity().getString(R.string.txt_details_updation_msg),
            Toast.LENGTH_SHORT).show();
        FireBaseHelper.getInstance()
            .logFirebaseEvent("" + getActivity().getString(R.string.txt_details_updation_msg), "Edit Car Details",
                "Menu Item", "Update", "Car Care Edit Screen");
      }
      navigateTocarDetails();
    } else {
      if (getActivity() != null) {
        Toast.makeText(getActivity(), getActivity().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
            .show();
        FireBaseHelper.getInstance()
            .logFirebaseEvent("" + getActivity().getString(R.string.something_went_wrong), "Edit Car Details",
                "Menu Item", "Update", "Car Care Edit Screen");
      }
    }
  }

  /**
   * Shows the listener's message as given and leaves the form open for another try.
   */
  @Override public void onError(String messege) {
    relative_progress_bar.setVisibility(View.GONE);
    Toast.makeText(getActivity(), messege, Toast.LENGTH_SHORT).show();
  }

  /**
   * Asks for confirmation with a custom dialog; its button callback, onCustomDialogClick, leaves
   * the screen without saving.
   */
  public void showDialog() {
    if (getActivity() != null) {
      DialogHandler dialogHandler = new DialogHandler(getActivity());
      dialogHandler.showCustomDialog(FragmentEditCarDetails.this, getString(R.string.txt_edit_confirmation_msg));
    }
  }

  @Override public void onCustomDialogClick() {
    navigateTocarDetails();
  }

  /**
   * Copies the form into the local row for this vehicle: the fields sent by update plus the two
   * last-date buttons. An empty year becomes 0, which the load path shows as blank. The row is
   * only updated when a query finds one, and nothing is ever inserted. Any exception, such as
   * Integer.valueOf failing on a non-numeric year, is printed and the rest of the write is
   * skipped.
   */
  private void updateLocalDatabase(String vehicleID) {
    try {
      AllVehiclePositionContentValues allVehiclePositionContentValues = new AllVehiclePositionContentValues();
      allVehiclePositionContentValues.putName(etxt_Car_Name.getText().toString());
      allVehiclePositionContentValues.putManufacturer(etxt_Manufacturer.getText().toString());
      allVehiclePositionContentValues.putModel(etxt_Model.getText().toString());
      allVehiclePositionContentValues.putVehicleType(carIconTypeValue);
      if (etxt_Year_Make.getText().toString() != null && etxt_Year_Make.getText().toString().length() > 0) {
        allVehiclePositionContentValues.putYearMade(Integer.valueOf(etxt_Year_Make.getText().toString()));
      } else {
        allVehiclePositionContentValues.putYearMade(0);
      }
      allVehiclePositionContentValues.putColor(carIconColorValue);
      allVehiclePositionContentValues.putTireSize(etxt_Tire_Size.getText().toString());
      // These values go into insurance_last_utc and service_last_utc, which the load path
      // multiplies by 1000. Whatever Utils.getTimeInSeconds returns is therefore stored as
      // seconds.
      allVehiclePositionContentValues.putInsuranceLastUtc(Utils.getTimeInSeconds(etxt_Insurance_last_UTC));
      allVehiclePositionContentValues.putServiceLastUtc(Utils.getTimeInSeconds(etxt_Service_Last_UTC));

      // The same vehicle-ID selection both checks that the row exists and serves as the update's
      // where clause.
      AllVehiclePositionSelection sel = new AllVehiclePositionSelection();
      sel.vehicleId(vehicleID);

      if (getActivity() != null) {
        CursorWrapper c = sel.query(getActivity().getContentResolver());
        if (c != null) {
          if (c.getCount() > 0) {
            allVehiclePositionContentValues.update(getActivity().getContentResolver(), sel);
          }
          c.close();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
