/*
 * Shows one person's activity timeline for a single day. It fetches that day's history through
 * PeopleActivityModule and receives the result back through the ActHistoryListener callbacks. The
 * five detail lists in the response are merged into one list, newest first, and bound to a
 * ListView; tapping a row opens a map for that entry. The previous/next buttons, the animated
 * calendar and the full-history button all go through selDate, which getHistoryReport turns into a
 * request from the start to the end of that day. vehicleID is read from the arguments or from the
 * saved state, and is sent with every request.
 */
package com.weldazo.fleet.ui.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldazo.fleet.adapters.MyActivityAdapter;
import com.weldazo.fleet.listeners.ActHistoryListener;
import com.weldazo.fleet.model.people.ActivityRes;
import com.weldazo.fleet.model.people.ActivityResAll;
import com.weldazo.fleet.model.people.MyActivitymodel;
import com.weldazo.fleet.modules.PeopleActivityModule;
import com.weldazo.fleet.ui.ActivityPeopleActivity;
import com.weldazo.fleet.ui.MyWorkMapActivity;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

/**
 * Registers itself as the listener for each history request, so onActHistorySuccess and
 * onActHistoryError can arrive after the view is gone; those callbacks check getActivity or
 * isAdded before touching most views.
 */
public class FragmentPeopleTimeline extends BaseFragment implements ActHistoryListener {


