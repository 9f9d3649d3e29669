/*
 * Covers the past-trips tab: the list and the copy the app keeps of it, rating the driver online
 * and offline, and confirming a safe drop. An ACME or GLOBEX employee confirms a safe drop on a
 * code screen. A rider confirms through a dialog that also texts a chosen contact.
 * Trips.pastListed waits for the past list to hold the given number of rows, and Trips.dialog
 * waits for a shown dialog with the given text. The one server switch used, tripsHistoryDown, is
 * restored in a finally block.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.SafedropActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendStandIn;
import stub.backend.TripEndpoints;

/** Jobs: past trips (with the offline copy), rating the driver (online and offline), and confirming a safe drop. */
@RunWith(RobolectricTestRunner.class)
public class TripHistoryTest {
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
    public void pastTripsAreListedAndKeptForWhenTheServerFails() {
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        // With the server working, ACME's two past trips list Imran Khan's trip first.
        assertEquals("Driver: Imran Khan", driver(Trips.row(Trips.pastListed(main, 2), 0)));

        // Makes the history endpoint fail for ACME; configure returns the previous setting for the
        // finally block.
        String down = TripEndpoints.configure(SERVER, "ACME", null, "tripsHistoryDown", "true");
        try {
            // the next start of the app finds the server failing and shows the copy it kept
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            // The splash screen goes on to the main screen, which Backend.next picks up.
            B2CNavigationDrawerActivity restarted = Backend.next(B2CNavigationDrawerActivity.class);
            Trips.dialog("the server's failure", "");
            // The kept copy shows both past trips in the order the server gave them before.
            RecyclerView kept = Trips.pastListed(restarted, 2);
            assertEquals("Driver: Imran Khan", driver(Trips.row(kept, 0)));
            assertEquals("Driver: Suresh Kumar", driver(Trips.row(kept, 1)));
            // Settles inside try, so the restarted screen's work is over before the server switch
            // is put back.
            Trips.settle();
        } finally {
            TripEndpoints.configure(SERVER, "ACME", null, "tripsHistoryDown", down);
        }
    }

    @Test
    public void driverIsRatedOnce() {
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        // Four stars. After the thanks, the rating bar is tapped again on every poll, so the tap
        // is retried until the refreshed row answers with "Feedback Already Given".
        rate(main, 4);
        Trips.dialog("the thanks", "Thank you for your feedback");
        Backend.waitUntil("the rated trip", () -> {
            Trips.row(Trips.pastListed(main, 2), 0).findViewById(R.id.ratingBarDriverCustom).performClick();
            return Trips.dialog("the answer").isShowing() && Trips.message(Trips.dialog("the answer")).startsWith("Feedback Already Given");
        });
    }

