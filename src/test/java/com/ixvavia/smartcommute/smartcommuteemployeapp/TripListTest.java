/*
 * These Robolectric tests drive the trips screens against the shared test server SERVER. Each test
 * signs in through Trips, waits for the upcoming tab to list exact trip ids, and then taps rows,
 * dialog buttons and detail screens. Before each test TripEndpoints.reset restores the server's
 * trip data, so a trip cancelled in one test is listed again in the next. After each test
 * Trips.settle waits until both trip tabs have finished loading, so that late answers cannot reach
 * the next test's views. The update-prompt test changes server configuration and puts the earlier
 * values back in a finally block.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.TripDetailActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcBookingDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcBooking;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stub.backend.BackendStandIn;
import stub.backend.TripEndpoints;

/** Jobs: the trips list, a trip's details with its QR code, cancelling a trip, and the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class TripListTest {
    /**
     * This is the same server instance Backend holds, so reset and configure here change what the
     * app's requests receive.
     */
    private static final BackendStandIn SERVER = Backend.SERVER;

    @After
    public void settle() {
        // @After also runs when a test fails, so a failed test still leaves no request in flight.
        Trips.settle();
    }

    @Before
    public void freshTrips() {
        // The cancellation tests remove trips on the server, so without this reset the result of a
        // test would depend on the order in which tests run.
        TripEndpoints.reset(SERVER);
    }

    @Test
    public void scheduledTripsArePulledIntoTheTableAndListed() {
        // The sign-in returns the main drawer screen and also records it as the screen that settle
        // waits on.
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        // listed matches the adapter's ids one by one and requires the same count, so this also
        // checks that today's trip comes first.
        RecyclerView list = Trips.listed(main, "TRP-9101", "TRP-9102");

        List<String> stored = new ArrayList<>();
        // This reads the bookings saved locally, showing that the listed trips also went into the
        // table with the corporate company code.
        for (SvcBooking booking : new SvcBookingDao(main).fetch(null, DBHelper.getInstance())) {
            stored.add(booking.tripId + "/" + booking.CompanyCode);
        }
        assertEquals(List.of("TRP-9101/SCB2B", "TRP-9102/SCB2B"), stored);
        View today = Trips.row(list, 0);
        // The US locale keeps month abbreviations in English whatever the device locale is, so the
        // header text can be compared exactly.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)),
                ((TextView) today.findViewById(R.id.tvHeader)).getText().toString());
        // only the trip whose cab is on its way can be tracked
        assertEquals(View.VISIBLE, today.findViewById(R.id.track).getVisibility());
        // The second trip's row hides the track control.
        assertEquals(View.GONE, Trips.row(list, 1).findViewById(R.id.track).getVisibility());
    }

    @Test
    public void riderWithoutTripsSeesTheEmptyView() {
        // This rider is newly signed up and the server holds no trips for them.
        B2CNavigationDrawerActivity main = Trips.newRider();
        SwipeRefreshLayout refresh = Trips.upcoming(main).getView().findViewById(R.id.swiperefreshAllTrips);
        // The empty view is checked only once refreshing stops, because before the answer arrives
        // the tab may still be in its loading state.
        Backend.waitUntil("the trips answer", () -> !refresh.isRefreshing());
        assertEquals(View.VISIBLE, Trips.upcoming(main).getView().findViewById(R.id.tvEmptyView).getVisibility());
    }

    @Test
    public void tripDetailShowsTheOtpAsAQrCode() throws Exception {
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        // llTripDetail is the tap target of a corporate row; self-paid rows use llTripDetailB2C
        // instead.
        Trips.row(Trips.listed(main, "TRP-9101", "TRP-9102"), 0).findViewById(R.id.llTripDetail).performClick();
        TripDetailActivity detail = Backend.next(TripDetailActivity.class);

        // The text wraps the digits in a label, while the QR payload holds the bare digits.
        assertEquals("[OTP: 4821]", ((TextView) detail.findViewById(R.id.textOTP)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.imgQrCode)).getDrawable()).getBitmap();
        // getPixels copies the bitmap's ARGB pixels row by row, with the width as the stride,
        // which is the layout RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns luminance into black and white before QRCodeReader decodes it. The
        // decode throws if no code is found, which fails the test.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("4821", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void cancelledTripIsGoneFromTheNextList() {
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        // Row 1 is TRP-9102, the second trip in the listed order, and it is the one cancelled
        // here.
        Trips.row(Trips.listed(main, "TRP-9101", "TRP-9102"), 1).findViewById(R.id.cancelB2BTrip).performClick();
        // Trips.dialog matches the text anywhere in the dialog's view tree, not just in the
        // message.
        Dialog reasons = Trips.dialog("the reasons", "Why do you want to cancel?");
        reason(reasons, "On leave");
        reasons.findViewById(R.id.btnSubmit).performClick();

        // The question embeds the trip's date as dd-MM-yyyy, so the expected text is built from
        // tomorrow's date at run time.
        String tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        Trips.dialog("the question", "Do you want to cancel your drop trip on " + tomorrow + " at 18:30?")
                .findViewById(android.R.id.button1).performClick();
        Trips.dialog("the answer", "is cancelled");
        // Right after the answer, the local list already lists only TRP-9101, before any new
        // request is made.
        Trips.listed(main, "TRP-9101");
        // the server's next list no longer has it either
        Trips.upcoming(main).refreshApi();
        SwipeRefreshLayout refresh = Trips.upcoming(main).getView().findViewById(R.id.swiperefreshAllTrips);
        Backend.waitUntil("the next list", () -> !refresh.isRefreshing());
        Trips.listed(main, "TRP-9101");
    }

    @Test
    public void riderCancelsFromTheDetailAndSeesTheRefundInThePast() {
        B2CNavigationDrawerActivity main = Trips.rider();
        // With listed order 9203, 9201, 9202, position 2 is TRP-9202.
        Trips.row(Trips.listed(main, "TRP-9203", "TRP-9201", "TRP-9202"), 2).findViewById(R.id.llTripDetailB2C).performClick();
        TripDetailActivity detail = Backend.next(TripDetailActivity.class);
        // a self-paid trip allows no check-out
        assertEquals(View.GONE, detail.findViewById(R.id.btnCheckout).getVisibility());
        detail.findViewById(R.id.btnCancelTrip).performClick();
        Dialog reasons = Trips.dialog("the reasons", "Why do you want to cancel?");
        reason(reasons, "Shift changed");
        reasons.findViewById(R.id.btnSubmit).performClick();
        // button1 is the platform id of an AlertDialog's positive button.
        Trips.dialog("the question", "A cancellation charge of 20% applies.").findViewById(android.R.id.button1).performClick();
        Trips.dialog("the answer", "is cancelled").findViewById(R.id.buttonYes).performClick();
        assertTrue(detail.isFinishing());
        // The detail screen reports the cancellation through its result intent, under the "status"
        // extra.
        assertEquals("canceled", shadowOf(detail).getResultIntent().getStringExtra("status"));

        // The test hands the detail's result code and intent to the upcoming tab itself, with
        // request code 1, so that the tab reloads.
        Trips.upcoming(main).onActivityResult(1, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Trips.listed(main, "TRP-9203", "TRP-9201");
        // pastListed waits until the refresh has ended and the past tab holds exactly 2 trips. Row
        // 0 is the cancelled trip.
        View cancelled = Trips.row(Trips.pastListed(main, 2), 0);
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.b2CLayoutTripCancel).getVisibility());
        // The fare is 120.0: the 20% fee is 24.0 and the remaining 80% refunded is 96.0.
        assertEquals("Refunded: \u20B996.0 (80.0%)", ((TextView) cancelled.findViewById(R.id.textRefundCost)).getText().toString());
        assertEquals("Cancellation fee: \u20B924.0", ((TextView) cancelled.findViewById(R.id.textCancellationCharges)).getText().toString());
    }

    @Test
    public void cancellingNeedsAReasonOfEightLetters() {
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        RecyclerView list = Trips.listed(main, "TRP-9101", "TRP-9102");
        Trips.row(list, 1).findViewById(R.id.cancelB2BTrip).performClick();
        // Submitting with no reason checked is refused with "Select the reason".
        Trips.dialog("the reasons", "Why do you want to cancel?").findViewById(R.id.btnSubmit).performClick();
        Trips.dialog("the prompt", "Select the reason");

        Trips.row(list, 1).findViewById(R.id.cancelB2BTrip).performClick();
        Dialog reasons = Trips.dialog("the reasons again", "Why do you want to cancel?");
        reason(reasons, "Other");
        ((TextView) reasons.findViewById(R.id.otherReason)).setText("Sick");
        reasons.findViewById(R.id.btnSubmit).performClick();
        Trips.dialog("the prompt", "at least 8 characters");
        // Both refusals leave the two trips listed.
        Trips.listed(main, "TRP-9101", "TRP-9102");
    }

    @Test
    public void tripUpdatePushReloadsTheTrips() {
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        Trips.listed(main, "TRP-9101", "TRP-9102");
        // The current view is kept so that a rebuild can be detected by object identity.
        View shown = Trips.myTrips(main).getView();

        PushMessageTest.push("status", "TRIP_UPDATED_CHECKIN", "message", "Checked in by the driver");
        // A different view object means the trips screen was rebuilt after the push.
        Backend.waitUntil("the trips screen rebuilt", () -> Trips.myTrips(main).getView() != shown);
        Trips.listed(main, "TRP-9101", "TRP-9102");
    }

    @Test
    public void newerServerVersionPromptsForUpdate() {
        // configure returns the previous value, which the finally block puts back.
        String version = TripEndpoints.configure(SERVER, "ACME", null, "empAppVersion", "445");
        String mandatory = TripEndpoints.configure(SERVER, "ACME", null, "isMandatoryToUpdateEmpApp", "false");
        try {
            Trips.corporate("ACME", "9811000001");
            AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(optional.isShowing());
            // In the optional prompt the negative button is visible and dismisses it.
            assertEquals(View.VISIBLE, optional.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            optional.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            Backend.waitUntil("the prompt dismissed", () -> !optional.isShowing());

            // the server now requires it; the next start of the app takes the new profile
            TripEndpoints.configure(SERVER, "ACME", null, "isMandatoryToUpdateEmpApp", "true");
            // setup takes the splash screen through create, start and resume, as a fresh app start
            // would, so the changed profile is read.
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            B2CNavigationDrawerActivity restarted = Backend.next(B2CNavigationDrawerActivity.class);
            AlertDialog required = ShadowAlertDialog.getLatestAlertDialog();
            assertNotSame(optional, required);
            // In the required prompt there is no negative button and it cannot be cancelled, so
            // the only way on is the store.
            assertEquals(View.GONE, required.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            assertFalse(shadowOf(required).isCancelable());
            required.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Intent[] store = new Intent[1];
            // The one-element array lets the lambda hand the started intent out to the test.
            Backend.waitUntil("the store page", () -> (store[0] = shadowOf(restarted).getNextStartedActivity()) != null);
            assertEquals("http://play.google.com/store/apps/details?id=com.ixvavia.smartcommute.smartcommuteemployeapp",
                    store[0].getDataString());
        } finally {
            // The restore runs even when an assertion fails, so later tests see the server's
            // normal version settings.
            TripEndpoints.configure(SERVER, "ACME", null, "empAppVersion", version);
            TripEndpoints.configure(SERVER, "ACME", null, "isMandatoryToUpdateEmpApp", mandatory);
        }
    }

    /** Checks the reason with this text in the cancel dialog. */
    static void reason(Dialog reasons, String text) {
        // Every child of the group is cast to RadioButton. Only a visible button whose label
        // equals the text exactly is checked, and if none matches nothing is checked.
        RadioGroup group = reasons.findViewById(R.id.radioGrp);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(text)) {
                button.setChecked(true);
            }
        }
    }
}
