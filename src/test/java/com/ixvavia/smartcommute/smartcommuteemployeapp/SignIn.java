package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.GlobalLoginTabActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.OTPVerificationActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test support: signs in through the app's own splash → sign-up → OTP screens against the stand-in. */
public final class SignIn {
    private SignIn() {
    }

    /** Launches the app with the permissions granted and returns the sign-up screen it opens. */
    public static GlobalLoginTabActivity signUpScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        return Backend.next(GlobalLoginTabActivity.class);
    }

    /** Fills the corporate form (once the city list is in, as its progress dialog holds the screen till then) and presses Next. */
    public static void corporateForm(GlobalLoginTabActivity login, String companyCode, String mobile) {
        Spinner city = login.findViewById(R.id.spinnerCity);
        Backend.waitUntil("the city list", () -> city.getAdapter() != null && city.getAdapter().getCount() > 0);
        ((TabLayout) login.findViewById(R.id.tabs)).getTabAt(1).select();
        ((EditText) login.findViewById(R.id.etCompanyCode)).setText(companyCode);
        ((EditText) login.findViewById(R.id.mobile1)).setText(mobile);
        ((CheckBox) login.findViewById(R.id.checkToC1)).setChecked(true);
        login.findViewById(R.id.btnNext1).performClick();
    }

    /** Fills the self-paid form (once the city list is in) and presses Next. */
    public static void selfPaidForm(GlobalLoginTabActivity login, String name, String email, String mobile) {
        ((TabLayout) login.findViewById(R.id.tabs)).getTabAt(0).select();
        Spinner city = login.findViewById(R.id.spinnerCity);
        Backend.waitUntil("the city list", () -> city.getAdapter() != null && city.getAdapter().getCount() > 0);
        ((EditText) login.findViewById(R.id.name)).setText(name);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.mobile)).setText(mobile);
        ((Spinner) login.findViewById(R.id.spinnerGender)).setSelection(1);
        ((CheckBox) login.findViewById(R.id.checkToC)).setChecked(true);
        login.findViewById(R.id.btnNext).performClick();
    }

    /** Enters the code the stand-in sent this employee on the OTP screen and submits it. */
    public static void enterOtp(OTPVerificationActivity otp, String code) {
        ((EditText) otp.findViewById(R.id.otp_et_otp)).setText(code);
        otp.findViewById(R.id.otp_submit).performClick();
    }

    /** Waits for the OTP screen's code request, then enters the code the stand-in sent the employee. */
    public static B2CNavigationDrawerActivity verify() {
        OTPVerificationActivity otp = Backend.next(OTPVerificationActivity.class);
        enterOtp(otp, sentCode());
        return Backend.next(B2CNavigationDrawerActivity.class);
    }

    /** The code the stand-in sent (as by SMS), once the app has received its answer. */
    public static String sentCode() {
        Backend.waitUntil("the verification code", () -> !SessionManager.getInstance().getOTP().isEmpty());
        return Backend.SERVER.otpOf(SessionManager.getInstance().getEmployeeId());
    }

    /** A corporate employee signed in and on the main screen. */
    public static B2CNavigationDrawerActivity corporate(String companyCode, String mobile) {
        corporateForm(signUpScreen(), companyCode, mobile);
        return verify();
    }

    /** A new self-paid rider signed up and on the main screen. */
    public static B2CNavigationDrawerActivity selfPaid() {
        return selfPaid("Priya Nair", "priya.nair@mail.example", "9844000001");
    }

    /** The given self-paid rider signed up and on the main screen. */
    public static B2CNavigationDrawerActivity selfPaid(String name, String email, String mobile) {
        return selfPaid(signUpScreen(), name, email, mobile);
    }

    /** The given self-paid rider signed up on this sign-up screen (the app's or the drawer header's) and on the main screen. */
    public static B2CNavigationDrawerActivity selfPaid(GlobalLoginTabActivity login, String name, String email, String mobile) {
        selfPaidForm(login, name, email, mobile);
        enterOtp(Backend.next(OTPVerificationActivity.class), sentCode());
        return welcome();
    }

    /** Confirms the self-paid welcome dialog, which opens the main screen. */
    public static B2CNavigationDrawerActivity welcome() {
        messageDialog("Registration successful").findViewById(R.id.buttonYes).performClick();
        return Backend.next(B2CNavigationDrawerActivity.class);
    }

    /** The latest showing message dialog, once one shows (progress dialogs have no message view). */
    public static Dialog messageDialog() {
        return messageDialog("");
    }

    /** The latest showing message dialog whose message starts with the given text. */
    public static Dialog messageDialog(String start) {
        Dialog[] found = new Dialog[1];
        Backend.waitUntil("a message dialog " + start, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View message = dialog.findViewById(R.id.messageView);
                if (dialog.isShowing() && message != null && ((TextView) message).getText().toString().startsWith(start)) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static String dialogMessage() {
        return ((TextView) messageDialog().findViewById(R.id.messageView)).getText().toString();
    }
}
