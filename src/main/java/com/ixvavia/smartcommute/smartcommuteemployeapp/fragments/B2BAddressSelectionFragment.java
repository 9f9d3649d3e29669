/*
 * Lets an employee place a map marker on a home point that must lie within a set radius of a
 * chosen landmark, then fill cascading area, locality, nodal waypoint and landmark spinners, pick
 * a start date and trip type, and post the result. getAddressDetails first loads the stored
 * address and every list. Each spinner choice fetches the next level's list, and the landmark
 * choice sets the circle center. Map drags end in onDrag, which turns a fixed screen point into
 * coordinates and keeps them only inside the circle. The save button checks the shared fields in
 * order before calling saveEmployeeAddress.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.co.utils.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AnchorSheetBehavior;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebAPIJSONResponse;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.custom.MapWrapperLayout;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.AddressGeoCodes;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster.LocalitySpinner;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster.NodalwpSpinner;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster.ResidentialAreaSpinner;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own listener for spinner touches and selections, map drag, API client and
 * location callbacks, window focus and map readiness. Its fields hold the whole form state, so the
 * network callbacks, spinner handlers and map code read and write the same values. The API client
 * and location-provider callbacks below do nothing beyond the one permission check in onConnected.
 */
public class B2BAddressSelectionFragment extends Fragment
        implements View.OnTouchListener,
        AdapterView.OnItemSelectedListener,
        MapWrapperLayout.OnDragListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        B2CNavigationDrawerActivity.IOnFocusListenable,
        OnMapReadyCallback {

    /**
     * Passed to DatePickerFragment as the target request code. onActivityResult accepts a date
     * only when the code matches this value.
     */
    public static final int REQUEST_CODE = 11;

    private static GoogleApiClient mGoogleApiClient;
    private View mRootView;
    /**
     * Center of the radius circle, taken from the selected landmark. "0.0" means no landmark is
     * chosen yet, and onItemSelected uses that to choose between moving the camera and redrawing
     * in place.
     */
    private String lat = "0.0";
    private String lng = "0.0";
    private GoogleMap googleMap;
    private ImageView btnSelectDate;
    SessionManager mSession;
    private EditText editTextStartDate, editTextEmpAddress;

    private SearchableSpinner wayPointSpinner, residentialAreaSpinner, localitySpinner, nodalWaypointSpinner;
    private TextView tvCity;
    /**
     * Index 0 is a prompt, and indexes 1 and 2 are the values sent as rosterType. Both the
     * trip-type spinner and the radio group write tripType from this array, so whichever fires
     * last wins.
     */
    String[] mTripTypes = {"Select Trip", "pickup", "drop"};
    private Spinner spinnerTriptype;
    private View mMarkerParentView;
    private ImageView mMarkerImageView;

    /**
     * Location text of the employee's stored landmark. getSelectedLocation matches it against list
     * entries to preselect the waypoint spinner.
     */
    private String nearestWP = "";
    private String boId;
    /**
     * Screen point under the marker tip, in map pixels. It stays -1 until setCenterXAndCenterY
     * runs after layout, so a projection done before that reads the wrong spot.
     */
    private int centerX = -1;
    private int centerY = -1;
    private CustomProgresBar customProgresBar = null;
    private String address = "";
    /**
     * The point that is saved as latitude and longitude. It starts as the stored home address and
     * is replaced only by a marker check that lands inside the circle, so it always holds the last
     * accepted point.
     */
    private String mRefLat = "0.0";
    private String mRefLng = "0.0";

    private String tripType;
    String selectedDate;
    /**
     * Ids kept as strings. "-1" is the id of each spinner's prompt row and is rejected on save,
     * while "" means the server sent nothing for that level.
     */
    private String area = "";
    private String localityId = "";
    private String nodalWp = "";
    boolean isValidAddress = false;

    private ArrayList<AddressGeoCodes> geoCodesArrayList = new ArrayList<AddressGeoCodes>();
    private List<ResidentialAreaSpinner> areaListString = new ArrayList<>();
    private List<LocalitySpinner> localitySpinnerList = new ArrayList<>();
    private List<NodalwpSpinner> nodalwpSpinnerList = new ArrayList<>();
    /**
     * Result of the last radius check. It starts true, so a save before any check is not blocked
     * by this flag.
     */
    boolean isWithinRadius = true;
    /**
     * Radius in kilometres, multiplied by 1000 wherever meters are needed; for example 2 becomes a
     * 2000 m circle and a 2000 m distance limit. onCreateView replaces the default with the
     * session value.
     */
    private int raidus = 2;
    /**
     * Camera fallback point: the home address, or the branch office's boLat/boLng when the home
     * latitude is still "0.0". mHomeAddrLat and mBoLat are only compared with each other in
     * moveCameraToDefault.
     */
    private String mDefaultLat = "0.0";
    private String mDefaultLng = "0.0";
    private String mHomeAddrLat = "0.0";
    private String mBoLat = "0.0";

    /**
     * Kept after loading because googleMap.clear() wipes the drawn zones, and every redraw path
     * draws them again from this array.
     */
    private JSONArray noServiceZoneList;

    View bottomSheet;
    private AnchorSheetBehavior bsBehavior;
    CardView tapactionlayout;
    /**
     * Set by onTouch on any of the four spinners. Until then, selections come from programmatic
     * preselection, and the server-supplied lower-level ids are kept. After a touch, changing an
     * upper level resets the lower ids to "-1".
     */
    private Boolean hasViewTouched = false;
    /**
     * Id of the chosen landmark, sent as nearestWPId. "-1" is the prompt row.
     */
    private String nearestWPId = "";
    LottieAnimationView lottieAnimationView;
    private LatLng mLoc;
    private CustomMapFragment mCustomMapFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.activity_b2_baddress_selection, container, false);
        setHasOptionsMenu(true);
        mSession = SessionManager.getInstance();

        // Deferred until after the first layout pass, because before it the marker views report
        // zero width and height and the center would be computed as 0,0.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                setCenterXAndCenterY();
            }
        });
        // Sets up the map and the save and recenter buttons. The spinner fields are looked up
        // afterwards, which is enough because those click handlers read them only when tapped.
        initializeUI();
        tvCity = (TextView) mRootView.findViewById(R.id.tvCity);
        residentialAreaSpinner = (SearchableSpinner) mRootView.findViewById(R.id.spinnerResidentialArea);
        localitySpinner = (SearchableSpinner) mRootView.findViewById(R.id.spinnerLocality);
        wayPointSpinner = (SearchableSpinner) mRootView.findViewById(R.id.spinnerWayPoint);
        nodalWaypointSpinner = (SearchableSpinner) mRootView.findViewById(R.id.spinnerNodalWp);
        editTextStartDate = (EditText) mRootView.findViewById(R.id.startDate);
        editTextEmpAddress = (EditText) mRootView.findViewById(R.id.empAddress);
        btnSelectDate = (ImageView) mRootView.findViewById(R.id.btnSelectDate);
        lottieAnimationView = (LottieAnimationView) mRootView.findViewById(R.id.swipupanimation);

        // With address change disabled, the field cannot take focus, so its text cannot be edited.
        // A tap only shows a toast.
        if (!SessionManager.getInstance().isAllowAddressChangeEnabled()) {
            editTextEmpAddress.setFocusable(false);
            editTextEmpAddress.setTextColor(getResources().getColor(R.color.accent));
            editTextEmpAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "Please contact your transport admin to enable your address change field", Toast.LENGTH_SHORT).show();
                }
            });
        }


        // Overrides the default radius before any circle is drawn or any distance is checked.
        raidus = SessionManager.getInstance().getGeoGenceRaidus();
        spinnerTriptype = (Spinner) mRootView.findViewById(R.id.spin_trip_type);
        // The fragment handles this spinner in the spin_trip_type branch of onItemSelected, where
        // the position indexes mTripTypes directly.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item_adhoc, R.id.text1, mTripTypes);
        spinnerTriptype.setAdapter(dataAdapter);
        spinnerTriptype.setOnItemSelectedListener(this);

        RadioGroup radioGroup = (RadioGroup) mRootView.findViewById(R.id.tripTyperadioGroup);

        // An alternative to the trip-type spinner. It writes the same tripType field with the
        // pickup or drop value, and any other checked id leaves it unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tripTyperadioPkp) {
                    SmartLogger.d("radioGroup", checkedId + " Pickup");
                    tripType = mTripTypes[1];
                } else if (checkedId == R.id.tripTyperadioDrop) {
                    SmartLogger.d("radioGroup", checkedId + " Drop");
                    tripType = mTripTypes[2];
                }
            }
        });

        // Both the icon and the date field open the same picker. The chosen date comes back
        // through onActivityResult with REQUEST_CODE.
        btnSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.setTargetFragment(B2BAddressSelectionFragment.this, REQUEST_CODE);
                newFragment.show(getFragmentManager(), "datePicker");
            }
        });

        editTextStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.setTargetFragment(B2BAddressSelectionFragment.this, REQUEST_CODE);
                newFragment.show(getFragmentManager(), "datePicker");
            }
        });

        // Starts the asynchronous load. The spinners, the default point and the zones are filled
        // only when the response arrives.
        getAddressDetails();
        final CoordinatorLayout mainScrollView = (CoordinatorLayout) mRootView.findViewById(R.id.main_scrollview);
        ImageView transparentImageView = (ImageView) mRootView.findViewById(R.id.transparent_image);

        // This view lies over the map. On down and move it stops the coordinator layout from
        // taking the gesture, so the map receives drags, and returning false lets the touch pass
        // to the views below it. On up the parent may intercept again.
        transparentImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        // Disable touch on transparent view
                        return false;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(false);
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;

                    default:
                        return true;
                }
            }
        });
        // The details request has not answered yet, so mDefaultLat is still "0.0" and the camera
        // branch is skipped. The marker check and zone drawing also need googleMap, which arrives
        // later in onMapReady.
        moveCameraToDefault();
        tapactionlayout = mRootView.findViewById(R.id.tap_action_layout);
        bottomSheet = mRootView.findViewById(R.id.bottom_sheet);
        tapactionlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs bsBehavior, which exists only after onMapReady has run with the
                // fine-location permission granted. A tap on the collapsed sheet expands it.
                if (bsBehavior != null && bsBehavior.getState() == AnchorSheetBehavior.STATE_COLLAPSED) {
                    bsBehavior.setState(AnchorSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        return mRootView;
    }

    /**
     * Sets up the anchored bottom sheet: it opens expanded with its anchor at half height. The
     * collapsed state shows the swipe-up animation and pads the map by 110 px. The anchor state is
     * always sent back to expanded.
     */
    private void initMapStuff() {
        bsBehavior = AnchorSheetBehavior.from(bottomSheet);
        bsBehavior.setState(AnchorSheetBehavior.STATE_EXPANDED);
        bsBehavior.setAnchorOffset(0.5f);
        // Any state other than collapsed hides the swipe-up animation. Only collapsed shows it and
        // fixes the map padding at 110 px.
        bsBehavior.setAnchorSheetCallback(new AnchorSheetBehavior.AnchorSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int newState) {
                if (newState == AnchorSheetBehavior.STATE_COLLAPSED) {
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    SmartLogger.d("bsBehavior", "s1");
                    setMapPaddingBotttom(110f);
                } else {
                    lottieAnimationView.setVisibility(View.INVISIBLE);
                }
                if (newState == AnchorSheetBehavior.STATE_EXPANDED) {

                    SmartLogger.d("bsBehavior", "s2");
                }
                if (newState == AnchorSheetBehavior.STATE_DRAGGING) {

                    SmartLogger.d("bsBehavior", "s3");
                }
                if (newState == AnchorSheetBehavior.STATE_ANCHOR) {

                    SmartLogger.d("bsBehavior", "s4");
                    bsBehavior.setState(AnchorSheetBehavior.STATE_EXPANDED);

                }
            }

            @Override
            public void onSlide(@NonNull View sheet, float slideOffset) {
                // The padding follows the sheet in proportion to the slide. For example, an 800 px
                // sheet at offset 0.5 gives 400 px.
                float heightPadding = (sheet.getHeight() * slideOffset);
                SmartLogger.d("bsBehavioroff", String.valueOf(heightPadding));

                int state = bsBehavior.getState();
                // The switch compares against integer literals. Only values 1 and 2 move the
                // padding, value 4 shows the animation, and the remaining values only log.
                switch (state) {
                    case 1:
                        setMapPaddingBotttom(heightPadding);
                        SmartLogger.d("bsBehavior", "1");
                        break;
                    case 2:
                        setMapPaddingBotttom(heightPadding);
                        SmartLogger.d("bsBehavior", "21");
                        break;
                    case 5:
                        SmartLogger.d("bsBehavior", "3");
                        break;
                    case 4:
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        SmartLogger.d("bsBehavior", "5");
                        break;
                    case 3:
                        SmartLogger.d("bsBehavior", "4");
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Bottom padding on layoutTwo shrinks the space its children get. Math.round turns a
     * fractional pixel value into whole pixels, for example 110.4 into 110, and the multiplier of
     * 1 leaves the value unchanged.
     */
    private void setMapPaddingBotttom(Float paddingBottom) {
        RelativeLayout mLayoutTwo = mRootView.findViewById(R.id.layoutTwo);
        float multiplier = 1f;
        mLayoutTwo.setPadding(0,0,0,Math.round(paddingBottom * multiplier));
    }


    /**
     * Only a matching request code with RESULT_OK changes anything, and the extras are then read
     * from data. The save check uses selectedDate, not the text shown in the field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                selectedDate = data.getStringExtra("selectedDate");
                editTextStartDate.setText(selectedDate);
            }
        }
    }

    /**
     * Hides the refresh and trash actions while this screen is shown. Each lookup is null-checked
     * because the menu may lack that item.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        final MenuItem menu_notification = menu.findItem(R.id.refresh_trips);
        if (menu_notification != null)
            menu_notification.setVisible(false);
        final MenuItem trash_notification = menu.findItem(R.id.trash_history);
        if (trash_notification != null)
            trash_notification.setVisible(false);
    }

    /**
     * Removes the map child fragment when the view is torn down. Any exception during removal is
     * ignored, so the teardown still finishes.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            CustomMapFragment customMapFragment = ((CustomMapFragment) getChildFragmentManager().findFragmentById(R.id.map));
            if (customMapFragment != null) {
                getFragmentManager().beginTransaction().remove(customMapFragment).commit();
            }
        } catch (Exception e) {

        }
    }

    /**
     * A map setup failure is only printed, and the buttons are still wired.
     */
    private void initializeUI() {
        try {
            initilizeMap();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mMarkerParentView = mRootView.findViewById(R.id.marker_view_incl);
        mMarkerImageView = (ImageView) mRootView.findViewById(R.id.marker_icon_view);

        View save = mRootView.findViewById(R.id.btnAddressSave);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The checks run in order, and the first one that fails shows its message and
                // stops the save. Ids equal to "-1" mean a prompt row is still selected, while an
                // id that is still "" passes these checks.
                if (area.equalsIgnoreCase("-1")) {
                    AlertDialogManager.showAlertDialogWithOk(B2BAddressSelectionFragment.this.getActivity(), "", "Please enter area");
                } else if (localityId.equalsIgnoreCase("-1")) {
                    AlertDialogManager.showAlertDialogWithOk(B2BAddressSelectionFragment.this.getActivity(), "", "Please enter locality");

                } else if (nodalWp.equalsIgnoreCase("-1")) {
                    AlertDialogManager.showAlertDialogWithOk(B2BAddressSelectionFragment.this.getActivity(), "", "Please enter nodal waypoint");

                } else if (nearestWPId.equalsIgnoreCase("-1")) {
                    AlertDialogManager.showAlertDialogWithOk(B2BAddressSelectionFragment.this.getActivity(), "", "Please enter nearest waypoint");

                } else if (mRefLng.equals("0.0") || wayPointSpinner.equals("")) {

                    AlertDialogManager.showAlertDialogWithOk(B2BAddressSelectionFragment.this.getActivity(), "", "No way point selected");

                } else if (!isWithinRadius) {

                    AlertDialogManager.showAlertDialogWithOk(B2BAddressSelectionFragment.this.getActivity(), "", "You have to select address within " + raidus + " km");
                } else if (TextUtils.isEmpty(editTextEmpAddress.getText())) {
                    AlertDialogManager.showAlertDialogWithOk(B2BAddressSelectionFragment.this.getActivity(), "", "Please enter address");

                } else if (TextUtils.isEmpty(selectedDate)) {

                    AlertDialogManager.showAlertDialogWithOk(B2BAddressSelectionFragment.this.getActivity(), "", "Please enter date");
                } else if (TextUtils.isEmpty(tripType) || (!TextUtils.isEmpty(tripType) && tripType.equalsIgnoreCase("Select Trip"))) {

                    AlertDialogManager.showAlertDialogWithOk(B2BAddressSelectionFragment.this.getActivity(), "", "Please select trip type");
                } else {
                    saveEmployeeAddress();


                }
            }
        });

        // Recenters the camera and redraws the circle and the zones through moveCameraToDefault.
        Button fabcurrentlocation = (Button) mRootView.findViewById(R.id.fbCurrentHome);
        fabcurrentlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveCameraToDefault();
            }
        });
    }

    /**
     * Requests the map only while none is held. googleMap is set later in onMapReady. The cast
     * expects the child fragment with id map to be a CustomMapFragment.
     */
    private void initilizeMap() {
        if (googleMap == null) {
            mCustomMapFragment = ((CustomMapFragment) getChildFragmentManager().findFragmentById(R.id.map));
            mCustomMapFragment.getMapAsync(this);
        }
    }


    /**
     * Redraws for a newly chosen waypoint without moving the camera. clear() also removes the old
     * circle and the no-service zones, so both are drawn again. The marker is rechecked because
     * the circle center has moved under it. Before the map is ready there is nothing to redraw.
     */
    private void updateLocation() {
        if (googleMap == null) {
            return;
        }
        googleMap.clear();
        SmartLogger.d("circleOptions", lat + "," + lng);

        // For example, with raidus 2 the circle has a 2000 m radius around the newly selected
        // landmark.
        CircleOptions circleOptions = new CircleOptions()
                .center(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)))   //set center
                .radius(raidus * 1000)   //set radius in meters
                .fillColor(Color.parseColor("#20FF9800"))
                .strokeWidth((float) 1)
                .strokeColor(Color.GRAY);

        googleMap.addCircle(circleOptions);
        checkDefaultMarkerPositionIncircle();
        drawRestrictedPolygon(noServiceZoneList);
    }

    /**
     * On connection, only the coarse-location permission is checked, and a dialog appears when it
     * is not granted.
     */
    @Override
    public void onConnected(Bundle arg0) {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            AlertDialogManager.showAlertDialogWithOk(B2BAddressSelectionFragment.this.getActivity(), "", "Permission error");
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * The marker point never comes from location updates. mRefLat and mRefLng change only through
     * the server response and the map projection.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Places the marker tip at half the width of the marker view and half its height plus half the
     * icon height. For example, a 200 by 300 view with a 60 px icon gives (100, 180). It is called
     * after layout and again on focus change.
     */
    public void setCenterXAndCenterY() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int markerViewWidth = mMarkerParentView.getWidth();
        int markerViewHeight = mMarkerParentView.getHeight();
        int markerIconViewHeight = mMarkerImageView.getHeight();
        centerX = markerViewWidth / 2;
        centerY = markerViewHeight / 2 + markerIconViewHeight / 2;
    }

    /**
     * Repeats the center computation whenever the window focus changes, so the values follow any
     * size change of the marker views.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int markerViewWidth = mMarkerParentView.getWidth();
        int markerViewHeight = mMarkerParentView.getHeight();
        int markerIconViewHeight = mMarkerImageView.getHeight();
        centerX = markerViewWidth / 2;
        centerY = markerViewHeight / 2 + markerIconViewHeight / 2;
    }

    /**
     * Only the finger lift does anything. The marker point is projected to coordinates; inside the
     * circle it becomes the saved point, and outside it only clears the flag and keeps the
     * previously accepted point. For example, with raidus 2 a point 2.5 km away sets
     * isWithinRadius to false, and the save is then refused.
     */
    @Override
    public void onDrag(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                Projection projection = null;
                if (googleMap != null && googleMap.getProjection() != null) {
                    projection = googleMap.getProjection();
                }
                if (projection != null) {
                    Point centerPoint = new Point(centerX, centerY);
                    LatLng centerLatLng = projection.fromScreenLocation(centerPoint);

                    if (isLocationWithInRadius(centerLatLng.longitude, centerLatLng.latitude)) {
                        isWithinRadius = true;
                        updateLocation(centerLatLng);
                    } else {
                        isWithinRadius = false;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes longitude before latitude and measures from the circle center held in lat and lng. The
     * limit is inclusive: with raidus 2, exactly 2000 m counts as inside. With no landmark chosen
     * the center is 0,0, so an ordinary point falls outside. A parse failure returns false. The
     * result is also copied into isValidAddress.
     */
    private boolean isLocationWithInRadius(double lng1, double lat1) {
        try {

            double lat2 = Double.parseDouble(lat);
            double lng2 = Double.parseDouble(lng);

            double meter = calculateDistance(lng2, lat2, lng1, lat1);
            SmartLogger.d("DISTANCE", "" + meter);

            if (meter <= (raidus * 1000)) {
                isValidAddress = true;
                return true;
            } else {
                isValidAddress = false;
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Location.distanceTo gives meters as a float. The int cast drops the fraction before the
     * value widens back to double, so 1999.7 m becomes 1999.0.
     */
    private double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        Location startPoint = new Location("Source");
        startPoint.setLatitude(lat1);
        startPoint.setLongitude(lng1);

        Location endPoint = new Location("destination");
        endPoint.setLatitude(lat2);
        endPoint.setLongitude(lng2);

        double distance = startPoint.distanceTo(endPoint);
        return (int) distance;
    }

    /**
     * Stores an accepted point as strings built by concatenation. A null argument leaves the
     * previous point in place.
     */
    private void updateLocation(LatLng currentLoc) {
        if (currentLoc != null) {
            mRefLat = currentLoc.latitude + "";
            mRefLng = currentLoc.longitude + "";
        }
    }

    /**
     * Rebuilds the waypoint adapter with the plain item layout and preselects the entry whose
     * location text matches nearestWP. It then resets lat and lng to "0.0", so the next landmark
     * choice takes the camera-move branch of onItemSelected.
     */
    private void resetUI(ArrayList<AddressGeoCodes> geoCodesArrayList) {
        ArrayAdapter<AddressGeoCodes> dataAdapter = new ArrayAdapter<AddressGeoCodes>(getActivity(), R.layout.simple_spinner_item, R.id.text1, geoCodesArrayList);
        wayPointSpinner.setAdapter(dataAdapter);
        int spinnerPosition = getSelectedLocation(geoCodesArrayList);
        if (spinnerPosition != -1) {
            wayPointSpinner.setSelection(spinnerPosition);
        }
        wayPointSpinner.setOnItemSelectedListener(this);
        lat = "0.0";
        lng = "0.0";
    }

    /**
     * Returning false lets the spinner still handle the touch and open. The only effect here is
     * marking that the user has interacted.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hasViewTouched = true;
        return false;
    }

    /**
     * Dispatches by spinner id. The first landmark choice, made while lat is still "0.0", moves
     * the camera through moveCameraToDefault, which also draws the circle. Later choices redraw in
     * place through updateLocation so the camera stays where the user left it.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.spinnerWayPoint) {
            if (!geoCodesArrayList.isEmpty()) {
                if (lat.equals("0.0")) {
                    lat = geoCodesArrayList.get(position).getLat() + "";
                    lng = geoCodesArrayList.get(position).getLng() + "";
                    nearestWPId = geoCodesArrayList.get(position).getId() + "";
                    moveCameraToDefault();
                    SmartLogger.d("geoCodesArrayList", lat + "," + lng);
                    TextView textView = mRootView.findViewById(R.id.bottomsheetHederText);
                    textView.setText(geoCodesArrayList.get(position).getLocation());
                } else {
                    lat = geoCodesArrayList.get(position).getLat() + "";
                    lng = geoCodesArrayList.get(position).getLng() + "";
                    nearestWPId = geoCodesArrayList.get(position).getId() + "";
                    TextView textView = mRootView.findViewById(R.id.bottomsheetHederText);
                    textView.setText(geoCodesArrayList.get(position).getLocation());
                    updateLocation();
                }
            }
        } else if (parent.getId() == R.id.spinnerResidentialArea) {
            // The cast expects the area adapter to hold ResidentialAreaSpinner items. With the
            // new-locality flag off, the locality list is fetched. After a user touch, the lower
            // ids are set to "-1", so the save asks for them again.
            if (!areaListString.isEmpty()) {
                ResidentialAreaSpinner residentialAreaSpinner = (ResidentialAreaSpinner) parent.getItemAtPosition(position);
                area = residentialAreaSpinner.getId() + "";

                if (!SessionManager.getInstance().isNewLocalityEnabled()) {
                    getUpdatedLocality(residentialAreaSpinner.getId());
                    if (hasViewTouched) {
                        localityId = "-1";
                        nodalWp = "-1";
                        nearestWPId = "-1";
                    }
                }
            }
        } else if (parent.getId() == R.id.spinnerLocality) {
            // Same cascade one level down. The nodal list is fetched, and after a touch the nodal
            // and landmark ids go back to "-1".
            if (!localitySpinnerList.isEmpty()) {
                LocalitySpinner localitySpinner = (LocalitySpinner) parent.getItemAtPosition(position);
                localityId = localitySpinner.getId() + "";
                if (!SessionManager.getInstance().isNewLocalityEnabled()) {

                    getUpdatedNodalWp(localitySpinner.getId());

                    if (hasViewTouched) {
                        nodalWp = "-1";
                        nearestWPId = "-1";
                    }

                }

            }
        } else if (parent.getId() == R.id.spinnerNodalWp) {
            // Last cascade step, which fetches the landmark list for this nodal waypoint. After a
            // touch, only the landmark id resets.
            if (!nodalwpSpinnerList.isEmpty()) {
                NodalwpSpinner nodalwpSpinner = (NodalwpSpinner) parent.getItemAtPosition(position);
                nodalWp = nodalwpSpinner.getId() + "";
                if (!mSession.isNewLocalityEnabled()) {
                    getUpdatedD2dWp(nodalwpSpinner.getId());
                    if (hasViewTouched) {
                        nearestWPId = "-1";
                    }
                }
            }
        } else if (parent.getId() == R.id.spin_trip_type) {
            // Position maps straight into mTripTypes; position 0 is the prompt, which the save
            // rejects.
            tripType = mTripTypes[position];
            SmartLogger.d("tripType", mTripTypes[position] + " " + position);
        }
    }

    /**
     * The prompt id -1 sends no request. The response is a JSON array of id and name objects, and
     * the list is rebuilt with the prompt at index 0. After a user touch, the nodal and landmark
     * lists shrink to their prompts only, so stale choices from the old area disappear.
     */
    public void getUpdatedLocality(int areaId) {
        if (areaId!=-1) {
            setProressBar();
            // 0 for B2B employees and 1 otherwise. It selects which URL WebUrlUtils returns.
            int type = EmployeeType.getEmployeeType() == EmployeeType.B2B ? 0 : 1;
            Map<String, String> params = new HashMap<String, String>();
            params.put("areaId", areaId + "");
            new RestClient(params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            SmartLogger.d("response..", response);
                            dismissProgressBar();
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                localitySpinnerList.clear();
                                LocalitySpinner localitySpinner = new LocalitySpinner();
                                localitySpinner.setId(-1);
                                localitySpinner.setName("Select Locality");
                                localitySpinnerList.add(localitySpinner);

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                    LocalitySpinner localitySpinner1 = new LocalitySpinner();
                                    localitySpinner1.setId(jsonObject.getInt("id"));
                                    localitySpinner1.setName(jsonObject.getString("name"));
                                    localitySpinnerList.add(localitySpinner1);
                                }

                                updateLocalitySpinner(localitySpinnerList);

                                if (hasViewTouched) {
                                    nodalwpSpinnerList.clear();
                                    geoCodesArrayList.clear();

                                    NodalwpSpinner nodalwpSpinner = new NodalwpSpinner();
                                    nodalwpSpinner.setId(-1);
                                    nodalwpSpinner.setName("Select Nodal Waypoint");
                                    nodalwpSpinnerList.add(nodalwpSpinner);
                                    updateNodalwpSpinner(nodalwpSpinnerList);

                                    AddressGeoCodes addressGeoCodes = new AddressGeoCodes();
                                    addressGeoCodes.setId(-1);
                                    addressGeoCodes.setLocation("Select Nearest Landmark");
                                    geoCodesArrayList.add(addressGeoCodes);
                                    updateUI(geoCodesArrayList);
                                }

                                dismissProgressBar();
                            } catch (Exception e) {
                                dismissProgressBar();
                                e.printStackTrace();

                                // A parse failure shows the exception's message in a dialog. The
                                // locality list may already have been cleared or partly rebuilt at
                                // that point.
                                AlertDialogManager.showAlertDialogWithOk(getActivity(), "", e.getLocalizedMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dismissProgressBar();
                            if (error != null) {
                                if (error.networkResponse != null) {
                                    int headerStatusCode = error.networkResponse.statusCode;
                                    // A 401 status is handed to the application's token check, and
                                    // no dialog is shown. Any other status, or an error with no
                                    // network response, shows the message from
                                    // Utils.onErrorResponse.
                                    if (headerStatusCode == 401) {
                                        SCApplication.accessTokenValidation(headerStatusCode);
                                        return;
                                    }
                                }
                            }
                            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", Utils.onErrorResponse(error));
                        }
                    }, WebUrlUtils.INSTANCE.getUpdatedLocalityUrl(type));
        }
    }

    /**
     * Same request and parse pattern as getUpdatedLocality, keyed by localityId. It rebuilds the
     * nodal list with its prompt first, and after a user touch it also cuts the landmark list down
     * to its prompt.
     */
    public void getUpdatedNodalWp(int localityId) {
        if (localityId!=-1) {
            int type = EmployeeType.getEmployeeType() == EmployeeType.B2B ? 0 : 1;
            Map<String, String> params = new HashMap<String, String>();
            params.put("localityId", localityId + "");
            new RestClient(params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            SmartLogger.d("response..", response);
                            dismissProgressBar();
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                nodalwpSpinnerList.clear();

                                NodalwpSpinner nodalwpSpinner = new NodalwpSpinner();
                                nodalwpSpinner.setId(-1);
                                nodalwpSpinner.setName("Select Nodal Waypoint");
                                nodalwpSpinnerList.add(nodalwpSpinner);


                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                    NodalwpSpinner nodalwpSpinner1 = new NodalwpSpinner();
                                    nodalwpSpinner1.setId(jsonObject.getInt("id"));
                                    nodalwpSpinner1.setName(jsonObject.getString("name"));
                                    nodalwpSpinnerList.add(nodalwpSpinner1);
                                }

                                updateNodalwpSpinner(nodalwpSpinnerList);

                                if (hasViewTouched) {
                                    geoCodesArrayList.clear();

                                    AddressGeoCodes addressGeoCodes = new AddressGeoCodes();
                                    addressGeoCodes.setId(-1);
                                    addressGeoCodes.setLocation("Select Nearest Landmark");
                                    geoCodesArrayList.add(addressGeoCodes);
                                    updateUI(geoCodesArrayList);
                                }
                                dismissProgressBar();
                            } catch (Exception e) {
                                e.printStackTrace();

                                AlertDialogManager.showAlertDialogWithOk(getActivity(), "", e.getLocalizedMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dismissProgressBar();
                            if (error != null) {
                                if (error.networkResponse != null) {
                                    int headerStatusCode = error.networkResponse.statusCode;
                                    if (headerStatusCode == 401) {
                                        SCApplication.accessTokenValidation(headerStatusCode);
                                        return;
                                    }
                                }
                            }
                            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", Utils.onErrorResponse(error));
                        }
                    }, WebUrlUtils.INSTANCE.getUpdatedNodalWpUrl(type));
        }
    }

    /**
     * Fetches the landmarks for a nodal waypoint and rebuilds geoCodesArrayList with the prompt
     * first. The landmark spinner then preselects any entry matching nearestWP.
     */
    public void getUpdatedD2dWp(int wpId) {
        if (wpId!=-1) {
            int type = EmployeeType.getEmployeeType() == EmployeeType.B2B ? 0 : 1;
            Map<String, String> params = new HashMap<String, String>();
            params.put("wpId", wpId + "");
            new RestClient(params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            SmartLogger.d("response..", response);
                            dismissProgressBar();
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                geoCodesArrayList.clear();
                                AddressGeoCodes addressGeoCodes = new AddressGeoCodes();
                                addressGeoCodes.setId(-1);
                                addressGeoCodes.setLocation("Select Nearest Landmark");
                                geoCodesArrayList.add(addressGeoCodes);

                                for (int k = 0; k < jsonArray.length(); k++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(k);
                                    AddressGeoCodes geoCodes = new AddressGeoCodes();
                                    // An unparseable latitude or longitude sets both to 0.0
                                    // instead of dropping the entry. Choosing such a landmark
                                    // centers the circle at 0,0.
                                    try {
                                        geoCodes.setLat(Double.parseDouble(jsonObject.getString("latitude")));
                                        geoCodes.setLng(Double.parseDouble(jsonObject.getString("longitude")));
                                    } catch (NumberFormatException ex) {
                                        geoCodes.setLat(0.0);
                                        geoCodes.setLng(0.0);
                                    }
                                    geoCodes.setLocation(jsonObject.getString("location"));
                                    geoCodes.setId(jsonObject.getInt("id"));
                                    geoCodesArrayList.add(geoCodes);
                                }
                                updateUI(geoCodesArrayList);
                                dismissProgressBar();
                            } catch (Exception e) {
                                e.printStackTrace();

                                AlertDialogManager.showAlertDialogWithOk(getActivity(), "", e.getLocalizedMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dismissProgressBar();
                            if (error != null) {
                                if (error.networkResponse != null) {
                                    int headerStatusCode = error.networkResponse.statusCode;
                                    if (headerStatusCode == 401) {
                                        SCApplication.accessTokenValidation(headerStatusCode);
                                        return;
                                    }
                                }
                            }
                            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", Utils.onErrorResponse(error));
                        }
                    }, WebUrlUtils.INSTANCE.getUpdatedD2dWpUrl(type));
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Matches by exact location text and returns the first hit, or -1 when none matches, in which
     * case the spinner keeps its default selection.
     */
    private int getSelectedLocation(ArrayList<AddressGeoCodes> geoCodes) {
        for (int index = 0; index < geoCodes.size(); index++) {
            String station = geoCodes.get(index).getLocation();
            if (station.equals(nearestWP)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Parses the stored area id and returns the index of the first entry with that id. An empty or
     * non-numeric id throws inside the try and yields -1, so nothing is preselected. For example,
     * area "12" selects the entry whose id is 12.
     */
    private int getSelectedArea(List<ResidentialAreaSpinner> areas) {
        try {

            int id = Integer.parseInt(area);
            for (int index = 0; index < areas.size(); index++) {
                ResidentialAreaSpinner ras = areas.get(index);
                if (ras.getId() == id) {
                    return index;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Same lookup by id for localities; "" or a missing match gives -1.
     */
    private int getSelectedLocality(List<LocalitySpinner> localities) {
        try {

            int id = Integer.parseInt(localityId);
            for (int index = 0; index < localities.size(); index++) {
                LocalitySpinner ras = localities.get(index);
                if (ras.getId() == id) {
                    return index;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Same lookup by id for nodal waypoints; "" or a missing match gives -1.
     */
    private int getSelectedNodalWp(List<NodalwpSpinner> nodalwpSpinners) {
        try {

            int id = Integer.parseInt(nodalWp);
            for (int index = 0; index < nodalwpSpinners.size(); index++) {
                NodalwpSpinner ras = nodalwpSpinners.get(index);
                if (ras.getId() == id) {
                    return index;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Loads the employee's stored address, ids and the four lists in one request keyed by empId.
     * Everything the form later validates starts from this response.
     */
    private void getAddressDetails() {
        setProressBar();
        int type = EmployeeType.getEmployeeType() == EmployeeType.B2B ? 0 : 1;

        Map<String, String> params = new HashMap<String, String>();
        params.put("empId", SessionManager.getInstance().getEmployeeId());

        new RestClient(params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        SmartLogger.d("response..", response);
                        dismissProgressBar();
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            // A status other than "success" only closes the progress bar, and the
                            // form stays empty.
                            if (jsonObj.get("status").equals("success")) {
                                WebAPIJSONResponse webResp = new WebAPIJSONResponse(response);
                                JSONObject jobj = new JSONObject(webResp.getResponse().toString());
                                JSONObject employeeObj = jobj.getJSONObject("employeeData");
                                String city = employeeObj.getString("city");

                                // Starts the saved point at the stored home address, so the save
                                // can go through without any drag.
                                if (!mRefLng.equals("")) {
                                    mRefLat = employeeObj.getString("homeAddressLat");
                                    mRefLng = employeeObj.getString("homeAddressLong");

                                }
                                // A non-empty home latitude becomes the camera default. boLat is
                                // kept only for the comparison in moveCameraToDefault.
                                if (!employeeObj.getString("homeAddressLat").equals("")) {
                                    mDefaultLat = employeeObj.getString("homeAddressLat");
                                    mDefaultLng = employeeObj.getString("homeAddressLong");
                                    mHomeAddrLat = employeeObj.getString("homeAddressLat");
                                    mBoLat = employeeObj.getString("boLat");
                                }
                                // When no home point is known, the camera falls back to the branch
                                // office, but only if both boLat and boLng are present.
                                if (mDefaultLat.equalsIgnoreCase("0.0")) {
                                    if (employeeObj.has("boLat") && employeeObj.has("boLng")) {
                                        mDefaultLat = employeeObj.getString("boLat");
                                        mDefaultLng = employeeObj.getString("boLng");
                                    }
                                }
                                tvCity.setText(city + "");
                                // nearestWP and wayPointList are read without a has() check. If
                                // either is missing, the JSON exception jumps to the catch, and
                                // the rest of the lists are not filled.
                                nearestWP = employeeObj.getString("nearestWP");
                                if (employeeObj.has("areaId")) {
                                    area = employeeObj.getString("areaId");
                                }
                                if (employeeObj.has("localityId")) {
                                    localityId = employeeObj.getString("localityId");
                                }
                                if (employeeObj.has("nodalWp")) {
                                    nodalWp = employeeObj.getString("nodalWp");
                                }
                                if (employeeObj.has("homeAddress")) {
                                    address = employeeObj.getString("homeAddress");
                                }
                                editTextEmpAddress.setText(address);
                                // Every list starts with a prompt row whose id is -1, so index 0
                                // is never a real choice and the save checks can detect it.
                                AddressGeoCodes addressGeoCodes = new AddressGeoCodes();
                                addressGeoCodes.setId(-1);
                                addressGeoCodes.setLocation("Select Nearest Landmark");
                                geoCodesArrayList.add(addressGeoCodes);
                                JSONArray jsonArray = employeeObj.getJSONArray("wayPointList");
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(k);
                                    AddressGeoCodes geoCodes = new AddressGeoCodes();
                                    try {
                                        geoCodes.setLat(Double.parseDouble(jsonObject.getString("latitude")));
                                        geoCodes.setLng(Double.parseDouble(jsonObject.getString("longitude")));
                                    } catch (NumberFormatException ex) {
                                        geoCodes.setLat(0.0);
                                        geoCodes.setLng(0.0);
                                    }
                                    geoCodes.setLocation(jsonObject.getString("location"));
                                    geoCodes.setId(jsonObject.getInt("id"));
                                    geoCodesArrayList.add(geoCodes);
                                }
                                if (employeeObj.has("boId"))
                                    boId = employeeObj.getString("boId");
                                // Fills the landmark spinner and preselects the stored landmark,
                                // which fires onItemSelected and sets the circle center.
                                updateUI(geoCodesArrayList);


                                // The prompt is always added, but the area spinner is filled only
                                // when areaList exists. The same holds for the locality and nodal
                                // lists below.
                                ResidentialAreaSpinner residentialAreaSpinner = new ResidentialAreaSpinner();
                                residentialAreaSpinner.setId(-1);
                                residentialAreaSpinner.setName("Select Area");
                                areaListString.add(residentialAreaSpinner);

                                if (employeeObj.has("areaList")) {
                                    JSONArray jsonArraytwo = employeeObj.getJSONArray("areaList");

                                    for (int k = 0; k < jsonArraytwo.length(); k++) {
                                        JSONObject jsonObject = (JSONObject) jsonArraytwo.get(k);
                                        ResidentialAreaSpinner residentialAreaSpinner1 = new ResidentialAreaSpinner();
                                        residentialAreaSpinner1.setId(jsonObject.getInt("id"));
                                        residentialAreaSpinner1.setName(jsonObject.getString("name"));
                                        areaListString.add(residentialAreaSpinner1);
                                    }

                                    updateAreaSpinner(areaListString);
                                }

                                LocalitySpinner localitySpinner = new LocalitySpinner();
                                localitySpinner.setId(-1);
                                localitySpinner.setName("Select Locality");
                                localitySpinnerList.add(localitySpinner);

                                if (employeeObj.has("localityList")) {
                                    JSONArray jsonArraytwo = employeeObj.getJSONArray("localityList");

                                    for (int k = 0; k < jsonArraytwo.length(); k++) {
                                        JSONObject jsonObject = (JSONObject) jsonArraytwo.get(k);
                                        LocalitySpinner localitySpinner1 = new LocalitySpinner();
                                        localitySpinner1.setId(jsonObject.getInt("id"));
                                        localitySpinner1.setName(jsonObject.getString("name"));
                                        localitySpinnerList.add(localitySpinner1);
                                    }

                                    updateLocalitySpinner(localitySpinnerList);
                                }

                                NodalwpSpinner nodalwpSpinner = new NodalwpSpinner();
                                nodalwpSpinner.setId(-1);
                                nodalwpSpinner.setName("Select Nodal Waypoint");
                                nodalwpSpinnerList.add(nodalwpSpinner);
                                if (employeeObj.has("nodalwpList")) {
                                    JSONArray jsonArraytwo = employeeObj.getJSONArray("nodalwpList");

                                    for (int k = 0; k < jsonArraytwo.length(); k++) {
                                        JSONObject jsonObject = (JSONObject) jsonArraytwo.get(k);
                                        NodalwpSpinner nodalwpSpinner1 = new NodalwpSpinner();
                                        nodalwpSpinner1.setId(jsonObject.getInt("id"));
                                        nodalwpSpinner1.setName(jsonObject.getString("name"));
                                        nodalwpSpinnerList.add(nodalwpSpinner1);
                                    }

                                    updateNodalwpSpinner(nodalwpSpinnerList);
                                }


                                // Zones are drawn now only if the map is ready. Storing them lets
                                // each later redraw repeat the drawing.
                                if (employeeObj.has("noServiceZoneList")) {
                                    noServiceZoneList = employeeObj.getJSONArray("noServiceZoneList");
                                    drawRestrictedPolygon(noServiceZoneList);
                                }


                            } else {
                                dismissProgressBar();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", e.getLocalizedMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgressBar();
                        if (error != null) {
                            if (error.networkResponse != null) {
                                int headerStatusCode = error.networkResponse.statusCode;
                                if (headerStatusCode == 401) {
                                    SCApplication.accessTokenValidation(headerStatusCode);
                                    return;
                                }
                            }
                        }
                        AlertDialogManager.showAlertDialogWithOk(getActivity(), "", Utils.onErrorResponse(error));
                    }
                }, WebUrlUtils.INSTANCE.getAddressDetails(type));
    }


    /**
     * Returns the center of the bounding box, not the area centroid. For example, points (0,0),
     * (0,2) and (2,0) give (1,1).
     */
    private LatLng getCenterOfPolygon(List<LatLng> polygon) {

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < polygon.size(); i++) {
            builder.include(polygon.get(i));
        }
        return builder.build().getCenter();
    }


    /**
     * Each zone becomes a filled polygon and a marker at its bounding-box center. For example,
     * points "1.0,2.0:3.0,4.0" give two vertices. Any bad entry ends the loop, so the zones after
     * it are not drawn, and the error is only logged. Without a map or with no zones nothing
     * happens.
     */
    private void drawRestrictedPolygon(JSONArray noServiceArray) {

        try {
            if (noServiceArray != null && noServiceArray.length() > 0 && googleMap != null) {
                for (int i = 0; i < noServiceArray.length(); i++) {
                    JSONObject jsonObject = noServiceArray.getJSONObject(i);
                    String zoneName = jsonObject.getString("name");
                    String points = jsonObject.getString("points");
                    // points are "lat,lng" pairs separated by ':'
                    String[] sentences = points.split(":");
                    List<LatLng> latLngList = new ArrayList<>();
                    if (sentences.length > 0) {
                        for (String latLngStr : sentences) {
                            String[] latlong = latLngStr.split(",");
                            latLngList.add(new LatLng(Double.parseDouble(latlong[0]), Double.parseDouble(latlong[1])));
                        }
                    }

                    Polygon polygon = googleMap.addPolygon(new PolygonOptions()
                            .addAll(latLngList));
                    polygon.setTag(zoneName);
                    polygon.setStrokeColor(Color.BLACK);
                    polygon.setStrokeWidth(4);
                    polygon.setFillColor(Color.LTGRAY);

                    LatLng polyLatLng = getCenterOfPolygon(latLngList);
                    MarkerOptions markerOptions = new MarkerOptions();
                    // Alpha 0 makes the marker invisible, while its "No Service Zone" title stays
                    // attached at the zone's center.
                    markerOptions.position(polyLatLng)
                            .title("No Service Zone")
                            .snippet("")
                            .rotation(20)
                            .alpha(0)
                            .draggable(false);
                    googleMap.addMarker(markerOptions);

                }
            }
        } catch (Exception ex) {
            Logger.log(ex.getMessage());

        }
    }

    /**
     * Skipped when the fragment has no activity, since the response can arrive after it detached.
     * The adapter is cleared before being replaced, then the stored area id is preselected. The
     * touch listener is what marks hasViewTouched.
     */
    private void updateAreaSpinner(List<ResidentialAreaSpinner> areaSpinners) {
        if (getActivity() != null) {
            ArrayAdapter<ResidentialAreaSpinner> dataAdapter = new ArrayAdapter<ResidentialAreaSpinner>(getActivity(), R.layout.simple_spinner_dropdown_item_hl, areaSpinners);
            residentialAreaSpinner.setAdapter(null);
            residentialAreaSpinner.setAdapter(dataAdapter);
            int spinnerPosition = getSelectedArea(areaSpinners);
            if (spinnerPosition != -1) {
                residentialAreaSpinner.setSelection(spinnerPosition);
            }
            residentialAreaSpinner.setOnTouchListener(this);
            residentialAreaSpinner.setOnItemSelectedListener(this);
        }
    }

    /**
     * Same rebuild as the area spinner, preselecting the stored localityId.
     */
    private void updateLocalitySpinner(List<LocalitySpinner> localitySpinnerList) {

        if (getActivity() != null) {
            ArrayAdapter<LocalitySpinner> dataAdapter = new ArrayAdapter<LocalitySpinner>(getActivity(), R.layout.simple_spinner_dropdown_item_hl, localitySpinnerList);
            localitySpinner.setAdapter(null);
            localitySpinner.setAdapter(dataAdapter);
            int spinnerPosition = getSelectedLocality(localitySpinnerList);
            if (spinnerPosition != -1) {
                localitySpinner.setSelection(spinnerPosition);
            }
            localitySpinner.setOnTouchListener(this);
            localitySpinner.setOnItemSelectedListener(this);
        }
    }

    /**
     * Same rebuild for nodal waypoints, preselecting the stored nodalWp.
     */
    private void updateNodalwpSpinner(List<NodalwpSpinner> nodalwpSpinnerList) {

        if (getActivity() != null) {
            ArrayAdapter<NodalwpSpinner> dataAdapter = new ArrayAdapter<NodalwpSpinner>(getActivity(), R.layout.simple_spinner_dropdown_item_hl, nodalwpSpinnerList);
            nodalWaypointSpinner.setAdapter(null);
            nodalWaypointSpinner.setAdapter(dataAdapter);
            int spinnerPosition = getSelectedNodalWp(nodalwpSpinnerList);
            if (spinnerPosition != -1) {
                nodalWaypointSpinner.setSelection(spinnerPosition);
            }
            nodalWaypointSpinner.setOnTouchListener(this);
            nodalWaypointSpinner.setOnItemSelectedListener(this);
        }
    }


    /**
     * Same rebuild for landmarks, using the dropdown layout and preselecting by nearestWP text
     * rather than by id.
     */
    private void updateUI(ArrayList<AddressGeoCodes> geoCodesArrayList) {
        if (getActivity() != null) {
            ArrayAdapter<AddressGeoCodes> dataAdapter = new ArrayAdapter<AddressGeoCodes>(getActivity(), R.layout.simple_spinner_dropdown_item_hl, geoCodesArrayList);
            wayPointSpinner.setAdapter(dataAdapter);
            int spinnerPosition = getSelectedLocation(geoCodesArrayList);
            if (spinnerPosition != -1) {
                wayPointSpinner.setSelection(spinnerPosition);
            }
            wayPointSpinner.setOnTouchListener(this);
            wayPointSpinner.setOnItemSelectedListener(this);
        }
    }

    /**
     * Clears the map, then centers the camera. If the saved point differs from the default, it
     * uses the chosen landmark, or the default when none is chosen. If they match and the home
     * point differs from the branch office, it uses the default; otherwise it uses the landmark.
     * For example, with default and saved point both "12.9" and mBoLat "13.0", the camera goes to
     * the default. The circle is then drawn at lat and lng at zoom 13.
     */
    private void moveCameraToDefault() {
        try {
            if (googleMap != null) {
                googleMap.clear();
            }
            if (!mDefaultLat.equals("0.0")) {
                CameraUpdate center = null;

                if (!mDefaultLat.equals(mRefLat)) {
                    if (!lat.equals("0.0")) {
                        center = CameraUpdateFactory.newLatLng(
                                new LatLng(Double.parseDouble(lat),
                                        Double.parseDouble(lng)));
                    } else {
                        center = CameraUpdateFactory.newLatLng(
                                new LatLng(Double.parseDouble(mDefaultLat),
                                        Double.parseDouble(mDefaultLng)));
                    }
                } else if (!mHomeAddrLat.equals(mBoLat)) {
                    center = CameraUpdateFactory.newLatLng(
                            new LatLng(Double.parseDouble(mDefaultLat),
                                    Double.parseDouble(mDefaultLng)));
                } else {
                    center = CameraUpdateFactory.newLatLng(
                            new LatLng(Double.parseDouble(lat),
                                    Double.parseDouble(lng)));
                }
                googleMap.moveCamera(center);
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(13);
                googleMap.animateCamera(zoom);
                CircleOptions circleOptions = new CircleOptions()
                        .center(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)))   //set center
                        .radius(raidus * 1000)   //set radius in meters
                        .fillColor(Color.parseColor("#20FF9800"))
                        .strokeWidth((float) 1)
                        .strokeColor(Color.GRAY);

                googleMap.addCircle(circleOptions);
            }
            // Rechecks the marker against the new circle, because the camera moved under a marker
            // fixed on screen.
            checkDefaultMarkerPositionIncircle();
            drawRestrictedPolygon(noServiceZoneList);
        } catch (Exception ex) {

        }
    }

    /**
     * Moves the camera to the chosen landmark at zoom 11. It does nothing while no landmark is
     * set.
     */
    private void changeCameraPosition() {
        if (!lat.equals("0.0")) {
            CameraUpdate center = null;
            center = CameraUpdateFactory.newLatLng(
                    new LatLng(Double.parseDouble(lat),
                            Double.parseDouble(lng)));

            googleMap.moveCamera(center);
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(11);
            googleMap.animateCamera(zoom);
        }
    }

    /**
     * Same projection and radius test as onDrag's finger lift. It runs after camera moves and
     * redraws, so a marker the user never dragged still gets checked. Without a map or projection
     * it leaves the flag and the saved point unchanged.
     */
    private void checkDefaultMarkerPositionIncircle() {
        Projection projection = null;
        if (googleMap != null && googleMap.getProjection() != null) {
            projection = googleMap.getProjection();
        }
        if (projection != null) {
            Point centerPoint = new Point(centerX, centerY);
            LatLng centerLatLng = projection.fromScreenLocation(centerPoint);
            if (isLocationWithInRadius(centerLatLng.longitude, centerLatLng.latitude)) {
                isWithinRadius = true;
                updateLocation(centerLatLng);
            } else {
                isWithinRadius = false;
            }
        }
    }

    /**
     * Sends the last accepted point, not the current marker position. On success it disables
     * further address changes through the session, hides this screen in the host activity (which
     * must be a B2CNavigationDrawerActivity), and makes the saved point the new camera default.
     */
    private void saveEmployeeAddress() {
        setProressBar();
        int type = EmployeeType.getEmployeeType() == EmployeeType.B2B ? 0 : 1;
        Map<String, String> params = new HashMap<String, String>();

        params.put("empId", SessionManager.getInstance().getEmployeeId());
        params.put("nearestWPId", nearestWPId);
        params.put("latitude", mRefLat);
        params.put("longitude", mRefLng);
        params.put("startDate", selectedDate);
        params.put("rosterType", tripType);
        params.put("area", area);
        params.put("localityId", localityId);
        params.put("nodalWp", nodalWp);
        params.put("address", editTextEmpAddress.getText().toString());

        new RestClient(params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        SmartLogger.d("response..", response);
                        dismissProgressBar();
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            boolean isSuccess = jsonObject.get("status").equals("success");
                            if (isSuccess) {
                                AlertDialogManager.showAlertDialogWithOk(B2BAddressSelectionFragment.this.getActivity(), "", "Home location updated successfully");

                                SessionManager.getInstance().saveChangeAddressAllowed(false, 2);
                                if (getActivity() != null) {
                                    ((B2CNavigationDrawerActivity) getActivity()).hideAddressChangeScreen(true);
                                }
                                mDefaultLat = mRefLat;
                                mDefaultLng = mRefLng;
                            } else {
                                dismissProgressBar();
                                if (jsonObject.has("errorList")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("errorList");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        // Errors are joined one per line, and a single dialog
                                        // shows them all. Example: ["A", "B"] shows "A" and "B"
                                        // on two lines.
                                        String str = "";
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            if (i > 0) str += "\n";
                                            str += jsonArray.get(i);
                                        }
                                        AlertDialogManager.showAlertDialogWithOk(B2BAddressSelectionFragment.this.getActivity(), "", str);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AlertDialogManager.showAlertDialogWithOk(B2BAddressSelectionFragment.this.getActivity(), "", e.getLocalizedMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgressBar();
                        if (error != null) {
                            if (error.networkResponse != null) {
                                int headerStatusCode = error.networkResponse.statusCode;
                                if (headerStatusCode == 401) {
                                    SCApplication.accessTokenValidation(headerStatusCode);
                                    return;
                                }
                            }
                        }
                        AlertDialogManager.showAlertDialogWithOk(getActivity(), "", Utils.onErrorResponse(error));
                    }
                }, WebUrlUtils.INSTANCE.getSaveAddress(type));
    }

    /**
     * Closes any earlier bar first, so overlapping requests do not stack dialogs. A failure, such
     * as having no activity, is ignored.
     */
    private void setProressBar() {
        try {
            dismissProgressBar();
            customProgresBar = new CustomProgresBar(getActivity());
            customProgresBar.show();
        } catch (Exception ex) {

        }
    }

    /**
     * Does nothing when no bar exists or it is already closed, so the callbacks may call it more
     * than once.
     */
    private void dismissProgressBar() {
        if (customProgresBar != null) {
            if (customProgresBar.isShowing()) {
                customProgresBar.dismiss();
            }
        }
    }

    /**
     * Stores the map and registers the drag listener. The camera, circle, marker check and bottom
     * sheet are set up only with fine-location permission. Without it, bsBehavior stays null and
     * the sheet tap does nothing. The camera and circle use lat and lng as they are now, which is
     * 0,0 until a landmark is chosen.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        if (map == null) {
            AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Sorry! unable to create maps");
        } else {
            if (map != null) {
                googleMap = map;
                mCustomMapFragment.setOnDragListener(this);

                if ((ContextCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    googleMap.setMyLocationEnabled(true);
                    googleMap.getUiSettings().setZoomControlsEnabled(true);

                    CameraUpdate center = CameraUpdateFactory.newLatLng(
                            new LatLng(Double.parseDouble(lat),
                                    Double.parseDouble(lng)));
                    googleMap.moveCamera(center);
                    CameraUpdate zoom = CameraUpdateFactory.zoomTo(11);
                    googleMap.animateCamera(zoom);

                    CircleOptions circle = new CircleOptions()
                            .center(new LatLng(Double.parseDouble(lat),
                                    Double.parseDouble(lng)))   //set center
                            .radius(raidus * 1000)   //set radius in meters
                            .fillColor(Color.parseColor("#20FF9800"))
                            .strokeColor(Color.GRAY)
                            .strokeWidth((float) 1);
                    googleMap.addCircle(circle);


                    checkDefaultMarkerPositionIncircle();
                    initMapStuff();
                }
            }
        }
    }

}
