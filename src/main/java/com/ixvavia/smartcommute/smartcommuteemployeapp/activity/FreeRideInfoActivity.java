/*
 * Builds the free-ride screen entirely in onCreate. It reads the stored offers through
 * Wallet.getAllOffers and puts either one message line or a list into frameFreeRide; both views
 * are created in code rather than in the layout. Up closes the screen.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.OffersVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.process.Wallet;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.TypefaceCache;

import java.util.ArrayList;

/**
 * Opened from the wallet's "get free ride" link. Lists the free-ride offers kept in the local
 * Offers table (filled from the payment-offers push), one row per offer: its display message and,
 * when there is one, its tool tip. Nothing is fetched here.
 */
public class FreeRideInfoActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_free_ride_info);
        setTitle(TypefaceCache.getActionBarSpannableText("Free Rides"));

        FrameLayout frameFreeRide = (FrameLayout) findViewById(R.id.frameFreeRide);
        // The offers are read once per creation, so the list does not change while the screen
        // stays open.
        ArrayList<OffersVO> offers = new Wallet().getAllOffers(this);
        // With no offers, only the message is added, and onCreate returns before any list is
        // built.
        if (offers.isEmpty()) {
            TextView emptyView = new TextView(this);
            emptyView.setText("No free ride offers available");
            frameFreeRide.addView(emptyView);
            return;
        }

        ArrayList<String> offerTexts = new ArrayList<>();
        for (OffersVO offer : offers) {
            // A row is the display message, with the tool tip on a second line only when the tool
            // tip is neither null nor empty. For example, message "Ride free" with tool tip "After
            // 5 rides" gives one row of two lines.
            String text = offer.DispMessage;
            if (!TextUtils.isEmpty(offer.ToolTip)) {
                text = text + "\n" + offer.ToolTip;
            }
            offerTexts.add(text);
        }
        ListView listView = new ListView(this);
        // simple_list_item_1 shows each string in a single TextView, so the newline added above
        // splits a row into two lines.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, offerTexts));
        frameFreeRide.addView(listView);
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
