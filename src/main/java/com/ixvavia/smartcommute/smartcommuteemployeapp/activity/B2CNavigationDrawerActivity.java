package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpIntent;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.PeriodicTaskReceiver;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Settings;
import com.ixvavia.smartcommute.smartcommuteemployeapp.databinding.ActivityB2cNavigationDrawerBinding;
import com.ixvavia.smartcommute.smartcommuteemployeapp.databinding.ContentB2CnavigationDrawerBinding;
import com.ixvavia.smartcommute.smartcommuteemployeapp.databinding.FragmentContactUsBinding;
import com.ixvavia.smartcommute.smartcommuteemployeapp.databinding.FragmentRecommandBinding;
import com.ixvavia.smartcommute.smartcommuteemployeapp.databinding.NavHeaderB2CnavigationDrawerBinding;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.ActiveTripFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.B2BAddressSelectionFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.B2CProfileFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.BookingFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.BuspassFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.ErrorFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.FragmentActiveTrip;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.HolidayFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.MapFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.MyBuddyFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.MyTripFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.SelfCommutingDeclarationFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.SelfRosterFragment2;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.SvcProfileFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.TripsFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.WalletFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.impl.ParentActivityCallBack;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.TypefaceCache;

/**
 * The app's main screen. The drawer lists the screens of the current account type, the corporate
 * (B2B) menu or the self-paid (B2C) menu, and each item shows its screen in content_frame. The
 * header spinner moves to the other account type, or opens the login screen to add it. The hosted
 * fragments call back into this activity to start and stop tracking, to open the free-ride info
 * and to swap the screen.
 */
