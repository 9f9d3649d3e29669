/*
 * Robolectric tests that drive the employee app's tracking screen from the trip list: each test
 * signs in through Trips, taps track on a listed trip, and inspects the child fragments of
 * FragmentActiveTrip or the intents and stored events they produce. Before each test the trip
 * endpoints on SERVER are reset and Trips.battery runs, and Trips.settle runs after each. The
 * tests wait for screens and answers through Backend.waitUntil rather than fixed pauses. The
 * helpers tracking and child find the tracking screen and its parts once they are live. The helper
 * sent reads back what the app stored for an event code.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.CheckOutActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.SOSActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.TripDetailActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.ActiveTripDetailFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.ActiveTripFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.CabMarkerDetailFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.ErrorFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.FragmentActiveTrip;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.MapFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.MyTripFragment;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import stub.backend.BackendStandIn;
import stub.backend.TripEndpoints;

/** Jobs: tracking the active trip and the cab's ETA, sharing its status, cancelling and checking out from the map, and SOS. */
@RunWith(RobolectricTestRunner.class)
public class ActiveTripTest {
    /**
     * The server object the Backend helper holds, passed to TripEndpoints.reset before every test
     * so each one starts from the same trip endpoints.
     */
    private static final BackendStandIn SERVER = Backend.SERVER;

    @After
    public void settle() {
        Trips.settle();
    }

    @Before
    public void freshTrips() {
        // Endpoints are reset first so that Trips.battery then runs against the fresh endpoint
        // state.
        TripEndpoints.reset(SERVER);
        Trips.battery();
    }

