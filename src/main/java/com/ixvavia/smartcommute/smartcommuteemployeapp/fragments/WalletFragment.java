/*
 * Shows the employee's wallet balance and free rides, and lets them top up through a payment
 * gateway. onCreateView reads the "mode" argument and loads the employee record; onActivityCreated
 * binds views, creates a transaction id and fetches the balance. Preset tiles fill the amount
 * field, and the add button runs a reachability check before startTransaction builds a checksummed
 * MerchantPaymentRequest. A gateway success calls addWalletBalance; a successful credit then
 * clears isFirstTime, refetches the balance and draws a new transaction id. In "booking" mode that
 * refetch closes the host activity with a result, using shared state in transactionId, amount,
 * paymentMode and isFirstTime.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.co.config.COConfig;
import com.co.listener.HandlePaymentResponse;
import com.co.request.MerchantPaymentRequest;
import com.co.utils.CheckSumUtil;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.FreeRideInfoActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.ReachabilityTest;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmployeeDetailsDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AddressDetailVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.OffersVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class WalletFragment extends Fragment implements View.OnClickListener {

    private final String TAG = WalletFragment.class.getSimpleName();
    private View mRootView;
    private LinearLayout fb_ll_load_100, fb_ll_load_200, fb_ll_load_500, fb_ll_load_1000;
    private TextView tvSelectedWallet, tvGetFreeRide;
    private EditText etMoney;
    private Button btnAddMoney;
    private TextView tvBalance, tvFreeRides, tvDisplayMsg, tvBuyTrip, tvRatePerKm, tvDistance, tvFreeOfferRides, tvFreeOfferValid;
    /**
     * Set only when the mode is not "booking"; the host activity must then implement
     * OnFreeRideClickListner, or the cast throws ClassCastException.
     */
    private OnFreeRideClickListner mClickCallBack;
    private AddressDetailVO employee;
    /**
     * An 8-digit number as text, used as the merchant transaction id and as the transactionId sent
     * when crediting the wallet. It is replaced after each successful credit.
     */
    private String transactionId;
    private CustomProgresBar mProgressBar;
    /**
     * Captured from the amount field when the add button passes its length check, and used as the
     * payment request amount.
     */
    private String amount;
    private ArrayList<OffersVO> dboArrayList = null;
    private List<String> offersList = null;
    private OffersVO offerSelected;
    /**
     * Empty unless the fragment arguments carry "mode". Only the value "booking" changes
     * behaviour.
     */
    String paymentMode = "";
    /**
     * Becomes false only after the backend confirms a credit. That keeps the initial balance fetch
     * in booking mode from closing the screen.
     */
    boolean isFirstTime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opting into the options menu makes onPrepareOptionsMenu run, where host menu items are
        // hidden.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_wallet, container, false);

        setHasOptionsMenu(true);

        FrameLayout frameOfferDropDown = (FrameLayout) mRootView.findViewById(R.id.frameOfferDropDown);
        frameOfferDropDown.setOnClickListener(this);
        Bundle b = getArguments();
        if (b != null) {
            paymentMode = b.getString("mode");
        }
        // Outside booking mode the host activity is used as the free-ride callback.
        if (!paymentMode.equals("booking")) {
            mClickCallBack = (OnFreeRideClickListner) getActivity();
        }
        // Loaded once per view. startTransaction reads its email, mobile and name, so it must be
        // non-null before a payment starts.
        employee = getEmployee();
        return mRootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the refresh and trash items the host menu may contribute while the wallet is
        // shown. Each is checked for null because the host menu may not contain it.
        MenuItem settings = menu.findItem(R.id.refresh_trips);
        if (settings != null) {
            settings.setVisible(false);
        }
        settings = menu.findItem(R.id.trash_history);
        if (settings != null) {
            settings.setVisible(false);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are bound here from mRootView, which onCreateView has already inflated.
        tvBalance = (TextView) mRootView.findViewById(R.id.tvBalance);
        tvFreeRides = (TextView) mRootView.findViewById(R.id.tvFreeRides);
        tvDisplayMsg = (TextView) mRootView.findViewById(R.id.tvDisplayMsg);
        tvBuyTrip = (TextView) mRootView.findViewById(R.id.tvBuyTrip);
        tvFreeOfferRides = (TextView) mRootView.findViewById(R.id.tvFreeOfferRides);
        tvFreeOfferValid = (TextView) mRootView.findViewById(R.id.tvFreeOfferValid);
        tvRatePerKm = (TextView) mRootView.findViewById(R.id.tvRatePerKm);
        tvDistance = (TextView) mRootView.findViewById(R.id.tvDistance);
        tvSelectedWallet = (TextView) mRootView.findViewById(R.id.tvSelectedWallet);
        tvGetFreeRide = (TextView) mRootView.findViewById(R.id.tvGetFreeRide);
        tvGetFreeRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FreeRideInfoActivity.class);
                startActivity(intent);

            }
        });

        fb_ll_load_100 = (LinearLayout) mRootView.findViewById(R.id.fb_ll_load_100);
        fb_ll_load_200 = (LinearLayout) mRootView.findViewById(R.id.fb_ll_load_200);
        fb_ll_load_500 = (LinearLayout) mRootView.findViewById(R.id.fb_ll_load_500);
        fb_ll_load_1000 = (LinearLayout) mRootView.findViewById(R.id.fb_ll_load_1000);

        fb_ll_load_100.setOnClickListener(this);
        fb_ll_load_200.setOnClickListener(this);
        fb_ll_load_500.setOnClickListener(this);
        fb_ll_load_1000.setOnClickListener(this);

        etMoney = (EditText) mRootView.findViewById(R.id.etMoneyNew);
        btnAddMoney = (Button) mRootView.findViewById(R.id.btnAddMoney);
        // Must exist before fetchWalletData runs, since that method shows and dismisses it.
        mProgressBar = new CustomProgresBar(getActivity());
        // Reset on each activity creation so a recreated view does not finish a booking flow on
        // its first fetch.
        isFirstTime = true;

        btnAddMoney.setOnClickListener(this);
        // A transaction id has to exist before any payment can start, so it is drawn ahead of the
        // first balance fetch.
        randomNumber();
        fetchWalletData();
    }

    public interface OnFreeRideClickListner {
        void onFreeRideClick();
    }


    @Override
    public void onClick(View view) {

        // Each preset tile writes its amount into the field and moves the cursor to the end of the
        // text.
        switch (view.getId()) {
            case R.id.fb_ll_load_100:
                etMoney.setText("100");
                etMoney.setSelection(etMoney.getText().length());
                break;
            case R.id.fb_ll_load_200:
                etMoney.setText("200");
                etMoney.setSelection(etMoney.getText().length());
                break;
            case R.id.fb_ll_load_500:
                etMoney.setText("500");
                etMoney.setSelection(etMoney.getText().length());
                break;
            case R.id.fb_ll_load_1000:
                etMoney.setText("1000");
                etMoney.setSelection(etMoney.getText().length());
                break;
            case R.id.btnAddMoney:
                // Requires at least two characters, so "5" is ignored and "10" passes. The text is
                // not parsed as a number here.
                if (etMoney.getText().toString().length() > 1) {
                    amount = etMoney.getText().toString();
                    // The payment starts only after the asynchronous reachability test passes. On
                    // failure a network error is shown, and any exception from showing it is
                    // swallowed.
                    new ReachabilityTest(getActivity(), new ReachabilityTest.Callback() {
                        @Override
                        public void onReachabilityTestPassed() {
                            startTransaction();
                        }

                        @Override
                        public void onReachabilityTestFailed(String failureMessage) {
                            try {
                                Utils.showNetworkError(getActivity(), failureMessage);
                            } catch (Exception e) {

                            }
                        }
                    }).execute();
                }
                break;

        }

    }

    private void startTransaction() {

        // Success and failure URLs both come from WebUrlUtils with argument 1 and are used in both
        // the stored config and the request.
        String serverContextPath = WebUrlUtils.INSTANCE.getSuccessUrl(1);
        String furl = WebUrlUtils.INSTANCE.getFailUrl(1);

        // Gateway settings are written to the checkout_config.properties preferences. commit() is
        // synchronous, so they are stored before beginPayment runs.
        SharedPreferences.Editor editor = getConfigPref().edit();
        editor.putString("merchant.key", "YOUR_MERCHANT_KEY");
        editor.putString("merchant.id", "YOUR_MERCHANT_ID");
        editor.putString("merchant.furl", furl);
        editor.putString("merchant.surl", serverContextPath);
        editor.putString("build", "RELEASE");

        editor.putString("env", "PRODUCTION");

        editor.commit();

        // The request combines the current transactionId, the captured amount in INR, both URLs
        // and the employee's contact details.
        MerchantPaymentRequest request = new MerchantPaymentRequest();
        request.setMerchantId("YOUR_MERCHANT_ID");

        request.setMerchantTxnId(transactionId);
        request.setAmount(amount);
        request.setCurrency("INR");
        request.setFurl(furl);
        request.setSurl(serverContextPath);

        request.setProductInfo("auth");

        request.setEmail(employee.email);

        request.setMobile(employee.mobile);

        request.setCustomerName(employee.name);

        request.setPg("");
        request.setChannel("ANDROID");

        // If checksum generation throws, the stack trace is printed and the request is still sent
        // with a null checksum.
        String checkSum = null;
        try {
            checkSum = CheckSumUtil.generateChecksum(request, "YOUR_MERCHANT_KEY");
            SmartLogger.d(TAG, checkSum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.setChecksum(checkSum);

        SmartLogger.i(TAG, "checksum" + checkSum + "\ntxnId" + "=" + transactionId);

        COConfig mc = COConfig.getInstance();

        // The payment result arrives through HandlePaymentResponse callbacks.
        mc.beginPayment(getActivity(), new HandlePaymentResponse() {
            @Override
            public void onPaymentSuccess(Activity activity) {
                SmartLogger.i(TAG, "Payment Success");
                AlertDialogManager.showAlertDialogWithOk(getContext(), "", "Payment made successfully");
                LinearLayout llOffers = (LinearLayout) mRootView.findViewById(R.id.llOffers);
                llOffers.setVisibility(View.GONE);
                addWalletBalance();

                activity.finish();
            }

            @Override
            public void onPaymentFailure() {
                SmartLogger.i(TAG, "Payment Fail");
                if (paymentMode.equals("booking")) {
                    Intent result = new Intent();
                    result.putExtra("result", "failed");
                    getActivity().setResult(Activity.RESULT_OK, result);

                } else {
                    AlertDialogManager.showAlertDialogWithOk(getContext(), "", "Payment failed");
                }
            }
        }, request);
    }

    public SharedPreferences getConfigPref() {
        return getActivity().getSharedPreferences("checkout_config.properties", Context.MODE_PRIVATE);
    }

    private void randomNumber() {
        Random rand10 = new Random();
        // nextInt as provided by Random is exclusive of the top value so you need to add 1
        int randomNum = rand10.nextInt(99999999 - 11111111 + 1) + 11111111;
        transactionId = String.valueOf(randomNum);
    }

    private void fetchWalletData() {
        // This inline spinner is hidden in both status branches below; the dialog-style
        // mProgressBar is handled separately.
        final ProgressBar progressBar = (ProgressBar) mRootView.findViewById(R.id.progressBarWallet);
        // Shown only if not already visible, so a refetch after a credit does not stack dialogs.
        if (mProgressBar != null && !mProgressBar.isShowing()) {
            mProgressBar.show();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("empId", SessionManager.getInstance().getEmployeeId());

        // The request carries the employee id and targets the wallet-balance URL from WebUrlUtils;
        // the two listeners handle success and error.
        RestClient client = new RestClient(params, (new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    mProgressBar.dismiss();
                    JSONObject object = new JSONObject(response);
                    // The "status" field must be the string "success". For example, walletBalance
                    // "250" and freeRides "2" display as "₹ 250" and "+ 2 Free rides".
                    if (object.get("status").equals("success")) {
                        JSONObject res = object.getJSONObject("response");
                        String walletBalance = res.getString("walletBalance");
                        String freeRides = res.getString("freeRides");
                        tvBalance.setVisibility(View.VISIBLE);
                        tvFreeRides.setVisibility(View.VISIBLE);
                        tvBalance.setText("\u20B9 " + walletBalance);
                        tvFreeRides.setText("+ " + freeRides + " Free rides");
                        progressBar.setVisibility(View.GONE);
                        // In booking mode, a fetch that follows a confirmed credit finishes the
                        // host with "success". The same happens in every branch below, because the
                        // credit has already gone through.
                        if (paymentMode.toLowerCase().equals("booking")) {
                            if (!isFirstTime) {
                                Intent result = new Intent();
                                result.putExtra("result", "success");
                                getActivity().setResult(Activity.RESULT_OK, result);
                                getActivity().finish();
                            }
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        tvBalance.setText("Failed to get balance");
                        if (paymentMode.toLowerCase().equals("booking")) {
                            if (!isFirstTime) {
                                Intent result = new Intent();
                                result.putExtra("result", "success");
                                getActivity().setResult(Activity.RESULT_OK, result);
                                getActivity().finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    // A malformed response or missing field lands here; the dialog is dismissed
                    // but the inline spinner stays visible.
                    mProgressBar.dismiss();
                    e.printStackTrace();
                    if (paymentMode.toLowerCase().equals("booking")) {
                        if (!isFirstTime) {
                            Intent result = new Intent();
                            result.putExtra("result", "success");
                            getActivity().setResult(Activity.RESULT_OK, result);
                            getActivity().finish();
                        }
                    }
                }
            }
        }), (new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.dismiss();
                // A 401 is handed to the app's access-token check and returns early, so the
                // booking-mode finish is skipped.
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    SCApplication.accessTokenValidation(error.networkResponse.statusCode);
                    return;
                }
                if (paymentMode.toLowerCase().equals("booking")) {
                    if (!isFirstTime) {
                        Intent result = new Intent();
                        result.putExtra("result", "success");
                        getActivity().setResult(Activity.RESULT_OK, result);
                        getActivity().finish();
                    }
                }
            }
        }), WebUrlUtils.INSTANCE.getWalletBalance(1));
    }

    private void addWalletBalance() {
        // An analytics event is sent before the credit request, whatever its outcome.
        SCApplication.sendAnalyticsEvent("Wallet", "Amount Added");
        mProgressBar.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("empId", SessionManager.getInstance().getEmployeeId());
        // The amount is read again from the field rather than from the amount field, so it must
        // not be cleared before this call. Rides are sent as "0" with paymentType "3".
        params.put("amount", etMoney.getText().toString());
        params.put("paymentType", "3");
        params.put("transactionId", transactionId);
        params.put("earnedRides", "0");
        params.put("freeRides", "0");
        RestClient client = new RestClient(params, (new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Hiding is wrapped so that a failure here cannot block response handling.
                    mProgressBar.hide();
                } catch (Exception e) {

                }
                try {

                    JSONObject object = new JSONObject(response);
                    // On success the field is cleared and isFirstTime is set false before
                    // refetching, so the refetch can finish a booking flow. A new id is then drawn
                    // for the next payment. Any other status leaves all state unchanged.
                    if (object.get("status").equals("success")) {
                        etMoney.setText("");
                        isFirstTime = false;
                        fetchWalletData();
                        randomNumber();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), (new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    mProgressBar.hide();
                } catch (Exception e) {

                }
                // As with the balance fetch, a 401 goes to the access-token check; other errors
                // are ignored after hiding the progress dialog.
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    SCApplication.accessTokenValidation(error.networkResponse.statusCode);
                    return;
                }
            }
        }), WebUrlUtils.INSTANCE.addWalletBalance(1));
    }

    /**
     * Looks up employee details through EmployeeDetailsDao using two companyCode conditions: the
     * session's company code and the literal "SCB2C". The flag and index arguments are passed to
     * LookUpOrUpdateVO as they stand.
     */
    private AddressDetailVO getEmployee() {

        EmployeeDetailsDao employeeDao = new EmployeeDetailsDao(SCApplication.getContext());
        ArrayList<LookUpOrUpdateVO> params = new ArrayList<LookUpOrUpdateVO>();
        params.add(new LookUpOrUpdateVO(true, "companyCode", "=",
                SessionManager.getInstance().getCompanyCode(), false, 1));
        params.add(new LookUpOrUpdateVO(false, "companyCode", "=",
                "SCB2C", true, 2));

        return employeeDao.fetch(params, DBHelper.getInstance());
    }
}
