/*
 * Tests a corporate employee changing their home address from the drawer, in two forms: a fragment
 * with a chain of spinners plus a start date and roster type, and a route/landmark activity whose
 * lists come from a push-triggered sync. Saving goes to the server, and the tests check the result
 * by restarting the app from SplashScreenActivity until the session's profile shows the new
 * address. The helpers open the locality screen, fill its spinners, pick the start date and select
 * spinner entries. chooseStart opens the date picker, so it needs the drawer as well as the
 * screen's root view.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.acknowledge;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.choose;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.AddressSelectionMapActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.HomeSelectionActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcAnyAddressDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AnyAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.B2BAddressSelectionFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.MyTripFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import stub.backend.BackendStandIn;

/** Job: change the home address, with the locality model and with the route/landmark model. */
@RunWith(RobolectricTestRunner.class)
public class AddressChangeTest {
    private static final BackendStandIn SERVER = Backend.SERVER;

    @Rule
    public final TestRule spinners = Screens.spinnersSelectAfterLayout();

    /** The locality model's screen, once the employee's lists are in. */
    static View openLocalityScreen(B2CNavigationDrawerActivity drawer) {
        // Screens.open returns the fragment shown for the change-address menu item; requireView
        // throws if that fragment has no view yet.
        View root = Screens.open(drawer, R.id.nav_change_address).requireView();
        Spinner wayPoints = root.findViewById(R.id.spinnerWayPoint);
        // The waypoint spinner having more than one entry is taken as the sign that the employee's
        // lists have arrived.
        Backend.waitUntil("the address lists", () -> wayPoints.getCount() > 1);
        return root;
    }

    /**
     * Fills the spinners from area down to waypoint; each choose acts on the spinner's entries as
     * they stand at that moment, so this order is kept.
     */
    static void chooseHome(View root, String area, String locality, String nodal, String wayPoint) {
        choose(root.findViewById(R.id.spinnerResidentialArea), area);
        choose(root.findViewById(R.id.spinnerLocality), locality);
        choose(root.findViewById(R.id.spinnerNodalWp), nodal);
        choose(root.findViewById(R.id.spinnerWayPoint), wayPoint);
    }

    /** Picks tomorrow in the start date picker and the drop roster type. */
    static void chooseStart(B2CNavigationDrawerActivity drawer, View root) {
        root.findViewById(R.id.btnSelectDate).performClick();
        // Idling runs the pending fragment transaction, so the "datePicker" fragment and its
        // dialog exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) drawer.getSupportFragmentManager().findFragmentByTag("datePicker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // DatePickerDialog counts months from 0, hence getMonthValue() - 1; a day in March passes
        // 2.
        dialog.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again lets the app's date callback run before the roster type is chosen.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.tripTyperadioDrop).performClick();
    }

