/*
 * Runs the employee app's tracking service, EmpAppService, under Robolectric against the backend
 * in Backend.SERVER. Each test signs in through Trips and taps a trip's track button. trackedBy
 * then takes the service start that the map asked for from the application's started-service queue
 * and runs it itself, keeping the controller in the service field. The service works on a thread
 * of its own, so tests wait for its notifications by id with Backend.waitUntil: 1234 for the
 * cab-near notice and 4321 for the safe-reach prompt. After each test, stop destroys the service
 * and polls until no thread of an EmpAppService nested class is alive, so no worker runs into the
 * next test.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.CheckInDetailActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.CheckOutActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.SafedropActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpIntent;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcBookingDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcBooking;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.MapFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.service.EmpAppService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stub.backend.BackendStandIn;
import stub.backend.TripEndpoints;

/** Jobs: the tracking service's cab-near notification, archiving of a finished trip, and the safe-drop reminders. */
@RunWith(RobolectricTestRunner.class)
public class TrackingServiceTest {
    private static final BackendStandIn SERVER = Backend.SERVER;
    private ServiceController<EmpAppService> service;
    /**
     * Holds the company's previous tracking interval, as returned by TripEndpoints.configure, so
     * trackedBy can put it back in its finally block.
     */
    private String interval;

    @Before
    public void freshTrips() {
        // Puts the trip endpoints back to their starting data, so a trip checked in or out by an
        // earlier test is listed as new again.
        TripEndpoints.reset(SERVER);
        Trips.battery();
        // The service's notifications are posted under this permission on the SDK levels that
        // require it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void stopService() {
        // The service is destroyed and its worker has ended before Trips.settle runs, so nothing
        // keeps polling the backend while the test winds down.
        stop();
        Trips.settle();
    }

