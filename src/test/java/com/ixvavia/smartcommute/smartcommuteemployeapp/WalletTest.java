/*
 * These Robolectric tests cover the wallet of a self-paid rider. openWallet taps the drawer's
 * Wallet item and waits until the balance is visible. A top-up starts PayInitActivity, and the
 * Checkout helpers read the URL and form it posted, through the page shadow registered in @Config.
 * When the page is loaded, the checkout server answers unpaid, so the credited path is reached
 * only by Checkout.finish with the form's surl. Balances are shown as "₹ N", and the tests read
 * the number by skipping the first two characters.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.co.activity.PayInitActivity;
import com.google.android.material.navigation.NavigationView;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.FreeRideInfoActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.NotificationsDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.NotificationsVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.process.Wallet;
import com.ixvavia.smartcommute.smartcommuteemployeapp.service.ServiceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import stub.backend.BackendStandIn;
import stub.backend.CheckoutStandIn;

/**
 * Jobs: open the wallet, top up through the payment page (the checkout stand-in answers unpaid;
 * the success address is reached here by test code only) and the free-ride screen. The wallet in
 * booking mode, opened from a booking's top-up prompt, is WeeklyBookingTest's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Checkout.Page.class)
public class WalletTest {
    private static final BackendStandIn SERVER = Backend.SERVER;
    /**
     * This is the checkout server whose base URL the payment page must post to.
     */
    private static final CheckoutStandIn CHECKOUT = Checkout.SERVER;

    /** The self-paid rider 50001 (₹ 250 and 2 free rides in the stand-in's wallet data), signed in. */
    static B2CNavigationDrawerActivity rahul() {
        // This signs in the self-paid rider the server holds wallet data for, through the app's
        // own screens.
        return SignIn.selfPaid("Rahul Verma", "rahul.verma@mail.example", "9833000001");
    }

    /** Taps the drawer's Wallet item and waits for the balance to be shown. */
    static View openWallet(B2CNavigationDrawerActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_wallet, 0);
        // The balance view is looked up again on each poll, because it exists and becomes visible
        // only after the wallet fragment has loaded its answer.
        Backend.waitUntil("the wallet balance", () -> main.findViewById(R.id.tvBalance) != null
                && main.findViewById(R.id.tvBalance).getVisibility() == View.VISIBLE);
        // Returning content_frame keeps the later lookups inside the wallet fragment.
        return main.findViewById(R.id.content_frame);
    }

    @Test
    public void walletShowsBalanceAndFreeRides() {
        View wallet = openWallet(rahul());
        assertEquals("\u20B9 250", text(wallet, R.id.tvBalance));
        assertEquals("+ 2 Free rides", text(wallet, R.id.tvFreeRides));
    }

    @Test
    public void topUpGoesToTheCheckoutPageWhichAnswersUnpaid() {
        B2CNavigationDrawerActivity main = rahul();
        View wallet = openWallet(main);
        // This chooses the preset amount of 100 before submitting, as the form's amount shows.
        wallet.findViewById(R.id.fb_ll_load_100).performClick();
        wallet.findViewById(R.id.btnAddMoney).performClick();

        PayInitActivity payment = Backend.next(PayInitActivity.class);
        assertEquals(CHECKOUT.baseUrl() + "/api/v1/co/pay/init", Checkout.postedUrl(payment));
        Map<String, String> form = Checkout.postedForm(payment);
        assertEquals("100", form.get("amount"));
        assertEquals("YOUR_MERCHANT_ID", form.get("merchantId"));
        // Only the checksum's length is checked: it must have 64 characters.
        assertEquals(64, form.get("checksum").length());

        // Loading the page gets the unpaid answer, so the app reports a failure and leaves the
        // balance unchanged.
        Checkout.load(payment);
        assertEquals("Payment failed", SignIn.dialogMessage());
        SignIn.messageDialog().dismiss();
        assertEquals("\u20B9 250", text(openWallet(main), R.id.tvBalance));
    }

    @Test
    public void emptyOrZeroAmountIsRefused() throws InterruptedException {
        View wallet = openWallet(rahul());
        EditText amount = wallet.findViewById(R.id.etMoneyNew);
        // Both the empty and the zero amount are submitted in turn, and neither may start the
        // payment page.
        for (String refused : new String[]{"", "0"}) {
            amount.setText(refused);
            wallet.findViewById(R.id.btnAddMoney).performClick();
        }
        // This runs the main looper about fifty times with 20 ms pauses, roughly one second, so
        // that any delayed start would have happened before the check.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void successAddressCreditsTheWalletThroughAddWalletBalance() {
        // A new rider's starting balance is not assumed, so it is read first.
        B2CNavigationDrawerActivity main = SignIn.selfPaid();
        View wallet = openWallet(main);
        // substring(2) drops the "₹ " prefix, so "₹ 250" becomes 250.
        long before = Long.parseLong(text(wallet, R.id.tvBalance).substring(2));
        wallet.findViewById(R.id.fb_ll_load_200).performClick();
        wallet.findViewById(R.id.btnAddMoney).performClick();

        PayInitActivity payment = Backend.next(PayInitActivity.class);
        // Finishing at the success address that the form posted stands for the gateway's success
        // redirect.
        Checkout.finish(payment, Checkout.postedForm(payment).get("surl"));
        assertEquals("Payment made successfully", SignIn.dialogMessage());
        assertTrue(payment.isFinishing());
        TextView balance = wallet.findViewById(R.id.tvBalance);
        // With a balance of 250 before, the wait is for "₹ 450".
        Backend.waitUntil("the new balance", () -> balance.getText().toString().equals("\u20B9 " + (before + 200)));
        // After a top-up the amount field is empty again.
        assertEquals("", ((EditText) wallet.findViewById(R.id.etMoneyNew)).getText().toString());
    }

    @Test
    public void freeRideScreenListsTheOffersTheSyncFetched() throws Exception {
        B2CNavigationDrawerActivity main = rahul();
        // This builds a notification row carrying the payment-offer code, as a push would, so that
        // the sync fetches the offers.
        NotificationsVO push = new NotificationsVO();
        push.CompanyCode = "SCB2C";
        push.Codes = String.valueOf(ServiceHelper.GET_PAYMENT_OFFER);
        push.RefID = "";
        push.Action = 1;
        push.Message = "New offers";
        // The id that Add returns is passed to updateDatabase, which acts on that stored row.
        new ServiceHelper().updateDatabase(new NotificationsDBO(main).Add(push, DBHelper.getInstance()));
        // The offers arrive asynchronously, so the test polls until two are stored.
        Backend.waitUntil("the offers", () -> new Wallet().getAllOffers(main).size() == 2);

        openWallet(main).findViewById(R.id.tvGetFreeRide).performClick();
        FreeRideInfoActivity info = Backend.next(FreeRideInfoActivity.class);
        // The offer list is the first child of frameFreeRide.
        ListView offers = (ListView) ((ViewGroup) info.findViewById(R.id.frameFreeRide)).getChildAt(0);
        // An offer's lines are joined with a newline into one list item.
        assertEquals("Buy 10 rides, get 2 rides free\nFree rides are valid for 30 days", offers.getAdapter().getItem(0));
        assertEquals(2, offers.getAdapter().getCount());
    }
}
