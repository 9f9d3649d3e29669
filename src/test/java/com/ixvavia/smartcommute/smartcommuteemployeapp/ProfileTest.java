package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.click;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.open;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.B2CProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendStandIn;

/** Job: viewing, refreshing and editing the self-paid profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProfileTest {
    private static final BackendStandIn SERVER = Backend.SERVER;

    @Test
    public void profileIsShownRefreshedAndEdited() {
        B2CNavigationDrawerActivity drawer = SignIn.selfPaid("Ira Sen", "ira.sen@mail.example", "9833000023");
        B2CProfileFragment profile = open(drawer, R.id.nav_profile, B2CProfileFragment.class);
        assertEquals("Ira Sen", text(profile.requireView(), R.id.name));
        assertEquals("ira.sen@mail.example", text(profile.requireView(), R.id.email));
        assertEquals("9833000023", text(profile.requireView(), R.id.mobile));
        assertEquals("Pune", text(profile.requireView(), R.id.txt_city));

        ((EditText) profile.requireView().findViewById(R.id.name)).setText("Ira Sengupta");
        ((EditText) profile.requireView().findViewById(R.id.email)).setText("ira.sengupta@mail.example");
        click(profile, R.id.btnSave);
        Dialog saving = ShadowDialog.getLatestDialog();
        Backend.waitUntil("the save", () -> !saving.isShowing());

        shadowOf(drawer).clickMenuItem(R.id.refresh_profile);
        Backend.waitUntil("the refreshed profile", () -> text(profile.requireView(), R.id.empName).equals("Ira Sengupta"));
        assertEquals("ira.sengupta@mail.example", text(profile.requireView(), R.id.email));
    }

    @Test
    public void invalidOrTakenEmailIsRefused() {
        B2CProfileFragment profile = open(SignIn.selfPaid("Ira Sen", "ira.sen@mail.example", "9833000023"),
                R.id.nav_profile, B2CProfileFragment.class);
        EditText email = profile.requireView().findViewById(R.id.email);
        email.setText("ira.sen.mail.example");
        click(profile, R.id.btnSave);
        SelfPaid.yes("Invalid email address");

        email.setText("sneha.kulkarni@mail.example");
        click(profile, R.id.btnSave);
        SelfPaid.message("Email is already registered with another mobile number");
    }
}
