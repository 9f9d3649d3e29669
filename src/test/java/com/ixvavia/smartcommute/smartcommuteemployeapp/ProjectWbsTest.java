/*
 * Drives the self-roster screen's two pickers: a project in ProjectListActivity and a WBS number
 * in WbsNumberListActivity. Each choice is handed back to the drawer, and the roster is then
 * saved. ProjectListActivity goes through the same helpers, since it is passed where a
 * WbsNumberListActivity is expected. entries reads the visible rows, search types into the filter
 * box and polls until every row contains the text, and pick taps the matching row and presses
 * Done. The second test returns a typed WBS number that is not in the list and checks that the
 * roster refuses it on save.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.acknowledge;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.text;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfRosterTest.openRoster;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.ProjectListActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.WbsNumberListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stub.backend.BackendStandIn;

/** Job: pick a project and search a WBS number for it, from the roster screen. */
@RunWith(RobolectricTestRunner.class)
public class ProjectWbsTest {
    /**
     * Reading Backend.SERVER initializes Backend along with this test class.
     */
    private static final BackendStandIn SERVER = Backend.SERVER;

    /**
     * The roster's spinners must fire their listener after layout, as on a device, for every test
     * in this class.
     */
    @Rule
    public final TestRule spinners = Screens.spinnersSelectAfterLayout();

    /** The entries the list shows. */
    static List<String> entries(WbsNumberListActivity list) {
        // Only rows the RecyclerView has laid out as children are read, so entries lists the
        // visible rows, not the whole adapter.
        RecyclerView rows = list.findViewById(R.id.rvProjectList);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            entries.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvProjectId)).getText().toString());
        }
        return entries;
    }

    /** Types the search once the first list is in, waits for the list to follow it. */
    static void search(WbsNumberListActivity list, String text) {
        // allMatch is true for an empty list. Without first waiting for rows, the filter wait
        // below could pass before anything had loaded.
        Backend.waitUntil("the first list", () -> !entries(list).isEmpty());
        ((EditText) list.findViewById(R.id.etProjectList)).setText(text);
        // Matching is case-insensitive, so "dev-0" matches "APOLLO-DEV-01".
        String lower = text.toLowerCase(Locale.ROOT);
        Backend.waitUntil("the list for " + text, () -> entries(list).stream().allMatch(e -> e.toLowerCase(Locale.ROOT).contains(lower)));
    }

    /** Searches, taps the entry and presses Done. */
    static void pick(WbsNumberListActivity list, String text, String entry) {
        search(list, text);
        RecyclerView rows = list.findViewById(R.id.rvProjectList);
        // Tapping a row puts its text into the search box, which the assertion after the loop
        // checks.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.tvProjectId);
            if (row.getText().toString().equals(entry)) {
                row.performClick();
            }
        }
        assertEquals(entry, ((EditText) list.findViewById(R.id.etProjectList)).getText().toString());
        shadowOf(list).clickMenuItem(R.id.mun_done);
    }

    @Test
    public void projectIsPickedAndItsWbsNumberSearched() {
        View roster = openRoster("9822000005");
        B2CNavigationDrawerActivity drawer = (B2CNavigationDrawerActivity) roster.getContext();
        roster.findViewById(R.id.tvProject).performClick();
        ProjectListActivity projects = Backend.next(ProjectListActivity.class);
        // "AR" narrows the project list to names containing "ar", and ARTEMIS is tapped.
        pick(projects, "AR", "ARTEMIS");
        // The picker was started for a result, and the result is delivered to the drawer by hand.
        Screens.returnResult(drawer, projects);

        // The roster asks for a WBS number, so its list opens for the chosen project.
        WbsNumberListActivity wbs = Backend.next(WbsNumberListActivity.class);
        // The list opens unfiltered for ARTEMIS. Waiting for exactly two rows ensures both WBS
        // numbers are in before they are compared.
        Backend.waitUntil("the project's WBS numbers", () -> entries(wbs).size() == 2);
        assertEquals(List.of("ARTEMIS-OPS-01", "ARTEMIS-OPS-02"), entries(wbs));
        // "02" narrows the list to ARTEMIS-OPS-02 alone.
        pick(wbs, "02", "ARTEMIS-OPS-02");
        Screens.returnResult(drawer, wbs);

        assertEquals("ARTEMIS", text(roster, R.id.tvProject));
        assertEquals("ARTEMIS-OPS-02", text(roster, R.id.wbsNumber));
        roster.findViewById(R.id.btnSave).performClick();
        acknowledge("Successfully Updated");
    }

    @Test
    public void longerSearchFiltersTheListAndAFreeTextWbsNumberIsRefusedOnSave() {
        View roster = openRoster("9822000005");
        B2CNavigationDrawerActivity drawer = (B2CNavigationDrawerActivity) roster.getContext();
        roster.findViewById(R.id.wbsNumber).performClick();
        WbsNumberListActivity wbs = Backend.next(WbsNumberListActivity.class);
        search(wbs, "dev-0");
        assertEquals(List.of("APOLLO-DEV-01", "APOLLO-DEV-02"), entries(wbs));
        ((EditText) wbs.findViewById(R.id.etProjectList)).setText("APOLLO-DEV-09");
        shadowOf(wbs).clickMenuItem(R.id.mun_done);
        Screens.returnResult(drawer, wbs);

        roster.findViewById(R.id.btnSave).performClick();
        // The refusal names the roster's current project, read back from the screen rather than
        // fixed here.
        acknowledge("WBS No. is invalid for project " + text(roster, R.id.tvProject));
    }
}
