/*
 * Base for map screens that draw a driving route through employee markers. A subclass sets mMap
 * and fills mEmpMarkers, then calls setUpMap to configure the map and camera, and later calls
 * drawDefaultRoute. getMapsApiDirectionsUrl turns the markers into a Google Directions request.
 * GetDefaultRoute downloads and parses it off the main thread, and its onPostExecute passes a
 * polyline to onRouteUpdate. onRouteUpdate clears the map, has the subclass redraw cab and
 * employee markers through the abstract hooks, and adds the line. mNumbersOfMarkers is shared by
 * the URL builder and the task, so an unchanged marker count is not requested again unless the
 * last request failed.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmpAppWebAPI;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.PathJSONParser;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip.ActiveTrip;
import com.ixvavia.smartcommute.smartcommuteemployeapp.impl.RouteUpdateListner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

abstract class MapBaseFragment extends Fragment implements
        RouteUpdateListner, GoogleMap.OnMyLocationChangeListener {

    private static final String TAG = "MapBaseFragment";
    protected List<Marker> mEmpMarkers = new ArrayList<>();
    protected GoogleMap mMap;
    /**
     * Delays in milliseconds, 1 s and 7 s, exposed to subclasses.
     */
    protected static final long FIRST_EXECUTION_TIME = 1 * 1000;
    protected static final long SUB_SEQUENT_SU_EXECUTION_TIME = 7 * 1000;
    /**
     * Marker count of the last route request; 0 means no request is on record, either never made
     * or reset after a failure.
     */
    private int mNumbersOfMarkers = 0;
    /**
     * Seeded from getMyLocation in setUpMap and kept current by onMyLocationChange.
     */
    protected Location mCurrentLocation;
    protected SessionManager mSessionManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // drawDefaultRoute and onRouteUpdate read the activation key and active trip from this, so
        // it must be set before either runs.
        mSessionManager = SessionManager.getInstance();
    }

    /**
     * Precondition: mMap is already assigned by the subclass, because every line below
     * dereferences it.
     */
    protected void setUpMap() {
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.setTrafficEnabled(true);
        // The my-location layer is switched on only with fine location granted; without it
        // getMyLocation below has no fix and the fallback target is used.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }

        mMap.setBuildingsEnabled(true);

        mMap.setIndoorEnabled(true);

        // Registering here keeps mCurrentLocation updated after the one-off read below.
        mMap.setOnMyLocationChangeListener(this);

        mCurrentLocation = mMap.getMyLocation();

        LatLng latLng;

        if (mCurrentLocation != null) {
            latLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        } else {
            // Fixed fallback camera target used when no location fix exists yet.
            latLng = new LatLng(28.635308, 77.22496);
        }

        // Zoom 5.0 gives a wide regional view rather than a street-level one.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(latLng
                ).zoom(5.0f).build()));


    }

    /**
     * An empty URL means there are too few markers or the count is unchanged, so no task is
     * started.
     */
    protected void drawDefaultRoute() {
        String apiUrl = getMapsApiDirectionsUrl();
        if (!TextUtils.isEmpty(apiUrl)) {
            String[] params = new String[]{apiUrl, mSessionManager.getActivationKey()};
            GetDefaultRoute getDefaultRoute = new GetDefaultRoute(this);
            getDefaultRoute.execute(params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMap != null) {
            mMap.clear();
        }
    }

    /**
     * Returns "" in three cases: the marker count equals the stored count, which includes an empty
     * list while the count is 0; fewer than two markers; or mEmpMarkers is null. For 4 markers,
     * marker 0 becomes origin, marker 3 destination, and markers 1 and 2 become
     * "waypoints=optimize:true|lat,lng|lat,lng". With exactly 2 markers the waypoint part stays
     * empty and params holds an empty "&&" segment.
     */
    protected String getMapsApiDirectionsUrl() {
        String waypoints = "";
        String url = "";
        String params = "";
        if (mEmpMarkers != null && mNumbersOfMarkers == mEmpMarkers.size()) {
            return url;
        }

        if (mEmpMarkers != null && mEmpMarkers.size() - 1 > 0) {
            // The count is stored before the URL is built, so the same marker count will not
            // trigger another request unless the download or parse fails.
            mNumbersOfMarkers = mEmpMarkers.size();
            for (int i = 1; i < mEmpMarkers.size() - 1; i++) {
                Marker mMarker = mEmpMarkers.get(i);
                waypoints = waypoints + "|" + mMarker.getPosition().latitude + "," + mMarker.getPosition().longitude;
            }

            if (!TextUtils.isEmpty(waypoints)) {
                url = "waypoints=optimize:true" + waypoints;
            }

            String origin = "origin=" + mEmpMarkers.get(0).getPosition().latitude + "," + mEmpMarkers.get(0).getPosition().longitude;


            String dest = "destination=" + mEmpMarkers.get(mEmpMarkers.size() - 1).getPosition().latitude + ","
                    + mEmpMarkers.get(mEmpMarkers.size() - 1).getPosition().longitude;

            params = origin + "&" + dest + "&" + url + "&sensor=false";

            String output = "json";
            url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + params;
        }

        // Logs the result even when it is empty.
        SmartLogger.i(TAG, "Route URL : " + url);

        return url;
    }


    /**
     * A null polyline comes from an empty route list and leaves the current map untouched.
     */
    @Override
    public void onRouteUpdate(PolylineOptions routeColor) {
        if (routeColor != null) {
            // clear removes every marker and line, so the cab and employee markers must be redrawn
            // before the new route is added.
            mMap.clear();
            addCabMarker(mSessionManager.getActivetrip());
            showEmpMarker();
            mMap.addPolyline(routeColor);
        }
    }

    /**
     * Runs the Directions download off the main thread. The result is a list of routes, each a
     * list of points stored as "lat"/"lng" string maps.
     */
    private class GetDefaultRoute extends AsyncTask<String, Void, List<List<HashMap<String, String>>>> {
        private RouteUpdateListner mRouteUpdateListner;

        public GetDefaultRoute(RouteUpdateListner mRouteUpdateListner) {
            this.mRouteUpdateListner = mRouteUpdateListner;
        }


        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... strings) {
            // For storing data from web service
            String data = "";

            PathJSONParser parser;

            List<List<HashMap<String, String>>> routes = null;

            JSONObject jObject;

            try {
                data = EmpAppWebAPI.getInstance().readUrl(strings[0]);

                jObject = new JSONObject(data);
                parser = new PathJSONParser();
                // Starts parsing data
                routes = parser.parse(jObject);

            } catch (Exception e) {
                // Any network or parse failure ends here and leaves routes null, so onPostExecute
                // draws nothing and resets the stored marker count.
                SmartLogger.d("MapBaseFragment", e.toString());
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            super.onPostExecute(result);
            if (result != null) {
                this.mRouteUpdateListner.onRouteUpdate(getRouteLine(result));
            } else {
                // Resetting to 0 lets the next drawDefaultRoute pass the unchanged-count check and
                // retry with the same markers.
                mNumbersOfMarkers = 0;
            }
        }

        /**
         * points is created once outside the loop, while each route gets a fresh PolylineOptions.
         * The returned options are therefore the last route's, holding the points of all routes in
         * order: routes of 3 and 2 points give one 5-point line. An empty or null result returns
         * null.
         */
        protected PolylineOptions getRouteLine(List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points = new ArrayList<>();
            PolylineOptions lineOptions = null;
            if (result != null && !result.isEmpty()) {
                for (int i = 0; i < result.size(); i++) {
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = result.get(i);

                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);

                        // Each point map must hold decimal strings under "lat" and "lng";
                        // parseDouble throws on a missing or non-numeric value.
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);
                        points.add(position);
                    }
                    lineOptions.addAll(points);
                    // Line width 7 in pixels, drawn in solid blue.
                    lineOptions.width(7);
                    lineOptions.color(Color.parseColor("#0000FF"));
                }
            }

            return lineOptions;
        }

    }

    /**
     * Receives the session's active trip each time the route is redrawn.
     */
    protected abstract void addCabMarker(ActiveTrip mSelectedTrip);

    /**
     * onRouteUpdate ignores the returned position and uses this only to redraw markers.
     */
    protected abstract LatLng showEmpMarker();


    @Override
    public void onMyLocationChange(Location location) {
        mCurrentLocation = location;
    }

}
