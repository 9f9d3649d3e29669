/*
 * Downloads city records on a background thread, stores each one, and tells the caller only
 * whether the run failed. doInBackground sends refId and lastModified to EmpAppWebAPI.getCities
 * and hands the JSON to cityParser, which builds SvcCityVO rows and writes them. The failed flag
 * is the only state passed from the worker thread to onPostExecute: either step can set it, and
 * onPostExecute then calls onFail with a fixed message instead of onSuccess. The progress bar
 * exists only if onPreExecute found an Activity that was not finishing.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.network;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcCityDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcCityVO;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads cities and writes each row through SvcCityDBO. The callback only signals completion,
 * with a null body, or the failure of the download.
 */
public class CityHandler extends AsyncTask<Void, Void, Void> {
    private WebApiListner mCallback;
    private String lastModified, refId;
    private Context mContext;
    private CustomProgresBar customProgresBar = null;
    private boolean failed;

    /**
     * With this constructor the context and callback stay null, so no progress bar is shown and no
     * callback fires. The refId and lastModified values placed in the request map are also null.
     */
    public CityHandler() {
    }

    public CityHandler(Context context, WebApiListner callback, String refId, String lastModified) {

        this.mContext = context;
        this.mCallback = callback;
        this.refId = refId;
        this.lastModified = lastModified;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The Context must be an Activity, because any other Context fails this cast. A finishing
        // Activity gets no progress bar, and onPostExecute then skips the dismissal.
        if (mContext != null && !(((Activity) mContext).isFinishing())) {
            if (null == customProgresBar) {
                customProgresBar = new CustomProgresBar(mContext);
                customProgresBar.show();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        EmpAppWebAPI mEmpWebApi = EmpAppWebAPI.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("refId", refId);
        map.put("lastModified", lastModified);
        try {
            // Any network or parse failure is reported through onFail in onPostExecute.
            cityParser(mEmpWebApi.getCities(map));
        } catch (Exception e) {
            failed = true;
        }


        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        try {
            // A null callback makes the outcome silent; the stored rows are the only result.
            if (mCallback != null) {
                if (failed) {
                    mCallback.onFail("Error Occurred");
                } else {
                    mCallback.onSuccess(null);
                }
            }
            if (null != customProgresBar && customProgresBar.isShowing())
                customProgresBar.dismiss();
        } catch (Exception ex) {

        }
    }

    private void cityParser(JSONObject result) {
        // Logs the whole response body under an empty tag before parsing.
        SmartLogger.d("", result.toString());
        try {

            // A bad field aborts the loop and fails the download. Cities added before that entry
            // remain stored.
            JSONArray jData = result.getJSONArray("city_data");
            // Storage uses SCApplication.mContext, not mContext, so rows are written even when
            // this task was built without a Context.
            SvcCityDBO svcCityDBO1 = new SvcCityDBO(SCApplication.mContext);
            for (int i = 0; i < jData.length(); i++) {
                JSONObject city = (JSONObject) jData.get(i);
                SvcCityVO svcCityVO = new SvcCityVO();
                svcCityVO.cityId = city.getInt("id");
                svcCityVO.name = city.getString("name");
                svcCityVO.clientId = city.getInt("clientId");
                svcCityVO.companyCode = city.getString("companyCode");
                svcCityVO.latitude = city.getString("latitude");
                svcCityVO.longitude = city.getString("longitude");
                svcCityVO.status = city.getInt("status");
                svcCityVO.parentId = city.getInt("parentId");
                svcCityVO.locationType = city.getInt("locationType");

                svcCityDBO1.add(svcCityVO);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            // Because the parser catches its own JSONException, this flag is what makes
            // onPostExecute report the failure.
            failed = true;
        }
    }
}
