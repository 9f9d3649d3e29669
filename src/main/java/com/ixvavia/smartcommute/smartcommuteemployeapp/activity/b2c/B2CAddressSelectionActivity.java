/*
 * Lets the user set a home location and street address for the active service. The user narrows
 * down through area, locality and waypoint spinners, and each list is requested through RestClient
 * once the previous choice is made. The user then picks a home point that must lie within `raidus`
 * kilometres of the chosen waypoint. String fields are shared across the callbacks: `lat`/`lng`
 * hold the waypoint, `mDefaultLat`/`mDefaultLng` hold the home point, and `mRefLat`/`mRefLng` hold
 * the point under the map centre after a drag. The map arrives asynchronously in onMapReady, and
 * the home point changes through AddressSelectionMapActivity's result. Saving checks the circle,
 * then either stores locally (AIRPORT) or posts to the server and stores what it returns.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.activity.b2c;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.AddressSelectionMapActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.AppBaseActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebAPIJSONResponse;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.custom.MapWrapperLayout;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmpServiceAddressDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmployeeDetailsDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AddressDetailVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.EmpAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.AddressGeoCodes;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.Areas;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.Locality;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.CustomMapFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.TypefaceCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class B2CAddressSelectionActivity extends AppBaseActivity implements AdapterView.OnItemSelectedListener, MapWrapperLayout.OnDragListener, OnMapReadyCallback {

    /**
     * Replaced by a new instance on every setProressBar call, so dismissProgressBar only reaches
     * the most recently created bar.
     */
    private CustomProgresBar customProgresBar = null;
    /**
     * Zoom used by every camera reset in this class.
     */
    private static final int ZOOM_LEVEL = 13;
    private CustomMapFragment mCustomMapFragment;
    private GoogleMap googleMap;
    private String nearestWP = "";
    /**
     * Screen pixel sampled by onDrag; stays -1 until onWindowFocusChanged measures the marker
     * view.
     */
    private int centerX  = -1;
    private int centerY = -1;
    private String address = "";
    /**
     * The selected waypoint as text. The value "0.0" acts as the "no waypoint yet for this
     * locality" flag that onItemSelected tests and clearWayPoint restores.
     */
    private String lat = "0.0";
    private String lng = "0.0";
    /**
     * Id of the selected waypoint, empty until one is chosen; saveEmployeeAddress parses it with
     * Long.parseLong and also sends it as the wayPointId parameter.
     */
    private String nearestWPId = "";
    /**
     * Set to the waypoint on the first pick and moved by drags that end inside the circle. The
     * save button treats mRefLng equal to "0.0" as "no waypoint selected".
     */
    private String mRefLat = "0.0";
    private String mRefLng = "0.0";
    /**
     * Written as a side effect of every isLocationWithInRadius call.
     */
    boolean isValidAddress = false;
    /**
     * Waypoints of the current locality; the same list instance backs the waypoint spinner adapter
     * and is indexed by position in onItemSelected.
     */
    ArrayList<AddressGeoCodes> geoCodesArrayList = new ArrayList<>();
    private View mMarkerParentView;
    private ImageView mMarkerImageView;
    /**
     * Set by onDrag to record whether the last drag ended inside the circle.
     */
    boolean isWithinRadius = true;
    /**
     * Allowed distance from the waypoint in kilometres; every circle and distance check multiplies
     * it by 1000 to get metres, so 2 gives 2000 m.
     */
    private int raidus = 2;
    private static LocationRequest mLocationRequest;
    /**
     * The home point that is saved. It is seeded from the stored employee record on the first
     * waypoint pick and replaced by the map picker's result.
     */
    private String mDefaultLat = "0.0";
    private String mDefaultLng = "0.0";
    /**
     * Stored address record for the active service, read once in onCreate; supplies the starting
     * area and locality ids and the initial home coordinates.
     */
    private EmpAddress employee;
    /**
     * Track the current spinner choices, start from the stored record, and are copied into the
     * record on save.
     */
    private long localityId;
    private long areaId;
    private Spinner areaSpinner;
    private Spinner localityPointSpinner;
    private Spinner wayPointSpinner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b2c_baddress_selection);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(TypefaceCache.getActionBarSpannableText("Home Address"));
        getSupportActionBar().setHomeButtonEnabled(true);

        // Read before any spinner is built so areaId and localityId start from the stored values.
        employee = getEmployee();
        areaId = employee.areaId;
        localityId = employee.localityId;
        TextView tvCity = (TextView)findViewById(R.id.tvCity);
        areaSpinner = (Spinner)findViewById(R.id.spinArea);
        localityPointSpinner = (Spinner)findViewById(R.id.spinLocality);
        wayPointSpinner = (Spinner)findViewById(R.id.spinnerWayPoint);


        // Opens the map picker centred on the current waypoint with the allowed radius; request
        // code 1 is what onActivityResult matches. Before a waypoint is picked, lat and lng are
        // still "0.0".
        Button btnSelectHome = (Button)findViewById(R.id.btnSelectHome);
        btnSelectHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(B2CAddressSelectionActivity.this, AddressSelectionMapActivity.class);
                intent.putExtra("wayPointLat", lat);
                intent.putExtra("wayPointLng", lng);
                intent.putExtra("raidus", raidus);
                startActivityForResult(intent,1);

            }
        });

        // Fetches the stored detail row matched by the two companyCode conditions; getAreaList
        // repeats the same lookup to obtain the city id.
        EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(this);
        ArrayList<LookUpOrUpdateVO> addressLookUpOrUpdateList = new ArrayList<>();
        addressLookUpOrUpdateList.add(new LookUpOrUpdateVO(true, "companyCode", "=",
                SessionManager.getInstance().getCompanyCode(), false, 1));
        addressLookUpOrUpdateList.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true, 2));
        AddressDetailVO addressDetailVO =  employeeDetailsDao.fetch(addressLookUpOrUpdateList, DBHelper.getInstance());
        tvCity.setText(addressDetailVO.cityName);
        // Radius comes from the stored text: "5" gives 5 km, while empty or non-numeric text such
        // as "abc" falls back to 2 km.
        if (!addressDetailVO.addressChangeRadius.isEmpty()){
            try {
                raidus = Integer.parseInt(addressDetailVO.addressChangeRadius);
            }catch (NumberFormatException e){
                raidus = 2;
            }
        } else {
            raidus = 2;
        }

        // The area request is issued before the map is requested, so the map may be ready before
        // or after the waypoint chain completes.
        getAreaList();
        initializeUI();

    }



    private void initializeUI() {
        // Separate database read used only to prefill the address box.
        EmpAddress empAddress = new EmpServiceAddressDBO(getApplication()).getAddressByServiceType(SessionManager.getInstance().getActiveService());
        try {
            // Any failure while requesting the map is printed and ignored, so the rest of the
            // screen is still set up.
            initilizeMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMarkerParentView = findViewById(R.id.marker_view_incl);
        mMarkerImageView = (ImageView) findViewById(R.id.marker_icon_view);
        // The overlay pin stays hidden; the home position is drawn as a map marker with
        // ic_home_marker instead.
        mMarkerImageView.setVisibility(View.GONE);
        final EditText addressEText = (EditText) findViewById(R.id.address);

        if (!empAddress.addressHome.isEmpty()) {
            addressEText.setText(empAddress.addressHome);
        }
        findViewById(R.id.btnAddressSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A waypoint counts as selected once mRefLng differs from "0.0". clearWayPoint
                // resets it whenever the locality changes.
                if (!mRefLng.equals("0.0") && !wayPointSpinner.equals("")) {
                    // Checks the home point (not the dragged point) against the waypoint circle;
                    // arguments are passed longitude first to match isLocationWithInRadius.
                    if (!isLocationWithInRadius(Double.parseDouble(mDefaultLng), Double.parseDouble(mDefaultLat))){
                            AlertDialogManager.showAlertDialogWithOk(B2CAddressSelectionActivity.this, "","Please select exact home location on map within circled area");
                    }
                    else if (addressEText.getText().toString().isEmpty()){
                        AlertDialogManager.showAlertDialogWithOk(B2CAddressSelectionActivity.this, "","Enter the address");
                    }
                    else {
                        saveEmployeeAddress(addressEText.getText().toString());
                    }



                } else {
                    AlertDialogManager.showAlertDialogWithOk(B2CAddressSelectionActivity.this,"","No way point selected");

                }
            }
        });
        // Hidden, but still wired to recentre on home if it is ever made visible.
        Button fbCurrentHome = (Button)findViewById(R.id.fbCurrentHome);
        fbCurrentHome.setVisibility(View.GONE);

        fbCurrentHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveCameraToDefault();
            }
        });
    }

    /**
     * Requests the map only while none is held; the map is delivered later to onMapReady, which
     * stores it in googleMap.
     */
    private void initilizeMap() {
        if (googleMap == null) {
            mCustomMapFragment = ((CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
            mCustomMapFragment.getMapAsync(this);
        }
    }

    /**
     * Loads the residential areas for the stored city and the employee's branch office, then hands
     * the list to setAreaSpinner. No progress bar is shown here; dismissProgressBar's guard makes
     * the calls in the callbacks harmless.
     */
    private void getAreaList() {

        EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(this);
        ArrayList<LookUpOrUpdateVO> addressLookUpOrUpdateList = new ArrayList<>();
        addressLookUpOrUpdateList.add(new LookUpOrUpdateVO(true, "companyCode", "=",
                SessionManager.getInstance().getCompanyCode(), false, 1));
        addressLookUpOrUpdateList.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true, 2));
        AddressDetailVO addressDetailVO =  employeeDetailsDao.fetch(addressLookUpOrUpdateList, DBHelper.getInstance());

        // Endpoint variant: 0 for B2B employees, 1 for any other type. The same mapping is
        // repeated in every request method.
        int employeeType ;
        if (EmployeeType.getEmployeeType() == EmployeeType.B2B) {
            employeeType = 0;
        } else {
            employeeType = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cityId", ""+addressDetailVO.cityId);
        params.put("branchOffice", ""+employee.branchOfficeId);
        SmartLogger.i("", "request param : " + params.toString());
        // The client is built with the parameters, both listeners and the URL, and is not kept
        // afterwards.
        RestClient bookRideService = new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SmartLogger.d("response..", response);
                dismissProgressBar();
                List<Areas> areas = new ArrayList<Areas>();
                try {
                    SmartLogger.d("response..", response);
                    dismissProgressBar();
                    JSONObject jsonObj = new JSONObject(response);
                    // Any status other than "success" shows a generic failure dialog. A malformed
                    // body or a missing key throws, and the catch shows the exception's message
                    // instead.
                    if (jsonObj.get("status").equals("success")) {

                        JSONObject jsonArrayAreas = jsonObj.getJSONObject("response");

                        // Expects response.residential_area to be an array of objects with numeric
                        // "id" and string "name".
                        JSONArray acADetailsArray = jsonArrayAreas.getJSONArray("residential_area");
                        for (int i = 0; i < acADetailsArray.length(); i++) {
                            Areas area = new Areas();
                            JSONObject companyJsonObject = (JSONObject) acADetailsArray.get(i);
                            area.setId(companyJsonObject.getLong("id"));
                            area.setName(companyJsonObject.getString("name"));
                            areas.add(area);
                        }

                        setAreaSpinner(areas);

                    } else {
                        AlertDialogManager.showAlertDialogWithOk(B2CAddressSelectionActivity.this, "",
                                "Failed to load cities");
                    }

                } catch (Exception e) {
                    AlertDialogManager.showAlertDialogWithOk(B2CAddressSelectionActivity.this, "", e.getLocalizedMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressBar();
                // A 401 is passed to SCApplication.accessTokenValidation and no dialog is shown.
                // Any other error, including one with no network response, shows the text from
                // Utils.onErrorResponse.
                if(error!=null) {
                    if (error.networkResponse != null) {
                        int code = error.networkResponse.statusCode;
                        if (code == 401) {
                            SCApplication.accessTokenValidation(code);
                            return;
                        }
                    }
                }

                AlertDialogManager.showAlertDialogWithOk(B2CAddressSelectionActivity.this, "", Utils.onErrorResponse(error));
            }
        }, WebUrlUtils.INSTANCE.getResidentialArea(employeeType));
    }
    /**
     * Loads the localities of the given area using the same request and error pattern as
     * getAreaList, reading response.locality, and passes them to setLocalitySpinner.
     */
    private void getLocalityList(String areaId) {

        int employeeType ;
        if (EmployeeType.getEmployeeType() == EmployeeType.B2B) {
            employeeType = 0;
        } else {
            employeeType = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("areaId", areaId);

        RestClient bookRideService = new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SmartLogger.d("response..", response);
                dismissProgressBar();
                List<Locality> localityList = new ArrayList<Locality>();
                try {
                    SmartLogger.d("response..", response);
                    dismissProgressBar();
                    JSONObject jsonObj = new JSONObject(response);
                    if (jsonObj.get("status").equals("success")) {

                        JSONObject jsonArrayLocality = jsonObj.getJSONObject("response");
                        JSONArray acADetailsArray = jsonArrayLocality.getJSONArray("locality");
                        for (int i = 0; i < acADetailsArray.length(); i++) {
                            Locality locality = new Locality();
                            JSONObject companyJsonObject = (JSONObject) acADetailsArray.get(i);
                            locality.setId(companyJsonObject.getLong("id"));
                            locality.setName(companyJsonObject.getString("name"));
                            localityList.add(locality);
                        }
                        // Rebuilding the locality spinner also wipes the waypoint spinner and the
                        // waypoint state.
                        setLocalitySpinner(localityList);
                    } else {
                        AlertDialogManager.showAlertDialogWithOk(B2CAddressSelectionActivity.this, "",
                                "Failed to load cities");
                    }

                } catch (Exception e) {
                    AlertDialogManager.showAlertDialogWithOk(B2CAddressSelectionActivity.this, "", e.getLocalizedMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressBar();
                if(error!=null) {
                    if (error.networkResponse != null) {
                        int code = error.networkResponse.statusCode;
                        if (code == 401) {
                            SCApplication.accessTokenValidation(code);
                            return;
                        }
                    }
                }


                AlertDialogManager.showAlertDialogWithOk(B2CAddressSelectionActivity.this, "", Utils.onErrorResponse(error));
            }
        }, WebUrlUtils.INSTANCE.getLocality(employeeType));
    }
    /**
     * Loads the waypoints of a locality into geoCodesArrayList and rebinds the waypoint spinner.
     * This is the only list request that shows the progress bar before it is sent.
     */
    private void getWayPointList(String localityId) {
        setProressBar();
        int employeeType ;
        if (EmployeeType.getEmployeeType() == EmployeeType.B2B) {
            employeeType = 0;
        } else {
            employeeType = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("localityId", localityId);

        RestClient bookRideService = new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SmartLogger.d("response..", response);
                dismissProgressBar();
                try {
                    JSONObject jsonObj = new JSONObject(response);

                    if (jsonObj.get("status").equals("success")) {
                        // The payload is re-read through WebAPIJSONResponse's "response" part
                        // before "way_points" is taken from it.
                        WebAPIJSONResponse jsonResp = new WebAPIJSONResponse(response);
                        jsonObj = new JSONObject(jsonResp.getResponse().toString());
                        JSONArray jsonArray = jsonObj.getJSONArray("way_points");

                        // Cleared in place rather than replaced, because the spinner adapter and
                        // onItemSelected share this same list object.
                        geoCodesArrayList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject companyJsonObject = (JSONObject) jsonArray.get(i);
                            AddressGeoCodes geoAddress = new AddressGeoCodes();
                            // A latitude or longitude that cannot be parsed, such as "", stores
                            // 0.0 for both coordinates of that waypoint.
                            try {
                                geoAddress.setLat(Double.parseDouble(companyJsonObject.getString("latitude")));
                                geoAddress.setLng(Double.parseDouble(companyJsonObject.getString("longitude")));
                            } catch (NumberFormatException e) {
                                geoAddress.setLat(0.0);
                                geoAddress.setLng(0.0);
                            }
                            geoAddress.setLocation(companyJsonObject.getString("location"));
                            geoAddress.setId(companyJsonObject.getInt("id"));
                            geoCodesArrayList.add(geoAddress);
                        }

                        updateUI(geoCodesArrayList);
                    }
                    else {
                        dismissProgressBar();
                    }

                } catch (Exception e) {
                    AlertDialogManager.showAlertDialogWithOk(B2CAddressSelectionActivity.this, "", e.getLocalizedMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressBar();
                if(error!=null) {
                    if (error.networkResponse != null) {
                        int code = error.networkResponse.statusCode;
                        if (code == 401) {
                            SCApplication.accessTokenValidation(code);
                            return;
                        }
                    }
                }
                AlertDialogManager.showAlertDialogWithOk(B2CAddressSelectionActivity.this, "", Utils.onErrorResponse(error));
            }
        }, WebUrlUtils.INSTANCE.getWayPoints(employeeType));
    }
    /**
     * Binds the area list and preselects the stored area. The listener loads localities for
     * whichever area is selected, including the spinner's initial selection once it is laid out,
     * which starts the locality request without user input.
     */
    private void setAreaSpinner(final List<Areas> areases) {
        int areaSelectedIndex = getSelectedArea(areases);

        ArrayAdapter<Areas> adapter = new ArrayAdapter<Areas>(this, R.layout.simple_spinner_dropdown_item, areases);
        areaSpinner.setAdapter(adapter);
        // -1 means the stored area id is not in the list, so the spinner keeps its default first
        // item.
        if (areaSelectedIndex != -1) {
            areaSpinner.setSelection(areaSelectedIndex);
        }
        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                getLocalityList(""+areases.get(i).getId());
                areaId = areases.get(i).getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
    }
    /**
     * Clears both dependent spinners and the waypoint state before binding the new localities, so
     * a waypoint from a different locality cannot be saved with this one.
     */
    private void setLocalitySpinner(final List<Locality> localities) {

        int selectedIdex = getLocalitySelected(localities);

        localityPointSpinner.setAdapter(null);
        wayPointSpinner.setAdapter(null);
        clearWayPoint();
        ArrayAdapter<Locality> adapter = new ArrayAdapter<Locality>(this, R.layout.simple_spinner_dropdown_item, localities);
        localityPointSpinner.setAdapter(adapter);
        if (selectedIdex != -1) {
            localityPointSpinner.setSelection(selectedIdex);
        }

        localityPointSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Resetting before the request means the next waypoint pick takes the first-pick
                // branch in onItemSelected and reseeds home from the stored record.
                clearWayPoint();
                getWayPointList(""+localities.get(i).getId());
                localityId = localities.get(i).getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });
    }
    /**
     * Redraws the map for a newly picked waypoint. It clears the overlays, draws a circle of
     * raidus*1000 m around the waypoint, centres the camera there, places the home marker at
     * mDefaultLat/mDefaultLng and zooms. Nothing happens before the map is ready.
     */
    private void updateLocation() {

        if(googleMap == null)
            return;
        googleMap.clear();
        CircleOptions circleOptions = new CircleOptions().center(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))).radius((raidus*1000)).fillColor(Color.parseColor("#20FF9800")).strokeColor(Color.GRAY).strokeWidth(1);
        googleMap.addCircle(circleOptions);
        CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        googleMap.moveCamera(center);
        mMarkerImageView.setVisibility(View.GONE);
        googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(mDefaultLat), Double.parseDouble(mDefaultLng))).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_home_marker)));
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);
        googleMap.animateCamera(zoom);
        // Panning is switched off, so the camera stays where this method put it.
        googleMap.getUiSettings().setScrollGesturesEnabled(false);


    }
    /**
     * Runs on every focus change and re-measures each time. Example: a 1080×1600 parent with a 100
     * px icon gives centerX 540 and centerY 800 + 50 = 850.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int parentLeft = mMarkerParentView.getWidth();
        int parentTop = mMarkerParentView.getHeight();
        int heightHalf = mMarkerImageView.getHeight();

        // Screen point under the marker, read when a map drag ends
        centerX = parentLeft / 2;
        centerY = parentTop / 2 + heightHalf / 2;

    }

    /**
     * Acts only on action 1 (MotionEvent.ACTION_UP), converting the sampled screen pixel into a
     * map coordinate.
     */
    @Override
    public void onDrag(MotionEvent motionEvent) {
        Projection projection = null;

        if (motionEvent.getAction() == 1) {

            if (googleMap != null && googleMap.getProjection() != null) {
                projection = googleMap.getProjection();
            }

            if (projection != null) {
                LatLng latLng = projection.fromScreenLocation(new Point(centerX, centerY));
                // Inside the circle, the point becomes the new mRefLat/mRefLng. Outside it, only
                // the flag changes and the previous point is kept.
                if (isLocationWithInRadius(latLng.longitude, latLng.latitude)){
                    isWithinRadius = true;
                    updateLocation(latLng);
                }
                else {
                    isWithinRadius = false;

                }

            }
        }
    }

    /**
     * Parses the waypoint strings and compares the distance in metres against raidus*1000,
     * inclusive. Example: with raidus 2, 2000 m passes and 2001 m fails. Any exception, such as an
     * unparsable or null coordinate string, returns false.
     */
    private boolean isLocationWithInRadius(double lng1, double lat1) {
        try {
            double lat = Double.parseDouble(this.lat);
            double distance = calculateDistance(Double.parseDouble(this.lng), lat, lng1, lat1);
            SmartLogger.d("DISTANCE", "" + distance);
            if (distance <= (raidus * 1000)) {
                isValidAddress = true;
                return true;
            } else {
                isValidAddress = false;
            }

        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Takes longitude before latitude for each point. Location.distanceTo gives metres, and the
     * int cast drops the fraction, so 1999.7 m becomes 1999.
     */
    private double calculateDistance(double longitude, double latitude, double longitude1, double latitude1) {
        Location loc1 = new Location("Source");
        loc1.setLatitude(latitude);
        loc1.setLongitude(longitude);

        Location loc2 = new Location("destination");
        loc2.setLatitude(latitude1);
        loc2.setLongitude(longitude1);

        double distanceInMeters = (int) loc1.distanceTo(loc2);
        return distanceInMeters;
    }
    /**
     * A null position leaves the reference point unchanged.
     */
    private void updateLocation(LatLng latLng) {
        if(latLng != null ) {
            mRefLat =""+latLng.latitude;
            mRefLng =""+latLng.longitude;
        }
    }
    /**
     * Restores the "0.0" sentinel for the waypoint and reference point and empties the waypoint
     * id; the home point in mDefaultLat/mDefaultLng is left alone.
     */
    private void clearWayPoint() {
        lat = "0.0";
        lng = "0.0";
        mRefLat = "0.0";
        mRefLng = "0.0";
        nearestWPId = "";
    }
    /**
     * Binds the waypoints, preselects the stored wayPointId when present, and only then registers
     * this activity as the selection listener.
     */
    private void updateUI(ArrayList<AddressGeoCodes> geoArrayList) {
        ArrayAdapter<AddressGeoCodes> adapter = new ArrayAdapter<AddressGeoCodes>(this, R.layout.simple_spinner_dropdown_item, geoArrayList);
        wayPointSpinner.setAdapter(adapter);
        int waypointIndex = getSelectedLocation(geoArrayList);
        if (waypointIndex != -1) {
            wayPointSpinner.setSelection(waypointIndex);
        }
        wayPointSpinner.setOnItemSelectedListener(this);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // An empty list means nothing to read at the given position, so the selection is ignored.
        if(!geoCodesArrayList.isEmpty()) {

            // lat still at "0.0" marks the first waypoint pick for the current locality. That pass also
            // seeds the home point from the stored employee address and centres on home. Later
            // picks only move the circle to the new waypoint. A waypoint whose coordinates failed
            // to parse is stored as 0.0, so the next pick takes this first-pick branch again.
            if(lat.equals("0.0")){
                lat = ""+geoCodesArrayList.get(position).getLat();
                lng = ""+geoCodesArrayList.get(position).getLng();
                // Stored coordinates become text; a record with addressLat 0.0 yields "0.0", so
                // moveCameraToDefault centres on the waypoint instead of the home point.
                mDefaultLat = ""+employee.addressLat;
                mDefaultLng = ""+employee.addressLng;
                mRefLat = ""+geoCodesArrayList.get(position).getLat();
                mRefLng = ""+geoCodesArrayList.get(position).getLng();
                nearestWPId    = ""+geoCodesArrayList.get(position).getId();
                moveCameraToDefault();
            }
            else {
                lat = ""+geoCodesArrayList.get(position).getLat();
                lng = ""+geoCodesArrayList.get(position).getLng();
                nearestWPId    = ""+geoCodesArrayList.get(position).getId();
                // Later picks keep both the home point and mRefLat/mRefLng, and only redraw the
                // circle around the new waypoint.
                updateLocation();
            }

        }

    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Re-reads the stored record and returns the index of the first area whose id matches its
     * areaId, or -1 when none matches.
     */
    private int getSelectedArea(List<Areas> areasList) {

        EmpAddress employee = new EmpServiceAddressDBO(getApplication()).getAddressByServiceType(SessionManager.getInstance().getActiveService());

        for (int i=0; i<areasList.size(); i++) {
            if (areasList.get(i).getId() == employee.areaId) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Same search as getSelectedArea, matched on the stored localityId.
     */
    private int getLocalitySelected(List<Locality> localityList) {

        EmpAddress employee = new EmpServiceAddressDBO(getApplication()).getAddressByServiceType(SessionManager.getInstance().getActiveService());

        for (int i=0; i<localityList.size(); i++) {
            if (localityList.get(i).getId() == employee.localityId) {
                return i;
            }

        }
        return -1;
    }
    /**
     * Same search matched on the stored wayPointId; used to preselect the waypoint spinner.
     */
    private int getSelectedLocation(List<AddressGeoCodes> geoCodesList) {
        EmpAddress employee = new EmpServiceAddressDBO(getApplication()).getAddressByServiceType(SessionManager.getInstance().getActiveService());

        for (int i=0; i<geoCodesList.size(); i++) {
            if (geoCodesList.get(i).getId() == employee.wayPointId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only the picker launched with request code 1 and finishing with RESULT_OK replaces the home
     * point, using the returned "lat" and "lng" strings, and then redraws the map.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK ) {
            if (data != null) {

                try {
                    mDefaultLat = data.getStringExtra("lat");
                    mDefaultLng = data.getStringExtra("lng");
                    moveToDefaultLocation();
                }
                catch (Exception e ){

                }

            }
        }

    }
    /**
     * Current address record for the active service, read from the local table.
     */
    private EmpAddress getEmployee() {
        EmpServiceAddressDBO empServiceAddressDBO = new EmpServiceAddressDBO(getApplication());
        return empServiceAddressDBO.getAddressByServiceType(SessionManager.getInstance().getActiveService());
    }

    /**
     * Builds the record to save from a fresh database read overwritten with the session employee
     * id, the chosen waypoint, area and locality, the home point and the typed address.
     */
    private void saveEmployeeAddress(final String address) {
        int employeeType ;
        if (EmployeeType.getEmployeeType() == EmployeeType.B2B) {
            employeeType = 0;
        } else {
            employeeType = 1;
        }

        final EmpServiceAddressDBO empAddressDBO = new EmpServiceAddressDBO(getApplication());
        final EmpAddress empAddr = empAddressDBO.getAddressByServiceType(SessionManager.getInstance().getActiveService());
        empAddr.empId = SessionManager.getInstance().getEmployeeId();
        empAddr.wayPointId = Long.parseLong(nearestWPId);
        empAddr.addressLat = Double.parseDouble(mDefaultLat);
        empAddr.addressLng = Double.parseDouble(mDefaultLng);
        empAddr.areaId = areaId;
        empAddr.localityId = localityId;
        empAddr.addressHome = address;

        // The AIRPORT service saves only to the local table and never calls the server. Every
        // other service posts the values and saves locally once the server accepts them.
        if (SessionManager.getInstance().getActiveService().equals("AIRPORT")) {
            empAddressDBO.add(empAddr, DBHelper.getInstance());
            AlertDialogManager.showAlertDialogWithOk(B2CAddressSelectionActivity.this,"","Home location updated successfully");
            return;
        }

        setProressBar();

        // The server receives only the employee, waypoint, address text and home coordinates; area
        // and locality are kept locally.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("empId", SessionManager.getInstance().getEmployeeId());
        params.put("wayPointId", nearestWPId);
        params.put("homeAddress", address);
        params.put("homeLatitude", mDefaultLat);
        params.put("homeLongitude", mDefaultLng);

        RestClient restClient = new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SmartLogger.d("response..", response);
                dismissProgressBar();
                try {
                    JSONObject json = new JSONObject(response);

                    // The address record is saved locally before the response body is read. If a
                    // later employeeData key is missing, the catch shows an error even though the
                    // local address has already changed.
                    if (json.get("status").equals("success")) {
                        empAddressDBO.add(empAddr, DBHelper.getInstance());
                        JSONObject jsonObject1 = json.getJSONObject("response");
                        JSONObject jsonObject = jsonObject1.getJSONObject("employeeData");
                        AddressDetailVO empAddress1 = new AddressDetailVO();
                        empAddress1.empId = jsonObject.getString("empId");
                        empAddress1.name = jsonObject.getString("name");
                        empAddress1.mobile = jsonObject.getString("mobile");
                        empAddress1.email = jsonObject.getString("email");
                        empAddress1.address = jsonObject.getString("address");
                        empAddress1.gender = jsonObject.getString("gender");
                        empAddress1.pickUpDistance = jsonObject.getLong("pickUpDistance");
                        empAddress1.pickUpTime = jsonObject.getLong("pickUpTime");
                        empAddress1.dropDistance = jsonObject.getLong("dropDistance");
                        empAddress1.dropTime = jsonObject.getLong("dropTime");
                        //Employee Company information
                        empAddress1.clientId = jsonObject.getLong("clientId");
                        empAddress1.companyCode = jsonObject.getString("companyCode");
                        empAddress1.cityId = jsonObject.getLong("cityId");
                        empAddress1.cityName = jsonObject.getString("cityName");
                        empAddress1.wayPointId = jsonObject.getLong("wayPointId");
                        empAddress1.wayPointName = jsonObject.getString("wayPointName");
                        empAddress1.wayPointLat = jsonObject.getDouble("wayPointLat");
                        empAddress1.wayPointLong = jsonObject.getDouble("wayPointLong");
                        //Employee Residential Address
                        empAddress1.localityId = jsonObject.getLong("localityId");
                        empAddress1.localityName = jsonObject.getString("localityName");
                        empAddress1.areaId = jsonObject.getLong("areaId");
                        empAddress1.areaName = jsonObject.getString("areaName");
                        //BRANCHOFFICE
                        empAddress1.branchOfficeId = jsonObject.getLong("branchOfficeId");
                        empAddress1.branchOfficeName = jsonObject.getString("branchOfficeName");
                        empAddress1.branchOfficeLat = jsonObject.getDouble("branchOfficeLat");
                        empAddress1.branchOfficeLong = jsonObject.getDouble("branchOfficeLong");
                        //ITPARK
                        empAddress1.itParkId = jsonObject.getLong("itParkId");
                        empAddress1.itParkName = jsonObject.getString("itParkName");
                        //Address Change Radius
                        empAddress1.addressChangeRadius = jsonObject.getString("addressChangeRadius");
                        //Rate
                        empAddress1.rate = jsonObject.getLong("rate");
                        //Discount
                        empAddress1.discount = jsonObject.getLong("discount");
                        empAddress1.walletBalance = jsonObject.getLong("walletBalance");
                        //FreeRides
                        empAddress1.freeRides = jsonObject.getLong("freeRides");
                        // Pickup coordinates come from the chosen home point rather than from the
                        // response.
                        try {
                            empAddress1.pickupLat = Double.parseDouble(mDefaultLat);
                            empAddress1.pickupLng = Double.parseDouble(mDefaultLng);
                        }catch (Exception e){

                        }
                        //airport
                        empAddress1.airportBOId = jsonObject.getLong("airportBOId");
                        empAddress1.airportBOName = jsonObject.getString("airportBOName");

                        empAddress1.airportBOWaypointId = jsonObject.getLong("airportBOWaypointId");
                        empAddress1.airportBOWaypointName = jsonObject.getString("airportBOWaypointName");
                        empAddress1.airportBOWaypointLat = jsonObject.getDouble("airportBOWaypointLat");
                        empAddress1.airportBOWaypointLng = jsonObject.getDouble("airportBOWaypointLng");
                        empAddress1.airportLocalityId = jsonObject.getLong("airportLocalityId");
                        empAddress1.airportLocalityName = jsonObject.getString("airportLocalityName");
                        empAddress1.airportAreaId = jsonObject.getLong("airportAreaId");
                        empAddress1.airportAreaName = jsonObject.getString("airportAreaName");
                        // Airport branch-office coordinates are optional in the response; if
                        // either is missing, both become 0.0.
                        try {
                            empAddress1.airportBOLat = jsonObject.getDouble("airportBOLat");
                            empAddress1.airportBOLong = jsonObject.getDouble("airportBOLong");
                        }
                        catch (Exception e){
                            empAddress1.airportBOLat = 0.0;
                            empAddress1.airportBOLong = 0.0;
                        }
                        empAddress1.freeRides = jsonObject.getLong("freeRides");

                        EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(B2CAddressSelectionActivity.this);
                        // Stores the refreshed employee details so later screens, and onCreate's
                        // radius lookup, read the server's values.
                        employeeDetailsDao.add(empAddress1, DBHelper.getInstance());

                        AlertDialogManager.showAlertDialogWithOk(B2CAddressSelectionActivity.this, "", "Home location updated successfully");
                    }
                    else {
                        customProgresBar.dismiss();
                        // The failure text is built from the response's errorList array by
                        // Utils.parseErrorJson.
                        String msg = Utils.parseErrorJson(new JSONObject(response).getJSONArray("errorList").toString());
                        AlertDialogManager.showAlertDialogWithOk(B2CAddressSelectionActivity.this, "", msg);

                    }
                } catch (Exception e) {
                    AlertDialogManager.showAlertDialogWithOk(B2CAddressSelectionActivity.this, "", e.getLocalizedMessage());

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressBar();
                if(error!=null) {
                    if (error.networkResponse != null) {
                        int code = error.networkResponse.statusCode;
                        if (code == 401) {
                            SCApplication.accessTokenValidation(code);
                            return;
                        }
                    }
                }
                AlertDialogManager.showAlertDialogWithOk(B2CAddressSelectionActivity.this, "", Utils.onErrorResponse(error));

            }
        }, WebUrlUtils.INSTANCE.updateHomeAddress(employeeType));
    }
    /**
     * Creates and shows a new bar on each call; a failure to show it is ignored.
     */
    private void setProressBar() {
        try {
            customProgresBar = new CustomProgresBar(this);
            customProgresBar.show();
        } catch (Exception e) {

        }
    }
    /**
     * Safe to call when no bar was ever created or it is already closed, which is why the area and
     * locality callbacks can call it freely.
     */
    private void dismissProgressBar() {
        if(customProgresBar != null && customProgresBar.isShowing()) {
            customProgresBar.dismiss();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button simply closes the screen without saving.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Closes any open progress bar when the screen stops, so it is not left showing after a
     * pending request returns late.
     */
    @Override
    protected void onStop() {
        super.onStop();
        dismissProgressBar();
    }


    /**
     * Used after the picker returns: centres on the new home point, marks it, and redraws the
     * circle around the waypoint. Any failure, including a map that is not ready yet, is silently
     * ignored.
     */
    private void moveToDefaultLocation() {

        try {

            googleMap.clear();
            CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(mDefaultLat), Double.parseDouble(mDefaultLng)));
            googleMap.moveCamera(center);
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);
            googleMap.animateCamera(zoom);
            mMarkerImageView.setVisibility(View.GONE);
            googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(mDefaultLat), Double.parseDouble(mDefaultLng))).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_home_marker)));
            CircleOptions cm = new CircleOptions().center(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))).radius((raidus*1000)).fillColor(Color.parseColor("#20FF9800")).strokeWidth(1).strokeColor(Color.GRAY);
            googleMap.addCircle(cm);
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
        }
        catch (Exception e){

        }
    }
    /**
     * With no home point ("0.0"), centres the camera and places the home marker on the waypoint
     * itself. Otherwise it draws the same view as moveToDefaultLocation. Failures are ignored.
     */
    private void moveCameraToDefault() {
        try {
            googleMap.clear();
            if(!mDefaultLat.equals("0.0")) {
                CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(mDefaultLat), Double.parseDouble(mDefaultLng)));
                googleMap.moveCamera(center);
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);
                googleMap.animateCamera(zoom);
                mMarkerImageView.setVisibility(View.GONE);
                googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(mDefaultLat), Double.parseDouble(mDefaultLng))).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_home_marker)));
                CircleOptions cm = new CircleOptions().center(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))).radius((raidus*1000)).fillColor(Color.parseColor("#20FF9800")).strokeWidth(1).strokeColor(Color.GRAY);
                googleMap.addCircle(cm);
                googleMap.getUiSettings().setScrollGesturesEnabled(false);
            } else {
                CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
                googleMap.moveCamera(center);
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);

                googleMap.animateCamera(zoom);
                googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_home_marker)));
                CircleOptions cm = new CircleOptions().center(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))).radius((raidus*1000)).fillColor(Color.parseColor("#20FF9800")).strokeWidth(1).strokeColor(Color.GRAY);
                googleMap.addCircle(cm);
                googleMap.getUiSettings().setScrollGesturesEnabled(false);

            }
        }
        catch (Exception e){

        }

    }

    /**
     * Stores the map and attaches the drag listener. When fine-location permission is granted, it
     * centres on the current waypoint and draws its circle with no outline. If no waypoint has
     * been picked yet, lat/lng are "0.0" and the view starts at 0,0.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // A null map shows an error dialog and leaves drag handling unregistered.
        if (googleMap == null) {
            AlertDialogManager.showAlertDialogWithOk(this, "", "Sorry! unable to create maps");
        }
        else {
            mCustomMapFragment.setOnDragListener(this);


            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                CameraUpdate center =
                        CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
                googleMap.moveCamera(center);

                CameraUpdate zoom = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);

                googleMap.animateCamera(zoom);

                CircleOptions circleOptions = new CircleOptions().center(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))).radius((raidus*1000)).fillColor(Color.parseColor("#20FF9800")).strokeColor(Color.GRAY).strokeWidth(0);
                googleMap.addCircle(circleOptions);

            }
        }

    }
}