    @BindView(R.id.btn_prev_date)
    ImageButton btnPrevDate;
    @BindView(R.id.btn_next_date)
    ImageButton btnNextDate;
    @BindView(R.id.show_calendar)
    Button showCalendar;
    @BindView(R.id.list_my_activity)
    ListView listMyActivity;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.textView_No_Data_Found)
    TextView textViewNoDataFound;
    @BindView(R.id.button_Try_Again)
    Button buttonTryAgain;
    @BindView(R.id.calendarView)
    MaterialCalendarView materialCalendarView;
    @BindView(R.id.calendar_container)
    RelativeLayout calendarContainer;

    /**
     * Type codes passed as the first argument of MyActivitymodel, one per detail list in the
     * response.
     */
    private final int ACTIVITY_TYPE_ATTENDANCE_IN = 1;                //Attendance-IN
    private final int ACTIVITY_TYPE_ATTENDANCE_OUT = 2;        //Attendance-OUT
    private final int ACTIVITY_TYPE_CHECK_IN = 3;  //Check -IN
    private final int ACTIVITY_TYPE_CHECK_OUT = 4;     //Check-OUT
    private final int ACTIVITY_TYPE_PARTNER_CREATION = 5;   //Partner


    /**
     * Intent extra key under which the tapped MyActivitymodel is passed to MyWorkMapActivity.
     */
    private final String ACTIVITY_PARCEBLE_VALUE = "activity_parceble_value";


    @BindView(R.id.relative_ProgressBar)
    RelativeLayout relativeProgressBar;
    private MyActivityAdapter myActivityAdapter;
    /**
     * Rebuilt on each successful response, and read again by the row click listener, so row
     * positions index this list.
     */
    private ArrayList<MyActivitymodel> myActivitymodels;

    @BindView(R.id.show_Full_History)
    Button showFullHistory;

    /**
     * Day currently shown. It is set to today in onCreateView and changed by the date buttons and
     * the calendar; the no-data message and the full-history range both read it.
     */
    private Date selDate;
    /**
     * Comes from the "vehicle_id" argument, or from saved state after recreation, and is written
     * back in onSaveInstanceState.
     */
    private String vehicleID;


    /**
     * Full month name, two-digit day and four-digit year in the device locale; used for the date
     * button label and the no-data message.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());

    public FragmentPeopleTimeline() {
        myActivityAdapter = null;
        myActivitymodels = null;
    }

    // navigating to MyWorkMapActivity
    private void navigateToMapActivity(ArrayList<MyActivitymodel> arrayList, int position) {
        // The event is logged on every tap, even when the map is not opened.
        FireBaseHelper.getInstance().logFirebaseEvent("Activity Item selected", "People Activity", "Button", "Selection", "Activity Map Screen");
        if (getActivity() != null && arrayList != null && arrayList.size() > 0) {
            // Both coordinates must be strictly positive. prepareCardsApi stores 0 for any
            // non-positive value, so an entry with a latitude of -33.9 is stored as 0 and only
            // shows the location-unavailable toast.
            if (arrayList.get(position).getLat() > 0 && arrayList.get(position).getLon() > 0) {
                Intent intent = new Intent(getActivity(), MyWorkMapActivity.class);
                intent.putExtra(ACTIVITY_PARCEBLE_VALUE, arrayList.get(position));
                startActivity(intent);

            } else
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_loc_na), Toast.LENGTH_SHORT).show();
        }
    }


    private void prepareCardsApi(ActivityResAll activityRes) {
        // Skips the work when the fragment is detached, because the string lookups and views used
        // below need an attached fragment.
        if (!isAdded()) {
            return;
        }
        // A fresh list each time, so rows from an earlier day never mix with this response.
        myActivitymodels = new ArrayList<MyActivitymodel>();
        if (activityRes.getAttendanceindetails() != null && activityRes.getAttendanceindetails().size() > 0) {
            for (int i = 0; i < activityRes.getAttendanceindetails().size(); i++) {


                ArrayList<MyActivitymodel> arrayList = myActivitymodels;
                // On-duty rows use a fixed string resource as their title. The coordinates keep
                // only positive values and fall back to 0, and a null address becomes "".
                MyActivitymodel myActivitymodel = new MyActivitymodel(ACTIVITY_TYPE_ATTENDANCE_IN, getString(R.string.txt_activity_on_duty), activityRes.getAttendanceindetails().get(i).getTimestamp(), activityRes.getAttendanceindetails().get(i).getLat() > 0 ? activityRes.getAttendanceindetails().get(i).getLat() : 0, activityRes.getAttendanceindetails().get(i).getLng() > 0 ? activityRes.getAttendanceindetails().get(i).getLng() : 0, activityRes.getAttendanceindetails().get(i).getAddress() != null ? activityRes.getAttendanceindetails().get(i).getAddress() : "");
                arrayList.add(myActivitymodel);
            }
        }
        if (activityRes.getAttendanceoutdetails() != null && activityRes.getAttendanceoutdetails().size() > 0) {
            for (int i = 0; i < activityRes.getAttendanceoutdetails().size(); i++) {


                ArrayList<MyActivitymodel> arrayList = myActivitymodels;
                MyActivitymodel myActivitymodel = new MyActivitymodel(ACTIVITY_TYPE_ATTENDANCE_OUT, getString(R.string.txt_activity_off_duty), activityRes.getAttendanceoutdetails().get(i).getTimestamp(), activityRes.getAttendanceoutdetails().get(i).getLat() > 0 ? activityRes.getAttendanceoutdetails().get(i).getLat() : 0, activityRes.getAttendanceoutdetails().get(i).getLng() > 0 ? activityRes.getAttendanceoutdetails().get(i).getLng() : 0, activityRes.getAttendanceoutdetails().get(i).getAddress() != null ? activityRes.getAttendanceoutdetails().get(i).getAddress() : "");
                arrayList.add(myActivitymodel);
            }
        }

        if (activityRes.getCheckindetails() != null && activityRes.getCheckindetails().size() > 0) {
            for (int i = 0; i < activityRes.getCheckindetails().size(); i++) {


                ArrayList<MyActivitymodel> arrayList = myActivitymodels;
                // Check-in, check-out and partner rows use the partner name from the response as
                // their title instead of a string resource.
                MyActivitymodel myActivitymodel = new MyActivitymodel(ACTIVITY_TYPE_CHECK_IN, activityRes.getCheckindetails().get(i).getPName(), activityRes.getCheckindetails().get(i).getTimestamp(), activityRes.getCheckindetails().get(i).getLat() > 0 ? activityRes.getCheckindetails().get(i).getLat() : 0, activityRes.getCheckindetails().get(i).getLng() > 0 ? activityRes.getCheckindetails().get(i).getLng() : 0, activityRes.getCheckindetails().get(i).getAddress() != null ? activityRes.getCheckindetails().get(i).getAddress() : "");
                arrayList.add(myActivitymodel);
            }
        }

        if (activityRes.getCheckoutdetails() != null && activityRes.getCheckoutdetails().size() > 0) {
            for (int i = 0; i < activityRes.getCheckoutdetails().size(); i++) {


                ArrayList<MyActivitymodel> arrayList = myActivitymodels;
                MyActivitymodel myActivitymodel = new MyActivitymodel(ACTIVITY_TYPE_CHECK_OUT, activityRes.getCheckoutdetails().get(i).getPName(), activityRes.getCheckoutdetails().get(i).getTimestamp(), activityRes.getCheckoutdetails().get(i).getLat() > 0 ? activityRes.getCheckoutdetails().get(i).getLat() : 0, activityRes.getCheckoutdetails().get(i).getLng() > 0 ? activityRes.getCheckoutdetails().get(i).getLng() : 0, activityRes.getCheckoutdetails().get(i).getAddress() != null ? activityRes.getCheckoutdetails().get(i).getAddress() : "");
                arrayList.add(myActivitymodel);
            }
        }

        if (activityRes.getPartnercreationdetails() != null && activityRes.getPartnercreationdetails().size() > 0) {
            for (int i = 0; i < activityRes.getPartnercreationdetails().size(); i++) {


                ArrayList<MyActivitymodel> arrayList = myActivitymodels;
                MyActivitymodel myActivitymodel = new MyActivitymodel(ACTIVITY_TYPE_PARTNER_CREATION, activityRes.getPartnercreationdetails().get(i).getPName(), activityRes.getPartnercreationdetails().get(i).getTimestamp(), activityRes.getPartnercreationdetails().get(i).getLat() > 0 ? activityRes.getPartnercreationdetails().get(i).getLat() : 0, activityRes.getPartnercreationdetails().get(i).getLng() > 0 ? activityRes.getPartnercreationdetails().get(i).getLng() : 0, activityRes.getPartnercreationdetails().get(i).getAddress() != null ? activityRes.getPartnercreationdetails().get(i).getAddress() : "");
                arrayList.add(myActivitymodel);
            }
        }

        // Orders the rows by comparing the string forms of the timestamps, with obj2 first, so the
        // largest string comes first.
        Collections.sort(myActivitymodels, new Comparator<MyActivitymodel>() {
            @Override
            public int compare(MyActivitymodel obj1, MyActivitymodel obj2) {

                return String.valueOf(obj2.getTimestamp()).toString().compareTo(String.valueOf(obj1.getTimestamp()).toString());
            }
        });


        if (getActivity() != null) {
            // With rows, the list is bound and the progress layer hidden. With none, the no-data
            // text names the selected day.
            if (myActivitymodels != null & myActivitymodels.size() > 0) {
                myActivityAdapter = new MyActivityAdapter(getActivity(), myActivitymodels);
                listMyActivity.setAdapter(myActivityAdapter);
                listMyActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Reads the field rather than a captured local, so the position indexes
                        // the list that the adapter was built from.
                        navigateToMapActivity(myActivitymodels, position);
                    }
                });
                relativeProgressBar.setVisibility(View.GONE);
            } else {
                textViewNoDataFound.setVisibility(View.VISIBLE);
                textViewNoDataFound.setText(getString(R.string.txt_no_history) + " " + formatter.format(selDate));
            }
        }


    }

    /**
     * @return calender visibility
     */
    public boolean getCalVisibility() {
        // isShown is false when the container or any of its ancestors is not visible.
        return (calendarContainer != null && calendarContainer.isShown());
    }

    /**
     * Resets the screen to a loading state and then starts the request. The outcome arrives later
     * in onActHistorySuccess or onActHistoryError.
     */
    void getHistoryReport(Date theDate) {
        showCalendar.setText(formatter.format(theDate));
        // Clears the old day's rows at once, so they are not shown while the new day loads.
        listMyActivity.setAdapter(null);
        relativeProgressBar.setVisibility(View.VISIBLE);
        buttonTryAgain.setVisibility(View.GONE);
        textViewNoDataFound.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            // Both day bounds from Utils are divided by 1000 before they are sent; for example, a
            // bound of 86,400,000 becomes 86,400.
            new PeopleActivityModule(getActivity()).getActHistoryData(this, vehicleID, Utils.getStartOfDay(theDate) / 1000, Utils.getEndOfDay(theDate) / 1000);
        }
    }

    /**
     * @return selected date
     */
    public Date getSelectedDate() {
        return selDate;
    }


    @OnClick({R.id.btn_prev_date, R.id.btn_next_date, R.id.show_calendar, R.id.button_Try_Again, R.id.show_Full_History})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_prev_date:
                FireBaseHelper.getInstance().logFirebaseEvent("Calender previous button clicked", "People Activity", "Button", "Selection", "");
                hideCalender();
                btnNextDate.setEnabled(true);
                // Utils.setNewDate is given the date button and an offset of -1; the result is
                // only used if it passes the check below.
                Date date = Utils.setNewDate(showCalendar, -1);
                if (getActivity() != null) {
                    // validating the selected date
                    if (!Utils.checkIsGtDate(new Date(), date)) {
                        selDate = date;
                        showCalendar.setText("" + formatter.format(selDate));
                        getHistoryReport(selDate);
                    } else {
                        Toast.makeText(getActivity(), "Please select valid date", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_next_date:
                FireBaseHelper.getInstance().logFirebaseEvent("Calender next button clicked", "People Activity", "Button", "Selection", "");
                hideCalender();
                Date nextDate = Utils.setNewDate(showCalendar, 1);
                // checking if next date is greater than today's date
                if (Utils.checkIsGtDate(new Date(), nextDate)) {
                    return;
                }
                selDate = nextDate;
                showCalendar.setText("" + formatter.format(selDate));
                getHistoryReport(selDate);
                // disable the next button once today's date is reached
                if (Utils.checkIsEqDate(new Date(), nextDate)) {
                    btnNextDate.setEnabled(false);
                }
                break;

            case R.id.show_calendar:
                FireBaseHelper.getInstance().logFirebaseEvent("Calender button clicked", "People Activity", "Button", "Selection", "");
                // Syncs the calendar to selDate before toggling, so it opens on the day being
                // shown.
                materialCalendarView.setCurrentDate(selDate);
                materialCalendarView.setSelectedDate(selDate);
                toggleCalendar();
                break;
            case R.id.button_Try_Again:

                if (getActivity() != null) {
                    // Retries only when connected; otherwise only the message text changes, and
                    // the retry button stays visible.
                    if (Connectivity.isConnected(getActivity())) {
                        getHistoryReport(selDate);
                    } else {
                        textViewNoDataFound.setText(getString(R.string.internet_not_available));
                    }
                }
                break;

            case R.id.show_Full_History:
                FireBaseHelper.getInstance().logFirebaseEvent("Full history button clicked", "People Activity", "Button", "Selection", "Activity Map Screen");
                // navigating to the timeline map of the selected day
                if (getActivity() != null) {
                    if (Connectivity.isConnected(getActivity())) {
                        Date selectedDate = getSelectedDate();
                        FragmentPeopleTimelineMap peopleTimelineMap = new FragmentPeopleTimelineMap();
                        Bundle bundle = new Bundle();
                        bundle.putString("vehicle_id", vehicleID);
                        // The range uses the same start and end of day, divided by 1000, as
                        // getHistoryReport, so the map covers the day shown in the list.
                        bundle.putString("device_type", "8");
                        bundle.putLong("from", Utils.getStartOfDay(selectedDate) / 1000);
                        bundle.putLong("to", Utils.getEndOfDay(selectedDate) / 1000);
                        peopleTimelineMap.setArguments(bundle);
                        ((ActivityPeopleActivity) getActivity()).navigateTo(peopleTimelineMap);

                    } else {
                        Toast.makeText(getActivity(), getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_people_activity, container, false);
        ButterKnife.bind(this, view);
        // Saved state takes priority over the arguments, so the id survives recreation. On a first
        // creation, the arguments must hold the id.
        if (savedInstanceState != null) {
            vehicleID = savedInstanceState.getString("vehicle_id");
        } else {
            vehicleID = getArguments().getString("vehicle_id");
        }
        // Replaces the progress bar's indeterminate drawable with a rounded circular spinner in
        // the base colour.
        CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder(getActivity());
        Drawable smoothCircular = builder.color(getResources().getColor(R.color.base_color))
                .sweepSpeed(1.f).strokeWidth(7.f)
                .style(CircularProgressDrawable.Style.ROUNDED)
                .build();
        progressBar.setIndeterminateDrawable(smoothCircular);

        // Starts disabled because the first day loaded is today.
        btnNextDate.setEnabled(false);


        materialCalendarView.setCurrentDate(new Date());
        // Dates after today cannot be picked in the calendar.
        materialCalendarView.state().edit().setMaximumDate(new Date()).commit();
        materialCalendarView.setSelectedDate(new Date());
        materialCalendarView.setDateTextAppearance(R.style.CustomDayTextAppearance);

        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {

                // Loads the picked day and slides the calendar closed. selDate is set afterwards,
                // from the same date.
                getHistoryReport(date.getDate());
                showCalendar(false);
                selDate = date.getDate();

                // Enables the next button when Utils.checkIsLtDate(now, selDate) is true, and
                // disables it otherwise.
                if (Utils.checkIsLtDate(new Date(), selDate)) {
                    btnNextDate.setEnabled(true);
                } else {
                    btnNextDate.setEnabled(false);
                }

            }
        });

        // Today is both the initial selection and the first request, to match the calendar setup
        // above.
        selDate = new Date();
        getHistoryReport(new Date());
        return view;
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public String getTitle() {
        // No title is supplied for this screen.
        return null;
    }

    @Override
    public void onActHistoryError(String error) {
        // Shows the retry button together with a generic error; it does nothing when the fragment
        // is detached.
        if (getActivity() != null) {
            progressBar.setVisibility(View.GONE);
            buttonTryAgain.setVisibility(View.VISIBLE);
            textViewNoDataFound.setVisibility(View.VISIBLE);
            textViewNoDataFound.setText(getString(R.string.something_went_wrong));
        }

    }

    @Override
    public void onActHistorySuccess(ActivityResAll activityRes) {
        // The spinner is hidden before the attachment check, so it stops even if the response is
        // not shown.
        progressBar.setVisibility(View.GONE);
        if (activityRes != null) {
            prepareCardsApi(activityRes);
        } else if (getActivity() != null) {
            textViewNoDataFound.setVisibility(View.VISIBLE);
            textViewNoDataFound.setText(getString(R.string.txt_no_history) + " " + formatter.format(selDate));
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the saved-state read in onCreateView.
        outState.putString("vehicle_id", vehicleID);
    }

    /**
     * hides the calender
     */
    public void hideCalender() {
        // Hides the calendar at once, without the slide animation used by showCalendar.
        if (calendarContainer != null && calendarContainer.isShown()) {
            calendarContainer.setVisibility(View.GONE);
        }
    }

    void showCalendar(final boolean show) {
        // Slides the calendar down when opening and up when closing, over 450 ms.
        YoYo.with(show ? Techniques.SlideInDown : Techniques.SlideOutUp).
                duration(450).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Made visible when the animation starts, so the slide-in plays on a visible view.
                if (show) {
                    calendarContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hidden only when the slide-out ends, so the view stays on screen while it moves.
                if (!show) {
                    calendarContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        }).playOn(calendarContainer);
    }

    void toggleCalendar() {
        // Decides the direction from the container's own visibility, so the calendar closes if it
        // is visible and opens otherwise.
        showCalendar(!(calendarContainer.getVisibility() == View.VISIBLE));
    }
}
