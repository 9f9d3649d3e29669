/*
 * Walks a corporate user through the drawer. It checks which menu items the profile's flags show,
 * opens the profile, then opens My Buddy and switches between its two tabs. The page helper tells
 * which child fragment is the pager's current page, because neighbouring pages are attached under
 * the same pager too. Tab state is polled with Backend.waitUntil because the tabs may not be in
 * place when the buddy fragment first opens.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.BuddyListFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.MyBuddyFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.SearchBuddyFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.SvcProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStandIn;

/** Job: see the corporate profile, and My Buddy with its two tabs. */
@RunWith(RobolectricTestRunner.class)
public class ProfileBuddyTest {
    /**
     * Reading this static field makes Backend initialize together with this test class.
     */
    private static final BackendStandIn SERVER = Backend.SERVER;

    /**
     * Scans the host's child fragments for one whose view hangs directly in pager and whose menu
     * is visible. A fragment pager adapter sets menu visibility true only for the current page,
     * which separates it from attached neighbours. Returns null when no child matches, so an
     * instanceof check on the result then fails.
     */
    static Fragment page(Fragment host, ViewPager pager) {
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment.getView() != null && fragment.getView().getParent() == pager && fragment.isMenuVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void profileAndMyBuddyWithItsTwoTabs() {
        B2CNavigationDrawerActivity drawer = SignIn.corporate("GLOBEX", "9822000001");
        // The corporate menu follows the profile's feature flags.
        assertTrue(Screens.visible(drawer, R.id.self_rostring));
        assertTrue(Screens.visible(drawer, R.id.nav_self_commuting_declaration));
        assertFalse(Screens.visible(drawer, R.id.nav_bus_pass));
        assertFalse(Screens.visible(drawer, R.id.nav_change_address));

        Fragment profile = Screens.open(drawer, R.id.nav_profile);
        assertTrue(profile instanceof SvcProfileFragment);
        assertTrue(profile.requireView().isShown());
        assertEquals("Profile", drawer.getSupportActionBar().getTitle().toString());

        MyBuddyFragment buddy = (MyBuddyFragment) Screens.open(drawer, R.id.nav_buddy);
        TabLayout tabs = buddy.requireView().findViewById(R.id.buddy_tabs);
        ViewPager pager = buddy.requireView().findViewById(R.id.buddy_viewpager);
        // Waits until both tabs exist and the second reads "Find Buddy". The first tab's title can
        // then be asserted directly.
        Backend.waitUntil("the tabs", () -> tabs.getTabCount() == 2 && "Find Buddy".contentEquals(tabs.getTabAt(1).getText()));
        assertEquals("Buddy List", tabs.getTabAt(0).getText().toString());
        assertTrue(page(buddy, pager) instanceof BuddyListFragment);

        // Selecting the tab moves the pager through the main looper, so the looper is idled before
        // the pager's item and page are read.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page(buddy, pager) instanceof SearchBuddyFragment);
    }
}
