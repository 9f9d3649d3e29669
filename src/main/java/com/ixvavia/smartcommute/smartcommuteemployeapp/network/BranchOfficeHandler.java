/*
 * Fetches branch offices on a background thread, parses them into AnyAddress records and hands
 * them to a WebApiListner. onPreExecute shows a CustomProgresBar on the UI thread. doInBackground
 * passes the first parameter map to EmpAppWebAPI.getBranchOffices and returns its result, the
 * exception's message, or null for an empty map. onPostExecute routes by result type: a JSONObject
 * goes through parseAddress to onSuccess, a String goes to onFail, and anything else, including
 * null, reaches neither callback. The bar is dismissed after the callback in the same try, so a
 * callback that throws skips the dismissal.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.network;

import android.content.Context;
import android.os.AsyncTask;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AnyAddress;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BranchOfficeHandler extends AsyncTask<Map<String, String>, Void, Object> {
    private WebApiListner mCallback;
    private Context mContext;
    /**
     * Stays null until onPreExecute creates and shows it; onPostExecute dismisses it only if it is
     * still showing.
     */
    private CustomProgresBar customProgresBar = null;

    public BranchOfficeHandler(Context context, WebApiListner callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (null == customProgresBar) {
            customProgresBar = new CustomProgresBar(mContext);
            customProgresBar.show();
        }
    }

    @SafeVarargs
    @Override
    protected final Object doInBackground(Map<String, String>... parms) {
        // Only the first map is used; an empty map skips the request, and the null result then
        // triggers no callback.
        if (!parms[0].isEmpty()) {
            EmpAppWebAPI mEmpWebApi = EmpAppWebAPI.getInstance();
            try {
                return mEmpWebApi.getBranchOffices(parms[0]);
            } catch (Exception e) {
                // The failure becomes a String so onPostExecute can send it to onFail; a null
                // message is not a String instance and reaches no callback.
                return e.getLocalizedMessage();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        try {
            if (result instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) result;
                mCallback.onSuccess(parseAddress(jsonObject));
            } else if (result instanceof String) {
                String response = (String) result;
                mCallback.onFail(response);
            }
            if (null != customProgresBar && customProgresBar.isShowing())
                customProgresBar.dismiss();
        } catch (Exception ex) {

        }
    }

    /**
     * Reads the branch_office_data array and copies each entry's fields into a new AnyAddress. A
     * missing key or a non-numeric value for an int field throws JSONException, which ends the
     * loop and returns the addresses built so far; if the third entry lacks landmark, for example,
     * the list holds two items. A missing array returns an empty list, which onPostExecute still
     * passes to onSuccess.
     */
    private ArrayList<AnyAddress> parseAddress(JSONObject result) {
        ArrayList<AnyAddress> anyAddresses = new ArrayList<>();
        try {

            JSONArray jData = result.getJSONArray("branch_office_data");
            for (int i = 0; i < jData.length(); i++) {
                JSONObject branchO = (JSONObject) jData.get(i);
                AnyAddress anyAddress = new AnyAddress();
                anyAddress.addressId = branchO.getInt("addressId");
                anyAddress.addressType = branchO.getInt("addressType");
                anyAddress.cityId = branchO.getInt("cityId");
                anyAddress.clientId = branchO.getInt("clientId");
                anyAddress.wayPointId = branchO.getInt("wayPointId");
                anyAddress.routeId = branchO.getInt("routeId");
                anyAddress.name = branchO.getString("name");
                anyAddress.description = branchO.getString("description");
                anyAddress.address1 = branchO.getString("address1");
                anyAddress.address2 = branchO.getString("address2");
                anyAddress.landmark = branchO.getString("landmark");
                anyAddress.areaId = branchO.getInt("areaId");
                anyAddress.companyName = branchO.getString("companyName");
                anyAddress.companyCode = branchO.getString("companyCode");
                anyAddress.latitude = branchO.getString("latitude");
                anyAddress.longitude = branchO.getString("longitude");
                anyAddress.locality = branchO.getString("locality");
                // pincode is read as text and parsed; text that is not a whole number, such as
                // N/A, stores 0 instead of failing the entry.
                try {
                    anyAddress.pincode = Long.parseLong(branchO.getString("pincode"));
                }catch (NumberFormatException nfe){
                    anyAddress.pincode = 0;
                }
                // Same fallback as pincode: an unparseable zoneid becomes 0.
                try {
                    anyAddress.zoneid = Long.parseLong(branchO.getString("zoneid"));
                }catch (NumberFormatException nfe){
                    anyAddress.zoneid = 0;
                }

                anyAddresses.add(anyAddress);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return anyAddresses;
    }
}
