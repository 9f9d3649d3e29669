/*
 * Tests a self-paid rider setting a home address, an office and an airport: the home through the
 * profile's address screen, the office after the app's sync has stored the offices, and the
 * airport from the booking screen. Each flow starts its screen from the profile or booking
 * fragment, picks spinner entries by name once they load, confirms, and reopens the fragment to
 * check the saved value. The @Config qualifiers give every test the same screen size.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.text;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.click;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.AddressSelectionMapActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.b2c.B2CAddressSelectionActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.b2c.B2CAirportSelectionActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.b2c.OfficeSelectionActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcAnyAddressDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AnyAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.B2CProfileFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.BookingFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.service.PeriodicUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.backend.BackendStandIn;

/** Jobs: the self-paid home address, office and airport. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AddressTest {
    private static final BackendStandIn SERVER = Backend.SERVER;

    /** Waits for the spinner's list to hold the entry, then chooses it. */
    private static void choose(Spinner spinner, String entry) {
        // position is computed again after the wait, since the list could change between the check
        // and the selection.
        Backend.waitUntil(entry, () -> position(spinner, entry) >= 0);
        spinner.setSelection(position(spinner, entry));
    }

    private static int position(Spinner spinner, String entry) {
        // A spinner with no adapter yet has no entries, so the loop ends and -1 is returned.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            Object item = spinner.getAdapter().getItem(i);
            // AnyAddress entries match by name; any other item matches by its String.valueOf text.
            if ((item instanceof AnyAddress ? ((AnyAddress) item).name : String.valueOf(item)).equals(entry)) {
                return i;
            }
        }
        return -1;
    }

    private static B2CAddressSelectionActivity homeScreen(B2CNavigationDrawerActivity drawer) {
        // The profile's home frame starts B2CAddressSelectionActivity, which Backend.next returns.
        click(open(drawer, R.id.nav_profile, B2CProfileFragment.class), R.id.frameHome);
        return Backend.next(B2CAddressSelectionActivity.class);
    }

    @Test
    public void homeIsSetThroughAreaLocalityAndWayPoint() {
        B2CNavigationDrawerActivity drawer = SelfPaid.rohan();
        B2CAddressSelectionActivity home = homeScreen(drawer);
        choose(home.findViewById(R.id.spinArea), "Kothrud");
        choose(home.findViewById(R.id.spinLocality), "Karve Road");
        choose(home.findViewById(R.id.spinnerWayPoint), "Kothrud Depot");
        ((EditText) home.findViewById(R.id.address)).setText("7, Paud Road, Kothrud, Pune");
        home.findViewById(R.id.btnAddressSave).performClick();
        Screens.message("Home location updated successfully");

        // The profile is opened again so it reads the saved home rather than its earlier view.
        B2CProfileFragment profile = open(drawer, R.id.nav_profile, B2CProfileFragment.class);
        assertEquals("Kothrud Depot", text(profile.requireView(), R.id.nodalWaypoint));
        assertEquals("7, Paud Road, Kothrud, Pune", text(profile.requireView(), R.id.homeAddress));
    }

    @Test
    public void homeNeedsAWayPointAndAPointInsideItsCircle() {
        B2CAddressSelectionActivity home = homeScreen(SignIn.selfPaid("Neha Patil", "neha.patil@mail.example", "9833000022"));
        Spinner locality = home.findViewById(R.id.spinLocality);
        // The locality list is loaded when its first entry is in place; the first save is then
        // tried with no waypoint chosen.
        Backend.waitUntil("the first locality", () -> position(locality, "Balewadi High Street") == 0);
        ((EditText) home.findViewById(R.id.address)).setText("Flat 9, Baner Road, Pune");
        home.findViewById(R.id.btnAddressSave).performClick();
        Screens.acknowledge("No way point selected");

        choose(locality, "Baner Road");
        choose(home.findViewById(R.id.spinnerWayPoint), "Baner Phata");
        home.findViewById(R.id.btnAddressSave).performClick();
        // A waypoint alone is not enough; the save also needs a point picked on the map.
        Screens.acknowledge("Please select exact home location on map within circled area");

        home.findViewById(R.id.btnSelectHome).performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        // The map picker is started for a result, so the test answers it through receiveResult.
        assertEquals(AddressSelectionMapActivity.class.getName(), picker.getComponent().getClassName());
        // The radius travels under the key "raidus", as the app spells it, with value 2.
        assertEquals(2, picker.getIntExtra("raidus", 0));
        // Latitude and longitude are passed as strings.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("result", "Baner Road").putExtra("lat", "18.5600").putExtra("lng", "73.7850"));
        home.findViewById(R.id.btnAddressSave).performClick();
        Screens.message("Home location updated successfully");
    }

    @Test
    public void officeIsChosenFromTheItParksOffices() {
        B2CNavigationDrawerActivity drawer = SelfPaid.rohan();
        // After the OTP the app starts its sync, which stores the offices the screen lists.
        Intent sync;
        // Started services are read in the order they were started until PeriodicUpdate is found;
        // this assumes it is among them.
        do {
            sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!sync.getComponent().getClassName().equals(PeriodicUpdate.class.getName()));
        // handleIntent runs the sync on the test thread, so the offices are fetched and stored
        // before the next wait.
        Robolectric.buildIntentService(PeriodicUpdate.class, sync).create().handleIntent();
        // The office screen lists only what the sync stored, so the test waits for a stored
        // address.
        Backend.waitUntil("the offices", () -> !new SvcAnyAddressDao(drawer).fetchAll(null, DBHelper.getInstance()).isEmpty());

        click(open(drawer, R.id.nav_profile, B2CProfileFragment.class), R.id.btnOfc);
        OfficeSelectionActivity office = Backend.next(OfficeSelectionActivity.class);
        choose(office.findViewById(R.id.spinnerCompanyLocation), "Kharadi IT Park");
        // The campus list depends on the IT park chosen on the line before.
        choose(office.findViewById(R.id.spinnerCompany), "Riverside Campus");
        office.findViewById(R.id.btnConfirm).performClick();
        Screens.message("Office address updated");

        B2CProfileFragment profile = open(drawer, R.id.nav_profile, B2CProfileFragment.class);
        assertEquals("Kharadi IT Park", text(profile.requireView(), R.id.ofcName));
        assertEquals("Survey 34, Kharadi, Pune", text(profile.requireView(), R.id.ofcAddress));
    }

    @Test
    public void airportIsChosenFromTheCitysAirports() {
        B2CNavigationDrawerActivity drawer = SelfPaid.rohan();
        BookingFragment booking = open(drawer, R.id.nav_booking, BookingFragment.class);
        click(booking, R.id.btnAirPort);
        // No airport is set before the test, so the drop-to-airport address starts empty.
        assertEquals("", text(booking.requireView(), R.id.addressToAir));
        click(booking, R.id.llToAir);
        B2CAirportSelectionActivity airport = Backend.next(B2CAirportSelectionActivity.class);
        choose(airport.findViewById(R.id.spinnerCompany), "Pune Airport");
        airport.findViewById(R.id.btnConfirm).performClick();
        // The screen finishes only after the airport has been saved.
        Backend.waitUntil("the airport saved", airport::isFinishing);

        // Reopening booking makes it read the saved airport.
        booking = open(drawer, R.id.nav_booking, BookingFragment.class);
        click(booking, R.id.btnAirPort);
        assertEquals("Pune Airport", text(booking.requireView(), R.id.addressToAir));
    }
}
