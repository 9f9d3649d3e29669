/*
 * Lets an employee pick their office. An IT-park spinner, filled from locally stored city rows
 * under the employee's city, drives an organisation spinner of addresses in that area, and each
 * organisation choice moves a single office marker on a Google map. The selection lives in
 * branchOfficeID, officeAddress and the static latitude/longitude, which onResume, the
 * organisation listener and both map-drawing methods read or write. Confirm sends the chosen
 * branch office id to the server; on a success status the local service address and the employee
 * details record are rewritten from the response. Marker updates made before the map is ready are
 * skipped, and the first marker uses whatever coordinates are current when the map callback
 * arrives.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.activity.b2c;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.AppBaseActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.adapters.AnyAddressAdapter;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmpServiceAddressDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmployeeDetailsDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcAnyAddressDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcCityDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AddressDetailVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AnyAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.EmpAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcCityVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.VolleyWebApi;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.TypefaceCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each selection change flows from the area spinner to the organisation spinner to the map. Only
 * the confirm button sends anything to the server.
 */
public class OfficeSelectionActivity extends AppBaseActivity {

    private String TAG = "FragmentOfficeLocation";
    private SupportMapFragment myMapFragment;
    /**
     * Static, so the coordinates are shared by every instance; setUpMap and
     * setWayPointMarker read whatever values were assigned last.
     */
    private GoogleMap mMap;
    private static final int ZOOM_LEVEL = 14;
    /**
     * These start as null, and onResume gives them defaults before any map code reads them. A
     * value of 0 marks "no usable coordinates": the placeholder row, or a row whose coordinates
     * failed to parse. setWayPointMarker then draws nothing.
     */
    private static Double latitude, longitude;

    private Spinner companySpinner;
    CustomProgresBar customProgresBar;
    private LinearLayout llProfile, llDashboard;
    private boolean fromDashboard;
    /**
     * Index into the area spinner's list, counting the placeholder at 0. It stays 0 when the
     * employee's saved IT park is not among the rows.
     */
    private int companyLocation = 0;
    /**
     * Index into the organisation spinner's list, reset to 0 on every displayBranches call, so a
     * saved branch office missing from the new area leaves the placeholder selected.
     */
    private int companyName = 0;

    /**
     * -1 means no organisation is chosen. The confirm listener and onResume both test for this
     * value.
     */
    private long branchOfficeID = -1;
    /**
     * Address line of the last organisation picked. It is not cleared when the placeholder is
     * picked again, but it is only sent along with a non -1 branchOfficeID.
     */
    String officeAddress = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(TypefaceCache.getActionBarSpannableText("Office Address"));
        // The layout must be inflated before initUI and the findViewById calls below, or they
        // would find no views.
        setContentView(R.layout.fragment_reg_office_addres);

        // Initialises the Maps SDK so the bitmap descriptors used for markers are available before
        // the map callback runs.
        MapsInitializer.initialize(OfficeSelectionActivity.this);
        customProgresBar = new CustomProgresBar(OfficeSelectionActivity.this);
        fromDashboard = getIntent().getBooleanExtra("fromDashboard", false);

        llProfile = findViewById(R.id.llProfile);
        llDashboard = findViewById(R.id.llDashboard);

        // initUI fills both spinners from the local database. It must run after
        // llProfile/llDashboard are looked up, since it uses other views from the same layout.
        initUI();
        // Whatever the fromDashboard extra holds, the profile section is hidden and the dashboard
        // section is shown.
        llProfile.setVisibility(View.GONE);
        llDashboard.setVisibility(View.VISIBLE);