    /** Selects the route (by name) or landmark (by locality) of that text. */
    static void chooseAddress(Spinner spinner, String text) {
        // Entries must be AnyAddress objects; the first whose name or locality equals the text is
        // selected.
        for (int i = 0; i < spinner.getCount(); i++) {
            AnyAddress address = (AnyAddress) spinner.getItemAtPosition(i);
            if (text.equals(address.name) || text.equals(address.locality)) {
                spinner.setSelection(i);
                // Idling delivers the selection to the spinner's listener, which may reload
                // dependent lists such as the landmarks.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test with the missing text when no entry matches.
        throw new AssertionError("no entry " + text);
    }

    /** Starts the app again; it fetches the profile and keeps its home address in the session. */
    static void restartUntilProfileAddress(String address) {
        // setup takes the splash activity through create, start and resume, which starts the
        // profile fetch.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Compares against the session's stored profile address, so the check passes only after
        // the fetched profile has been saved.
        Backend.waitUntil("the profile's address", () -> address.equals(SessionManager.getInstance().getEmpProfile().getAddress()));
    }

    @Test
    public void homeIsMovedWithTheLocalityModelAndTheProfileReturnsIt() {
        B2CNavigationDrawerActivity drawer = SignIn.corporate("GLOBEX", "9822000002");
        View root = openLocalityScreen(drawer);
        chooseHome(root, "Baner-Pashan", "Baner", "Baner Gaon", "Baner Road Signal");
        ((EditText) root.findViewById(R.id.empAddress)).setText("Flat 9, Lake View, Baner Road, Pune");
        chooseStart(drawer, root);
        root.findViewById(R.id.btnAddressSave).performClick();

        // On success the change-address item leaves the drawer and the trips screen takes the
        // content frame.
        acknowledge("Home location updated successfully");
        assertFalse(Screens.visible(drawer, R.id.nav_change_address));
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MyTripFragment);
        restartUntilProfileAddress("Flat 9, Lake View, Baner Road, Pune");
        // The session no longer permits another address change after the saved one.
        assertFalse(SessionManager.getInstance().isChangeAddressAllowed());
    }

    @Test
    public void aRefusedAddressLeavesTheScreenOpen() {
        B2CNavigationDrawerActivity drawer = SignIn.corporate("GLOBEX", "9822000006");
        View root = openLocalityScreen(drawer);
        // The start date is set before the home here, showing the two steps can be done in either
        // order.
        chooseStart(drawer, root);
        chooseHome(root, "Baner-Pashan", "Baner", "Mahalunge Chowk", "Mahalunge Chowk");
        root.findViewById(R.id.btnAddressSave).performClick();
        // The server refuses a home too far from the chosen nodal point; the refusal is shown and
        // nothing closes.
        acknowledge("Your home should be within 3 km of Mahalunge Chowk");
        assertTrue(Screens.visible(drawer, R.id.nav_change_address));
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof B2BAddressSelectionFragment);
    }

    @Test
    public void homeIsMovedToARouteLandmarkAndTheProfileReturnsIt() {
        B2CNavigationDrawerActivity drawer = SignIn.corporate("GLOBEX", "9822000007");
        // The routes and their landmarks come with the sync of a push's work code.
        PushMessageTest.push("CompanyCode", "GLOBEX", "Codes", "7", "RefID", "", "Action", "1", "Message", "Routes");
        // Runs the sync that the push's work code asks for; the landmarks land in the local
        // address table.
        BackgroundSyncTest.runPeriodicUpdate();
        // Waits until a landmark named "Chandani Chowk" is stored, since the route screen lists
        // only what is stored.
        Backend.waitUntil("the route's landmarks", () -> new SvcAnyAddressDao(drawer).fetchAll(null, DBHelper.getInstance()).stream()
                .anyMatch(address -> "Chandani Chowk".equals(address.name)));

        Screens.open(drawer, R.id.nav_change_address);
        HomeSelectionActivity home = Backend.next(HomeSelectionActivity.class);
        chooseAddress(home.findViewById(R.id.spinnerResedencArea), "Kothrud - Hinjewadi");
        Spinner landmarks = home.findViewById(R.id.spinnerWayPoint);
        // Choosing the route reloads the landmark spinner; two entries mean the route's landmarks
        // are in.
        Backend.waitUntil("the landmarks", () -> landmarks.getCount() == 2);
        chooseAddress(landmarks, "Chandani Chowk");
        // The address picker needs the map to be dragged first, which cannot happen here.
        home.findViewById(R.id.btnPickAddress).performClick();
        AddressSelectionMapActivity picker = Backend.next(AddressSelectionMapActivity.class);
        picker.findViewById(R.id.addressSubmit).performClick();
        acknowledge("Move the map to select exact location");
        // The picker is closed by hand after its refusal, so the address is typed into the home
        // screen instead.
        picker.finish();

        ((EditText) home.findViewById(R.id.addressHome)).setText("14, Karve Road, Kothrud, Pune");
        home.findViewById(R.id.btnConfirm).performClick();
        Backend.waitUntil("the screen to close", home::isFinishing);
        // A positive address id in the session shows the server accepted the new home.
        assertTrue(SessionManager.getInstance().getCurrentEmpAddressId() > 0);
        restartUntilProfileAddress("14, Karve Road, Kothrud, Pune");
    }
}
