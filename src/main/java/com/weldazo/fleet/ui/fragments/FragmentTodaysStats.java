/*
 * Shows one vehicle's figures for the current day: a list header with live engine readings and a
 * pie chart of harsh-event totals, and a list of distance, ride time and idle time. Drive data
 * comes from the saved state or the fragment arguments, or else from DrivesReportModuleIntouch.
 * Its callbacks, onVehicleReportResponse and onError, rebuild the chart and list and schedule
 * another fetch every five minutes on mDelayHandler. Live readings come separately from a
 * CursorLoader with id 1 over the all-vehicle-position provider, filtered by vehicleID, and
 * setDataFromCursorLoader writes them into the header. setUpUiForVehicleData must run before the
 * chart or loader code, because it binds the header views they use.
 */
package com.weldazo.fleet.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.weldazo.fleet.adapters.CarCareAdapter;
import com.weldazo.fleet.listeners.VehicleDriveListenerIntouch;
import com.weldazo.fleet.model.CarCare;
import com.weldazo.fleet.model.activity_drive_model.ActivityDriveIntouch;
import com.weldazo.fleet.model.activity_drive_model.DriveResponseIntouch;
import com.weldazo.fleet.modules.DrivesReportModuleIntouch;
import com.weldazo.fleet.ui.ActivityCarCare;
import com.weldazo.fleet.ui.ActivityCarHealth;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.FlurryHelper;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionColumns;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;

import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.ArrayList;
import java.util.Date;
import androidx.loader.content.Loader;
import com.github.mikephil.charting.listener.ChartTouchListener;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

/**
 * Acts as its own loader callback, chart gesture listener and drive report listener, so the
 * loader, the chart and the report module all call back into this one instance.
 */
public class FragmentTodaysStats extends BaseFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, OnChartGestureListener, VehicleDriveListenerIntouch {

    /**
     * 300000 ms is five minutes, used both as the first delay and as the repeat period of the
     * report polling in callVehicleReport.
     */
    private static final long DEFAULT_WAIT_TIME = 300000L;

    /**
     * Most of these widgets live in the list header and are bound in setUpHeaderView, not taken
     * from the fragment's own layout.
     */
    TextView perfect_drive_txt, parked_drive_txt, txt_noerror, txt_noerror_value, txt_noerror_code, txt_battery_value, txt_battery, txt_temp_value,
            txt_rpm_value, txt_hot_or_not, txt_speed_value;
    ImageView txt_rpm_img, battery_img, default_img, txt_speed, error_img;
    LinearLayout great_driving_layout, parking_driving_layout, linear_Error_Inner, harsh_container, dtc_layout;
    ListView mListView;
    PieChart mChart;
    /**
     * Today's drives, or null until loaded; a report response replaces this only when it carries a
     * non-empty list.
     */
    ArrayList<ActivityDriveIntouch> mActivities = null;
    /**
     * Inflated at most once: both places that add it to the list check for null first, so the
     * header is never added twice.
     */
    View headerView = null;
    CircularContactView harsh_acceleration_ccv, harsh_brakes_ccv, harsh_corners_ccv;
    MenuItem menuEdit = null, menuSave = null;
    ProgressBar toolbar_progress_bar;
    private ProgressBar progress_bar;

    /**
     * Last speed read by the loader; when there are no drives, prepareGraphData uses it to choose
     * between the driving view and the parked view.
     */
    int vehicleSpeed = 0;
    /**
     * dtcDistance is overwritten only by a non-empty value from the provider, and it is passed on
     * to the car health screen.
     */
    private String vehicleID, dtcDistance = null;
    /**
     * True only while the last loaded row has a DTC count above zero; the click handler on
     * dtc_layout opens the car health screen only then.
     */
    private boolean gotoCarHealth = false;
    /**
     * Created in onCreateView and set to null by killThreadAndHandler; callVehicleReport returns
     * early on null, so no polling starts after teardown.
     */
    private Handler mDelayHandler;

