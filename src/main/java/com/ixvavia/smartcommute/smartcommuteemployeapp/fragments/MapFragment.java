/*
 * Shows the employee's active trip on a map and gives the floating buttons that act on it: sharing
 * trip text, cab details, a no-show cancellation, SOS, check-in and check-out. onCreate reads the
 * trip type, shift, date and roster id from the local booking rows. onCreateView wires the
 * buttons, asks for the map and starts EmpAppService. Once onMapReady sets mMap, a timer started
 * in onResume redraws employee and cab markers and button states every 7 seconds until onPause
 * cancels it. The no-show path is: confirmation dialog, reason dialog, reachability test, server
 * query (IsNoShowResponseHandler), then a Yes/No prompt before NoShowRequestResponseHandler sends
 * the cancellation.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.base.Strings;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.CheckInDetailActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.CheckOutActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpIntent;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.ReachabilityTest;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Settings;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebAPIJSONResponse;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.tasks.UploadVideoTask;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.NoshowReasonDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcBookingDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcBooking;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.JsonParser;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.TripModel;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip.ActiveTrip;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip.TripPoints;
import com.ixvavia.smartcommute.smartcommuteemployeapp.impl.UpdateCabLocation;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.VolleyWebApi;
import com.ixvavia.smartcommute.smartcommuteemployeapp.service.EmpAppService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * mMap, mSessionManager and mEmpMarkers are not declared in this class, so they come from
 * MapBaseFragment. The hosting activity must implement OnTackingRequested, because onCreateView
 * casts it without a check.
 */
