/*
 * Drives the dealer page of the car-care screen under Robolectric, checking what the page shows
 * and which requests it sends. signInAndLoadVehicles runs first, then each test except the last
 * calls dealerTab. dealerTab opens the vehicle detail screen for vehicle 5001 so that the dealer
 * data is saved, builds car care, and returns its third pager page. Taps and dialog clicks run at
 * once, while answers arrive later, so the tests poll with await. lastRequestTo, count and body
 * read the requests recorded in sent.
 */
package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.weldazo.fleet.model.appurl.UrlPrefModel;
import com.weldazo.fleet.utils.AppUrlPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.stubs.StandInServer;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


/**
 * The dealer tab of car care: the dealer saved from the dealer call, requests and their state,
 * and the contact and map actions.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentMyDealerTest extends AppTestSupport {

    /**
     * Runs before every test, so the user is signed in before dealerTab or open starts any screen.
     */
    @Before
    public void signInAndLoadVehicles() {
        ActivityCarCareTest.signIn(app);
    }

    @Test
    public void showsTheDealerItsContactsAndTheServiceDueWhenNoRequestIsOpen() {
        View dealer = dealerTab();

        assertEquals("Capital Motors", text(dealer, R.id.dealer_name));
        assertEquals("Plot 12, Mathura Road, New Delhi", text(dealer, R.id.dealer_address));
        RecyclerView list = dealer.findViewById(R.id.dealer_listView);
        // Seven contact rows come from the saved dealer data; the other tests use row 1 as the
        // phone number and row 2 as the mail address.
        assertEquals(7, list.getAdapter().getItemCount());
        // The stored request of the data is old, so closed: the header tells the service due date.
        await("the request state", () -> text(dealer, R.id.alert_txt).length() > 0);
        // The expected text is built with Utils.getDateFromLong rather than a literal, so it
        // follows whatever format and zone that method applies.
        assertEquals("Car service due on " + Utils.getDateFromLong(1756684800L), text(dealer, R.id.alert_txt));
        assertTrue(dealer.findViewById(R.id.alert_txt).isShown());
        // Full alpha marks the service button as usable; once a request is open it drops to 0.5,
        // as the next test checks.
        assertEquals(1f, dealer.findViewById(R.id.car_service_button).getAlpha(), 0);
        // The static map's host cannot be reached: its placeholder stays, no overlay.
        assertEquals(View.VISIBLE, dealer.findViewById(R.id.dealer_default_img_layout).getVisibility());
        assertEquals(View.GONE, dealer.findViewById(R.id.dealer_map_overlay).getVisibility());
        assertTrue(dealer.findViewById(R.id.dealer_map_view_static_image).isShown());
        // A null drawable shows that no static map image was ever set.
        assertNull(((ImageView) dealer.findViewById(R.id.dealer_map_view_static_image)).getDrawable());
    }

    @Test
    public void serviceRequestAfterConfirmationIsSentAndShownOpen() {
        View dealer = dealerTab();
        await("the request state", () -> text(dealer, R.id.alert_txt).length() > 0);

        // The tap only opens a confirmation dialog, and nothing is sent until its positive button
        // is clicked.
        dealer.findViewById(R.id.car_service_button).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("DriveMate Max Car Service", text(confirm.findViewById(android.R.id.content), R.id.content_title));
        // Seconds since the epoch taken before confirming, the lower bound for the mobile_time
        // sent in the body.
        long before = System.currentTimeMillis() / 1000;
        confirm.findViewById(R.id.positive_button).performClick();

        // The request completes later, so the test waits for the header to change instead of
        // checking right after the click.
        await("the open request", () -> text(dealer, R.id.alert_txt).endsWith("Request is Open"));
        String body = body(lastRequestTo("/requests/service"));
        assertTrue(body, body.contains("device_id=5001"));
        // Keeps only the digits after mobile_time=; for example,
        // device_id=5001&mobile_time=1700000000 yields 1700000000.
        long mobileTime = Long.parseLong(body.replaceAll(".*mobile_time=(\\d+).*", "$1"));
        // The 60-second window allows for the time between the click and the send.
        assertTrue(mobileTime >= before && mobileTime <= before + 60);
        assertEquals("Car service requested on " + Utils.getDateFromLong(mobileTime) + " - Request is Open", text(dealer, R.id.alert_txt));
        assertEquals(0.5f, dealer.findViewById(R.id.car_service_button).getAlpha(), 0);

        // While it is open a second tap asks nothing and sends nothing.
        int requests = count("/requests/service");
        dealer.findViewById(R.id.car_service_button).performClick();
        // The latest dialog is still the first confirmation, so the second tap showed no new one.
        assertEquals(confirm, ShadowDialog.getLatestDialog());
        assertEquals(requests, count("/requests/service"));
    }

    @Test
    public void roadsideAssistanceIsSentOnlyWhenConfirmedWithTheVehiclesPosition() {
        View dealer = dealerTab();
        await("the request state", () -> text(dealer, R.id.alert_txt).length() > 0);

        // Closing the dialog with ok_button cancels, and the rsa count stays at zero.
        dealer.findViewById(R.id.road_side_assistance_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        assertEquals(0, count("/requests/rsa"));

        // The second attempt confirms with positive_button, which sends the request.
        dealer.findViewById(R.id.road_side_assistance_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        await("the open request", () -> text(dealer, R.id.alert_txt).startsWith("Road side assistance requested on"));
        // Reads the stored position of vehicle 5001 from the content provider, to compare it with
        // the coordinates in the body.
        AllVehiclePositionCursor vehicle = new AllVehiclePositionSelection().vehicleId("5001").query(app.getContentResolver());
        vehicle.moveToFirst();
        String body = body(lastRequestTo("/requests/rsa"));
        // The body is the failure message, so a mismatch prints what was actually sent.
        assertTrue(body, body.contains("location_lat=" + vehicle.getLatitude()) && body.contains("location_lng=" + vehicle.getLongitude()));
        vehicle.close();
        assertEquals(0.5f, dealer.findViewById(R.id.road_side_assistance_button).getAlpha(), 0);
    }

    @Test
    public void requestsThatAreNotSentOrAreRefusedAreReportedAsFailed() {
        View dealer = dealerTab();
        await("the request state", () -> text(dealer, R.id.alert_txt).length() > 0);
        // The current network info is kept so that it can be restored after the offline part.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the requests are never sent, yet each one must still end in the
        // failure snackbar.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // awaitFailure also waits for the snackbar to leave, so the second button's failure is
        // seen on its own.
        for (int button : new int[]{R.id.car_service_button, R.id.road_side_assistance_button}) {
            confirmRequest(dealer, button);
            awaitFailure(dealer);
        }
        assertEquals(0, count("/requests/service") + count("/requests/rsa"));

        // back online, but nothing answers at the stored server address
        shadowOf(connectivity).setActiveNetworkInfo(network);
        UrlPrefModel urls = AppUrlPreference.getUrlPref(app);
        // Both stored base URLs point under /gone/, so each request is sent but gets no usable
        // answer.
        urls.setUrl(StandInServer.baseUrl() + "/gone/");
        urls.setDurl(StandInServer.baseUrl() + "/gone/");
        AppUrlPreference.setUrlPref(app, urls);
        for (int button : new int[]{R.id.car_service_button, R.id.road_side_assistance_button}) {
            confirmRequest(dealer, button);
            awaitFailure(dealer);
        }
        // Exactly one send per button shows that the offline attempts added nothing and the online
        // ones went out once each.
        assertEquals(1, count("/requests/service"));
        assertEquals(1, count("/requests/rsa"));
    }

    @Test
    public void aContactDialogSurvivesRecreation() {
        View dealer = dealerTab();
        // Row 2 holds the mail address, and tapping it opens the mail dialog.
        row(dealer.findViewById(R.id.dealer_listView), 2).performClick();
        // Passing null accepts any alert dialog as the next one.
        AlertDialog mailDialog = nextDialog(null);
        // offline, so that the new page's status check can't answer before its first layout
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Recreating rebuilds the activity; nextDialog(mailDialog) only passes once a dialog other
        // than the old one is shown.
        carCare.recreate();
        // The network comes back right after recreate, before the test looks for the restored
        // dialog.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shadowOf(nextDialog(mailDialog)).clickOnItem(0);
        // The mail app is offered through a chooser, which carries the mail intent in
        // EXTRA_INTENT.
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:rakesh@capitalmotors.example", mail.getDataString());
    }

    @Test
    public void contactsCallMailAndCopy() {
        View dealer = dealerTab();
        RecyclerView list = dealer.findViewById(R.id.dealer_listView);

        // Row 1 is the phone number, and its dialog asks for confirmation before calling.
        row(list, 1).performClick();
        AlertDialog call = nextDialog(null);
        assertEquals(app.getString(R.string.Call_dealer), shadowOf(call).getTitle().toString());
        // Only the positive button starts the call; ACTION_CALL dials directly, unlike
        // ACTION_DIAL.
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:9811100001", dial.getDataString());

        row(list, 2).performClick();
        // Passing the call dialog makes nextDialog wait for a newer one instead of returning the
        // stale dialog.
        AlertDialog mailDialog = nextDialog(call);
        // Item 0 of the mail dialog sends a mail, and item 1 copies the address, as the next step
        // checks.
        shadowOf(mailDialog).clickOnItem(0);
        Intent chooser = nextStarted();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:rakesh@capitalmotors.example", mail.getDataString());

        row(list, 2).performClick();
        shadowOf(nextDialog(mailDialog)).clickOnItem(1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the bare address, without a mailto: prefix.
        assertEquals("rakesh@capitalmotors.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void directionsAndDealerLocationOpenTheirScreens() {
        View dealer = dealerTab();

        dealer.findViewById(R.id.get_directions_button).performClick();
        Intent directions = nextStarted();
        assertEquals(ActivityDirections.class.getName(), directions.getComponent().getClassName());
        // The extra is read with default 0, so a missing from_dealer fails instead of passing.
        assertEquals(3, directions.getIntExtra("from_dealer", 0));
        assertEquals("5001", directions.getStringExtra("vehicle_id"));

        // A click on the static map opens ActivityAlarmMap, which shows the dealer location.
        dealer.findViewById(R.id.dealer_map_view_static_image).performClick();
        ActivityAlarmMap map = follow(ActivityAlarmMap.class);
        assertEquals(1, map.getIntent().getIntExtra("type", 0));
        assertEquals("Dealer Location", ((androidx.appcompat.widget.Toolbar) map.findViewById(R.id.toolbar_activity_car_care)).getTitle());
    }

    @Test
    public void withoutSavedDealerDataTheTabOffersTheWebPage() {
        // Car care is opened directly, skipping the ActivityDetail step that dealerTab relies on
        // to save the dealer.
        ActivityCarCare carCare = open(ActivityCarCare.class, new Intent(app, ActivityCarCare.class).putExtra("vehicle_id", "5001"));
        // Page index 2 is the dealer tab, whose title dealerTab checks.
        View dealer = ActivityCarCareTest.page(carCare.findViewById(R.id.view_pager), 2);

        // The no-dealer panel replaces the dealer layout, and its button opens the web page.
        assertEquals(View.VISIBLE, dealer.findViewById(R.id.no_dealer_layout).getVisibility());
        assertEquals(View.GONE, dealer.findViewById(R.id.mydealer_layout).getVisibility());
        dealer.findViewById(R.id.tap_for_more_btn).performClick();
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.vendor.example/drivemate/", web.getDataString());
    }

    // ------------------------------------------------------------------------------------------

    private ActivityController<ActivityCarCare> carCare;

    /** The vehicle detail screen saves the dealer; car care then shows it in its last tab. */
    private View dealerTab() {
        // The detail screen's dealer call stores the data that Utils.getDealerData returns, and
        // the wait below makes sure it is stored before car care reads it.
        open(ActivityDetail.class, new Intent(app, ActivityDetail.class).putExtra("vehicle_id", "5001"));
        await("the dealer", () -> !Utils.getDealerData(app, "5001").isEmpty());
        // Built through a controller rather than open, so the field can recreate the activity
        // later.
        carCare = Robolectric.buildActivity(ActivityCarCare.class, new Intent(app, ActivityCarCare.class)
                .putExtra("vehicle_id", "5001").putExtra("is_bus_admin", false)).setup();
        ViewPager pager = carCare.get().findViewById(R.id.view_pager);
        // The page title confirms that index 2 really is the dealer page.
        assertEquals("MY DEALER", pager.getAdapter().getPageTitle(2));
        // Clears the intents started so far, so nextStarted in the tests only sees intents from
        // the dealer page.
        shadowOf(app).clearNextStartedActivities();
        return ActivityCarCareTest.page(pager, 2);
    }

    /** Taps a request button and confirms the request. */
    private static void confirmRequest(View dealer, int button) {
        dealer.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
    }

    /** Waits for the failure snackbar, then for it to go. */
    private static void awaitFailure(View dealer) {
        // The snackbar's text view id comes from the Material library, and findViewById finds it
        // while the snackbar is attached under the dealer view.
        int snackbar = com.google.android.material.R.id.snackbar_text;
        await("the failure", () -> dealer.findViewById(snackbar) != null && "something went wrong".equals(text(dealer, snackbar)));
        // Waiting for it to leave keeps the next failure's snackbar from being mistaken for this
        // one.
        await("the snackbar to go", () -> dealer.findViewById(snackbar) == null);
    }

    /** The contact dialog shown after the given one. */
    private static AlertDialog nextDialog(AlertDialog previous) {
        // Compares identity with previous, so a dialog still reported as latest from an earlier
        // step is not returned again.
        await("the contact dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != previous);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The list's row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView only binds holders for laid-out rows, so the row is scrolled to and its
        // holder awaited before use.
        list.scrollToPosition(position);
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Request<?> lastRequestTo(String path) {
        // Waits until at least one matching request exists, so the backward loop below always
        // stops on a match and never goes below index 0.
        await("a request to " + path, () -> count(path) > 0);
        // Scans from the end, so the newest matching request is returned.
        for (int i = sent.size() - 1; ; i--) {
            if (sent.get(i).getUrl().contains(path)) {
                return sent.get(i);
            }
        }
    }

    private int count(String path) {
        int count = 0;
        for (Request<?> request : sent) {
            // The match is on a substring, so any URL that contains the path counts.
            count += request.getUrl().contains(path) ? 1 : 0;
        }
        return count;
    }

    private static String body(Request<?> request) {
        try {
            // Volley's getBody may throw AuthFailureError, and any exception becomes a test
            // failure; the bytes are decoded with the platform charset.
            return new String(request.getBody());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
