/*
 * Shows a map for the active commute service with a green start pin and an orange end pin, and
 * shows or hides a shift-info text based on the employee's shift times. Each onResume clears mMap
 * and calls setUpMapIfNeeded, which asks the child SupportMapFragment for its map. onMapReady then
 * stores the map and calls setUpMap, which draws the pins from local database rows. The same
 * onResume also calls getShiftTime, which builds a RestClient with the employee id and the stored
 * service address for the commute-info URL. Its listener toggles textShiftInfo from the response,
 * so onCreateView must have set that view and inflated the map fragment's layout before onResume
 * runs.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmpServiceAddressDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmployeeDetailsDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcAnyAddressDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AddressDetailVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AnyAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.EmpAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.VolleyWebApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookingMapView extends Fragment implements OnMapReadyCallback, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set in onCreateView; the shift-time response listener switches it between VISIBLE and GONE.
     */
    TextView textShiftInfo;

    /**
     * Each instance holds its own map reference. onResume resets it to null so each resume
     * requests the map again.
     */
    private GoogleMap mMap;

    @Override
    public void onResume() {
        // Clearing the reference makes setUpMapIfNeeded pass its null check, so setUpMap redraws
        // from the current database rows on every resume and not only the first.
        mMap = null;
        setUpMapIfNeeded();
        // The shift check runs on every resume and does not depend on the map; its result is
        // handled later in the RestClient listeners.
        getShiftTime();
        super.onResume();
    }

    public View onCreateView(final LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstance) {
        // Needed so the framework calls onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true);

        // Inflate the layout for this fragment (maps)
        View view = layoutInflater.inflate(R.layout.fragment_ooking_map_view, container, false);
        textShiftInfo = (TextView) view.findViewById(R.id.textShiftInfo);

        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing the menu removes every item already added to it, so no options appear while
        // this fragment is shown.
        menu.clear();
        MenuItem mDeleteIteam = menu.findItem(R.id.refresh_trips);
        if (mDeleteIteam != null)
            mDeleteIteam.setVisible(false);
        mDeleteIteam = menu.findItem(R.id.trash_history);
        if (mDeleteIteam != null)
            mDeleteIteam.setVisible(false);

    }

    /**
     * Does nothing while a map is held; getMapAsync hands the map to onMapReady later, which
     * stores it and draws.
     */
    public void setUpMapIfNeeded() {
        if (mMap == null) {
            SmartLogger.d("BookingMap", "setUpMapIfNeeded");
            // Below Android N (API 24) the bundled raw certificate resources are passed to
            // VolleyWebApi before the map is requested.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                VolleyWebApi.useSSLCertificate(getContext().getResources(),
                        R.raw.smartcommute_cab,
                        R.raw.sclntinfotech,
                        R.raw.sckpit,
                        R.raw.scbirlasoft,
                        R.raw.google);
            }
            // Try to obtain the map from the SupportMapFragment.
            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.booking_map)).getMapAsync(this);
        }

    }

    /**
     * Draws a green start pin from the service address. The orange end pin is the address's second
     * coordinates for AIRPORT, or the branch office otherwise. Any exception inside the try ends
     * drawing and is logged, and markers already added stay.
     */
    private void setUpMap() {
        SmartLogger.d("BookingMap", "setUpMap");
        // Removes pins from an earlier draw on the same map object, so a repeated onMapReady does
        // not stack markers.
        mMap.clear(); // clear old markers
        ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);


        String startLatitude = "", startLongitude = "", homeLatitude = "", homeLongitude = "";

        LatLng startLatLng;
        LatLng homeLatLng;
        try {
            // Any active service other than AIRPORT takes the branch-office path; a null active
            // service throws here and lands in the catch below, leaving the map empty.
            if (SessionManager.getInstance().getActiveService().equals("AIRPORT")) {
                // Each getAddressByServiceType call runs a fresh database query, so this branch
                // queries four times for one row; with no row it returns null and the field access
                // throws before any pin is drawn.
                startLatitude = "" + getAddressByServiceType().addressLat;
                startLongitude = "" + getAddressByServiceType().addressLng;
                // Coordinates are turned into text and parsed back; text that is not a number
                // throws NumberFormatException, which the outer catch logs.
                startLatLng = new LatLng(Double.parseDouble(startLatitude), Double.parseDouble(startLongitude));
                mMap.addMarker(new MarkerOptions().position(startLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_green_pin)));

                // For AIRPORT the end point is the second coordinate pair of the same service
                // address row.
                homeLatitude = "" + getAddressByServiceType().addressLat1;
                homeLongitude = "" + getAddressByServiceType().addressLng1;
            } else {
                startLatitude = "" + getAddressByServiceType().addressLat;
                startLongitude = "" + getAddressByServiceType().addressLng;
                startLatLng = new LatLng(Double.parseDouble(startLatitude), Double.parseDouble(startLongitude));
                mMap.addMarker(new MarkerOptions().position(startLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_green_pin)));

                // Otherwise the end point is the branch office row found through the service
                // address's branchOfficeId; if none matches, getBranchOfficeAddress returns null
                // and this access throws after the green pin is already on the map.
                homeLatitude = "" + getBranchOfficeAddress().latitude;
                homeLongitude = "" + getBranchOfficeAddress().longitude;
            }

            homeLatLng = new LatLng(Double.parseDouble(homeLatitude), Double.parseDouble(homeLongitude));
            mMap.addMarker(new MarkerOptions().position(homeLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_end_orange)));


            final LatLng companyLatLng = startLatLng;

            // The camera is fitted only after the map has loaded, because newLatLngBounds with
            // only a padding needs the map view to have been laid out; setting the callback here
            // replaces one from a previous draw.
            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // Wrap in try-catch
                    try {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        // The bounds span both pins; for example a start at (12.9, 77.5) and an
                        // end at (13.0, 77.7) give a box from (12.9, 77.5) to (13.0, 77.7).
                        builder.include(companyLatLng);
                        builder.include(homeLatLng);
                        LatLngBounds bounds = builder.build();
                        // 50 is the padding in pixels kept between the pins and the map edge.
                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 50);
                        mMap.moveCamera(cu);
                        // Scrolling is turned off after the fit so both pins stay in view; any
                        // failure in this block is ignored and leaves the camera where it was.
                        mMap.getUiSettings().setScrollGesturesEnabled(false);
                    } catch (Exception e) {

                    }
                }
            });

        } catch (Exception e) {
            SmartLogger.e("BookingMap", "setUpMap: " + e.getLocalizedMessage(), e);
        }

    }

    /**
     * Reads the employee row through EmployeeDetailsDao with two companyCode conditions, one equal
     * to the session's company code and one equal to "SCB2C"; how they combine depends on the
     * flags and order numbers passed to LookUpOrUpdateVO and on the DAO. Its empId goes into the
     * shift-time request.
     */
    private AddressDetailVO getEmployee() {
        EmployeeDetailsDao employeeDao = new EmployeeDetailsDao(getActivity());
        ArrayList<LookUpOrUpdateVO> mQueryEmployeeDetail = new ArrayList<LookUpOrUpdateVO>();
        mQueryEmployeeDetail.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
        mQueryEmployeeDetail.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true, 2));
        return employeeDao.fetch(mQueryEmployeeDetail, DBHelper.getInstance());

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept in the field, so later setUpMapIfNeeded calls skip the request until
        // onResume clears it.
        mMap = googleMap;
        // A null map skips drawing and leaves the field null, so the next setUpMapIfNeeded asks
        // again.
        if (mMap != null) {
            SmartLogger.d("BookingMap", "onMapReady");
            setUpMap();
        }
    }

    // getting Address Details
    private EmpAddress getAddressByServiceType() {
        EmpServiceAddressDBO mEmpServiceAddressDBO = new EmpServiceAddressDBO(SCApplication.getContext());
        ArrayList<LookUpOrUpdateVO> mQueryEmpServiceAddress = new ArrayList<LookUpOrUpdateVO>();
        // The filter uses the active service type; if it is null, the concatenation turns it into
        // the text "null" rather than throwing.
        mQueryEmpServiceAddress.add(new LookUpOrUpdateVO(false, "serviceType", "=", "" + SessionManager.getInstance().getActiveService(), false, 2));
        ArrayList<EmpAddress> mArrayEmpAddressDetail = mEmpServiceAddressDBO.Fetch(mQueryEmpServiceAddress, DBHelper.getInstance());
        // Only the first matching row is used; an empty result gives null.
        if (mArrayEmpAddressDetail.size() > 0) {
            return mArrayEmpAddressDetail.get(0);
        }
        return null;
    }

    // getting Branch Office Address
    private AnyAddress getBranchOfficeAddress() {
        SvcAnyAddressDao anyAddressDao = new SvcAnyAddressDao(getActivity());

        ArrayList<LookUpOrUpdateVO> mQuerySvcAnyAddress = new ArrayList<LookUpOrUpdateVO>();
        // The branch office row is matched by clientId equal to the service address's
        // branchOfficeId, so a service address row must exist.
        mQuerySvcAnyAddress.add(new LookUpOrUpdateVO(false, "clientId", "=", "" + getAddressByServiceType().branchOfficeId, false, 2));

        ArrayList<AnyAddress> mArrayAnyAddressDetail = anyAddressDao.fetchAll(mQuerySvcAnyAddress, DBHelper.getInstance());

        // First match or null, as in getAddressByServiceType.
        if (mArrayAnyAddressDetail.size() > 0) {
            return mArrayAnyAddressDetail.get(0);
        }
        return null;
    }

    // Shows the shift info text when the employee has no shift times
    private void getShiftTime() {
        //New Employee Shifts Api..
        EmpServiceAddressDBO mAddressDao = new EmpServiceAddressDBO(getActivity());

        // Request parameters: empId always, plus the address fields below when a service address
        // row exists.
        Map<String, String> mCommuteTime_values = new HashMap<String, String>();
        mCommuteTime_values.put("empId", "" + getEmployee().empId);

        ArrayList<LookUpOrUpdateVO> mQuerySvcShiftTime = new ArrayList<LookUpOrUpdateVO>();
        // Only AIRPORT is queried as AIRPORT; any other active service, including unknown ones,
        // reads the OFFICE address row.
        if (SessionManager.getInstance().getActiveService().equals("AIRPORT")) {
            mQuerySvcShiftTime.add(new LookUpOrUpdateVO(false, "serviceType", "=", "AIRPORT", false, 2));
            SmartLogger.d("WeeklyBooking", "AIRPORT_SERVICE");
        } else {
            mQuerySvcShiftTime.add(new LookUpOrUpdateVO(false, "serviceType", "=", "OFFICE", false, 2));
            SmartLogger.d("WeeklyBooking", "OFFICE_SERVICE");
        }
        ArrayList<EmpAddress> mEmpAddress_list = mAddressDao.Fetch(mQuerySvcShiftTime, DBHelper.getInstance());
        // With no address row only empId goes into the parameters.
        if (mEmpAddress_list.size() > 0) {
            mCommuteTime_values.put("addrLatitude", "" + mEmpAddress_list.get(0).addressLat);
            mCommuteTime_values.put("addrLongitude", "" + mEmpAddress_list.get(0).addressLng);
            mCommuteTime_values.put("addrWaypointId", "" + mEmpAddress_list.get(0).wayPointId);
            mCommuteTime_values.put("branchOfficeId", "" + mEmpAddress_list.get(0).branchOfficeId);
            SmartLogger.d("WeeklyBooking", "" + mCommuteTime_values);
        }

        // The RestClient gets the parameters, both listeners and the commute-info URL for argument
        // 1; the object is not kept, so the listeners are the only place the result is used.
        RestClient mRestClient_Punch = new RestClient(mCommuteTime_values, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject mDailyPunch_JsonObject_main = new JSONObject(s);
                    // Only a "success" status changes the text; other statuses, malformed JSON or
                    // a missing shiftTimes array leave it as it was, because the catch is empty.
                    if (mDailyPunch_JsonObject_main.get("status").equals("success")) {
                        JSONObject mDailyPunch_JsonObject_response = mDailyPunch_JsonObject_main.getJSONObject("response");
                        JSONArray mCheckShiftTime = mDailyPunch_JsonObject_response.getJSONArray("shiftTimes");
                        // An empty shiftTimes array shows the info text; one or more entries hide
                        // it.
                        if (mCheckShiftTime.length() == 0) {
                            textShiftInfo.setVisibility(View.VISIBLE);
                        } else {
                            textShiftInfo.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only HTTP 401 is acted on, by passing it to SCApplication.accessTokenValidation;
                // other errors and failures without a network response are ignored.
                if (volleyError != null)
                    if (volleyError.networkResponse != null)
                        if (volleyError.networkResponse.statusCode == 401) {
                            SCApplication.accessTokenValidation(volleyError.networkResponse.statusCode);
                        }
            }
        }, WebUrlUtils.INSTANCE.getCommuteInfo(1));

    }

    /**
     * Called on each layout pass of the fragment's view, since onCreateView registers it; the body
     * is empty.
     */
    @Override
    public void onGlobalLayout() {

    }
}
