/*
 * Shows one day's alarms for a vehicle in a list, with a calendar and previous/next buttons to
 * choose the day. getReport clears the list, shows the progress bar and asks
 * AlarmReportModuleIntouch for that date's alarms, passing this fragment as the listener.
 * onVehicleAlarmLogResponse or onError then replace alertDataInTouches. onGeoAlarmResponse appends
 * geozone entry/exit alerts to that same list and re-sorts it. selDate is the day shared by the
 * retry, next, previous and calendar handlers, and the next button is disabled when the shown day
 * is today. Tapping an alarm with positive coordinates opens ActivityAlarmMap with that alarm as
 * JSON.
 */
package com.weldazo.fleet.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldazo.fleet.adapters.AlarmsAdapterIntouch;
import com.weldazo.fleet.listeners.GeoAlarmListenerIntouch;
import com.weldazo.fleet.listeners.VehicleAlarmLogListenerIntouch;
import com.weldazo.fleet.model.FleetAlarm;
import com.weldazo.fleet.model.alertdata.AlertDataInTouch;
import com.weldazo.fleet.model.alertdata.AlertDataResponseAll;
import com.weldazo.fleet.model.alertdata.GeogoneAlertResAll;
import com.weldazo.fleet.modules.AlarmReportModuleIntouch;
import com.weldazo.fleet.ui.ActivityAlarmMap;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.FlurryHelper;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.alarmdata.AlarmDataCursor;
import com.weldazo.safemate.provider.alarmdata.AlarmDataSelection;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.nineoldandroids.animation.Animator;

/**
 * This fragment show the Alarms of vehicle
 */
public class FragmentAlarms extends BaseFragment implements VehicleAlarmLogListenerIntouch, View.OnClickListener, AdapterView.OnItemClickListener, GeoAlarmListenerIntouch {

