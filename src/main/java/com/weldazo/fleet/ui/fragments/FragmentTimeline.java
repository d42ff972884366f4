/*
 * Shows one vehicle's drives for a selected day and lets the user move between days with previous
 * and next buttons or with a calendar that slides in. Every date change goes through getReport,
 * which resets the list area, shows the progress bar and asks DrivesReportModuleIntouch for the
 * report with this fragment as listener. The module answers through onVehicleReportResponse or
 * onError, which fill the list or show the no-data and retry views. Tapping a drive or the
 * full-history button opens FragmentTimelineMapIIntouch with the vehicle id, device type and a
 * from/to range, through the hosting ActivityTimeline. selDate is the shared current day, read by
 * the buttons, the calendar and the no-data message.
 */
package com.weldazo.fleet.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weldazo.fleet.adapters.DriveListAdapterIntouch;
import com.weldazo.fleet.listeners.VehicleDriveListenerIntouch;
import com.weldazo.fleet.model.activity_drive_model.ActivityDriveIntouch;
import com.weldazo.fleet.model.activity_drive_model.DriveResponseIntouch;
import com.weldazo.fleet.modules.DrivesReportModuleIntouch;
import com.weldazo.fleet.ui.ActivityTimeline;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.DeviceTypeUtil;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

public class FragmentTimeline extends BaseFragment implements VehicleDriveListenerIntouch, View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = FragmentTimeline.class.getSimpleName();
    /**
     * Formats dates with the full month name, a two-digit day and a four-digit year in the device
     * locale; both the date button and the no-data message use it.
     */
    SimpleDateFormat formatter = new SimpleDateFormat(
            "MMMM dd, yyyy", Locale.getDefault());
    private String vehicleID;
    private Button mShowCalendar;
    private View calendarContainer;
    private ImageButton btn_next_date, btn_prev_date;
    private ListView mListView;

    private TextView textView_No_Data_Found;
    private Button showFullHistory, button_Try_Again;
    private RelativeLayout show_Full_History_Relative;

    private ProgressBar progress_bar;
    /**
     * The day whose report is shown. It is set to now in onCreateView and replaced by each
     * accepted date change.
     */
    private Date selDate;

    private String deviceType;
    private MaterialCalendarView materialCalendarView;

    public FragmentTimeline() {
        // Required empty public constructor
    }

    /**
     * isShown is true only when the container and every ancestor are visible and the view is
     * attached to a window.
     */
    public boolean getCalVisibility() {

        return calendarContainer != null && calendarContainer.isShown();
    }

    /**
     * Clears the old adapter before the request so stale drives are not shown while loading; the
     * full-history row stays visible during the load.
     */
    void getReport(Date m) {

        mListView.setAdapter(null);
        button_Try_Again.setVisibility(View.GONE);
        textView_No_Data_Found.setVisibility(View.GONE);
        show_Full_History_Relative.setVisibility(View.VISIBLE);
        progress_bar.setVisibility(View.VISIBLE);
        DrivesReportModuleIntouch drivesReportModule = new DrivesReportModuleIntouch(getActivity());
        // The report arrives asynchronously through onVehicleReportResponse or onError, and each
        // of them hides the progress bar again.
        drivesReportModule.getVehicleReport(vehicleID, m, this);
        mShowCalendar.setText(formatter.format(m));

    }

    public Date getSelectedDate() {
        return selDate;
    }

    public void hideCalender() {
        // Hides the calendar at once, without the slide animation that showCalendar plays.
        if (calendarContainer != null && calendarContainer.isShown()) {
            calendarContainer.setVisibility(View.GONE);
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
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.show_calendar: {
                // Moves the calendar to selDate first, so opening it shows the day currently
                // listed even after button navigation.
                materialCalendarView.setCurrentDate(selDate);
                materialCalendarView.setSelectedDate(selDate);
                // For device type "7" the calendar is resynced but not toggled open or closed.
                if (!"7".equalsIgnoreCase(deviceType)) {
                    toggleCalendar();
                }
                FireBaseHelper.getInstance().logFirebaseEvent("Calender button clicked", "Device Activity", "Button", "Selection", "");
                break;
            }

            case R.id.btn_next_date: {
                FireBaseHelper.getInstance().logFirebaseEvent("Calender next button clicked", "Device Activity", "Button", "Selection", "");
                // Rover Lite devices get their previous button back after a forward step, pairing
                // with the disable in the previous-day case.
                if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_LITE)) {
                    btn_prev_date.setEnabled(true);
                }
                hideCalender();
                // Utils.setNewDate receives the calendar button and an offset of 1 and returns the
                // candidate next date.
                Date dateNew = Utils.setNewDate(mShowCalendar, 1);
                // The candidate is rejected when Utils.checkIsGtDate(now, candidate) is true, and
                // then selDate and the list stay unchanged.
                if (getActivity() != null && !Utils.checkIsGtDate(new Date(), dateNew)) {
                    selDate = dateNew;
                    mShowCalendar.setText("" + formatter.format(selDate));
                    getReport(selDate);
                    // Once the new date equals today, the next button is disabled again, matching
                    // its disabled start state.
                    if (Utils.checkIsEqDate(new Date(), dateNew))
                        btn_next_date.setEnabled(false);
                }
                break;
            }

            case R.id.btn_prev_date: {
                FireBaseHelper.getInstance().logFirebaseEvent("Calender previous button clicked", "Device Activity", "Button", "Selection", "");
                // The previous button starts enabled and is disabled here, so a Rover Lite user
                // can step back one day and must then step forward before stepping back again.
                if (deviceType != null && deviceType.equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_LITE)) {
                    btn_prev_date.setEnabled(false);
                }
                hideCalender();
                // Any backward step makes a forward step possible, so next is re-enabled before
                // the date is checked.
                btn_next_date.setEnabled(true);
                Date dateNewPrev = Utils.setNewDate(mShowCalendar, -1);
                if (getActivity() != null) {
                    if (Utils.checkIsGtDate(new Date(), dateNewPrev)) {
                        Toast.makeText(getActivity(), "Please select valid date", Toast.LENGTH_SHORT).show();
                        // This break leaves the switch early, so selDate and the list keep the
                        // earlier day.
                        break;
                    }
                    selDate = dateNewPrev;
                    mShowCalendar.setText("" + formatter.format(selDate));
                    getReport(selDate);
                }
                break;
            }

            case R.id.show_Full_History: {
                FireBaseHelper.getInstance().logFirebaseEvent("Show full history button clicked", "Device Activity", "Button", "Selection", "Device Activity Map");
                if (Connectivity.isConnected(getActivity())) {
                    // This local shadows the field but reads the same value through
                    // getSelectedDate.
                    Date selDate = getSelectedDate();
                    // The map fragment receives the vehicle, the device type and the whole
                    // selected day as its range, and the hosting ActivityTimeline shows it.
                    FragmentTimelineMapIIntouch fragmentTimelineMapIIntouch = new FragmentTimelineMapIIntouch();
                    Bundle b = new Bundle();
                    b.putString("vehicle_id", vehicleID);
                    b.putString("device_type", deviceType);
                    // The day bounds from Utils are divided by 1000 before they are stored,
                    // whereas onItemClick passes the drive timestamps unchanged.
                    b.putLong("from", Utils.getStartOfDay(selDate) / 1000);
                    b.putLong("to", Utils.getEndOfDay(selDate) / 1000);
                    fragmentTimelineMapIIntouch.setArguments(b);
                    ((ActivityTimeline) getActivity()).navigateTo(fragmentTimelineMapIIntouch);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.button_Try_Again: {
                if (getActivity() != null) {
                    // Retries the same day when online; offline it only rewrites the message and
                    // leaves the retry button visible.
                    if (Connectivity.isConnected(getActivity()))
                        getReport(selDate);
                    else
                        textView_No_Data_Found.setText(getString(R.string.internet_not_available));
                }
                break;
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntouchLogs.d(TAG, "onCreate()");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_activity_timeline, menu);
        // The timeline menu is inflated with its search item hidden on this screen.
        menu.findItem(R.id.action_search).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_timeline, container, false);
        IntouchLogs.d(TAG, "onCreateView()");
        setHasOptionsMenu(true);

        // Saved state wins over the arguments, so a recreated fragment keeps the vehicle it was
        // showing; without saved state, the arguments bundle must be present.
        if (savedInstanceState != null) {
            vehicleID = savedInstanceState.getString("vehicle_id");
        } else {
            vehicleID = getArguments().getString("vehicle_id");
        }

        // A missing or empty device type is ignored and deviceType stays null, which is why the
        // Rover Lite checks test for null first.
        if (savedInstanceState != null && savedInstanceState.getString("device_type") != null && !savedInstanceState.getString("device_type").isEmpty()) {
            deviceType = savedInstanceState.getString("device_type");

        } else if (getArguments().getString("device_type") != null && !getArguments().getString("device_type").isEmpty()) {
            deviceType = getArguments().getString("device_type");
        }

        calendarContainer = view.findViewById(R.id.calendar_container);
        mListView = view.findViewById(R.id.timeline_listView);
        mShowCalendar = view.findViewById(R.id.show_calendar);
        btn_next_date = view.findViewById(R.id.btn_next_date);
        btn_prev_date = view.findViewById(R.id.btn_prev_date);
        // The screen starts on today, so there is no later day to step to until the user goes
        // back.
        btn_next_date.setEnabled(false);
        btn_next_date.setOnClickListener(this);
        btn_prev_date.setOnClickListener(this);
        mShowCalendar.setOnClickListener(this);
        showFullHistory = view.findViewById(R.id.show_Full_History);
        showFullHistory.setOnClickListener(this);
        show_Full_History_Relative = view.findViewById(R.id.show_Full_History_Relative);

        progress_bar = view.findViewById(R.id.progress_bar);
        progress_bar.setIndeterminateDrawable(new CircularProgressDrawable.Builder(getContext())
                .color(getContext().getResources().getColor(R.color.base_color))
                .sweepSpeed(1f)
                .strokeWidth(7f)
                .style(CircularProgressDrawable.Style.ROUNDED).build());

        textView_No_Data_Found = view.findViewById(R.id.textView_No_Data_Found);
        button_Try_Again = view.findViewById(R.id.button_Try_Again);

        materialCalendarView = view.findViewById(R.id.calendarView);

        materialCalendarView.setCurrentDate(new Date());
        // Capping the calendar at today keeps future days from being picked.
        materialCalendarView.state().edit().setMaximumDate(new Date()).commit();
        materialCalendarView.setSelectedDate(new Date());
        materialCalendarView.setDateTextAppearance(R.style.CustomDayTextAppearance);

        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {

                // The report for the tapped day is requested before the calendar closes and before
                // selDate is updated.
                getReport(date.getDate());

                showCalendar(false);
                selDate = date.getDate();
                materialCalendarView.setSelectedDate(selDate);
                // Next is enabled when Utils.checkIsLtDate(now, selDate) is true and disabled
                // otherwise.
                if (Utils.checkIsLtDate(new Date(), selDate)) {
                    btn_next_date.setEnabled(true);
                } else {
                    btn_next_date.setEnabled(false);
                }
                IntouchLogs.d(TAG, "CAlled");
            }
        });
        mListView.setOnItemClickListener(this);
        button_Try_Again.setOnClickListener(this);
        // selDate must be set before the first report so that its response and the calendar button
        // have a day to use.
        selDate = new Date();
        getReport(new Date());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IntouchLogs.d(TAG, "onDestroy()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IntouchLogs.d(TAG, "onDestroyView()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        IntouchLogs.d(TAG, "onDetach()");
    }

    @Override
    public void onError(String error) {
        // A reply can arrive after the fragment is detached, so the views and getString are used
        // only while an activity is attached.
        if (getActivity() != null) {
            progress_bar.setVisibility(View.GONE);
            button_Try_Again.setVisibility(View.VISIBLE);
            textView_No_Data_Found.setVisibility(View.VISIBLE);
            textView_No_Data_Found.setText(getString(R.string.text_Something_Wrong));
        }
    }

    @Override
    public void onLogOut(boolean isLogout) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the list adapter's items are ActivityDriveIntouch objects.
        ActivityDriveIntouch activityDriveIntouch = (ActivityDriveIntouch) parent.getAdapter().getItem(position);
        Fragment fragment = new FragmentTimelineMapIIntouch(); //NEW FRAGMENT
        Bundle b = new Bundle();
        b.putParcelable("drives", activityDriveIntouch);
        b.putString("vehicle_id", vehicleID);
        b.putString("device_type", deviceType);
        // The drive's start and end timestamps are parsed with Long.valueOf, which throws
        // NumberFormatException on a non-numeric string.
        b.putLong("from", Long.valueOf(activityDriveIntouch.getStarttimestamp()));
        b.putLong("to", Long.valueOf(activityDriveIntouch.getEndtimestamp()));
        fragment.setArguments(b);
        // Navigation is skipped when detached, but the analytics event below is still logged.
        if (getActivity() != null)
            ((ActivityTimeline) getActivity()).navigateTo(fragment);
        FireBaseHelper.getInstance().logFirebaseEvent("Device Activity Item clicked", "Device Activity", "Button", "Selection", "Device Activity Map");
    }

    @Override
    public void onPause() {
        super.onPause();
        IntouchLogs.d(TAG, "onPause()");
    }

    @Override
    public void onResume() {
        super.onResume();
        IntouchLogs.d(TAG, "onResume()");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreateView reads these two values before it looks at the arguments.
        outState.putString("vehicle_id", vehicleID);
        outState.putString("device_type", deviceType);
    }

    @Override
    public void onStart() {
        super.onStart();
        IntouchLogs.d(TAG, "onStart()");
    }

    @Override
    public void onStop() {
        super.onStop();
        IntouchLogs.d(TAG, "onStop()");
    }

    @Override
    public void onVehicleReportResponse(DriveResponseIntouch resp) {
        // If list has data show the list, else show error msg
        if (resp != null && resp.getMmiDrive() != null && (resp.getMmiDrive().size() > 0)) {
            // Only a non-null response with at least one drive gets here; a null response, a null
            // list and an empty list all go to the no-data branch.
            if (getActivity() != null) {
                mListView.setAdapter(new DriveListAdapterIntouch(getActivity(), resp.getMmiDrive(), deviceType));
                mListView.setHeaderDividersEnabled(false);
                textView_No_Data_Found.setVisibility(View.GONE);
                show_Full_History_Relative.setVisibility(View.VISIBLE);
            }
        } else {
            if (getActivity() != null) {
                textView_No_Data_Found.setVisibility(View.VISIBLE);
                // The message appends selDate in the formatter's pattern, so it names the day that
                // returned no drives.
                textView_No_Data_Found.setText(getString(R.string.No_Data_Found) + " " + formatter.format(selDate));
            }
        }
        if (getActivity() != null) {
            // Hidden in both branches, so loading ends here whether or not data came back.
            progress_bar.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the calendar in or out
     */
    void showCalendar(boolean show) {
        // Slide-in makes the container visible when the animation starts, and slide-out hides it
        // only when the animation ends, so the movement stays on screen in both directions; each
        // slide lasts 450 ms.
        YoYo.with(show ? Techniques.SlideInDown : Techniques.SlideOutUp)
                .duration(450)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!show)
                            calendarContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (show)
                            calendarContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .playOn(calendarContainer); // Target View
    }

    /**
     * Toggle a slide down animation
     */
    void toggleCalendar() {
        // Uses getVisibility rather than isShown, so a container marked visible inside a hidden
        // parent counts as open and is slid out.
        showCalendar(!(calendarContainer.getVisibility() == View.VISIBLE));
    }

}
