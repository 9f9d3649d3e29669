/*
 * Tests the ad-hoc trip dialog opened from the self-roster screen: it carries the roster's project
 * and WBS number, or ones picked from their list screens, and a confirmed request shows up in the
 * roster's week. The dialog loads shifts as soon as it opens and reports none; openAdhoc dismisses
 * that message, and request then chooses date and trip type before the shift times arrive. The
 * roster screen and its week helpers come from SelfRosterTest.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.acknowledge;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.choose;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.text;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.view;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfRosterTest.DASHED;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfRosterTest.openRoster;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfRosterTest.selected;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfRosterTest.showDay;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.ProjectListActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.WbsNumberListActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.custom.AdhocDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import stub.backend.BackendStandIn;

/** Job: request an ad-hoc trip from the roster, with the project code and WBS number it asks for. */
@RunWith(RobolectricTestRunner.class)
public class AdhocTripTest {
    private static final BackendStandIn SERVER = Backend.SERVER;

    @Rule
    public final TestRule spinners = Screens.spinnersSelectAfterLayout();

    /** Opens the dialog, which asks for shifts before a trip type and date are chosen and is told there are none. */
    static Dialog openAdhoc(View roster) {
        roster.findViewById(R.id.btnAdhoc).performClick();
        // Idling lets the click's dialog show and its first shift request be answered before the
        // dialogs are scanned.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AdhocDialog && dialog.isShowing()) {
                // The no-shifts text, with its double space and placeholder time, must match
                // exactly.
                acknowledge("Shifts not available for  -- : --   trip.");
                return dialog;
            }
        }
        // Fails the test when no AdhocDialog is showing.
        throw new AssertionError("no adhoc dialog");
    }

    /** Chooses date, trip type and, once the shifts are in, the shift time; then confirms. */
    static void request(Dialog adhoc, String date, String tripType, String shift) {
        choose(adhoc.findViewById(R.id.spin_date), date);
        choose(adhoc.findViewById(R.id.spin_trip_type), tripType);
        Spinner time = adhoc.findViewById(R.id.spin_time);
        // The shift spinner fills only after date and trip type are set, so the test waits for at
        // least one entry.
        Backend.waitUntil("the shift times", () -> time.getCount() > 0);
        choose(time, shift);
        adhoc.findViewById(R.id.btnConfirm).performClick();
    }

    static String inDays(int days) {
        // Formatted with the roster's DASHED pattern, so the date matches both the dialog's date
        // entries and showDay.
        return LocalDate.now().plusDays(days).format(DASHED);
    }

    @Test
    public void adhocTripIsRequestedWithTheRostersProjectAndWbs() {
        View roster = openRoster("9822000004");
        Dialog adhoc = openAdhoc(roster);
        // Without choosing anything, the dialog shows the same project and WBS number as the
        // roster.
        assertEquals(text(roster, R.id.tvProject), text(adhoc, R.id.tvProjectCode));
        assertEquals(text(roster, R.id.wbsNumber), text(adhoc, R.id.tvWbsNumber));

        String tomorrow = inDays(1);
        request(adhoc, tomorrow, "pickup", "13:00");
        acknowledge("Adhoc trip added Successfully");

        // showDay brings the date's week into view and returns that day's index, which the cell
        // ids below are built from.
        int day = showDay(roster, tomorrow);
        // The id is built from that day index and 1; day 3 gives tv_star_3_1.
        View star = view(roster, "tv_star_" + day + "_1");
        // The star appears only after the roster reloads the week, so its visibility is waited
        // for.
        Backend.waitUntil("the adhoc trip in the week", () -> star.getVisibility() == View.VISIBLE);
        assertEquals("13:00", selected(roster, day, 1));
        assertEquals(View.VISIBLE, view(roster, "tv_p_" + day + "_1").getVisibility());
    }

    @Test
    public void projectAndWbsChosenInTheDialogGoWithTheRequest() {
        View roster = openRoster("9822000004");
        // The roster's context is the drawer activity, which receives the list screens' results.
        B2CNavigationDrawerActivity drawer = (B2CNavigationDrawerActivity) roster.getContext();
        Dialog adhoc = openAdhoc(roster);
        adhoc.findViewById(R.id.llProjectCode).performClick();
        ProjectListActivity projects = Backend.next(ProjectListActivity.class);
        ProjectWbsTest.pick(projects, "HE", "HERMES");
        // Choosing a project and returning its result opens the WBS list next, which Backend.next
        // then picks up.
        Screens.returnResult(drawer, projects);
        WbsNumberListActivity wbs = Backend.next(WbsNumberListActivity.class);
        ProjectWbsTest.pick(wbs, "SU", "HERMES-SUP-01");
        Screens.returnResult(drawer, wbs);

        assertEquals("HERMES", text(adhoc, R.id.tvProjectCode));
        assertEquals("HERMES-SUP-01", text(adhoc, R.id.tvWbsNumber));
        // The request is a drop two days ahead, using the project and WBS chosen above.
        request(adhoc, inDays(2), "drop", "22:00");
        acknowledge("Adhoc trip added Successfully");
    }
}
