package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertNotNull;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.GlobalLoginTabActivity;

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
}