    /** Stops the tracking service as the map does and waits for its worker to finish its last round. */
    private void stop() {
        if (service != null) {
            service.destroy();
            service = null;
        }
        // A thread counts as the tracking worker if its class name starts with EmpAppService's
        // name plus "$", meaning a nested or anonymous class of the service. The wait ends only
        // once no such thread is alive.
        Backend.waitUntil("the tracking worker ended", () -> {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.isAlive() && thread.getClass().getName().startsWith(EmpAppService.class.getName() + "$")) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void cabNearIsNotifiedAndTheFinishedTripArchived() {
        // Row 0 of ACME's list is TRP-9101, the first id in the array that trackedBy checks.
        B2CNavigationDrawerActivity main = trackedBy("ACME", "9811000001", 0);
        MapFragment map = ActiveTripTest.child(ActiveTripTest.tracking(main), MapFragment.class);
        // Polls until notification 1234 is posted. The text is only checked with startsWith, so
        // anything the service appends after the sentence does not matter.
        Notification near = notification(1234);
        assertTrue(near.extras.getString(Notification.EXTRA_TEXT).startsWith("Cab is 1 kms away from your boarding location."));
        assertNotNull(notifications().getNotificationChannel(near.getChannelId()));

        // Checks in from the map with code 1357 and the keyboard's GO action, the code the
        // check-in screen takes for this trip.
        map.getView().findViewById(R.id.btnCheckIn).performClick();
        CheckInDetailActivity checkIn = Backend.next(CheckInDetailActivity.class);
        ((EditText) checkIn.findViewById(R.id.editTextOTP)).setText("1357");
        ((EditText) checkIn.findViewById(R.id.editTextOTP)).onEditorAction(EditorInfo.IME_ACTION_GO);
        // The screen finishes only after the server's reply, so the test waits before it checks
        // out with code 2468.
        Backend.waitUntil("the check-in", checkIn::isFinishing);
        map.getView().findViewById(R.id.btnCheckOut).performClick();
        CheckOutActivity checkOut = Backend.next(CheckOutActivity.class);
        ((EditText) checkOut.findViewById(R.id.editTextOtp)).setText("2468");
        checkOut.findViewById(R.id.btnSubmit).performClick();
        Backend.waitUntil("the check-out", checkOut::isFinishing);

        // with no active trip left, the service moves the trip from the bookings to the history
        Backend.waitUntil("the trip archived", () -> {
            // Done only when both hold: TRP-9101 is gone from every SvcBookingDao row, and
            // DBHelper.getTripById finds it in the history.
            for (SvcBooking booking : new SvcBookingDao(main).fetch(null, DBHelper.getInstance())) {
                if (booking.tripId.equals("TRP-9101")) {
                    return false;
                }
            }
            return DBHelper.getInstance().getTripById("TRP-9101") != null;
        });
        // Scans every broadcast the app sent. The |= makes completed true if any of them is
        // ACTION_TRIP_COMPLETE for TRP-9101, whatever its position.
        boolean completed = false;
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            completed |= EmpIntent.ACTION_TRIP_COMPLETE.equals(broadcast.getAction()) && "TRP-9101".equals(broadcast.getStringExtra("tripId"));
        }
        assertTrue(completed);
    }

    @Test
    public void womanSetDownFromADropIsRemindedToConfirmHerSafeReach() throws Exception {
        // Marks GLOBEX's employee GLX2001 as female for this test only. The old value is kept and
        // restored in finally, so other tests see the default.
        String gender = TripEndpoints.configure(SERVER, "GLOBEX", "GLX2001", "gender", "F");
        try {
            B2CNavigationDrawerActivity main = trackedBy("GLOBEX", "9822000001", 0);
            MapFragment map = ActiveTripTest.child(ActiveTripTest.tracking(main), MapFragment.class);
            // Checks out with 5394, the code the server accepts for TRP-9301.
            map.getView().findViewById(R.id.btnCheckOut).performClick();
            CheckOutActivity checkOut = Backend.next(CheckOutActivity.class);
            ((EditText) checkOut.findViewById(R.id.editTextOtp)).setText("5394");
            checkOut.findViewById(R.id.btnSubmit).performClick();
            Backend.waitUntil("the check-out", checkOut::isFinishing);

            // the service sees her set down and asks her to confirm
            Notification prompt = notification(4321);
            // Stopping the service here means the later wait for notification 4321 can only be met
            // by the reminder broadcast, not by the service posting the prompt again.
            stop();
            assertEquals("Please Confirm Your Safe Reach.", prompt.extras.getString(Notification.EXTRA_TEXT));
            assertNotNull(notifications().getNotificationChannel(prompt.getChannelId()));
            // Keeps the intent the prompt would open when tapped; it is used to build
            // SafedropActivity as the tap would.
            Intent open = shadowOf(prompt.contentIntent).getSavedIntent();
            // GPS is reported as enabled before the screen is built, so it opens with a location
            // provider available.
            shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            SafedropActivity safeDrop = Robolectric.buildActivity(SafedropActivity.class, open).setup().get();
            assertFalse(safeDrop.isFinishing());

            // leaving without confirming sets a reminder for ten minutes later
            notifications().cancelAll();
            safeDrop.onBackPressed();
            AlarmManager alarms = (AlarmManager) safeDrop.getSystemService(Context.ALARM_SERVICE);
            // Takes the operation of the next scheduled alarm. Sending it by hand fires the
            // reminder at once instead of after the ten-minute delay.
            PendingIntent reminder = shadowOf(alarms).getNextScheduledAlarm().operation;
            assertTrue(shadowOf(reminder).isBroadcastIntent());
            reminder.send();
            // The repeated prompt still opens the safe-drop screen for the same trip, TRP-9301.
            assertEquals("TRP-9301", shadowOf(notification(4321).contentIntent).getSavedIntent().getStringExtra("trip_id"));
        } finally {
            TripEndpoints.configure(SERVER, "GLOBEX", "GLX2001", "gender", gender);
        }
    }

    /** Signs in with the company's tracking interval at one second, tracks the first trip and starts the tracking service as the map asks. */
    private B2CNavigationDrawerActivity trackedBy(String company, String mobile, int row) {
        // An interval of "1" second makes the service's rounds come quickly. configure returns the
        // old value, and finally restores it even if sign-in or tracking fails.
        interval = TripEndpoints.configure(SERVER, company, null, "empAppLocationUpdateDurationInSeconds", "1");
        try {
            B2CNavigationDrawerActivity main = Trips.corporate(company, mobile);
            // ACME lists TRP-9101 and TRP-9102 and GLOBEX lists TRP-9301, so row picks the trip
            // whose track button is tapped.
            Trips.row(Trips.listed(main, company.equals("ACME") ? new String[]{"TRP-9101", "TRP-9102"} : new String[]{"TRP-9301"}), row)
                    .findViewById(R.id.track).performClick();
            ActiveTripTest.child(ActiveTripTest.tracking(main), MapFragment.class);
            Intent start;
            // Skips any other service starts queued before the tracking service's.
            do {
                start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            } while (!start.getComponent().getClassName().equals(EmpAppService.class.getName()));
            // The test builds the service from the very intent the app sent and calls
            // onStartCommand with flags 0 and start id 1.
            service = Robolectric.buildService(EmpAppService.class, start).create().startCommand(0, 1);
            return main;
        } finally {
            TripEndpoints.configure(SERVER, company, null, "empAppLocationUpdateDurationInSeconds", interval);
        }
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The one-element array lets the lambda hand the found notification out; the wait ends once
     * the shadow has a notification with this id.
     */
    private static Notification notification(int id) {
        Notification[] posted = new Notification[1];
        Backend.waitUntil("notification " + id, () -> (posted[0] = shadowOf(notifications()).getNotification(id)) != null);
        return posted[0];
    }
}
