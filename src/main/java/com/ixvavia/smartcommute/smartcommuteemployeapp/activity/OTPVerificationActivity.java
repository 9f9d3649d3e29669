/*
 * Verifies a one-time code typed or received by SMS and then activates the employee app on the
 * server. On creation it starts the Google Play services SMS Retriever and registers a receiver
 * for "com.sc.sms" broadcasts, whose "message" extra is copied into the code field.
 * getRegistrationKey posts the mobile number, employee id and device id, and stores the returned
 * registrationId as the expected code. Submit compares the typed text with that stored code,
 * checks reachability, then runs ActivateEmpApp in the background and routes to the next screen.
 * empId and mobileNumber must be set by initUI before any registration request; mOtp and
 * customProgresBar are shared by all the callbacks.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpIntent;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeePreference;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.PeriodicTaskReceiver;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.ReachabilityTest;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SmsListener;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SmsReceiver;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebAPIJSONResponse;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmployeeDetailsDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AddressDetailVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.TypefaceCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPVerificationActivity extends AppBaseActivity implements OnClickListener {
    /**
     * Request code that onRequestPermissionsResult must see before it binds the SMS listener.
     */
    private static final int PERMISSION_READ_STATE = 2457;
    IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Expected code. It starts empty, is refreshed from SessionManager on each submit or from a
     * registration response, and is then sent to the activation call and saved as the active user.
     */
    private String mOtp = "";
    /**
     * Set in onCreate before initUI, because the reachability tests, progress bars and device id
     * lookups all take it as their context.
     */
    private Activity mcontext;
    /**
     * Spinner shared by the registration request and ActivateEmpApp. onPause resets it to null,
     * and ActivateEmpApp.onPreExecute only creates a new one when it is null.
     */
    private CustomProgresBar customProgresBar = null;
    private String empId;
    private String mobileNumber;
    /**
     * Static, so it is shared by every instance of this activity. It starts at zero, so the first
     * tap always passes the interval check.
     */
    private static long LAST_CLICK_TIME ;
    /**
     * Window in milliseconds for rejecting repeat submits. With an accepted tap at t, a tap at
     * t+800 is rejected and one at t+1200 is accepted. The check uses <=, so a tap at exactly
     * t+1000 is also rejected.
     */
    private final int mDoubleClickInterval = 1000;
    String TAG = "OTPVerificationActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_otpverification);

        setTitle(TypefaceCache.getActionBarSpannableText("Verify"));


        // Assigned before initUI, whose reachability callbacks and registration request depend on
        // it.
        mcontext = this;


         // Custom action string. The receiver below only gets intents broadcast with exactly this
         // action.
         intentFilter = new IntentFilter("com.sc.sms");
       // Both listeners are empty, so a failure to start the retriever is silent and the user can
       // still type the code by hand.
       Task<Void> task =  SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Successfully started retriever, expect broadcast intent
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failed to start retriever
            }
        });


         // Looks up the code field on each broadcast and overwrites it with the raw "message"
         // extra, which can be null.
         broadcastReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("message");
                Log.d(TAG,"SMSRECEIVER>>message>>"+message);
                EditText et_otp_text = (EditText) findViewById(R.id.otp_et_otp);
                et_otp_text.setText(message);
            }
        };
        // From API 33 a runtime receiver for non-system broadcasts needs an explicit export flag.
        // RECEIVER_EXPORTED lets broadcasts from other apps reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        }else{
            registerReceiver(broadcastReceiver, intentFilter);
        }

        // Runs after the receiver is registered, so a code that arrives while initUI is requesting
        // one can already fill the field.
        initUI();
        SCApplication.sendAnalyticsScreen("Activation");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG,"Onresume>>");
        // Registers again whenever the screen returns, because onPause unregisters the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        }else{
            registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The spinner is dismissed before the screen leaves the foreground.
        if (customProgresBar != null && customProgresBar.isShowing())
            customProgresBar.dismiss();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        // Here that exception is ignored.
        try{
            unregisterReceiver(broadcastReceiver);
        }catch (Exception e){

        }

        // Cleared so that the next ActivateEmpApp run creates and shows a fresh spinner.
        customProgresBar = null;
    }

    private void initUI() {
        // When the session holds an activation key that is not the "" literal, verification is
        // skipped: the drawer screen opens and this one closes.
        if (SessionManager.getInstance().getActivationKey() != "") {
            startActivity(new Intent(this, B2CNavigationDrawerActivity.class));
            finish();
        } else {
            final EditText otp = (EditText) findViewById(R.id.otp_et_otp);
            Button submit = (Button) findViewById(R.id.otp_submit);
            Button resend = (Button) findViewById(R.id.tvResend);

            // First submit handler. It requires an exact match between the stored code and the
            // typed text, including case and whitespace. In the non-B2C path it is replaced
            // further down.
            submit.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mOtp = SessionManager.getInstance().getOTP();
                    if (mOtp.equals(otp.getText().toString())) {
                        new ReachabilityTest(mcontext, new ReachabilityTest.Callback() {
                            @Override
                            public void onReachabilityTestPassed() {
                                new ActivateEmpApp().execute();
                            }

                            @Override
                            public void onReachabilityTestFailed(String failureMessage) {
                                Utils.showNetworkError(mcontext, failureMessage);
                            }
                        }).execute();
                    } else {
                        AlertDialogManager.showAlertDialogWithOk(OTPVerificationActivity.this, "", "Invalid verification code");
                    }
                }
            });
            // Read once here; it decides whether the employee id and mobile number come from the
            // local database or from EmployeePreference.
            EmployeeType type = EmployeeType.getEmployeeType();
            // Resend is handled by this activity's onClick.
            resend.setOnClickListener(this);

            EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(this);
            ArrayList<LookUpOrUpdateVO> employeeDetails = new ArrayList<>();
            // Two lookup criteria on companyCode, one with the session's company code and one with
            // "SCB2C". EmployeeDetailsDao.fetch decides how they combine.
            employeeDetails.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
            employeeDetails.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true, 2));
            AddressDetailVO addressDetailVO = employeeDetailsDao.fetch(employeeDetails, DBHelper.getInstance());

            // B2C path, only taken when the local database returned a record.
            if (addressDetailVO != null && type == EmployeeType.B2C) {
                empId = addressDetailVO.empId;
                mobileNumber = addressDetailVO.mobile;

                // An empty mobile number or employee id sends the user back to the login screen
                // instead of requesting a code.
                if (!addressDetailVO.mobile.isEmpty() && !addressDetailVO.empId.isEmpty()) {
                    // The employee id is saved to the session before the registration request is
                    // made.
                    SessionManager.getInstance().saveEmpoyeeId(empId);
                    // In the B2C path a new code is requested on every entry, without the
                    // registered-flag check used in the other path.
                    new ReachabilityTest(mcontext, new ReachabilityTest.Callback() {
                        @Override
                        public void onReachabilityTestPassed() {
                            getRegistrationKey();
                        }

                        @Override
                        public void onReachabilityTestFailed(String failureMessage) {
                            Utils.showNetworkError(mcontext, failureMessage);
                        }
                    }).execute();
                } else {
                    startActivity(new Intent(this, GlobalLoginTabActivity.class));
                    finish();
                }

            } else {
                // Non-B2C, or B2C with no stored record: the identity comes from
                // EmployeePreference, and a missing employee goes back to login.
                if (EmployeePreference.INSTANCE.getEmployee() != null) {
                    empId = EmployeePreference.INSTANCE.getEmployee().getEmpId();
                    mobileNumber = EmployeePreference.INSTANCE.getEmployee().getMobile();
                    if (mobileNumber != null && empId != null) {
                        // Skips the request once a code has been issued. handleServerResponse sets
                        // this flag, so coming back to the screen reuses the saved code.
                        if (!SessionManager.getInstance().isEmpRegistered()) {
                            new ReachabilityTest(mcontext, new ReachabilityTest.Callback() {
                                @Override
                                public void onReachabilityTestPassed() {
                                    getRegistrationKey();
                                }

                                @Override
                                public void onReachabilityTestFailed(String failureMessage) {
                                    Utils.showNetworkError(mcontext, failureMessage);
                                }
                            }).execute();
                        }
                    } else {
                        startActivity(new Intent(this, GlobalLoginTabActivity.class));
                        finish();
                        // Returns right away so that nothing further in initUI runs after login
                        // has been started.
                        return;
                    }
                } else {
                    startActivity(new Intent(this, GlobalLoginTabActivity.class));
                    finish();
                }

                // Replaces the first submit handler with the same check, plus a guard against
                // repeated taps.
                submit.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Prevent multiple clicks
                        if (System.currentTimeMillis() - LAST_CLICK_TIME <= mDoubleClickInterval) {
                            Toast.makeText(OTPVerificationActivity.this, "Double click detected", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The timestamp is updated only for taps that pass the guard, so rejected
                        // taps do not extend the window.
                        LAST_CLICK_TIME = System.currentTimeMillis();

                        // Re-read on every tap so that a code saved by a later resend response is
                        // the one compared.
                        mOtp = SessionManager.getInstance().getOTP();
                        if (mOtp.equals(otp.getText().toString())) {
                            new ReachabilityTest(mcontext, new ReachabilityTest.Callback() {
                                @Override
                                public void onReachabilityTestPassed() {
                                    new ActivateEmpApp().execute();
                                }

                                @Override
                                public void onReachabilityTestFailed(String failureMessage) {
                                    Utils.showNetworkError(mcontext, failureMessage);
                                }
                            }).execute();
                        } else {
                            AlertDialogManager.showAlertDialogWithOk(OTPVerificationActivity.this, "", "Invalid verification code");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the resend button is handled. A successful request replaces the saved code through
        // handleServerResponse.
        if (v.getId() == R.id.tvResend) {
            new ReachabilityTest(mcontext, new ReachabilityTest.Callback() {
                @Override
                public void onReachabilityTestPassed() {
                    getRegistrationKey();
                }

                @Override
                public void onReachabilityTestFailed(String failureMessage) {
                    Utils.showNetworkError(mcontext, failureMessage);
                }
            }).execute();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                // The up arrow goes to the login screen rather than the previous one, and this
                // screen is finished.
                case android.R.id.home:
                    startActivity(new Intent(this, GlobalLoginTabActivity.class));
                    finish();
                    break;
                default:
                    return super.onOptionsItemSelected(item);
            }
        } catch (Exception e) {
            // Any exception here is reported as an unhandled menu selection.
            return false;
        }
        return true;
    }

    private void getRegistrationKey() {

        // B2C uses registration URL variant 1 and B2B uses variant 0. Any other type leaves the
        // URL empty, and the request is still sent.
        String url = "";
        EmployeeType type = EmployeeType.getEmployeeType();
        if (type == EmployeeType.B2C) {
            url = WebUrlUtils.INSTANCE.getRegistrationUrl(1);
        } else if (type == EmployeeType.B2B) {
            url = WebUrlUtils.INSTANCE.getRegistrationUrl(0);
        } else
            url = "";

        SmartLogger.d("url", url);
        // Parameter keys come from string resources, so the server field names live in the
        // resource files.
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put(getString(R.string.mobile_no), mobileNumber);
        postParam.put(getString(R.string.emp_id), empId);
        postParam.put(getString(R.string.imienumber), Utils.getDeviceId(mcontext));
        // Stored in the shared field so that both Volley listeners, and onPause, can dismiss it.
        customProgresBar = new CustomProgresBar(mcontext);
        customProgresBar.show();

        new RestClient(postParam, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (customProgresBar != null && customProgresBar.isShowing())
                    customProgresBar.dismiss();
                // An empty response body only dismisses the spinner; no message is shown.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        WebAPIJSONResponse webAPIJSONResponse = new WebAPIJSONResponse(response);
                        if (webAPIJSONResponse.isSuccess()) {
                            // Stores the returned code and marks the employee as registered.
                            handleServerResponse(webAPIJSONResponse);

                            // Replaces the receiver: it unregisters the old one, ignoring an error
                            // if it was not registered, then builds and registers an equivalent
                            // receiver to catch the SMS for the new code.
                            try {
                                unregisterReceiver(broadcastReceiver);
                            } catch (Exception e) {

                            }
                            broadcastReceiver = new BroadcastReceiver() {
                                public void onReceive(Context context, Intent intent) {
                                    String message = intent.getStringExtra("message");
                                    Log.d(TAG, "SMSRECEIVER>>message>>" + message);
                                    EditText et_otp_text = (EditText) findViewById(R.id.otp_et_otp);
                                    et_otp_text.setText(message);
                                }
                            };
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
                            }else{
                                registerReceiver(broadcastReceiver, intentFilter);
                            }
                        } else {
                            // A reply the server marks as failed shows its error text.
                            AlertDialogManager.showAlertDialogWithOk(OTPVerificationActivity.this, "", webAPIJSONResponse.getError());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON in the reply shows the parser's message.
                        AlertDialogManager.showAlertDialogWithOk(OTPVerificationActivity.this, "", e.getLocalizedMessage());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (customProgresBar != null && customProgresBar.isShowing())
                    customProgresBar.dismiss();
                if (error != null) {
                    if (error.networkResponse != null) {
                        final int statusCode = error.networkResponse.statusCode;
                        // A 401 is passed to SCApplication.accessTokenValidation, and no dialog is
                        // shown.
                        if (statusCode == 401) {
                            SCApplication.accessTokenValidation(statusCode);
                            return;
                        }
                    }

                    // Any other error, including one without a network response, shows Volley's
                    // message.
                    AlertDialogManager.showAlertDialogWithOk(OTPVerificationActivity.this, "", error.getMessage());
                }
            }
        }, url);

    }

    /**
     * Saves the returned registrationId as the expected code first, then sets the registered flag,
     * so the flag is set only once a code is stored. A missing registrationId throws
     * JSONException, which is caught below and shown as a dialog.
     */
    private void handleServerResponse(WebAPIJSONResponse webAPIJSONResponse) {
        try {
            if (webAPIJSONResponse.isSuccess()) {
                JSONObject jsonObject = webAPIJSONResponse.getResponse();
                mOtp = jsonObject.getString("registrationId");
                SessionManager.getInstance().saveOTP(mOtp);
                SmartLogger.d("Response", jsonObject.toString());
                SessionManager.getInstance().saveEmpRegistered();
            } else {
                AlertDialogManager.showAlertDialogWithOk(this, null, webAPIJSONResponse.getErrorList());
            }
        } catch (Exception e) {
            AlertDialogManager.showAlertDialogWithOk(this, null, e.getLocalizedMessage());
        }
    }

    /**
     * Empty content returns without a dialog, leaving the user on this screen. Otherwise it shows
     * a full-screen dialog that cannot be cancelled and has only a Yes button.
     */
    public void showInfoDialog(final Activity mContext, String information, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_b2c_dialog);
        dialog.setCancelable(false);

        TextView msg = (TextView) dialog.findViewById(R.id.messageView);
        msg.setText(content);
        Button buttonYes = (Button) dialog.findViewById(R.id.buttonYes);
        Button buttonNo = (Button) dialog.findViewById(R.id.buttonNo);
        buttonNo.setVisibility(View.GONE);

        buttonYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(OTPVerificationActivity.this, B2CNavigationDrawerActivity.class);
                // These flags clear the task's back stack, so Back cannot return to verification.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Sends the activation request off the main thread. The result is either the "WEBAPI_SUCCESS"
     * sentinel or the message of the exception the web API threw.
     */
    private class ActivateEmpApp extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (customProgresBar == null) {
                customProgresBar = new CustomProgresBar(mcontext);
                customProgresBar.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            EmpAppWebAPI empAppWebAPI = EmpAppWebAPI.getInstance();
            String result;
            try {
                // Sends the expected code, the device id and the stored GCM key. A failure throws
                // CabAppWebAPIException.
                empAppWebAPI.activateEmpApp(mOtp, Utils.getDeviceId(mcontext), SessionManager.getInstance().getGCMKey());
                result = "WEBAPI_SUCCESS";
            } catch (CabAppWebAPIException badRequestException) {
                result = badRequestException.getLocalizedMessage();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (customProgresBar != null && customProgresBar.isShowing())
                customProgresBar.dismiss();
            // Only the exact sentinel counts as success; any other string is treated as an error
            // message.
            if (result.equals("WEBAPI_SUCCESS")) {
                SessionManager.getInstance().saveActiveUser(mOtp);

                // Sends an explicit broadcast to PeriodicTaskReceiver with the periodic-update
                // action once activation succeeds.
                final Context context = getBaseContext();
                final Intent intent = new EmpIntent(context, PeriodicTaskReceiver.class);
                intent.setAction("com.ixvavia.smartcommute.smartcommuteemployeapp.ACTION_PEROIDIC_UPDATE");
                sendBroadcast(intent);

                EmployeeType type = EmployeeType.getEmployeeType();
                // B2C users see a confirmation dialog that opens the drawer screen. Other users
                // are routed according to their profile's terminated status.
                if (type == EmployeeType.B2C) {
                    showInfoDialog(OTPVerificationActivity.this, "",
                            "Registration successful \n  Thank you for registering ! \n You may setup your exact office and home location through the \n'Profile' menu option \n");
                } else {
                    if (SessionManager.getInstance().getEmpProfile().isTerminated()) {
                        Intent intent1 = new Intent(OTPVerificationActivity.this, EmployeeTerminationActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent1);
                        finish();
                    } else {
                        Intent intent1 = new Intent(OTPVerificationActivity.this, B2CNavigationDrawerActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent1);
                        finish();
                    }
                }
            } else {
                // An error message starting with "failed to connect" is replaced by the
                // slow-connectivity string. Other messages are shown as they are.
                if (!TextUtils.isEmpty(result) && result.startsWith("failed to connect")) {
                    AlertDialogManager.showAlertDialogWithOk(OTPVerificationActivity.this, "", getString(R.string.slow_connectivity));
                } else {
                    AlertDialogManager.showAlertDialogWithOk(OTPVerificationActivity.this, null, result);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the request code matches and at least one result came back, it binds a listener
        // that copies received SMS text into the code field.
        if (requestCode == PERMISSION_READ_STATE && grantResults.length > 0) {
            int grantResultRead = grantResults[0];
            SmsReceiver.bindListener(new SmsListener() {
                @Override
                public void messageReceived(String messageText) {
                    SmartLogger.d("Text", messageText);
                    EditText et_otp_text = (EditText) findViewById(R.id.otp_et_otp);
                    et_otp_text.setText(messageText);
                }
            });
        }
    }

    @Override
    public void onDestroy () {
        // Unregisters on destroy. The exception is ignored because onPause may already have
        // unregistered the receiver.
        super.onDestroy();
        try {
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
         }catch (Exception e){

        }
    }
}
