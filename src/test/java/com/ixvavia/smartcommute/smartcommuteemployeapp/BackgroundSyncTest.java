/*
 * Checks that the periodic background update reads the queued work codes, fetches what each asks
 * for from the backend, and stores it in the local database and the session. Each test signs in,
 * queues codes by pushing messages, then calls runPeriodicUpdate, which fires the alarm the main
 * screen scheduled and runs the service that alarm starts. The update's network work runs on other
 * threads, so the tests poll with Backend.waitUntil. Each reader helper opens a new DAO on the
 * current application and the DBHelper singleton on every call, so each poll sees whatever the
 * update has written so far.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.GlobalLoginTabActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpIntent;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.HolidayDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.OffersDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcAnyAddressDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcBookingDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.TopUp_TransactionDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AnyAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.HolidayVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.NotificationsVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.OffersVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcBooking;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.TopUp_TransactionVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.service.PeriodicUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import stub.backend.BackendStandIn;

/** Job: the periodic update fetches and stores what the queued work codes ask for. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest {
    /**
     * Reading Backend.SERVER runs Backend's static initialiser, so the backend address property is
     * set as soon as this class is loaded.
     */
    private static final BackendStandIn SERVER = Backend.SERVER;

    /**
     * Fires the periodic alarm that the main screen scheduled, as the system would once its time
     * comes, and runs the update that its broadcast starts.
     */
    static void runPeriodicUpdate() {
        // Robolectric keeps a queue of started services; each getNextStartedService call takes one
        // entry off it.
        Application app = RuntimeEnvironment.getApplication();
        // The empty loop drains that queue, so the service checked below can only be one started
        // by this alarm.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services started before (the OTP screen's one update among them) are not this run's
        }
        // Only alarms whose saved broadcast intent carries the periodic update action are fired,
        // and every such alarm is fired; other scheduled alarms are left alone.
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (EmpIntent.ACTION_PEROIDIC_UPDATE.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarms.fireAlarm(alarm);
            }
        }
        // Idling the main looper delivers the fired broadcast, whose receiver starts the service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        // Only the first service started after the drain is checked, and it must be
        // PeriodicUpdate.
        assertNotNull("the alarm started no periodic update", start);
        assertEquals(PeriodicUpdate.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the service is built from its
        // start intent, created, and sent onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(PeriodicUpdate.class, start).create().startCommand(0, 1);
    }

    /**
     * Returns the Codes field of every message still queued; the sync tests use it to see that a
     * handled code has left the queue.
     */
    private static List<String> codes() {
        List<String> codes = new ArrayList<>();
        for (NotificationsVO row : PushMessageTest.queued()) {
            codes.add(row.Codes);
        }
        return codes;
    }

    private static List<OffersVO> offers() {
        return new OffersDBO(RuntimeEnvironment.getApplication()).Fetch(null, DBHelper.getInstance());
    }

    private static List<HolidayVO> holidays() {
        return new HolidayDBO(RuntimeEnvironment.getApplication()).Fetch(null, DBHelper.getInstance());
    }

    private static List<TopUp_TransactionVO> transactions() {
        return new TopUp_TransactionDBO(RuntimeEnvironment.getApplication()).Fetch(null, DBHelper.getInstance());
    }

    private static List<SvcBooking> trips() {
        return new SvcBookingDao(RuntimeEnvironment.getApplication()).fetch(null, DBHelper.getInstance());
    }

    /** Branch offices, routes and way points (AnyAddress rows) by name. */
    private static TreeSet<String> addressNames() {
        // A TreeSet drops duplicate names and sorts the rest, so the set printed in a failure
        // message comes out in the same order on every run.
        TreeSet<String> names = new TreeSet<>();
        for (AnyAddress address : new SvcAnyAddressDao(RuntimeEnvironment.getApplication()).fetchAll(null, DBHelper.getInstance())) {
            names.add(address.name);
        }
        return names;
    }

    @Test
    public void pushedWorkCodesAreFetchedAndStored() {
        // Five codes are queued for the corporate account, one pushed message each, all with
        // Action 1 and an empty RefID.
        SignIn.corporate("ACME", "9811000001");
        for (String code : new String[]{"1", "2", "5", "17", "18"}) {
            PushMessageTest.push("CompanyCode", "ACME", "Codes", code, "RefID", "", "Action", "1", "Message", "Sync " + code);
        }
        runPeriodicUpdate();

        // The wait ends only when every expected result is visible at once: the address rows, two
        // trips, at least one holiday, non-empty billing info, and code 18 gone from the queue.
        Backend.waitUntil("the sync", () -> addressNames().contains("Domlur Flyover") && trips().size() == 2
                && !holidays().isEmpty() && !SessionManager.getInstance().getBillingInfo().isEmpty()
                && !codes().contains("18"));
        assertTrue(addressNames().toString(), addressNames().containsAll(List.of("Acme Tower", "Indiranagar - Bellandur", "Indiranagar Metro")));
        // tripIds is sorted and pairs each trip id with its company code, so the two corporate
        // trips print in this fixed order.
        assertEquals("[TRP-9101/SCB2B, TRP-9102/SCB2B]", tripIds().toString());
        // Holidays come from the self-paid root, the token holder's company's, stored under its client id (one row).
        assertTrue(List.of("Independence Day", "Gandhi Jayanti").contains(holidays().get(0).Name));
        // The billing info is kept in the session as JSON text, so the test looks for the quoted
        // key in that string.
        assertTrue(SessionManager.getInstance().getBillingInfo().contains("\"distanceInKm\""));
    }

    @Test
    public void selfPaidWorkQueuedOnTheCorporateAccountIsSyncedOnTheSelfPaidOne() {
        // A corporate employee who also rides self-paid: the corporate account takes the pushes,
        // the sync then runs on the self-paid account, whose rider the wallet calls name.
        B2CNavigationDrawerActivity corporate = SignIn.corporate("ACME", "9811000001");
        // Choosing the first entry in the mode selector makes the app start the login tab screen,
        // which Backend.next launches so the self-paid sign-in can run.
        AccountTest.modeSelection(corporate).setSelection(0);
        B2CNavigationDrawerActivity selfPaid = SignIn.selfPaid(Backend.next(GlobalLoginTabActivity.class),
                "Rahul Verma", "rahul.verma@mail.example", "9833000001");
        // Selection 1 switches back, and the app starts the main screen again on the corporate
        // account.
        AccountTest.modeSelection(selfPaid).setSelection(1);
        corporate = Backend.next(B2CNavigationDrawerActivity.class);
        // Registering the self-paid rider queues codes 1 and 2 before any of this test's pushes
        // are sent.
        assertEquals("registration queues cities and offices", "[1, 2]", codes().toString());
        // These pushes carry the self-paid company code but arrive while the corporate account is
        // active.
        for (String code : new String[]{"5", "12", "13"}) {
            PushMessageTest.push("CompanyCode", "SCB2C", "Codes", code, "RefID", "", "Action", "1", "Message", "Sync " + code);
        }
        // Switching to the self-paid account before the update runs means the queued work is
        // synced on that account.
        AccountTest.modeSelection(corporate).setSelection(0);
        Backend.next(B2CNavigationDrawerActivity.class);
        runPeriodicUpdate();

        // The sync is complete only when the address, offer, transaction and trip rows and the
        // self-paid billing info are all present.
        Backend.waitUntil("the sync", () -> addressNames().contains("Karve Statue") && !offers().isEmpty()
                && !transactions().isEmpty() && tripIds().contains("TRP-9201/SCB2C")
                && SessionManager.getInstance().getBillingInfo().contains("\"50001\""));
        assertTrue(addressNames().toString(), addressNames().containsAll(List.of("Magarpatta City", "Pune Airport", "Kothrud - Magarpatta")));
        for (OffersVO offer : offers()) {
            // Every stored offer must carry the self-paid company code.
            assertEquals("SCB2C", offer.CompanyCode);
        }
        // The wallet transaction is stored under the same employee id that the billing info
        // contains.
        assertEquals("50001", transactions().get(0).EmpID);
    }

    @Test
    public void anEmptyTripListMovesOnlyThatAccountsBookingsToTheHistory() {
        B2CNavigationDrawerActivity corporate = Trips.corporate("ACME", "9811000001");
        Trips.listed(corporate, "TRP-9101", "TRP-9102");
        AccountTest.modeSelection(corporate).setSelection(0);
        B2CNavigationDrawerActivity selfPaid = SignIn.selfPaid(Backend.next(GlobalLoginTabActivity.class),
                "Priya Nair", "priya.nair@mail.example", "9844000001");
        // The swipe refresh stops once the new rider's trip list has come back from the backend,
        // and that list is empty.
        SwipeRefreshLayout refresh = Trips.upcoming(selfPaid).getView().findViewById(R.id.swiperefreshAllTrips);
        Backend.waitUntil("the new rider's empty list", () -> !refresh.isRefreshing());
        // Fetching an empty list for the self-paid rider left the corporate bookings in place.
        assertEquals("[TRP-9101/SCB2B, TRP-9102/SCB2B]", tripIds().toString());

        // a self-paid booking the server no longer returns
        SvcBooking gone = new SvcBooking();
        gone.tripId = "TRP-9299";
        gone.rosterId = "";
        gone.CompanyCode = "SCB2C";
        gone.ClientId = 9299;
        gone.tripDate = "2026-01-05";
        gone.empStatus = "";
        gone.tripStatus = "scheduled";
        new SvcBookingDao(selfPaid).add(gone, DBHelper.getInstance());
        assertTrue(tripIds().toString(), tripIds().contains("TRP-9299/SCB2C"));
        // the app is closed, so only the periodic update looks at the bookings
        selfPaid.finish();
        shadowOf(Looper.getMainLooper()).idle();
        runPeriodicUpdate();
        Backend.waitUntil("the stale booking moved to the history", () -> !tripIds().contains("TRP-9299/SCB2C"));
        // The stale self-paid row is gone, and the corporate rows are untouched.
        assertEquals("[TRP-9101/SCB2B, TRP-9102/SCB2B]", tripIds().toString());
    }

    /**
     * Pairing the trip id with the company code keeps the same trip id under two accounts as two
     * entries, and the TreeSet sorts them for exact comparison.
     */
    private static TreeSet<String> tripIds() {
        TreeSet<String> ids = new TreeSet<>();
        for (SvcBooking trip : trips()) {
            ids.add(trip.tripId + "/" + trip.CompanyCode);
        }
        return ids;
    }
}
