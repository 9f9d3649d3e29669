/*
 * Takes the trip check-out code typed by the employee, sends it with the employee's session data
 * to the check-out endpoint and ends with a result for the caller. onCreate reads the trip id and
 * type from the extras and wires the submit button. onClick calls sendCheckOut, which checks the
 * code, builds the request map and posts it through RestClient. Both listeners close the progress
 * bar first. They then either finish with the success result, hand a 401 to SCApplication, or show
 * an alert and leave the screen open for another try.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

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
 * Checks the employee out of the trip passed in "trip_id" ("trip_type" is "pickup" or "drop")
 * with the code typed into editTextOtp. The request is the one TripsFragment.empCheckOut sends,
 * plus "otp" and "tripType". On success the result is RESULT_OK with "result" =
 * "checkout_success", which MapFragment and TripDetailActivity look for. Leaving without checking
 * out sets no result.
 */
public class CheckOutActivity extends AppBaseActivity implements View.OnClickListener {

    private static final String TAG = "CheckOutActivity";
    /**
     * These stay empty when the activity starts without extras. Bundle.getString returns null for
     * a missing key, which is why tripType is checked before it is sent.
     */
    private String tripId = "";
    private String tripType = "";
    private EditText editTextOtp;
    /**
     * A new bar is created for each submit, and dismissProgressBar reads it from either listener.
     */
    private CustomProgresBar customProgresBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_check_out);
        setTitle(TypefaceCache.getActionBarSpannableText("Check Out"));

        if (getIntent().getExtras() != null) {
            tripId = getIntent().getExtras().getString("trip_id");
            tripType = getIntent().getExtras().getString("trip_type");
        }
        editTextOtp = (EditText) findViewById(R.id.editTextOtp);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                sendCheckOut();
                break;
        }
    }

    /**
     * An empty code only shows an alert. Location, accuracy and battery are the last values kept
     * in the session, as in TripsFragment.empCheckOut.
     */
    private void sendCheckOut() {
        // The code is trimmed, so input of only spaces counts as empty and shows the alert below.
        String otp = editTextOtp.getText().toString().trim();
        if (TextUtils.isEmpty(otp)) {
            AlertDialogManager.showAlertDialogWithOk(this, "", getString(R.string.error_enter_valid_otp));
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editTextOtp.getWindowToken(), 0);

        // This picks the endpoint variant: 0 for B2B employees and 1 for every other employee
        // type. It is passed to employeeAppCheckOut at the end of the request.
        int B2B_B2C = (EmployeeType.getEmployeeType() == EmployeeType.B2B) ? 0 : 1;
        SessionManager sessionManager = SessionManager.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("empId", sessionManager.getEmployeeId());
        map.put("tripId", tripId);
        map.put("timestamp", Utils.getTimeStamp());
        map.put("eventCode", "check_out");
        map.put("imienumber", Utils.getDeviceIMEI());
        map.put("latitude", sessionManager.getNetworkLatitude());
        map.put("longitude", sessionManager.getNetworkLongitude());
        map.put("accuracy", sessionManager.getAccuracy());
        map.put("battery", Utils.getBatteryLevel());
        map.put("otp", otp);
        // A missing trip type is sent as an empty string, so this entry never holds null.
        map.put("tripType", tripType == null ? "" : tripType);

        SmartLogger.d(TAG, "Check out " + map.toString());
        // The reference is overwritten on each submit, so dismissProgressBar only closes the most
        // recent bar.
        customProgresBar = new CustomProgresBar(this);
        customProgresBar.show();
        new RestClient(map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        SmartLogger.d(TAG, response);
                        // The bar is dismissed before parsing, so it also closes when the body
                        // cannot be parsed.
                        dismissProgressBar();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only the exact string "success" counts; any other value goes to the
                            // error branch. A missing "status" key makes JSONObject.get throw,
                            // which lands in the outer catch.
                            if (jsonObject.get("status").equals("success")) {
                                Toast.makeText(CheckOutActivity.this, "Checked out successfully", Toast.LENGTH_SHORT).show();
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("result", "checkout_success");
                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();
                            } else {
                                // This is the fallback text, shown when the server's error message
                                // cannot be read from the response.
                                String message = "Failed to check out";
                                try {
                                    message = new WebAPIJSONResponse(response).getError();
                                } catch (Exception ignored) {
                                }
                                AlertDialogManager.showAlertDialogWithOk(CheckOutActivity.this, "", message);
                            }
                        } catch (Exception e) {
                            // This runs when the body is not JSON or has no "status". The generic
                            // failure is shown and the screen stays open, so the employee can
                            // submit again.
                            SmartLogger.e(TAG, "" + e.getMessage());
                            AlertDialogManager.showAlertDialogWithOk(CheckOutActivity.this, "", "Failed to check out");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        dismissProgressBar();
                        // A 401 goes to SCApplication.accessTokenValidation with no alert. Every
                        // other error, including one with no network response or a null error,
                        // shows the text Utils.onErrorResponse builds.
                        if (e != null && e.networkResponse != null && e.networkResponse.statusCode == 401) {
                            SCApplication.accessTokenValidation(e.networkResponse.statusCode);
                        } else {
                            AlertDialogManager.showAlertDialogWithOk(CheckOutActivity.this, "", Utils.onErrorResponse(e));
                        }
                    }
                }, WebUrlUtils.INSTANCE.employeeAppCheckOut(B2B_B2C));
    }

    /**
     * This does nothing when no bar was created or it is already closed, so both listeners can
     * call it unconditionally.
     */
    private void dismissProgressBar() {
        if (customProgresBar != null && customProgresBar.isShowing()) {
            customProgresBar.dismiss();
        }
    }
}
