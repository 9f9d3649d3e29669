/*
 * Turns a directions-style JSON response into points: parse takes the first route's overview
 * polyline, decodePoly expands that encoded string into LatLng values, and parse turns each into a
 * map of "lat" and "lng" strings. On success the result holds one path; any exception makes parse
 * return null.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PathJSONParser {

    /**
     * Receives a JSONObject and returns a list of lists containing latitude
     * and longitude
     */
    public List<List<HashMap<String, String>>> parse(JSONObject jObject) {

        List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
        JSONArray jRoutes = null;

        try {

            jRoutes = jObject.getJSONArray("routes");

            List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();

            // Only the first route is used; an empty routes array throws, so parse returns null.
            JSONObject routeJson = (JSONObject) jRoutes.get(0);

            JSONObject overviewPolylineJson = (JSONObject) routeJson.get("overview_polyline");

            String polyline = "";
            polyline = (String) overviewPolylineJson.get("points");
            List<LatLng> list = decodePoly(polyline);


            for (int l = 0; l < list.size(); l++) {
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("lat",
                        Double.toString(((LatLng) list.get(l)).latitude));
                hm.put("lng",
                        Double.toString(((LatLng) list.get(l)).longitude));
                path.add(hm);
            }


            routes.add(path);

        } catch (Exception e) {
            e.printStackTrace();
            routes = null;
        }
        return routes;
    }


    private List<LatLng> decodePoly(String encoded) {

        List<LatLng> poly = new ArrayList<LatLng>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Each character minus 63 gives five data bits plus a continuation bit (0x20);
                // e.g. 'A' gives 2, which ends the value at once.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The lowest bit marks the sign: result 2 gives +1, while result 1 gives ~0, which is
            // -1; the value is a delta added to the running total.
            int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // Totals are in units of 1e-5 degrees, so a running lat of 1 becomes 0.00001.
            LatLng p = new LatLng((((double) lat / 1E5)),
                    (((double) lng / 1E5)));
            poly.add(p);
        }

        return poly;
    }
}