public class B2CNavigationDrawerActivity extends AppBaseActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        TripsFragment.OnTackingRequested, MapFragment.OnTackingRequested,
        ActiveTripFragment.OnTackingRequested, ErrorFragment.OnTackingRequested,
        WalletFragment.OnFreeRideClickListner, BookingFragment.SendIsPickupOrDrop,
        ParentActivityCallBack {

    /**
     * Implemented by a hosted fragment that wants the window focus changes, such as
     * B2BAddressSelectionFragment, which measures its marker overlay then.
     */
    public interface IOnFocusListenable {
        void onWindowFocusChanged(boolean hasFocus);
    }

    private static final String KEY_SHOWN_ITEM = "shown_item_id";

    private ActivityB2cNavigationDrawerBinding mBinding;
    private ContentB2CnavigationDrawerBinding mContentBinding;
    private EmployeeType mEmployeeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityB2cNavigationDrawerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The app bar and content layouts are included without ids, so the content binding is
        // taken from the parent of its content_frame.
        mContentBinding = ContentB2CnavigationDrawerBinding.bind(
                (View) mBinding.drawerLayout.findViewById(R.id.content_frame).getParent());
        setSupportActionBar(mContentBinding.toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mBinding.drawerLayout,
                mContentBinding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mBinding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // The menu follows the saved account type: corporate (B2B) or self-paid (B2C).
        mEmployeeType = EmployeeType.getEmployeeType();
        NavigationView navView = mBinding.navView;
        navView.getMenu().clear();
        if (mEmployeeType == EmployeeType.B2B) {
            navView.inflateMenu(R.menu.activity_b2b_navigation_drawer_drawer);
        } else {
            navView.inflateMenu(R.menu.activity_b2c_navigation_drawer_drawer);
        }
        hideDisabledItems(navView.getMenu());
        navView.setNavigationItemSelectedListener(this);

        initModeSelection();
        schedulePeriodicUpdate();

        // Trips is the first screen. A restored activity keeps the screen it had.
        if (savedInstanceState == null) {
            displayView(R.id.nav_trips);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        MenuItem checked = mBinding.navView.getCheckedItem();
        if (checked != null) {
            outState.putInt(KEY_SHOWN_ITEM, checked.getItemId());
        }
    }

    /**
     * A restored About, Contact us or Share screen comes back as a plain Fragment without its
     * layout, so its item is shown again here, once fragment views can be created.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (savedInstanceState != null && shown != null && shown.getClass() == Fragment.class) {
            displayView(savedInstanceState.getInt(KEY_SHOWN_ITEM, R.id.nav_trips));
        }
    }

    /**
     * Has the system send ACTION_PEROIDIC_UPDATE to PeriodicTaskReceiver every quarter of an hour,
     * so that PeriodicUpdate works off the queued push rows. Scheduling again replaces the alarm.
     */
    private void schedulePeriodicUpdate() {
        Intent intent = new EmpIntent(getBaseContext(), PeriodicTaskReceiver.class);
        intent.setAction(EmpIntent.ACTION_PEROIDIC_UPDATE);
        int flags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, flags);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
    }

    /**
     * EmpAppService and ServiceHelper notifications reopen this activity with SHOW_NOTIFICATION,
     * which brings back the trips screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("SHOW_NOTIFICATION", false)) {
            displayView(R.id.nav_trips);
        }
    }

    /**
     * Hides the items that the profile's feature flags switch off. The flags come with the B2B
     * profile, and an item the current menu does not have is skipped.
     */
    private void hideDisabledItems(Menu menu) {
        SessionManager sessionManager = SessionManager.getInstance();
        setItemVisible(menu, R.id.self_rostring, sessionManager.isSelfRosterEnabled());
        setItemVisible(menu, R.id.nav_bus_pass, sessionManager.isBusPassEnabled());
        setItemVisible(menu, R.id.nav_self_commuting_declaration, sessionManager.isSelfCommutingEnabled());
        setItemVisible(menu, R.id.nav_change_address, sessionManager.isChangeAddressAllowed());
    }

    private void setItemVisible(Menu menu, int itemId, boolean visible) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    /**
     * Fills the header spinner from R.array.selection_mode, in the order of the login screen's
     * tabs: position 0 is self-paid (B2C) and position 1 is corporate (B2B).
     */
    private void initModeSelection() {
        NavigationView navView = mBinding.navView;
        View header = navView.getHeaderCount() > 0 ? navView.getHeaderView(0)
                : navView.inflateHeaderView(R.layout.nav_header_b2_cnavigation_drawer);
        NavHeaderB2CnavigationDrawerBinding headerBinding = NavHeaderB2CnavigationDrawerBinding.bind(header);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.selection_mode, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        headerBinding.spinnerModeSelection.setAdapter(adapter);

        final int currentPosition = mEmployeeType == EmployeeType.B2B ? 1 : 0;
        headerBinding.spinnerModeSelection.setSelection(currentPosition, false);
        headerBinding.spinnerModeSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its first layout, which is the current type.
                if (position != currentPosition) {
                    switchEmployeeType(position == 1 ? EmployeeType.B2B : EmployeeType.B2C);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Saves the chosen type as the current one. A type that already has an activation key and is
     * active gets its drawer in a new, cleared task, as GlobalLoginTabActivity does for an active
     * type. Otherwise the login screen opens with is_from_navigation: it shows the form of the
     * saved type, and its Up saves the other type again and comes back here.
     */
    private void switchEmployeeType(EmployeeType type) {
        SessionManager sessionManager = SessionManager.getInstance();
        boolean isActive = type == EmployeeType.B2B ? sessionManager.isB2bUserActive()
                : sessionManager.isB2cUserActive();
        type.saveEmployeeType();

        if (!sessionManager.getActivationKey(type).equals("") && isActive) {
            Intent intent = new Intent(this, B2CNavigationDrawerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, GlobalLoginTabActivity.class);
            intent.putExtra("is_from_navigation", true);
            startActivity(intent);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        boolean shown = displayView(item.getItemId());
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
        return shown;
    }

    /**
     * Shows the screen of a drawer item. Returns false when the item opens another activity, or
     * is not known, so that the drawer does not mark it.
     */
    private boolean displayView(int itemId) {
        Fragment fragment;
        switch (itemId) {
            case R.id.nav_trips:
                fragment = new MyTripFragment();
                break;
            case R.id.nav_booking:
                // BookingFragment hands this callback to BookTodayFragment, which returns to
                // the trips after a booking.
                fragment = new BookingFragment(this);
                break;
            case R.id.nav_wallet:
                // No arguments: WalletFragment then takes this activity as its free-ride listener.
                fragment = new WalletFragment();
                break;
            case R.id.nav_profile:
                if (mEmployeeType == EmployeeType.B2B) {
                    fragment = new SvcProfileFragment();
                } else {
                    fragment = new B2CProfileFragment();
                }
                break;
            case R.id.nav_holiday:
                fragment = new HolidayFragment();
                break;
            case R.id.nav_bus_pass:
                fragment = new BuspassFragment();
                break;
            case R.id.nav_self_commuting_declaration:
                fragment = new SelfCommutingDeclarationFragment();
                break;
            case R.id.self_rostring:
                fragment = new SelfRosterFragment2();
                break;
            case R.id.nav_buddy:
                fragment = new MyBuddyFragment();
                break;
            case R.id.nav_change_address:
                // The new locality model has its own screen here. Otherwise the home route and
                // landmark screen opens with its dashboard buttons.
                if (SessionManager.getInstance().isNewLocalityEnabled()) {
                    fragment = new B2BAddressSelectionFragment();
                } else {
                    Intent intent = new Intent(this, HomeSelectionActivity.class);
                    intent.putExtra("fromDashboard", true);
                    startActivity(intent);
                    return false;
                }
                break;
            case R.id.nav_about:
                // The about page of the account type, from the app's assets.
                WebView about = showLayout(R.layout.fragment_about).findViewById(R.id.wvAbout);
                about.loadUrl(mEmployeeType == EmployeeType.B2B ? Settings.INSTANCE.ABOUT_PAGE_URL
                        : Settings.INSTANCE.ABOUT_PAGE_URL_B2C);
                markItem(itemId);
                return true;
            case R.id.nav_contact_us:
                showContactUs();
                markItem(itemId);
                return true;
            case R.id.nav_share:
                showShare();
                markItem(itemId);
                return true;
            default:
                return false;
        }
        replaceFragment(fragment);
        markItem(itemId);
        return true;
    }

    /**
     * Checks the drawer item and puts its title on the toolbar.
     */
    private void markItem(int itemId) {
        MenuItem item = mBinding.navView.getMenu().findItem(itemId);
        if (item != null) {
            mBinding.navView.setCheckedItem(itemId);
            getSupportActionBar().setTitle(TypefaceCache.getActionBarSpannableText(String.valueOf(item.getTitle())));
        }
    }

    /**
     * Like SvcTripHistoryFragment, allows the state loss, because some callers answer a network
     * response that may come after the state is saved.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * About, Contact us and Share have a layout but no fragment class. A plain Fragment inflates
     * the layout, and the transaction runs now so that its view can be wired at once.
     */
    private View showLayout(int layoutId) {
        Fragment fragment = new Fragment(layoutId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitNowAllowingStateLoss();
        return fragment.requireView();
    }

    private void showContactUs() {
        FragmentContactUsBinding contactUs = FragmentContactUsBinding.bind(showLayout(R.layout.fragment_contact_us));
        // The helpline is the profile's, the one the trips screen dials.
        final String helpline = SessionManager.getInstance().getEmpProfile().getHelplineNumber();
        contactUs.btnCall.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + helpline))));
        // The app keeps no support address, so the mail app opens with no recipient.
        contactUs.btnEmail.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))));
    }

    private void showShare() {
        final FragmentRecommandBinding share = FragmentRecommandBinding.bind(showLayout(R.layout.fragment_recommand));
        // A rider refers another by mobile number (the sign-up form's referral field), so the
        // signed-in user's own number is the code to share.
        share.tvRefCode.setText(SessionManager.getInstance().getEmpProfile().getMobile());
        share.btnShare.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, share.tvRefCode.getText().toString());
            startActivity(Intent.createChooser(intent, null));
        });
    }

    /**
     * Called by B2BAddressSelectionFragment once the new address is saved, after it has switched
     * the address change off in the session: the item goes and the trips come back.
     */
    public void hideAddressChangeScreen(boolean hide) {
        setItemVisible(mBinding.navView.getMenu(), R.id.nav_change_address, !hide);
        if (hide) {
            displayView(R.id.nav_trips);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment instanceof IOnFocusListenable) {
            ((IOnFocusListenable) fragment).onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * "start" comes from the trips list (track, or a trip detail that started) and shows the
     * active trip. "stop" comes from the active trip screens (cancel, check out) and shows the
     * trips again.
     */
    @Override
    public void startTracking(String status) {
        if (status.equals("start")) {
            replaceFragment(new FragmentActiveTrip());
        } else if (status.equals("stop")) {
            displayView(R.id.nav_trips);
        }
    }

    /**
     * TripsFragment asks for a fresh trips screen after a trip changed.
     */
    @Override
    public void restartView() {
        displayView(R.id.nav_trips);
    }

    @Override
    public void onFreeRideClick() {
        startActivity(new Intent(this, FreeRideInfoActivity.class));
    }

    /**
     * BookingFragment reports the trip direction after each flip. Nothing here depends on it.
     */
    @Override
    public void sendData(boolean isPickUp) {
    }

    /**
     * BookTodayFragment swaps in MyTripFragment after a booking.
     */
    @Override
    public void changeFragment(Fragment fragment) {
        replaceFragment(fragment);
        if (fragment instanceof MyTripFragment) {
            markItem(R.id.nav_trips);
        }
    }

    @Override
    public void onBackPressed() {
        if (mBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mBinding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
