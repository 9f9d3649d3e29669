package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendStandIn;

/** Job: the push token Firebase gives is stored (for activation); a token request that cannot reach Firebase fails as coded. */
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

    @Test
    public void tokenRequestThatCannotReachFirebaseTakesTheFailurePath() {
        SignIn.signUpScreen();
        Intent registration = newToken("fcm-token-4711");
        boolean[] completed = new boolean[1];
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                completed[0] = true;
            }
        }, new IntentFilter("registrationComplete"));

        Robolectric.buildService(MyRegistrationIntentService.class, registration).create().startCommand(0, 1);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Backend.waitUntil("the registration to end", () -> completed[0]);
        assertFalse(preferences.getBoolean("sentTokenToServer", true));
        assertEquals("fcm-token-4711", SessionManager.getInstance().getGCMKey());
    }
}
