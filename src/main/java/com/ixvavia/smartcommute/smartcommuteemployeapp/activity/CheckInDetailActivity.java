/*
 * Takes a typed code for one trip, posts a single check-in request through RestClient and reports
 * the outcome to the caller through the activity result. The failure result is set first, and only
 * a success status replaces it before the screen finishes. The progress bar made for each request
 * is shared by the two response callbacks, and each of them dismisses it before doing anything
 * else. A 401 answer goes to SCApplication.accessTokenValidation instead of an alert.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebAPIJSONResponse;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.TypefaceCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Checks the employee in to the trip passed in "trip_id" with the code typed into editTextOTP,
 * sent with the keyboard's action key. The request carries the same fields as the check-out in
 * TripsFragment, with eventCode "check_in" and the code as "otp".
 * The result extra "result" is "checkin_success" (RESULT_OK) once the server answers success, and
 * "failed" (RESULT_CANCELED) otherwise, including when the user leaves. TripsFragment reads the
 * extra whatever the result code is, so it is always set.
 */
public class CheckInDetailActivity extends AppBaseActivity implements TextView.OnEditorActionListener {

    private static final String TAG = "CheckInDetailActivity";
    /**
     * Stays empty when the intent has no extras; if extras exist but lack trip_id, getString
     * returns null and that null is what the request carries.
     */
    private String tripId = "";
    private EditText editTextOTP;
    /**
     * Null until the first send, which is why dismissProgressBar checks for null.
     */
    private CustomProgresBar customProgresBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_check_in_detail);
        setTitle(TypefaceCache.getActionBarSpannableText("Check In"));

        if (getIntent().getExtras() != null) {
            tripId = getIntent().getExtras().getString("trip_id");
        }
        // Set before any user action, so leaving by back or Up returns this result; only a success
        // response overwrites it.
        setCheckInResult(Activity.RESULT_CANCELED, "failed");

        editTextOTP = (EditText) findViewById(R.id.editTextOTP);
        // The layout has no submit button: the keyboard's action key sends the code.
        editTextOTP.setSingleLine(true);
        editTextOTP.setImeOptions(EditorInfo.IME_ACTION_GO);
        editTextOTP.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // GO is the action set in onCreate and DONE is accepted as well; any other action id
        // returns false, so the event falls through to the default handling.
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            sendCheckIn();
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up finishes without sending anything, so the caller receives the failure result set
            // in onCreate.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a fresh intent on each call; setResult keeps only the last result given, so a later
     * call replaces the earlier one.
     */
    private void setCheckInResult(int resultCode, String result) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", result);
        setResult(resultCode, returnIntent);
    }

    /**
     * An empty code only shows an alert. Location, accuracy and battery are the last values kept
     * in the session, as for check-out.
     */
    private void sendCheckIn() {
        // Trimmed first, so a code made only of spaces counts as empty and no request is sent.
        String otp = editTextOTP.getText().toString().trim();
        if (TextUtils.isEmpty(otp)) {
            AlertDialogManager.showAlertDialogWithOk(this, "", getString(R.string.error_enter_valid_otp));
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only after the code passes the empty check, just before the
        // progress bar appears.
        inputMethodManager.hideSoftInputFromWindow(editTextOTP.getWindowToken(), 0);

        // 0 for B2B and 1 for every other type; the value is used only to pick the endpoint
        // through WebUrlUtils.getCheckIn.
        int B2B_B2C = (EmployeeType.getEmployeeType() == EmployeeType.B2B) ? 0 : 1;
        SessionManager sessionManager = SessionManager.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("empId", sessionManager.getEmployeeId());
        map.put("tripId", tripId);
        map.put("timestamp", Utils.getTimeStamp());
        map.put("eventCode", "check_in");
        map.put("imienumber", Utils.getDeviceIMEI());
        map.put("latitude", sessionManager.getNetworkLatitude());
        map.put("longitude", sessionManager.getNetworkLongitude());
        map.put("accuracy", sessionManager.getAccuracy());
        map.put("battery", Utils.getBatteryLevel());
        map.put("otp", otp);

        SmartLogger.d(TAG, "Check in " + map.toString());
        // A new bar is made for each send, and the field points to the latest one, which is the
        // one the callbacks dismiss.
        customProgresBar = new CustomProgresBar(this);
        customProgresBar.show();
        new RestClient(map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        SmartLogger.d(TAG, response);
                        // Dismissed before parsing, so neither the finish on success nor an alert
                        // leaves the bar showing.
                        dismissProgressBar();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // get throws when "status" is absent, which lands in the outer catch;
                            // a status other than the string "success" is treated as failure.
                            if (jsonObject.get("status").equals("success")) {
                                // The result is set before finish so that the caller sees
                                // RESULT_OK with "checkin_success".
                                setCheckInResult(Activity.RESULT_OK, "checkin_success");
                                finish();
                            } else {
                                String message = "Failed to check in";
                                try {
                                    // The server's own error text is used when WebAPIJSONResponse
                                    // can read it; otherwise the default message stays.
                                    message = new WebAPIJSONResponse(response).getError();
                                } catch (Exception ignored) {
                                }
                                AlertDialogManager.showAlertDialogWithOk(CheckInDetailActivity.this, "", message);
                            }
                        } catch (Exception e) {
                            // Any body that cannot be parsed, such as non-JSON text, ends here
                            // with the generic alert, and the result stays "failed".
                            SmartLogger.e(TAG, "" + e.getMessage());
                            AlertDialogManager.showAlertDialogWithOk(CheckInDetailActivity.this, "", "Failed to check in");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        dismissProgressBar();
                        // Only a 401 that carries a network response is handed to the token check,
                        // and no alert is shown for it; every other failure shows the text from
                        // Utils.onErrorResponse.
                        if (e != null && e.networkResponse != null && e.networkResponse.statusCode == 401) {
                            SCApplication.accessTokenValidation(e.networkResponse.statusCode);
                        } else {
                            AlertDialogManager.showAlertDialogWithOk(CheckInDetailActivity.this, "", Utils.onErrorResponse(e));
                        }
                    }
                }, WebUrlUtils.INSTANCE.getCheckIn(B2B_B2C));
    }

    /**
     * Guarded so the call does nothing when no request has been sent or the bar is already closed.
     */
    private void dismissProgressBar() {
        if (customProgresBar != null && customProgresBar.isShowing()) {
            customProgresBar.dismiss();
        }
    }
}
