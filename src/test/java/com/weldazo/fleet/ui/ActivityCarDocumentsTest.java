/*
 * Robolectric tests drive the car documents screen for vehicle 5001 from the sign-in that
 * ActivityCarCareTest uses. The first test opens the insurance document from the car-care details
 * page, then edits its number and expiry through the calendar and saves. It then checks the update
 * request body, the provider row and the details text after car care resumes. The second test
 * feeds a camera result for the licence, saves it, checks the stored file, and reopens the
 * document to view the image. The third test cancels the camera, confirms leaving with unsaved
 * edits, and checks that nothing was stored or sent.
 */
package com.weldazo.fleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.cardocuments.CarDocumentsCursor;
import com.weldazo.safemate.provider.cardocuments.CarDocumentsSelection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Car documents: number, expiry and photo of a document, kept in the provider, sent with
 * the vehicle's details and shown again by car care.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCarDocumentsTest extends AppTestSupport {

    @Before
    public void signInAndLoadVehicles() {
        // Each test starts from the same signed-in state as the car-care tests, so both classes
        // read the same user and vehicle data.
        ActivityCarCareTest.signIn(app);
    }

    @Test
    public void insuranceNumberAndExpiryAreKeptSentAndShownInCarDetails() throws Exception {
        // setup() runs car care through create, start and resume, so its pager and pages are laid
        // out before the details page is read.
        ActivityController<ActivityCarCare> carCare = Robolectric.buildActivity(ActivityCarCare.class,
                new Intent(app, ActivityCarCare.class).putExtra("vehicle_id", "5001")).setup();
        // Page index 1 of the pager is the details page that holds the insurance edit icon and the
        // expiry text checked at the end.
        View details = ActivityCarCareTest.page(carCare.get().findViewById(R.id.view_pager), 1);
        details.findViewById(R.id.img_ip_edit).performClick();
        Intent intent = nextStarted();
        // The edit icon asks for document type 4. The same started intent then opens the documents
        // screen, so it gets exactly the extras car care sends.
        assertEquals(4, intent.getIntExtra("document_type", 0));
        // Car care is paused and stopped as it would be under the documents screen, so that
        // restart().resume() at the end runs its resume path again.
        carCare.pause().stop();
        ActivityCarDocuments documents = open(ActivityCarDocuments.class, intent);
        Button expiry = documents.findViewById(R.id.insurance_button);
        // The button starts with whatever Utils.getDateFromLong makes of the stored value, so the
        // check follows the app's own date formatting.
        assertEquals(Utils.getDateFromLong(1767139200L), expiry.getText().toString());

        ((EditText) documents.findViewById(R.id.etxt_car_document)).setText("POL-778899");
        expiry.performClick();
        // The calendar is shown and its day cells are drawn asynchronously, so the test waits
        // first for the container and then for the cell.
        await("the calendar", () -> documents.findViewById(R.id.calendar_container).getVisibility() == View.VISIBLE);
        await("the days", () -> dayView(documents.findViewById(R.id.calendarView), "15") != null);
        // The cell is looked up again rather than kept from the wait, because the wait's lambda
        // only tests for it.
        dayView(documents.findViewById(R.id.calendarView), "15").performClick();
        String newExpiry = expiry.getText().toString();
        // Only the day and month prefix is checked. The year after "Dec 15, " is left open.
        assertTrue(newExpiry, newExpiry.startsWith("Dec 15, "));
        documents.findViewById(R.id.save_button).performClick();
        // Saving finishes the screen at once; the update request is only awaited afterwards.
        assertTrue(documents.isFinishing());

        await("the details to be sent", () -> sentTo("/entities/5001/update"));
        String body = new String(lastUpdate().getBody());
        // The expiry is sent as Utils.getTimeInSeconds of the text the button shows, so the button
        // text and the sent value must agree.
        assertTrue(body, body.contains("insurance=" + Utils.getTimeInSeconds(newExpiry)));
        // The provider is queried by the long id 5001L, while the intents carry the id as the
        // string "5001".
        CarDocumentsCursor stored = new CarDocumentsSelection().vehicleId(5001L).query(app.getContentResolver());
        assertTrue(stored.moveToFirst());
        assertEquals("POL-778899", stored.getIpNumber());
        assertEquals(newExpiry, stored.getIpValidTill());
        stored.close();
        // The details view captured before opening documents must show the new expiry after
        // resume, so the page refreshes in place.
        carCare.restart().resume();
        assertEquals(newExpiry, ((TextView) details.findViewById(R.id.des_textView_IP)).getText().toString());
    }

    @Test
    public void licencePhotoFromTheCameraIsKeptAndShown() {
        ActivityCarDocuments documents = open(ActivityCarDocuments.class, licence());
        ((EditText) documents.findViewById(R.id.etxt_car_document)).setText("DL-0420110012345");
        documents.findViewById(R.id.floating_action_button).performClick();
        // The floating button starts the camera for a result; the shadow records that request so
        // the test can answer it.
        ShadowActivity.IntentForResult camera = shadowOf(documents).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A 40x30 bitmap in the "data" extra is the small-picture form that ACTION_IMAGE_CAPTURE
        // returns when no output location is given.
        shadowOf(documents).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(View.VISIBLE, documents.findViewById(R.id.backdrop_imageView).getVisibility());
        documents.findViewById(R.id.save_button).performClick();

        CarDocumentsCursor stored = new CarDocumentsSelection().vehicleId(5001L).query(app.getContentResolver());
        assertTrue(stored.moveToFirst());
        assertEquals("DL-0420110012345", stored.getDlNumber());
        String path = stored.getDlPic();
        stored.close();
        // The stored value is a file path, and a non-empty file shows the bitmap itself was
        // written, not only a path saved.
        assertTrue(path, new File(path).length() > 0);

        // Reopening the same licence must load the number and photo from the provider, with the
        // subtitle visible and the image viewable.
        ActivityCarDocuments again = open(ActivityCarDocuments.class, licence());
        assertEquals("DL-0420110012345", ((EditText) again.findViewById(R.id.etxt_car_document)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.txt_subTitle).getVisibility());
        again.findViewById(R.id.view_image).performClick();
        ActivityShowImage shown = follow(ActivityShowImage.class);
        // The image screen receives the stored path in "image_tag" and titles itself with the
        // licence string.
        assertEquals(path, shown.getIntent().getStringExtra("image_tag"));
        assertEquals(app.getString(R.string.txt_DL), shown.getSupportActionBar().getTitle());
    }

    @Test
    public void cancelledCameraAndConfirmedBackLeaveNothingSaved() {
        // Document type 2 opens with the vehicle's registration text already in the field.
        ActivityCarDocuments documents = open(ActivityCarDocuments.class, new Intent(app, ActivityCarDocuments.class)
                .putExtra("document_type", 2).putExtra("vehicle_id", "5001"));
        assertEquals("DL 3C AB 1234", ((EditText) documents.findViewById(R.id.etxt_car_document)).getText().toString());
        documents.findViewById(R.id.floating_action_button).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(documents).getNextStartedActivityForResult();
        // A cancelled result with no data must leave the backdrop hidden.
        shadowOf(documents).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, documents.findViewById(R.id.backdrop_imageView).getVisibility());
        ((EditText) documents.findViewById(R.id.etxt_car_document)).setText("DL 3C AB 9999");

        // Back with an edited field does not finish; it first shows a dialog, and its positive
        // button finishes without saving.
        documents.onBackPressed();
        assertFalse(documents.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        assertTrue(documents.isFinishing());
        // No row holds the edited text, and no update request was sent.
        assertEquals(0, new CarDocumentsSelection().rcNumber("DL 3C AB 9999").query(app.getContentResolver()).getCount());
        assertFalse(sentTo("/entities/5001/update"));
    }

    // ------------------------------------------------------------------------------------------

    /** As car details opens the driving licence of vehicle 5001. */
    private Intent licence() {
        // Document type 1 with the vehicle id as a string extra, as car details sends it.
        return new Intent(app, ActivityCarDocuments.class).putExtra("document_type", 1).putExtra("vehicle_id", "5001");
    }

    private Request<?> lastUpdate() {
        // Walks sent from the newest request backwards, so it returns the most recent update for
        // vehicle 5001. Callers first await sentTo, so such a request is present.
        for (int i = sent.size() - 1; ; i--) {
            if (sent.get(i).getUrl().contains("/entities/5001/update")) {
                return sent.get(i);
            }
        }
    }

    /** The enabled day of the shown month with the given number, as the calendar draws it. */
    private static View dayView(View view, String day) {
        // Matches on the simple class name "DayView" and exact text. isShown and isEnabled leave
        // out hidden or disabled cells that carry the same number.
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown() && view.isEnabled()
                && ((TextView) view).getText().toString().equals(day)) {
            return view;
        }
        // Depth-first and in order, so the first matching cell in the tree is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no cell matches yet, which the caller's wait treats as not ready.
        return null;
    }
}
