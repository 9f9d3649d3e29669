package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Test support for the corporate screens: drawer items, views by name, spinners and the app's message dialogs. */
final class Screens {
    private Screens() {
    }

    /**
     * Robolectric's AbsSpinner.setSelection(int) calls the selection listener at once, before the
     * spinner has laid out the views of an adapter just set, where a device calls it after layout;
     * the roster's listener reads the selected row view. This makes Robolectric select as a device
     * does, for one test.
     */
    static TestRule spinnersSelectAfterLayout() {
        return new ExternalResource() {
            @Override
            protected void before() {
                System.setProperty("robolectric.useRealSpinnerSelection", "true");
            }

            @Override
            protected void after() {
                System.clearProperty("robolectric.useRealSpinnerSelection");
            }
        };
    }

    /** Chooses a drawer item as a tap would and returns the fragment shown in content_frame. */
    static androidx.fragment.app.Fragment open(B2CNavigationDrawerActivity drawer, int itemId) {
        NavigationView nav = drawer.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static boolean visible(B2CNavigationDrawerActivity drawer, int itemId) {
        return ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().findItem(itemId).isVisible();
    }

    /** The view with this id name (e.g. "spin_3_1") under root. */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        T view = (T) root.findViewById(id);
        assertNotNull(idName, view);
        return view;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Selects the entry whose text is given, as a user's choice would, and lets the listener run. */
    static void choose(AdapterView<?> spinner, String entry) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(entry)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry + " in " + spinner);
    }

    /** The texts of the app's message dialogs (custom_b2c_dialog) that are showing, oldest first. */
    static List<String> messages() {
        List<String> messages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.isShowing() ? dialog.findViewById(R.id.messageView) : null;
            if (message != null) {
                messages.add(message.getText().toString());
            }
        }
        return messages;
    }

    /** Waits for one of the app's message dialogs to read text (other screens may show theirs too) and returns it. */
    static Dialog message(String text) {
        Dialog[] found = new Dialog[1];
        try {
            Backend.waitUntil("the message " + text, () -> (found[0] = messageDialog(text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + messages(), e);
        }
        return found[0];
    }

    private static Dialog messageDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.isShowing() ? dialog.findViewById(R.id.messageView) : null;
            if (message != null && message.getText().toString().equals(text)) {
                return dialog;
            }
        }
        return null;
    }

    /** Waits for a message dialog with this text and closes it with its OK (Yes, or only) button. */
    static void acknowledge(String message) {
        message(message).findViewById(R.id.buttonYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result a started screen set back to the activity that started it for a result. */
    static void returnResult(Activity caller, Activity started) {
        Intent result = shadowOf(started).getResultIntent();
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), result);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
