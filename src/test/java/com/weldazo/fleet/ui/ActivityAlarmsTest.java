package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import com.weldazo.fleet.model.alertdata.AlertDataInTouch;
import com.weldazo.layers.Marker;
import com.weldazo.intouch.R;
import com.weldazo.stubs.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The alarm log of a day (ActivityAlarms → FragmentAlarms) and an alert on the map
 * (ActivityAlarmMap → FragmentAlarmMap, reverse geocoding), opened with the extras FragmentVehicleInfo sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityAlarmsTest extends AppTestSupport {

    @Before
    public void logInAsFleetAdmin() {
        StandInServer.reset();
        logIn("fleetadmin", "fleet@123");
    }

    @Test
    public void listsTheDaysAlertsAndOpensOneOnTheMap() {
        ActivityAlarms alarms = openLog("5001");
        ListView list = alarms.findViewById(R.id.timeline_listView);
        // early in the day today holds no alerts yet: yesterday's whole day has them
        await("today's answer", () -> list.getAdapter() != null || alarms.findViewById(R.id.textView_No_Data_Found).isShown());
        // The calendar button's text is the label of the day currently shown.
        Button day = alarms.findViewById(R.id.show_calendar);
        // Steps back one day, so the screen asks the server again for the previous day's alerts.
        alarms.findViewById(R.id.btn_prev_date).performClick();
        await("yesterday's alerts", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // 86400000 ms is 24 hours, so the label must read as yesterday in the same format as
        // format().
        assertEquals(format(new Date(System.currentTimeMillis() - 86400000L)), day.getText().toString());
        // After stepping back from today, moving forward again must be possible.
        assertTrue(alarms.findViewById(R.id.btn_next_date).isEnabled());
        AlertDataInTouch overspeed = null;
        int position = 0;
        // Keeps the last row whose alert type is "22". If no row matches, overspeed stays null and
        // position stays 0.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("22".equals(((AlertDataInTouch) list.getAdapter().getItem(i)).getAlerttype())) {
                overspeed = (AlertDataInTouch) list.getAdapter().getItem(i);
                position = i;
            }
        }
        // A null convertView makes the adapter build a fresh row view for that position.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals("Overspeed (84 km/h, limit 60 km/h)", ((TextView) row.findViewById(R.id.title_textView)).getText().toString());

        // The click starts ActivityAlarmMap, and follow() opens that started activity.
        list.performItemClick(row, position, position);
        ActivityAlarmMap map = follow(ActivityAlarmMap.class);
        TextView address = map.findViewById(R.id.address_textView);
        await("the address", () -> address.getText().length() > 0);
        assertEquals("Mathura Road, Nizamuddin East, New Delhi, Delhi 110013", address.getText().toString());
        MapView mapView = ((MapmyIndiaMapView) map.findViewById(R.id.mapview)).getMapView();
        // The alert marker is taken as the last overlay added to the map.
        Marker marker = (Marker) mapView.getOverlays().get(mapView.getOverlays().size() - 1);
        // The marker must sit exactly, within 1e-9 degrees, at the alert's own coordinates.
        assertEquals(overspeed.getLatitude(), marker.getPosition().getLatitude(), 1e-9);
        assertEquals(overspeed.getLongitude(), marker.getPosition().getLongitude(), 1e-9);
    }

    @Test
    public void anAlertOfABikeReachesItsMapWithTheDeviceType() {
        // Vehicle "5005" is opened with device type "11" instead of the "2" that openLog uses.
        ActivityAlarms alarms = open(ActivityAlarms.class, new Intent(app, ActivityAlarms.class)
                .putExtra("vehicle_id", "5005").putExtra("device_type", "11"));
        ListView list = alarms.findViewById(R.id.timeline_listView);
        await("today's answer", () -> list.getAdapter() != null || alarms.findViewById(R.id.textView_No_Data_Found).isShown());
        alarms.findViewById(R.id.btn_prev_date).performClick();
        await("yesterday's alerts", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Taps the first row of yesterday's list, whichever alert it is.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ActivityAlarmMap map = follow(ActivityAlarmMap.class);
        Fragment fragment = map.getSupportFragmentManager().findFragmentById(R.id.alarm_map_content);
        // The device type from the log's intent must be passed on into the map fragment's
        // arguments.
        assertEquals("11", fragment.getArguments().getString("device_type"));
    }

    @Test
    public void aDayWithoutAlertsShowsTheNoDataMessage() {
        // Vehicle "5006" has no alerts on the current day, so the no-data message is expected and
        // no list.
        ActivityAlarms alarms = openLog("5006");
        TextView noData = alarms.findViewById(R.id.textView_No_Data_Found);
        await("the message", () -> noData.getVisibility() == View.VISIBLE);
        // The message is the No_Data_Found string, one space, then today's date in format().
        assertEquals(app.getString(R.string.No_Data_Found) + " " + format(new Date()), noData.getText().toString());
        // With no data the list gets no adapter at all, not an empty one.
        assertEquals(null, ((ListView) alarms.findViewById(R.id.timeline_listView)).getAdapter());
    }

    private ActivityAlarms openLog(String vehicleId) {
        return open(ActivityAlarms.class, new Intent(app, ActivityAlarms.class)
                .putExtra("vehicle_id", vehicleId).putExtra("device_type", "2"));
    }

    /**
     * Full month name, two-digit day and four-digit year in the default locale. It must match the
     * format the screen uses for its labels, or the date asserts fail.
     */
    private static String format(Date day) {
        return new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(day);
    }
}
