package com.ixvavia.smartcommute.smartcommuteemployeapp;

import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.adapters.AllTripsAdapter;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.MyTripFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.SvcTripHistoryFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.TripsFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test support: the trips screens as the main screen shows them, and the dialogs they raise. */
final class Trips {
    private Trips() {
    }

    /** The battery state a phone keeps as a sticky broadcast, which check-in and check-out read. */
    static void battery() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /** The main screen of the test running, which settle() waits on. */
    private static B2CNavigationDrawerActivity main;

    /** A corporate employee signed in, on the main screen. */
    static B2CNavigationDrawerActivity corporate(String companyCode, String mobile) {
        return main = SignIn.corporate(companyCode, mobile);
    }

    /** A new self-paid rider (the stand-in holds no trips for) signed up, on the main screen. */
    static B2CNavigationDrawerActivity newRider() {
        return main = SignIn.selfPaid();
    }

    /** The self-paid rider the stand-in holds trips for, signed in through the app's own screens. */
    static B2CNavigationDrawerActivity rider() {
        return main = SignIn.selfPaid("Rahul Verma", "rahul.verma@mail.example", "9833000001");
    }

    /**
     * Ends a test quietly: back on the trips screen with both tabs answered, so that no answer of
     * this test reaches the views while the next one runs.
     */
    static void settle() {
        B2CNavigationDrawerActivity shown = main;
        main = null;
        if (shown == null) {
            return;
        }
        if (!(shown.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MyTripFragment)) {
            shown.startTracking("stop");
        }
        Backend.waitUntil("the trips screen settled", () -> {
            if (!(shown.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MyTripFragment)
                    || upcoming(shown) == null || upcoming(shown).getView() == null
                    || past(shown) == null || past(shown).getView() == null) {
                return false;
            }
            return !((SwipeRefreshLayout) upcoming(shown).getView().findViewById(R.id.swiperefreshAllTrips)).isRefreshing()
                    && !((SwipeRefreshLayout) past(shown).getView().findViewById(R.id.swiperefreshHistoryTrips)).isRefreshing();
        });
    }

    static MyTripFragment myTrips(FragmentActivity main) {
        return (MyTripFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static TripsFragment upcoming(FragmentActivity main) {
        return (TripsFragment) myTrips(main).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
    }

    static SvcTripHistoryFragment past(FragmentActivity main) {
        return (SvcTripHistoryFragment) myTrips(main).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
    }

    /** Waits until the current trips tab lists these trips, in this order, and returns its list. */
    static RecyclerView listed(FragmentActivity main, String... tripIds) {
        RecyclerView[] list = new RecyclerView[1];
        Backend.waitUntil(String.join(",", tripIds) + " listed", () -> {
            if (!(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MyTripFragment)
                    || upcoming(main) == null || upcoming(main).getView() == null) {
                return false;
            }
            list[0] = upcoming(main).getView().findViewById(R.id.recycler_view_all_trips);
            AllTripsAdapter adapter = (AllTripsAdapter) list[0].getAdapter();
            if (adapter == null || adapter.getItemCount() != tripIds.length) {
                return false;
            }
            for (int i = 0; i < tripIds.length; i++) {
                if (!adapter.getItem(i).tripId.equals(tripIds[i])) {
                    return false;
                }
            }
            return true;
        });
        return list[0];
    }

    /** Waits until the past trips tab has its server answer with this many trips, and returns its list. */
    static RecyclerView pastListed(FragmentActivity main, int count) {
        RecyclerView[] list = new RecyclerView[1];
        Backend.waitUntil(count + " past trips", () -> {
            if (!(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MyTripFragment)
                    || past(main) == null || past(main).getView() == null) {
                return false;
            }
            SwipeRefreshLayout refresh = past(main).getView().findViewById(R.id.swiperefreshHistoryTrips);
            list[0] = past(main).getView().findViewById(R.id.svc_history);
            return !refresh.isRefreshing() && list[0].getAdapter().getItemCount() == count;
        });
        return list[0];
    }

    /** The laid-out row of a list. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for a dialog to show and returns it. */
    static Dialog dialog(String what) {
        return dialog(what, "");
    }

    /** Waits for a dialog showing this text (in its message or anywhere in its views) and returns it. */
    static Dialog dialog(String what, String text) {
        Dialog[] shown = new Dialog[1];
        Backend.waitUntil(what, () -> {
            shown[0] = ShadowDialog.getLatestDialog();
            return shown[0] != null && shown[0].isShowing() && shown[0].getWindow() != null
                    && contains(shown[0].getWindow().getDecorView(), text);
        });
        return shown[0];
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the app's own message dialog (custom_b2c_dialog). */
    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.messageView)).getText().toString();
    }
}
