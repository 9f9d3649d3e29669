/*
 * Confirms a safe drop for a trip: the activity takes a trip id from its launch extras, tracks the
 * device position through a Google Play services location client, and, when the user submits an
 * OTP, posts the employee id, OTP, trip id, a timestamp and the latest latitude and longitude to
 * the web API. The upload starts only after a reachability check passes, and runs in an AsyncTask
 * whose result string decides whether the server reply is parsed into a confirmation dialog or
 * shown as an error. Two sets of callbacks share one client: the activity keeps high-accuracy
 * fixes in lat, lon and accuracy for the request, while an inner listener stores low-power fixes
 * in the session. Leaving with the back key while the database still holds a last drop trip
 * schedules a reminder broadcast ten minutes later.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SafeDropBroadcastReciever;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpIntent;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.PasswordTransformation;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.ReachabilityTest;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.TypefaceCache;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SafedropActivity extends AppBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String TAG = "SafedropActivity";
    private CustomLocationListener customLocationListener;
    /**
     * Filled from the "trip_id" extra; it stays empty when the activity is started without extras,
     * and onResume then finishes the activity.
     */
    String tripId = "";

    private SessionManager mSessionManager;


    private GoogleApiClient mGoogleApiClient;
    Location mLastLocation;
    LocationManager manager;
    /**
     * Latest position as strings, written by onConnected and onLocationChanged and read by
     * sendRequest; lat and lon stay null until a fix arrives, so a request sent before then puts
     * null values into the map.
     */
    String lat;
    String lon, accuracy = "0";
    private FusedLocationProviderClient mFusedLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_safedrop);
        if (getIntent().getExtras() != null) {
            tripId = getIntent().getExtras().getString("trip_id");
        }
        buildGoogleApiClient();
        manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        setTitle(TypefaceCache.getActionBarSpannableText(SCApplication.mContext.getString(R.string.title_activity_safedrop)));
        mSessionManager = SessionManager.getInstance();

        customLocationListener = new CustomLocationListener();
        // This client sends its connection callbacks to this activity and to
        // customLocationListener, which keeps low-power fixes in the session.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addConnectionCallbacks(customLocationListener)
                .build();
        // Connecting is asynchronous; location updates are requested only in the onConnected
        // callbacks, once the connection succeeds.
        mGoogleApiClient.connect();

    }

    /**
     * Checked each time the activity becomes visible: with GPS off the user is asked to enable it,
     * otherwise the client is connected.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        } else {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Non-cancelable prompt: Yes opens the system location settings and keeps this screen, so
     * onStart checks again when the user comes back; No leaves through onBackPressed, which can
     * also schedule the reminder alarm.
     */
    private void buildAlertMessageNoGps() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                        onBackPressed();
                        Toast.makeText(SafedropActivity.this, "Please Enable GPS Location for Safe Drop", Toast.LENGTH_SHORT).show();


                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds a client with only this activity's callbacks; onCreate then replaces mGoogleApiClient
     * with a client that also carries customLocationListener.
     */
    synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }


    /**
     * Asks for high-accuracy updates every 10000 ms (10 s), delivered to onLocationChanged, then
     * seeds lat and lon from the last known location so a request sent before the first update can
     * still carry coordinates.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000);
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No location permission: skip location updates.
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        // getLastLocation gives null when no fix is known; lat and lon then keep their earlier
        // values, and accuracy is not touched here.
        if (mLastLocation != null) {
            lat = String.valueOf(mLastLocation.getLatitude());
            lon = String.valueOf(mLastLocation.getLongitude());
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Each high-accuracy fix overwrites all three position strings; unlike the inner listener, no
     * accuracy threshold is applied.
     */
    @Override
    public void onLocationChanged(Location location) {
        lat = String.valueOf(location.getLatitude());
        lon = String.valueOf(location.getLongitude());
        accuracy = String.valueOf(location.getAccuracy());

    }

    /**
     * Runs on every resume: with no trip id the activity finishes, otherwise the OTP panel is
     * shown and the masked OTP field and submit button are wired to this activity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // finish() does not return early, so the view setup below still runs during this resume.
        if (tripId.equals("")) {
            finish();
        }
        findViewById(R.id.ll_otp).setVisibility(View.VISIBLE);

        EditText etOtp = (EditText) findViewById(R.id.etOtp);
        etOtp.setTransformationMethod(new PasswordTransformation());
        etOtp.setOnEditorActionListener(this);
        Button btForgotPassword = (Button) findViewById(R.id.ibAction);
        btForgotPassword.setOnClickListener(this);
    }

    /**
     * stopLocationUpdates detaches the inner low-power listener; the block below detaches this
     * activity's own listener and disconnects, both only while the client is connected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onBackPressed() {
        try {

            // Only when a last drop trip exists is a reminder set: a wake-up alarm that broadcasts
            // the SAFE_DROP_CONFIRMATION action with this trip id to SafeDropBroadcastReciever.
            if (DBHelper.getInstance().getLastDropTrip() != null) {
                Intent intent = new EmpIntent(getBaseContext(), SafeDropBroadcastReciever.class);
                intent.setAction("com.ixvavia.smartcommute.smartcommuteemployeapp.SAFE_DROP_CONFIRMATION");
                intent.putExtra("trip_id", tripId);
                int flags = 0;
                // FLAG_MUTABLE exists only from Android 12 (S), where a PendingIntent must state
                // its mutability; below S the flags stay 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
                }

                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, flags);

                // Trigger time is now plus 10 minutes, e.g. a back press at 18:05:00 makes the
                // broadcast fire at 18:15:00.
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());

                cal.add(Calendar.MINUTE, 10);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                // PendingIntent equality ignores extras, so with the same action, component and
                // request code 0 a repeated back press replaces the pending alarm instead of
                // adding a second one.
                alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
            }

            super.onBackPressed();
        } catch (Exception e) {

        }

    }


    /**
     * Submit button: with GPS off the enable prompt appears and nothing is sent; otherwise the
     * request goes out at once with whatever lat and lon are stored, without waiting for a new
     * fix.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibAction: {

                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps();
                } else {

                    mGoogleApiClient.connect();
                    sendRequest();
                }
            }

            break;
        }
    }

    /**
     * The keyboard's Go action sends the same request as the button but without the GPS check;
     * returning false leaves the editor's default handling in place.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_GO) {
            sendRequest();
            return false;
        }
        return false;
    }

    /**
     * Reads the OTP and rejects empty input with an alert before any work; otherwise hides the
     * keyboard and builds the request map, whose keys come from string resources.
     */
    private void sendRequest() {
        EditText mOtp = (EditText) findViewById(R.id.etOtp);


        final String OTP = mOtp.getText().toString();
        if (TextUtils.isEmpty(OTP)) {
            AlertDialogManager.showAlertDialogWithOk(this, "", getString(R.string.error_enter_valid_otp));
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mOtp.getWindowToken(), 0);

        // Local time in 24-hour form; Locale.US keeps the digits ASCII whatever the device
        // language.
        final String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put(getString(R.string.empId), SessionManager.getInstance().getEmployeeId());
        nameValuePairs.put(getString(R.string.empOtp), OTP);
        nameValuePairs.put(getString(R.string.tripId), tripId);
        nameValuePairs.put(getString(R.string.timestamp), timeStamp);
        nameValuePairs.put(getString(R.string.latitude), lat);
        nameValuePairs.put(getString(R.string.longitude), lon);

        sendSafeDropRequest(nameValuePairs);
    }

    /**
     * The up arrow finishes directly, so unlike the back key it never schedules the reminder
     * alarm.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * ReachabilityTest runs first; only when it passes does the upload task start, otherwise its
     * reason is shown as a network error.
     */
    private void sendSafeDropRequest(final Map<String, String> nameValuePairs) {
        new ReachabilityTest(this, new ReachabilityTest.Callback() {

            @Override
            public void onReachabilityTestPassed() {
                new SafeDropRequestResponseHandler().execute(nameValuePairs);
            }

            @Override
            public void onReachabilityTestFailed(String reason) {
                Utils.showNetworkError(SafedropActivity.this, reason);
            }
        }).execute();
    }


    /**
     * Posts the map off the main thread while a progress bar is shown; doInBackground returns the
     * sentinel "WEBAPI_SUCCESS" and keeps the raw reply in jsonObject, or returns the exception's
     * message on failure.
     */
    class SafeDropRequestResponseHandler extends AsyncTask<Map, Void, String> {
        private CustomProgresBar customProgresBar = null;
        /**
         * Raw JSON reply, written in doInBackground and read in onPostExecute.
         */
        private String jsonObject;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customProgresBar = new CustomProgresBar(SafedropActivity.this);
            customProgresBar.show();
        }

        @Override
        protected String doInBackground(Map... nameValuePair) {

            EmpAppWebAPI empAppWebAPI = EmpAppWebAPI.getInstance();
            try {
                jsonObject = empAppWebAPI.sendSafeDropConfirmationRequest((Map<String, String>) nameValuePair[0]);
                return "WEBAPI_SUCCESS";
            } catch (CabAppWebAPIException e) {
                // getLocalizedMessage can be null; onPostExecute then shows the safe_reach_fail
                // string instead.
                return e.getLocalizedMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (customProgresBar != null && customProgresBar.isShowing()) {
                customProgresBar.dismiss();
            }



            // Only the sentinel leads to parsing. Any other result is shown to the user.
            if ("WEBAPI_SUCCESS".equals(result)) {

                parseResponse(jsonObject);

            } else {
                AlertDialogManager.showAlertDialogWithOk(SafedropActivity.this, "", result != null ? result : getString(R.string.safe_reach_fail));
            }
        }

        /**
         * A status of "failed" in any letter case gives the failure title and successStatus false;
         * any other status gives the confirmation title and counts as success. A reply that is not
         * JSON or lacks the status key only prints the stack trace, so no dialog appears.
         */
        private void parseResponse(String jsonObject) {
            try {
                JSONObject obj = new JSONObject(jsonObject);
                String status = obj.getString(getString(R.string.status));

                boolean successStatus = true;
                String title = getString(R.string.safe_drop_confirm);
                String message = status;
                if (status.equalsIgnoreCase("failed")) {
                    successStatus = false;
                    title = getString(R.string.safe_reach_fail);
                    message = getString(R.string.safe_reach_fail_reason);
                }
                showDialog( title,message, successStatus);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Full-screen translucent dialog with one OK button that back cannot dismiss; OK finishes the
     * activity only on success, so after a failure the user stays on the OTP screen to try again.
     * An empty title shows nothing.
     */
    private void showDialog(String title, final String message, final boolean successStatus) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        final Dialog dialog = new Dialog(SafedropActivity.this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_b2c_dialog);
        dialog.setCancelable(false);

        TextView messageview = dialog.findViewById(R.id.messageView);
        messageview.setText(title);

        Button button1 = (Button) dialog.findViewById(R.id.buttonYes);
        Button button2 = (Button) dialog.findViewById(R.id.buttonNo);
        // Only one button is used, so the second is hidden.
        button2.setVisibility(View.GONE);
        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (successStatus) {
                    finish();
                }
            }
        });
        dialog.show();
    }


    /**
     * Removes only customLocationListener; the activity's own listener is removed separately in
     * onDestroy.
     */
    private void stopLocationUpdates() {
        SmartLogger.d(TAG, "EmpAppService / stopLocationUpdates()");
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, customLocationListener);
            }
        }
    }

    /**
     * Second set of callbacks on the same client: once connected it asks for low-power updates
     * every 10 s and at least 100 m apart, and stores good-enough fixes in the session rather than
     * in this activity's fields.
     */
    class CustomLocationListener implements GoogleApiClient.ConnectionCallbacks, LocationListener {


        @Override
        public void onConnected(Bundle bundle) {
            SmartLogger.d(TAG, "EmpAppService / CustomLocationListener / onConnected()");
            LocationRequest mLocationRequest = LocationRequest.create();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
            mLocationRequest.setInterval(10 * 1000);
            // No update is delivered until the device has moved at least 100 metres.
            mLocationRequest.setSmallestDisplacement(100.0F);
            if (ActivityCompat.checkSelfPermission(SCApplication.getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(SCApplication.getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // No location permission: skip location updates.
                return;
            }
            SmartLogger.d(TAG, "EmpAppService / CustomLocationListener / onConnected() : requestLocationUpdates");
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }

        @Override
        public void onConnectionSuspended(int i) {
            SmartLogger.d(TAG, "EmpAppService / CustomLocationListener / onConnectionSuspended() ");
        }

        @Override
        public void onLocationChanged(Location location) {
            SmartLogger.d(TAG, "EmpAppService / CustomLocationListener / onLocationChanged() ");
            // Accuracy is a radius in metres: a fix reported at 65.0 is saved, one at 100.0 or
            // above is ignored. Latitude, longitude and accuracy are saved as strings.
            if (location != null && location.getAccuracy() < 100) {
                SessionManager sessionManager = SessionManager.getInstance();
                sessionManager.saveNetworkLoc(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                sessionManager.saveAccuracy(String.valueOf(location.getAccuracy()));
            }
        }
    }
}
