/*
 * Sends either an employee registration or a profile refresh through RestClient and reports the
 * outcome to a WebApiListner. The constructor picks the request and starts it at once: a null
 * SvcRegistrationRequestModule means refreshProfile with the session's employee id, and otherwise
 * registerEmployee posts the module's fields. Both show a CustomProgresBar first, pick the
 * endpoint from EmployeeType, and handle replies the same way. A status of success saves the
 * employee through EmployeePreference and passes the resulting SvcEmployee to onSuccess; other
 * statuses and parse errors call onFail. Volley errors call onFail, except HTTP 401, which goes to
 * SCApplication.accessTokenValidation with no callback.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.network;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeePreference;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebAPIJSONResponse;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcEmployee;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcRegistrationRequestModule;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegistrationHandler {
    private WebApiListner mCallback;
    private Context mContext;
    private CustomProgresBar customProgresBar = null;
    /**
     * Holds the request data for registration; null selects the profile-refresh request instead.
     */
    SvcRegistrationRequestModule module;
    private static final String TAG = "RegistrationHandler";

    public RegistrationHandler(Context context, WebApiListner callback, SvcRegistrationRequestModule svcEmployeePrefrence) {
        this.mContext = context;
        this.mCallback = callback;
        this.module = svcEmployeePrefrence;
        // There is no separate start call; constructing the handler sends the request.
        if (module == null) refreshProfile();
        else execute();
    }

    private void execute() {
        registerEmployee();
    }

    /**
     * Exceptions are swallowed so a bar that cannot be shown does not stop the request. The field
     * may then be null, or it may hold a bar that is not showing.
     */
    private void setProressBar() {
        try {
            customProgresBar = new CustomProgresBar(mContext);
            customProgresBar.show();
        } catch (Exception e) {

        }
    }

    /**
     * The null and isShowing checks let every response path call this whether or not the bar was
     * ever shown.
     */
    private void dismissProgressBar() {
        if (null != customProgresBar && customProgresBar.isShowing())
            customProgresBar.dismiss();
    }

    private void registerEmployee() {
        setProressBar();
        // B2B maps to 0 and every other employee type maps to 1; the value selects the
        // registration URL.
        int employeeTypeParam = EmployeeType.getEmployeeType() == EmployeeType.B2B ? 0 : 1;
        Map param = new HashMap<>();
        param.put("imeiNo", Utils.getDeviceId(mContext));
        param.put("name", module.getName());
        param.put("mobile", module.getMobile());
        param.put("gender", module.getGender());
        // String concatenation sends each value's text form, so a city id of 12 becomes "12".
        param.put("cityId", "" + module.getCity());
        param.put("branchOfficeId", "" + module.getCompanyId());
        param.put("wayPointId", "" + module.getWayPointId());
        param.put("address", module.getAddress());
        param.put("latitude", module.getLatitude());
        param.put("longitude", module.getLongitude());
        param.put("inFrom", module.getOfcInTimeOne());
        param.put("inTo", module.getOfcInTimetwo());
        param.put("outFrom", module.getOfcOutTimeOne());
        param.put("outTo", module.getOfcOutTimetwo());
        param.put("preferredVehicleTypeId", "" + module.getSetVehicleTypeId());
        param.put("referralCode", "" + module.getRefrralCode());
        SmartLogger.d(TAG, "param : " + param);
        // RestClient receives the map, the success and error listeners, and the URL; this method
        // does nothing further with the instance.
        RestClient restClient = new RestClient(param, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SmartLogger.i("response..", response);
                dismissProgressBar();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing status throws and lands in the catch as "Error Occurred". A status
                    // that is not the string success, including a non-string value, takes the
                    // failure branch.
                    Object statusCode = jsonObject.get("status");
                    if (statusCode.equals("success")) {
                        WebAPIJSONResponse wr = new WebAPIJSONResponse(response);

                        SvcEmployee svcEmpresponse = EmployeePreference.INSTANCE.saveEmployee(wr.getResponse().toString());
                        // A null from saveEmployee fails this check, so the caller gets neither
                        // onSuccess nor onFail.
                        if (svcEmpresponse instanceof SvcEmployee) {
                            mCallback.onSuccess(svcEmpresponse);
                        }
                    } else {

                        // getJSONArray throws when errorList is absent, which ends in the catch
                        // with "Error Occurred". The fixed mismatch message is used only when
                        // errorList is present but empty. Otherwise only the first error's text is
                        // sent, so ["a","b"] yields onFail("a").
                        JSONArray jerrorList = jsonObject.getJSONArray("errorList");
                        if (jerrorList != null && jerrorList.length() > 0) {
                            String errorMessage = jerrorList.get(0).toString();
                            mCallback.onFail(errorMessage);
                        } else {

                            mCallback.onFail("The details you have entered do not match with our database. Please contact your admin transport team");
                        }

                        dismissProgressBar();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    mCallback.onFail("Error Occurred");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressBar();
                // A 401 stops here without onFail, so the caller hears nothing. Errors with no
                // networkResponse fall through to onFail with the text from Utils.onErrorResponse.
                if (error != null && error.networkResponse != null) {
                    int statusCode = error.networkResponse.statusCode;
                    if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        SCApplication.accessTokenValidation(statusCode);
                        return;
                    }
                }
                mCallback.onFail(Utils.onErrorResponse(error));
            }
        }, WebUrlUtils.INSTANCE.getSvcB2CRegistrationUrl(employeeTypeParam));

    }


    /**
     * Posts only empId from SessionManager to the profile-update URL, chosen by the same 0/1
     * employee type mapping.
     */
    private void refreshProfile() {
        setProressBar();
        int employeeType = EmployeeType.getEmployeeType() == EmployeeType.B2B ? 0 : 1;
        Map<String, String> param = new HashMap<>();
        param.put("empId", SessionManager.getInstance().getEmployeeId());
        RestClient restClient = new RestClient(param, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SmartLogger.d("response..", response);
                dismissProgressBar();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Object statusCode = jsonObject.get("status");
                    if (statusCode.equals("success")) {
                        WebAPIJSONResponse wr = new WebAPIJSONResponse(response);

                        SvcEmployee svcEmpresponse = EmployeePreference.INSTANCE.saveEmployee(wr.getResponse().toString());
                        if (svcEmpresponse instanceof SvcEmployee) {
                            mCallback.onSuccess(svcEmpresponse);
                        }
                    } else {
                        // Unlike registration, this branch does not read errorList; every
                        // non-success status gets the fixed mismatch message.
                        mCallback.onFail("The details you have entered do not match with our database. Please contact your admin transport team");
                        dismissProgressBar();
                    }

                } catch (Exception ex) {
                    // Any exception from parsing, from saving or from onSuccess itself ends here,
                    // so onFail can follow an onSuccess that threw.
                    mCallback.onFail("Error Occurred");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressBar();
                if (error != null && error.networkResponse != null) {
                    int statusCode = error.networkResponse.statusCode;
                    if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        SCApplication.accessTokenValidation(statusCode);
                        return;
                    }
                }
                mCallback.onFail(Utils.onErrorResponse(error));
            }
        }, WebUrlUtils.INSTANCE.getProfileUpdate(employeeType));

    }
}
