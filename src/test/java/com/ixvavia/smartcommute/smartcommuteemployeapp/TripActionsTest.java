/*
 * Covers checking in, checking out, cancelling and calling, from the trip list and from the trip
 * detail screen, against the backend. Trips are reset before each test and settled after it. Each
 * test signs in through Trips.corporate, opens screens by tapping and picks each new one up with
 * Backend.next. The tests call onActivityResult themselves to hand a child screen's result back to
 * the screen that opened it. Server replies come later than the taps, so outcomes are awaited with
 * Backend.waitUntil. Codes the server refuses bring a dialog that must be dismissed before the
 * next try.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.CheckInDetailActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.CheckOutActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.TripDetailActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcBookingDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcBooking;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendStandIn;
import stub.backend.TripEndpoints;

/** Jobs: checking in and out of a trip (the list's own options and the screens), and the calls. */
@RunWith(RobolectricTestRunner.class)
public class TripActionsTest {
    private static final BackendStandIn SERVER = Backend.SERVER;

    @After
    public void settle() {
        Trips.settle();
    }

    @Before
    public void freshTrips() {
        TripEndpoints.reset(SERVER);
        Trips.battery();
    }

    @Test
    public void checkInScreenBoardsTheEmployee() {
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        // Row 0 is TRP-9101, whose detail screen offers check-in.
        Trips.row(Trips.listed(main, "TRP-9101", "TRP-9102"), 0).findViewById(R.id.llTripDetail).performClick();
        TripDetailActivity detail = Backend.next(TripDetailActivity.class);
        detail.findViewById(R.id.btnCheckIn).performClick();
        CheckInDetailActivity checkIn = Backend.next(CheckInDetailActivity.class);

        // 1111 is refused with "Invalid check-in OTP" and the dialog is dismissed. Then 1357 is
        // accepted and the screen finishes with result "checkin_success".
        send(checkIn, R.id.editTextOTP, "1111");
        Trips.dialog("the refusal", "Invalid check-in OTP").findViewById(R.id.buttonYes).performClick();
        send(checkIn, R.id.editTextOTP, "1357");
        Backend.waitUntil("the check-in", checkIn::isFinishing);
        assertEquals("checkin_success", shadowOf(checkIn).getResultIntent().getStringExtra("result"));

        // back on the list, the trip shows its check-in time and can no longer be cancelled
        detail.onBackPressed();
        // Hands the detail screen's result to the upcoming-trips fragment with request code 1 and
        // RESULT_OK, as returning from the detail screen would.
        Trips.upcoming(main).onActivityResult(1, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        // Polls until the row's cancel option is hidden and its from-time shows a clock time such
        // as "09:05 AM".
        Backend.waitUntil("the boarded trip", () -> {
            View row = Trips.row(Trips.listed(main, "TRP-9101", "TRP-9102"), 0);
            return row.findViewById(R.id.cancelB2BTrip).getVisibility() == View.GONE
                    && ((TextView) row.findViewById(R.id.textFromTime)).getText().toString().matches("\\d\\d:\\d\\d [AP]M");
        });
    }

    @Test
    public void aTripBoardedBeforeItsCancelIsConfirmedIsKept() {
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        Trips.row(Trips.listed(main, "TRP-9101", "TRP-9102"), 0).findViewById(R.id.llTripDetail).performClick();
        TripDetailActivity detail = Backend.next(TripDetailActivity.class);
        // Starts a cancellation: a reason is picked and submitted, and the yes/no question is left
        // open while the employee checks in.
        detail.findViewById(R.id.btnCancelTrip).performClick();
        Dialog reasons = Trips.dialog("the reasons", "Why do you want to cancel?");
        TripListTest.reason(reasons, "On leave");
        reasons.findViewById(R.id.btnSubmit).performClick();
        Dialog question = Trips.dialog("the question", "Do you want to cancel your pickup trip");

        // the employee boards before answering, so the server refuses the cancellation
        detail.findViewById(R.id.btnCheckIn).performClick();
        CheckInDetailActivity checkIn = Backend.next(CheckInDetailActivity.class);
        send(checkIn, R.id.editTextOTP, "1357");
        Backend.waitUntil("the check-in", checkIn::isFinishing);
        // android.R.id.button1 is the dialog's positive button. Answering yes now, after boarding,
        // gets the server's refusal.
        question.findViewById(android.R.id.button1).performClick();
        Trips.dialog("the refusal", "You have already boarded this trip").findViewById(R.id.buttonYes).performClick();
        // The detail screen stays open, and both bookings are still stored locally in their listed
        // order.
        assertFalse(detail.isFinishing());
        List<String> stored = new ArrayList<>();
        for (SvcBooking booking : new SvcBookingDao(main).fetch(null, DBHelper.getInstance())) {
            stored.add(booking.tripId);
        }
        assertEquals(List.of("TRP-9101", "TRP-9102"), stored);

        // asked again, the check itself is refused
        detail.findViewById(R.id.btnCancelTrip).performClick();
        // The refusal now comes right after the reasons are submitted, before the yes/no question
        // appears.
        reasons = Trips.dialog("the reasons again", "Why do you want to cancel?");
        TripListTest.reason(reasons, "On leave");
        reasons.findViewById(R.id.btnSubmit).performClick();
        Trips.dialog("the second refusal", "You have already boarded this trip");
    }

    @Test
    public void listOptionsCheckInThenOut() {
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        Trips.listed(main, "TRP-9101", "TRP-9102");
        // AllTripsAdapter declares this call for its rows, but no row view makes it: the test makes it
        Trips.upcoming(main).onB2BEmpCheckIn(0);
        // latestPopup waits for the options popup; before check-in it hides the check-out option.
        View options = latestPopup().getContentView();
        assertEquals(View.GONE, options.findViewById(R.id.optnCheckOut).getVisibility());
        options.findViewById(R.id.optnCheckIn).performClick();
        CheckInDetailActivity checkIn = Backend.next(CheckInDetailActivity.class);
        send(checkIn, R.id.editTextOTP, "1357");
        Backend.waitUntil("the check-in", checkIn::isFinishing);
        // Request code 2 and the check-in screen's own result code and intent go back to the list
        // fragment, which shows the confirmation dialog.
        Trips.upcoming(main).onActivityResult(2, shadowOf(checkIn).getResultCode(), shadowOf(checkIn).getResultIntent());
        Trips.dialog("the confirmation", "Checked in successfully").findViewById(R.id.buttonYes).performClick();

        // Waits until the refreshed list hides row 0's cancel option, the sign that the trip is
        // boarded.
        Backend.waitUntil("the boarded trip", () -> Trips.row(Trips.listed(main, "TRP-9101", "TRP-9102"), 0)
                .findViewById(R.id.cancelB2BTrip).getVisibility() == View.GONE);
        // After boarding, the same options show check-out only. Picking it confirms at once, with
        // no code screen.
        Trips.upcoming(main).onB2BEmpCheckIn(0);
        options = latestPopup().getContentView();
        assertEquals(View.GONE, options.findViewById(R.id.optnCheckIn).getVisibility());
        options.findViewById(R.id.optnCheckOut).performClick();
        Trips.dialog("the confirmation", "Checked out successfully").findViewById(R.id.buttonYes).performClick();
        // After check-out only TRP-9102 is listed, so the finished trip has left the upcoming
        // list.
        Trips.listed(main, "TRP-9102");
    }

    @Test
    public void checkOutScreenNeedsTheDriversCode() {
        B2CNavigationDrawerActivity main = Trips.corporate("GLOBEX", "9822000001");
        Trips.row(Trips.listed(main, "TRP-9301"), 0).findViewById(R.id.llTripDetail).performClick();
        TripDetailActivity detail = Backend.next(TripDetailActivity.class);
        // GLOBEX's trip TRP-9301 hides check-in on the detail screen, so check-out is the only way
        // forward.
        assertEquals(View.GONE, detail.findViewById(R.id.btnCheckIn).getVisibility());
        detail.findViewById(R.id.btnCheckout).performClick();
        CheckOutActivity checkOut = Backend.next(CheckOutActivity.class);
        assertEquals("TRP-9301", checkOut.getIntent().getStringExtra("trip_id"));

        ((EditText) checkOut.findViewById(R.id.editTextOtp)).setText("0000");
        // 0000 is refused with "Invalid check-out OTP". Then 5394 is accepted and the screen
        // finishes with a toast.
        checkOut.findViewById(R.id.btnSubmit).performClick();
        Trips.dialog("the refusal", "Invalid check-out OTP").findViewById(R.id.buttonYes).performClick();
        ((EditText) checkOut.findViewById(R.id.editTextOtp)).setText("5394");
        checkOut.findViewById(R.id.btnSubmit).performClick();
        Backend.waitUntil("the check-out", checkOut::isFinishing);
        assertEquals("Checked out successfully", ShadowToast.getTextOfLatestToast());

        // Feeding the check-out result back to the detail screen makes it finish with status
        // "back" in its own result.
        detail.onActivityResult(1, shadowOf(checkOut).getResultCode(), shadowOf(checkOut).getResultIntent());
        assertTrue(detail.isFinishing());
        assertEquals("back", shadowOf(detail).getResultIntent().getStringExtra("status"));
    }

    @Test
    public void driverIsCalledThroughTheBridgeAndTheHelplineDialled() {
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        Trips.row(Trips.listed(main, "TRP-9101", "TRP-9102"), 0).findViewById(R.id.llTripDetail).performClick();
        TripDetailActivity detail = Backend.next(TripDetailActivity.class);
        detail.findViewById(R.id.callButtonView).performClick();
        // The No button of the contact-type choice places the driver call through the server,
        // which ends in the "Call Placed Successfully" toast.
        Trips.dialog("the contact choice", "Please Choose Contact Type").findViewById(R.id.buttonNo).performClick();
        Backend.waitUntil("the call", () -> "Call Placed Successfully".equals(ShadowToast.getTextOfLatestToast()));

        // The helpline label in My Trips starts an ACTION_DIAL intent, which only opens the
        // dialler with the number filled in.
        Trips.myTrips(main).getView().findViewById(R.id.lblHelpLine).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1800-100-2000", dial.getDataString());
    }

    @Test
    public void callButtonNeedsCallPatching() {
        B2CNavigationDrawerActivity main = Trips.corporate("GLOBEX", "9822000001");
        Trips.row(Trips.listed(main, "TRP-9301"), 0).findViewById(R.id.llTripDetail).performClick();
        // For the GLOBEX account the detail screen hides the call button entirely.
        assertEquals(View.GONE, Backend.next(TripDetailActivity.class).findViewById(R.id.callButtonView).getVisibility());
    }

    /** Types the code and presses the keyboard's action key, as CheckInDetailActivity expects. */
    private static void send(Activity screen, int field, String code) {
        EditText editText = screen.findViewById(field);
        editText.setText(code);
        // The check-in screen submits on the editor's GO action rather than on a button, so the
        // code is typed and then the action is sent.
        editText.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    private static PopupWindow latestPopup() {
        PopupWindow[] popup = new PopupWindow[1];
        // Requiring isShowing means a popup that was already dismissed is not taken for the new
        // one.
        Backend.waitUntil("the options", () -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing());
        return popup[0];
    }
}