    @Test
    public void trackingShowsTheActiveTripAndItsPoints() {
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        // Row 0 of the list that must hold TRP-9101 and TRP-9102; its track button replaces the
        // drawer's content with the tracking screen.
        Trips.row(Trips.listed(main, "TRP-9101", "TRP-9102"), 0).findViewById(R.id.track).performClick();
        FragmentActiveTrip tracking = tracking(main);
        ActiveTripFragment panel = child(tracking, ActiveTripFragment.class);
        // Called only to wait until the map child is resumed with a view; the returned fragment is
        // not needed here.
        child(tracking, MapFragment.class);

        // Locale.US keeps the month abbreviation in English whatever the JVM's default locale is,
        // so a day in March renders as dd-Mar-yyyy and matches the panel text.
        String day = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US));
        assertEquals("pickup: " + day + " 09:30 AM Shift", text(panel, R.id.tvTrip));
        assertEquals("Driver: Suresh Kumar", text(panel, R.id.textViewDriverMob));
        assertEquals("Supervisor: Manoj Rao", text(panel, R.id.txtVendor));
        assertEquals("Sedan: KA01AB1234", text(panel, R.id.textViewVecType));
        // the cab panel that the map's tick puts up (no map comes here): the cab is 600 m away
        CabMarkerDetailFragment cab = new CabMarkerDetailFragment();
        // commitNow runs the transaction at once, so the fragment's view exists before the ETA
        // text is read on the next line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.cabCurrentDetail, cab).commitNow();
        assertEquals("ETA: 1 min.", text(cab, R.id.textViewEta));

        // The panel's fab swaps the info panel for the list of trip points inside the same
        // tracking screen.
        panel.getView().findViewById(R.id.fab).performClick();
        ActiveTripDetailFragment points = child(tracking, ActiveTripDetailFragment.class);
        RecyclerView stops = points.getView().findViewById(R.id.my_recycler_view);
        // the employee's stop; the office, last and without an order, is not listed
        assertEquals(1, stops.getAdapter().getItemCount());
        // The single listed row, which is the employee's own stop.
        View stop = Trips.row(stops, 0);
        assertEquals("Arju", ((TextView) stop.findViewById(R.id.textName)).getText().toString());
        assertEquals("Indiranagar", ((TextView) stop.findViewById(R.id.textLocation)).getText().toString());
        assertEquals("08:50", ((TextView) stop.findViewById(R.id.textPickupTime)).getText().toString());
    }

    @Test
    public void noActiveTripShowsTheErrorScreenWithRetry() {
        B2CNavigationDrawerActivity main = Trips.rider();
        // the airport trip starts within half an hour, so the detail screen lets the rider track it
        Trips.row(Trips.listed(main, "TRP-9203", "TRP-9201", "TRP-9202"), 0).findViewById(R.id.llTripDetailB2C).performClick();
        // The detail activity started by the row click.
        TripDetailActivity detail = Backend.next(TripDetailActivity.class);
        detail.findViewById(R.id.btnTrack).performClick();
        // The detail screen reports its outcome through a "status" extra in its result intent.
        assertEquals("success", shadowOf(detail).getResultIntent().getStringExtra("status"));
        // The test hands the detail screen's result code and intent to the upcoming-trips fragment
        // itself, with request code 1, because that fragment is what reacts to the result by
        // opening tracking.
        Trips.upcoming(main).onActivityResult(1, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());

        // With no active trip, the tracking screen's content is an ErrorFragment rather than the
        // panel and map.
        ErrorFragment error = child(tracking(main), ErrorFragment.class);
        View retry = error.getView().findViewById(R.id.llRetry);
        Backend.waitUntil("the retry button", () -> retry.getVisibility() == View.VISIBLE);
        retry.performClick();
        // Progress shows straight after the retry tap, before the server answers.
        assertEquals(View.VISIBLE, error.getView().findViewById(R.id.llProgress).getVisibility());
        // The retry fails again because there is still no active trip, so retry comes back and
        // progress is hidden.
        Backend.waitUntil("the retry button again", () -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, error.getView().findViewById(R.id.llProgress).getVisibility());
    }

    @Test
    public void tripStatusIsShared() {
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        Trips.row(Trips.listed(main, "TRP-9101", "TRP-9102"), 0).findViewById(R.id.track).performClick();
        MapFragment map = child(tracking(main), MapFragment.class);
        // The cab-location fab here starts a share chooser, not a map action.
        map.getView().findViewById(R.id.fabCabLocation).performClick();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the real share intent in EXTRA_INTENT; its EXTRA_TEXT carries the
        // status message.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String day = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US));
        // The double spaces and the newline before the driver line belong to the app's message and
        // must match exactly.
        assertEquals("I am scheduled for pickup trip  from home to office in cab (KA01AB1234) for " + day
                + " 09:30 AM work shift.  Planned Pickup time: 08:50, \nDriver: Suresh Kumar\nSupervisor: Manoj Rao",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sosIsStoredSentToTheServerAndTextedToTheContacts() throws Exception {
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        // The safe-drop contact is saved before tracking opens, so the SOS flow has a number to
        // text.
        SessionManager.getInstance().addToSafeDropList("Mom", "9876500001");
        TripHistoryTest.messagingApp();
        Trips.row(Trips.listed(main, "TRP-9101", "TRP-9102"), 0).findViewById(R.id.track).performClick();
        MapFragment map = child(tracking(main), MapFragment.class);
        // SOS goes through a confirmation dialog, then SOSActivity, then that activity's confirm
        // button.
        map.getView().findViewById(R.id.btnFabSOS).performClick();
        Trips.dialog("the confirmation", "Generate SOS Alert?").findViewById(R.id.buttonYes).performClick();
        SOSActivity sos = Backend.next(SOSActivity.class);
        sos.findViewById(R.id.buttonConfirm).performClick();

        // The SOS screen finishes as soon as confirm is tapped, before the server has answered.
        assertTrue(sos.isFinishing());
        // "1:" means SENT_FLAG is 1; the rest is the message parsed out of the stored server
        // response.
        Backend.waitUntil("the alert sent", () -> sent("sos").equals("1:SOS alert received for trip TRP-9101"));
        // ACME's server has send_sos_msg on
        Intent sms = shadowOf(sos).getNextStartedActivity();
        // The SMS intent addresses the saved contact's number through an smsto: URI.
        assertEquals("smsto:9876500001", sms.getDataString());
        assertEquals("SOS Alert", sms.getStringExtra("sms_body"));
    }

    @Test
    public void recordedMediaIsUploadedWhenTrackingOpens() throws Exception {
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        // what the SOS recording leaves for upload (its recorder is not in the app)
        File video = new File(main.getFilesDir(), "sos-clip.mp4");
        Files.write(video.toPath(), new byte[2048]);
        // The event row ties the file path to trip TRP-9101 with a location and time; sent reads
        // its flag and response back later.
        DBHelper.getInstance().addEventDetail("upload_media", video.getPath(), "TRP-9101", "12.9719", "77.6412", "2026-01-05 09:10:00");

        Trips.row(Trips.listed(main, "TRP-9101", "TRP-9102"), 0).findViewById(R.id.track).performClick();
        // Opening tracking is what starts the pending upload, so the test only needs to wait for
        // the map.
        child(tracking(main), MapFragment.class);
        // Expects SENT_FLAG 1 with no text after the colon.
        Backend.waitUntil("the media uploaded", () -> sent("upload_media").equals("1:"));
    }

    @Test
    public void mapCancelsTheActiveTrip() {
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        Trips.row(Trips.listed(main, "TRP-9101", "TRP-9102"), 0).findViewById(R.id.track).performClick();
        MapFragment map = child(tracking(main), MapFragment.class);
        // The no-show fab starts the cancellation chain: confirm, then a reason, then a yes/no
        // question, then the result message.
        map.getView().findViewById(R.id.btnFabNoshow).performClick();
        Trips.dialog("the confirmation", "Confirm Trip cancellation?").findViewById(R.id.buttonYes).performClick();
        Dialog reasons = Trips.dialog("the reasons", "Why do you want to cancel?");
        TripListTest.reason(reasons, "Working from home");
        reasons.findViewById(R.id.btnSubmit).performClick();
        // button1 is the positive button of that question dialog.
        Trips.dialog("the question", "Do you want to cancel your pickup trip").findViewById(android.R.id.button1).performClick();
        Trips.dialog("the answer", "is cancelled");

        // Leaves tracking so the trip list can be checked again; afterwards only TRP-9102 must be
        // listed.
        main.startTracking("stop");
        Trips.listed(main, "TRP-9102");
    }

    @Test
    public void mapChecksOutAndGoesBackToTheTrips() {
        // This account's single trip, TRP-9301, is a drop, so the map offers check-out instead of
        // no-show.
        B2CNavigationDrawerActivity main = Trips.corporate("GLOBEX", "9822000001");
        Trips.row(Trips.listed(main, "TRP-9301"), 0).findViewById(R.id.track).performClick();
        MapFragment map = child(tracking(main), MapFragment.class);
        // The left action menu has to be expanded before its buttons can be checked and clicked.
        map.getView().findViewById(R.id.multiple_actions_left).performClick();
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.btnCheckOut).getVisibility());
        assertEquals(View.GONE, map.getView().findViewById(R.id.btnFabNoshow).getVisibility());
        map.getView().findViewById(R.id.btnCheckOut).performClick();
        CheckOutActivity checkOut = Backend.next(CheckOutActivity.class);
        // The check-out screen is told the trip type through the "trip_type" extra.
        assertEquals("drop", checkOut.getIntent().getStringExtra("trip_type"));
        ((EditText) checkOut.findViewById(R.id.editTextOtp)).setText("5394");
        checkOut.findViewById(R.id.btnSubmit).performClick();
        // The check-out screen finishes only after the OTP is accepted, so this wait covers the
        // server round trip.
        Backend.waitUntil("the check-out", checkOut::isFinishing);

        // As with the detail screen, the check-out result is delivered to the map by the test
        // itself, with request code 1.
        map.onActivityResult(1, shadowOf(checkOut).getResultCode(), shadowOf(checkOut).getResultIntent());
        // the employee has alighted: the trip leaves the list though the cab still runs
        Backend.waitUntil("the trips screen", () -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MyTripFragment);
        // The refresh spinner marks the trips request in flight; the list is checked only once it
        // stops.
        SwipeRefreshLayout refresh = Trips.upcoming(main).getView().findViewById(R.id.swiperefreshAllTrips);
        Backend.waitUntil("the trips answer", () -> !refresh.isRefreshing());
        // Called with no trip ids, the list is checked to hold none.
        Trips.listed(main);
    }

    /** "sentFlag:message" of the app's stored event with this code. */
    static String sent(String eventCode) {
        // The event code is passed as a bound argument, so codes such as upload_media need no
        // quoting.
        try (Cursor cursor = DBHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT SENT_FLAG, SERVER_RESPONSE FROM TABLE_TRIP_EMP_EVENT WHERE EVENT_CODE = ?", new String[]{eventCode})) {
            // Having no stored event yields "", which never equals an expected "flag:message"
            // string, so waitUntil keeps waiting.
            if (!cursor.moveToFirst()) {
                return "";
            }
            // Only the first matching row is read if several events share the code.
            String response = cursor.getString(1);
            try {
                // A response shaped like {"response":{"message":"..."}} is reduced to its message
                // text; anything else stays as stored.
                response = new JSONObject(response).getJSONObject("response").getString("message");
            } catch (JSONException e) {
                // not an answer of the server
            }
            // For example, flag 1 and the message "SOS alert received for trip TRP-9101" give
            // "1:SOS alert received for trip TRP-9101".
            return cursor.getInt(0) + ":" + response;
        }
    }

    static FragmentActiveTrip tracking(B2CNavigationDrawerActivity main) {
        // The content frame may still hold the trip list when this is called, so the wait covers
        // the switch to tracking.
        Backend.waitUntil("the tracking screen", () -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentActiveTrip);
        return (FragmentActiveTrip) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Waits for the tracking screen to show a fragment of this class and returns it. */
    static <T extends Fragment> T child(FragmentActiveTrip tracking, Class<T> type) {
        // A one-element array lets the lambda store the match, since a lambda cannot assign a
        // local variable.
        Object[] found = new Object[1];
        Backend.waitUntil(type.getSimpleName(), () -> {
            for (Fragment fragment : tracking.getChildFragmentManager().getFragments()) {
                // Only resumed fragments with a view count, so callers can call getView and
                // findViewById at once; when several match, the last one in the manager's list is
                // kept.
                if (type.isInstance(fragment) && fragment.isResumed() && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        // The cast cannot fail, because only instances of type are stored.
        return type.cast(found[0]);
    }

    /**
     * The view with this id must be a TextView, or the cast throws ClassCastException.
     */
    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