    private static final String TAG = FragmentAlarms.class.getSimpleName();
    /**
     * Both ids come from the fragment arguments on first creation and from the saved state after a
     * restore.
     */
    private String vehicleID, deviceType;
    /**
     * The day currently shown. It is read by retry, by the calendar toggle and by every no-data
     * message.
     */
    private Date selDate;
    private View rootView;
    private MaterialCalendarView materialCalendarView;
    private Button mShowCalendar, button_Try_Again;
    private ListView mListView;
    /**
     * The list that backs the adapter and is indexed by onItemClick. Each vehicle-alarm response
     * or error replaces it, and geozone responses add to it.
     */
    private ArrayList<AlertDataInTouch> alertDataInTouches;
    private ImageButton btn_next_date, btn_prev_date;
    private TextView textView_No_Data_Found;
    /**
     * Defaults to now the first time a report is needed. Nothing in this class assigns it
     * afterwards, so every restore fetches that same first date.
     */
    private Date getReportDate;
    private ProgressBar progress_bar;
    private View calendarContainer;
    /**
     * Formats a full month name, a two-digit day and a four-digit year in the device locale.
     * Utils.setNewDate is given mShowCalendar, whose label is always written in this format.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());

    /**
     * Makes a new adapter only when there are alarms; otherwise it shows the no-data text with the
     * selected day. Callers hide the progress bar themselves.
     */
    private void callAlarmListAdapter() {
        if (alertDataInTouches != null && alertDataInTouches.size() > 0) {
            mListView.setAdapter(new AlarmsAdapterIntouch(getActivity(), this.alertDataInTouches, deviceType));
            textView_No_Data_Found.setVisibility(View.GONE);
        } else {
            textView_No_Data_Found.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                // Only called when an Activity is attached, because getString needs a context.
                textView_No_Data_Found.setText(getActivity().getString(R.string.No_Data_Found) + " " + formatter.format(selDate));
            }
        }
    }

    /**
     * Finds the views and wires the listeners; call it once per inflated root view. The next
     * button starts disabled because the first day shown is today.
     */
    private void setUpUi(View view) {
        calendarContainer = view.findViewById(R.id.calendar_container);
        mListView = view.findViewById(R.id.timeline_listView);
        mShowCalendar = view.findViewById(R.id.show_calendar);
        mShowCalendar.setOnClickListener(this);
        btn_next_date = view.findViewById(R.id.btn_next_date);
        btn_prev_date = view.findViewById(R.id.btn_prev_date);
        btn_next_date.setOnClickListener(this);
        btn_next_date.setEnabled(false);
        btn_prev_date.setOnClickListener(this);
        progress_bar = view.findViewById(R.id.progress_bar);
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable.Builder(getContext())
                .color(getContext().getResources().getColor(R.color.base_color))
                .sweepSpeed(1f)
                .strokeWidth(7f)
                .style(CircularProgressDrawable.Style.ROUNDED)
                .build();
        progress_bar.setIndeterminateDrawable(circularProgressDrawable);
        textView_No_Data_Found = view.findViewById(R.id.textView_No_Data_Found);
        button_Try_Again = view.findViewById(R.id.button_Try_Again);

        materialCalendarView = view.findViewById(R.id.calendarView);
        materialCalendarView.setCurrentDate(new Date());
        // Capping the calendar at today means a future day can never be picked there.
        materialCalendarView.state().edit().setMaximumDate(new Date()).commit();
        materialCalendarView.setSelectedDate(new Date());
        materialCalendarView.setDateTextAppearance(R.style.CustomDayTextAppearance);

        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView materialCalendarViewInTouch, @NonNull CalendarDay calendarDay, boolean b) {
                // getReport uses the picked date directly, so it does not matter that selDate is
                // only updated afterwards.
                getReport(calendarDay.getDate());
                showCalendar(false);
                selDate = calendarDay.getDate();
                // Next is enabled or disabled from a Utils.checkIsLtDate comparison of the picked
                // day with now.
                if (Utils.checkIsLtDate(new Date(), selDate)) {
                    btn_next_date.setEnabled(true);
                } else {
                    btn_next_date.setEnabled(false);
                }
            }
        });
        mListView.setOnItemClickListener(this);
        button_Try_Again.setOnClickListener(this);
    }

    /**
     * Copies every row of the alarm data provider into a map keyed by the alarm id as a string; a
     * repeated id keeps the last row. Returns null, not an empty map, when there are no rows or no
     * Activity. The cursor is closed on both paths.
     */
    HashMap<String, FleetAlarm> getAlarmHash() {
        AlarmDataSelection selection = new AlarmDataSelection();
        if (getActivity() != null) {
            AlarmDataCursor cursor = selection.query(getActivity().getContentResolver());
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                HashMap<String, FleetAlarm> alarmHashMap = new HashMap<String, FleetAlarm>();
                do {
                    FleetAlarm fleetAlarm = new FleetAlarm();
                    fleetAlarm.setDeleteable(cursor.getDeleteable());
                    fleetAlarm.setId(cursor.getAlarmId());
                    fleetAlarm.setSubject(cursor.getSubject());
                    fleetAlarm.setMessage(cursor.getMessage());
                    fleetAlarm.setTypeId(cursor.getTypeId());
                    fleetAlarm.setUtc(cursor.getUtc());
                    alarmHashMap.put("" + cursor.getAlarmId(), fleetAlarm);
                } while (cursor.moveToNext());
                cursor.close();
                return alarmHashMap;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * Resets the screen before the request: it clears the list, hides retry and the no-data text,
     * and shows the progress bar. The result arrives later through the listener callbacks. The
     * button label is updated even when no request is sent because no Activity is attached.
     */
    void getReport(Date reportDate) {

        mListView.setAdapter(null);
        button_Try_Again.setVisibility(View.GONE);
        textView_No_Data_Found.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);

        if (getActivity() != null) {
            new AlarmReportModuleIntouch(getActivity()).getVehicleAlarm(vehicleID, reportDate, FragmentAlarms.this, TAG);
        }
        mShowCalendar.setText(formatter.format(reportDate));
    }

    /**
     * Hides the calendar at once, with no slide animation, and only if it is on screen.
     */
    public void hideCalender() {
        if (calendarContainer != null && calendarContainer.isShown()) {
            calendarContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A retry fetches again only when there is a connection; otherwise it leaves the list
            // empty and shows the no-internet text.
            case R.id.button_Try_Again:
                if (getActivity() != null) {
                    if (Connectivity.isConnected(getActivity())) {
                        getReport(selDate);
                    } else {
                        textView_No_Data_Found.setText(getString(R.string.internet_not_available));
                    }
                }
                break;
            case R.id.btn_next_date:
                hideCalender();
                // The candidate day is one day after the label. It is accepted only when
                // Utils.checkIsGtDate(now, newDate) is false.
                Date newDate = Utils.setNewDate(mShowCalendar, 1);
                FireBaseHelper.getInstance().logFirebaseEvent("Calendar next Button Clicked", "Alarm List", "Button", "Selection", "");
                if (getActivity() != null && !Utils.checkIsGtDate(new Date(), newDate)) {
                    selDate = newDate;
                    mShowCalendar.setText("" + formatter.format(selDate));
                    getReport(selDate);
                    // Reaching the same day as now disables next again, so it cannot step past
                    // today.
                    if (Utils.checkIsEqDate(new Date(), newDate)) {
                        btn_next_date.setEnabled(false);
                    }
                }
                break;
            case R.id.btn_prev_date:
                hideCalender();
                // Next is enabled before the check, so it stays enabled even when the step is
                // refused with a toast.
                btn_next_date.setEnabled(true);
                Date beforeDate = Utils.setNewDate(mShowCalendar, -1);
                FireBaseHelper.getInstance().logFirebaseEvent("Calendar previous Button Clicked", "Alarm List", "Button", "Selection", "");
                if (getActivity() != null) {
                    if (Utils.checkIsGtDate(new Date(), beforeDate)) {
                        Toast.makeText(getActivity(), "Please select valid date", Toast.LENGTH_SHORT).show();
                    } else {
                        selDate = beforeDate;
                        mShowCalendar.setText("" + formatter.format(selDate));
                        getReport(selDate);
                    }
                }
                break;
            case R.id.show_calendar:
                toggleCalendar();
                // Keeps the calendar's highlighted day in step with a day reached through the
                // arrows.
                materialCalendarView.setSelectedDate(selDate);
                FireBaseHelper.getInstance().logFirebaseEvent("Calendar Button Clicked", "Alarm List", "Button", "Selection", "");
                break;
        }
    }

    @Override
    public String getTitle() {
        return "TIMELINE";
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void onLogOut(boolean isLoggedOut) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On the first call it inflates the layout and sets up the view, and the selected day
        // starts at now.
        super.onCreateView(inflater, container, savedInstanceState);

        // if View has already Created then capture the view & return, no need to recreate
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_alarm, container, false);
            rootView.findViewById(R.id.show_Full_History_Relative).setVisibility(View.GONE);
            setUpUi(rootView);
            selDate = new Date();
        } else {
            // The kept view may still belong to a previous container; it is detached because a
            // View cannot be added to a second parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // After a restore, the ids come from the bundle and the report is always fetched again,
        // because the list is not saved.
        if (savedInstanceState != null) {
            this.vehicleID = savedInstanceState.getString("vehicle_id");
            deviceType = savedInstanceState.getString("device_type");
            if (getReportDate == null)
                getReportDate = new Date();
            getReport(getReportDate);
        } else {
            // The ids are filled from the arguments only when empty, so getArguments() must be set
            // the first time the view is made.
            if (TextUtils.isEmpty(vehicleID))
                vehicleID = getArguments().getString("vehicle_id");
            if (TextUtils.isEmpty(deviceType)) {
                deviceType = getArguments().getString("device_type");
            }
            // Only fetches when no data has been loaded yet, so a view rebuilt on a kept instance
            // keeps its list.
            if (alertDataInTouches == null) {
                if (getReportDate == null)
                    getReportDate = new Date();
                getReport(getReportDate);
            }
        }

        return rootView;
    }

    @Override
    public void onError(String error) {

        // Any error leaves an empty list. The no-data text is shown only when the error string is
        // "null", ignoring case; other errors only hide the progress bar.
        alertDataInTouches = new ArrayList<AlertDataInTouch>();
        if (alertDataInTouches != null)
            alertDataInTouches.clear();
        IntouchLogs.d(TAG, error);
        progress_bar.setVisibility(View.GONE);
        if (error.equalsIgnoreCase("null")) {
            textView_No_Data_Found.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                textView_No_Data_Found.setText(getActivity().getString(R.string.No_Data_Found) + " " + formatter.format(selDate));
            }
        }
    }

    /**
     * If alarms are already loaded they are shown again; otherwise the retry button and the
     * something-went-wrong text appear.
     */
    @Override
    public void onGeoAlarmError(String error) {

        progress_bar.setVisibility(View.GONE);
        if (alertDataInTouches != null && alertDataInTouches.size() > 0) {
            mListView.setAdapter(new AlarmsAdapterIntouch(getActivity(), alertDataInTouches, deviceType));
        } else {
            button_Try_Again.setVisibility(View.VISIBLE);
            textView_No_Data_Found.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                textView_No_Data_Found.setText(getString(R.string.text_Something_Wrong));
            }
        }
    }

    @Override
    public void onGeoAlarmResponse(GeogoneAlertResAll geogoneAlertResAll) {
        if (geogoneAlertResAll != null && geogoneAlertResAll.getMmitrackerv3Geozoneentryexit() != null && geogoneAlertResAll.getMmitrackerv3Geozoneentryexit().size() > 0) {
            // addAll needs alertDataInTouches to be non-null, as it is after a vehicle-alarm
            // response or error.
            alertDataInTouches.addAll(geogoneAlertResAll.getMmitrackerv3Geozoneentryexit());

            // newest alarms first
            Collections.sort(alertDataInTouches, new Comparator<AlertDataInTouch>() {
                @Override
                public int compare(AlertDataInTouch o1, AlertDataInTouch o2) {
                    // The arguments are reversed (o2 before o1), so the sort runs in descending
                    // order. Every timestamp must be non-null.
                    return o2.getTimestamp().compareTo(o1.getTimestamp());
                }
            });
        }

        if (alertDataInTouches != null && alertDataInTouches.size() > 0) {
            mListView.setAdapter(new AlarmsAdapterIntouch(getActivity(), alertDataInTouches, deviceType));
        } else {
            textView_No_Data_Found.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                textView_No_Data_Found.setText(getActivity().getString(R.string.No_Data_Found) + " " + formatter.format(selDate));
            }
        }
        progress_bar.setVisibility(View.GONE);
    }

    @Override
    public void onVehicleAlarmLogResponse(AlertDataResponseAll response) {
        // A fresh list each time drops the previous day's entries before the new ones are added.
        alertDataInTouches = new ArrayList<AlertDataInTouch>();
        if (alertDataInTouches != null)
            alertDataInTouches.clear();
        if (response != null && response.getMmitrackerv3Alertdata() != null && response.getMmitrackerv3Alertdata().size() > 0) {
            alertDataInTouches.addAll(response.getMmitrackerv3Alertdata());
        }
        callAlarmListAdapter();
        progress_bar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IntouchLogs.d(TAG, "fragment alarm list position: " + String.valueOf(position));
        // position indexes alertDataInTouches, the same list the adapter was built from.
        String latitude = "" + alertDataInTouches.get(position).getLatitude();
        String longitude = "" + alertDataInTouches.get(position).getLongitude();
        // Opens the map only when both values parse to numbers above zero. For example, a latitude
        // of 0 or below shows nothing. The Firebase event is logged either way.
        if (latitude != null && latitude.length() > 0 && Double.valueOf(latitude) > 0 && longitude != null && longitude.length() > 0 && Double.valueOf(longitude) > 0) {
            FlurryHelper.getInstance().logEvent("list_item_click");
            Intent intent = new Intent(getActivity(), ActivityAlarmMap.class);
            intent.putExtra("vehicle_id", this.vehicleID);
            intent.putExtra("device_type", this.deviceType);
            intent.putExtra("alarm_map_data", new Gson().toJson(alertDataInTouches.get(position)));
            startActivity(intent);
        }
        FireBaseHelper.getInstance().logFirebaseEvent("Alarm item selected", "Alarm List", "List Item", "Selection", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        IntouchLogs.d(TAG, "onResume()");
    }

    /**
     * Only the two ids are saved. The list and the selected day are not, so a restore reloads the
     * report.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id", vehicleID);
        outState.putString("device_type", deviceType);
    }

    /**
     * Showing sets the container to VISIBLE when the slide-in starts, so it can be seen; hiding
     * sets it to GONE only when the 450 ms slide-out ends.
     */
    void showCalendar(final boolean isShow) {
        YoYo.with(isShow ? Techniques.SlideInDown : Techniques.SlideOutUp)
                .duration(450L)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (isShow) {
                            calendarContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (!isShow) {
                            calendarContainer.setVisibility(View.GONE);
                        }
                    }
                })
                .playOn(calendarContainer);
    }

    /**
     * Slides in unless the container is already VISIBLE.
     */
    void toggleCalendar() {
        showCalendar(calendarContainer.getVisibility() != View.VISIBLE);
    }
}
