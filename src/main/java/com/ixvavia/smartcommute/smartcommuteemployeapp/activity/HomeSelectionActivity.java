/*
 * Lets an employee set or change a home address using a route spinner, a landmark spinner that
 * depends on the chosen route, a free-text address field and a map with a draggable home marker.
 * Routes come from Registration.getResidenceArea for the profile's city. Picking a route loads its
 * waypoints, and picking a waypoint copies its id and coordinates into empDetail and moves the
 * marker. The static latitude and longitude are written by the waypoint handler, the marker drag
 * and the address picker result, so whichever ran last wins when changeHomeAddress posts them.
 * When the server answers with a success status, the address is saved to the session and local
 * tables and the screen closes. With the fromDashboard extra, a Confirm/Cancel bar replaces the
 * profile buttons, and Confirm posts only when isHomeAddressChanged finds a difference.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.adapters.AnyAddressAdapter;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.OnButtonClickCallBack;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.custom.CustomScrollView;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmpAddressDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcAnyAddressDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcCityDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AnyAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.EmpAddressVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcCityVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcRegistrationRequestModule;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.VolleyWebApi;
import com.ixvavia.smartcommute.smartcommuteemployeapp.process.Registration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeSelectionActivity extends AppBaseActivity implements GoogleMap.OnMarkerDragListener, GoogleMap.OnMapClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Static, so the coordinates below outlive a single instance of the activity.
     * Latitude and longitude start at 0.0, 0.0 until a landmark, drag or picker result sets them.
     */
    private GoogleMap mMap;
    private OnButtonClickCallBack mCallback;
    /**
     * Read by setUpMap, showHomeMarker and changeHomeAddress; changeHomeAddress treats the pair
     * 0.0, 0.0 as no location chosen and sends the profile's landmark coordinates instead.
     */
    private static Double latitude = 0.0, longitude = 0.0;
    /**
     * Profile taken from SessionManager in onCreate; the spinner handlers change it, and it is
     * saved back to the session before the picker opens, on Save, and after a successful upload.
     */
    SvcRegistrationRequestModule empDetail;
    CustomProgresBar customProgresBar;
    //map view instance
    private SupportMapFragment myMapFragment;
    private CustomScrollView customScrollView;
    private Activity mContext;
    /**
     * Read only by fetchRecisedenceArea, where it decides whether the preselect loop matches
     * waypoint ids or route ids.
     */
    private boolean mFetchingLandmark = false;
    private AlertDialogManager alertDialogManager = new AlertDialogManager();
    /**
     * Spinner index of the profile's route in the route list; 0 is the placeholder row, kept when
     * no route matches.
     */
    private int residenceArea = 0;

    private Spinner residenceAreaSpinner, wayPointSpinner;
    /**
     * Spinner index of the profile's waypoint in resenceArea1, reset to 0 before each waypoint
     * load.
     */
    private int landmark = 0;
    private FragmentManager fm;
    /**
     * Waypoints of the selected route with a placeholder at index 0; onItemSelected indexes it by
     * spinner position, so it must stay the list behind wayPointSpinner's adapter.
     */
    public ArrayList<AnyAddress> resenceArea1;

    private LinearLayout llProfile, llDashboard;
    private EditText address;
    private boolean fromDashboard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The layout must be set before any findViewById call below and before initUI.
        this.setContentView(R.layout.fragment_registration_pickup);

        // Initialises the Maps SDK before CameraUpdateFactory is used in setUpMap and
        // setWayPointMarker.
        MapsInitializer.initialize(this);

        // empDetail must be loaded before initUI, which reads its address, city, route and
        // waypoint.
        empDetail = SessionManager.getInstance().getEmpProfile();
        customProgresBar = new CustomProgresBar(this);

        // Defaults to false, which shows the profile buttons set up in initUI.
        fromDashboard = getIntent().getBooleanExtra("fromDashboard", false);

        llProfile = (LinearLayout) findViewById(R.id.llProfile);
        llDashboard = (LinearLayout) findViewById(R.id.llDashboard);

        // Runs before the dashboard branch, so the Save and Cancel listeners are set either way;
        // only the visible bar changes.
        initUI();

        if(fromDashboard) {
            llProfile.setVisibility(View.GONE);
            llDashboard.setVisibility(View.VISIBLE);

            Button btnCancel = (Button) findViewById(R.id.btnCancel);
            Button btnConfirm = (Button) findViewById(R.id.btnConfirm);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (address.getText().toString().isEmpty()) {
                        AlertDialogManager.showAlertDialogWithOk(HomeSelectionActivity.this, "", "Address cannot be blank");
                        return;
                    }

                    // Posts only when the waypoint, route, coordinates or address text differ from
                    // the stored profile; otherwise the user is told there is nothing to confirm.
                    if (isHomeAddressChanged()) {
                        changeHomeAddress();
                        empDetail.setSync(false);
                    } else {
                        AlertDialogManager.showAlertDialogWithOk(HomeSelectionActivity.this, "", "Nothing is changed to confirm");
                    }
                }
            });
        } else {
            // Profile mode keeps only the Save/Cancel bar configured in initUI.
            llDashboard.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume so setUpMapIfNeeded always requests the map again and the marker
        // is redrawn from the current coordinates, for example after the picker returns.
        mMap = null;
        setUpMapIfNeeded();
    }

    /**
     * mMap stays null until onMapReady runs, and setWayPointMarker checks for null, so selections
     * made before then change only the coordinates, not the map.
     */
    public void setUpMapIfNeeded() {
        if (mMap == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//below Android 7.0 the bundled SSL certificates are registered explicitly
                VolleyWebApi.useSSLCertificate(getResources(), R.raw.smartcommute_cab, R.raw.sclntinfotech, R.raw.sckpit, R.raw.scbirlasoft, R.raw.google);
            }

            myMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.location_map_way_point);
            // The Maps SDK delivers onMapReady on the main thread, so setUpMap can touch the views
            // directly.
            myMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    if (mMap != null)
                        setUpMap();
                }
            });

        }
    }

    private void setUpMap() {
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        showHomeMarker();

        // Zoom 13 on the stored coordinates; with nothing chosen yet, the camera moves to 0.0,
        // 0.0.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,
                longitude), 13));

        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.setOnMapClickListener(this);
        // Registers the drag callbacks below, which write the drop position back into latitude and
        // longitude.
        mMap.setOnMarkerDragListener(this);
    }

    /**
     * Draggable, so onMarkerDragEnd can move the stored coordinates. With no selection yet, it
     * sits at 0.0, 0.0. Earlier markers are cleared first, so only one home marker remains.
     */
    private void showHomeMarker() {
        mMap.clear();
        mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .title("My Home")
                        .snippet("Home Address")
                        .draggable(true)
        );
    }

    private void initUI() {
        customScrollView = (CustomScrollView) findViewById(R.id.customescrollView);
        residenceAreaSpinner = (Spinner) findViewById(R.id.spinnerResedencArea);
        wayPointSpinner = (Spinner) findViewById(R.id.spinnerWayPoint);
        address = (EditText) findViewById(R.id.addressHome);

        // Fills the route spinner first; selecting a route then fills the landmark spinner.
        fetchRecisedenceArea();

        if(empDetail.getAddress() != null) {
            EmpAddressDBO dbHelper = new EmpAddressDBO(this);

            dbHelper.generateAddresses("SCB2C", DBHelper.getInstance());

            // Looks up the address saved as current in the session; when none matches,
            // getHomeAddress(-1) supplies the fallback entry.
            AnyAddress myAddress = dbHelper.getHomeAddress(SessionManager.getInstance().getCurrentEmpAddressId());

            //Check, is any default address selected.
            if (myAddress == null) { //else select the default address.
                myAddress = dbHelper.getHomeAddress(-1);
            }

            address.setText(myAddress.address1);
        }


        TextView tvCity = (TextView) findViewById(R.id.tvCity);

        SvcCityDBO cityDBO = new SvcCityDBO(HomeSelectionActivity.this);

        ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVOList = new ArrayList<>();
        // The city list is filtered on status, company code and parent id before it is searched
        // for the profile's city.
        lookUpOrUpdateVOList.add(new LookUpOrUpdateVO(false, "status", "=", "0", false, 0));
        lookUpOrUpdateVOList.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", false, 0));
        lookUpOrUpdateVOList.add(new LookUpOrUpdateVO(false, "parentId", "=", "-1", false, 2));
        ArrayList<SvcCityVO> cities = cityDBO.fetch(lookUpOrUpdateVOList, DBHelper.getInstance());

        // A negative profile city becomes -9, so only a city with id -9 could match; otherwise the
        // label keeps its layout text.
        long cityId = empDetail.getCity() > -1 ? empDetail.getCity() : -9;

        // The first city with a matching id sets the label and ends the search.
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).cityId == cityId) {
                tvCity.setText("City: " + cities.get(i).name);
                break;
            }
        }

        Button btnPickAddress = (Button) findViewById(R.id.btnPickAddress);
        btnPickAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the landmark placeholder, so the picker opens only after a real
                // landmark is chosen.
                if (wayPointSpinner.getSelectedItemPosition() == 0) {
                    AlertDialogManager.showAlertDialogWithOk(HomeSelectionActivity.this, null, "Please select nearest landmark.");
                    return;
                }

                SessionManager.getInstance().saveEmpProfile(empDetail);

                Intent intent = new Intent(HomeSelectionActivity.this, AddressSelectionMapActivity.class);
                // Request code 1 is the one onActivityResult accepts.
                HomeSelectionActivity.this.startActivityForResult(intent, 1);

            }
        });
        Button btnNext = (Button) findViewById(R.id.btnNext);
        // The shared layout's Next and Previous buttons are relabelled Save and Cancel for this
        // screen.
        btnNext.setText("Save");
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (address.getText().toString().isEmpty()) {
                    AlertDialogManager.showAlertDialogWithOk(HomeSelectionActivity.this, "", "Address cannot be blank");
                    return;
                }

                // Using <= 0 rejects both the placeholder and -1, the position a Spinner reports
                // when it has no items, as after the route reset empties the landmark spinner.
                if (residenceAreaSpinner.getSelectedItemPosition() <= 0) {
                    AlertDialogManager.showAlertDialogWithOk(HomeSelectionActivity.this, null, "Please select route");
                    return;
                }

                if (wayPointSpinner.getSelectedItemPosition() <= 0) {
                    AlertDialogManager.showAlertDialogWithOk(HomeSelectionActivity.this, null, "Please select nearest landmark");
                    return;
                }

                // The typed address is stored in the profile and session before posting;
                // changeHomeAddress reads the field again for the request.
                empDetail.setAddress(address.getText().toString());
                SessionManager.getInstance().saveEmpProfile(empDetail);
                changeHomeAddress();
            }
        });

        Button btnPrivious = (Button) findViewById(R.id.btnPrivious);
        btnPrivious.setText("Cancel");
        btnPrivious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Redraws the home marker at the shared coordinates and recentres the camera at zoom 11, wider
     * than the 13 used in setUpMap; any exception is caught, leaving the map as it was.
     */
    private void setWayPointMarker() {
        try {
            if (mMap != null) {
                // Reads the shared fields into locals before showHomeMarker redraws.
                final double lat = latitude;
                final double lng = longitude;
                // The draggable home marker is drawn again at the selected location.
                showHomeMarker();
                // Center the map on the selected location
                CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(lat, lng));
                // moveCamera jumps straight to the point, then the zoom change animates from
                // there.
                mMap.moveCamera(center);

                // Zoom in the Google Map
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(11);
                mMap.animateCamera(zoom);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        // Turns off scrolling of the custom scroll view for the length of the drag;
        // onMarkerDragEnd turns it back on.
        customScrollView.setEnableScrolling(false);
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        // On every drag step the view scrolls to y equal to its own bottom edge, keeping the
        // scroll position fixed while the marker moves.
        customScrollView.scrollTo(0, customScrollView.getBottom());
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        try {
            // The drop position replaces the shared coordinates, so a later Save sends where the
            // marker was dropped.
            latitude = marker.getPosition().latitude;
            longitude = marker.getPosition().longitude;
            // The marker is cleared and drawn again at the drop point, and the camera recentres on
            // it.
            setWayPointMarker();
            customScrollView.setEnableScrolling(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the picker request carrying data is used; any other result
        // leaves the address and coordinates unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    try {
                        // The address text is set before parsing, so if "lat" is missing or not a
                        // number, the new text stays, the old coordinates remain and the hint is
                        // set; if only "lng" fails, latitude has already been updated.
                        address.setText(data.getStringExtra("result"));
                        latitude = Double.parseDouble(data.getStringExtra("lat"));
                        longitude = Double.parseDouble(data.getStringExtra("lng"));

                        setWayPointMarker();
                    } catch (Exception e) {
                        address.setHint("Unable to locate address");
                    }
                }
            }
        }
    }

    private void fetchRecisedenceArea() {
        Registration registration = new Registration();
        // The profile's city id is passed to Registration as a string.
        ArrayList<AnyAddress> resenceArea = registration.getResidenceArea(this, "" + SessionManager.getInstance().getEmpProfile().getCity());

        try {
            // The placeholder is inserted only when at least one route comes back, so an empty
            // result leaves the spinner with no rows.
            if (resenceArea.size() > 0) {
                AnyAddress anyAddress = new AnyAddress();
                anyAddress.locality = "Select nearest landmark";
                anyAddress.name = "Select route";
                resenceArea.add(0, anyAddress);

                // Starts at 1 to skip the placeholder, and the first match wins; for example, a
                // route found at index 2 of the fetched list sits at 3 after the insert, so
                // residenceArea becomes 3.
                for (int i = 1; i < resenceArea.size(); i++) {
                    AnyAddress address = resenceArea.get(i);
                    if (mFetchingLandmark) {
                        if (address.wayPointId == empDetail.getWayPointId()) {
                            landmark = i;
                            break;
                        }
                    } else {
                        if (address.routeId == empDetail.getRouteId()) {
                            residenceArea = i;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        String[] from = new String[]{"name"};
        AnyAddressAdapter adapter = new AnyAddressAdapter(HomeSelectionActivity.this, resenceArea, from);
        residenceAreaSpinner.setAdapter(adapter);
        // The selection is set before the listener is attached, but a Spinner reports its initial
        // selection once laid out, so the profile's route loads its landmarks without a tap.
        residenceAreaSpinner.setSelection(residenceArea);

        residenceAreaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A real route stores its routeId and reloads the landmarks; the placeholder
                    // sets routeId to -1 and removes the landmark adapter, so Save then stops at
                    // the landmark check.
                    if (position != 0) {
                        empDetail.setRouteId(((AnyAddress) resenceArea.get(position)).routeId);
                        fetchLandMarkFromDB();
                    } else {
                        empDetail.setRouteId(-1);
                        wayPointSpinner.setAdapter(null);
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void fetchLandMarkFromDB() {
        try {
            Registration registration = new Registration();
            // Reset so that a route without the profile's waypoint preselects the placeholder.
            landmark = 0;
            resenceArea1 = registration.getWayPoints(this, empDetail.getRouteId());

            // When getWayPoints returns null, only the message is shown, and the landmark spinner
            // keeps whatever adapter it had.
            if (resenceArea1 == null) {
                Utils.showNetworkError(HomeSelectionActivity.this, "No nearest landmark configured. Please choose another area.");
                return;
            }

            AnyAddress anyAddress = new AnyAddress();
            anyAddress.locality = "Select nearest landmark";
            anyAddress.name = "Select route";
            anyAddress.landmark = "";
            resenceArea1.add(0, anyAddress);

            if (resenceArea1.size() > 0) {
                // Starts at 1 to skip the placeholder; the first waypoint whose id equals the
                // profile's sets the preselected index.
                for (int i = 1; i < resenceArea1.size(); i++) {
                    AnyAddress address = resenceArea1.get(i);
                    if (address.wayPointId == empDetail.getWayPointId()) {
                        landmark = i;
                        break;
                    }
                }
            } else {
                Utils.showNetworkError(HomeSelectionActivity.this, "No nearest landmark configured. Please choose another area.");
            }

            try {
                String[] from = new String[]{"locality"};
                AnyAddressAdapter adapter = new AnyAddressAdapter(this, resenceArea1, from);
                // The adapter shows each entry's locality, so the placeholder shows as "Select
                // nearest landmark".
                wayPointSpinner.setAdapter(adapter);
                wayPointSpinner.setSelection(landmark);
                // The activity is the listener, so its onItemSelected below handles landmark picks
                // and runs for the initial selection too.
                wayPointSpinner.setOnItemSelectedListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any failure while loading the landmarks is reported with the exception's message.
            Utils.showNetworkError(HomeSelectionActivity.this, e.getMessage());
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Position 0 is the placeholder, so it resets the waypoint instead of copying its
            // fields into the profile.
            if (position > 0) {
                // The waypoint id is stored in both fields of the profile.
                empDetail.setWayPointId(resenceArea1.get(position).wayPointId);
                empDetail.setTempwayPointId(resenceArea1.get(position).wayPointId);
                try {
                    // The profile keeps the coordinates as the waypoint's strings, while the
                    // shared fields hold their parsed values.
                    empDetail.setLatitude(resenceArea1.get(position).latitude);
                    empDetail.setLongitude(resenceArea1.get(position).longitude);

                    latitude = Double.parseDouble(resenceArea1.get(position).latitude);
                    longitude = Double.parseDouble(resenceArea1.get(position).longitude);
                } catch (Exception e) {
                    // A missing or unparsable coordinate sets both values to 0.0, which
                    // changeHomeAddress treats as none chosen; for example, latitude "abc" sends
                    // the profile strings instead.
                    latitude = 0.0;
                    longitude = 0.0;
                }

                try {
                    empDetail.setLatitude(resenceArea1.get(position).latitude);
                    empDetail.setLongitude(resenceArea1.get(position).longitude);

                    latitude = Double.parseDouble(resenceArea1.get(position).latitude);
                    longitude = Double.parseDouble(resenceArea1.get(position).longitude);
                } catch (Exception e) {
                    latitude = 0.0;
                    longitude = 0.0;
                }

                // Moves the map and marker to the chosen landmark.
                setWayPointMarker();
            } else {
                // The placeholder clears the waypoint and landmark but leaves the shared
                // coordinates unchanged.
                empDetail.setWayPointId(-1);
                empDetail.setLandmark(0);
            }
        } catch (Exception e) {
            // The same reset is applied when any step above throws, such as an index past the end
            // of resenceArea1.
            empDetail.setWayPointId(-1);
            empDetail.setLandmark(0);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Posts the home address change. Every value is built with "" + ..., so a null becomes the
     * text "null". "lat" and "lng" are sent from the static coordinates, or from the profile's
     * landmark strings when those are 0.0, 0.0.
     */
    private void changeHomeAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("empID", "" + SessionManager.getInstance().getEmployeeId());
        params.put("companyCode", "" + SessionManager.getInstance().getEmpProfile().getCompanyCode());
        // The device IMEI is sent with the employee and company identifiers.
        params.put("imeiNo", "" + Utils.getDeviceIMEI());
        params.put("cityID", "" + SessionManager.getInstance().getEmpProfile().getCity());
        params.put("iTParkID", "" + SessionManager.getInstance().getEmpProfile().getCompanyLocationId());
        params.put("branchOfficeID", "" + SessionManager.getInstance().getEmpProfile().getCompanyId());
        params.put("wayPointID", "" + empDetail.getWayPointId());
        params.put("address", "" + address.getText().toString());
        // Falls back to the profile only when both values are zero; for example, latitude 12.9
        // with longitude 0.0 still sends 12.9 and 0.0.
        params.put("lat", "" + (latitude == 0 && longitude == 0 ? empDetail.getLatitude() : latitude));
        params.put("lng", "" + (latitude == 0 && longitude == 0 ? empDetail.getLongitude() : longitude));

        // Shown before the request and dismissed at the start of both the success and error
        // listeners.
        customProgresBar.show();
        RestClient restClient = new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    customProgresBar.dismiss();

                    JSONObject jsonObject = new JSONObject(response);
                    // status is read as an Object and compared with the string "success"; any
                    // other value takes the error-list branch.
                    if (jsonObject.get("status").equals("success")) {
                        // The address is stored in the session only once the server accepts it.
                        empDetail.setAddress(address.getText().toString());
                        SessionManager.getInstance().saveEmpProfile(empDetail);
                        EmpAddressVO empAddressDBO = new EmpAddressVO();
                        AnyAddress anyAddress = new AnyAddress();

                        JSONObject jsonObjectResposnce = jsonObject.getJSONObject("response");

                        // Set to -1 when the server omits empAddressId; that id is then saved as
                        // the current address id.
                        if (jsonObjectResposnce.has("empAddressId"))
                            empAddressDBO.ID = jsonObjectResposnce.getLong("empAddressId");
                        else
                            empAddressDBO.ID = -1;

                        // Each chained assignment fills the link record and the address record
                        // from the same response field.
                        anyAddress.companyCode = empAddressDBO.CompanyCode = jsonObjectResposnce.getString("companyCode");
                        anyAddress.cityId = empAddressDBO.CityID = jsonObjectResposnce.getLong("cityID");
                        anyAddress.areaId = empAddressDBO.ITParkID = jsonObjectResposnce.getLong("iTParkID");
                        empAddressDBO.BOID = jsonObjectResposnce.getLong("branchOfficeID");
                        empAddressDBO.OfficeAddressID = jsonObjectResposnce.getLong("officeAddressID");
                        empAddressDBO.WayPointID = anyAddress.wayPointId = jsonObjectResposnce.getLong("wayPointID");
                        empAddressDBO.HomeAddressID = anyAddress.addressId = jsonObjectResposnce.getLong("homeAddressID");
                        anyAddress.addressType = 11;
                        anyAddress.address1 = jsonObjectResposnce.getString("address");

                        // Uses the same zero test as the request: the server's stored lat/lng when
                        // nothing was chosen, otherwise the shared coordinates as text.
                        if (latitude == 0 && longitude == 0) {
                            anyAddress.latitude = jsonObjectResposnce.getString("lat");
                            anyAddress.longitude = jsonObjectResposnce.getString("lng");
                        } else {
                            anyAddress.latitude = "" + String.valueOf(latitude);
                            anyAddress.longitude = "" + String.valueOf(longitude);
                        }

                        EmpAddressDBO empAddressDBO1 = new EmpAddressDBO(HomeSelectionActivity.this);
                        // Both local rows are added before the session is updated, so the next
                        // initUI can find the new address by its id.
                        empAddressDBO1.Add(empAddressDBO, DBHelper.getInstance());

                        SvcAnyAddressDao anyAddressDao = new SvcAnyAddressDao(HomeSelectionActivity.this);
                        anyAddressDao.add(anyAddress, DBHelper.getInstance());

                        // Marks the new address as current and clears the saved pre-booking data
                        // before the screen closes.
                        SessionManager.getInstance().saveCurrentEmpAddressId(empAddressDBO.ID);
                        SessionManager.getInstance().clearPreBookingData();

                        finish();
                    } else {
                        String message;
                        customProgresBar.dismiss();

                        JSONObject jsonObject1 = new JSONObject(response);
                        // The error entries are formatted by Utils.parseErrorJson into one dialog
                        // message, and the screen stays open for correction.
                        JSONArray jsonErrorArray = jsonObject1.getJSONArray("errorList");
                        message = Utils.parseErrorJson(jsonErrorArray.toString());

                        AlertDialogManager.showAlertDialogWithOk(HomeSelectionActivity.this, "", message);
                    }
                } catch (Exception e) {
                    // Any JSON or storage failure shows its message and closes the screen, even
                    // after a success status.
                    AlertDialogManager.showAlertDialogWithOk(HomeSelectionActivity.this, "", e.getLocalizedMessage());
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgresBar.dismiss();
                // A 401 goes to accessTokenValidation with no dialog; every other error, including
                // a null one, is formatted by Utils.onErrorResponse.
                if (error != null && error.networkResponse != null
                        && error.networkResponse.statusCode == 401) {
                    SCApplication.accessTokenValidation(error.networkResponse.statusCode);
                } else {
                    AlertDialogManager.showAlertDialogWithOk(HomeSelectionActivity.this, "", Utils.onErrorResponse(error));
                }
            }
        },
                WebUrlUtils.INSTANCE.changeEmpAddress(1));
    }

    private boolean isHomeAddressChanged() {
        // True if any of these differ from the stored profile: waypoint id, latitude or longitude
        // string, address text or route id; for example, the same route and landmark with edited
        // address text returns true.
        return SessionManager.getInstance().getEmpProfile().getWayPointId() != empDetail.getWayPointId()
                || !SessionManager.getInstance().getEmpProfile().getLatitude().equals(empDetail.getLatitude())
                || !SessionManager.getInstance().getEmpProfile().getLongitude().equals(empDetail.getLongitude())
                || !SessionManager.getInstance().getEmpProfile().getAddress().equals(this.address.getText().toString())
                || SessionManager.getInstance().getEmpProfile().getRouteId() != empDetail.getRouteId();
    }
}
