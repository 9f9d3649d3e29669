/*
 * Checks the bus pass screen that the navigation drawer opens for corporate employees. One
 * employee has a pass, and the test reads its fields once the pass number loads. The other has no
 * pass, so the test checks which menu entries her profile turns on and that the no-pass view
 * replaces the pass layout.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStandIn;

/** Job: view the bus pass; an employee without one sees the "no bus pass" view. */
@RunWith(RobolectricTestRunner.class)
public class BusPassTest {
    /**
     * Reading Backend.SERVER runs Backend's static initialiser, so the backend address property is
     * set when this class loads.
     */
    private static final BackendStandIn SERVER = Backend.SERVER;

    @Test
    public void busPassIsShownFromTheProfile() {
        B2CNavigationDrawerActivity drawer = SignIn.corporate("GLOBEX", "9822000002");
        View pass = Screens.open(drawer, R.id.nav_bus_pass).requireView();
        // The pass number is the last field waited on, and once it is filled the other fields are
        // read.
        Backend.waitUntil("the pass", () -> text(pass, R.id.busPassNo).equals("GLX-BP-2002"));

        assertEquals("Bus Pass -slab2", text(pass, R.id.empSlab));
        assertEquals("GLX2002", text(pass, R.id.empId));
        assertEquals("09:00 AM-06:00 PM", text(pass, R.id.routeShift));
        assertEquals("R-12", text(pass, R.id.route));
        assertEquals("Transport Desk", text(pass, R.id.incharge));
        // With a pass, the no-pass layout stays hidden.
        assertEquals(View.GONE, pass.findViewById(R.id.noBussPassLayout).getVisibility());
    }

    @Test
    public void employeeWithoutAPassSeesTheNoBusPassView() {
        B2CNavigationDrawerActivity drawer = SignIn.corporate("GLOBEX", "9822000003");
        // Her profile switches on the bus pass only.
        assertTrue(Screens.visible(drawer, R.id.nav_bus_pass));
        assertFalse(Screens.visible(drawer, R.id.self_rostring));
        assertFalse(Screens.visible(drawer, R.id.nav_self_commuting_declaration));
        assertFalse(Screens.visible(drawer, R.id.nav_change_address));

        View pass = Screens.open(drawer, R.id.nav_bus_pass).requireView();
        View none = pass.findViewById(R.id.noBussPassLayout);
        // When the backend returns no pass, the no-pass view is shown and the pass layout is
        // hidden.
        Backend.waitUntil("the no bus pass view", () -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pass.findViewById(R.id.busPassLayout).getVisibility());
    }
}