    /**
     * Divides by the font scale density, e.g. 30 px at a scaledDensity of 2.0 gives 15.
     */
    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    /**
     * Scales by 10^places, rounds to the nearest long, then scales back, e.g. round(12.345, 1):
     * 123.45 rounds to 123, which gives 12.3. A negative places value throws
     * IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    @Override
    public String getTitle() {
        return "TODAY'S STATS";
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_todays_stats, container, false);
        ((ActivityCarCare) getActivity()).refreshMenuItem();

        mListView = view.findViewById(R.id.listView);
        progress_bar = view.findViewById(R.id.progress_bar);
        linear_Error_Inner = view.findViewById(R.id.linear_Error_Inner);
        progress_bar.setIndeterminateDrawable(new CircularProgressDrawable.Builder(getActivity())
                .color(getResources().getColor(R.color.base_color))
                .sweepSpeed(1.0f)
                .strokeWidth(7.0f)
                .style(CircularProgressDrawable.Style.ROUNDED)
                .build());

        // Prefers the id from saved state; a null or empty saved id falls back to the arguments,
        // which must then be present.
        if (savedInstanceState == null || savedInstanceState.getString("vehicle_id") == null
                || savedInstanceState.getString("vehicle_id").isEmpty()) {
            vehicleID = getArguments().getString("vehicle_id");
        } else {
            vehicleID = savedInstanceState.getString("vehicle_id");
        }

        // A missing or empty saved drive list also falls back to the arguments' list.
        if (savedInstanceState == null || savedInstanceState.getParcelableArrayList("drives") == null
                || savedInstanceState.getParcelableArrayList("drives").isEmpty()) {
            mActivities = getArguments().getParcelableArrayList("drives");
        } else {
            mActivities = savedInstanceState.getParcelableArrayList("drives");
        }

        // Must precede prepareGraphData, which uses mChart and the header widgets that this call
        // binds.
        setUpUiForVehicleData();

        // The Handler binds to the looper of the thread running onCreateView, so polled requests
        // start on that thread.
        mDelayHandler = new Handler();

        // Drives already at hand are drawn at once without a network call; otherwise a fetch
        // starts, and its callback later begins the periodic refresh.
        if (mActivities != null && mActivities.size() != 0) {
            prepareGraphData();
            prepareListData();
        } else {
            callVehicleReportAPI();
        }

        // Id 1 must match the id checked in onLoadFinished and the ids used in onResume and
        // onDetach.
        getLoaderManager().initLoader(1, null, this);

        return view;
    }

    /**
     * menuEdit is null until onCreateOptionsMenu has run, hence the check.
     */
    public void hideEdit() {
        if (menuEdit != null)
            menuEdit.setVisible(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_car_care, menu);
        menuEdit = menu.findItem(R.id.menu_edit);
        menuEdit.setVisible(false);
        menuSave = menu.findItem(R.id.menu_save);
        menuSave.setVisible(false);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Expects the cursor on a row. It runs prepareGraphData first, so the chart and the visible
     * panel use vehicleSpeed, which onLoadFinished has just set.
     */
    private void setDataFromCursorLoader(AllVehiclePositionCursor mAllVehiclePositionCursor) {

        prepareGraphData();

        if (!mAllVehiclePositionCursor.getName().equals("") && mAllVehiclePositionCursor.getName().length() > 0)
            mChart.setCenterText((CharSequence) mAllVehiclePositionCursor.getName());
        else
            mChart.setCenterText((CharSequence) "");

        // With no drives the chart data is cleared, and the name set above is shown on an empty
        // chart.
        if (mActivities == null) {
            mChart.clear();
        }

        // Engine on makes the readings fully opaque with white text; engine off dims them to half
        // opacity and leaves their text colour as it was.
        if (mAllVehiclePositionCursor.getEngineStatus()) {
            txt_rpm_value.setAlpha(1f);
            txt_rpm_value.setTextColor(getResources().getColor(R.color.white));

            txt_rpm_img.setAlpha(1f);

            txt_battery_value.setAlpha(1f);
            txt_battery_value.setTextColor(getResources().getColor(R.color.white));

            battery_img.setAlpha(1f);

            txt_temp_value.setAlpha(1f);
            txt_temp_value.setTextColor(getResources().getColor(R.color.white));

            txt_speed_value.setAlpha(1f);
            txt_speed_value.setTextColor(getResources().getColor(R.color.white));

            txt_speed.setAlpha(1f);

            txt_noerror_code.setAlpha(1f);
            txt_noerror_code.setTextColor(getResources().getColor(R.color.white));
        } else {
            txt_rpm_value.setAlpha(0.5f);
            txt_rpm_img.setAlpha(0.5f);

            txt_battery_value.setAlpha(0.5f);
            battery_img.setAlpha(0.5f);

            txt_temp_value.setAlpha(0.5f);

            txt_speed.setAlpha(0.5f);
            txt_speed_value.setAlpha(0.5f);

            txt_noerror_code.setAlpha(0.5f);
        }

        // The RPM string must be numeric for Integer.valueOf; "850" shows "850 r/m", while "0" or
        // null shows just "r/m".
        if (mAllVehiclePositionCursor.getEngineRpm() != null) {
            if (Integer.valueOf(mAllVehiclePositionCursor.getEngineRpm()) > 0) {
                txt_rpm_value.setText(mAllVehiclePositionCursor.getEngineRpm() + " r/m");
            } else {
                txt_rpm_value.setText("r/m");
            }
        } else {
            txt_rpm_value.setText("r/m");
        }

        // The voltage is treated as thousandths of a volt, e.g. 12640 becomes round(12.64, 1) =
        // 12.6, shown as "12.6 V".
        txt_battery_value.setText(String.valueOf(round(mAllVehiclePositionCursor.getMainPowerVoltage() / 1000.0, 1) + " V"));
        round(mAllVehiclePositionCursor.getMainPowerVoltage() / 1000.0, 1);

        if (mAllVehiclePositionCursor.getCoolantTemp() != null) {
            if (Double.valueOf(mAllVehiclePositionCursor.getCoolantTemp()) > 0) {
                txt_temp_value.setText(mAllVehiclePositionCursor.getCoolantTemp() + "°C");
            } else {
                txt_temp_value.setText(mAllVehiclePositionCursor.getCoolantTemp() + "°C");
            }

            // The coolant string is compared as a double here as well.
            if (Double.valueOf(mAllVehiclePositionCursor.getCoolantTemp()) >= 90) {
                if (Double.valueOf(mAllVehiclePositionCursor.getCoolantTemp()) >= 90 && Double.valueOf(mAllVehiclePositionCursor.getCoolantTemp()) <= 96) {

                } else {
                    if (Double.valueOf(mAllVehiclePositionCursor.getCoolantTemp()) > 96) {

                    }
                }
            }

        } else {
            // A null coolant value shows "0 ° C".
            txt_temp_value.setText(0 + " ° C");
        }

        // Any speed of zero or below shows "Stationary" instead of a number.
        if (mAllVehiclePositionCursor.getSpeed() > 0) {
            txt_speed_value.setText(mAllVehiclePositionCursor.getSpeed() + " Km/Hr");
        } else {
            txt_speed_value.setText("Stationary");
        }

        // A count above zero enables navigation and fills txt_noerror, e.g. distance "1200" and
        // count "3" with the engine on give "1200 Km\n3 Error(s)". With the engine off they give
        // "1200 Kms Travelled\n3 Error(s) Detected" plus "Engine Off".
        if (mAllVehiclePositionCursor.getDtcCount() != null && Integer.valueOf(mAllVehiclePositionCursor.getDtcCount()) > 0) {
            gotoCarHealth = true;
            txt_noerror.setVisibility(View.VISIBLE);
            if (mAllVehiclePositionCursor.getDtcDistance() != null && !mAllVehiclePositionCursor.getDtcDistance().isEmpty())
                dtcDistance = mAllVehiclePositionCursor.getDtcDistance();

            if (mAllVehiclePositionCursor.getEngineStatus()) {
                txt_noerror.setText(new StringBuilder().append(mAllVehiclePositionCursor.getDtcDistance() != null ? mAllVehiclePositionCursor.getDtcDistance() + " Km\n" : "")
                        .append(mAllVehiclePositionCursor.getDtcCount() + " Error(s)").toString());
                txt_noerror.setAlpha(1f);
                txt_noerror.setTextColor(getResources().getColor(R.color.white));
                txt_noerror_code.setVisibility(View.GONE);
            } else {
                txt_noerror_code.setVisibility(View.VISIBLE);
                txt_noerror_code.setText("Engine Off");
                txt_noerror.setText((mAllVehiclePositionCursor.getDtcDistance() != null ? mAllVehiclePositionCursor.getDtcDistance() + " Kms Travelled\n" : "") + mAllVehiclePositionCursor.getDtcCount() + " Error(s) Detected");
                txt_noerror.setAlpha(1f);
                txt_noerror.setTextColor(getResources().getColor(R.color.white));
            }

            error_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_mil_il_512_yellow));
            error_img.setAlpha(1f);

        } else {
            gotoCarHealth = false;
            txt_noerror.setVisibility(View.GONE);
            txt_noerror_code.setVisibility(View.VISIBLE);
            error_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_mil_il_512));

            if (mAllVehiclePositionCursor.getEngineStatus()) {
                txt_noerror_code.setText("Engine OK");
                error_img.setAlpha(1f);
            } else {
                error_img.setAlpha(0.5f);
                txt_noerror_code.setText("Engine OFF");
            }

        }
    }

    /**
     * Writes under the same keys that onCreateView reads, so a recreated fragment skips the
     * network fetch when drives were saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id", vehicleID);
        outState.putParcelableArrayList("drives", mActivities);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling chain so no fetch runs after the fragment is destroyed.
        killThreadAndHandler();
    }

    /**
     * A null response or an empty drive list keeps the previous mActivities, so the chart and list
     * are redrawn from the old data or from the empty state.
     */
    @Override
    public void onVehicleReportResponse(DriveResponseIntouch driveResponse) {
        if (driveResponse != null && driveResponse.getMmiDrive() != null
                && driveResponse.getMmiDrive().size() > 0) {

            mActivities = driveResponse.getMmiDrive();
        }

        if (mActivities == null || mActivities.size() == 0)
            IntouchLogs.d("response: ", "mActivities is null/0 size array");
        else
            IntouchLogs.d("response: ", mActivities.size() + " mAct not null");

        // The UI is rebuilt only while attached, because prepareGraphData uses getActivity.
        if (getActivity() != null) {
            prepareGraphData();
            prepareListData();
            linear_Error_Inner.setVisibility(View.GONE);
        }

        linear_Error_Inner.setVisibility(View.GONE);
        // Each response reschedules the fetch, which restarts the five-minute timer.
        callVehicleReport();
    }

    /**
     * A failed fetch hides the loading row and still schedules a retry five minutes later.
     */
    @Override
    public void onError(String error) {
        IntouchLogs.d("response: ", error.toString());
        linear_Error_Inner.setVisibility(View.GONE);
        callVehicleReport();
    }

    /**
     * Converts a dp count to pixels, rounding half up, e.g. 16 at density 2.75 gives 44.0 + 0.5,
     * which truncates to 44.
     */
    public int convertToDp(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    void prepareGraphData() {

        // The header is normally already present from setUpUiForVehicleData; this check only
        // guards against adding it again.
        if (headerView == null) {
            headerView = getActivity().getLayoutInflater().inflate(R.layout.layout_todays_stats_header, null);
            mListView.addHeaderView(headerView);
        }

        mChart.setUsePercentValues(false);
        mChart.setDescription("");

        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf");

        mChart.setCenterTextTypeface(tf);
        mChart.setCenterTextSize(8f);
        mChart.setCenterTextTypeface(tf);
        mChart.setDrawSliceText(false);

        mChart.setRotationAngle(270f);

        // The chart is sized to a square of width / 2.5, e.g. 432 px on a display 1080 px wide.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        getActivity().getWindowManager().getDefaultDisplay().getHeight();

        ViewGroup.LayoutParams layoutParams = mChart.getLayoutParams();
        layoutParams.width = (int) (width / 2.5);
        layoutParams.height = (int) (width / 2.5);
        mChart.setLayoutParams(layoutParams);

        mChart.setHoleRadius(45f);

        mChart.setTransparentCircleRadius(50f);

        mChart.setHoleColor(getResources().getColor(android.R.color.transparent));
        mChart.setTransparentCircleColor(getResources().getColor(android.R.color.white));

        mChart.setOnChartGestureListener(FragmentTodaysStats.this);

        PieData data = generatePieData();

        // A null list makes generatePieData return null, and && stops before mActivities.size() is
        // evaluated.
        if (data != null && mActivities.size() != 0) {

            // checkHarshValues returns 1 only when all three totals are zero; that case shows the
            // no-harsh-events panel and hides the chart.
            if (mActivities.size() != 0 && checkHarshValues() == 1) {
                harsh_container.setVisibility(View.GONE);
                perfect_drive_txt.setVisibility(View.VISIBLE);
                mChart.setVisibility(View.GONE);
                great_driving_layout.setVisibility(View.VISIBLE);
                default_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_wheel));
                parking_driving_layout.setVisibility(View.GONE);
                parked_drive_txt.setVisibility(View.GONE);

            } else {

                perfect_drive_txt.setVisibility(View.GONE);
                great_driving_layout.setVisibility(View.GONE);
                parking_driving_layout.setVisibility(View.GONE);
                parked_drive_txt.setVisibility(View.GONE);

                mChart.setVisibility(View.VISIBLE);
                harsh_container.setVisibility(View.VISIBLE);

                mChart.setData(data);
                // The hole grows from 45 to 65 once there is data to draw.
                mChart.setHoleRadius(65f);
            }
        } else {

            // No drives at all: a moving vehicle gets the driving panel, a stopped one gets the
            // parked panel.
            if (vehicleSpeed > 0) {
                parking_driving_layout.setVisibility(View.GONE);
                parked_drive_txt.setVisibility(View.GONE);

                perfect_drive_txt.setVisibility(View.VISIBLE);
                great_driving_layout.setVisibility(View.VISIBLE);
                default_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_wheel));

            } else {
                parking_driving_layout.setVisibility(View.VISIBLE);
                parked_drive_txt.setVisibility(View.VISIBLE);
            }
        }

        // The legend is off; the three totals are shown in the circle views filled by
        // setHarshValues.
        mChart.getLegend().setEnabled(false);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // The loader's cursor only signals that rows exist; the row itself is read through a fresh
        // provider query filtered by vehicleID.
        if (loader.getId() == 1 && data != null && data.getCount() > 0) {

            AllVehiclePositionSelection where = new AllVehiclePositionSelection();
            where.vehicleId(vehicleID);
            AllVehiclePositionCursor mTripSummaryCursor = where.query(getActivity().getContentResolver());
            mTripSummaryCursor.moveToFirst();

            IntouchLogs.d("loader", "onLoadFinished: " + mTripSummaryCursor.getEngineRpm() + " " + mTripSummaryCursor.getMainPowerVoltage() + " " + mTripSummaryCursor.getCoolantTemp());
            // Set before setDataFromCursorLoader, whose call to prepareGraphData reads it.
            vehicleSpeed = mTripSummaryCursor.getSpeed();
            setDataFromCursorLoader(mTripSummaryCursor);
            // Only the query made here is closed; the loader keeps its own cursor.
            mTripSummaryCursor.close();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Sums the three per-drive counts into entries with x-index 0, 1 and 2, which line up with the
     * label and colour lists. Drives (2,0,1) and (1,3,0) give 3, 3 and 1. A null list returns
     * null; an empty list gives three zero entries.
     */
    protected PieData generatePieData() {

        if (mActivities == null)
            return null;

        ArrayList<Entry> entries1 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();

        xVals.add(getString(R.string.harsh_acceleration));
        xVals.add(getString(R.string.harsh_brakes));
        xVals.add(getString(R.string.harsh_corners));

        int totalHA = 0, totalHB = 0, totalHC = 0;

        for (ActivityDriveIntouch mData : mActivities) {

            totalHA += mData.getHaCount();
            totalHB += mData.getHbCount();
            totalHC += mData.getHcCount();
        }

        entries1.add(new Entry(totalHA, 0));
        entries1.add(new Entry(totalHB, 1));
        entries1.add(new Entry(totalHC, 2));

        PieDataSet ds1 = new PieDataSet(entries1, "");
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(getResources().getColor(R.color.ha));
        colors.add(getResources().getColor(R.color.hb));
        colors.add(getResources().getColor(R.color.hc));

        ds1.setColors(colors);
        ds1.setDrawValues(false);

        PieData d = new PieData(xVals, ds1);
        return d;
    }

    /**
     * Ignores its argument and returns fixed text whose first eight characters are drawn at double
     * size and whose remaining characters are gray.
     */
    private SpannableString generateCenterText(AllVehiclePositionCursor mAllVehiclePositionCursor) {
        SpannableString s = new SpannableString("Revenues\nQuarters 2015");
        s.setSpan(new RelativeSizeSpan(2f), 0, 8, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 8, s.length(), 0);
        return s;
    }

    /**
     * Builds the three list rows in order: distance, ride time, idle time. The rows are set as a
     * new adapter, while the header added earlier stays in place. Time and distance strings must
     * parse with Double.valueOf.
     */
    void prepareListData() {

        ArrayList<CarCare> statRows = new ArrayList<>();
        double totalDistance = 0.0, totalIdleTime = 0.0, totalMovementTime = 0.0;
        int totalHA = 0, totalHB = 0, totalHC = 0;

        if (mActivities != null) {
            for (int i = 0; i < mActivities.size(); i++) {

                // Each drive's distance is rounded before summing, e.g. "3.46" and "2.04" add 3.5
                // and 2.0 for 5.5.
                totalDistance += round(Double.valueOf(mActivities.get(i).getDistance()), 1);
                totalIdleTime += Double.valueOf(mActivities.get(i).getIdletime());
                totalMovementTime += Double.valueOf(mActivities.get(i).getMovementtime());

                totalHA += mActivities.get(i).getHaCount();
                totalHB += mActivities.get(i).getHbCount();
                totalHC += mActivities.get(i).getHcCount();
            }
        }

        // Runs even when mActivities is null, so the circles then show 0.
        setHarshValues(totalHA, totalHB, totalHC);

        CarCare mCarCare = new CarCare("Distance travelled today", round(totalDistance, 1) + " Kilometers", R.drawable.ic_new_icons_white_distance_between);
        statRows.add(mCarCare);

        // When Utils.getDuration returns an empty string, the raw total is shown with " mins"
        // instead.
        if (Utils.getDuration((long) totalMovementTime).equals(""))
            mCarCare = new CarCare("Total ride time for the day", totalMovementTime + " mins", R.drawable.ic_ride_time_1);
        else
            mCarCare = new CarCare("Total ride time for the day", Utils.getDuration((long) totalMovementTime), R.drawable.ic_ride_time_1);
        statRows.add(mCarCare);

        IntouchLogs.d("totalIdleTime", totalIdleTime + "");

        if (Utils.getDuration((long) totalIdleTime).equals(""))
            mCarCare = new CarCare("Total idle time for the day", totalIdleTime + " mins", R.drawable.ic_idle_time_icon);
        else
            mCarCare = new CarCare("Total idle time for the day", Utils.getDuration((long) totalIdleTime), R.drawable.ic_idle_time_icon);

        statRows.add(mCarCare);

        mListView.setAdapter(new CarCareAdapter(getActivity(), statRows));
    }

    /**
     * Totals below 99 are shown as numbers; 99 and above show "99+", so 98 gives "98" and 99 gives
     * "99+". Text is white on the acceleration circle and black on the other two.
     */
    private void setHarshValues(int totalHA, int totalHB, int totalHC) {

        if (totalHA < 99)
            harsh_acceleration_ccv.setTextAndBackgroundColor(String.valueOf(totalHA), getResources().getColor(R.color.ha));
        else
            harsh_acceleration_ccv.setTextAndBackgroundColor("99+", getResources().getColor(R.color.ha));

        harsh_acceleration_ccv.setTextViewColor(Color.WHITE);
        harsh_acceleration_ccv.getTextView().setTextSize(11f);

        if (totalHB < 99)
            harsh_brakes_ccv.setTextAndBackgroundColor(String.valueOf(totalHB), getResources().getColor(R.color.hb));
        else
            harsh_brakes_ccv.setTextAndBackgroundColor("99+", getResources().getColor(R.color.hb));

        harsh_brakes_ccv.setTextViewColor(Color.BLACK);
        harsh_brakes_ccv.getTextView().setTextSize(11f);

        if (totalHC < 99)
            harsh_corners_ccv.setTextAndBackgroundColor(String.valueOf(totalHC), getResources().getColor(R.color.hc));
        else
            harsh_corners_ccv.setTextAndBackgroundColor("99+", getResources().getColor(R.color.hc));

        harsh_corners_ccv.setTextViewColor(Color.BLACK);
        harsh_corners_ccv.getTextView().setTextSize(11f);

    }

    /**
     * Returns 1 when every summed count is zero, and 2 when the list is null or any total is
     * non-zero.
     */
    private int checkHarshValues() {

        if (mActivities == null)
            return 2;

        int totalHA = 0, totalHB = 0, totalHC = 0;

        for (ActivityDriveIntouch mData : mActivities) {
            totalHA += mData.getHaCount();
            totalHB += mData.getHbCount();
            totalHC += mData.getHcCount();
        }

        if (totalHA == 0 && totalHB == 0 && totalHC == 0)
            return 1;
        else
            return 2;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    /**
     * Logs the tap, then sets the coordinates of the same MotionEvent the chart passed in to (0,
     * 0).
     */
    @Override
    public void onChartSingleTapped(MotionEvent me) {
        IntouchLogs.d("chart", "onChartSingleTapped");

        me.offsetLocation(0f, 0f);
        me.setLocation(0f, 0f);
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

        me.offsetLocation(0f, 0f);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onLogOut(boolean logoutAbort) {

    }

    /**
     * Ignores id and args. Every loader queries CONTENT_URI for all columns with the selection and
     * arguments built for vehicleID, in the provider's default order.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        AllVehiclePositionSelection where = new AllVehiclePositionSelection();
        where.vehicleId(vehicleID);
        return new CursorLoader(getActivity(),
                AllVehiclePositionColumns.CONTENT_URI,
                null,
                where.sel(),
                where.args(),
                null);
    }

    private void setUpUiForVehicleData() {
        // if there isn't any header yet, add one
        if (headerView == null) {
            headerView = getActivity().getLayoutInflater().inflate(R.layout.layout_todays_stats_header, null);
            mListView.addHeaderView(headerView);
        }

        // Binds the header widgets and mChart even when the header already existed.
        setUpHeaderView(headerView);
    }

    private void setUpHeaderView(View header) {

        harsh_acceleration_ccv = header.findViewById(R.id.harsh_acceleration_ccv);
        harsh_brakes_ccv = header.findViewById(R.id.harsh_brakes_ccv);
        harsh_corners_ccv = header.findViewById(R.id.harsh_corners_ccv);

        txt_speed_value = header.findViewById(R.id.txt_speed_value);
        txt_speed = header.findViewById(R.id.txt_speed);
        txt_rpm_img = header.findViewById(R.id.txt_rpm_img);
        txt_noerror_value = header.findViewById(R.id.txt_noerror_value);
        perfect_drive_txt = header.findViewById(R.id.perfect_drive_txt);

        txt_noerror = header.findViewById(R.id.txt_noerror);
        txt_temp_value = header.findViewById(R.id.txt_temp_value);
        txt_battery_value = header.findViewById(R.id.txt_battery_value);

        txt_rpm_value = header.findViewById(R.id.txt_rpm_value);
        txt_noerror_code = header.findViewById(R.id.txt_noerror_code);
        parked_drive_txt = header.findViewById(R.id.parked_drive_txt);

        harsh_container = header.findViewById(R.id.harsh_container);
        default_img = header.findViewById(R.id.default_img);
        battery_img = header.findViewById(R.id.battery_img);
        great_driving_layout = header.findViewById(R.id.great_driving_layout);
        parking_driving_layout = header.findViewById(R.id.parking_driving_layout);
        dtc_layout = header.findViewById(R.id.dtc_layout);

        dtc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // gotoCarHealth reflects the last loaded row. The click logs two analytics events
                // and opens ActivityCarHealth with the vehicle id and dtcDistance, which may be
                // null.
                if (gotoCarHealth) {
                    FlurryHelper.getInstance().logEvent("car_dtc_clck");
                    FireBaseHelper.getInstance().logFirebaseEvent("Car DTC Click", "Device Today Stats", "Button", "Selection", "Car Health Screen");
                    Intent intent = new Intent(getActivity(), ActivityCarHealth.class);
                    intent.putExtra("vehicle_id", vehicleID);
                    intent.putExtra("dtc_distance", dtcDistance);
                    startActivity(intent);
                }
            }
        });

        error_img = header.findViewById(R.id.error_img);
        mChart = header.findViewById(R.id.pieChart);
    }

    /**
     * Shows the loading row and requests today's report with this fragment as listener; does
     * nothing while detached.
     */
    private void callVehicleReportAPI() {

        if (getActivity() != null) {
            linear_Error_Inner.setVisibility(View.VISIBLE);
            DrivesReportModuleIntouch.getInstance(getActivity()).
                    getVehicleReport(vehicleID, new Date(), this);
        }
    }

    /**
     * Removes every pending callback first, so only one polling chain exists. The runnable fetches
     * and reposts itself every five minutes, so polling goes on even if no callback arrives. When
     * a callback does arrive, it calls this method again and restarts the timer.
     */
    private void callVehicleReport() {

        if (mDelayHandler == null) return;

        mDelayHandler.removeCallbacksAndMessages(null);
        mDelayHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        callVehicleReportAPI();
                        mDelayHandler.postDelayed(this, DEFAULT_WAIT_TIME);
                    }
                },
                DEFAULT_WAIT_TIME
        );
    }

    /**
     * Called from both onDestroy and onDetach; the second call finds null and does nothing.
     */
    private void killThreadAndHandler() {

        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
        }
        mDelayHandler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting loader 1 on each resume rereads the vehicle's row, so the readings are
        // current when the screen returns.
        getLoaderManager().restartLoader(1, null, this);
    }

    @Override
    public void onDetach() {
        // Drops loader 1 and stops polling before detaching, so neither runs without an activity.
        getLoaderManager().destroyLoader(1);
        killThreadAndHandler();
        super.onDetach();
    }
}
