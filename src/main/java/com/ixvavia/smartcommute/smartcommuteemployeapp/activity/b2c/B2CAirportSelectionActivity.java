/*
 * Lets the user pick an airport from a list loaded from the server and stores it as the branch
 * office of the address for the active service. onCreate calls initUI, which starts the airport
 * request and fills the area spinner and city label from the local database. The response goes
 * through parseAddress into airPortAddress, and then displayBranches builds the airport spinner.
 * Picking an airport sets branchOfficeID, the airport name and the shared static coordinates, and
 * moves the map marker. The confirm button then writes these into the stored EmpAddress through
 * updateBranchOffice. onResume rebuilds the map each time from the current coordinates.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.activity.b2c;

import android.content.res.ColorStateList;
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

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class B2CAirportSelectionActivity extends AppBaseActivity {

    private String TAG = "FragmentOfficeLocation";
    /**
     * Index in the area spinner of the area whose cityId matches the employee's itParkId. It stays
     * 0, the placeholder, when nothing matches.
     */
    private int companyLocation = 0;

    /**
     * The coordinates below are static, so they are shared by every instance of this screen.
     */
    private GoogleMap mMap;

    /**
     * Static, so they outlive an instance. A new screen has no airport name yet, so its first
     * onResume resets them to the default point. Later resumes keep the last airport picked.
     */
    private static Double latitude, longitude;

    private Spinner companySpinner;
    private static final int ZOOM_LEVEL = 14;

    /**
     * -1 means no airport has been picked yet. The confirm button ignores clicks until the airport
     * listener sets a real id.
     */
    private long branchOfficeID = -1;
    /**
     * Null until the airport spinner reports a selection. It becomes "" when the placeholder is
     * chosen or the entry's coordinates fail to parse, and updateBranchOffice treats "" as no
     * airport.
     */
    String aiportAddress;
    /**
     * Created before initUI runs, because getAirportAddress shows it right away.
     */
    CustomProgresBar customProgresBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(TypefaceCache.getActionBarSpannableText("Airport"));

        setContentView(R.layout.fragment_reg_airport_addres);

        LinearLayout llITView = (LinearLayout) findViewById(R.id.llITView);
        llITView.setVisibility(View.GONE);

        MapsInitializer.initialize(this);
        customProgresBar= new CustomProgresBar(this);

        boolean fromDashboard = getIntent().getBooleanExtra("fromDashboard", false);
        LinearLayout llProfile = (LinearLayout) findViewById(R.id.llProfile);
        LinearLayout llDashboard = (LinearLayout) findViewById(R.id.llDashboard);

        // Must run after setContentView, because it looks up the spinners and buttons in this
        // layout. It also starts the airport request.
        initUI();
        llProfile.setVisibility(View.GONE);
        llDashboard.setVisibility(View.VISIBLE);

        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setVisibility(View.GONE);
        Button btnConfirm = (Button) findViewById(R.id.btnConfirm);
        btnConfirm.setTag("SAVE");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is only set in the airport listener's non-placeholder branch, which also
                // assigns aiportAddress. So updateBranchOffice never sees a null name.
                if (branchOfficeID != -1) {
                    updateBranchOffice();
                }
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the map reference makes setUpMapIfNeeded request the map again, so each resume
        // redraws the marker at the current coordinates.
        mMap = null;
        // When no airport has been picked on this instance, the shared coordinates go back to the
        // default point. This drops any value a previous screen left behind.
        if (aiportAddress == null || aiportAddress.isEmpty()) {
            latitude = 18.5998333;
            longitude = 73.6821994;
        }
        setUpMapIfNeeded();
    }


    public void setUpMapIfNeeded() {
        if (mMap == null) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // On devices below Android N, certificate pinning is applied.
                VolleyWebApi.useSSLCertificate(this.getResources(), R.raw.smartcommute_cab, R.raw.sclntinfotech, R.raw.sckpit, R.raw.scbirlasoft, R.raw.google);
            }

            SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.location_map);
            // The map arrives asynchronously. setUpMap runs only once it is ready, so mMap is
            // never used here before it is assigned.
            mapFrag.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;

                if (mMap != null) {
                        setUpMap();
                    }
                }
            });
        }
    }
    /**
     * Replaces every marker with a single marker at the current static coordinates and animates
     * the camera there at ZOOM_LEVEL.
     */
    private void setUpMap() {

        ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");
        MarkerOptions marker = new MarkerOptions().position(
                new LatLng(latitude, longitude)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_final_office_marker));

        mMap.clear();
        mMap.addMarker(marker);
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                        latitude, longitude)
                , ZOOM_LEVEL));
    }

    private void initUI() {
        // Starts the network request first. Its response reads companySpinner, which is assigned
        // further down this method, so this relies on the reply arriving after initUI returns.
        getAirportAddress();
        EmployeeDetailsDao employeeDetails = new EmployeeDetailsDao(this);
        ArrayList<LookUpOrUpdateVO> criteriaList = new ArrayList<LookUpOrUpdateVO>();
        criteriaList.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
        criteriaList.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true, 2));
        // Reads the employee's address details, including cityId and itParkId, from the local
        // database, using criteria on the session company code and the SCB2C code.
        AddressDetailVO obj = employeeDetails.fetch(criteriaList, DBHelper.getInstance());
        SvcCityDBO svcCityDBO = new SvcCityDBO(this);
        criteriaList = new ArrayList<LookUpOrUpdateVO>();
        criteriaList.add(new LookUpOrUpdateVO(false, "status", "=", "0", false, 0));
        // Areas are cities with status 0 whose parentId is the employee's city.
        criteriaList.add(new LookUpOrUpdateVO(false, "parentId", "=", "" + obj.cityId, false, 2));
        ArrayList<SvcCityVO> cityList = svcCityDBO.fetch(criteriaList, DBHelper.getInstance());
        SvcCityVO svcCityVO = new SvcCityVO();
        svcCityVO.name = "Select area";
        // The placeholder at index 0 shifts the real areas to start at 1. That is why the Save
        // check treats a position below 1 as no choice.
        cityList.add(0, svcCityVO);

        // Example: with the employee's itParkId 5 and the list [placeholder, area 3, area 5], the
        // loop stops at i = 2. If nothing matches, companyLocation stays 0.
        for (int i = 0; i < cityList.size(); i++) {
            if ((cityList.get(i)).cityId == obj.itParkId) {
                companyLocation = i;
                break;
            }
        }
        final Spinner comapnyLocation = (Spinner) findViewById(R.id.spinnerCompanyLocation);

        ArrayAdapter<SvcCityVO> companyLocationAdapter = new ArrayAdapter<SvcCityVO>(this, R.layout.simple_spinner_item, cityList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                // Stores the view's original colours in its tag the first time. A recycled view
                // that was greyed for the placeholder can then get its normal colour back.
                if (mTextView.getTag() == null) {
                    mTextView.setTag(mTextView.getTextColors());
                }
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor((ColorStateList) mTextView.getTag());
                }
                return mView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                // Greys the placeholder in the closed spinner as well, so an unselected state
                // looks like a hint.
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                }
                return mView;
            }
        };

        companyLocationAdapter
                .setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        comapnyLocation.setAdapter(companyLocationAdapter);
        comapnyLocation.setSelection(companyLocation);
        comapnyLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        companySpinner = (Spinner) findViewById(R.id.spinnerCompany);

        TextView textView = (TextView) findViewById(R.id.tvCity);
        criteriaList = new ArrayList<LookUpOrUpdateVO>();
        criteriaList.add(new LookUpOrUpdateVO(false, "status", "=", "0", false, 0));
        criteriaList.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", false, 0));
        // Top-level cities for SCB2C have parentId -1 and status 0. The loop below finds the
        // employee's city among them to show its name.
        criteriaList.add(new LookUpOrUpdateVO(false, "parentId", "=", "-1", false, 2));
        cityList = svcCityDBO.fetch(criteriaList, DBHelper.getInstance());
        long _cityId = -9;
        // A negative stored city id becomes -9. The loop then leaves the label unchanged unless
        // some city has that id.
        _cityId = obj.cityId > -1 ? obj.cityId : -9;

        for (int i = 0; i < cityList.size(); i++) {
            if ((cityList.get(i)).cityId == _cityId) {
                textView.setText("" + cityList.get(i).name);
                break;
            }
        }

        Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setText("Save");
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Checks the area first, then the airport, and shows one alert for the first
                // missing choice. When both are chosen, this handler does nothing more.
                if (comapnyLocation.getSelectedItemPosition() < 1) {
                    AlertDialogManager.showAlertDialogWithOk(B2CAirportSelectionActivity.this, "SmartCommute", "Select IT park");

                } else if (companySpinner.getSelectedItemPosition() < 1) {

                    AlertDialogManager.showAlertDialogWithOk(B2CAirportSelectionActivity.this, "SmartCommute", "Select airport");
                }
            }
        });

        Button btnPrev = (Button) findViewById(R.id.btnPrivious);
        btnPrev.setText("Cancel");
        btnPrev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }


    /**
     * Clears the map and, when the coordinates are set, draws the airport marker and animates the
     * camera to it.
     */
    private void setWayPointMarker() {

        if (mMap != null) {
            mMap.clear();
            float zoom = mMap.getCameraPosition().zoom;

            // The listener sets 0.0 for the placeholder or for coordinates that fail to parse. In
            // that case the map stays empty.
            if (latitude != 0) {
                // Mark the selected airport and move the camera to it
                MarkerOptions markerOp = new MarkerOptions().position(
                                new LatLng(latitude, longitude))
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.ic_final_office_marker));

                mMap.addMarker(markerOp);

                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(latitude, longitude), ZOOM_LEVEL));
            }
        }
    }

    /**
     * Filled by parseAddress and never cleared. displayBranches puts the "Select airport"
     * placeholder at index 0, so it also backs the airport spinner.
     */
    ArrayList<AnyAddress> airPortAddress = new ArrayList<>();

    /**
     * Adds the placeholder, preselects the airport stored for the active service, attaches the
     * adapter and installs the listener that updates the selection state and the map.
     */
    private void displayBranches() {

        EmployeeDetailsDao employeeDetails = new EmployeeDetailsDao(this);

        ArrayList<LookUpOrUpdateVO> criteriaList = new ArrayList<LookUpOrUpdateVO>();
        criteriaList.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
        criteriaList.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true, 2));
        AddressDetailVO obj = employeeDetails.fetch(criteriaList, DBHelper.getInstance());


        // This is the same list object as airPortAddress, so the placeholder is inserted into the
        // field itself.
        final ArrayList<AnyAddress> companyListSorted = airPortAddress;

        AnyAddress anyAddress = new AnyAddress();
        anyAddress.name = "Select airport";
        companyListSorted.add(0, anyAddress);

        EmpServiceAddressDBO empServiceAddressDBO = new EmpServiceAddressDBO(getApplication());
        EmpAddress empAddress = new EmpAddress();
        empAddress = empServiceAddressDBO.getAddressByServiceType(SessionManager.getInstance().getActiveService());


        int _index = 0;
        for (int i = 0; i < companyListSorted.size(); i++) {
            // clientId here holds the branchOfficeId that parseAddress copied in, so it is
            // compared with the stored branch office. Example: stored id 42 and list [placeholder,
            // 17, 42] gives _index 2. With no match, the placeholder stays selected.
            if (companyListSorted.get(i).clientId == empAddress.branchOfficeId) {
                _index = i;
                break;
            }
        }
        if (companyListSorted.size() >= _index)
            companySpinner.setSelection(_index);

        String strMatchedField[] = {"name"};

        AnyAddressAdapter anyAddressAdapter = new AnyAddressAdapter(this, companyListSorted, strMatchedField);
        anyAddressAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        companySpinner.setAdapter(anyAddressAdapter);

        // The selection is applied again after setAdapter, because the earlier call ran before
        // this adapter was attached.
        if (companyListSorted.size() >= _index)
            companySpinner.setSelection(_index);
        companySpinner.setOnItemSelectedListener(
                new android.widget.AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                        // branchOfficeID is assigned before the coordinates are parsed. If parsing
                        // throws, it keeps the new id, but the name becomes "" so saving is still
                        // refused.
                        if (pos != 0) {
                            try {
                                branchOfficeID = companyListSorted.get(pos).clientId;
                                latitude = Double.parseDouble(companyListSorted.get(pos).latitude);
                                longitude = Double.parseDouble(companyListSorted.get(pos).longitude);
                                aiportAddress = companyListSorted.get(pos).name;
                            } catch (Exception e) {
                                latitude = 0.0;
                                longitude = 0.0;
                                aiportAddress = "";
                            }
                        } else {
                            latitude = 0.0;
                            longitude = 0.0;
                            aiportAddress = "";
                        }
                        setWayPointMarker();

                    }

                    public void onNothingSelected(AdapterView<?> arg0) {
                        // do nothing
                    }
                });
    }

    /**
     * Sends the airport lookup for the employee's service city with the progress bar shown. Every
     * path through the two listeners dismisses the bar.
     */
    private void getAirportAddress() {
        EmployeeDetailsDao employeeDetails = new EmployeeDetailsDao(this);

        ArrayList<LookUpOrUpdateVO> criteriaList = new ArrayList<LookUpOrUpdateVO>();
        criteriaList.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
        criteriaList.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true, 2));
        AddressDetailVO obj = employeeDetails.fetch(criteriaList, DBHelper.getInstance());


        // The request asks for branch offices of type Airport under company SCB2C in the
        // employee's city.
        Map<String, String> params = new HashMap<String, String>();
        params.put("ClientID", String.valueOf(1));
        params.put("CompanyCode", "SCB2C");
        params.put("SvcCity_ID", obj.cityId + "");
        params.put("boType", "Airport");

        customProgresBar.show();
        RestClient restClient = new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                try {
                    customProgresBar.dismiss();

                    JSONObject jsonObj = new JSONObject(response);

                    // Only a "success" status leads on to parseAddress. Any other status is turned
                    // into a message from the response's errorList.
                    if (jsonObj.get("status").equals("success")) {

                        JSONObject jsonObject = jsonObj.getJSONObject("response");
                        JSONArray jsonArray = jsonObject.getJSONArray("branch_office_data");
                        parseAddress(jsonArray, "branchOffice");
                    } else {
                        customProgresBar.dismiss();
                        JSONObject jsonErrorObj = new JSONObject(response);
                        String strErrorCode = Utils.parseErrorJson(jsonErrorObj.getJSONArray("errorList").toString());
                        AlertDialogManager.showAlertDialogWithOk(B2CAirportSelectionActivity.this, "", strErrorCode);

                    }
                } catch (Exception ex) {
                    customProgresBar.dismiss();
                    AlertDialogManager.showAlertDialogWithOk(B2CAirportSelectionActivity.this, "", "Unable to load airports");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgresBar.dismiss();
                // A 401 goes to SCApplication.accessTokenValidation and returns without a dialog.
                // Every other failure shows the message Utils builds from the error.
                if(error != null && error.networkResponse != null && error.networkResponse.statusCode == 401){
                    int statusCode = error.networkResponse.statusCode;
                    SCApplication.accessTokenValidation(statusCode);
                    return;
                }
                AlertDialogManager.showAlertDialogWithOk(B2CAirportSelectionActivity.this, "", Utils.onErrorResponse(error));
            }
        }, WebUrlUtils.INSTANCE.getBranchOfficeUrl(1));


    }

    /**
     * Appends one AnyAddress per JSON entry to airPortAddress, then builds the airport spinner.
     * Every key except areaId is required. An entry missing a key throws JSONException and is
     * skipped; the other entries are still shown.
     */
    private void parseAddress(JSONArray responseArray, String addressType) {
        for (int i = 0; i < responseArray.length(); i++) {
            try {

                AnyAddress empAddress = new AnyAddress();
                JSONObject add = (JSONObject) responseArray.get(i);

                empAddress.addressId = add.getInt("addressId");
                empAddress.clientId = add.getInt("clientId");

                if (addressType.equals("branchOffice")) {
                    // For branch offices, clientId is overwritten with branchOfficeId. The rest of
                    // the screen reads clientId as the branch office id.
                    empAddress.clientId = add.getInt("branchOfficeId");
                }

                empAddress.addressType = add.getInt("addressType");

                empAddress.cityId = add.getInt("cityId");
                empAddress.wayPointId = add.getInt("wayPointId");
                empAddress.routeId = add.getInt("routeId");

                empAddress.name = add.getString("name");
                empAddress.description = add.getString("description");
                empAddress.address1 = add.getString("address1");
                empAddress.address2 = add.getString("address2");


                empAddress.landmark = add.getString("landmark");

                // areaId is the only optional key, so an entry without it is still kept.
                if (add.has("areaId"))
                    empAddress.areaId = add.getInt("areaId");

                empAddress.companyName = add.getString("companyName");
                empAddress.companyCode = add.getString("companyCode");

                empAddress.latitude = add.getString("latitude");
                empAddress.longitude = add.getString("longitude");

                empAddress.locality = add.getString("locality");

                try {
                    // A non-numeric pincode, for example "", throws NumberFormatException and is
                    // stored as 0, so the entry is still kept. zoneid below follows the same rule.
                    empAddress.pincode = Long.parseLong(add.getString("pincode"));
                } catch (NumberFormatException e) {
                    empAddress.pincode = 0;
                }
                try {
                    empAddress.zoneid = Long.parseLong(add.getString("zoneid"));
                } catch (NumberFormatException e) {
                    empAddress.zoneid = 0;
                }
                // Only entries that parsed without a JSONException reach the list.
                airPortAddress.add(empAddress);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs even if every entry failed. The spinner then holds only the placeholder.
        displayBranches();
    }

    private void updateBranchOffice() {
        // "" is what the listener sets for the placeholder or for unparseable coordinates, so this
        // shows an alert instead of saving.
        if (aiportAddress.equals("")) {
            AlertDialogManager.showAlertDialogWithOk(this, "", "Select Airport");
        } else {
        EmpServiceAddressDBO empServiceAddressDBO = new EmpServiceAddressDBO(getApplication());
        EmpAddress empAddress = new EmpAddress();
        // Loads the existing address for the active service and changes only the branch office
        // fields, so its other stored fields are written back as they were.
        empAddress = empServiceAddressDBO.getAddressByServiceType(SessionManager.getInstance().getActiveService());

        empAddress.branchOfficeId = branchOfficeID;

        empAddress.addressOffice = aiportAddress;

        // Uses the shared static coordinates of the last airport picked.
        empAddress.addressLat1 = latitude;
        empAddress.addressLng1 = longitude;

        // Writes the updated address, then closes the screen.
        empServiceAddressDBO.add(empAddress, DBHelper.getInstance());
        finish();
      }
    }
}
