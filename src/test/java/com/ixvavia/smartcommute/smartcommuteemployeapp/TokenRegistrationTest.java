package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendStandIn;

/** Job: the push token Firebase gives is stored (for activation). */
@RunWith(RobolectricTestRunner.class)
public class TokenRegistrationTest {
    private static final BackendStandIn SERVER = Backend.SERVER;

    /** Hands a new token to the app's messaging service as Firebase does; returns the service start it asks for. */
    private static Intent newToken(String token) {
        Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
        intent.putExtra("token", token);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().handleIntent(intent);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void tokenFromFirebaseIsStored() {
        SignIn.signUpScreen();
        Intent registration = newToken("fcm-token-4711");
        assertEquals("fcm-token-4711", SessionManager.getInstance().getGCMKey());
        assertEquals(MyRegistrationIntentService.class.getName(), registration.getComponent().getClassName());
    }
}
