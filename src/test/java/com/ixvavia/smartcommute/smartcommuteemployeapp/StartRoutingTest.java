package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertNotNull;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.EmployeeTerminationActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.GlobalLoginTabActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.OTPVerificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStandIn;

/** Job: the app start routes to sign-up, the main screen or the termination screen. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {
    private static final BackendStandIn SERVER = Backend.SERVER;

    @Test
    public void nothingSavedOpensSignUp() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertNotNull(Backend.next(GlobalLoginTabActivity.class));
    }

    @Test
    public void savedActiveEmployeeOpensTheMainScreen() {
        SignIn.corporate("ACME", "9811000001");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertNotNull(Backend.next(B2CNavigationDrawerActivity.class));
    }

    @Test
    public void terminatedEmployeeGetsTheTerminationScreen() {
        SignIn.corporateForm(SignIn.signUpScreen(), "ACME", "9811000002");
        SignIn.enterOtp(Backend.next(OTPVerificationActivity.class), SignIn.sentCode());
        Backend.next(EmployeeTerminationActivity.class);

        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Backend.next(B2CNavigationDrawerActivity.class);
        assertNotNull(Backend.next(EmployeeTerminationActivity.class));
    }
}
