/*
 * Shows the trips screen: a tappable helpline line and two tab pages, TripsFragment and
 * SvcTripHistoryFragment, whose labels depend on the employee type. Selecting a tab switches page
 * and asks that page's cached fragment to reload. On each resume it may show an update dialog and
 * registers a receiver for trip-updated broadcasts. That receiver rebuilds the whole view through
 * detach and attach, and the receiver is removed again on pause and stop.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpIntent;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcRegistrationRequestModule;

public class MyTripFragment extends Fragment implements View.OnClickListener {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private BroadcastReceiver broadcastReceiver;
    private TextView lblHelpLine;
    public Boolean showHistory = false;
    /**
     * Set by the adapter's instantiateItem and used by refreshFragment; null until that page has
     * been created.
     */
    TripsFragment tripsFragment;

    SvcTripHistoryFragment svcTripHistoryFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_trip, container, false);

        setUpTabLayout(view);
        return view;
    }

    /**
     * Compares the server-reported version with the fixed local value 444. A value of "450" shows
     * the dialog; "444", a lower number, or an unparseable string shows nothing, because a failed
     * parse leaves 0, which is then treated as 444.
     */
    public void checkForUpdate() {
        int availableVersion = 0, versionCode = 444;

        try {
            availableVersion = Integer.parseInt(SessionManager.getInstance().getEmpAppVersion());
        } catch (Exception ex) {

        }

        String msg = SessionManager.getInstance().getUpdateMessage();

        Boolean mandatoryUpdate = false;
        try {
            // parseBoolean yields true only for "true" in any case, so a missing or odd value
            // makes the update optional.
            mandatoryUpdate = Boolean.parseBoolean(SessionManager.getInstance().getIsEmpAppUpdateMandatory());
        } catch (Exception ex) {

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Update alert");
        builder.setMessage(msg);
        // Back presses and outside taps can't dismiss it; when the update is mandatory only the
        // Update button closes it.
        builder.setCancelable(false);

        if (availableVersion == 0) {
            availableVersion = 444;
        }

        if (availableVersion == versionCode) {
            return;
        } else if (availableVersion < versionCode) {
            return;
        } else if (availableVersion > versionCode) {
            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Opens the app's store listing in whatever app handles the view intent.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "http://play.google.com/store/apps/details?id=com.ixvavia.smartcommute.smartcommuteemployeapp")));

                }
            });


            // The Cancel button is offered only for optional updates.
            if (mandatoryUpdate == false) {
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }

                });
            }
            builder.show();
        }

    }

    private void setUpTabLayout(View view) {

        // Precondition: a stored employee profile, since its helpline number is read directly.
        SvcRegistrationRequestModule e = SessionManager.getInstance().getEmpProfile();

        lblHelpLine = view.findViewById(R.id.lblHelpLine);

        if (TextUtils.isEmpty(e.getHelplineNumber())) {
            lblHelpLine.setText("");
            lblHelpLine.setVisibility(View.GONE);
        } else {
            // Renders the number blue, bold and underlined as a link-like label; the tag keeps the
            // raw number for onClick.
            String url = "Helpline: <font color='blue'><b><u>" + e.getHelplineNumber() + "</u></b> </font>";
            lblHelpLine.setText(Html.fromHtml(url), TextView.BufferType.SPANNABLE);
            lblHelpLine.setTag(e.getHelplineNumber());
            lblHelpLine.setOnClickListener(this);
            lblHelpLine.setVisibility(View.VISIBLE);
        }
        tabLayout = view.findViewById(R.id.trip_tabs);
        viewPager = view.findViewById(R.id.viewpager);
        // With only two pages, a limit of 2 keeps both pages' fragments alive while switching.
        viewPager.setOffscreenPageLimit(2);

        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        TabLayout.Tab submitted, canceled;
        submitted = tabLayout.newTab();
        canceled = tabLayout.newTab();

        tabLayout.addTab(submitted, 0);
        tabLayout.addTab(canceled, 1);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setAdapter(viewPagerAdapter);

        /***Categories**/
        EmployeeType mEmployeeType = EmployeeType.getEmployeeType();
        // Other employee types leave both tabs without labels.
        if (mEmployeeType == EmployeeType.B2C) {
            submitted.setText("UPCOMING");
            canceled.setText("PAST");
        } else if (mEmployeeType == EmployeeType.B2B) {
            submitted.setText("SCHEDULED");
            canceled.setText("HISTORY");
        }

        // Runs after layout. setupWithViewPager rebuilds the tabs from the adapter, which supplies
        // no titles, so the type-based labels are applied again here.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {

                tabLayout.setupWithViewPager(viewPager);
                EmployeeType mEmployeeType = EmployeeType.getEmployeeType();
                if (mEmployeeType == EmployeeType.B2C) {
                    tabLayout.getTabAt(0).setText("UPCOMING");
                    tabLayout.getTabAt(1).setText("PAST");
                } else if (mEmployeeType == EmployeeType.B2B) {
                    tabLayout.getTabAt(0).setText("SCHEDULED");
                    tabLayout.getTabAt(1).setText("HISTORY");
                }

                tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager.setCurrentItem(tab.getPosition());
                        // Reloads the selected page's data each time a tab is chosen, not only on
                        // first display.
                        viewPagerAdapter.refreshFragment(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
                // The rebuilt tabs are new views, so the font is applied again; the earlier call
                // styles the hand-made tabs.
                changeTabsFont();
            }
        });
        changeTabsFont();
    }


    @Override
    public void onClick(View v) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call itself.
        if (v.getId() == R.id.lblHelpLine) {
            String phoneNumber = (String) v.getTag();
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }

    /**
     * FragmentPagerAdapter keeps page fragments in the child manager, so instantiateItem may
     * return a restored instance instead of one from getItem; capturing it there gives
     * refreshFragment the fragment actually on screen.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new TripsFragment();
            } else if (position == 1) {
                return new SvcTripHistoryFragment();
            }
            return new FragmentActiveTrip();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
            // save the appropriate reference depending on position
            switch (position) {
                case 0:
                    tripsFragment = (TripsFragment) createdFragment;
                    break;
                case 1:
                    svcTripHistoryFragment = (SvcTripHistoryFragment) createdFragment;
                    break;

            }
            return createdFragment;
        }

        /**
         * Positions whose fragment has not been created yet are skipped.
         */
        public void refreshFragment(int position) {
            switch (position) {
                case 0:
                    if (tripsFragment != null) {
                        tripsFragment.refreshApi();
                    }
                    break;

                case 1:
                    if (svcTripHistoryFragment != null) {
                        svcTripHistoryFragment.refreshApi();
                    }
                    break;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }

    /**
     * Walks the TabLayout's first child, the strip holding the tab views, and sets the bold font
     * on every TextView inside each tab. It is skipped while the fragment has no activity, and the
     * font asset is loaded again on each call.
     */
    private void changeTabsFont() {
        if (getActivity() != null) {
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Bold.ttf");
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            int tabsCount = vg.getChildCount();
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTypeface(font);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so an optional update prompt returns each time the screen comes
        // back.
        checkForUpdate();
        IntentFilter intentFilter = new IntentFilter(EmpIntent.ACTION_TRIP_UPDATED);
        // A new receiver is made on each resume; its broadcasts rebuild the trip pages.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshMyTrips();
            }
        };

        // From API 33 a runtime receiver needs an export flag; RECEIVER_EXPORTED also accepts
        // broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        }else{
            getActivity().registerReceiver(broadcastReceiver, intentFilter);

        }


    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            // onStop repeats this after onPause, and a second unregister throws, which is why both
            // calls swallow exceptions.
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {

        }
    }


    @Override
    public void onStop() {
        super.onStop();
        try {
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {

        }
    }

    public void refreshMyTrips() {
        // The manager holding this fragment; commitNow applies each transaction at once, so attach
        // runs after detach has finished.
        FragmentManager fm = getFragmentManager();
        // Detach then attach recreates this fragment's view, rerunning onCreateView and rebuilding
        // the tabs and pages. They are two transactions: within one, the fragment library keeps the
        // view as it is.
        fm.beginTransaction().detach(this).commitNow();
        fm.beginTransaction().attach(this).commitNow();
    }
}
