/*
 * Keeps the employee's active trip current while the app runs: a background thread polls the web
 * API, stores each result in SessionManager, and reacts to what it finds. When the cab comes
 * within 1 km it posts an ETA notification. It records a safe drop for a female employee on a drop
 * trip, and it moves a finished trip from the bookings table into trip history and broadcasts its
 * completion. A GoogleApiClient, connected in onStartCommand, saves low-power location fixes into
 * the session. The thread stops the service once no active trip remains, and onDestroy stops the
 * thread and location updates before disconnecting.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpIntent;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeePreference;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.TripHistory;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcBookingDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcBooking;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcEmployee;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip.ActiveTrip;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip.TripPoints;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EmpAppService extends Service {
    private final String TAG = "EmpAppService";
    /**
     * Built once in the static initializer; a message's only effect is to set isConnectionLost to
     * true.
     */
    private static Handler handler;
    /**
     * Static, so it outlives a single service instance; it keeps onStartCommand from starting a
     * second worker and is cleared only by stopWorker.
     */
    private static boolean mServiceStartedFlag;
    /**
     * Trip the worker is tracking: empty until the first active trip is seen, then compared with
     * each fetched trip to detect a change or an end.
     */
    private String currentTripId = "";
    private Thread mActiveTripWorker = null;
    /**
     * Set by the handler on a connection failure and cleared when a fetch returns a non-null
     * result.
     */
    private static boolean isConnectionLost;
    private CustomLocationListener customLocationListener;
    private GoogleApiClient mGoogleApiClient;
    /**
     * True while the safe-drop handling for the current trip has not yet run; it is reset to true
     * when the tracked trip changes.
     */
    private boolean isSafeDrop = true;
    /**
     * True once the ETA notification, or the notification settings screen, has been shown for the
     * current trip; it is reset on a trip change.
     */
    private boolean isEtaNotified = false;
    /**
     * Loop condition of the worker thread; stopWorker clears it so the loop ends after its current
     * pass.
     */
    private boolean isFetching = true;


    static {
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (!isConnectionLost) {
                    isConnectionLost = true;
                }
            }
        };
    }

    /**
     * Returns null, so the service cannot be bound and is only driven through onStartCommand.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        SmartLogger.d(TAG, "EmpAppService / onBind()");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = SCApplication.getContext();
        SmartLogger.d(TAG, "EmpAppService / onCreate()");

        // Initialize the location listener and google api client
        customLocationListener = new CustomLocationListener();
        // The client is only built here; connect() is called in onStartCommand after the worker
        // starts, and location updates are requested in onConnected.
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(customLocationListener)
                .build();


    }

    /**
     * When called from the worker itself, interrupt() sets the thread's own interrupt flag, so its
     * next sleep throws at once and the loop then exits on the cleared isFetching.
     */
    private void stopWorker() {
        SmartLogger.d(TAG, "EmpAppService / stopWorker()");
        mServiceStartedFlag = false;
        isFetching = false;
        if (mActiveTripWorker != null && mActiveTripWorker.isAlive()) {
            try {
                isFetching = false;
                mActiveTripWorker.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates are removed before disconnect because stopLocationUpdates acts only while the client
     * is still connected.
     */
    @Override
    public void onDestroy() {
        SmartLogger.d(TAG, "EmpAppService / onDestroy()");
        stopWorker();
        stopLocationUpdates();
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    private void stopLocationUpdates() {
        SmartLogger.d(TAG, "EmpAppService / stopLocationUpdates()");
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, customLocationListener);
        }
    }

    /**
     * Serves as both the connection callback and the receiver of fixes, so the same object is
     * passed to requestLocationUpdates and removeLocationUpdates.
     */
    class CustomLocationListener implements GoogleApiClient.ConnectionCallbacks, LocationListener {

        @Override
        public void onConnected(@Nullable Bundle bundle) {
            SmartLogger.d(TAG, "EmpAppService / CustomLocationListener / onConnected()");
            // Low-power fixes at a 10 second interval, delivered only after the device has moved
            // at least 100 m.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
            locationRequest.setInterval(10000);
            locationRequest.setSmallestDisplacement(100);

            // If neither fine nor coarse location permission is granted, no updates are requested
            // for this connection.
            if (ActivityCompat.checkSelfPermission(SCApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(SCApplication.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            SmartLogger.d(TAG, "EmpAppService / CustomLocationListener / onConnected() : requestLocationUpdates");
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);
        }

        @Override
        public void onConnectionSuspended(int i) {
            SmartLogger.d(TAG, "EmpAppService / CustomLocationListener / onConnectionSuspended() ");
        }


        @Override
        public void onLocationChanged(Location location) {
            SmartLogger.d(TAG, "EmpAppService / CustomLocationListener / onLocationChanged() ");

            if (location != null) {
                // Only fixes with an accuracy radius under 100 m are stored; latitude, longitude
                // and accuracy are saved as strings.
                if (location.getAccuracy() < 100) {
                    SessionManager sessionManager = SessionManager.getInstance();
                    sessionManager.saveNetworkLoc(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                    sessionManager.saveAccuracy(String.valueOf(location.getAccuracy()));
                }
            }

        }
    }


    /**
     * START_STICKY lets the system recreate the service after it is killed; the intent is not
     * read, so a null redelivery does no harm.
     */
    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SmartLogger.d(TAG, "EmpAppService / onStartCommand()");

        if (!mServiceStartedFlag) {
            mServiceStartedFlag = true;
            final SessionManager sessionManager = SessionManager.getInstance();

            mActiveTripWorker = new Thread() {
                @Override
                public void run() {

                    while (isFetching) {
                        JSONObject jObject = null;

                        /* Fetch Active Trip */
                        EmpAppWebAPI empAppWebAPI = EmpAppWebAPI.getInstance();
                        try {

                            // The result is passed to setAllActiveTrip even when it is null; an
                            // exception skips that step and keeps the previously stored trip.
                            jObject = empAppWebAPI.fetchTrips(sessionManager.getActivationKey());

                            if (jObject != null) {
                                isConnectionLost = false;
                            }
                            sessionManager.setAllActiveTrip(jObject);
                        } catch (CabAppWebAPIException e) {
                            // Errors are told apart only by message text: a "failed to connect"
                            // prefix flags a lost connection, and "No trip data available" clears
                            // the trip so the check below ends the service.
                            String errMsg = e.getLocalizedMessage();
                            if (!TextUtils.isEmpty(errMsg) && errMsg.startsWith("failed to connect")) {
                                sendThreadMessageToHandler("You seem to be facing some issues with your internet connection.\nYou could try moving to a location with faster connection or retry in sometime.");
                            }
                            if (!TextUtils.isEmpty(errMsg) && errMsg.equalsIgnoreCase("No trip data available")) {
                                sessionManager.clearActiveTrip();
                            }
                        }
                        ActiveTrip activetrip = sessionManager.getActivetrip();
                        // With no active trip, the tracked trip is finalized (nothing is done if
                        // currentTripId is empty), then the worker and the service stop.
                        if (activetrip == null) {
                            updateTripFinished(currentTripId);
                            stopWorker();
                            stopSelf();
                        } else {
                            // ETA runs when either cab coordinate is present; calculateETAForEmp
                            // itself needs both before it computes a distance.
                            if (!TextUtils.isEmpty(activetrip.getCab_details().getLatitude()) || !TextUtils.isEmpty(activetrip.getCab_details().getLongitude())) {
                                //Notify User about Cab going to be there soon!
                                calculateETAForEmp();
                            }
                            // The same trip gets the safe-drop check, while a new trip is adopted.
                            // For example, if trip A is tracked and trip B arrives, the per-trip
                            // flags are reset, A goes to history with a TRIP_COMPLETE broadcast,
                            // and B is checked on the next pass.
                            if (activetrip.getTripId().equalsIgnoreCase(currentTripId)) {
                                checkForSafeDrop(activetrip);
                            } else {
                                if (TextUtils.isEmpty(currentTripId)) {
                                    currentTripId = activetrip.getTripId();
                                } else {
                                    if (!TextUtils.isEmpty(currentTripId)) {
                                        isSafeDrop = true;
                                        isEtaNotified = false;
                                        updateTripFinished(currentTripId);
                                    }
                                    currentTripId = activetrip.getTripId();
                                }
                            }
                        }

                        try {
                            Long refreshTime;
                            // The interval is in seconds from the session. For example, "15"
                            // sleeps 15000 ms, while a value that fails to parse, or 0, falls back
                            // to 30 s.
                            try {
                                refreshTime = Long.parseLong(SessionManager.getInstance().getEmpAppLocationUpdateInSeconds());
                            } catch (Exception e) {
                                refreshTime = 30L;
                            }
                            if (refreshTime == 0) refreshTime = 30L;
                            // An interrupt ends the sleep early and is ignored; the loop condition
                            // then decides whether to continue.
                            sleep(refreshTime * 1000);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            };
            // Worker first, then location; both run only on the first start while the static flag
            // is clear.
            mActiveTripWorker.start();
            mGoogleApiClient.connect();

        }

        return Service.START_STICKY;
    }

    /**
     * Empty text is dropped; otherwise the text goes into the message bundle under "message" and
     * is sent to the shared handler.
     */
    private void sendThreadMessageToHandler(String msgStr) {
        SmartLogger.d(TAG, "EmpAppService / sendThreadMessageToHandler()");
        if (!TextUtils.isEmpty(msgStr)) {
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("message", msgStr);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * Looks up the booking by trip id plus company-code criteria, copies it into trip history and
     * deletes it, then broadcasts completion. The criteria list is reused for delete so the same
     * rows are removed.
     */
    private void updateTripFinished(String tripId) {
        try {
            String employeeTypeCode = "";
            SvcBookingDao svcBookingDao = new SvcBookingDao(getApplicationContext());
            String cmpCode = "";
            ArrayList<LookUpOrUpdateVO> tripList = new ArrayList<>();


            // An empty id returns from inside the try, so no broadcast is sent in that case.
            if (tripId.trim().isEmpty()) {
                return;
            } else {
                tripList.add(new LookUpOrUpdateVO(false, "tripId", "=", tripId, false, 0));
            }

            // Only B2B and B2C add company-code criteria; any other type looks up by trip id
            // alone, and the history row then gets an empty company code.
            if (EmployeeType.getEmployeeType() == EmployeeType.B2B) {
                cmpCode = "SCB2B";
                tripList.add(new LookUpOrUpdateVO(true, "CompanyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
                tripList.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", cmpCode, true, 2));
            } else if (EmployeeType.getEmployeeType() == EmployeeType.B2C) {
                cmpCode = "SCB2C";
                tripList.add(new LookUpOrUpdateVO(true, "CompanyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
                tripList.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", cmpCode, true, 2));
            }

            List<SvcBooking> list = svcBookingDao.fetch(tripList, DBHelper.getInstance());

            if (!list.isEmpty() || list.size() > 0) {

                // Only the first matching booking is copied; a tripType of 0 becomes "pickup", 1
                // becomes "drop", and any other value leaves the type empty.
                SvcBooking vo = list.get(0);

                if (vo.tripType == 0) {
                    employeeTypeCode = "pickup";
                }
                if (vo.tripType == 1) {
                    employeeTypeCode = "drop";
                }
                DBHelper.getInstance().addTripHistory(vo.getTripId(), vo.getTripDate(),
                        employeeTypeCode, vo.getDriverName(), vo.driverMobileNo, "",
                        cmpCode, vo.ClientId, vo.EmpAddressID, vo.vendorName, vo.vendorMobileNo, vo.pickUpShift, vo.dropTime);

                svcBookingDao.delete(tripList, DBHelper.getInstance());
            }
        } catch (Exception e) {
        }

        Intent intent = new EmpIntent();
        intent.putExtra("trip_status", "trip_completed");
        intent.putExtra("tripId", tripId);
        intent.setAction("com.ixvavia.smartcommute.smartcommuteemployeapp.TRIP_COMPLETE");
        sendBroadcast(intent);
    }


    /**
     * Finds the first trip point whose employee id matches, ignoring case, and persists a
     * non-empty status for the trip before returning it; returns "" when no point matches.
     */
    private String getThisEmployeeStatus(String empId, ActiveTrip trip) {
        List<TripPoints> tripPoints = trip.getTrip_points();
        for (TripPoints pt : tripPoints) {
            if (pt.getEmpId().equalsIgnoreCase(empId)) {
                if (!TextUtils.isEmpty(pt.getStatus())) {
                    DBHelper.getInstance().updateEmployeeStatus(trip.getTripId(), pt.getStatus());
                }
                return pt.getStatus();
            }
        }
        return "";
    }


    /**
     * Runs the safe-drop step once per trip when this employee's status is "alight", the
     * employee's gender is "F" and the trip type is "drop". Any exception, for example a null
     * employee, is swallowed.
     */
    private void checkForSafeDrop(ActiveTrip trip) {

        SvcEmployee employee = EmployeePreference.INSTANCE.getEmployee();
        String cmpCode = "";

        // Every type other than B2B is recorded as "SCB2C" here.
        if (EmployeeType.getEmployeeType() == EmployeeType.B2B) {
            cmpCode = "SCB2B";
        } else cmpCode = "SCB2C";

        try {
            String status = getThisEmployeeStatus(employee.getEmpId(), trip);
            if (status.equalsIgnoreCase("alight")) {
                if (isSafeDrop) {
                    if (employee.getGender().equalsIgnoreCase("F") && trip.getCab_details().getTripType().equalsIgnoreCase("drop")) {
                        // Cleared before the database work, so a failure below is not retried for
                        // this trip.
                        isSafeDrop = false;
                        TripHistory vo = DBHelper.getInstance().getLastDropTrip();

                        // Stays -1 when no booking matches; the lookup always pairs the session
                        // company code with the fixed "SCB2C" criterion.
                        long empAddressId = -1;
                        ArrayList<LookUpOrUpdateVO> tripLookUpList = new ArrayList<>();
                        tripLookUpList.add(new LookUpOrUpdateVO(false, "tripId", "=", "" + currentTripId, false, 0));
                        tripLookUpList.add(new LookUpOrUpdateVO(true, "CompanyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
                        tripLookUpList.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2C", true, 2));

                        SvcBookingDao svcBookingDao = new SvcBookingDao(getApplicationContext());
                        List<SvcBooking> svcBookingsList = svcBookingDao.fetch(tripLookUpList, DBHelper.getInstance());
                        if (svcBookingsList.size() > 0) {
                            empAddressId = svcBookingsList.get(0).EmpAddressID;
                        }

                        // With no last drop trip, or a last drop trip for another trip, a new
                        // "alight" history row is added; if it is the same trip, only its status
                        // is updated.
                        if (vo == null) {
                            DBHelper.getInstance().addTripHistory(currentTripId, trip.getTripDate(), "drop",
                                    trip.getCab_details().getDriver_name(), trip.getCab_details().getDriver_mobile_no(),
                                    "alight", cmpCode, trip.getId(), empAddressId, trip.getCab_details().getSupervisorName(), trip.getCab_details().getSupervisorContact(), "", "");

                        } else {
                            String tripId = vo.getTripId();
                            if (tripId.equalsIgnoreCase(currentTripId)) {
                                DBHelper.getInstance().updateEmployeeStatus(currentTripId, "alight");
                            } else {
                                DBHelper.getInstance().addTripHistory(
                                        currentTripId, trip.getTripDate(), "drop",
                                        trip.getCab_details().getDriver_name(), trip.getCab_details().getDriver_mobile_no(),
                                        "alight", cmpCode, trip.getId(), empAddressId, trip.getCab_details().getSupervisorName(), trip.getCab_details().getSupervisorContact(), "", "");
                            }
                        }
                        Intent intent = new EmpIntent();
                        intent.setAction("com.ixvavia.smartcommute.smartcommuteemployeapp.SAFE_DROP_CONFIRMATION");
                        intent.putExtra("trip_id", currentTripId);
                        // The confirmation broadcast is restricted to this app's package.
                        sendBroadcast(intent.setPackage(getPackageName()));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Posts the ETA text as a notification that opens B2CNavigationDrawerActivity; empty text
     * returns without marking the ETA as notified.
     */
    private void sendNotification(String cabMessage) {

        if (TextUtils.isEmpty(cabMessage)) {
            return;
        }
        isEtaNotified = true;
        // Request codes from the current time keep each PendingIntent separate, so a newer one
        // does not overwrite an older one's extras.
        int notificationCode = (int) System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intent = new EmpIntent(getApplicationContext(), B2CNavigationDrawerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("SHOW_NOTIFICATION", true);
        PendingIntent contentIntent;
        // From Android 12 a PendingIntent must state mutability, so FLAG_MUTABLE is added there;
        // older versions use FLAG_CANCEL_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(this, notificationCode, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(this, notificationCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        // The app's channel, created here as MyFirebaseMessagingService does: from Android 8 a
        // notification on a channel that does not exist is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("smartcommute_channel", "smartcommute_channel", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(SCApplication.getContext(), "smartcommute_channel")
                .setSmallIcon(R.drawable.ic_launcher_notification)
                .setContentTitle("SmartCommute")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(cabMessage))
                .setContentText(cabMessage)
                .setSound(defaultSoundUri)
                .setAutoCancel(true);

        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(contentIntent);

        // The fixed id 1234 makes each new ETA notice replace the previous one instead of
        // stacking.
        notificationManager.notify(1234, notificationBuilder.build());
    }


    /**
     * Finds this employee's trip point by exact employee id. "removedfromtrip" marks the trip and
     * stops, "onboard" moves on to the next point, and any other status computes the cab's
     * distance when all coordinates are present, otherwise stopping.
     */
    private void calculateETAForEmp() {
        SessionManager sessionManager = SessionManager.getInstance();
        List<TripPoints> tripPointsList = sessionManager.getActivetrip().getTrip_points();
        ActiveTrip trip = sessionManager.getActivetrip();

        for (int islogin = 0; islogin <= tripPointsList.size() - 1; islogin++) {
            if (SessionManager.getInstance().getEmployeeId().equals(tripPointsList.get(islogin).getEmpId())) {
                if (tripPointsList.get(islogin).getStatus().equals("removedfromtrip")) {
                    DBHelper.getInstance().updateTripStatus(sessionManager.getActivetrip().getTripId());
                    return;
                } else if (!tripPointsList.get(islogin).getStatus().equals("onboard")) {
                    if (!TextUtils.isEmpty(trip.getCab_details().getLatitude())
                            && !TextUtils.isEmpty(trip.getCab_details().getLongitude())
                            && !TextUtils.isEmpty(tripPointsList.get(islogin).getLatitude())
                            && !TextUtils.isEmpty(tripPointsList.get(islogin).getLongitude())) {


                        String cabLat = trip.getCab_details().getLatitude();
                        String cabLng = trip.getCab_details().getLongitude();

                        double CLAT = Double.parseDouble(cabLat);
                        double CLOG = Double.parseDouble(cabLng);


                        if (!tripPointsList.get(islogin).getLatitude().equals("") && !tripPointsList.get(islogin).getLongitude().equals("")) {
                            double TLAT = Double.parseDouble(tripPointsList.get(islogin).getLatitude());
                            double TLOG = Double.parseDouble(tripPointsList.get(islogin).getLongitude());

                            double distance = calculateDistance(TLOG, TLAT, CLOG, CLAT);
                            // Notify once when the cab is within 1 km; time assumes 35 km/h
                            if (distance < 1000.0 && !isEtaNotified) {
                                // Minutes at 35 km/h: for example, 700 m gives 700*60/35000 = 1.20
                                // minutes and 0.7 km, which rounds to "1 kms".
                                double time = distance * 60 / 35000.0;

                                double dt = distance / 1000;
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                String msg = "Cab is " + Math.round(dt) + " kms away from your boarding location. Estimated time: " + decimalFormat.format(time) + " minutes.";
                                // Under 500 m the rounded kilometres are 0, so only the time is
                                // shown: for example, 400 m gives "Cab is 0.69 minutes away from
                                // boarding location."
                                if (Math.round(dt) == 0) {
                                    msg = "Cab is " + decimalFormat.format(time) + " minutes away from boarding location.";
                                }
                                // On Android 13 and later, posting needs POST_NOTIFICATIONS.
                                // Without it, this settings screen is opened once per trip, as
                                // isEtaNotified is then set.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.POST_NOTIFICATIONS) ==
                                            PackageManager.PERMISSION_GRANTED) {
                                        Log.e(TAG, "User accepted the notifications!");
                                        sendNotification(msg);
                                    } else {
                                        // If user denied the permission before, you can inform the user to enable it from the settings
                                        // For example, using Intent to open application settings
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        isEtaNotified = true;
                                        startActivity(intent);
                                    }
                                } else {
                                    sendNotification(msg);
                                }
                            }
                            // Skips the return below; it is reached even when no notification was
                            // sent.
                            continue;
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Takes longitude before latitude for each point and returns the distanceTo result in metres,
     * truncated to whole metres by the int cast (for example, 999.7 becomes 999.0).
     */
    private double calculateDistance(double TLOG, double TLAT, double CLOG, double CLAT) {
        double distanceInMeters;

        Location locationB = new Location("Source");
        locationB.setLatitude(TLAT);
        locationB.setLongitude(TLOG);

        Location locationA = new Location("destination");
        locationA.setLatitude(CLAT);
        locationA.setLongitude(CLOG);

        distanceInMeters = (int) locationB.distanceTo(locationA);
        return distanceInMeters;
    }
}
