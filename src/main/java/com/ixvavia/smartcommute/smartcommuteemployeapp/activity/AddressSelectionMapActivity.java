/*
 * Lets the user pick an address by dragging a map under a fixed center marker, accepts it only
 * within a radius of an origin point, and returns it to the caller. The origin is the employee
 * profile's coordinates for B2B users, or waypoint coordinates passed in the launching intent for
 * B2C users; onMapReady centers the map there and draws the allowed circle. When a drag ends,
 * onDrag converts the marker's screen point to a LatLng and checks its distance. An accepted point
 * is geocoded on a worker thread, which posts the text back through GeocoderHandler. The submit
 * button returns address, lat and lng with RESULT_OK once a point has been set and is valid.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.custom.MapWrapperLayout;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmployeeDetailsDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AddressDetailVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.CustomMapFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.TypefaceCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as drag listener of the map fragment, map-ready callback, Play services client callback
 * and location listener. The picked point lives in lat, lng and address, and the flags
 * isLocationSet and isValidAddress gate the submit button.
 */
@SuppressWarnings("deprecation")
public class AddressSelectionMapActivity extends AppBaseActivity implements
        MapWrapperLayout.OnDragListener, GoogleApiClient.ConnectionCallbacks, LocationListener, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {

    private GoogleMap googleMap;
    private CustomMapFragment mCustomMapFragment;
    private View mMarkerParentView;
    /**
     * Screen coordinates of the pick point within the marker view, filled in by
     * onWindowFocusChanged; -1 until then.
     */
    private int centerX = -1;
    private int centerY = -1;
    private TextView mLocationTextView;
    private ImageView mMarkerImageView;
    /**
     * address, lat and lng are the strings returned to the caller; they stay empty until a drag is
     * processed.
     */
    private String address = "";
    private String lat = "";
    private String lng = "";
    /**
     * Most recent point handed to updateLocation; volatile because geocoding threads read it to
     * tell whether their result is stale.
     */
    private volatile LatLng mLatestLatLng;
    private static GoogleApiClient mGoogleApiClient;
    /**
     * Set by isLocationWithInRadius on every drag end; submit is refused while it is false.
     */
    boolean isValidAddress = false;
    boolean isEmpTypeB2B = false;
    Double mWayPointlat, mWayPointlng;
    /**
     * Allowed radius in kilometres around the origin; 2 unless a B2C launch intent supplies
     * raidus.
     */
    int raidus = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_selection);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(TypefaceCache.getActionBarSpannableText(SCApplication.mContext.getString
                (R.string.title_activity_address_selection)));

        getSupportActionBar().setHomeButtonEnabled(true);

        EmployeeType employeeType = EmployeeType.getEmployeeType();

        // The B2C origin comes from the string extras wayPointLat and wayPointLng, parsed to
        // doubles, and the int extra raidus; a missing raidus reads as 0 from the Bundle.
        if (employeeType == EmployeeType.B2C) {

            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                mWayPointlat = Double.parseDouble(extras.getString("wayPointLat"));
                mWayPointlng = Double.parseDouble(extras.getString("wayPointLng"));
                raidus = extras.getInt("raidus");
            }
            isEmpTypeB2B = false;
        } else if (employeeType == EmployeeType.B2B) {
            isEmpTypeB2B = true;
        }
        initializeUI();
    }


    private void initializeUI() {
        try {
            // The map loads asynchronously; onMapReady finishes its setup.
            initilizeMap();
            Button addressSubmit = (Button) findViewById(R.id.addressSubmit);
            addressSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // isLocationSet turns true on the first drag end, so a user who never moves
                    // the map cannot submit.
                    if (!isLocationSet) {
                        AlertDialogManager.showAlertDialogWithOk(AddressSelectionMapActivity.this, "", "Move the map to select exact location");
                        return;
                    }

                    // isValidAddress reflects only the last drag end, so dropping outside the
                    // circle after a valid pick blocks submit until the marker is moved back
                    // inside.
                    if (!isValidAddress) {
                        AlertDialogManager.showAlertDialogWithOk(AddressSelectionMapActivity.this, "", "Address should be within radius of " + raidus + " km");
                        return;
                    }

                    // lat and lng come from the latest accepted drop, even if its address lookup
                    // has not finished yet.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", address);
                    returnIntent.putExtra("lat", lat);
                    returnIntent.putExtra("lng", lng);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // These views are read later by onWindowFocusChanged and GeocoderHandler.
        mLocationTextView = ((TextView) findViewById(R.id.location_text_view));
        mMarkerParentView = findViewById(R.id.marker_view_incl);
        mMarkerImageView = ((ImageView) findViewById(R.id.marker_icon_view));
    }

    /**
     * Runs after layout, so the view sizes are real; the pick point is recomputed on every focus
     * change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int parentWidth = mMarkerParentView.getWidth();
        int parentHeight = mMarkerParentView.getHeight();
        int imageHeight = mMarkerImageView.getHeight();

        // screen point under the marker, used as the picked location
        centerX = parentWidth / 2;
        // Example: a 400 by 600 px marker view with an 80 px icon gives centerX 200 and centerY
        // 300 + 40 = 340.
        centerY = parentHeight / 2 + imageHeight / 2;
    }

    private void initilizeMap() {
        if (googleMap == null) {
            mCustomMapFragment = ((CustomMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map));
            mCustomMapFragment.getMapAsync(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        LocationManager manager = (LocationManager) getSystemService
                (Context.LOCATION_SERVICE);

        // The dialog appears when either the GPS or the network provider is off, not only when
        // both are. Because this runs on every resume, it shows again after returning from
        // settings if a provider is still off.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Location services not active");
            builder.setMessage("Please enable Location Services and GPS");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);

                }
            });
            // Create the alert dialog
            AlertDialog dialog = builder.create();
            // Touches outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false);

            dialog.show();
        }

    }

    @Override
    public void onDrag(MotionEvent motionEvent) {

        // Only the finger lift counts, so the point is evaluated once per gesture rather than on
        // every move.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Projection projection = null;
            if (googleMap != null && googleMap.getProjection() != null) {
                projection = googleMap.getProjection();
            }

            // Set before any projection or radius check, so every drag end counts as a set
            // location even if its point is rejected.
            isLocationSet = true;

            if (projection != null) {
                LatLng latLng = projection.fromScreenLocation(new Point(centerX, centerY));

                // Longitude is passed first. Points outside the radius are not geocoded, so the
                // previous address text, lat and lng stay in place.
                if (isLocationWithInRadius(latLng.longitude, latLng.latitude))
                    updateLocation(latLng, new GeocoderHandler());
            }
        }
    }

    private boolean isLocationSet = false;

    /**
     * Uses the same origin rule as onMapReady: profile coordinates for B2B, intent waypoint for
     * B2C. It stores its verdict in isValidAddress as a side effect.
     */
    private boolean isLocationWithInRadius(double lng, double lat) {

        double distance;

        Double sourceLatitude, sourceLongitude;

        if (isEmpTypeB2B) {
            sourceLatitude = Double.parseDouble(SessionManager.getInstance().getEmpProfile().getLatitude());
            sourceLongitude = Double.parseDouble(SessionManager.getInstance().getEmpProfile().getLongitude());
        } else {
            sourceLatitude = mWayPointlat;
            sourceLongitude = mWayPointlng;
        }

        distance = calculateDistance(sourceLongitude, sourceLatitude, lng, lat);

        SmartLogger.d("DISTANCE", distance + "");

        // distance is in metres, radius in km
        if (distance <= (raidus * 1000)) {
            isValidAddress = true;
            return true;
        }

        isValidAddress = false;
        return false;
    }

    /**
     * Each point takes longitude before latitude. Location.distanceTo gives metres as a float; the
     * int cast drops the fraction before the value widens back to double.
     */
    private double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        Location source = new Location("Source");
        source.setLatitude(lat1);
        source.setLongitude(lng1);

        Location destination = new Location("destination");
        destination.setLatitude(lat2);
        destination.setLongitude(lng2);
        return (int) source.distanceTo(destination);
    }

    /**
     * onDrag creates it without a Looper argument, so it runs messages on the looper of the thread
     * that ran onDrag. That lets the geocoding thread hand its text over to that thread.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String addressForLatlng;
            // what 1 carries the address, possibly an empty string; any other code clears the
            // label by setting null text.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    addressForLatlng = bundle.getString("address");
                    break;
                default:
                    addressForLatlng = null;
            }
            mLocationTextView.setText(addressForLatlng);
        }
    }

    private void updateLocation(final LatLng centerLatLng, final Handler handler) {

        // lat and lng are updated before the lookup starts, so they follow the latest accepted
        // drop even when geocoding fails.
        lat = centerLatLng.latitude + "";
        lng = centerLatLng.longitude + "";
        // Marks this request as the newest. Each drag starts its own thread, and results from
        // older threads must not overwrite address.
        mLatestLatLng = centerLatLng;

        new Thread() {

            @Override
            public void run() {
                String addr = "";

                if (centerLatLng != null) {
                    List<Address> addressList = new ArrayList<>();
                    // getFromLocation blocks on I/O, hence the separate thread; only one result is
                    // requested.
                    Geocoder geocoder = new Geocoder(AddressSelectionMapActivity.this, Locale.getDefault());

                    try {
                        addressList = geocoder.getFromLocation(centerLatLng.latitude, centerLatLng.longitude, 1);

                    } catch (IOException e) {
                        e.printStackTrace();

                    } finally {
                        // The finally block also runs after an IOException, with addressList still
                        // the empty list it started as, so the label receives an empty string.
                        if (addressList != null && addressList.size() > 0) {

                            String addressLine1 = addressList.get(0).getAddressLine(0) != null ? addressList
                                    .get(0).getAddressLine(0) : null;

                            String addressLine2 = addressList.get(0).getAddressLine(1) != null ? addressList
                                    .get(0).getAddressLine(1) : null;

                            String addressLine3 = addressList.get(0).getAddressLine(2) != null ? addressList
                                    .get(0).getAddressLine(2) : null;

                            String addressLine4 = addressList.get(0).getAddressLine(3) != null ? addressList
                                    .get(0).getAddressLine(3) : null;

                            // Joins up to four address lines with commas, skipping missing lines
                            // after the first; e.g. "12 Main St" and "Springfield" give "12 Main
                            // St,Springfield".
                            addr = addressLine2 != null ? addressLine1 + "," + addressLine2 : addressLine1;

                            if (addressLine3 != null) {
                                addr = addr + "," + addressLine3;
                            }

                            if (addressLine4 != null) {
                                addr = addr + "," + addressLine4;
                            }

                            // Reference comparison: only the thread for the most recent drop may
                            // write address, so an older, slower lookup cannot replace a newer
                            // one.
                            if (addr != null && centerLatLng == mLatestLatLng) {
                                lat = centerLatLng.latitude + "";
                                lng = centerLatLng.longitude + "";
                                address = addr;
                            }
                        }

                        // The label message is posted whether or not this lookup is still the
                        // latest; only the address field is guarded.
                        Message locationAddress = Message.obtain();
                        locationAddress.setTarget(handler);

                        // A non-null list, even an empty one, posts what 1 with addr; only a null
                        // list posts what 0.
                        if (addressList != null) {

                            locationAddress.what = 1;

                            Bundle bundle = new Bundle();
                            bundle.putString("address", addr);
                            locationAddress.setData(bundle);
                        } else
                            locationAddress.what = 0;

                        locationAddress.sendToTarget();
                    }
                }
            }
        }.start();

    }

    @Override
    public void onMapReady(GoogleMap gMap) {
        googleMap = gMap;
        if (googleMap == null) {
            AlertDialogManager.showAlertDialogWithOk(this, "", "Sorry! unable to create maps");
        } else {
            // The drag listener is registered whenever the map exists, so picking works even
            // without the location permission below.
            mCustomMapFragment.setOnDragListener(AddressSelectionMapActivity.this);
            // Only with fine-location permission does the map move to the origin, zoom to level 15
            // and show the allowed area.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                String latVal;
                String lngVal;

                if (isEmpTypeB2B) {
                    latVal = SessionManager.getInstance().getEmpProfile().getLatitude();
                    lngVal = SessionManager.getInstance().getEmpProfile().getLongitude();
                } else {
                    latVal = mWayPointlat + "";
                    lngVal = mWayPointlng + "";
                }

                CameraUpdate loc = CameraUpdateFactory.newLatLng(new LatLng(Double
                        .parseDouble(latVal), Double
                        .parseDouble(lngVal)));

                googleMap.moveCamera(loc);

                CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);

                googleMap.animateCamera(zoom);

                // The circle radius is in metres, raidus * 1000, which matches the limit in
                // isLocationWithInRadius.
                CircleOptions circleOptions = new CircleOptions()
                        .center(new LatLng(Double
                                .parseDouble(latVal), Double
                                .parseDouble(lngVal)))
                        .radius(raidus * 1000)
                        .fillColor(Color.parseColor("#20FF9800"))
                        .strokeWidth(1);


                googleMap.addCircle(circleOptions);
            }
        }
    }

    /**
     * Builds a Play services client with this activity as its connection and failure callbacks;
     * once it connects, onConnected subscribes to location updates.
     */
    private void initLocationListners() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix recenters the map on the device position and adds another circle there; earlier
        // circles are not removed.
        CameraUpdate loc = CameraUpdateFactory.newLatLng(new LatLng(location
                .getLatitude(), location.getLongitude()));
        googleMap.moveCamera(loc);

        CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);

        googleMap.animateCamera(zoom);

        CircleOptions circleOptions = new CircleOptions()
                .center(new LatLng(location
                        .getLatitude(), location.getLongitude()))
                .radius(raidus * 1000)
                .fillColor(Color.parseColor("#20FF9800"))
                .strokeWidth(1);


        googleMap.addCircle(circleOptions);
    }

    @Override
    public void onConnected(Bundle bundle) {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Only a notice is shown here; the update request below is still made.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            AlertDialogManager.showAlertDialogWithOk(this, "", "Permission error");
        }

        // Fixes arrive in onLocationChanged on this activity.
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Queries EmployeeDetailsDao through the shared DBHelper with two companyCode conditions, one
     * using the session's company code and one the fixed code SCB2C. It returns whatever
     * AddressDetailVO the DAO yields.
     */
    private AddressDetailVO getEmployee() {

        AddressDetailVO mAddressDetailVO = null;

        ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVOList = new ArrayList<>();

        lookUpOrUpdateVOList.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
        lookUpOrUpdateVOList.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true, 2));

        mAddressDetailVO = new EmployeeDetailsDao(this).fetch(lookUpOrUpdateVOList, DBHelper.getInstance());

        return mAddressDetailVO;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                // handle close button click here
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