        Button btnCancel = findViewById(R.id.btnCancel);
        // The cancel button is hidden, so its listener below is only reachable if the view is made
        // visible again. The home action and the btnPrivious button also finish the activity.
        btnCancel.setVisibility(View.GONE);
        Button btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setTag("SAVE");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // branchOfficeID is set only when a real organisation row is selected, and
                // choosing the placeholder resets it. Confirm therefore saves only a visible choice.
                if (branchOfficeID != -1) {
                    updateBranchOffice();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dropping the old map reference forces setUpMapIfNeeded to request the map again on every
        // resume. The marker is then redrawn from the current coordinates.
        mMap = null;
        // The default coordinates are used only while no organisation with coordinates is selected.
        if (branchOfficeID == -1 || latitude == null || latitude == 0) {
            latitude = 18.5998333;
            longitude = 73.6821994;
        }
        setUpMapIfNeeded();
    }

    /***
     * This function is used to setup the google map object
     * */
    public void setUpMapIfNeeded() {
        if (mMap == null) {
            // Only on devices below Android N (API 24) does it register the bundled certificates
            // with VolleyWebApi before the map is requested.
            if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                //Including SSL certificate of the sites
                VolleyWebApi.useSSLCertificate(getResources(), R.raw.smartcommute_cab,
                        R.raw.sclntinfotech, R.raw.sckpit, R.raw.scbirlasoft, R.raw.google);
            }
            // The map fragment is declared in the layout, so it is looked up rather than created.
            // getMapAsync delivers the map on the main thread once it is ready.
            myMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.location_map);
            myMapFragment.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    if (mMap != null) {
                        // setUpMap runs only after the callback, because mMap is null until then
                        // and every drawing call needs it.
                        setUpMap();
                    }
                }
            });
        }
    }

    /**
     * Draws the first office marker, at whatever the static coordinates hold now: the defaults
     * from onResume or the last organisation picked.
     */
    private void setUpMap() {
        ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");
        // Clearing first keeps exactly one office marker on the map, even when the callback
        // arrives again after a resume.
        mMap.clear();
        mMap.addMarker(
                new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_final_office_marker))
        );
        // Animates to the marker at zoom level 14, the same zoom setWayPointMarker uses, so both
        // draw paths frame the office alike.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                latitude, longitude), ZOOM_LEVEL));
    }

    /**
     * Builds both spinners from the local tables. Only the area spinner gets rows here; the
     * organisation spinner is filled later by displayBranches when a real area is selected.
     */
    private void initUI() {
        EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(this);
        ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVOS = new ArrayList<>();
        lookUpOrUpdateVOS.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
        lookUpOrUpdateVOS.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true, 2));
        // The employee record supplies cityId, used as the parent for the area query, and
        // itParkId, used to preselect an area.
        final AddressDetailVO addressDetailVO = (AddressDetailVO) employeeDetailsDao.fetch(lookUpOrUpdateVOS, DBHelper.getInstance());

        SvcCityDBO svcCityDBO = new SvcCityDBO(this);
        ArrayList<LookUpOrUpdateVO> svcCityOrUpdateVO = new ArrayList<>();
        svcCityOrUpdateVO.add(new LookUpOrUpdateVO(false, "status", "=", "0", false, 0));
        // Areas are the active city rows (status 0) whose parentId is the employee's cityId.
        svcCityOrUpdateVO.add(new LookUpOrUpdateVO(false, "parentId", "=", addressDetailVO.cityId + "", false, 2));

        final ArrayList locations = svcCityDBO.fetch(svcCityOrUpdateVO, DBHelper.getInstance());
        SvcCityVO svcCityVO0 = new SvcCityVO();
        svcCityVO0.name = "Select area";
        // The placeholder takes index 0 and shifts every real row up by one. The loop below and
        // the listener both index this same list, so the positions stay aligned.
        locations.add(0, svcCityVO0);
        for (int i = 0; i < locations.size(); i++) {
            if (((SvcCityVO) locations.get(i)).cityId == addressDetailVO.itParkId) {
                companyLocation = i;
                break;
            }
        }

        final Spinner comapnyLocation = findViewById(R.id.spinnerCompanyLocation);
        ArrayAdapter<SvcCityVO> staffAAdapter = new ArrayAdapter<SvcCityVO>(
                OfficeSelectionActivity.this, R.layout.simple_spinner_item, locations) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // convertView is passed as null, so every drop-down row is inflated afresh. A
                // recycled row that was greyed for position 0 therefore cannot carry grey text
                // into a real row.
                View view = super.getDropDownView(position, null, parent);
                // Set the hint text color gray
                if (position == 0) {
                    ((TextView) view).setTextColor(Color.GRAY);
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Unlike the drop-down, the closed view reuses convertView. Only position 0 is
                // recoloured, so the placeholder reads as a hint.
                View view = super.getView(position, convertView, parent);
                // Set the hint text color gray
                if (position == 0) {
                    ((TextView) view).setTextColor(Color.GRAY);
                }
                return view;
            }
        };
        staffAAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        comapnyLocation.setAdapter(staffAAdapter);
        // Preselects the employee's saved IT park, or the placeholder when it was not found.
        comapnyLocation.setSelection(companyLocation);
        comapnyLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and has no cityId to query. Choosing it leaves the
                // organisation spinner as it was.
                if (position != 0) {
                    displayBranches(((SvcCityVO) locations.get(position)).cityId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        companySpinner = (Spinner) findViewById(R.id.spinnerCompany);

        TextView tvCity = (TextView) findViewById(R.id.tvCity);

        ArrayList<LookUpOrUpdateVO> lookUpVOCityList = new ArrayList<>();
        lookUpVOCityList.add(new LookUpOrUpdateVO(false, "status", "=", "0", false, 0));
        lookUpVOCityList.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", false, 0));
        // Top-level cities are the active rows with parentId -1. They are searched only to show
        // the employee's city name, not to fill a spinner.
        lookUpVOCityList.add(new LookUpOrUpdateVO(false, "parentId", "=", "-1", false, 2));
        ArrayList cityList = svcCityDBO.fetch(lookUpVOCityList, DBHelper.getInstance());
        // A negative cityId is replaced by -9 before matching. tvCity keeps its layout text unless
        // a top-level city row has that id.
        long selectedCityId = addressDetailVO.cityId > -1 ? addressDetailVO.cityId : -9;
        for (int i = 0; i < cityList.size(); i++) {
            if (((SvcCityVO) cityList.get(i)).cityId == selectedCityId) {
                tvCity.setText(((SvcCityVO) cityList.get(i)).name + "");
                break;
            }
        }

        final Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setText("Save");
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A position below 1 covers both the placeholder at 0 and no selection at all
                // (-1). The IT park is checked before the organisation, so only the first missing
                // choice is reported.
                if (comapnyLocation.getSelectedItemPosition() < 1) {
                    AlertDialogManager.showAlertDialogWithOk(OfficeSelectionActivity.this, "SmartCommute", "Select IT park");
                    return;
                }
                if (companySpinner.getSelectedItemPosition() < 1) {
                    AlertDialogManager.showAlertDialogWithOk(OfficeSelectionActivity.this, "SmartCommute", "Select organisation");
                    return;
                }
            }
        });

        final Button btnPrevious = (Button) findViewById(R.id.btnPrivious);
        btnPrevious.setText("Cancel");
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Redraws the marker after an organisation change. It does nothing while mMap is still null,
     * before onMapReady or right after onResume.
     */
    private void setWayPointMarker() {
        if (mMap != null) {
            mMap.clear();
            CameraPosition cameraPosition = mMap.getCameraPosition();
            float currentZoomLevel = cameraPosition.zoom;
            // With coordinates of 0 (placeholder or failed parse), the map is left cleared with no
            // marker, and the camera stays where it was.
            if (latitude != 0) {
                mMap.addMarker(
                        new MarkerOptions()
                                .position(new LatLng(latitude, longitude))
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_final_office_marker))
                );
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                        latitude, longitude), ZOOM_LEVEL));
            }
        }
    }

    /**
     * Rebuilds the organisation spinner for one area. It queries addresses of type 1 matching both
     * the area and the employee's city, then preselects the saved branch office if it appears.
     */
    private void displayBranches(long areaID) {
        EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(this);
        ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVOS = new ArrayList<>();
        lookUpOrUpdateVOS.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
        lookUpOrUpdateVOS.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true, 2));
        // The employee record is re-read on each call, so the cityId filter and the branchOfficeId
        // preselection reflect the stored data, not values captured in initUI.
        final AddressDetailVO addressDetailVO = (AddressDetailVO) employeeDetailsDao.fetch(lookUpOrUpdateVOS, DBHelper.getInstance());

        SvcAnyAddressDao svcAnyAddressDao = new SvcAnyAddressDao(this);
        ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVOS2 = new ArrayList<>();
        lookUpOrUpdateVOS2.add(new LookUpOrUpdateVO(false, "areaId", "=", areaID + "", false, 0));
        lookUpOrUpdateVOS2.add(new LookUpOrUpdateVO(false, "cityId", "=", addressDetailVO.cityId + "", false, 0));
        lookUpOrUpdateVOS2.add(new LookUpOrUpdateVO(false, "addressType", "=", "1", false, 2));
        final ArrayList companyListSorted = svcAnyAddressDao.fetchAll(lookUpOrUpdateVOS2, DBHelper.getInstance());
        AnyAddress anyAddress = new AnyAddress();
        anyAddress.name = "Select organisation";
        // As with areas, the placeholder at index 0 shifts real organisations by one. The loop's
        // index i is therefore directly a spinner position.
        companyListSorted.add(0, anyAddress);
        companyName = 0;
        for (int i = 0; i < companyListSorted.size(); i++) {
            if (((AnyAddress) companyListSorted.get(i)).clientId == addressDetailVO.branchOfficeId) {
                companyName = i;
                break;
            }
        }
        if (companyListSorted.size() >= companyName) {
            companySpinner.setSelection(companyName);
        }
        String[] col = {"name"};
        AnyAddressAdapter staffAAdapter = new AnyAddressAdapter(this, companyListSorted, col);
        staffAAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        // Each call installs a fresh adapter, replacing the previous area's organisations. The
        // selection is applied again after it.
        companySpinner.setAdapter(staffAAdapter);
        if (companyListSorted.size() >= companyName) {
            companySpinner.setSelection(companyName);
        }

        // The listener is replaced on every call and captures this call's companyListSorted. A
        // position always refers to the list currently shown.
        companySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    try {
                        // branchOfficeID and officeAddress are assigned before the coordinates are
                        // parsed. If parsing throws, both are kept while the coordinates drop to 0.
                        branchOfficeID = ((AnyAddress) companyListSorted.get(i)).clientId;
                        officeAddress = ((AnyAddress) companyListSorted.get(i)).address1;
                        // Coordinates arrive as strings. A null or non-numeric value throws, and
                        // the catch zeroes both fields so no marker is drawn for that office.
                        latitude = Double.parseDouble(((AnyAddress) companyListSorted.get(i)).latitude);
                        longitude = Double.parseDouble(((AnyAddress) companyListSorted.get(i)).longitude);
                    } catch (Exception e) {
                        latitude = 0.0;
                        longitude = 0.0;
                    }
                } else {
                    // Choosing the placeholder withdraws the choice: confirm will not send, and
                    // onResume goes back to the default coordinates.
                    branchOfficeID = -1;
                    latitude = 0.0;
                    longitude = 0.0;
                }
                setWayPointMarker();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Function to update a branch office
     */
    private void updateBranchOffice() {
        // Fetches the stored address for the active service and edits it in memory only. If the
        // request fails, nothing local changes.
        final EmpServiceAddressDBO empServiceAddressDBO = new EmpServiceAddressDBO(getApplication());
        final EmpAddress officeAddres = empServiceAddressDBO.getAddressByServiceType(SessionManager.getInstance().getActiveService());
        officeAddres.branchOfficeId = branchOfficeID;
        officeAddres.addressOffice = officeAddress;
        // The local address is stored only once the server reports success.

        EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(this);
        ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVOS = new ArrayList<>();
        lookUpOrUpdateVOS.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
        lookUpOrUpdateVOS.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true, 2));
        AddressDetailVO addressDetailVO = (AddressDetailVO) employeeDetailsDao.fetch(lookUpOrUpdateVOS, DBHelper.getInstance());

        Map<String, String> params = new HashMap<>();
        // empId comes from the locally stored employee record, and branchOfficeId from the current
        // selection. These two values make up the request parameters.
        params.put("empId", addressDetailVO.empId);
        params.put("branchOfficeId", "" + branchOfficeID);
        customProgresBar.show();
        // The request is built with both listeners and the update-branch-office URL from
        // WebUrlUtils. The progress bar shown just above is dismissed on every path: success,
        // non-success status, exception and network error.
        new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    customProgresBar.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // The status value is compared as a string to "success"; any other status
                    // falls through to the error-list handling below.
                    if (jsonObject.get("status").equals("success")) {
                        // The edited address is saved before employeeData is parsed. If a later
                        // required key is missing, the exception handler only dismisses progress:
                        // the address stays saved, the employee record is not rewritten, and no
                        // alert appears.
                        empServiceAddressDBO.add(officeAddres, DBHelper.getInstance());
                        JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("employeeData");
                        AddressDetailVO addressDetailVO1 = new AddressDetailVO();

                        addressDetailVO1.empId = jsonObject2.getString("empId");
                        addressDetailVO1.name = jsonObject2.getString("name");
                        addressDetailVO1.mobile = jsonObject2.getString("mobile");
                        addressDetailVO1.email = jsonObject2.getString("email");
                        addressDetailVO1.address = jsonObject2.getString("address");
                        addressDetailVO1.gender = jsonObject2.getString("gender");
                        addressDetailVO1.pickUpDistance = jsonObject2.getLong("pickUpDistance");
                        addressDetailVO1.pickUpTime = jsonObject2.getLong("pickUpTime");
                        addressDetailVO1.dropDistance = jsonObject2.getLong("dropDistance");
                        addressDetailVO1.dropTime = jsonObject2.getLong("dropTime");
                        addressDetailVO1.clientId = jsonObject2.getLong("clientId");
                        // Each key below is read with getString, getLong or getDouble, all of
                        // which throw when the key is absent. The response must therefore carry
                        // every one of them.
                        addressDetailVO1.companyCode = jsonObject2.getString("companyCode");

                        // WayPoints Data
                        addressDetailVO1.cityId = jsonObject2.getLong("cityId");
                        addressDetailVO1.cityName = jsonObject2.getString("cityName");
                        addressDetailVO1.wayPointId = jsonObject2.getLong("wayPointId");
                        addressDetailVO1.wayPointName = jsonObject2.getString("wayPointName");
                        addressDetailVO1.wayPointLat = jsonObject2.getDouble("wayPointLat");
                        addressDetailVO1.wayPointLong = jsonObject2.getDouble("wayPointLong");
                        addressDetailVO1.localityId = jsonObject2.getLong("localityId");
                        addressDetailVO1.localityName = jsonObject2.getString("localityName");
                        addressDetailVO1.areaId = jsonObject2.getLong("areaId");
                        addressDetailVO1.areaName = jsonObject2.getString("areaName");

                        //Branch Office Data
                        addressDetailVO1.branchOfficeId = jsonObject2.getLong("branchOfficeId");
                        addressDetailVO1.branchOfficeName = jsonObject2.getString("branchOfficeName");
                        addressDetailVO1.branchOfficeLat = jsonObject2.getDouble("branchOfficeLat");
                        addressDetailVO1.branchOfficeLong = jsonObject2.getDouble("branchOfficeLong");

                        // IT Park Data
                        addressDetailVO1.itParkId = jsonObject2.getLong("itParkId");
                        addressDetailVO1.itParkName = jsonObject2.getString("itParkName");

                        addressDetailVO1.addressChangeRadius = jsonObject2.getString("addressChangeRadius");
                        addressDetailVO1.rate = jsonObject2.getLong("rate");
                        addressDetailVO1.discount = jsonObject2.getLong("discount");
                        addressDetailVO1.walletBalance = jsonObject2.getLong("walletBalance");
                        addressDetailVO1.freeRides = jsonObject2.getLong("freeRides");

                        //Airport data
                        addressDetailVO1.airportBOId = jsonObject2.getLong("airportBOId");
                        addressDetailVO1.airportBOName = jsonObject2.getString("airportBOName");
                        addressDetailVO1.airportBOWaypointId = jsonObject2.getLong("airportBOWaypointId");
                        addressDetailVO1.airportBOWaypointName = jsonObject2.getString("airportBOWaypointName");
                        addressDetailVO1.airportBOWaypointLat = jsonObject2.getDouble("airportBOWaypointLat");
                        addressDetailVO1.airportBOWaypointLng = jsonObject2.getDouble("airportBOWaypointLng");
                        addressDetailVO1.airportLocalityId = jsonObject2.getLong("airportLocalityId");
                        addressDetailVO1.airportLocalityName = jsonObject2.getString("airportLocalityName");
                        addressDetailVO1.airportAreaId = jsonObject2.getLong("airportAreaId");
                        addressDetailVO1.airportAreaName = jsonObject2.getString("airportAreaName");
                        // Only the airport branch office coordinates are optional. When they are
                        // absent or not numeric, they default to 0 instead of aborting the update.
                        try {
                            addressDetailVO1.airportBOLat = jsonObject2.getDouble("airportBOLat");
                            addressDetailVO1.airportBOLong = jsonObject2.getDouble("airportBOLong");
                        } catch (Exception e) {
                            addressDetailVO1.airportBOLat = 0;
                            addressDetailVO1.airportBOLong = 0;
                        }
                        //Update db
                        EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(OfficeSelectionActivity.this);
                        // Writes the employee record rebuilt from the server, so later reads such
                        // as displayBranches see the new branchOfficeId and itParkId.
                        employeeDetailsDao.add(addressDetailVO1, DBHelper.getInstance());
                        AlertDialogManager.showAlertDialogWithOk(OfficeSelectionActivity.this, "", "Office address updated");
                        return;
                    }
                    customProgresBar.dismiss();
                    // A non-success reply must carry an errorList array. Its text is turned into a
                    // message by Utils.parseErrorJson; without the array, the catch dismisses
                    // progress silently.
                    String errorResponse = new JSONObject(response).getJSONArray("errorList").toString();
                    String errorMessage = Utils.parseErrorJson(errorResponse);
                    AlertDialogManager.showAlertDialogWithOk(OfficeSelectionActivity.this, "", errorMessage);
                } catch (Exception e) {
                    customProgresBar.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgresBar.dismiss();
                if (error != null) {
                    if (error.networkResponse != null) {
                        int statusCode = error.networkResponse.statusCode;
                        // A 401 is handed to SCApplication.accessTokenValidation with no alert.
                        // Every other error, including one with no network response, shows the
                        // message from Utils.onErrorResponse.
                        if (statusCode == 401) {
                            SCApplication.accessTokenValidation(statusCode);
                            return;
                        }
                    }
                }
                AlertDialogManager.showAlertDialogWithOk(OfficeSelectionActivity.this, "", Utils.onErrorResponse(error));
            }
        }, WebUrlUtils.INSTANCE.updateBranchOffice(1));
    }
}
