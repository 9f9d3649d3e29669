/*
 * Robolectric tests of where the splash screen sends the app on start, depending on what earlier
 * steps saved: nothing, an active corporate sign-in, or a terminated employee. Each test launches
 * SplashScreenActivity and waits with Backend.next for the activity it expects. The last test
 * writes a version 3 database file before the start. It then checks that, once the app has opened
 * that file, the old row survives and a column the old table lacked can be queried.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.EmployeeTerminationActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.GlobalLoginTabActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.OTPVerificationActivity;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // Signing in first leaves a saved employee, so the following splash start skips sign-up.
        SignIn.corporate("ACME", "9811000001");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertNotNull(Backend.next(B2CNavigationDrawerActivity.class));
    }

    @Test
    public void terminatedEmployeeGetsTheTerminationScreen() {
        SignIn.corporateForm(SignIn.signUpScreen(), "ACME", "9811000002");
        SignIn.enterOtp(Backend.next(OTPVerificationActivity.class), SignIn.sentCode());
        // Employee 9811000002 is sent to the termination screen straight after OTP verification.
        Backend.next(EmployeeTerminationActivity.class);

        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // On the later start the splash still opens the main screen first, and the termination
        // screen follows it.
        Backend.next(B2CNavigationDrawerActivity.class);
        assertNotNull(Backend.next(EmployeeTerminationActivity.class));
    }

    @Test
    public void aVersion3DatabaseKeepsItsRowsThroughTheUpgrade() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("cabEmployeeApp.db");
        file.getParentFile().mkdirs();
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            old.execSQL("CREATE TABLE SvcBooking(id INTEGER PRIMARY KEY AUTOINCREMENT, tripId VARCHAR2(50), CompanyCode VARCHAR2(50))");
            old.execSQL("INSERT INTO SvcBooking(tripId, CompanyCode) VALUES('TRP-1', 'SCB2B')");
            // Marking the file as version 3 makes the app's open run its upgrade from that
            // version.
            old.setVersion(3);
        }
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Backend.next(GlobalLoginTabActivity.class);
        // what the next start reads
        try (SQLiteDatabase stored = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = stored.rawQuery("SELECT tripId, isCheckInEmpAppEnabled FROM SvcBooking", null)) {
            // Reaching this line means the select on isCheckInEmpAppEnabled, a column the version
            // 3 table lacked, was accepted.
            rows.moveToFirst();
            assertEquals("TRP-1", rows.getString(0));
            // After the app's open, the file carries version 20.
            assertEquals(20, stored.getVersion());
        }
    }
}
