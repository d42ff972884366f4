/*
 * Exercises the ActivityTimeline screen for vehicle 5001 under Robolectric, logging in before each
 * test and then driving the main looper with await until answers land. A test opens the activity
 * with open, waits for today's answer with awaitDay, and usually steps back one day to reach a
 * list of drives. openDrive clicks a row, which puts FragmentTimelineMapIIntouch in the content
 * frame, and waits until its path and strip show. Marker checks pair eventMarker, which finds a
 * marker's position from the event attached to it, with colourAt, which renders the whole map and
 * reads one pixel.
 */
package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import com.weldazo.fleet.model.activity_drive_model.DriveResponseIntouch;
import com.weldazo.fleet.model.activity_drive_model.EventsIntouch;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.ui.fragments.FragmentTimeline;
import com.weldazo.fleet.ui.fragments.FragmentTimelineMapIIntouch;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.intouch.R;
import com.weldazo.layers.BaseOverlay;
import com.weldazo.layers.Marker;
import com.weldazo.layers.PathOverlay;
import com.weldazo.stubs.StandInServer;
import com.weldazo.tiles.source.TileSource;
import com.weldazo.util.GeoPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/**
 * A vehicle's drives of a day and a drive's path and events on the map, against the
 * stand-in backend, logged in as fleetadmin. The map is drawn for real (native graphics) so that
 * what the filters hide is read off the pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityTimelineTest extends AppTestSupport {

    /**
     * ARGB colours expected at the centre of each marker icon; colourAt results are compared with
     * exact equality, so any other pixel value at that point fails the check.
     */
    private static final int OVERSPEED = 0xFFC62828, GEOFENCE_ENTRY = 0xFF00ACC1, START = 0xFF43A047,
            STOP = 0xFFD32F2F, HARSH_BRAKING = 0xFFE53935;

    /**
     * The logged-in user, kept so a test can put a good token back after storing a refused copy.
     */
    private User user;

    @Before
    public void logIn() {
        // JUnit runs the superclass's startServerAndApp before this method, so app is set and the
        // server is listening by the time these calls run.
        StandInServer.reset();
        storeStandInUrls();
        user = logInThroughModule(app, "fleetadmin", "fleet@123");
    }

    @Test
    public void theDayBeforeListsItsDrivesAndADriveDrawsItsPathAndEvents() {
        ActivityTimeline activity = open();
        ListView list = activity.findViewById(R.id.timeline_listView);
        // awaitDay accepts either an adapter or the no-data message, because today may hold no
        // drives at the time the test runs.
        awaitDay(activity);

        activity.findViewById(R.id.btn_prev_date).performClick();
        await("the drives", () -> list.getAdapter() != null);

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The header shows the selected day in the long pattern; formatting yesterday in the same
        // default locale keeps the check independent of when the test runs.
        assertEquals(new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(yesterday.getTime()),
                text(activity, R.id.show_calendar));
        // That day's answer holds three drives; row 0 is the one opened below.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // Row times carry a short day prefix, so the from-time reads as day + ", 09:00 AM".
        String day = new SimpleDateFormat("dd MMM", Locale.getDefault()).format(yesterday.getTime());
        assertEquals("Lajpat Nagar II, New Delhi", text(row, R.id.from_lat_lon));
        assertEquals(day + ", 09:00 AM", text(row, R.id.from_TIme));
        assertEquals("Connaught Place, New Delhi", text(row, R.id.to_lat_lon));
        assertEquals(day + ", 09:11 AM", text(row, R.id.To_TIme));
        assertEquals("9.5 Km", text(row, R.id.distance_text_view));
        // The duration follows from the two times: 09:11 minus 09:00 gives the 11 min shown.
        assertEquals("11 min", text(row, R.id.time_text_view));

        MapView map = openDrive(activity, list, 0);

        assertEquals(1, overlays(map, PathOverlay.class));
        // With alarmType -1, only markers without an event match; first true keeps the first such
        // marker in overlay order, and false keeps the last, giving the two ends of the drive.
        assertEquals(START, colourAt(map, eventMarker(map, -1, 0, true)));
        assertEquals(STOP, colourAt(map, eventMarker(map, -1, 0, false)));
        // Data 0 accepts any current data for alert type 22, while alert type 26 below must also
        // carry current data 2; alarmType 0 switches to matching the green-drive type "2".
        assertEquals(OVERSPEED, colourAt(map, eventMarker(map, 22, 0, false)));
        assertEquals(GEOFENCE_ENTRY, colourAt(map, eventMarker(map, 26, 2, false)));
        assertEquals(HARSH_BRAKING, colourAt(map, eventMarker(map, 0, 2, false)));
        TextView stripAddress = activity.findViewById(R.id.lat_long_text_view);
        // The strip starts out showing the origin address of the opened drive, the same text as
        // the row's from field.
        assertEquals("Lajpat Nagar II, New Delhi", stripAddress.getText().toString());
    }

    @Test
    public void drawerFiltersHideTheUncheckedEventsAndSwitchTheTileSource() {
        ActivityTimeline activity = open();
        ListView list = activity.findViewById(R.id.timeline_listView);
        awaitDay(activity);
        activity.findViewById(R.id.btn_prev_date).performClick();
        await("the drives", () -> list.getAdapter() != null);
        MapView map = openDrive(activity, list, 0);
        // Positions are taken while every marker is drawn, so the same map points can be sampled
        // again after the filters change what is drawn there.
        GeoPoint overspeed = eventMarker(map, 22, 0, false);
        GeoPoint geofence = eventMarker(map, 26, 2, false);
        GeoPoint braking = eventMarker(map, 0, 2, false);

        shadowOf(activity).clickMenuItem(R.id.action_search);
        // idle lets the work posted by the menu click run before the drawer's checkboxes are read.
        idle();
        // Types the drive has none of cannot be chosen.
        assertFalse(activity.findViewById(R.id.ignition_checkbox).isEnabled());
        assertFalse(activity.findViewById(R.id.hc_checkbox).isEnabled());
        assertTrue(activity.findViewById(R.id.overspeed_checkbox).isEnabled());
        activity.findViewById(R.id.overspeed_checkbox).performClick();
        activity.findViewById(R.id.hb_checkbox).performClick();
        activity.findViewById(R.id.satellite_radio).performClick();
        // Unchecking overspeed and harsh braking and choosing satellite takes effect only on
        // apply; the geofence marker is left checked and must still show.
        activity.findViewById(R.id.footer_apply).performClick();

        assertNotEquals(OVERSPEED, colourAt(map, overspeed));
        assertNotEquals(HARSH_BRAKING, colourAt(map, braking));
        assertEquals(GEOFENCE_ENTRY, colourAt(map, geofence));
        assertSame(TileSource.MMI_WORLD_IMAGERY_512, map.getTileSource());

        shadowOf(activity).clickMenuItem(R.id.action_search);
        idle();
        // Cancelling a reopened drawer brings back the default state: both hidden markers reappear
        // and the default tile source returns.
        activity.findViewById(R.id.footer_cancel).performClick();

        assertEquals(OVERSPEED, colourAt(map, overspeed));
        assertEquals(HARSH_BRAKING, colourAt(map, braking));
        assertSame(TileSource.MAPMYINDIA_RETINA, map.getTileSource());
    }

    @Test
    public void refusedAnswersShowTheErrorAndTryAgainAsksAgain() {
        // A Gson round trip builds a separate User, so setting its token leaves the user field
        // intact for restoring later.
        User refused = new Gson().fromJson(new Gson().toJson(user), User.class);
        refused.setToken("expired");
        UserPreference.setUser(app, refused);
        ActivityTimeline activity = open();
        View tryAgain = activity.findViewById(R.id.button_Try_Again);
        await("the error", () -> tryAgain.getVisibility() == View.VISIBLE);
        // A refused answer shows the try-again button and the general error text in the no-data
        // view.
        assertEquals(app.getString(R.string.text_Something_Wrong), text(activity, R.id.textView_No_Data_Found));

        UserPreference.setUser(app, user);
        tryAgain.performClick();
        ListView list = activity.findViewById(R.id.timeline_listView);
        awaitDay(activity);
        TextView message = activity.findViewById(R.id.textView_No_Data_Found);
        // After the retry, today may or may not hold drives, so either the message is hidden or it
        // starts with the no-data text.
        assertTrue(message.getVisibility() == View.GONE || message.getText().toString().startsWith(app.getString(R.string.No_Data_Found)));
        activity.findViewById(R.id.btn_prev_date).performClick();
        await("the drives", () -> list.getAdapter() != null);

        // The refused user is stored again before the row click, so the map fragment's own request
        // is refused and it shows its error view.
        UserPreference.setUser(app, refused);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        View mapTryAgain = mapFragment(activity).getView().findViewById(R.id.button_Try_Again);
        await("the map's error", () -> mapTryAgain.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.text_Something_Wrong),
                text(mapFragment(activity).getView(), R.id.textView_Error_Msg));
    }

    @Test
    public void aDayWithoutDrivesNamesThatDay() {
        ActivityTimeline activity = open();
        awaitDay(activity);
        FragmentTimeline timeline = (FragmentTimeline) activity.getSupportFragmentManager().findFragmentById(R.id.content);

        // Feeds an empty data array straight into the fragment's callback; the expected text is
        // the no-data string, a space, then the header's date.
        timeline.onVehicleReportResponse(new Gson().fromJson("{\"data\":[]}", DriveResponseIntouch.class));

        assertEquals(app.getString(R.string.No_Data_Found) + " " + text(activity, R.id.show_calendar),
                text(activity, R.id.textView_No_Data_Found));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView_No_Data_Found).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void aRangeWithoutPositionsGoesBackWithNoDriveHistory() {
        ActivityTimeline activity = open();
        awaitDay(activity);
        // Vehicle 5001 reports every 15 minutes while parked at night: 00:00:01-00:00:02 holds no position.
        Calendar night = Calendar.getInstance();
        night.set(Calendar.HOUR_OF_DAY, 0);
        night.set(Calendar.MINUTE, 0);
        night.set(Calendar.SECOND, 1);
        FragmentTimelineMapIIntouch map = new FragmentTimelineMapIIntouch();
        Bundle arguments = new Bundle();
        arguments.putString("vehicle_id", "5001");
        arguments.putString("device_type", "2");
        // The range is given in epoch seconds: 00:00:01 today divided down from milliseconds, with
        // "to" one second later.
        arguments.putLong("from", night.getTimeInMillis() / 1000);
        arguments.putLong("to", night.getTimeInMillis() / 1000 + 1);
        map.setArguments(arguments);
        // When the answer for the range holds no positions, the map shows the toast and the
        // content frame goes back to FragmentTimeline.
        activity.navigateTo(map);

        await("the toast", () -> "No Drive History".equals(ShadowToast.getTextOfLatestToast()));
        // idle runs the posted fragment change that follows the toast before the top fragment is
        // checked.
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof FragmentTimeline);
    }

    /** Waits for the answer for the day shown; early in the day today has no drives yet. */
    private static void awaitDay(ActivityTimeline activity) {
        ListView list = activity.findViewById(R.id.timeline_listView);
        // isShown is true only when the view and all its ancestors are visible and attached, so a
        // hidden message does not end the wait.
        await("the day's drives", () -> list.getAdapter() != null || activity.findViewById(R.id.textView_No_Data_Found).isShown());
    }

    private ActivityTimeline open() {
        Intent intent = new Intent(app, ActivityTimeline.class);
        intent.putExtra("vehicle_id", "5001");
        intent.putExtra("device_type", "2");
        // setup takes the activity through create, start, resume and visible, so its first request
        // is already queued on return.
        return Robolectric.buildActivity(ActivityTimeline.class, intent).setup().get();
    }

    /** Opens the drive at this row and waits until its path and events are drawn. */
    private static MapView openDrive(ActivityTimeline activity, ListView list, int row) {
        // The row view is built fresh from the adapter; position and id are both set to the row
        // index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
        View strip = mapFragment(activity).getView().findViewById(R.id.vehicle_timeline_Strip_panel);
        MapView map = ((MapmyIndiaMapView) mapFragment(activity).getView().findViewById(R.id.mapview)).getMapView();
        // A width above zero is needed because colourAt makes a bitmap of the map's size, and
        // createBitmap rejects a zero width.
        await("the drawn drive", () -> strip.getVisibility() == View.VISIBLE && overlays(map, PathOverlay.class) > 0
                && map.getWidth() > 0);
        return map;
    }

    private static Fragment mapFragment(ActivityTimeline activity) {
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // Asserting instead of casting makes a wrong top fragment fail the test with an assertion.
        assertTrue(top instanceof FragmentTimelineMapIIntouch);
        return top;
    }

    private static int overlays(MapView map, Class<?> type) {
        int count = 0;
        for (BaseOverlay overlay : map.getOverlays()) {
            // isInstance counts subclasses of the given type as well.
            if (type.isInstance(overlay)) count++;
        }
        return count;
    }

    /**
     * The position of the marker of an event with this alarm type (and current data), or with this
     * harsh type when alarmType is 0; alarmType -1 gives the first or last marker without an event
     * (the start and stop flags).
     */
    private static GeoPoint eventMarker(MapView map, int alarmType, int data, boolean first) {
        GeoPoint found = null;
        for (BaseOverlay overlay : map.getOverlays()) {
            if (!(overlay instanceof Marker)) continue;
            EventsIntouch event = (EventsIntouch) ((Marker) overlay).getRelatedObject();
            // Overlays other than markers were skipped above; the related object is cast to
            // EventsIntouch, and null means a marker without an event.
            boolean matches = alarmType == -1 ? event == null
                    : alarmType == 0 ? event != null && String.valueOf(data).equals(event.getGreenDriveType())
                    : event != null && event.getAlarm() != null && event.getAlarm().getAlerttype() == alarmType
                    && (data == 0 || event.getAlarm().getCurrentdata() == data);
            if (matches) {
                found = ((Marker) overlay).getPosition();
                if (first) break;
            }
        }
        // The test fails here when nothing matches, so callers never receive null.
        assertTrue("no such marker", found != null);
        return found;
    }

    /** The colour drawn at the middle of a marker icon (24 dp, standing on its position). */
    private static int colourAt(MapView map, GeoPoint position) {
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        // A white background makes an undrawn point read as white rather than as transparent zero.
        bitmap.eraseColor(Color.WHITE);
        map.draw(new Canvas(bitmap));
        Point point = map.getProjection().toPixels(position, null);
        // The icon stands on its position, so its middle lies 12 dp above the projected point; at
        // density 2.0 that is 24 pixels up.
        return bitmap.getPixel(point.x, point.y - Math.round(12 * map.getResources().getDisplayMetrics().density));
    }

    private static String text(Object parent, int id) {
        // Accepts either a View or the activity itself as the parent to search.
        View view = parent instanceof View ? ((View) parent).findViewById(id) : ((ActivityTimeline) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static void idle() {
        // Moves the looper clock on 20 ms, running only the tasks due within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