public class MapFragment extends MapBaseFragment implements UpdateCabLocation,
        View.OnClickListener, GoogleMap.OnMapClickListener,OnMapReadyCallback {

    /**
     * Request code for the overlay-permission settings screen. It has the same value as
     * CALL_CHECKOUT; onActivityResult tells results apart by the "result" extra, not by the code.
     */
    int REQUEST_OVERLAY_PERMISSION = 1;
    private static final String TAG = "MapFragment";


    /**
     * shiftTime, tripDate, tripType and rosterId are set only in onCreate, from the first local
     * booking row of the active trip. IsNoShowResponseHandler reads them. They stay null when
     * there is no active trip or no matching row, and then the no-show query sends "null" for the
     * id.
     */
    private String shiftTime;
    private String tripDate;
    private String tripType;
    private Integer rosterId;
    /**
     * Passed to startActivityForResult for the two trip activities. onActivityResult never
     * compares against them.
     */
    private static final int CALL_CHECKOUT = 1;
    private static final int CALL_CHECKIN = 2;

    /**
     * Found in setUpMapIfNeeded. onMapReady later reads its view to reposition one of the map's
     * buttons.
     */
    private SupportMapFragment supportMapFragment;
    /**
     * The last detail fragment placed in cabCurrentDetail. Every timer tick and every
     * showCabLocation call replace it, and a map click removes it.
     */
    private CabMarkerDetailFragment mMarkerDetailFragment;
    /**
     * Request code sent with requestPermissions by requestAllPermission.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    private View mRootView;
    /**
     * Non-null only between onResume and onPause. A cancelled Timer cannot be scheduled again, so
     * onPause nulls it and onResume builds a new one.
     */
    private Timer mTimerActiveTripStatus;
    private FloatingActionsMenu menuMultipleActions;

    /**
     * Null until addCabMarker gets a cab position with both coordinates. Until then
     * showCabLocation does nothing.
     */
    private Marker cabMarker = null;
    /**
     * Shared by both no-show tasks. Each onPreExecute creates a new bar here, and each
     * onPostExecute dismisses whatever bar this field holds.
     */
    private CustomProgresBar customProgresBar = null;

    private List<String> mPickUpShifts = new ArrayList<>();
    /**
     * Host activity, set in onCreateView. isServiceRunning, the dialogs and the tasks use it, so
     * they must not run before the view is created.
     */
    private Activity mContext;
    /**
     * Holds the chosen no-show reason. An empty string means none is chosen yet. "Other" is
     * replaced by the typed text before sending. It is reset each time the reason dialog
     * opens.
     */
    private String mReferralCode = "";

    /**
     * Loads the local booking rows whose tripId matches the session's active trip. The first row
     * decides the no-show query fields: tripType 0 gives "pickup" with pickUpShift as the shift,
     * and any other value gives "drop" with dropTime. A non-numeric rosterId throws
     * NumberFormatException here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Initializes the Maps API before any map exists, so the BitmapDescriptorFactory calls
        // used for markers can work.
        MapsInitializer.initialize(getActivity());
        SvcBookingDao svcBookingDao = new SvcBookingDao(this.getContext());
        ActiveTrip activeTrip = mSessionManager.getActivetrip();
        List<SvcBooking> activeTripList = null;
        if (activeTrip != null) {
            ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVOS1 = new ArrayList<LookUpOrUpdateVO>();
            // Single filter, tripId equal to the active trip's id. The other constructor arguments
            // are passed as they are.
            lookUpOrUpdateVOS1.add(new LookUpOrUpdateVO(false, "tripId", "=", activeTrip.getTripId(), false, 2));
            activeTripList = svcBookingDao.fetch(lookUpOrUpdateVOS1, DBHelper.getInstance());
        }

        if (activeTripList != null && activeTripList.size() > 0) {
            if (!Strings.isNullOrEmpty(activeTripList.get(0).rosterId)) {
                rosterId = Integer.parseInt(activeTripList.get(0).rosterId);
            }
            if (activeTripList.get(0).tripType == 0) {
                tripType = "pickup";
                shiftTime = activeTripList.get(0).pickUpShift;
            } else {
                tripType = "drop";
                shiftTime = activeTripList.get(0).dropTime;
            }
            tripDate = activeTripList.get(0).tripDate;
        }
        SmartLogger.d(TAG, "MapFragment / onCreate()");

    }

    /**
     * Callback into the hosting activity. onActivityResult calls startTracking("stop") after a
     * successful check-out.
     */
    public interface OnTackingRequested {
        public void startTracking(String action);
    }

    private OnTackingRequested mTrackingCallback;


    /**
     * Stores the map, draws the markers through setUpMap, hooks map clicks, and moves one view of
     * the map fragment to the bottom left. Until this runs, mMap stays null and the timer task
     * skips its drawing.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        SmartLogger.d(TAG, "MapFragment / onMapReady()");
        if (googleMap != null) {
            mMap = googleMap;
            setUpMap();

            // Replaces the default click handling with one that also collapses the action menu
            // before removing the detail fragment.
            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    menuMultipleActions.collapse();
                    MapFragment.this.onMapClick(latLng);
                }
            });
            // Below API 24 (N) the listed raw certificate resources are handed to
            // VolleyWebApi.useSSLCertificate. setUpMapIfNeeded makes the same call when mMap is
            // still null.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                VolleyWebApi.useSSLCertificate(getContext().getResources(), R.raw.smartcommute_cab, R.raw.sclntinfotech, R.raw.sckpit, R.raw.scbirlasoft, R.raw.google);
            }

            // Integer.parseInt("2") gives 2. The view with that id is looked up inside the map
            // fragment's own view and then resized and repositioned.
            View locationButton = supportMapFragment.getView().findViewById(Integer.parseInt("2"));
            // Sets a 50 dp square. The layout params read back on the next line are the same
            // object, so the rules and margins below change it in place.
            locationButton.setLayoutParams(new RelativeLayout.LayoutParams((int) Utils.convertDpToPixel(50, mContext), (int) Utils.convertDpToPixel(50, mContext)));
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // position on left bottom
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // Left margin is a raw 10 pixels. The bottom margin is 127 dp converted to pixels,
            // which keeps the button above the floating menu area.
            rlp.setMargins(10, 0, 0, (int) Utils.convertDpToPixel(127, mContext));


        }

    }

    /**
     * Inflates the layout, keeps the host activity as mContext and as the tracking callback, and
     * routes every floating button through onClick. It then asks for the map and starts
     * EmpAppService if it is not already running.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        SmartLogger.d(TAG, "MapFragment / onCreateView()");
        mRootView = inflater.inflate(R.layout.activity_main_app, container, false);
        mContext = getActivity();
        // ClassCastException here if the hosting activity does not implement OnTackingRequested.
        mTrackingCallback = (OnTackingRequested) getActivity();
        ImageButton fabCabLocation = (ImageButton) mRootView.findViewById(R.id.fabCabLocation);
        fabCabLocation.setOnClickListener(this);

        ImageButton fabShowCabLocationIcon = (ImageButton) mRootView.findViewById(R.id.fabCabIcon);
        fabShowCabLocationIcon.setOnClickListener(this);

        FloatingActionButton fabShowCabLocationIcon1 = (FloatingActionButton) mRootView.findViewById(R.id.fabCabIcon1);
        fabShowCabLocationIcon1.setOnClickListener(this);

        FloatingActionButton fabNoShow = (FloatingActionButton) mRootView.findViewById(R.id.btnFabNoshow);

        fabNoShow.setOnClickListener(this);


        FloatingActionButton fabSOS = (FloatingActionButton) mRootView.findViewById(R.id.btnFabSOS);
        fabSOS.setOnClickListener(this);

        FloatingActionButton fbCheckOut = (FloatingActionButton) mRootView.findViewById(R.id.btnCheckOut);
        fbCheckOut.setOnClickListener(this);

        FloatingActionButton fabCheckIn = (FloatingActionButton) mRootView.findViewById(R.id.btnCheckIn);
        fabCheckIn.setOnClickListener(this);

        menuMultipleActions = (FloatingActionsMenu) mRootView.findViewById(R.id.multiple_actions_left);
        menuMultipleActions.setOnClickListener(this);


        // The SOS flag is read only here, when the view is built. A change made later through
        // Settings takes effect the next time the view is created.
        if (Settings.INSTANCE.SOS_DISABLED) {
            fabSOS.setVisibility(View.GONE);
        }

        // Must follow the inflate, because the map child fragment comes from this layout.
        setUpMapIfNeeded();
        // Starting is skipped while the service runs. onResume repeats the same check, because
        // onPause stops the service.
        if (!isServiceRunning(EmpAppService.class)) {
            SmartLogger.d(TAG, "MapFragment / onCreateView() : Starting EmpAppService ");
            EmpIntent intent = new EmpIntent(mContext, EmpAppService.class);
            mContext.startService(intent);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SmartLogger.d(TAG, "MapFragment / onActivityCreated()");

    }

    /**
     * Restarts the service stopped by onPause, and schedules the marker refresh only if no timer
     * exists. The null check keeps repeated resumes from stacking timers.
     */
    @Override
    public void onResume() {
        super.onResume();
        SmartLogger.d(TAG, "MapFragment / onResume()");
        if (!isServiceRunning(EmpAppService.class)) {
            SmartLogger.d(TAG, "MapFragment / onCreateView() : Starting EmpAppService ");
            EmpIntent intent = new EmpIntent(mContext, EmpAppService.class);
            mContext.startService(intent);
        }
        if (mTimerActiveTripStatus == null) {
            TimerTask checkAppServiceTaskActiveTripStatus = new ActiveTripStatusTask();
            mTimerActiveTripStatus = new Timer();
            // Refresh the trip markers every 7 seconds, starting after 1 second.
            mTimerActiveTripStatus.schedule(checkAppServiceTaskActiveTripStatus, 1000, 7000);
        }

    }

    /**
     * Scans the running services reported by ActivityManager and compares fully qualified class
     * names. Returns false when none matches.
     */
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Each attach starts a new UploadVideoTask on a plain thread. That thread is not stopped by
     * any lifecycle method here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        SmartLogger.d(TAG, "MapFragment / onAttach()");

        Runnable run = new UploadVideoTask();
        new Thread(run).start();
    }

    /**
     * Cancels the refresh timer and nulls it so onResume can create a fresh one. Then it stops
     * EmpAppService, swallowing any exception from the check or the stop.
     */
    @Override
    public void onPause() {
        super.onPause();

        SmartLogger.d(TAG, "****Timecancel***");
        mTimerActiveTripStatus.cancel();
        mTimerActiveTripStatus = null;

        SmartLogger.d(TAG, "MapFragment / onPause()");
        try {
            if (SCApplication.isServiceRunning(EmpAppService.class)) {
                mContext.stopService(new Intent(mContext, EmpAppService.class));
                SmartLogger.d(TAG, "MapFragment / onDestroyView() : stopped EmpAppService");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stops EmpAppService again when the view goes away, in case it was restarted after onPause.
     * Failures are ignored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        SmartLogger.d(TAG, "MapFragment / onDestroyView()");
        try {
            if (SCApplication.isServiceRunning(EmpAppService.class)) {
                mContext.stopService(new Intent(mContext, EmpAppService.class));
                SmartLogger.d(TAG, "MapFragment / onDestroyView() : stopped EmpAppService");
            }
        } catch (Exception e) {

        }
    }


    /**
     * Redraws one marker per trip point and returns this employee's position, or null if the
     * employee has no drawable point. With no active trip it draws nothing and returns the
     * session's network coordinates, and those strings must parse as doubles. The marker icon is
     * chosen in order: onboard gives green with the commute order; this employee gives orange; no
     * commute order gives the office icon; anything else gives grey with the order.
     */
    @Override
    protected LatLng showEmpMarker() throws NumberFormatException {
        if (mSessionManager.getActivetrip() == null) {
            return new LatLng(Double.parseDouble(mSessionManager.getNetworkLatitude()), Double.parseDouble(mSessionManager.getNetworkLongitude()));
        }
        // Old markers are removed from the map before the list is replaced. Otherwise every
        // 7-second tick would leave another copy on the map.
        if (mEmpMarkers.size() > 0) {
            for (Marker marker : mEmpMarkers) {
                marker.remove();
            }
        }
        mEmpMarkers = new ArrayList<Marker>();

        ActiveTrip activeTrip = mSessionManager.getActivetrip();

        List<TripPoints> trip_points = activeTrip.getTrip_points();
        Marker employeeMarker;


        LatLng myLatLng = null;
        for (int i = 0; i <= trip_points.size() - 1; i++) {
            // Points with status "removedfromtrip" or an empty coordinate get no marker, and so
            // cannot supply myLatLng either.
            if (!trip_points.get(i).getStatus().equalsIgnoreCase("removedfromtrip")) { // No need to show employee marker trip status is removedfromtrip
                if (trip_points.get(i).getLatitude().equals("") || trip_points.get(i).getLongitude().equals("")) {
                    // No need to add an employee marker
                } else {
                    if (trip_points.get(i).getStatus().equalsIgnoreCase("onboard")) {

                        employeeMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(trip_points.get(i).getLatitude()), Double.parseDouble(trip_points.get(i).getLongitude()))).icon(BitmapDescriptorFactory.fromBitmap(drawTextToBitmap(mContext, R.drawable.ic_marker_green, trip_points.get(i).getCommute_order()))));
                    } else if (SessionManager.getInstance().getEmployeeId().equals(trip_points.get(i).getEmpId())) {
                        employeeMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(trip_points.get(i).getLatitude()), Double
                                .parseDouble(trip_points.get(i).getLongitude())))
                                .icon(BitmapDescriptorFactory.fromBitmap(drawTextToBitmap(mContext, R.drawable.ic_marker_orange, trip_points.get(i).getCommute_order()))));

                    } else {

                        if (TextUtils.isEmpty(trip_points.get(i).getCommute_order())) {
                            employeeMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(trip_points.get(i).getLatitude()), Double
                                    .parseDouble(trip_points.get(i).getLongitude()))).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_office_marker)));


                        } else {
                            employeeMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(trip_points.get(i).getLatitude()), Double
                                    .parseDouble(trip_points.get(i).getLongitude()))).icon(BitmapDescriptorFactory.fromBitmap(drawTextToBitmap(mContext, R.drawable.ic_marker_grey, trip_points.get(i).getCommute_order()))));

                        }

                    }
                    // Compared with equals, so the employee id must match exactly.
                    // getThisEmployeeTripPoints ignores case.
                    if (mSessionManager.getEmployeeId().equals(trip_points.get(i).getEmpId())) {
                        myLatLng = new LatLng(Double.valueOf(trip_points.get(i).getLatitude()), Double.valueOf(trip_points.get(i).getLongitude()));
                    }

                    String employeeName;
                    try {
                        // Titles use the first four characters of the name, so "Abcdef" becomes
                        // "Abcd". A shorter name makes substring throw, and the catch falls back
                        // to the whole name.
                        employeeName = trip_points.get(i).getEmp_name().substring(0, 4);
                    } catch (Exception e) {
                        employeeName = trip_points.get(i).getEmp_name();
                    }

                    // Title is "order: name", or "location: name" when there is no commute order.
                    // For nodal trips the next check overwrites it with the location name alone.
                    if (TextUtils.isEmpty(trip_points.get(i).getCommute_order())) {
                        employeeMarker.setTitle(trip_points.get(i).getLocation_name() + ": " + employeeName);
                    } else {
                        employeeMarker.setTitle(trip_points.get(i).getCommute_order() + ": " + employeeName);
                    }

                    if (activeTrip.isNodal()) {
                        employeeMarker.setTitle(trip_points.get(i).getLocation_name());

                    }

                    mEmpMarkers.add(employeeMarker);
                }
            }
        }

        return myLatLng;

    }

    /**
     * Decodes the drawable, copies it into a mutable bitmap and draws gText on it in white at 13
     * dp with a grey shadow. It returns the copy, which the markers use as their icon. It is
     * static, so it needs only a Context.
     */
    public static Bitmap drawTextToBitmap(Context gContext, int gResId, String gText) {
        Resources resources = gContext.getResources();
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, gResId);

        android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        // new antialised Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // text color - white
        paint.setColor(Color.WHITE);
        // text size in pixels
        paint.setTextSize((int) (13 * scale));
        // text shadow
        paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);

        // draw text to the Canvas center
        Rect bounds = new Rect();
        // Centring uses the measured text bounds, with fixed offsets of 2 px left and 7 px up. For
        // a 100x120 bitmap and 20x15 text bounds: x = (100-20)/2-2 = 38, and y = (120+15)/2-7 =
        // 67-7 = 60, with integer division. y is the text baseline.
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        int x = (bitmap.getWidth() - bounds.width()) / 2 - 2;
        int y = (bitmap.getHeight() + bounds.height()) / 2 - 7;

        canvas.drawText(gText, x, y, paint);

        return bitmap;
    }


    /**
     * The base class runs first. Without an active trip, or when this employee has no drawable
     * point, the camera is left where the base class put it. Otherwise it animates to zoom 12 on
     * the employee.
     */
    @Override
    protected void setUpMap() {
        super.setUpMap();
        if (mSessionManager.getActivetrip() == null) {
            return;
        }
        LatLng myLatLng = showEmpMarker();
        if (myLatLng == null) {
            return;
        }
        CameraPosition nyc = new CameraPosition.Builder().target(myLatLng).zoom(12).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(nyc));


    }

    /**
     * Replaces the single cab marker with one at the cab's reported position. Empty coordinates
     * leave the previous marker on the map. Only "active" and "running" trips get a title and the
     * vehicle number as snippet; any other status gives an untitled marker.
     */
    @Override
    protected void addCabMarker(ActiveTrip activeTrip) {
        if (activeTrip == null) {
            return;
        }
        // Add new marker for cab. You will find cab marker on the map
        String latitude = activeTrip.getCab_details().getLatitude();
        String longnitude = activeTrip.getCab_details().getLongitude();
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longnitude)) {
            return;
        }
        // Double.valueOf throws NumberFormatException if the cab coordinates are non-empty but not
        // numeric.
        LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longnitude));
        if (cabMarker != null) {
            cabMarker.remove();
        }
        cabMarker = mMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_cab)));
        String tripStatus = activeTrip.getTripStatus();
        if (tripStatus.equalsIgnoreCase("active")) {
            cabMarker.setTitle(SCApplication.mContext.getString(R.string.cab_yet_to_start));
            cabMarker.setSnippet(activeTrip.getCab_details().getVehicle_no());
        } else if (tripStatus.equalsIgnoreCase("running")) {
            cabMarker.setTitle(SCApplication.mContext.getString(R.string.cab_running));
            cabMarker.setSnippet(activeTrip.getCab_details().getVehicle_no());
        }
    }


    // Show cab details and move the camera to the cab marker
    @Override
    public void showCabLocation() {
        // A new detail fragment is built on each call and swapped in through setFragment, then the
        // camera zooms to 12 on the cab.
        if (cabMarker == null) {
            return;
        }
        mMarkerDetailFragment = new CabMarkerDetailFragment();
        setFragment(mMarkerDetailFragment);
        CameraPosition nyc = new CameraPosition.Builder().target(cabMarker.getPosition()).zoom(12).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(nyc));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * One handler for every floating button, chosen by view id. Buttons inside the menu collapse
     * it after acting.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabCabLocation:
                // getShareText returns empty only when there is no active trip or this employee
                // has no trip point. In that case no chooser opens.
                String shareMsg = getShareText();
                if (!TextUtils.isEmpty(shareMsg)) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                    shareIntent.setType("text/plain");
                    startActivity(Intent.createChooser(shareIntent, "Share Via ... "));
                }
                break;

            case R.id.fabCabIcon:
                showCabLocation();
                break;

            case R.id.fabCabIcon1:
                showCabLocation();
                menuMultipleActions.collapse();
                break;

            case R.id.btnFabNoshow:
                noShowConfirmationDialog();
                menuMultipleActions.collapse();
                break;
            // SOS goes ahead only when both CAMERA and RECORD_AUDIO are granted. If either is
            // missing, the permission explanation opens and the menu stays expanded.
            case R.id.btnFabSOS:
                if (checkCameraFunction()) {
                    if (!checkAudiRecord()) {
                        showALert();
                        return;
                    }
                } else {
                    showALert();
                    return;
                }

                menuMultipleActions.collapse();
                procesSOS();
                break;
            case R.id.btnCheckOut:

                // getActivetrip() is dereferenced without a null check, so this branch needs an
                // active trip in the session.
                if (mSessionManager.getActivetrip().getTripId() != null) {
                    Intent intent = new Intent(getActivity(), CheckOutActivity.class);
                    intent.putExtra("trip_id", mSessionManager.getActivetrip().getTripId());
                    intent.putExtra("trip_type", mSessionManager.getActivetrip().getCab_details().getTripType());
                    startActivityForResult(intent, CALL_CHECKOUT);
                }
                menuMultipleActions.collapse();
                break;
            case R.id.btnCheckIn:
                Intent intent = new Intent(getActivity(), CheckInDetailActivity.class);
                intent.putExtra("trip_id", mSessionManager.getActivetrip().getTripId());
                startActivityForResult(intent, CALL_CHECKIN);
                menuMultipleActions.collapse();
                break;
            // Tapping the menu itself refreshes which trip buttons it shows from the local booking
            // rows.
            case R.id.multiple_actions_left:

                updateFloatingButtonState();
                break;
            // Each tap on the overlay reveals the next help panel, and the last tap hides it.
            case R.id.flOverlay:
                showTipsOneByOneAndExit();
                break;
        }
    }


    // No Show Confirmation Dialog
    private void noShowConfirmationDialog() {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_b2c_dialog);
        dialog.setCancelable(false);
        TextView message = (TextView) dialog.findViewById(R.id.messageView);
        message.setText("Confirm Trip cancellation?");
        Button yesButton = (Button) dialog.findViewById(R.id.buttonYes);
        yesButton.setText("Confirm");
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                reasonDialog();
            }
        });
        Button noButton = (Button) dialog.findViewById(R.id.buttonNo);
        noButton.setText("Cancel");
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    // visible the NoShow reason dialog
    private void reasonDialog() {
        mReferralCode = "";
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_trip_cancel_dialod);
        dialog.setCancelable(false);
        View cancelButton = dialog.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is dismissed before validation. A missing choice, or an empty "Other" text,
        // shows an alert and the reason dialog does not reopen.
        View cancelSubmitButton = dialog.findViewById(R.id.btnSubmit);
        cancelSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mReferralCode.equalsIgnoreCase("")) {
                    AlertDialogManager.showAlertDialogWithOk(getActivity(), "", "Select the reason");
                } else {
                    // The EditText is still read from the dismissed dialog. Dismissing hides the
                    // window but keeps its views.
                    EditText otherReason = (EditText) dialog.findViewById(R.id.otherReason);
                    if (mReferralCode.equalsIgnoreCase("Other")) {
                        if (otherReason.getText().toString().isEmpty()) {
                            AlertDialogManager.showAlertDialogWithOk(mContext, "", "Please Enter Other Reason To Cancel Trip.");
                            return;
                        } else {
                            mReferralCode = otherReason.getText().toString();
                            sendNoShowRequest();
                        }
                    } else {
                        sendNoShowRequest();
                    }
                }

            }
        });
        RadioGroup rGroup = (RadioGroup) dialog.findViewById(R.id.radioGrp);
        final NoshowReasonDBO noshowReasonDBO = new NoshowReasonDBO(mContext);
        final List<Object> noshowReasonCodeList = new ArrayList<>();
        // The fetched rows are later cast to String in the change listener, so fetch must return
        // String elements. toString is used only for the label.
        final List<?> noshowReasonMain = noshowReasonDBO.fetch(DBHelper.getInstance());
        if (noshowReasonMain.size() > 0) {
            noshowReasonCodeList.addAll(noshowReasonMain);
        }
        int j = 0;
        for (Object noshowCode : noshowReasonCodeList
                ) {
            RadioButton radioBtn = new RadioButton(mContext);
            radioBtn.setId(j);
            radioBtn.setText(noshowCode.toString());
            rGroup.addView(radioBtn);
            j++;
        }
        // The "Other" option gets the id just after the last reason
        RadioButton radioBtn = new RadioButton(mContext);
        radioBtn.setId(noshowReasonCodeList.size());
        radioBtn.setText("Other");
        rGroup.addView(radioBtn);
        // The font is loaded once per radio button. If the asset is missing, the exception is
        // swallowed and the default typeface stays.
        try {
            for (int i = 0; i <= rGroup.getChildCount() - 1; i++) {
                RadioButton aRadio = (RadioButton) rGroup.getChildAt(i);
                Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf");
                aRadio.setTypeface(custom_font);
            }
        } catch (Exception e) {

        }

        // Both the text-box visibility and mReferralCode follow the checked id, so the last choice
        // made before Submit is the one sent.
        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                if (checkedId == noshowReasonCodeList.size()) {
                    (dialog.findViewById(R.id.otherReason)).setVisibility(View.VISIBLE);
                } else {
                    (dialog.findViewById(R.id.otherReason)).setVisibility(View.GONE);
                }
                if (checkedId == noshowReasonCodeList.size()) {
                    mReferralCode = "Other";
                } else {
                    mReferralCode = (String) noshowReasonCodeList.get(checkedId);
                }
            }
        });
        dialog.show();
    }

    /**
     * Checks connectivity first. Only a passed test starts IsNoShowResponseHandler, which asks the
     * server before any cancellation is sent.
     */
    private void sendNoShowRequest() {
        new ReachabilityTest(getActivity(), new ReachabilityTest.Callback() {
            @Override
            public void onReachabilityTestPassed() {
                new IsNoShowResponseHandler().execute();
            }

            @Override
            public void onReachabilityTestFailed(String reason) {
                Utils.showNetworkError(getActivity(), reason);
            }
        }).execute();
    }


    /**
     * Shows the shared SOS confirmation dialog. delayToast also schedules this after the
     * permission alert.
     */
    private void procesSOS() {
        AlertDialogManager.showSosConfirmationDialog(getActivity());

    }

    /**
     * Only while mMap is null. getMapAsync answers later through onMapReady, which draws the first
     * markers.
     */
    private void setUpMapIfNeeded() {
        if (mMap == null) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                VolleyWebApi.useSSLCertificate(getContext().getResources(), R.raw.smartcommute_cab, R.raw.sclntinfotech, R.raw.sckpit, R.raw.scbirlasoft, R.raw.google);
            }
            supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            supportMapFragment.getMapAsync(this);
        }
    }

    /**
     * Posts the replace through a Handler on the calling thread's looper, so it commits after the
     * current UI work. Callers run on the main thread. Failures such as committing after state is
     * saved are printed and not rethrown.
     */
    private void setFragment(final Fragment fragment) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.cabCurrentDetail, fragment);
                    ft.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Commits removal of the given fragment from the activity's fragment manager.
     * mMarkerDetailFragment keeps pointing at it.
     */
    private void removeFragment(Fragment fragment) {
        if (getActivity().getSupportFragmentManager() != null || mMarkerDetailFragment != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }
    }

    /**
     * Removes the cab detail panel. The next timer tick adds a new one while a trip and the map
     * exist.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (mMarkerDetailFragment != null) {
            removeFragment(mMarkerDetailFragment);
        }
    }

    /**
     * The first tap shows the cab help, the second the SOS help, and the third hides the whole
     * overlay.
     */
    private void showTipsOneByOneAndExit() {
        final View topView = mRootView.findViewById(R.id.flOverlay);
        LinearLayout llSOSHelp = (LinearLayout) mRootView.findViewById(R.id.ll_sos_btn_info);
        LinearLayout llCabHelp = (LinearLayout) mRootView.findViewById(R.id.ll_cab_btn_info);
        if (llCabHelp.getVisibility() == View.GONE) {
            llCabHelp.setVisibility(View.VISIBLE);
        } else if (llSOSHelp.getVisibility() == View.GONE) {
            llSOSHelp.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the first trip point whose employee id equals employeeId ignoring case, or null when
     * none does.
     */
    private TripPoints getThisEmployeeTripPoints(String employeeId, ActiveTrip activeTrip1) {
        final List<TripPoints> trip_points = activeTrip1.getTrip_points();
        for (TripPoints tripPoint : trip_points) {
            if (tripPoint.getEmpId().equalsIgnoreCase(employeeId)) {
                return tripPoint;
            }
        }

        return null;
    }

    private String getShareText() {
        String notificationText = "";

        ActiveTrip activeTrip = mSessionManager.getActivetrip();
        TripPoints empTripOnBoardPoint = activeTrip == null ? null
                : getThisEmployeeTripPoints(mSessionManager.getEmployeeId(), activeTrip);

        if (activeTrip == null || empTripOnBoardPoint == null) {
            return notificationText;
        }

        if (activeTrip.getTripStatus().equalsIgnoreCase("running") && empTripOnBoardPoint.getStatus().equalsIgnoreCase("onboard")) {
            notificationText = "I have boarded for " + activeTrip.getCab_details().getTripType() + " trip ";
            if (activeTrip.getCab_details().getTripType().equalsIgnoreCase("drop")) {
                notificationText += " from office to home in cab (" + activeTrip.getCab_details().getVehicle_no() + ") on " + activeTrip.getTripDate() + " drop shift.";
            } else { // pickup
                notificationText += " from home to office in cab (" + activeTrip.getCab_details().getVehicle_no() + ") on " + activeTrip.getTripDate() + " work shift. ";
                if (!TextUtils.isEmpty(empTripOnBoardPoint.getPickUptime())) {
                    notificationText += " Boarding time: " + empTripOnBoardPoint.getPickUptime() + ", ";
                }
            }


        } else if ((activeTrip.getTripStatus().equalsIgnoreCase("active") || activeTrip.getTripStatus().equalsIgnoreCase("running")) && TextUtils.isEmpty(empTripOnBoardPoint.getStatus())) {
            notificationText = "I am scheduled for " + activeTrip.getCab_details().getTripType() + " trip ";
            if (activeTrip.getCab_details().getTripType().equalsIgnoreCase("drop")) {
                notificationText += " from office to home in cab (" + activeTrip.getCab_details().getVehicle_no() + ") for " + activeTrip.getTripDate() + " drop shift.";
            } else { // pickup
                notificationText += " from home to office in cab (" + activeTrip.getCab_details().getVehicle_no() + ") for " + activeTrip.getTripDate() + " work shift. ";
                if (!TextUtils.isEmpty(empTripOnBoardPoint.getPickUptime())) {
                    notificationText += " Planned Pickup time: " + empTripOnBoardPoint.getPickUptime() + ", ";
                }
            }
        }
        notificationText += "\nDriver: " + activeTrip.getCab_details().getDriver_name();
        notificationText += "\nSupervisor: " + activeTrip.getCab_details().getSupervisorName();

        return notificationText;
    }


    /**
     * Runs on the Timer thread and posts its work to the UI thread, since markers, fragments and
     * views must be changed there. Each tick redraws employee and cab markers, re-adds a fresh cab
     * detail fragment and refreshes the button states.
     */
    class ActiveTripStatusTask extends TimerTask {
        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {

                    // Get all active Trip Alone Information from Preferences
                    ActiveTrip activeTrip = mSessionManager.getActivetrip();
                    // The markers need the map, which onMapReady sets; until then (the map may take
                    // longer than the first tick, or never come without Play services) the tick is
                    // skipped.
                    if (activeTrip != null && mMap != null) {
                        // Draw Map Once Again. We shall get the latest active trip data that we have just saved in the preferences.
                        showEmpMarker();
                        addCabMarker(activeTrip);

                        mMarkerDetailFragment = new CabMarkerDetailFragment();
                        setFragment(mMarkerDetailFragment);
                        updateFloatingButtonState();
                    }

                }
            });
        }
    }


    /**
     * Sends the cancellation with mReferralCode. Any non-empty result is shown to the user; unless
     * the request failed, the trip is then saved locally as a no-show and this employee's booking
     * rows are deleted. An
     * empty result only shows "Server: ".
     */
    class NoShowRequestResponseHandler extends AsyncTask<Void, Void, String> {
        /**
         * Taken in doInBackground and reused in onPostExecute, so the cleanup works on the same
         * trip that was sent.
         */
        ActiveTrip activeTrip;
        /**
         * Set only when the web call throws. The error text is then still shown, but no local
         * no-show record is saved and no rows are deleted.
         */
        boolean requestFailed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customProgresBar = new CustomProgresBar(mContext);
            customProgresBar.show();


        }

        @Override
        protected String doInBackground(Void... params) {
            activeTrip = mSessionManager.getActivetrip();

            // This employee's own trip point supplies the "id" sent to the server and the ClientId
            // used for the delete later.
            TripPoints empTripOnBoardPoint = getThisEmployeeTripPoints(mSessionManager.getEmployeeId(), activeTrip);

            Map<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("id", "" + empTripOnBoardPoint.getId());
            hashMap.put("registration_key", mSessionManager.getActivationKey());
            hashMap.put("empId", SessionManager.getInstance().getEmployeeId());
            hashMap.put("roster_or_trip_type", "shift");
            hashMap.put("emp_trip_data_type", "trip");
            // mReferralCode holds either a reason from the list or the typed "Other" text, as set
            // in reasonDialog.
            hashMap.put("trip_cancel_code", mReferralCode + "");

            EmpAppWebAPI empAppWebAPI = EmpAppWebAPI.getInstance();
            String isResponse = null;
            try {
                isResponse = empAppWebAPI.sendRosterNoShowRequest(hashMap);
            } catch (CabAppWebAPIException e) {
                requestFailed = true;
                isResponse = e.getLocalizedMessage();
                return isResponse;
            }
            return isResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (customProgresBar != null && customProgresBar.isShowing()) {
                    customProgresBar.dismiss();
                }

                // A null result shows nothing beyond dismissing the progress bar.
                if (result == null) {
                    return;
                }
                if (!result.equals("")) {
                    AlertDialogManager.showAlertDialogWithOk(mContext, "", result);
                    DBHelper dbHelper = DBHelper.getInstance();

                    if (activeTrip == null || requestFailed) {
                        return;
                    }
                    TripPoints empTripOnBoardPoint = getThisEmployeeTripPoints(mSessionManager.getEmployeeId(), activeTrip);
                    try {
                        // A failure while saving the no-show record is swallowed, so deleting the
                        // booking rows below still runs.
                        dbHelper.saveEmployeeNoShow(activeTrip.getTripId(), activeTrip.getTripDate(), "shift", activeTrip.getCab_details().getDriver_name(), activeTrip.getCab_details().getDriver_mobile_no(),
                                activeTrip.getId(), activeTrip.EmpAddressID, activeTrip.getCab_details().getSupervisorName(), activeTrip.getCab_details().getSupervisorContact(), "", "");

                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }

                    SvcBookingDao svcBookingDao = new SvcBookingDao(getActivity());

                    ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVOS3 = new ArrayList<LookUpOrUpdateVO>();
                    // Deletes the booking rows whose ClientId is this employee's trip point id and
                    // whose CompanyCode matches the employee type. Any other employee type deletes
                    // nothing.
                    lookUpOrUpdateVOS3.add(new LookUpOrUpdateVO(false, "ClientId", "=", "" + empTripOnBoardPoint.getId(), false, 0));
                    EmployeeType employeeType = EmployeeType.getEmployeeType();
                    if (employeeType == EmployeeType.B2B) {
                        lookUpOrUpdateVOS3.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2B", false, 2));
                        svcBookingDao.delete(lookUpOrUpdateVOS3, DBHelper.getInstance());
                    } else if (employeeType == EmployeeType.B2C) {
                        lookUpOrUpdateVOS3.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2C", false, 2));
                        svcBookingDao.delete(lookUpOrUpdateVOS3, DBHelper.getInstance());
                    }



                } else {
                    AlertDialogManager.showAlertDialogWithOk(mContext, "", "Server: " + result);
                }

            } catch (Exception ex) {
                ex.getLocalizedMessage();
            }

        }

    }

    /**
     * Fetches all trips with the activation key, stores them in the session and copies the two SOS
     * flags into Settings. Returns "WEBAPI_SUCCESS". A CabAppWebAPIException whose message starts
     * with "failed to connect" returns the slow-connectivity text. Any other failure returns
     * "WEBAPI_ERROR". onPostExecute does not use the result.
     */
    private class ActiveTripHandler extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            EmpAppWebAPI appWebAPI = EmpAppWebAPI.getInstance();


            String response = "WEBAPI_ERROR";

            try {
                JSONObject activeTripJSON = appWebAPI.fetchTrips(mSessionManager.getActivationKey());
                mSessionManager.setAllActiveTrip(activeTripJSON);
                WebAPIJSONResponse webAPIJSONResponse = new WebAPIJSONResponse(activeTripJSON.toString());
                Settings.INSTANCE.SEND_SOS_MESSAGE = webAPIJSONResponse.isSosMessageEnabled();
                Settings.INSTANCE.SOS_DISABLED = webAPIJSONResponse.isSosDisabled();
                response = "WEBAPI_SUCCESS";


            } catch (CabAppWebAPIException e) {
                String msg = e.getLocalizedMessage();
                if (!TextUtils.isEmpty(msg) && msg.startsWith("failed to connect")) {
                    return SCApplication.mContext.getString(R.string.slow_connectivity);
                } else {
                    return response;
                }
            } catch (Exception e) {
                return response;
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Asks the server whether a no-show is possible, using the roster id, trip type, shift and
     * date that onCreate read. On "success" it asks for confirmation before
     * NoShowRequestResponseHandler sends the cancellation.
     */
    class IsNoShowResponseHandler extends AsyncTask<Integer, Void, String> {
        ActiveTrip activeTrip;
        int mPosition = 0;
        private boolean mRequestFailed = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customProgresBar = new CustomProgresBar(mContext);
            customProgresBar.show();

        }

        @Override
        protected String doInBackground(Integer... params) {
            Map<String, String> hashMap = new HashMap<String, String>();

            String isResponse = null;
            EmpAppWebAPI appWebAPI = EmpAppWebAPI.getInstance();
            try {
                activeTrip = mSessionManager.getActivetrip();
                getThisEmployeeTripPoints(mSessionManager.getEmployeeId(), activeTrip);
                // "" + rosterId gives the text "null" when onCreate found no roster id.
                hashMap.put("id", "" + rosterId);
                hashMap.put("registration_key", SessionManager.getInstance().getActivationKey());
                hashMap.put("empId", SessionManager.getInstance().getEmployeeId());
                hashMap.put("tripType", tripType);
                hashMap.put("shiftTime", shiftTime);

                // Converts tripDate from year-month-day to day-month-year. A null or differently
                // formatted date throws here. The catch prints it, and the request is still sent
                // without the "tripDate" key.
                Date date = simpleDateFormat.parse(tripDate);
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
                hashMap.put("tripDate", simpleDateFormat1.format(date));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                isResponse = appWebAPI.sendIsNoShowRequest(hashMap);
            } catch (CabAppWebAPIException e) {
                mRequestFailed = true;
                return e.getLocalizedMessage();
            }
            return isResponse;
        }

        /**
         * A thrown request shows the error text as it is. Otherwise the body must be JSON with
         * "status" and "responseMap.message". A missing key throws inside the try, and only the
         * stack trace is printed. A status other than "success" shows nothing.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (customProgresBar != null && customProgresBar.isShowing()) {
                customProgresBar.dismiss();
            }
            if (mRequestFailed) {
                AlertDialogManager.showAlertDialogWithOk(mContext, "", result);
                return;
            }
            try {
                JSONObject finObject = new JSONObject(result);
                String status = finObject.getString("status");
                String message = finObject.getJSONObject("responseMap").getString("message");
                if (status != null && status.equalsIgnoreCase("success")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("Select");
                    builder.setMessage(message);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only "Yes" sends the cancellation. "No" closes the prompt and leaves
                            // the trip unchanged.
                            new NoShowRequestResponseHandler().execute();

                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only on RESULT_OK with data. The "result" extra decides which button to hide, and
     * "checkout_success" also tells the host to stop tracking. A missing extra makes equals throw,
     * and the catch ignores it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                FloatingActionButton fbCheckOut = (FloatingActionButton) mRootView.findViewById(R.id.btnCheckOut);
                FloatingActionButton fbCheckIn  = (FloatingActionButton) mRootView.findViewById(R.id.btnCheckIn);
                String strResult = data.getStringExtra("result");
                if(strResult.equals("checkout_success")) {
                    fbCheckOut.setVisibility(View.GONE);
                    mTrackingCallback.startTracking("stop");
                }
                if(strResult.equals("checkin_success")) {
                    fbCheckIn.setVisibility(View.GONE);
                }
            }catch(Exception ex){

            }

        }


    }


    /**
     * Zoom 13, one step closer than the 12 used elsewhere. Does nothing until the map is ready.
     */
    public void zoomMarkerTo(LatLng latLng) {
        // Zoom 13, one step closer than the 12 used elsewhere. Does nothing until the map is
        // ready.
        if (mMap == null) return;
        CameraPosition nyc = new CameraPosition.Builder().target(latLng).zoom(13).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(nyc));
    }


    /**
     * Reads the local booking rows for the active trip, and the first parsed trip sets the button
     * states. "onboard" hides no-show, and so does canShowCancelButton 0. isCheckInAllow 1 shows
     * check-in. isCheckOutAllow 1 hides check-in and shows check-out only when
     * isCheckOutEmpAppEnabled is 1. For example, onboard with check-out allowed but not enabled
     * hides no-show and check-in and leaves check-out as it was.
     */
    private void updateFloatingButtonState() {
        /* If active trip change the state of No-show or cancel Trip button.*/
        String trip_id = SessionManager.getInstance().getActivetrip().getTripId();
        SvcBookingDao svcBookingDao = new SvcBookingDao(getActivity());
        ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVOS = new ArrayList<LookUpOrUpdateVO>();
        lookUpOrUpdateVOS.add(new LookUpOrUpdateVO(false, "tripId", "=", trip_id, false, 2));
        List<SvcBooking> list = svcBookingDao.fetch(lookUpOrUpdateVOS, DBHelper.getInstance());
        ArrayList<TripModel> events = JsonParser.parseAllTripsFromVo(list);
        // With no rows for the trip, every button keeps its current visibility.
        if (!events.isEmpty()) {


            FloatingActionButton fbCheckOut = (FloatingActionButton) mRootView.findViewById(R.id.btnCheckOut);
            FloatingActionButton fbCheckIn = (FloatingActionButton) mRootView.findViewById(R.id.btnCheckIn);
            FloatingActionButton fbNoShow = (FloatingActionButton) mRootView.findViewById(R.id.btnFabNoshow);

            if (events.get(0).empStatus.equals("onboard")) {
                fbNoShow.setVisibility(View.GONE);
            }
            if ((fbNoShow.getVisibility() == View.VISIBLE) && (events.get(0).canShowCancelButton == 0)) {
                fbNoShow.setVisibility(View.GONE);
            }
            // This runs on every tick, so check-in becomes visible again after onActivityResult
            // hides it, for as long as isCheckInAllow stays 1.
            if (events.get(0).isCheckInAllow == 1) {
                fbCheckIn.setVisibility(View.VISIBLE);
            }
            if (events.get(0).isCheckOutAllow == 1) {
                fbCheckIn.setVisibility(View.GONE);
                if (events.get(0).isCheckOutEmpAppEnabled == 1) {
                    fbCheckOut.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    /**
     * Collects every one of the six permissions not yet granted. On API 23 and later it requests
     * them all under code 124, whichever branch is taken. Below 23, addPermission adds nothing, so
     * nothing is requested.
     */
    private void requestAllPermission() {

        List<String> permissionsNeeded = new ArrayList<String>();

        final List<String> permissionsList = new ArrayList<String>();
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsNeeded.add("GPS");
        if (!addPermission(permissionsList, Manifest.permission.READ_PHONE_STATE))
            permissionsNeeded.add("read phone state");
        if (!addPermission(permissionsList, Manifest.permission.CAMERA))
            permissionsNeeded.add("camera state");
        if (!addPermission(permissionsList, Manifest.permission.RECORD_AUDIO))
            permissionsNeeded.add("camera state record");
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("write storage state");
        if (!addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
            permissionsNeeded.add("read storage state");


        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                }
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
        }
    }

    /**
     * Adds the permission only when it is not granted, which is checked only on API 23 and later.
     * Returns false when it is not granted and no rationale should be shown, that is before the
     * first request or after "don't ask again"; in every other case it returns true.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    /**
     * Checks the permission for this process's pid and uid through the activity. A null permission
     * throws IllegalArgumentException before the check.
     */
    private int checkSelfPermission(String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        return getActivity().checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * True only when fine location is granted.
     */
    private boolean checkGPSPermissionIfExists() {
        int permissionCheckGPS = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheckGPS != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * True only when CAMERA is granted. SOS also needs checkAudiRecord to pass.
     */
    private boolean checkCameraFunction() {
        int permissionCheckGPS = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (permissionCheckGPS != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * True only when RECORD_AUDIO is granted.
     */
    private boolean checkAudiRecord() {
        int permissionCheckGPS = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
        if (permissionCheckGPS != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }


    /**
     * On API 23 and later, opens the system screen for drawing over other apps for this package,
     * but only while that is not allowed. On older levels it does nothing.
     */
    public void requestManageOverlayPermissionSendVideo() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!android.provider.Settings.canDrawOverlays(getActivity())) {

                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getContext().getPackageName()));
                startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
            }
        }
    }

    /**
     * Non-cancelable explanation shown when SOS lacks camera or audio permission. The cancel
     * button is hidden, so OK is the only way out. OK asks for the overlay permission, then
     * schedules the permission request and the SOS dialog.
     */
    private void showALert() {

        final Dialog dialogsos = new Dialog(getActivity());
        dialogsos.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogsos.setContentView(R.layout.dialog_show_warn_belt);
        dialogsos.setCancelable(false);
        dialogsos.show();

        Button btnOk = (Button) dialogsos.findViewById(R.id.buttonOk);
        TextView txtMessage = (TextView) dialogsos.findViewById(R.id.txtMessage);
        Button cancel = (Button) dialogsos.findViewById(R.id.buttonCancel);

        txtMessage.setText("Please grant all the permission which will appear while generating SOS," +
                "That will help us to record audio and video");
        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogsos.dismiss();
            }
        });
        btnOk.setText("OK");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogsos.dismiss();
                requestManageOverlayPermissionSendVideo();
                delayFunction();

            }
        });
    }

    /**
     * Both callbacks go to the main looper. procesSOS runs after 1000 ms and requestAllPermission
     * after 1500 ms, so the SOS dialog comes up before the permission prompt.
     */
    private void delayFunction() {
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        requestAllPermission();
                    }
                }, 1500);
        delayToast();

    }

    /**
     * Shows the SOS confirmation after a 1000 ms delay on the main looper.
     */
    private void delayToast() {
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        procesSOS();
                    }
                }, 1000);

    }

}
