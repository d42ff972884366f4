package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.weldazo.fleet.listeners.VehiclePositionIntouchListener;
import com.weldazo.fleet.model.CarCare;
import com.weldazo.fleet.model.activity_drive_model.ActivityDriveIntouch;
import com.weldazo.fleet.model.vehiclepositions.ResponseVehiclePositionInTouch;
import com.weldazo.fleet.modules.VehiclePositionsIntouch;
import com.weldazo.fleet.ui.fragments.FragmentDtcDescription;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;
import com.weldazo.stubs.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Car care, editing its details and the fault codes, from the vehicle's detail
 * screen against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCarCareTest extends AppTestSupport {

    @Before
    public void signInAndLoadVehicles() {
        // Every test here starts signed in, with vehicle and position data stored.
        signIn(app);
    }

    @Test
    public void carCareFromVehicleDetailShowsTodaysStatsDetailsAndDealer() {
        ActivityDetail detail = open(ActivityDetail.class, new Intent(app, ActivityDetail.class).putExtra("vehicle_id", "5001"));
        // The dealer data for 5001 must be stored before car care can show its dealer page.
        await("the dealer", () -> !Utils.getDealerData(app, "5001").isEmpty());
        await("the car care button", () -> detail.findViewById(R.id.car_care_button).isShown());
        // Car care gets today's drives from the detail screen, so the detail screen must first
        // have asked for them.
        await("today's drives to be asked for", () -> sentTo("/drives?"));
        // There is no signal for when the answer arrives, so the test waits one more second after
        // the request was seen.
        long answered = System.currentTimeMillis() + 1000;
        await("their answer", () -> System.currentTimeMillis() > answered);
        detail.findViewById(R.id.car_care_button).performClick();
        // The button click starts car care, and its Intent is opened as it was sent, with its
        // drives extra.
        Intent intent = nextStarted();
        assertEquals(ActivityCarCare.class.getName(), intent.getComponent().getClassName());
        ActivityCarCare carCare = open(ActivityCarCare.class, intent);

        ViewPager pager = carCare.findViewById(R.id.view_pager);
        // A car has three pages, with the dealer page last at index 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("MY DEALER", pager.getAdapter().getPageTitle(2));
        assertEquals(View.VISIBLE, carCare.findViewById(R.id.tabs).getVisibility());

        // Today's drives as the detail screen passed them, summed as the stats list shows them.
        ArrayList<ActivityDriveIntouch> drives = intent.getParcelableArrayListExtra("drives");
        double distance = 0;
        int brakes = 0;
        // No drives extra counts as no drives, which makes the totals 0.
        for (ActivityDriveIntouch drive : drives == null ? new ArrayList<ActivityDriveIntouch>() : drives) {
            // Each drive's distance is rounded to one decimal before it is added. For example
            // "12.34" becomes 123.4, then 123, then 12.3.
            distance += Math.round(Double.parseDouble(drive.getDistance()) * 10) / 10.0;
            brakes += drive.getHbCount();
        }
        View stats = page(pager, 0);
        ListView statsList = stats.findViewById(R.id.listView);
        await("today's totals", () -> rows(statsList).size() == 3);
        // The sum is rounded again to one decimal and printed as a double. A whole total such as
        // 12 therefore reads "12.0 Kilometers".
        assertEquals(Math.round(distance * 10) / 10.0 + " Kilometers", rows(statsList).get(0).getValue());
        assertEquals(String.valueOf(brakes), ((CircularContactView) stats.findViewById(R.id.harsh_brakes_ccv)).getTextView().getText().toString());
        // The fault count arrives by its own request, so the test waits for it separately.
        await("the fault count", () -> ((TextView) stats.findViewById(R.id.txt_noerror)).getText().toString().contains("2 Error(s)"));

        ArrayList<CarCare> details = rows(page(pager, 1).findViewById(R.id.listView));
        assertEquals("Swift Dzire", details.get(0).getValue());
        assertEquals("Sedan", details.get(1).getValue());
        // The registration number sits in its own text view, not in the details list.
        assertEquals("DL 3C AB 1234", ((TextView) page(pager, 1).findViewById(R.id.des_textView_RC)).getText().toString());

        assertEquals("Capital Motors", ((TextView) page(pager, 2).findViewById(R.id.dealer_name)).getText().toString());
    }

    @Test
    public void aBikeWithoutMaxHasOnlyItsDetailsWithoutTheCarRows() {
        // Vehicle 5005 is opened without the detail screen, so no drives are passed.
        ActivityCarCare carCare = open(ActivityCarCare.class, new Intent(app, ActivityCarCare.class)
                .putExtra("vehicle_id", "5005").putExtra("is_bus_admin", false));

        ViewPager pager = carCare.findViewById(R.id.view_pager);
        // A bike gets one page and no tabs, and the toolbar names bike care.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, carCare.findViewById(R.id.tabs).getVisibility());
        assertEquals("My Bike Care", ((androidx.appcompat.widget.Toolbar) carCare.findViewById(R.id.toolbar_activity_car_care)).getTitle());
        ArrayList<String> titles = new ArrayList<>();
        // Collects the row titles of the only page, so missing rows can be checked by title.
        for (CarCare row : rows(page(pager, 0).findViewById(R.id.listView))) {
            titles.add(row.getTitle());
        }
        assertFalse(titles.contains(app.getString(R.string.txt_vehicle_type)));
        assertFalse(titles.contains(app.getString(R.string.txt_color)));
        assertFalse(titles.contains(app.getString(R.string.txt_tire_size)));
        // The first row is the name row.
        assertEquals(app.getString(R.string.txt_Name11), titles.get(0));
    }

    @Test
    public void turnedWithoutTodaysDrivesTheStatsStayOpen() {
        StandInServer.reset(); // the session is forgotten: today's drives are refused
        ActivityController<ActivityCarCare> controller = carCare("5001");
        // The refused drives must leave the error layout hidden, not replace the stats page.
        await("the refused drives", () -> sentTo("/drives?") && page(controller.get().findViewById(R.id.view_pager), 0)
                .findViewById(R.id.linear_Error_Inner).getVisibility() == View.GONE);

        // Recreation, as after turning the device, must rebuild the stats page without the drives.
        controller.recreate();
        View stats = page(controller.get().findViewById(R.id.view_pager), 0);
        // No drives means no stats rows, while the fault count still loads.
        assertEquals(0, rows(stats.findViewById(R.id.listView)).size());
        await("the fault count", () -> ((TextView) stats.findViewById(R.id.txt_noerror)).getText().toString().contains("2 Error(s)"));
    }

    @Test
    public void editSendsTheDetailsAndCarCareShowsTheNewOnes() throws Exception {
        ActivityController<ActivityCarCare> controller = carCare("5001");
        // The edit menu item starts ActivityCarCareEdit, which follow() opens.
        shadowOf(controller.get()).clickMenuItem(R.id.menu_edit);
        ActivityCarCareEdit edit = follow(ActivityCarCareEdit.class);
        EditText name = edit.findViewById(R.id.etxt_Car_Name);
        // The editor starts filled with the stored name.
        assertEquals("Swift Dzire", name.getText().toString());
        name.setText("Swift Dzire ZXI");
        ((EditText) edit.findViewById(R.id.etxt_Model)).setText("Dzire ZXI");
        // Car care is paused and stopped, as when the editor covers it. The restart below must
        // then show the saved values.
        controller.pause().stop();

        shadowOf(edit).clickMenuItem(R.id.menu_save);
        // The editor closes itself only after the server accepted the save.
        await("the edit screen to close", edit::isFinishing);
        assertEquals(app.getString(R.string.txt_details_updation_msg), ShadowToast.getTextOfLatestToast());
        // The form body encodes spaces as "+", so "Swift Dzire ZXI" is sent as "Swift+Dzire+ZXI".
        String body = new String(lastSent("/entities/5001/update").getBody());
        assertTrue(body, body.contains("name=Swift+Dzire+ZXI") && body.contains("model=Dzire+ZXI"));

        // On its return, car care must show the new name without being created again.
        controller.restart().resume();
        ArrayList<CarCare> details = rows(page(controller.get().findViewById(R.id.view_pager), 1).findViewById(R.id.listView));
        assertEquals("Swift Dzire ZXI", details.get(0).getValue());
        // The server kept them: a fresh vehicle list brings the same name back.
        assertEquals(Boolean.TRUE, loadVehicles(app));
        // After the reload, the provider holds the name the server returned for 5001.
        assertEquals("Swift Dzire ZXI", storedName("5001"));
    }

    @Test
    public void anUnsavedEditSurvivesRecreation() {
        ActivityController<ActivityCarCare> controller = carCare("5001");
        shadowOf(controller.get()).clickMenuItem(R.id.menu_edit);
        // Built as a controller, not through follow(), so the editor can be recreated.
        ActivityController<ActivityCarCareEdit> edit = Robolectric.buildActivity(ActivityCarCareEdit.class, nextStarted()).setup();
        ((EditText) edit.get().findViewById(R.id.etxt_Car_Name)).setText("Swift Dzire ZXI");
        edit.recreate();
        // Lets any posted restore work finish before the field is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Text typed but not saved must survive recreation.
        assertEquals("Swift Dzire ZXI", ((EditText) edit.get().findViewById(R.id.etxt_Car_Name)).getText().toString());
    }

    @Test
    public void aRefusedSaveKeepsTheEditScreenAndTheStoredDetails() {
        ActivityController<ActivityCarCare> controller = carCare("5001");
        shadowOf(controller.get()).clickMenuItem(R.id.menu_edit);
        ActivityCarCareEdit edit = follow(ActivityCarCareEdit.class);
        EditText name = edit.findViewById(R.id.etxt_Car_Name);
        // an emptied name is refused
        name.setText("");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        // The refusal shows "Error" and keeps the editor open.
        await("the refused empty name", () -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // Reloads the vehicles from the server, so the stored name shows what the server kept.
        assertEquals(Boolean.TRUE, loadVehicles(app));
        assertEquals("Swift Dzire", storedName("5001"));

        // Clears the earlier "Error" toast. Otherwise the next await would pass at once on the old
        // toast.
        ShadowToast.reset();
        name.setText("Other name");
        StandInServer.reset(); // the server forgets the session: the token is refused
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        await("the refusal", () -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // After the second refusal the stored name is still the original one.
        assertEquals("Swift Dzire", storedName("5001"));
    }

    @Test
    public void faultCountOpensTheCodesAndACodeItsDescription() {
        ActivityController<ActivityCarCare> controller = carCare("5001");
        View stats = page(controller.get().findViewById(R.id.view_pager), 0);
        await("the fault count", () -> ((TextView) stats.findViewById(R.id.txt_noerror)).getText().toString().contains("2 Error(s)"));
        // Tapping the fault area starts the fault-code screen with the distance to show.
        stats.findViewById(R.id.dtc_layout).performClick();
        Intent intent = nextStarted();
        // The distance extra is a plain string: "38" here, shown below as "38.0 km".
        assertEquals("38", intent.getStringExtra("dtc_distance"));
        ActivityCarHealth health = open(ActivityCarHealth.class, intent);

        ListView codes = health.findViewById(R.id.carHealthlistView);
        // The wait ends once both codes are listed.
        await("the fault codes", () -> rows(codes).size() == 2);
        assertEquals("P0301", rows(codes).get(0).getTitle());
        assertEquals("P0420", rows(codes).get(1).getTitle());

        // Position 2 is the second code, because the header takes position 0. That is P0420, whose
        // description and toolbar title follow.
        codes.performItemClick(null, 2, 0);
        await("the description", () -> health.getSupportFragmentManager().findFragmentById(R.id.activity_car_health_container) instanceof FragmentDtcDescription);
        View description = health.getSupportFragmentManager().findFragmentById(R.id.activity_car_health_container).getView();
        assertEquals("P0420 Catalyst system efficiency below threshold (bank 1)",
                ((TextView) description.findViewById(R.id.heading_desc_textView)).getText().toString());
        // The "38" distance is shown with one decimal and the unit.
        assertEquals("38.0 km", ((TextView) description.findViewById(R.id.distanceTravelled)).getText().toString());
        assertEquals("P0420", ((androidx.appcompat.widget.Toolbar) health.findViewById(R.id.toolbar_activity_car_health)).getTitle());
    }

    @Test
    public void faultCodesOfAnUnknownVehicleShowTheErrorAndNoCodes() {
        // Vehicle "9999" is unknown to the server, so the fault-code request fails.
        ActivityCarHealth health = open(ActivityCarHealth.class, new Intent(app, ActivityCarHealth.class)
                .putExtra("vehicle_id", "9999").putExtra("dtc_distance", "0"));

        // The failure shows this toast, leaves no code rows and hides the progress bar.
        await("the error", () -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(health.findViewById(R.id.carHealthlistView)).size());
        assertEquals(View.GONE, health.findViewById(R.id.progress_bar).getVisibility());
    }

    // ------------------------------------------------------------------------------------------

    /** Car care as the vehicle detail screen opens it (its drives are fetched by today's stats). */
    private ActivityController<ActivityCarCare> carCare(String vehicleId) {
        return Robolectric.buildActivity(ActivityCarCare.class, new Intent(app, ActivityCarCare.class)
                .putExtra("vehicle_id", vehicleId).putExtra("is_bus_admin", false)).setup();
    }

    /**
     * Starts the app (Splash) and signs fleetadmin in as the log-in screen does, then loads the
     * vehicles and their positions into the provider as the dashboard does.
     */
    static void signIn(Application app) {
        StandInServer.reset();
        // The launcher Intent opens the splash screen as the home screen would.
        SplashActivity splash = open(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        await("the login button", () -> splash.findViewById(R.id.login_button).isShown());
        logInThroughModule(app, "fleetadmin", "fleet@123");
        assertEquals(Boolean.TRUE, loadVehicles(app));
        AtomicReference<Object> positions = new AtomicReference<>();
        // Either the response or the error message is stored, so the await ends on both. Only the
        // vehicle load above is asserted to succeed.
        VehiclePositionsIntouch.getInstance(app).getVehiclePositions(new VehiclePositionIntouchListener() {
            public void onVehiclePositionResponse(ResponseVehiclePositionInTouch response, boolean isLastCall, int vendorCount) { positions.set(response); }
            public void onError(String message) { positions.set(message); }
            public void onLogOut(boolean shouldLogOut) { }
        });
        await("the positions", () -> positions.get() != null);
    }

    /**
     * Reads the name stored in the provider for the vehicle from the first matching row, and
     * closes the cursor before returning.
     */
    private String storedName(String vehicleId) {
        AllVehiclePositionCursor cursor = new AllVehiclePositionSelection().vehicleId(vehicleId).query(app.getContentResolver());
        cursor.moveToFirst();
        String name = cursor.getName();
        cursor.close();
        return name;
    }

    /**
     * Searches from the end, so the most recent request whose URL contains the path is returned.
     * It fails the test if there is none.
     */
    private Request<?> lastSent(String path) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).getUrl().contains(path)) {
                return sent.get(i);
            }
        }
        throw new AssertionError("nothing sent to " + path);
    }

    /** The view of the pager's page, as its adapter has put it in the activity (tagged by position). */
    static View page(ViewPager pager, int position) {
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) pager.getContext();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return fragment.getView();
    }

    /** The rows of a car-care list, without its header. */
    static ArrayList<CarCare> rows(ListView list) {
        ArrayList<CarCare> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof CarCare) {
                rows.add((CarCare) adapter.getItem(i));
            }
        }
        return rows;
    }
}
