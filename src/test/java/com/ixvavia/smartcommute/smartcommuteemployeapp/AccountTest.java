/*
 * Runs account flows in Robolectric. An expired token at startup ends on the login screen with the
 * corporate key cleared. The drawer header's mode spinner adds a self-paid account and then
 * switches back to corporate. The drawer's contact, share and about entries reach the dialer, a
 * share chooser and the right web page. Each test signs in first through SignIn, and calls
 * Backend.next(X.class) where the flow should move to activity X, using the result as that
 * activity.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.GlobalLoginTabActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStandIn;

/** Jobs: the forced sign-out on HTTP 401, switching to or adding the other account type, and the drawer's contact, share and about screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final BackendStandIn SERVER = Backend.SERVER;

    /**
     * The mode spinner sits in the drawer's first header view, not in the activity layout, so it
     * is looked up through getHeaderView(0).
     */
    static Spinner modeSelection(B2CNavigationDrawerActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.spinnerModeSelection);
    }

    @Test
    public void expiredTokenSignsTheEmployeeOut() {
        SignIn.corporate("ACME", "9811000001");
        // The signed-in employee's token is expired on the server before the app restarts from the
        // splash screen, so startup meets an expired session.
        SERVER.expireToken("ACM1001");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Backend.next(GlobalLoginTabActivity.class);
        // The cleared activation key is the test's evidence of the sign-out.
        assertEquals("", SessionManager.getInstance().getActivationB2BKey());
    }

    @Test
    public void headerAddsThenSwitchesTheOtherAccountType() {
        B2CNavigationDrawerActivity corporate = SignIn.corporate("ACME", "9811000001");
        // Position 0 of the header spinner leads to the login screen to add the other account
        // type, and is_from_navigation marks that login was opened from the drawer.
        modeSelection(corporate).setSelection(0);
        GlobalLoginTabActivity login = Backend.next(GlobalLoginTabActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("is_from_navigation", false));

        B2CNavigationDrawerActivity selfPaid = SignIn.selfPaid(login, "Priya Nair", "priya.nair@mail.example", "9844000001");
        // After the self-paid sign-in the employee type is B2C, and About then loads its B2C page
        // instead of about.html.
        assertEquals(EmployeeType.B2C, EmployeeType.getEmployeeType());
        ((NavigationView) selfPaid.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_about, 0);
        assertEquals("file:///android_asset/html/aboutB2C.html", shadowOf((WebView) selfPaid.findViewById(R.id.wvAbout)).getLastLoadedUrl());

        // Position 1 goes back to the corporate account, which already exists, so the next screen
        // is the drawer again rather than login.
        modeSelection(selfPaid).setSelection(1);
        Backend.next(B2CNavigationDrawerActivity.class);
        assertEquals(EmployeeType.B2B, EmployeeType.getEmployeeType());
    }

    @Test
    public void contactUsDialsTheHelplineShareOffersTheMobileAndAboutShowsItsPage() {
        B2CNavigationDrawerActivity main = SignIn.corporate("ACME", "9811000001");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_contact_us, 0);
        main.findViewById(R.id.btnCall).performClick();
        // The dialer intent's tel: URI carries the helpline number from the signed-in profile.
        assertEquals("tel:1800-100-2000", shadowOf(main).getNextStartedActivity().getDataString());

        drawer.getMenu().performIdentifierAction(R.id.nav_share, 0);
        main.findViewById(R.id.btnShare).performClick();
        // Share starts a chooser, so the ACTION_SEND intent is read from its EXTRA_INTENT. Its
        // text is the mobile number used at sign-in.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("9811000001", send.getStringExtra(Intent.EXTRA_TEXT));

        drawer.getMenu().performIdentifierAction(R.id.nav_about, 0);
        // With no switch to B2C, About loads the default page, while the other test gets
        // aboutB2C.html after switching.
        assertEquals("file:///android_asset/html/about.html", shadowOf((WebView) main.findViewById(R.id.wvAbout)).getLastLoadedUrl());
    }
}