    @Test
    public void ratingMadeOfflineIsSentWhenTrackingOpens() {
        B2CNavigationDrawerActivity main = Trips.corporate("ACME", "9811000001");
        Trips.pastListed(main, 2);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The working network is saved so it can be restored after the offline rating.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        rate(main, 2);
        Trips.dialog("the offline notice", "No network connection.");
        // The backend's record for driver_rating still reads "0:" while offline. The wait below
        // needs it to read "1:Thank you for rating Imran Khan" once tracking opens.
        assertEquals("0:", ActiveTripTest.sent("driver_rating"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Back online, opening tracking for TRP-9101 is what sends the queued rating.
        Trips.row(Trips.listed(main, "TRP-9101", "TRP-9102"), 0).findViewById(R.id.track).performClick();
        Backend.waitUntil("the queued rating sent", () -> ActiveTripTest.sent("driver_rating").equals("1:Thank you for rating Imran Khan"));
    }

    @Test
    public void safeDropScreenTakesTheOtpTheServerExpects() {
        B2CNavigationDrawerActivity main = Trips.corporate("GLOBEX", "9822000001");
        // GLOBEX has one past trip, and it is not yet confirmed as a safe drop.
        View drop = Trips.row(Trips.pastListed(main, 1), 0);
        assertEquals("Safe drop Not Confirmed.", ((TextView) drop.findViewById(R.id.safeDropMsg)).getText().toString());
        // GPS is reported as enabled before the screen opens, so it has a location provider
        // available.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        drop.findViewById(R.id.btnSafeDrop).performClick();
        SafedropActivity safeDrop = Backend.next(SafedropActivity.class);

        ((EditText) safeDrop.findViewById(R.id.etOtp)).setText("1234");
        // 1234 is refused and the screen stays open. Then 6677 is accepted and the screen
        // finishes.
        safeDrop.findViewById(R.id.ibAction).performClick();
        Trips.dialog("the refusal", "Safe drop not confirmed").findViewById(R.id.buttonYes).performClick();
        assertTrue(!safeDrop.isFinishing());
        ((EditText) safeDrop.findViewById(R.id.etOtp)).setText("6677");
        safeDrop.findViewById(R.id.ibAction).performClick();
        Trips.dialog("the confirmation", "Safe drop confirmed").findViewById(R.id.buttonYes).performClick();
        assertTrue(safeDrop.isFinishing());

        // refreshApi fetches the past trips again; the wait passes once the row reads "Safe drop
        // Confirmed by you.".
        Trips.past(main).refreshApi();
        Backend.waitUntil("the confirmed trip", () -> ((TextView) Trips.row(Trips.pastListed(main, 1), 0)
                .findViewById(R.id.safeDropMsg)).getText().toString().equals("Safe drop Confirmed by you."));
    }

    /** A messaging app on the phone, for the smsto: texts the app sends. */
    static void messagingApp() throws Exception {
        // Registers an activity with an ACTION_SENDTO, DEFAULT and smsto filter, so the app's
        // smsto: intents resolve to it on the test device.
        ComponentName messages = new ComponentName("com.example.messages", "com.example.messages.Compose");
        IntentFilter smsto = new IntentFilter(Intent.ACTION_SENDTO);
        smsto.addCategory(Intent.CATEGORY_DEFAULT);
        smsto.addDataScheme("smsto");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(messages);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(messages, smsto);
    }

    @Test
    public void riderConfirmsHerSafeDropAndTellsHerContacts() throws Exception {
        B2CNavigationDrawerActivity main = Trips.rider();
        // Adds Mom to the safe-drop contacts before the dialog is opened, so she is listed there.
        SessionManager.getInstance().addToSafeDropList("Mom", "9876500001");
        messagingApp();

        Trips.row(Trips.pastListed(main, 1), 0).findViewById(R.id.btnSafeDrop).performClick();
        // 0000 is refused. The dialog is opened again from the refetched row, and 3344 is
        // accepted.
        safeDropDialog("0000");
        Trips.dialog("the refusal", "Safe drop not confirmed");

        // the list is fetched again after the refusal
        Trips.row(Trips.pastListed(main, 1), 0).findViewById(R.id.btnSafeDrop).performClick();
        safeDropDialog("3344");
        Trips.dialog("the confirmation", "Safe drop confirmed");
        Intent[] sms = new Intent[1];
        // Waits for the texting intent, which must go to the contact's number with the fixed
        // safe-reach message as its body.
        Backend.waitUntil("the message to the contact", () -> (sms[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("smsto:9876500001", sms[0].getDataString());
        assertEquals("Safely reach to home from office.", sms[0].getStringExtra("sms_body"));
    }

    /** Enters the OTP in the rider's safe-drop dialog, picks the first contact and presses OK. */
    private static void safeDropDialog(String otp) {
        // The dialog is found by its contact item "Mom:9876500001". Clicking position 0 selects
        // that contact, and the code field is found by searching the window's views.
        AlertDialog dialog = (AlertDialog) Trips.dialog("whom to inform", "Mom:9876500001");
        ListView contacts = dialog.getListView();
        contacts.performItemClick(contacts.getChildAt(0), 0, 0);
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(otp);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Rates the newest past trip with this many stars through the feedback dialog. */
    private static void rate(B2CNavigationDrawerActivity main, int stars) {
        // Row 0 is the newest past trip. Tapping its rating bar opens the feedback dialog, where
        // the stars and the text "On time" are set and then sent with the fab.
        Trips.row(Trips.pastListed(main, 2), 0).findViewById(R.id.ratingBarDriverCustom).performClick();
        Dialog feedback = Trips.dialog("the feedback dialog", "Rate your trip");
        ((RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(stars);
        ((EditText) feedback.findViewById(R.id.editTextfeedback)).setText("On time");
        feedback.findViewById(R.id.fabFeedback).performClick();
    }

    private static String driver(View row) {
        return ((TextView) row.findViewById(R.id.textDriverDetail)).getText().toString();
    }
}
