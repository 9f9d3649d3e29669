package com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebAPIJSONResponse;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcAnyAddressDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AnyAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.WebApiListner;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refreshes the address data used at registration: branch offices, then routes, then route way
 * points. Each list is stored row by row in the AnyAddress table (see process/Registration for how
 * the rows are told apart). The requests run one after the other; the first failure stops the
 * chain. The outcome is reported once: onSuccess with the list of every AnyAddress stored, onFail
 * with the server's error text, or onError when the request itself failed. A 401 is handed to
 * SCApplication.accessTokenValidation instead.
 */
public class RegistrationApis {
    private static final String TAG = "RegistrationApis";
    /**
     * The array read from "response", for each step in order.
     */
    private static final String[] DATA_KEYS = {"branch_office_data", "route_data", "way_point_data"};

    private Context mContext;
    private WebApiListner mCallback;
    private String refId, lastModified;
    private final ArrayList<AnyAddress> mAddresses = new ArrayList<>();

    public void registrationData(Context context, WebApiListner callback, String refId, String lastModified) {
        this.mContext = context;
        this.mCallback = callback;
        this.refId = refId;
        this.lastModified = lastModified;
        fetch(0);
    }

    private String getUrl(int step) {
        // As in most Volley callers: B2B uses the main root, every other type the B2B2C root.
        int urlType = EmployeeType.getEmployeeType() == EmployeeType.B2B ? 0 : 1;
        if (step == 0) {
            return WebUrlUtils.INSTANCE.getBranchOfficeUrl(urlType);
        } else if (step == 1) {
            return WebUrlUtils.INSTANCE.getRouteUrl(urlType);
        }
        return WebUrlUtils.INSTANCE.getWaypointUrl(urlType);
    }

    private void fetch(final int step) {
        if (step == DATA_KEYS.length) {
            mCallback.onSuccess(mAddresses);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("refId", refId);
        params.put("lastModified", lastModified);
        new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    WebAPIJSONResponse wr = new WebAPIJSONResponse(response);
                    if (!wr.isSuccess()) {
                        mCallback.onFail(wr.getError());
                        return;
                    }
                    store(wr.getResponse().getJSONArray(DATA_KEYS[step]));
                } catch (JSONException e) {
                    SmartLogger.e(TAG, DATA_KEYS[step] + ": " + e);
                    mCallback.onFail("Error Occurred");
                    return;
                }
                fetch(step + 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null && error.networkResponse != null
                        && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    SCApplication.accessTokenValidation(error.networkResponse.statusCode);
                    return;
                }
                mCallback.onError();
            }
        }, getUrl(step));
    }

    /**
     * Entries carry the AnyAddress fields under the same names as branch_office_data. A missing
     * field keeps the AnyAddress default (-1 or empty), so route rows without a way point keep
     * wayPointId -1.
     */
    private void store(JSONArray data) throws JSONException {
        SvcAnyAddressDao anyAddressDao = new SvcAnyAddressDao(mContext);
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            AnyAddress anyAddress = new AnyAddress();
            anyAddress.addressId = item.optLong("addressId", anyAddress.addressId);
            anyAddress.addressType = item.optInt("addressType", anyAddress.addressType);
            anyAddress.cityId = item.optLong("cityId", anyAddress.cityId);
            anyAddress.clientId = item.optLong("clientId", anyAddress.clientId);
            anyAddress.wayPointId = item.optLong("wayPointId", anyAddress.wayPointId);
            anyAddress.routeId = item.optLong("routeId", anyAddress.routeId);
            anyAddress.areaId = item.optLong("areaId", anyAddress.areaId);
            anyAddress.name = item.optString("name");
            anyAddress.description = item.optString("description");
            anyAddress.address1 = item.optString("address1");
            anyAddress.address2 = item.optString("address2");
            anyAddress.landmark = item.optString("landmark");
            anyAddress.companyName = item.optString("companyName");
            anyAddress.companyCode = item.optString("companyCode");
            anyAddress.latitude = item.optString("latitude");
            anyAddress.longitude = item.optString("longitude");
            anyAddress.locality = item.optString("locality");
            // pincode and zoneid may arrive as numeric strings; anything else keeps -1.
            anyAddress.pincode = item.optLong("pincode", anyAddress.pincode);
            anyAddress.zoneid = item.optLong("zoneid", anyAddress.zoneid);
            anyAddressDao.add(anyAddress, DBHelper.getInstance());
            mAddresses.add(anyAddress);
        }
    }
}
