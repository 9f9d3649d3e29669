package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.acknowledge;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.choose;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stub.backend.BackendStandIn;

/** Job: make a self-commuting declaration: manager fetched, date and time picked, saved. */
@RunWith(RobolectricTestRunner.class)
public class SelfDeclarationTest {
    private static final BackendStandIn SERVER = Backend.SERVER;

    @Rule
    public final TestRule spinners = Screens.spinnersSelectAfterLayout();

    /** The declaration screen, once the manager has been filled in. */
    static View openDeclaration(B2CNavigationDrawerActivity drawer) {
        View form = Screens.open(drawer, R.id.nav_self_commuting_declaration).requireView();
        // The manager ID is what marks the screen's fetch as answered, so the manager mobile and
        // employee fields are asserted only after this wait.
        Backend.waitUntil("the manager", () -> text(form, R.id.textView_managerName).equals("GLX1001"));
        return form;
    }

    static void pickTomorrow(View form) {
        form.findViewById(R.id.btnSelectDate).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Tomorrow comes from the device clock, the same clock the date assertion in
        // declarationIsSaved formats, so the two agree.
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // DatePickerDialog months run 0 to 11 while LocalDate's run 1 to 12, hence the minus one;
        // a tomorrow on day 15 of month 3 becomes updateDate(year, 2, 15).
        dialog.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void pickTime(B2CNavigationDrawerActivity drawer, View form, int hour, int minute) {
        form.findViewById(R.id.btnSelectTime).performClick();
        // The time picker is a DialogFragment that appears only once the main looper runs the
        // pending fragment transaction, so the looper is idled before the fragment is looked up by
        // its timePicker tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) drawer.getSupportFragmentManager().findFragmentByTag("timePicker");
        TimePickerDialog dialog = (TimePickerDialog) picker.getDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again lets the positive button's callback reach the form before the caller reads
        // shiftTime or the latest toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void fill(B2CNavigationDrawerActivity drawer, View form) {
        ((EditText) form.findViewById(R.id.textView_workLocation)).setText("Globex Park, Hinjewadi");
        pickTomorrow(form);
        // 22:30 lies inside the night window the screen accepts, so this time is kept and later
        // tests can rely on it.
        pickTime(drawer, form, 22, 30);
        ((CheckBox) form.findViewById(R.id.checkBoxSelfDeclarations)).setChecked(true);
    }

    @Test
    public void declarationIsSaved() {
        B2CNavigationDrawerActivity drawer = SignIn.corporate("GLOBEX", "9822000001");
        View form = openDeclaration(drawer);
        assertEquals("9822000100", text(form, R.id.textView_managerMobileNo));
        assertTrue(text(form, R.id.textView_empId).endsWith(" (GLX2001)"));
        assertEquals("9822000001", text(form, R.id.textView_empMobileNo));
        fill(drawer, form);
        // The screen shows the date as dd/MM/yyyy, so tomorrow formatted that way must match
        // exactly; day 5 of month 1 reads 05/01 followed by the year.
        assertEquals(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), text(form, R.id.startDate));
        assertEquals("22:30", text(form, R.id.shiftTime));

        form.findViewById(R.id.btnSaveDeclaration).performClick();
        // acknowledge confirms the success message; the emptied work location and time then show
        // that the form resets after a save.
        acknowledge("Updated successfully");
        assertEquals("", text(form, R.id.textView_workLocation));
        assertEquals("", text(form, R.id.shiftTime));
    }

    @Test
    public void daytimeDepartureAndAMissingCompanionAreRefused() {
        B2CNavigationDrawerActivity drawer = SignIn.corporate("GLOBEX", "9822000001");
        View form = openDeclaration(drawer);
        fill(drawer, form);
        // 10:00 falls outside the window, so the screen refuses it with a toast and keeps the
        // earlier 22:30, as the next two assertions check.
        pickTime(drawer, form, 10, 0);
        assertEquals("Time should be between 20:00 to 00:00 or 00:00 to 06:00", ShadowToast.getTextOfLatestToast());
        assertEquals("22:30", text(form, R.id.shiftTime));

        choose(form.findViewById(R.id.spinnerTravellingAlone), "No");
        // Answering No to travelling alone reveals the companion section, and its still-empty name
        // is what blocks this save.
        assertEquals(View.VISIBLE, form.findViewById(R.id.linerlayout_companion).getVisibility());
        form.findViewById(R.id.btnSaveDeclaration).performClick();
        acknowledge("Please enter companion employee name.");

        // The screen checks the companion number's length only; the server wants digits.
        choose(form.findViewById(R.id.spinnerRalation), "Friend");
        ((EditText) form.findViewById(R.id.textView_emp_name)).setText("Rahul Joshi");
        ((EditText) form.findViewById(R.id.textView_emp_contact)).setText("98220-0012");
        form.findViewById(R.id.btnSaveDeclaration).performClick();
        acknowledge("Some error occured");
        assertEquals("Globex Park, Hinjewadi", text(form, R.id.textView_workLocation));
    }
}
