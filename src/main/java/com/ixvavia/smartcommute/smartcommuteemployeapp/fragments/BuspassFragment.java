/*
 * Shows the employee's bus pass after fetching the profile from the server each time the view is
 * created. refreshProfile builds a profile request with the session's employee id. On a success
 * response it saves the employee through EmployeePreference, copies its fields into the session
 * profile and reads that profile back into empDetails. If the profile has a bus pass number, the
 * pass layout is shown, initUI fills the text views, the logo loads from rootUrl plus its path,
 * and refreshData starts a one-second clock in txtViewDate; otherwise the no-pass layout is shown.
 * The clock reposts itself on handler while the view exists, and onDestroyView removes the pending
 * post.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeePreference;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebAPIJSONResponse;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcEmployee;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcRegistrationRequestModule;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BuspassFragment extends Fragment {


    TextView empSlab, busPassNo, empName, empId, busPassShift, txtViewDate, route, incharge, pickupPoint;
    ImageView companyImg;
    View empBusPassView;
    /**
     * The session profile read back after saving; initUI reads every pass field from it, so it
     * must be set before initUI runs.
     */
    SvcRegistrationRequestModule empDetails;
    String serverUrl;
    SharedPreferences mSharedPreferences;
    /**
     * Name of the shared-preferences file that holds the server root URL under KEY_ROOT_URL.
     */
    private static final String PREFERENCE_NAME = "smartCommuteWeb";
    private static final String KEY_ROOT_URL = "rootUrl";
    /**
     * Prefix for the logo URL; read once in onCreateView and empty when no root URL is stored.
     */
    private String rootUrl;
    /**
     * Bound to the looper of the thread that creates the fragment, so refreshData runs on that
     * thread.
     */
    Handler handler = new Handler();
    /**
     * Null until setProressBar runs; dismissProgressBar checks for that.
     */
    private CustomProgresBar customProgresBar = null;
    TextView emptyBusPass;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstance) {
        mSharedPreferences = SCApplication.mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        empBusPassView = layoutInflater.inflate(R.layout.fragment_buspass, container, false);
        rootUrl = SCApplication.mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(KEY_ROOT_URL, "");

        // Nothing is filled in here; all view setup waits for the profile response.
        refreshProfile();

        return empBusPassView;
    }

    /**
     * Runs only from the success path of refreshProfile, after empDetails is set; a null slab
     * makes the first comparison throw, and the listener's catch prints the exception.
     */
    public void initUI(View view) {
        serverUrl = mSharedPreferences.getString(KEY_ROOT_URL, "");

        empSlab = (TextView) empBusPassView.findViewById(R.id.empSlab);
        empSlab.setText("Bus Pass -" + empDetails.getBusPassSlab());
        // Slab matching ignores case, so "SLAB2" and "Slab2" both pick the brick colour; any
        // unlisted value falls back to app_color.
        if (empDetails.getBusPassSlab().equalsIgnoreCase("slab1")) {
            empSlab.setBackgroundColor(getResources().getColor(R.color.busPassGreen));
        } else if (empDetails.getBusPassSlab().equalsIgnoreCase("slab2")) {
            empSlab.setBackgroundColor(getResources().getColor(R.color.busPassBrickColor));
        } else if (empDetails.getBusPassSlab().equalsIgnoreCase("slab3")) {
            empSlab.setBackgroundColor(getResources().getColor(R.color.busPassSeaBlueColor));
        } else if (empDetails.getBusPassSlab().equalsIgnoreCase("shuttle")) {
            empSlab.setBackgroundColor(getResources().getColor(R.color.yellow));
        } else {
            empSlab.setBackgroundColor(getResources().getColor(R.color.app_color));
        }

        busPassNo = (TextView) empBusPassView.findViewById(R.id.busPassNo);
        busPassNo.setText(empDetails.getBusPassNo());


        empName = (TextView) empBusPassView.findViewById(R.id.empName);
        empName.setText(empDetails.getName());

        empId = (TextView) empBusPassView.findViewById(R.id.empId);
        // The employee id comes from the session and not from the profile object.
        empId.setText(SessionManager.getInstance().getEmployeeId());

        incharge = (TextView) empBusPassView.findViewById(R.id.incharge);
        incharge.setText(empDetails.getIssuedBy());


        // Shift times arrive as 24-hour "HH:mm" text and are shown in 12-hour form, so "18:30"
        // becomes "06:30 PM"; the AM/PM marker follows the default locale.
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm");
        // Null and the literal text "null" both mean the shift is absent.
        String mInShift = empDetails.busPassShift, mOutShift = empDetails.busPassDropShift;

        busPassShift = (TextView) empBusPassView.findViewById(R.id.routeShift);
        route = (TextView) empBusPassView.findViewById(R.id.route);


        if (mInShift != null && !mInShift.equalsIgnoreCase("null")) {
            Date d = new Date();
            try {
                // If parsing fails, d keeps the current time, so the current clock time is shown
                // for that shift.
                d = inputFormat.parse(mInShift);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm aa");
            mInShift = outputFormat.format(d);
        }

        if (mOutShift != null && !mOutShift.equalsIgnoreCase("null")) {
            Date d = new Date();
            try {
                d = inputFormat.parse(mOutShift);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm aa");
            mOutShift = outputFormat.format(d);
        }


        // With both shifts the view shows "in-out", and the route id goes into its own view, which
        // is made visible if it was hidden.
        if (mInShift != null && mOutShift != null && !mInShift.equalsIgnoreCase("null") && !mOutShift.equalsIgnoreCase("null")) {
            busPassShift.setText(mInShift + "-" + mOutShift);
            if (route.getVisibility() != View.VISIBLE)
                route.setVisibility(View.VISIBLE);
            route.setText(empDetails.getBusPassRouteId());
        } else {
            // With one shift the route id is appended to that time, as in "08:00 AM-R12", and the
            // separate route view is hidden; with neither shift both views keep their layout text.
            if (mInShift != null && !mInShift.equalsIgnoreCase("null")) {
                busPassShift.setText(mInShift + "-" + empDetails.getBusPassRouteId());
                route.setVisibility(View.GONE);
            } else if (mOutShift != null && !mOutShift.equalsIgnoreCase("null")) {
                busPassShift.setText(mOutShift + "-" + empDetails.getBusPassRouteId());
                route.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Removes the pending clock tick so it cannot write to the view after it is destroyed.
        handler.removeCallbacks(refreshData);
        super.onDestroyView();
    }

    /**
     * create progress bar for webservice calling
     */
    private void setProressBar() {
        try {
            // If showing fails, customProgresBar stays set but not showing, and dismissProgressBar
            // skips it because isShowing is false.
            customProgresBar = new CustomProgresBar(getContext());
            customProgresBar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void dismissProgressBar() {
        // Does nothing when no bar was created or the bar is already hidden.
        if (customProgresBar != null && customProgresBar.isShowing()) {
            customProgresBar.dismiss();
        }
    }

    private void refreshProfile() {

        /** for getting the employee company code from the session and check if it's b2b or b2c **/
        int mEmployeeType = EmployeeType.getEmployeeType() == EmployeeType.B2B ? 0 : 1;
        Map<String, String> mEmpProfile_Values = new HashMap<String, String>();
        // The only request parameter is the session's employee id.
        mEmpProfile_Values.put("empId", SessionManager.getInstance().getEmployeeId());


        RestClient mRestClient_DailyPunch = new RestClient(mEmpProfile_Values, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                SmartLogger.d("response..", s);
                try {
                    JSONObject mDailyPunch_JsonObject_main = new JSONObject(s);
                    // Any status other than "success" leaves the screen unchanged; a parse failure
                    // is printed by the catch below.
                    if (mDailyPunch_JsonObject_main.get("status").equals("success")) {
                        WebAPIJSONResponse response = new WebAPIJSONResponse(s);
                        SvcEmployee mTempSvcEmployee =
                                EmployeePreference.INSTANCE.saveEmployee(response.getResponse().toString());
                        if (mTempSvcEmployee != null) {
                            // The session profile is updated in place from the fresh employee
                            // data, saved, then read back, so empDetails matches what the session
                            // now holds.
                            SvcRegistrationRequestModule svcRegistrationRequestModule = SessionManager.getInstance().getEmpProfile();
                            svcRegistrationRequestModule.setValidateVehicleNo(mTempSvcEmployee.getValidateVehicleNo());
                            svcRegistrationRequestModule.setHelplineNumber(mTempSvcEmployee.getHelplineNumber());
                            svcRegistrationRequestModule.setWayPointId(mTempSvcEmployee.getHomeAddress().wayPointId);
                            svcRegistrationRequestModule.setAddress(mTempSvcEmployee.getHomeAddress().address1);
                            svcRegistrationRequestModule.setLatitude(mTempSvcEmployee.getHomeAddress().latitude);
                            svcRegistrationRequestModule.setLongitude(mTempSvcEmployee.getHomeAddress().longitude);
                            svcRegistrationRequestModule.setCompanyLocationId(mTempSvcEmployee.getB2cOfficeAddress().areaId);
                            svcRegistrationRequestModule.setWayPointId(mTempSvcEmployee.getHomeAddress().wayPointId);
                            svcRegistrationRequestModule.setRouteId(mTempSvcEmployee.getHomeAddress().routeId);
                            svcRegistrationRequestModule.setBusPassSlab(mTempSvcEmployee.getBusPassSlab());
                            svcRegistrationRequestModule.setBusPassNo(mTempSvcEmployee.getBusPassNo());
                            svcRegistrationRequestModule.setBusPassShift(mTempSvcEmployee.getBusPassShift());
                            svcRegistrationRequestModule.setBusPassRouteId(mTempSvcEmployee.getBusPassRouteId());
                            svcRegistrationRequestModule.setBusPassPickupPoint(mTempSvcEmployee.getBusPassPickupPoint());
                            svcRegistrationRequestModule.setBusPassStartDate(mTempSvcEmployee.getBusPassStartDate());
                            svcRegistrationRequestModule.setBusPassEndDate(mTempSvcEmployee.getBusPassEndDate());
                            svcRegistrationRequestModule.setBranchCode(mTempSvcEmployee.getBranchCode());
                            svcRegistrationRequestModule.setBusPassLogo(mTempSvcEmployee.getBusPassLogo());

                            svcRegistrationRequestModule.setIssuedBy(mTempSvcEmployee.getIncharge());
                            svcRegistrationRequestModule.setCompanyLogo(mTempSvcEmployee.getCompanyLogo());
                            svcRegistrationRequestModule.setSignatureLogo(mTempSvcEmployee.getSignatureLogo());
                            svcRegistrationRequestModule.setBusPassDropShift(mTempSvcEmployee.getBusPassDropShift());
                            SessionManager.getInstance().saveEmpProfile(svcRegistrationRequestModule);
                            empDetails = SessionManager.getInstance().getEmpProfile();
                            // A non-null bus pass number is the only test for having a pass, so an
                            // empty string still counts as one.
                            if (empDetails != null && empDetails.getBusPassNo() != null) {
                                empBusPassView.findViewById(R.id.busPassLayout).setVisibility((View.VISIBLE));
                                empBusPassView.findViewById(R.id.noBussPassLayout).setVisibility(View.GONE);
                                initUI(empBusPassView);
                                // txtViewDate must be looked up before refreshData runs below,
                                // because the clock writes to it and would fail on its first tick.
                                txtViewDate = (TextView) empBusPassView.findViewById(R.id.txtViewDate);

                                String companyLogo = mTempSvcEmployee.getBusPassLogo();
                                companyImg = (ImageView) empBusPassView.findViewById(R.id.companyLogo);
                                // The logo URL is rootUrl followed by the bus-pass logo path.
                                Glide.with(getContext()).load(rootUrl + companyLogo).into(companyImg);

                                // Removing pending ticks before running keeps a single one-second
                                // chain even if a response is handled more than once.
                                handler.removeCallbacks(refreshData);
                                refreshData.run();
                            } else {
                                empBusPassView.findViewById(R.id.busPassLayout).setVisibility((View.GONE));
                                empBusPassView.findViewById(R.id.noBussPassLayout).setVisibility(View.VISIBLE);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Hides the progress dialog if one is showing, then handles only HTTP 401 through
                // accessTokenValidation; other errors are ignored.
                dismissProgressBar();

                if (volleyError != null)
                    if (volleyError.networkResponse != null)
                        if (volleyError.networkResponse.statusCode == 401) {
                            SCApplication.accessTokenValidation(volleyError.networkResponse.statusCode);
                        }
            }
        }, WebUrlUtils.INSTANCE.getProfileUpdate(mEmployeeType));
    }

    /**
     * Refresh the data
     */
    private Runnable refreshData = new Runnable() {
        @Override
        public void run() {
            try {
                // Shows the current device time to the second in 12-hour form with an AM/PM
                // marker, after the day, month and year.
                SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
                String format = s.format(new Date());
                txtViewDate.setText(format);
                // Reposts itself every 1000 ms only while the fragment has a view; any exception,
                // such as a null txtViewDate, ends the chain silently because the repost is
                // skipped.
                if (getView() != null)
                    handler.postDelayed(this, 1000);
            } catch (Exception e) {

            }
        }
    };
}
