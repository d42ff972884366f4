/*
 * Robolectric tests that drive the alarm-rule and geofence screens of one activity through its
 * toolbar menu, dialogs, spinners and map, with StandInServer reset before each test. Rule tests
 * open the activity with a vehicle id and device type. They read the rule list by binding each
 * adapter row into a fresh view holder, and they add, edit and delete rules, covering the editor's
 * local checks and its hand-off to geofence creation and back. Geofence tests open the activity
 * with the boolean extra keyed "false". They create circles and polygons by seekbar and synthetic
 * map taps, rename against server refusals, remove vertices through a dialog and search places.
 * Helpers share the manage field, and most actions idle the main looper afterwards so posted and
 * delayed work runs before the next step.
 */
package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import com.weldazo.fleet.model.geofence.GeoFence;
import com.weldazo.fleet.model.login.User;
import com.weldazo.fleet.ui.fragments.FragmentNewOrEditAlarm;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.intouch.R;
import com.weldazo.layers.BaseOverlay;
import com.weldazo.layers.Marker;
import com.weldazo.stubs.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Alarm rules (ActivityManageAlarm → FragmentManageAlarmListNew → FragmentNewOrEditAlarm) and geofences
 * (ActivityManageAlarm in geofence mode → FragmentGeoFenceListView → FragmentCreateGeoFence, place search).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityManageAlarmTest extends AppTestSupport {

    /**
     * The activity under test; each opening helper reassigns it, and every other helper looks up
     * views through whichever activity was opened last.
     */
    private ActivityManageAlarm manage;

    @Before
    public void resetTheServer() {
        // Reset so rules and geofences added or deleted by one test do not carry into the next;
        // expected counts such as six geofences depend on it.
        StandInServer.reset();
    }

    // ----- alarm rules

    @Test
    public void rulesAreListedAddedChangedAndDeleted() {
        logIn("fleetadmin", "fleet@123");
        ActivityAlarms alarms = open(ActivityAlarms.class, new Intent(app, ActivityAlarms.class)
                .putExtra("vehicle_id", "5001").putExtra("device_type", "2"));
        // The rule list is reached through the alarms screen's settings menu item here, rather
        // than opened directly as openRules does.
        shadowOf(alarms).clickMenuItem(R.id.menu_settings);
        manage = follow(ActivityManageAlarm.class);
        assertTrue(rules().contains("Speed above 60 km/hr for 0 seconds"));
        assertTrue(rules().contains("Entry & Exit of Central Delhi Office Zone"));

        menu(R.id.menu_add_alarm);
        editorWithGeofences();
        // Position 5 of the alarm-type spinner is a type that needs a geofence, as the validation
        // test shows. Position 1 of the geofence spinner is Okhla Depot, as the saved row names
        // it. Type position 2 gives "Entry of".
        select(R.id.alarm_type_spinner, 5);
        select(R.id.geofence_spinner, 1);
        select(R.id.type_spinner, 2);
        manage.findViewById(R.id.tap_to_add_email_edtxt).performClick();
        // Previous entries lists known addresses; picking row 1 adds that address, which the saved
        // row then shows in its email field.
        ShadowDialog.getLatestDialog().findViewById(R.id.previous_entries).performClick();
        ListView users = emailPhoneDialog().findViewById(R.id.list_dialog);
        users.performItemClick(users.getAdapter().getView(1, null, users), 1, 1);
        // Half a second of looper time lets the pick be applied before the SMS dialog is opened.
        idle(500);
        manage.findViewById(R.id.tap_to_add_sms).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.new_entry).performClick();
        ((TextView) emailPhoneDialog().findViewById(R.id.new_email_phone_edtxt)).setText("9812345678");
        emailPhoneDialog().findViewById(R.id.add_new_dialog_txt).performClick();
        menu(R.id.menu_save_alarm);
        await("the saved message", () -> "Alarm configured successfully".equals(ShadowToast.getTextOfLatestToast()));
        String added = rule("Okhla Depot");
        // A row reads its bound fields joined by " | ": email, phone, then a configuration built
        // from the type spinner and the geofence name.
        assertTrue(added, added.contains("sunita.rao@sunrise.example | 9812345678 | Configuration: Entry of Okhla Depot"));

        openRule("Okhla Depot");
        editorWithGeofences();
        // Reopening the rule restores the geofence position chosen when it was added.
        assertEquals(1, ((Spinner) manage.findViewById(R.id.geofence_spinner)).getSelectedItemPosition());
        select(R.id.type_spinner, 3);
        menu(R.id.menu_save_alarm);
        // The rule helper fails unless a row now reads "Exit of Okhla Depot", so type position 3
        // maps to exit.
        rule("Exit of Okhla Depot");

        openRule("Okhla Depot");
        menu(R.id.menu_delete_alarm);
        confirm();
        // The remaining Overspeed rule must be present as well, so an empty or half-loaded list
        // cannot pass the check.
        await("the list without it", () -> rules().contains("Overspeed") && !rules().contains("Okhla Depot"));
    }

    @Test
    public void theEditorSendsNothingUntilItsChecksPass() {
        logIn("fleetadmin", "fleet@123");
        openRules("5001");
        menu(R.id.menu_add_alarm);
        editorWithGeofences();
        menu(R.id.menu_save_alarm);
        // With no alarm type chosen, saving stops at a toast.
        assertEquals("Please select alarm type", ShadowToast.getTextOfLatestToast());

        select(R.id.alarm_type_spinner, 2);
        ((TextView) manage.findViewById(R.id.duration_edtxt)).setText("20");
        menu(R.id.menu_save_alarm);
        assertEquals("Minimum allowed duration is 30 seconds", ShadowToast.getTextOfLatestToast());
        ((TextView) manage.findViewById(R.id.duration_edtxt)).setText("45");
        ((TextView) manage.findViewById(R.id.speed_limit_edtxt)).setText("40");
        menu(R.id.menu_save_alarm);
        assertEquals("Minimum allowed speed is 50 km/hr", ShadowToast.getTextOfLatestToast());

        select(R.id.alarm_type_spinner, 5);
        menu(R.id.menu_save_alarm);
        assertEquals("Please select a geofence", ShadowToast.getTextOfLatestToast());

        manage.findViewById(R.id.tap_to_add_email_edtxt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.new_entry).performClick();
        ((TextView) emailPhoneDialog().findViewById(R.id.new_email_phone_edtxt)).setText("not-an-email");
        emailPhoneDialog().findViewById(R.id.add_new_dialog_txt).performClick();
        assertEquals("Please enter valid email-id", ShadowToast.getTextOfLatestToast());
        // The invalid address is not added as a row to the email list.
        assertEquals(0, ((android.view.ViewGroup) manage.findViewById(R.id.email_list_layout)).getChildCount());
        // No request in the whole test went to the alarm-update URL, so every refusal above stayed
        // local.
        for (Request<?> request : sent) {
            assertFalse(request.getUrl().equals(InTouchUrls.updateGeoStateUrl(app)));
        }
    }

    @Test
    public void aGeofenceMadeFromTheEditorsPlusComesBackToTheEditor() {
        logIn("fleetadmin", "fleet@123");
        openRules("5001");
        menu(R.id.menu_add_alarm);
        editorWithGeofences();
        select(R.id.alarm_type_spinner, 5);
        // The plus next to the geofence spinner opens geofence creation on top of the editor.
        manage.findViewById(R.id.geofence_add_image).performClick();
        mapReady();
        ((TextView) manage.findViewById(R.id.name_edit_text)).setText("Loading Bay");
        menu(R.id.menu_done);
        // Saving a geofence asks for confirmation first, and confirm presses that dialog's
        // positive button.
        confirm();
        // three levels deep (rules, editor, new geofence): back after saving shows the editor again
        await("the editor", () -> manage.getSupportFragmentManager().findFragmentById(R.id.frame_car_care) instanceof FragmentNewOrEditAlarm);
        assertTrue(manage.currentFragment instanceof FragmentNewOrEditAlarm);
        Spinner geofences = manage.findViewById(R.id.geofence_spinner);
        // The spinner's selected row must show the new name, so the created fence was both added
        // to the editor's list and selected.
        await("the new geofence chosen in the editor", () -> geofences.getSelectedView() != null && "Loading Bay".equals(
                ((TextView) geofences.getSelectedView().findViewById(R.id.textView1)).getText().toString()));
    }

    @Test
    public void aVehicleWithoutRulesShowsTheNoAlarmsMessage() {
        logIn("fleetadmin", "fleet@123");
        openRules("5003");
        TextView noData = manage.findViewById(R.id.no_data);
        // Vehicle 5003 has no rules on the server, so the no-alarms text replaces the list.
        await("the message", () -> noData.isShown());
        assertEquals(app.getString(R.string.no_alarms_available), noData.getText().toString());
    }

    @Test
    public void aRefusedSessionOffersTryAgainOnTheRules() {
        logIn("fleetadmin", "fleet@123");
        User user = UserPreference.getUser(app);
        // A token the server refuses turns the rule fetch into a generic error with a try-again
        // button, instead of the no-alarms message.
        user.setToken("no-longer-valid");
        UserPreference.setUser(app, user);
        openRules("5001");
        TextView noData = manage.findViewById(R.id.no_data);
        await("the error", () -> noData.isShown());
        assertEquals("Something went wrong", noData.getText().toString());
        assertTrue(manage.findViewById(R.id.try_again_btn).isShown());
    }

    @Test
    public void deletingTheLastRuleShowsTheNoAlarmsMessage() {
        logIn("fleetadmin", "fleet@123");
        openRules("5001");
        // Deletes both rules vehicle 5001 starts with, one at a time, each through its editor and
        // a confirm dialog.
        for (String text : new String[]{"Speed above 60", "Central Delhi Office Zone"}) {
            openRule(text);
            menu(R.id.menu_delete_alarm);
            confirm();
        }
        await("the message", () -> manage.findViewById(R.id.no_data) != null && manage.findViewById(R.id.no_data).isShown());
        assertEquals(app.getString(R.string.no_alarms_available), text(R.id.no_data));
    }

    @Test
    public void aRuleKeepsItsAddressesAfterAGeofenceIsStartedFromItsEditor() {
        logIn("fleetadmin", "fleet@123");
        openRules("5001");
        openRule("Central Delhi Office Zone");
        // These layouts are held across the geofence detour, and their child counts are read again
        // afterwards.
        android.view.ViewGroup emails = manage.findViewById(R.id.email_list_layout);
        android.view.ViewGroup phones = manage.findViewById(R.id.phone_list_layout);
        assertEquals(1, emails.getChildCount());
        assertEquals(1, phones.getChildCount());
        manage.findViewById(R.id.geofence_add_image).performClick();
        mapReady();
        manage.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        // Leaving geofence creation may ask whether to discard; the dialog is confirmed only when
        // it is showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            confirm();
        }
        await("the editor", () -> manage.getSupportFragmentManager().findFragmentById(R.id.frame_car_care) instanceof FragmentNewOrEditAlarm);
        editorWithGeofences();
        assertEquals(1, emails.getChildCount());
        assertEquals(1, phones.getChildCount());
    }

    // ----- geofences

    @Test
    public void geofencesAreListedAndACircleAndAPolygonCreated() {
        logIn("fleetadmin", "fleet@123");
        openGeofences();
        // Six geofences come from the reset server state; the first entry is Okhla Depot here, and
        // each newly created fence takes index 0 later.
        assertEquals(6, fences().getAdapter().getCount());
        assertEquals("Okhla Depot", fence(0).getName());

        menu(R.id.menu_add);
        mapReady();
        // The label shows the seekbar progress in metres as kilometres: 0.5 km by default, and
        // progress 1000 gives "1 km" and a saved buffer of 1000.
        assertEquals("0.5 km", text(R.id.radius_text_view));
        ((SeekBar) manage.findViewById(R.id.radius_seekbar)).setProgress(1000);
        assertEquals("1 km", text(R.id.radius_text_view));
        ((TextView) manage.findViewById(R.id.name_edit_text)).setText("Test Circle");
        menu(R.id.menu_done);
        confirm();
        await("the new circle", () -> fences() != null && fences().getAdapter().getCount() == 7);
        assertEquals("Test Circle", fence(0).getName());
        assertEquals(1000, fence(0).getBuffer(), 0);

        menu(R.id.menu_add);
        mapReady();
        // In polygon mode each map tap adds a vertex; these three points do not lie on one line,
        // so they form a triangle.
        manage.findViewById(R.id.btn_polygon).performClick();
        tap(40, 80);
        tap(280, 90);
        tap(160, 350);
        ((TextView) manage.findViewById(R.id.name_edit_text)).setText("Test Polygon");
        menu(R.id.menu_done);
        confirm();
        await("the new polygon", () -> fences() != null && fences().getAdapter().getCount() == 8);
        assertEquals("Test Polygon", fence(0).getName());
        assertEquals("Polygon", fence(0).getType());

        // Reopening reads the list again and must show all eight geofences.
        openGeofences();
        assertEquals(8, fences().getAdapter().getCount());
    }

    @Test
    public void editsAreSavedAndTheServersRefusalsShown() {
        logIn("fleetadmin", "fleet@123");
        openGeofences();
        fences().performItemClick(fences().getAdapter().getView(0, null, fences()), 0, 0);
        mapReady();
        // The first geofence opens with its saved radius, 0.4 km.
        assertEquals("0.4 km", text(R.id.radius_text_view));
        menu(R.id.menu_edit);
        ((TextView) manage.findViewById(R.id.name_edit_text)).setText("Greenfield School");
        menu(R.id.menu_done);
        confirm();
        // Greenfield School is already the name of another geofence, so the rename is refused with
        // the duplicate toast and the edit screen stays open for a second try.
        await("the refusal", () -> app.getString(R.string.txt_duplicate_geozone).equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) manage.findViewById(R.id.name_edit_text)).setText("Okhla Yard");
        menu(R.id.menu_done);
        confirm();
        await("the list", () -> fences() != null && fences().isShown());
        assertEquals("Okhla Yard", fence(0).getName());

        menu(R.id.menu_add);
        mapReady();
        manage.findViewById(R.id.btn_polygon).performClick();
        // Three taps at the same y make a straight line, which is refused with the
        // invalid-geofence toast.
        tap(40, 100);
        tap(160, 100);
        tap(280, 100);
        ((TextView) manage.findViewById(R.id.name_edit_text)).setText("Straight Line");
        menu(R.id.menu_done);
        confirm();
        await("the refusal", () -> app.getString(R.string.txt_invalid_geofence_msg).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPointIsRemovedThroughItsDialogAndLeavingAsksToDiscard() {
        logIn("fleetadmin", "fleet@123");
        openPolygon();
        menu(R.id.menu_edit);
        // The first vertex's geographic position is converted to screen pixels so the tap lands on
        // its marker; confirming the dialog that follows takes the polygon from four points to
        // three.
        Point point = map().getProjection().toPixels(vertices().get(0).getPosition(), null);
        tap(point.x, point.y);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.txt_edit_marker_msg), ((TextView) dialog.findViewById(R.id.content_message)).getText().toString());
        confirm();
        assertEquals(3, vertices().size());

        // Back with unsaved edits asks to discard them; after confirming, reopening the polygon
        // must again find all four points.
        manage.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(app.getString(R.string.txt_discard_changes),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_message)).getText().toString());
        confirm();
        await("the list", () -> fences() != null && fences().isShown());
        openPolygon();
    }

    @Test
    public void aTapInEditModeAddsOnePointToAPolygon() {
        logIn("fleetadmin", "fleet@123");
        openPolygon();
        menu(R.id.menu_edit);
        // A tap away from every marker adds a fifth vertex to the four-point polygon.
        tap(20, 20);
        assertEquals(5, vertices().size());
    }

    @Test
    public void theGeofenceListSurvivesRecreation() {
        logIn("fleetadmin", "fleet@123");
        ActivityController<ActivityManageAlarm> controller = Robolectric.buildActivity(ActivityManageAlarm.class,
                new Intent(app, ActivityManageAlarm.class).putExtra("false", true)).setup();
        manage = controller.get();
        await("the geofences", () -> fences().getAdapter() != null && fences().getAdapter().getCount() > 0);
        // recreate destroys and rebuilds the activity, so the field is reassigned and the new list
        // must fill again with all six geofences.
        manage = controller.recreate().get();
        await("the geofences again", () -> fences() != null && fences().getAdapter() != null && fences().getAdapter().getCount() == 6);
    }

    @Test
    public void pickingASuggestedPlaceCentresTheMap() {
        logIn("fleetadmin", "fleet@123");
        openGeofences();
        menu(R.id.menu_add);
        mapReady();
        manage.findViewById(R.id.search_location_txt).performClick();
        ((TextView) manage.findViewById(R.id.search_src_text)).setText("Connaught");
        ListView places = manage.findViewById(R.id.auto_suggest_list_view);
        await("the suggestions", () -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        assertTrue(map().isShown());
        assertEquals(28.6315, map().getMapCenter().getLatitude(), 1e-6);
        assertEquals(77.2167, map().getMapCenter().getLongitude(), 1e-6);
    }

    @Test
    public void anAccountWithoutGeofencesShowsTheNoGeofenceMessage() {
        // This account has no geofences, so an error text replaces the list and the list stays
        // hidden.
        logIn("ravi", "ravi@123");
        manage = open(ActivityManageAlarm.class, new Intent(app, ActivityManageAlarm.class).putExtra("false", true));
        await("the message", () -> manage.findViewById(R.id.error_text_view) != null && manage.findViewById(R.id.error_text_view).isShown());
        assertEquals(app.getString(R.string.no_geofence), ((TextView) manage.findViewById(R.id.error_text_view)).getText().toString());
        assertFalse(fences().isShown());
    }

    // ----- helpers

    private void openRules(String vehicleId) {
        // Device type 2 is sent with the vehicle id, as in the route through the alarms screen.
        manage = open(ActivityManageAlarm.class, new Intent(app, ActivityManageAlarm.class)
                .putExtra("vehicle_id", vehicleId).putExtra("device_type", "2"));
    }

    /** As the drawer's nav_my_geofences opens it. */
    private void openGeofences() {
        manage = open(ActivityManageAlarm.class, new Intent(app, ActivityManageAlarm.class).putExtra("false", true));
        // The helper returns only after the adapter holds at least one geofence.
        await("the geofences", () -> fences().getAdapter() != null && fences().getAdapter().getCount() > 0);
    }

    /** Opens the geofence list and, on the map, its second geofence: the four-point polygon. */
    private void openPolygon() {
        openGeofences();
        // Index 1 of the list is the polygon; waiting for four vertex markers makes sure its
        // points are on the map.
        fences().performItemClick(fences().getAdapter().getView(1, null, fences()), 1, 1);
        await("the polygon", () -> vertices().size() == 4);
    }

    private void menu(int id) {
        // The fragment being shown decides which items are visible, so an item is invoked only
        // once it is visible.
        Toolbar toolbar = manage.findViewById(R.id.toolbar_activity_car_care);
        await("the menu", () -> toolbar.getMenu().findItem(id).isVisible());
        toolbar.getMenu().performIdentifierAction(id, 0);
        // Half a second of looper time lets the action's posted work and fragment transactions
        // run.
        idle(500);
    }

    private static void confirm() {
        // Presses the positive button of whichever dialog was shown last.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        idle(500);
    }

    private static void idle(long millis) {
        // Advances the paused main looper by the given time, running tasks that were posted or
        // fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void select(int spinner, int position) {
        ((Spinner) manage.findViewById(spinner)).setSelection(position);
        // Selection callbacks are posted, so the looper runs before the next step reads the
        // editor.
        idle(200);
    }

    /** The editor, once its geofence list (asked for on resume) has filled the geofence spinner. */
    private void editorWithGeofences() {
        await("the geofences", () -> manage.findViewById(R.id.geofence_spinner) != null
                && ((Spinner) manage.findViewById(R.id.geofence_spinner)).getAdapter() != null);
        idle(500);
    }

    private View emailPhoneDialog() {
        idle(100);
        // The email and phone dialog is a framework fragment tagged "dialog", so it is found
        // through getFragmentManager rather than the support manager.
        return manage.getFragmentManager().findFragmentByTag("dialog").getView();
    }

    /** The rows of the rule list as text, once it is shown. */
    private String rules() {
        await("the rules", () -> {
            RecyclerView list = manage.findViewById(R.id.alarm_list_view);
            return list != null && list.isShown() && list.getAdapter() != null;
        });
        RecyclerView list = manage.findViewById(R.id.alarm_list_view);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only the rows it lays out, so each row is bound into a fresh
            // holder to read the text of every item, on screen or not.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            // Row types differ in which of these views they hold; missing views are skipped, and
            // each present view adds its text followed by " | ".
            for (int id : new int[]{R.id.alarm_header_txt, R.id.name_textView, R.id.phone_textView, R.id.message_textView}) {
                TextView view = holder.itemView.findViewById(id);
                if (view != null) {
                    text.append(view.getText()).append(" | ");
                }
            }
            text.append('\n');
        }
        return text.toString();
    }

    private String rule(String text) {
        await("a rule with " + text, () -> rules().contains(text));
        for (String row : rules().split("\n")) {
            if (row.contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text);
    }

    private void openRule(String text) {
        // Waits until a row with the text exists before its position is looked up.
        rule(text);
        RecyclerView list = manage.findViewById(R.id.alarm_list_view);
        String[] rows = rules().split("\n");
        for (int i = 0; i < rows.length; i++) {
            if (rows[i].contains(text)) {
                // Scrolling first makes sure a holder exists at that position, since
                // findViewHolderForAdapterPosition returns null for rows not laid out; every
                // matching row is clicked, so the text should match one row only.
                list.scrollToPosition(i);
                idle(100);
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        editorWithGeofences();
    }

    private ListView fences() {
        return manage.findViewById(R.id.listView);
    }

    private GeoFence fence(int position) {
        // Items are the adapter's GeoFence objects, in the order shown.
        return (GeoFence) fences().getAdapter().getItem(position);
    }

    private String text(int id) {
        return ((TextView) manage.findViewById(id)).getText().toString();
    }

    /** A new or opened fence's map, once its marker is placed (the screen does that 500 ms after opening). */
    private void mapReady() {
        // The address field gets text once the marker is placed, so text in it is taken as the
        // sign that the map is ready.
        await("the map", () -> manage.findViewById(R.id.address_edit_text) != null
                && ((TextView) manage.findViewById(R.id.address_edit_text)).getText().length() > 0);
    }

    private MapView map() {
        return ((MapmyIndiaMapView) manage.findViewById(R.id.mapview)).getMapView();
    }

    private List<Marker> vertices() {
        List<Marker> markers = new ArrayList<>();
        if (manage.findViewById(R.id.mapview) != null) {
            for (BaseOverlay overlay : map().getOverlays()) {
                // Only markers with a related object count as vertices, which leaves other markers
                // on the map out of the list.
                if (overlay instanceof Marker && ((Marker) overlay).getRelatedObject() != null) {
                    markers.add((Marker) overlay);
                }
            }
        }
        return markers;
    }

    private void tap(float x, float y) {
        // A down and an up at one point, 50 ms apart, make a tap; a second of idling lets the map
        // handle it and show any dialog it opens.
        long down = SystemClock.uptimeMillis();
        map().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        map().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
    }
}
