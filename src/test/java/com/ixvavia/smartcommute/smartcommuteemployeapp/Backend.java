package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.BackendStandIn;

/** Test support: the backend stand-in the app is pointed at, and waiting on the app's threads. */
public final class Backend {
    public static final BackendStandIn SERVER = BackendStandIn.start(0);

    static {
        System.setProperty("smartcommute.backend", SERVER.baseUrl());
    }

    private Backend() {
    }

    /** Runs the main looper until the condition holds (the app's network runs on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Activities the app started and no test has launched yet, oldest first, for the current app. */
    private static final List<Intent> PENDING = new ArrayList<>();
    private static Application pendingOf;

    /** Waits for the app to start an activity of the given class and launches it as the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        if (pendingOf != RuntimeEnvironment.getApplication()) {
            PENDING.clear();
            pendingOf = RuntimeEnvironment.getApplication();
        }
        Intent[] started = new Intent[1];
        BooleanSupplier launched = () -> {
            // Robolectric hands out the most recently started activity first.
            List<Intent> newest = new ArrayList<>();
            for (Intent intent; (intent = shadowOf(pendingOf).getNextStartedActivity()) != null; ) {
                newest.add(0, intent);
            }
            PENDING.addAll(newest);
            for (Intent intent : PENDING) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    started[0] = intent;
                    PENDING.remove(intent);
                    return true;
                }
            }
            return false;
        };
        try {
            waitUntil(type.getSimpleName(), launched);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; started instead: " + PENDING);
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }
}
