/*
 * Opens the holiday screen for a corporate employee and checks that the single holiday row joins
 * the date title and the holiday name.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendStandIn;

/** Job: see the holiday list of the employee's company, which the screen asks of the self-paid root. */
@RunWith(RobolectricTestRunner.class)
public class HolidayTest {
    /**
     * Reading Backend.SERVER runs Backend's static initialiser, so the backend address property is
     * set when this class loads.
     */
    private static final BackendStandIn SERVER = Backend.SERVER;

    @Test
    public void holidaysOfTheEmployeesCompanyAreListed() {
        // The holiday screen's root view is the list itself, so it is cast directly.
        RecyclerView list = (RecyclerView) Screens.open(SignIn.corporate("GLOBEX", "9822000001"), R.id.nav_holiday).requireView();
        // Exactly one row is expected, and waiting for it ensures the list is laid out before rows
        // are read.
        Backend.waitUntil("the holidays", () -> list.getChildCount() == 1);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is read as its title followed by its detail, joined by one space.
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tvDetail)).getText());
        }
        assertEquals(List.of("01-May-2026 Maharashtra Day"), rows);
    }
}
