package com.ixvavia.smartcommute.smartcommuteemployeapp.activity.b2c;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.AppBaseActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.WalletFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.TypefaceCache;

/**
 * Wallet top-up opened from a booking (WeeklyBookingFragment, forResult). It only hosts
 * WalletFragment in "booking" mode; the fragment sets the result itself ("result" = "success" or
 * "failed" with RESULT_OK) and finishes this activity after a successful top-up. Leaving with Up
 * or Back gives the "failed" result after a failed payment, else RESULT_CANCELED, which the
 * booking screen ignores.
 */
public class WalletActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.wallet_activity);
        setTitle(TypefaceCache.getActionBarSpannableText("Wallet"));
        setResult(Activity.RESULT_CANCELED);

        // On re-creation the fragment manager restores the fragment by itself.
        if (savedInstanceState == null) {
            WalletFragment walletFragment = new WalletFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mode", "booking");
            walletFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameWallet, walletFragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
