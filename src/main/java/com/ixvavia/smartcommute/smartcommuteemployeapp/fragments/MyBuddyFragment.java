/*
 * Hosts a two-page tab screen: a ViewPager whose adapter builds BuddyListFragment at page 0 and
 * SearchBuddyFragment at page 1, with a TabLayout linked to it. Tabs are first added by hand, then
 * rebuilt from the pager once layout has run and relabelled "Buddy List" and "Find Buddy". While
 * shown, it hides the host's refresh menu item.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public class MyBuddyFragment extends Fragment {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;

    public MyBuddyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_buddy, container, false);
        // Without this, onPrepareOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true);
        setUpTabLayout(view);
        return view;
    }

    private void setUpTabLayout(View view) {
        tabLayout = view.findViewById(R.id.buddy_tabs);
        viewPager = view.findViewById(R.id.buddy_viewpager);

        // Pages are kept in this fragment's child manager, so they follow this fragment's view.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        TabLayout.Tab submitted, canceled;
        submitted = tabLayout.newTab();
        canceled = tabLayout.newTab();

        tabLayout.addTab(submitted, 0);
        tabLayout.addTab(canceled, 1);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setAdapter(viewPagerAdapter);

        /***Categories**/
        submitted.setText("Active");
        canceled.setText("Scheduled");

        // Runs after the current layout pass. setupWithViewPager replaces the hand-made tabs with
        // one tab per adapter page, and getPageTitle is not overridden, so the labels must be set
        // again afterwards.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.getTabAt(0).setText("Buddy List");
                tabLayout.getTabAt(1).setText("Find Buddy");
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The refresh item belongs to the host's menu and may be absent, hence the null check.
        MenuItem refItem = menu.findItem(R.id.refresh_trips);
        if (refItem != null) {
            refItem.setVisible(false);
        }

    }

    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new BuddyListFragment();
            } else if (position == 1) {
                return new SearchBuddyFragment();
            }

            // Fallback for positions outside 0..1, which a count of 2 does not request.
            return new FragmentActiveTrip();
        }

        @Override
        public int getCount() {
            return 2;
        }

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }

}
