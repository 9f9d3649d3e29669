package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.acknowledge;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.choose;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.text;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.view;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.SelfRosterFragment2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stub.backend.BackendStandIn;

/** Job: self-roster a week, the week's shifts fetched, chosen per day and saved. */
@RunWith(RobolectricTestRunner.class)
public class SelfRosterTest {
    private static final BackendStandIn SERVER = Backend.SERVER;
    /**
     * The dates the screen keeps on its date views use day, month and year separated by dashes;
     * showDay and the lock check parse them with this format.
     */
    static final DateTimeFormatter DASHED = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    @Rule
    public final TestRule spinners = Screens.spinnersSelectAfterLayout();

    /** The roster screen of a self-rostering GLOBEX employee, once its week has loaded. */
    static View openRoster(String mobile) {
        SelfRosterFragment2 roster = (SelfRosterFragment2) Screens.open(
                SignIn.corporate("GLOBEX", mobile), R.id.self_rostring);
        View root = roster.requireView();
        Backend.waitUntil("the week", () -> text(root, R.id.tv_heading).startsWith("From"));
        return root;
    }

    static String date(View root, int day) {
        TextView date = view(root, "date_" + day);
        // The date is read from a tag keyed by the view's own id rather than from the displayed
        // text.
        return (String) date.getTag(date.getId());
    }

    /** Moves to the next week (with no unsaved change) and waits for it. */
    static void nextWeek(View root) {
        String monday = date(root, 1);
        root.findViewById(R.id.next).performClick();
        // Comparing row 1's date with the one read before the click detects the reload; an
        // unchanged row 1 means the next week has not arrived yet.
        Backend.waitUntil("the next week", () -> !date(root, 1).equals(monday));
    }

    /** Shows the week holding the date (dd-MM-yyyy) and returns the date's row, 1 to 7. */
    static int showDay(View root, String date) {
        // Only one step forward is taken, so a date more than a week past the last row is never
        // reached and ends in the AssertionError below.
        if (LocalDate.parse(date, DASHED).isAfter(LocalDate.parse(date(root, 7), DASHED))) {
            nextWeek(root);
        }
        for (int day = 1; day <= 7; day++) {
            if (date(root, day).equals(date)) {
                return day;
            }
        }
        throw new AssertionError(date + " is not shown");
    }

    /** The first day of the shown week from the given one on whose shifts can be chosen. */
    static int freeDay(View root, int from) {
        for (int day = from; day <= 7; day++) {
            Spinner pickup = view(root, "spin_" + day + "_1");
            // A pickup spinner counts as free only when it is enabled and offers more than one
            // entry, so a disabled row or a list with a single entry is skipped.
            if (pickup.isEnabled() && pickup.getCount() > 1) {
                return day;
            }
        }
        throw new AssertionError("no free day");
    }

    static String selected(View root, int day, int leg) {
        // String.valueOf turns an empty selection into the text null rather than throwing.
        return String.valueOf(((Spinner) view(root, "spin_" + day + "_" + leg)).getSelectedItem());
    }

    @Test
    public void weekIsSavedAndComesBackWithItsApprovalState() {
        View root = openRoster("9822000001");
        // Days up to today are locked, later ones open.
        for (int day = 1; day <= 7; day++) {
            boolean future = LocalDate.parse(date(root, day), DASHED).isAfter(LocalDate.now());
            // Each row's pickup spinner must be enabled exactly when its date is after today, so
            // today itself counts as locked; the row's date string serves as the assertion
            // message.
            assertEquals(date(root, day), future, ((Spinner) view(root, "spin_" + day + "_1")).isEnabled());
        }
        // The following week is used because its dates all come after the week holding today, so
        // freeDay can find an open row.
        nextWeek(root);
        int day = freeDay(root, 1);
        choose(view(root, "spin_" + day + "_1"), "07:00");
        choose(view(root, "spin_" + day + "_2"), "18:00");
        root.findViewById(R.id.btnSave).performClick();
        acknowledge("Successfully Updated");

        // The week is fetched again: 07:00 waits for the manager, 18:00 is approved at once.
        View pending = view(root, "tv_p_" + day + "_1");
        // The 07:00 pickup's pending marker becoming visible shows the refetched week has arrived,
        // so the selections are read only after it.
        Backend.waitUntil("the saved week", () -> pending.getVisibility() == View.VISIBLE);
        assertEquals("07:00", selected(root, day, 1));
        assertEquals("18:00", selected(root, day, 2));
        assertEquals(View.GONE, view(root, "tv_p_" + day + "_2").getVisibility());
    }

    @Test
    public void perDateErrorsAreShownAndNothingIsSaved() {
        View root = openRoster("9822000001");
        nextWeek(root);
        int first = freeDay(root, 1);
        int second = freeDay(root, first + 1);
        String saved = selected(root, first, 1);
        // The first day gets a shift different from its saved one, 09:00 unless that is already
        // saved and 13:00 if it is, so that there is an edit that must later be undone.
        choose(view(root, "spin_" + first + "_1"), saved.equals("09:00") ? "13:00" : "09:00");
        choose(view(root, "spin_" + second + "_1"), "19:00");
        // A 19:00 pickup with an 18:00 drop breaks the drop-after-pickup rule on the second day
        // only.
        choose(view(root, "spin_" + second + "_2"), "18:00");
        root.findViewById(R.id.btnSave).performClick();

        // Each error line starts with the failing row's date and ends with a newline.
        acknowledge(date(root, second) + ": The drop shift must be after the pickup shift\n");
        // The first day returning to its saved shift shows the week was fetched again and its
        // valid edit was not stored either.
        Backend.waitUntil("the week again", () -> selected(root, first, 1).equals(saved));
    }
}
