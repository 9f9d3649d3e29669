/*
 * Checks that the OTP screen fills its code field from an SMS Retriever broadcast. Each test signs
 * up a corporate user to reach OTPVerificationActivity, sends the SMS_RETRIEVED_ACTION broadcast
 * with a message text, and reads the otp_et_otp field back. A message holding the code from
 * SignIn.sentCode() must fill the field with exactly that code. A message with no code must leave
 * the field empty.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.OTPVerificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendStandIn;

/** Job: the SMS Retriever hands the verification SMS to the app, which fills the OTP field. */
@RunWith(RobolectricTestRunner.class)
public class OtpAutoFillTest {
    /**
     * Reading Backend.SERVER here makes the Backend class initialize as soon as this test class
     * does.
     */
    private static final BackendStandIn SERVER = Backend.SERVER;

    @Test
    public void retrievedSmsFillsTheCode() {
        OTPVerificationActivity otp = otpScreen();
        String code = SignIn.sentCode();
        // The code sits inside surrounding text, so the field must end up with the code alone, not
        // the whole SMS.
        retrieved("<#> Your SmartCommute verification code is: " + code + ". FA+9qCX9VSu");
        assertEquals(code, field(otp));
    }

    @Test
    public void smsWithoutCodeLeavesTheFieldEmpty() {
        OTPVerificationActivity otp = otpScreen();
        // A code is still requested, so the screen waits just as in the first test and only the
        // SMS differs.
        SignIn.sentCode();
        retrieved("<#> Your SmartCommute ride is confirmed. FA+9qCX9VSu");
        assertEquals("", field(otp));
    }

    private static OTPVerificationActivity otpScreen() {
        SignIn.corporateForm(SignIn.signUpScreen(), "ACME", "9811000001");
        return Backend.next(OTPVerificationActivity.class);
    }

    /** The broadcast Play services sends when it has retrieved an SMS carrying the app's hash. */
    private static void retrieved(String message) {
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Setting the package delivers the broadcast only to this app's receivers.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        intent.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // The receiver runs on the main looper, and idling it lets the field update before field()
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String field(OTPVerificationActivity otp) {
        return ((EditText) otp.findViewById(R.id.otp_et_otp)).getText().toString();
    }
}
