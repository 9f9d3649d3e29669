package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * Test support for the self-paid screens: the riders of stubs/backend/booking-data.json signed in
 * through the app, drawer items and shift pickers.
 */
final class SelfPaid {
    private SelfPaid() {
    }

    /** Home and office set, a large balance and a 10% discount. */
    static B2CNavigationDrawerActivity sneha() {
        return SignIn.selfPaid("Sneha Kulkarni", "sneha.kulkarni@mail.example", "9833000011");
    }

    /** Home and office set, nothing in the wallet. */
    static B2CNavigationDrawerActivity amit() {
        return SignIn.selfPaid("Amit Joshi", "amit.joshi@mail.example", "9833000012");
    }

    /** Home and office set; the address and profile tests change them. */
    static B2CNavigationDrawerActivity rohan() {
        return SignIn.selfPaid("Rohan Mehta", "rohan.mehta@mail.example", "9833000013");
    }

    /** Chooses a drawer item and waits for the screen it puts in content_frame. */
    static <T extends Fragment> T open(B2CNavigationDrawerActivity drawer, int item, Class<T> type) {
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        Backend.waitUntil(type.getSimpleName(), () -> type.isInstance(drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
        return type.cast(drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }

    /** Waits for the child screen BookingFragment shows under its card. */
    static <T extends Fragment> T child(Fragment booking, Class<T> type) {
        Backend.waitUntil(type.getSimpleName(), () -> type.isInstance(booking.getChildFragmentManager().findFragmentById(R.id.navigateFragment))
                && booking.getChildFragmentManager().findFragmentById(R.id.navigateFragment).getView() != null);
        return type.cast(booking.getChildFragmentManager().findFragmentById(R.id.navigateFragment));
    }

    static void click(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
    }

    /** Whether a shown TextView under root reads exactly text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens a shift list and picks the entry with that text. A list opened before the shifts came
     * in holds only the "not started" message; it is closed and opened again.
     */
    static void pick(View opener, String item) {
        Backend.waitUntil("the list with " + item, () -> {
            AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
            if (list != null && list.isShowing()) {
                if (list.getListView() != null && list.getListView().getAdapter() != null
                        && List.of(shadowOf(list).getItems()).toString().contains(item)) {
                    return true;
                }
                list.dismiss();
            }
            opener.performClick();
            return false;
        });
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(item)) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
                return;
            }
        }
    }
}
