package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.Spinner;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.GlobalLoginTabActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.OTPVerificationActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendStandIn;
import stub.backend.TripEndpoints;

/** Jobs: corporate and self-paid sign-up, and the OTP that activates the device. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private static final BackendStandIn SERVER = Backend.SERVER;

    @Test
    public void corporateSignUpAndOtpOpenTheMainScreen() {
        // ACME with 9811000001 signs in as employee ACM1001, as the asserted ID shows.
        B2CNavigationDrawerActivity main = SignIn.corporate("ACME", "9811000001");
        assertNotNull(main);
        assertEquals(EmployeeType.B2B, EmployeeType.getEmployeeType());
        assertEquals("ACM1001", SessionManager.getInstance().getEmployeeId());
        assertEquals(SERVER.otpOf("ACM1001"), SessionManager.getInstance().getActivationKey());
        assertEquals("ACME", SessionManager.getInstance().getEmpProfile().getCompanyCode());
    }

    @Test
    public void corporateSignUpRefusesUnknownCompanyAndShortMobile() {
        GlobalLoginTabActivity login = SignIn.signUpScreen();
        // the white tab labels stand on the primary colour
        TabLayout tabs = login.findViewById(R.id.tabs);
        assertEquals(login.getColor(R.color.colorPrimary), ((MaterialShapeDrawable) tabs.getBackground()).getFillColor().getDefaultColor());
        SignIn.corporateForm(login, "NOPE", "9811000001");
        assertEquals("Please enter valid company code.\nIf you don't know company code, Please contact your transport support team.",
                SignIn.dialogMessage());
        // Dismissing the company-code dialog matters because dialogMessage only matches showing
        // dialogs, so the next call finds the mobile-length message instead of this one.
        ShadowDialog.getLatestDialog().dismiss();
        // 98110 has five digits, fewer than the ten the form requires.
        SignIn.corporateForm(login, "ACME", "98110");
        assertEquals("Mobile number should not be less than 10 digit", SignIn.dialogMessage());
    }

    @Test
    public void unknownEmployeeGetsTheServersMessage() {
        // A known company code with an unlisted number passes the form's own checks, so the
        // refusal text comes from the server.
        SignIn.corporateForm(SignIn.signUpScreen(), "ACME", "9811999999");
        assertEquals("The details you have entered do not match with our database. Please contact your admin transport team",
                SignIn.dialogMessage());
    }

    @Test
    public void selfPaidSignUpAndOtpOpenTheMainScreen() {
        assertNotNull(SignIn.selfPaid());
        assertEquals(EmployeeType.B2C, EmployeeType.getEmployeeType());
        assertEquals(SERVER.otpOf(SessionManager.getInstance().getEmployeeId()),
                SessionManager.getInstance().getActivationKey());
    }

    @Test
    public void theCityShownAfterATabSwitchIsTheOneSent() {
        GlobalLoginTabActivity login = SignIn.signUpScreen();
        TabLayout tabs = login.findViewById(R.id.tabs);
        tabs.getTabAt(0).select();
        Spinner city = login.findViewById(R.id.spinnerCity);
        Backend.waitUntil("the city list", () -> city.getAdapter() != null && city.getAdapter().getCount() > 0);
        // Hyderabad is chosen on the self-paid tab before switching away; selfPaidForm switches
        // back, and both the spinner and the saved profile must still hold that choice.
        Screens.choose(city, "Hyderabad");
        tabs.getTabAt(1).select();
        SignIn.selfPaidForm(login, "Asha Rao", "asha.rao@mail.example", "9855000001");
        assertEquals("Hyderabad", String.valueOf(city.getSelectedItem()));
        // The profile stores the city as a number, and the test expects 3 for the Hyderabad
        // choice.
        assertEquals(3, SessionManager.getInstance().getEmpProfile().getCity());
    }

    @Test
    public void revokedSelfPaidRiderIsToldAndStaysOnTheForm() {
        // configure hands back the previous isActive value of SCB2C rider 50001, which the finally
        // block puts back.
        String active = TripEndpoints.configure(SERVER, "SCB2C", "50001", "isActive", "false");
        try {
            GlobalLoginTabActivity login = SignIn.signUpScreen();
            SignIn.selfPaidForm(login, "Rahul Verma", "rahul.verma@mail.example", "9833000001");
            assertEquals("Your access has been revoked. Kindly contact your transport support team.", SignIn.dialogMessage());
            // The sign-up screen not finishing shows it did not move on to the OTP step.
            assertFalse(login.isFinishing());
        } finally {
            TripEndpoints.configure(SERVER, "SCB2C", "50001", "isActive", active);
        }
    }

    @Test
    public void selfPaidSignUpNeedsAName() {
        GlobalLoginTabActivity login = SignIn.signUpScreen();
        SignIn.selfPaidForm(login, "", "priya.nair@mail.example", "9844000001");
        assertEquals("Name cannot be blank", SignIn.dialogMessage());
    }

    @Test
    public void wrongOtpIsRefused() {
        SignIn.corporateForm(SignIn.signUpScreen(), "ACME", "9811000001");
        OTPVerificationActivity otp = Backend.next(OTPVerificationActivity.class);
        String sent = SignIn.sentCode();
        // Any code other than the sent one must be refused; 2222 is used only when the sent code
        // is 1111, so the two can never coincide.
        SignIn.enterOtp(otp, sent.equals("1111") ? "2222" : "1111");
        assertEquals("Invalid verification code", SignIn.dialogMessage());
        // A refused code leaves the activation key empty.
        assertEquals("", SessionManager.getInstance().getActivationKey());
    }

    @Test
    public void aFailedCityDownloadIsShown() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // the start saved the self-paid root, which the city list comes from; this one answers no city list
        String root = WebUrlUtils.INSTANCE.getRootUrl(1);
        // The finally block saves the original root again, so later starts fetch the city list
        // from the usual place.
        WebUrlUtils.INSTANCE.saveRootUrl(root + "/gone", 1);
        try {
            Backend.next(GlobalLoginTabActivity.class);
            assertEquals("Error Occurred", SignIn.dialogMessage());
        } finally {
            WebUrlUtils.INSTANCE.saveRootUrl(root, 1);
        }
    }
}
