package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.GlobalLoginTabActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.OTPVerificationActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import stub.backend.BackendStandIn;

/** Job: the periodic update fetches and stores what the queued work codes ask for. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest {
    private static final BackendStandIn SERVER = Backend.SERVER;

    /** Runs the periodic update the app last asked the system to start. */
    private static void runPeriodicUpdate() {
        Intent start = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(PeriodicUpdate.class.getName())) {
                start = next;
            }
        }
        assertNotNull("no periodic update was started", start);
        Robolectric.buildService(PeriodicUpdate.class, start).create().startCommand(0, 1);
    }

    private static Spinner modeSelection(B2CNavigationDrawerActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.spinnerModeSelection);
    }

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
        TreeSet<String> names = new TreeSet<>();
        for (AnyAddress address : new SvcAnyAddressDao(RuntimeEnvironment.getApplication()).fetchAll(null, DBHelper.getInstance())) {
            names.add(address.name);
        }
        return names;
    }

    @Test
    public void queuedWorkCodesAreFetchedAndStored() {
        // A corporate employee who also rides self-paid (the account added from the header), back
        // on the corporate account, which is the one that takes pushes.
        B2CNavigationDrawerActivity corporate = SignIn.corporate("ACME", "9811000001");
        modeSelection(corporate).setSelection(0);
        SignIn.selfPaidForm(Backend.next(GlobalLoginTabActivity.class), "Rahul Verma", "rahul.verma@mail.example", "9833000001");
        SignIn.enterOtp(Backend.next(OTPVerificationActivity.class), SignIn.sentCode());
        Backend.waitUntil("the welcome dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
        modeSelection(Backend.next(B2CNavigationDrawerActivity.class)).setSelection(1);
        Backend.next(B2CNavigationDrawerActivity.class);
        assertEquals("registration queues cities and offices", "[1, 2]", codes().toString());

        for (String code : new String[]{"5", "12", "13", "17", "18"}) {
            PushMessageTest.push("CompanyCode", "ACME", "Codes", code, "RefID", "", "Action", "1", "Message", "Sync " + code);
        }
        runPeriodicUpdate();

        Backend.waitUntil("the sync", () -> offers().size() == 2 && !holidays().isEmpty() && !transactions().isEmpty()
                && trips().size() == 2 && !SessionManager.getInstance().getBillingInfo().isEmpty()
                && addressNames().contains("Domlur Flyover") && !codes().contains("18"));
        assertTrue(addressNames().toString(), addressNames().containsAll(List.of("Acme Tower", "Indiranagar - Bellandur", "Indiranagar Metro")));
        assertEquals("Buy 10 rides, get 2 free", offers().get(0).DispMessage);
        // Holidays and transactions are stored under the company's client id, one row per company.
        assertTrue(List.of("Republic Day", "Shivaji Jayanti").contains(holidays().get(0).Name));
        assertEquals("SCB2C", holidays().get(0).CompanyCode);
        assertEquals("50001", transactions().get(0).EmpID);
        TreeSet<String> tripIds = new TreeSet<>();
        for (SvcBooking trip : trips()) {
            tripIds.add(trip.tripId + "/" + trip.CompanyCode);
        }
        assertEquals("[TRP-9101/SCB2B, TRP-9102/SCB2B]", tripIds.toString());
        assertTrue(SessionManager.getInstance().getBillingInfo().contains("\"distanceInKm\""));
    }

    @Test
    public void selfPaidActivationSyncsWhatRegistrationQueued() {
        SignIn.selfPaid();
        runPeriodicUpdate();
        Backend.waitUntil("the sync", () -> addressNames().contains("Karve Statue")
                && !SessionManager.getInstance().getBillingInfo().isEmpty());
        assertTrue(addressNames().toString(), addressNames().containsAll(List.of("Magarpatta City", "Pune Airport", "Kothrud - Magarpatta")));
        assertTrue(SessionManager.getInstance().getBillingInfo().contains("\"travellingTime\""));
    }
}
