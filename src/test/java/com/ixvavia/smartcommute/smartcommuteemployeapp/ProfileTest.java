/*
 * Exercises the self-paid profile screen: showing the signed-up details, saving edits and
 * reloading them, refusing a malformed or already used email, and picking emergency contacts from
 * the phone book. The edit test waits for the save's dialog to close before refreshing, so the
 * reload shows the saved values. The contacts test installs the nested Contacts provider under the
 * contacts authority, so AngelActivity reads three fixed rows and lists two of them. The chosen
 * contact ends up in the session's safe-drop list as "name:number". The config qualifier fixes a
 * tall screen size for every test here.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.text;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.click;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.AngelActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.B2CProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.backend.BackendStandIn;

/** Jobs: viewing, refreshing and editing the self-paid profile, and choosing its emergency contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProfileTest {
    private static final BackendStandIn SERVER = Backend.SERVER;

    @Test
    public void profileIsShownRefreshedAndEdited() {
        // The name, email and mobile given at sign-up are what the profile fields must show back.
        B2CNavigationDrawerActivity drawer = SignIn.selfPaid("Ira Sen", "ira.sen@mail.example", "9833000023");
        B2CProfileFragment profile = open(drawer, R.id.nav_profile, B2CProfileFragment.class);
        assertEquals("Ira Sen", text(profile.requireView(), R.id.name));
        assertEquals("ira.sen@mail.example", text(profile.requireView(), R.id.email));
        assertEquals("9833000023", text(profile.requireView(), R.id.mobile));
        // The city is not among the sign-up details, so it comes from the profile the app loads.
        assertEquals("Pune", text(profile.requireView(), R.id.txt_city));

        ((EditText) profile.requireView().findViewById(R.id.name)).setText("Ira Sengupta");
        ((EditText) profile.requireView().findViewById(R.id.email)).setText("ira.sengupta@mail.example");
        click(profile, R.id.btnSave);
        // The latest dialog right after the click is taken as the save's dialog. Waiting for it to
        // close means the save has finished before the refresh asks for the profile again.
        Dialog saving = ShadowDialog.getLatestDialog();
        Backend.waitUntil("the save", () -> !saving.isShowing());

        shadowOf(drawer).clickMenuItem(R.id.refresh_profile);
        // After the refresh the new name shows in empName, not only in the edited name box. The
        // reload is asynchronous, hence the wait.
        Backend.waitUntil("the refreshed profile", () -> text(profile.requireView(), R.id.empName).equals("Ira Sengupta"));
        assertEquals("ira.sengupta@mail.example", text(profile.requireView(), R.id.email));
    }

    @Test
    public void invalidOrTakenEmailIsRefused() {
        B2CProfileFragment profile = open(SignIn.selfPaid("Ira Sen", "ira.sen@mail.example", "9833000023"),
                R.id.nav_profile, B2CProfileFragment.class);
        EditText email = profile.requireView().findViewById(R.id.email);
        // An address with no "@" is refused with a message dialog that is closed with its OK
        // button.
        email.setText("ira.sen.mail.example");
        click(profile, R.id.btnSave);
        Screens.acknowledge("Invalid email address");

        // This address is well formed but already registered for another mobile number, so a
        // different message appears. It is only waited for, not closed.
        email.setText("sneha.kulkarni@mail.example");
        click(profile, R.id.btnSave);
        Screens.message("Email is already registered with another mobile number");
    }

    @Test
    public void emergencyContactsAreChosenFromThePhonesTenDigitNumbers() {
        // Registering Contacts under ContactsContract.AUTHORITY sends the app's contact queries to
        // its three fixed rows.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Granting read and write contacts up front lets AngelActivity read the provider straight
        // away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        click(open(SignIn.selfPaid("Ira Sen", "ira.sen@mail.example", "9833000023"), R.id.nav_profile, B2CProfileFragment.class),
                R.id.btnAngleSelection);
        AngelActivity angels = Backend.next(AngelActivity.class);
        ListView list = angels.findViewById(R.id.lvcontact);
        // Two of the three rows are listed. The landline "020-2612" has fewer than ten digits,
        // while "+91 98765 00001" and "98765-00002" both reduce to ten digits.
        Backend.waitUntil("the contacts", () -> list.getAdapter().getCount() == 2);
        // populateItems lays out the list's rows, so getChildAt returns views to read and click.
        shadowOf(list).populateItems();
        // The number is shown with three leading spaces, and the assertion includes them.
        assertEquals("   9876500001", text(list.getChildAt(0), R.id.tv2contact));

        CheckBox asha = list.getChildAt(0).findViewById(R.id.chk1contact);
        // The box is marked pressed before the click, as a finger's touch would leave it.
        asha.setPressed(true);
        asha.performClick();
        angels.findViewById(R.id.btnAction).performClick();
        SignIn.messageDialog("Emergency contacts has been saved.");
        // Only Asha was ticked, and she is stored with her cleaned ten-digit number, not the "+91
        // 98765 00001" form.
        assertEquals(List.of("Asha:9876500001"), SessionManager.getInstance().getSafeDropList());
    }

    /** The phone's contacts provider: one number with the country code, a landline, one with dashes. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes its columns from the caller's projection. Each row's three values
            // therefore fill a three-column projection in order: id, name, number. Any other
            // column count makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, "Asha", "+91 98765 00001"});
            cursor.addRow(new Object[]{2, "Desk", "020-2612"});
            cursor.addRow(new Object[]{3, "Ravi", "98765-00002"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
