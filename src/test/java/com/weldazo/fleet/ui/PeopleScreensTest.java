/*
 * Exercises the people-tracker screens: the activity timeline and its day map, the place map,
 * person details, the task list and the device details editor. Most tests log in and then open a
 * screen through a vehicle detail button, using fromWorkMate or vehicleDetail. Others open a
 * screen directly, or hand a callback a response built with Gson to reach cases the server data
 * lacks. Answers arrive later, so the tests wait with await. lastParams and countSent read the
 * requests recorded in sent, and providerName reads back what the editor stored in the vehicle
 * positions table.
 */
package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import com.weldazo.fleet.model.activity_drive_model.EventsIntouch;
import com.weldazo.fleet.model.activity_drive_model.EventsIntouchResponseAll;
import com.weldazo.fleet.model.people.ActivityResAll;
import com.weldazo.fleet.model.people.MyActivitymodel;
import com.weldazo.fleet.model.people.PeopleJobSync;
import com.weldazo.fleet.ui.fragments.FragmentPeopleTimeline;
import com.weldazo.fleet.ui.fragments.FragmentPeopleTimelineMap;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.layers.Marker;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.stubs.StandInServer;
import com.weldazo.util.GeoPoint;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * People trackers: the work-mate 5006 of fleetadmin carries the activities and jobs; ravi's
 * safemate 5004 is edited on the device details screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleScreensTest extends AppTestSupport {

    /** Logs in, loads the vehicles and opens a vehicle's detail as the vehicle list does. */
    private ActivityDetail vehicleDetail(String user, String password, String vehicleId) {
        // StandInServer.reset runs before logging in, so the login and the vehicle load happen
        // after the reset.
        StandInServer.reset();
        logIn(user, password);
        loadVehicles(app);
        // The detail screen is opened with the vehicle id extra, which is how the vehicle list
        // reaches it.
        return open(ActivityDetail.class, new Intent(app, ActivityDetail.class).putExtra("vehicle_id", vehicleId));
    }

    /** Opens a screen of the work-mate 5006 from its vehicle detail. */
    private <T extends Activity> T fromWorkMate(int button, Class<T> screen) {
        ActivityDetail detail = vehicleDetail("fleetadmin", "fleet@123", "5006");
        // The people buttons only show up after the detail screen has laid them out, so the click
        // waits for them.
        await("the people buttons", () -> detail.findViewById(button).isShown());
        detail.findViewById(button).performClick();
        return follow(screen);
    }

    /** The form parameters of the last request sent to a URL ending so. */
    private Map<String, String> lastParams(String urlEnd) throws Exception {
        // last is overwritten on each match, so the final match in sent order wins; with no match
        // it stays null and getBody throws NullPointerException.
        Request<?> last = null;
        for (Request<?> request : sent) {
            if (request.getUrl().contains(urlEnd)) last = request;
        }
        Map<String, String> params = new HashMap<>();
        // Decodes the form body as UTF-8 and splits it on &.
        for (String pair : new String(last.getBody(), StandardCharsets.UTF_8).split("&")) {
            // The limit of 2 keeps any = inside a value, so a=b=c gives key a and value b=c.
            String[] parts = pair.split("=", 2);
            // Pieces without = are skipped; values are URL-decoded, so x=A+B stores A B.
            if (parts.length == 2) params.put(parts[0], URLDecoder.decode(parts[1], "UTF-8"));
        }
        return params;
    }

    /** Waits for the answer for the day shown; early in the day today has no entries yet. */
    private static void awaitDay(ActivityPeopleActivity people) {
        ListView list = people.findViewById(R.id.list_my_activity);
        // Either condition ends the wait: an adapter for a day with entries, or the no-data
        // message for one without.
        await("the day's answer", () -> list.getAdapter() != null || people.findViewById(R.id.textView_No_Data_Found).isShown());
    }

    private long countSent(String urlEnd) {
        // Uses the same substring match on the URL as lastParams.
        return sent.stream().filter(request -> request.getUrl().contains(urlEnd)).count();
    }

    private static boolean hasBitmap(ImageView view) {
        // Only a BitmapDrawable whose bitmap is wider than 1 pixel counts as a shown image.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() > 1;
    }

    private String providerName(String vehicleId) {
        AllVehiclePositionCursor cursor = new AllVehiclePositionSelection().vehicleId(vehicleId).query(app.getContentResolver());
        cursor.moveToFirst();
        // Joins the name and the stored image path with |, so a caller can test the name prefix or
        // split off the path; "X|/p" splits into X and /p.
        String name = cursor.getName() + "|" + cursor.getImagePathSafemate();
        cursor.close();
        return name;
    }

    @Test
    public void activityTimelineOpensTheDaysMapAndAPlace() throws Exception {
        ActivityPeopleActivity people = fromWorkMate(R.id.activity_button_people, ActivityPeopleActivity.class);
        ListView list = people.findViewById(R.id.list_my_activity);
        awaitDay(people);
        // The first request asks for tracker 5006 from the start of today, in seconds.
        assertEquals("5006", lastParams("people/activity").get("intouchId"));
        assertEquals(String.valueOf(Utils.getStartOfDay(new Date()) / 1000), lastParams("people/activity").get("startTime"));
        // yesterday's whole day (today's ends at the present hour)
        people.findViewById(R.id.btn_prev_date).performClick();
        await("yesterday's activities", () -> list.getAdapter() != null);
        // The parameters of yesterday's request, kept to compare with the map's trail request.
        Map<String, String> asked = lastParams("people/activity");
        // seven entries of the five kinds, the newest (going off duty at 18:00) first
        assertEquals(7, list.getAdapter().getCount());
        MyActivitymodel newest = (MyActivitymodel) list.getAdapter().getItem(0);
        assertEquals(people.getString(R.string.txt_activity_off_duty), newest.getTitle());
        // The last item, the oldest entry, is of type 1.
        assertEquals(1, ((MyActivitymodel) list.getAdapter().getItem(6)).getType());

        people.findViewById(R.id.show_Full_History).performClick();
        // rightDrawerDefaultCheckedModel becomes non-null once the trail is drawn, so it serves as
        // the signal to go on.
        await("the day's trail drawn", () -> people.rightDrawerDefaultCheckedModel != null);
        FragmentPeopleTimelineMap map = (FragmentPeopleTimelineMap) people.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(((SeekBar) map.getView().findViewById(R.id.vehicle_seekbar)).getMax() > 0);
        // The trail request must cover the same time window as the day's list request.
        Map<String, String> trail = lastParams("/events?");
        assertEquals(asked.get("startTime"), trail.get("startTime"));
        assertEquals(asked.get("endTime"), trail.get("endTime"));

        // Back leaves the map and returns to the timeline list.
        people.onBackPressed();
        int checkIn = 0;
        while (((MyActivitymodel) list.getAdapter().getItem(checkIn)).getType() != 3) checkIn++;
        MyActivitymodel entry = (MyActivitymodel) list.getAdapter().getItem(checkIn);
        list.performItemClick(null, checkIn, 0);
        MyWorkMapActivity place = follow(MyWorkMapActivity.class);
        assertEquals(place.getString(R.string.txt_check_in), ((TextView) place.findViewById(R.id.title_textView)).getText().toString());
        assertEquals(entry.getAddress(), ((TextView) place.findViewById(R.id.address_textView)).getText().toString());
        await("the place's marker", () -> !place.mMapView.getOverlays().isEmpty());
        GeoPoint marked = ((Marker) place.mMapView.getOverlays().get(0)).getPosition();
        // A tolerance of 1e-6 degrees allows for rounding between the entry and the marker
        // position.
        assertEquals(entry.getLat(), marked.getLatitude(), 1e-6);
        assertEquals(entry.getLon(), marked.getLongitude(), 1e-6);
    }

    @Test
    public void timelineStepsDaysAndShowsEmptyRefusedAndUnplacedEntries() throws Exception {
        StandInServer.reset();
        logIn("fleetadmin", "fleet@123");
        // Opened directly with the vehicle id, so the list starts on today.
        ActivityPeopleActivity people = open(ActivityPeopleActivity.class, new Intent(app, ActivityPeopleActivity.class).putExtra("vehicle_id", "5006"));
        ListView list = people.findViewById(R.id.list_my_activity);
        awaitDay(people);
        // Next is disabled on today, since no later day can be chosen.
        assertFalse(people.findViewById(R.id.btn_next_date).isEnabled());
        people.findViewById(R.id.btn_prev_date).performClick();
        await("yesterday", () -> list.getAdapter() != null);
        // A moment 24 hours before now, compared by calendar day with the first entry's timestamp.
        Date yesterday = new Date(System.currentTimeMillis() - 24 * 3600 * 1000L);
        assertEquals(7, list.getAdapter().getCount());
        // Entry timestamps are in seconds, hence the multiplication by 1000.
        assertTrue(Utils.checkIsEqDate(yesterday, new Date(((MyActivitymodel) list.getAdapter().getItem(0)).getTimestamp() * 1000)));
        assertTrue(people.findViewById(R.id.btn_next_date).isEnabled());

        FragmentPeopleTimeline timeline = (FragmentPeopleTimeline) people.getSupportFragmentManager().findFragmentById(R.id.content);
        TextView message = people.findViewById(R.id.textView_No_Data_Found);
        // a day without entries (answered before the stand-in's answer to the next step is delivered)
        people.findViewById(R.id.btn_prev_date).performClick();
        // Calling the fragment's callback directly gives an empty day without depending on the
        // server's data for it.
        timeline.onActHistorySuccess(new Gson().fromJson("{\"status\":200,\"checkindetails\":[]}", ActivityResAll.class));
        assertTrue(message.isShown());
        assertTrue(message.getText().toString().startsWith(people.getString(R.string.txt_no_history)));
        // an entry without a position does not open the map
        people.findViewById(R.id.btn_next_date).performClick();
        // A lat and lng of 0 make an entry that has no usable position.
        timeline.onActHistorySuccess(new Gson().fromJson("{\"status\":200,\"checkindetails\":[{\"timestamp\":1700000000,\"lat\":0,\"lng\":0,\"pName\":\"Shop\"}]}", ActivityResAll.class));
        list.performItemClick(null, 0, 0);
        assertEquals(people.getString(R.string.txt_loc_na), ShadowToast.getTextOfLatestToast());
        // No activity was started, so the map did not open.
        assertNull(shadowOf(app).getNextStartedActivity());

        // the stand-in keeps no activities for ravi's tracker: a refused answer offers a retry
        ActivityPeopleActivity other = open(ActivityPeopleActivity.class, new Intent(app, ActivityPeopleActivity.class).putExtra("vehicle_id", "5004"));
        await("the error", () -> other.findViewById(R.id.button_Try_Again).isShown());
        // The message reads the generic error text, and the retry button shows beside it.
        assertEquals(other.getString(R.string.something_went_wrong), ((TextView) other.findViewById(R.id.textView_No_Data_Found)).getText().toString());
    }

    @Test
    public void mapFilterHidesTheIdlingMarkersWhenStoppageIsUnchecked() throws Exception {
        StandInServer.reset();
        logIn("fleetadmin", "fleet@123");
        ActivityPeopleActivity people = open(ActivityPeopleActivity.class, new Intent(app, ActivityPeopleActivity.class).putExtra("vehicle_id", "5006"));
        awaitDay(people);
        people.findViewById(R.id.btn_prev_date).performClick();
        await("yesterday", () -> ((ListView) people.findViewById(R.id.list_my_activity)).getAdapter() != null);
        people.findViewById(R.id.show_Full_History).performClick();
        await("the day's trail drawn", () -> people.rightDrawerDefaultCheckedModel != null);
        FragmentPeopleTimelineMap map = (FragmentPeopleTimelineMap) people.getSupportFragmentManager().findFragmentById(R.id.content);
        // a trail with an idling alarm (type 28), which ticks the stoppage filter
        people.rightDrawerDefaultCheckedModel = null;
        // rightDrawerDefaultCheckedModel was cleared just before, so its being set again marks
        // that this one-point trail, carrying an alarm, has been drawn.
        map.onVehicleReportResponse(new Gson().fromJson("{\"data\":[{\"timestamp\":\"1797465600\",\"latitude\":\"28.585\","
                + "\"longitude\":\"77.311\",\"alarmLog\":{\"timestamp\":1797465600,\"type\":28,\"data\":1}}]}", EventsIntouchResponseAll.class));
        await("the alarm drawn", () -> people.rightDrawerDefaultCheckedModel != null);
        CompoundButton stoppage = people.findViewById(R.id.stoppage_checkbox);
        assertTrue(stoppage.isChecked());
        MapView mapView = ((MapmyIndiaMapView) map.getView().findViewById(R.id.mapview)).getMapView();
        Marker idling = null;
        // Keeps the marker whose related EventsIntouch carries an alarm; if several match, the
        // last one wins.
        for (Object overlay : mapView.getOverlays()) {
            if (overlay instanceof Marker && ((Marker) overlay).getRelatedObject() instanceof EventsIntouch
                    && ((EventsIntouch) ((Marker) overlay).getRelatedObject()).getAlarm() != null) idling = (Marker) overlay;
        }
        // Marker keeps its alpha in a private field, which is read by reflection to see whether
        // the filter hid the marker.
        Field alpha = Marker.class.getDeclaredField("alpha");
        alpha.setAccessible(true);
        stoppage.setChecked(false);
        // A change takes effect only on apply: unchecked gives the idling marker alpha 0, and
        // checking again restores 1.
        people.findViewById(R.id.footer_apply).performClick();
        assertEquals(0f, alpha.getFloat(idling), 0f);
        stoppage.setChecked(true);
        people.findViewById(R.id.footer_apply).performClick();
        assertEquals(1f, alpha.getFloat(idling), 0f);
    }

    @Test
    public void placeWithoutAddressIsReverseGeocoded() {
        // Only started, not reset, because the place screen is opened directly without a login.
        StandInServer.start();
        // The empty address makes the screen look one up from the coordinates, and type 5 gets the
        // created title.
        MyActivitymodel entry = new MyActivitymodel(5, "Sharma Mobiles", System.currentTimeMillis() / 1000, 28.6315, 77.2167, "");
        MyWorkMapActivity place = open(MyWorkMapActivity.class, new Intent(app, MyWorkMapActivity.class).putExtra("activity_parceble_value", entry));
        TextView address = place.findViewById(R.id.address_textView);
        await("the address", () -> address.getText().length() > 0);
        assertEquals("Connaught Place, New Delhi, Delhi 110001", address.getText().toString());
        assertEquals(place.getString(R.string.txt_activity_par_created), ((TextView) place.findViewById(R.id.title_textView)).getText().toString());
    }

    @Test
    public void personDetailsShowTheStandInsPersonAndPhoto() throws Exception {
        ActivityPeopleDetails details = fromWorkMate(R.id.people_detail_button, ActivityPeopleDetails.class);
        TextView name = details.findViewById(R.id.txt_partner_name);
        await("the person", () -> name.getText().length() > 0);
        assertEquals("Meena Iyer", name.getText().toString());
        assertEquals("meena.iyer@sunrise.example", ((TextView) details.findViewById(R.id.txt_email)).getText().toString());
        assertEquals("9810000016", ((TextView) details.findViewById(R.id.txt_people_mobile)).getText().toString());
        // The details request names the tracker as intouchId.
        assertEquals("5006", lastParams("people/details").get("intouchId"));
        await("the photo", () -> hasBitmap(details.findViewById(R.id.backdrop_imageView)));

        // a tracker the stand-in has no person for: the error panel and its retry
        ActivityPeopleDetails unknown = open(ActivityPeopleDetails.class, new Intent(app, ActivityPeopleDetails.class).putExtra("vehicle_id", "5001"));
        await("the error panel", () -> unknown.findViewById(R.id.linear_error).isShown());
        // The count before the retry; one click must add exactly one request and hide the panel.
        long asked = countSent("people/details");
        unknown.findViewById(R.id.button_Try_Again).performClick();
        assertEquals(asked + 1, countSent("people/details"));
        assertFalse(unknown.findViewById(R.id.linear_error).isShown());
    }

    @Test
    public void tasksAreGroupedAndOpenTheirDescriptionWithMap() {
        ActivityPeopleTask tasks = fromWorkMate(R.id.people_task_button, ActivityPeopleTask.class);
        StickyListHeadersListView list = tasks.findViewById(R.id.list_task);
        await("the jobs", () -> list.getAdapter() != null);
        // Three open jobs for the tracker, each with its own sticky header.
        assertEquals(3, list.getAdapter().getCount());
        long now = System.currentTimeMillis() / 1000;
        // Each header depends on whether the job's due time has passed; at 12:00, for example, the
        // 10:30 job is Running Late and the other two are Jobs Due Today.
        for (int i = 0; i < 3; i++) {
            TextView header = list.getAdapter().getHeaderView(i, null, list).findViewById(R.id.txt_header);
            long due = tasksDue(tasks, i);
            assertEquals(due < now ? "Running Late" : "Jobs Due Today", header.getText().toString());
        }

        // getWrappedList reaches the ListView beneath the sticky headers, whose item click opens
        // the description.
        list.getWrappedList().performItemClick(null, 0, 0);
        ActivityTaskDescription task = follow(ActivityTaskDescription.class);
        assertEquals("Product demo", ((TextView) task.findViewById(R.id.txt_job_title)).getText().toString());
        assertEquals("Demo new handset range", ((TextView) task.findViewById(R.id.txt_task_title)).getText().toString());
        assertEquals("Verma Electronics", ((TextView) task.findViewById(R.id.txt_partner_name)).getText().toString());
        assertEquals("Show the new range and collect feedback", ((TextView) task.findViewById(R.id.txt_task_des)).getText().toString());
        // startsWith leaves the time format's suffix unchecked.
        assertTrue(((TextView) task.findViewById(R.id.txt_due_time)).getText().toString().startsWith("10:30"));
        // The customer's map counts as loaded once hasBitmap sees a real bitmap.
        await("the customer's map", () -> hasBitmap(task.findViewById(R.id.partner_imageView)));
    }

    private static long tasksDue(ActivityPeopleTask tasks, int position) {
        StickyListHeadersListView list = tasks.findViewById(R.id.list_task);
        // Builds the row view at the position to read its due-time text.
        View row = list.getAdapter().getView(position, null, list);
        // the row names the due time; the jobs are due at 10:30, 16:00 and 17:30 today
        String[] times = {"10:30 AM", "04:00 PM", "05:30 PM"};
        // Confirms the row matches the time at the same index in the minutes array below.
        assertTrue(((TextView) row.findViewById(R.id.txt_due_date)).getText().toString().contains(times[position]));
        int[] minutes = {10 * 60 + 30, 16 * 60, 17 * 60 + 30};
        // Due time in seconds is the start of today plus minutes times 60; 10:30 is 630 minutes,
        // or 37800 seconds after midnight.
        return Utils.getStartOfDay(new Date()) / 1000 + minutes[position] * 60;
    }

    @Test
    public void tasksLeaveOutFinishedJobsAndOfferRetryOnRefusal() {
        StandInServer.reset();
        // The tracker 5004 belongs to this login, and the server holds no jobs for it.
        logIn("ravi", "ravi@123");
        // the stand-in has no jobs for ravi's tracker
        ActivityPeopleTask tasks = open(ActivityPeopleTask.class, new Intent(app, ActivityPeopleTask.class).putExtra("vehicle_id", "5004"));
        await("the error", () -> tasks.findViewById(R.id.button_Try_Again).isShown());
        assertEquals(tasks.getString(R.string.text_Something_Wrong), ((TextView) tasks.findViewById(R.id.textView_No_Data_Found)).getText().toString());

        // Jobs with status 6, 7 and 8 are all left out, so the no-task message appears.
        tasks.onTaskList(new Gson().fromJson("{\"status\":200,\"syncJobList\":[{\"id\":1,\"status\":6,\"dueDate\":1},{\"id\":2,\"status\":7,\"dueDate\":1},{\"id\":3,\"status\":8,\"dueDate\":1}]}", PeopleJobSync.class));
        assertEquals(tasks.getString(R.string.No_avail_task), ((TextView) tasks.findViewById(R.id.textView_No_Data_Found)).getText().toString());
        // Of a status 7 job and a status 1 job, only the second remains, identified by its id 2.
        tasks.onTaskList(new Gson().fromJson("{\"status\":200,\"syncJobList\":[{\"id\":1,\"status\":7,\"dueDate\":1},{\"id\":2,\"status\":1,\"name\":\"Open job\",\"dueDate\":1}]}", PeopleJobSync.class));
        StickyListHeadersListView list = tasks.findViewById(R.id.list_task);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(2L, list.getAdapter().getItemId(0));
    }

    @Test
    public void safemateProfileEditAndPhotoAreSavedAndShownAgain() throws Exception {
        ActivityDetail detail = vehicleDetail("ravi", "ravi@123", "5004");
        // The device details button only shows for this tracker once the detail screen has loaded
        // it.
        await("the device details button", () -> detail.findViewById(R.id.car_care_button_safemate).isShown());
        detail.findViewById(R.id.car_care_button_safemate).performClick();
        ActivitySafemateDetails safemate = follow(ActivitySafemateDetails.class);
        TextView name = safemate.findViewById(R.id.edtxt_device_name);
        assertEquals("Ravi", name.getText().toString());
        assertEquals("358740050040042", ((TextView) safemate.findViewById(R.id.value_device_imei)).getText().toString());
        assertEquals("ravi.kumar@mail.example", ((TextView) safemate.findViewById(R.id.value_email)).getText().toString());

        safemate.findViewById(R.id.img_name_edit).performClick();
        // The name field becomes editable only after the edit icon is tapped.
        assertTrue(name.isEnabled());
        name.setText("Ravi Kumar");
        safemate.findViewById(R.id.img_name_save).performClick();
        // The name is checked through the provider, so the wait ends once the edit is stored
        // locally.
        await("the saved name read back", () -> providerName("5004").startsWith("Ravi Kumar|"));
        Map<String, String> saved = lastParams("entities/5004/update");
        assertEquals("Ravi Kumar", saved.get("name"));
        // The update request carries the registration number along with the new name.
        assertEquals("SM-0042", saved.get("registrationNumber"));
        assertEquals("Device name updated", ShadowToast.getTextOfLatestToast());

        // a photo from the camera is kept for the device
        safemate.findViewById(R.id.floating_action_button_people_detail).performClick();
        // The floating button starts the camera for a result, which the test then delivers itself.
        ShadowActivity.IntentForResult camera = shadowOf(safemate).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bundle photo = new Bundle();
        // A 64 by 48 bitmap under the data extra, the key in which ACTION_IMAGE_CAPTURE returns a
        // thumbnail.
        photo.putParcelable("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        shadowOf(safemate).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtras(photo));
        // The image path is the part after | in providerName, and a non-empty file there shows the
        // photo was written.
        String path = providerName("5004").split("\\|")[1];
        assertTrue(new File(path).length() > 0);

        // A fresh screen must read both the saved name and the photo back.
        ActivitySafemateDetails again = open(ActivitySafemateDetails.class, new Intent(app, ActivitySafemateDetails.class).putExtra("vehicle_id", "5004"));
        assertEquals("Ravi Kumar", ((TextView) again.findViewById(R.id.edtxt_device_name)).getText().toString());
        assertTrue(again.findViewById(R.id.backdrop_imageView).getVisibility() == View.VISIBLE);
        // With a photo stored, the image view shows and the backdrop view stays hidden.
        assertFalse(again.findViewById(R.id.backdrop).isShown());
    }
}
