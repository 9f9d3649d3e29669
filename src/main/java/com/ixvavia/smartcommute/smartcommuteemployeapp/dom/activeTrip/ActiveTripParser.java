/*
 * Turns the active-trip JSON response into an ActiveTripParser that holds the status string and a
 * Response. The Response carries the list of ActiveTrip objects, each with its TripPoints and
 * CabDetails. Unlike JsonParser, this code does not catch missing required keys: any JSONException
 * propagates and no partial result is returned. Only isNodal, the ETA pair, empAddressId and
 * lastUpdatedTime are treated as optional. The session's employee id decides which trip point
 * supplies the trip's address id.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActiveTripParser {

    private String status;
    private Response  response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }



    /**
     * Each trip and point is added to its list before it is filled in. Because errors propagate,
     * the caller never receives a half-built list. For example, if one trip lacks tripStatus, the
     * whole call throws, even if earlier trips parsed.
     */
    public static ActiveTripParser  parseFromJson(String data) throws  JSONException{

        ActiveTripParser mActiveTripparser = new ActiveTripParser();

        JSONObject jObj = new JSONObject(data);
        JSONObject responseobj = jObj.getJSONObject("response");
        mActiveTripparser.setStatus(jObj.getString("status"));
        Response mResponse = new Response();
        mActiveTripparser.setResponse(mResponse);
        List<ActiveTrip> mTrips = new ArrayList<ActiveTrip>();
        JSONArray jTrips = responseobj.getJSONArray("active_trip");

        for(int i=0; i<= jTrips.length()-1; i++)
        {
            ActiveTrip trip = new ActiveTrip();
            mTrips.add(trip);
            JSONObject perTrip = jTrips.getJSONObject(i);
            trip.setId(perTrip.getInt("id"));
            trip.setTripId(perTrip.getString("tripId"));
            trip.setTripStatus(perTrip.getString("tripStatus"));
            trip.setTripDate(perTrip.getString("tripDate"));
            // A missing or non-boolean isNodal falls back to false instead of failing the parse.
            try{
                trip.setNodal(perTrip.getBoolean("isNodal"));
            }
            catch (Exception ex){
                trip.setNodal(false);
                ex.printStackTrace();

            }
            // The ETA values are reset as a pair. If etaDistance reads as "4.2" but etaTime is
            // missing, the catch sets distance back to "0.0". So both values come from the
            // response, or both are "0.0".
            try {
                trip.setEtaDistance(perTrip.getString("etaDistance"));
                trip.setEtaTime(perTrip.getString("etaTime"));
            }catch(Exception ex){
                trip.setEtaDistance("0.0");
                trip.setEtaTime("0.0");
            }

            JSONArray jtripPoints = perTrip.getJSONArray("trip_points");
            List<TripPoints> mtripPoints = new ArrayList<TripPoints>();
            trip.setTrip_points(mtripPoints);
            for (int j = 0;j <= jtripPoints.length()-1; j++ )
            {
                TripPoints mtripPoint = new TripPoints();
                mtripPoints.add(mtripPoint);

                JSONObject   pertriPoint = jtripPoints.getJSONObject(j);
                mtripPoint.setCommute_order(pertriPoint.getString("commute_order"));
                mtripPoint.setLatitude(pertriPoint.getString("latitude"));
                mtripPoint.setLongitude(pertriPoint.getString("longitude"));
                mtripPoint.setLocation_name(pertriPoint.getString("location_name"));
                mtripPoint.setEmpId(pertriPoint.getString("empId"));
                mtripPoint.setId(pertriPoint.getInt("id"));
                mtripPoint.setEmp_name(pertriPoint.getString("emp_name"));
                mtripPoint.setPickUptime(pertriPoint.getString("pickup_time"));
                mtripPoint.setStatus(pertriPoint.getString("status"));

                // the address id is taken from the logged-in employee's own trip point
                if(pertriPoint.getString("empId").equals(SessionManager.getInstance().getEmployeeId())){
                    // This check compares the response's empId against the session id, so a null
                    // session id simply matches nothing. A matching point without empAddressId
                    // sets the trip to -1. If several points match, the last one wins; if none
                    // match, the trip keeps its default of -1.
                    if(pertriPoint.has("empAddressId"))
                        trip.EmpAddressID=pertriPoint.getLong("empAddressId");
                    else trip.EmpAddressID=-1;
                }


            }

            CabDetails mcabDetails = new  CabDetails();
            // cab_details is fetched with getString and then parsed again as its own JSON object
            // before its fields are read.
            JSONObject jCabDetails = new JSONObject( perTrip.getString("cab_details"));
            mcabDetails.setLongitude(jCabDetails.getString("longitude"));
            mcabDetails.setLatitude(jCabDetails.getString("latitude"));
            mcabDetails.setCab_no(jCabDetails.getString("cab_no"));
            mcabDetails.setDriver_mobile_no(jCabDetails.getString("driver_mobile_no"));
            mcabDetails.setHelp_line_no(jCabDetails.getString("helpLineNo"));
            mcabDetails.setDriver_name(jCabDetails.getString("driver_name"));
            mcabDetails.setVehicle_no(jCabDetails.getString("vehicle_no"));
            mcabDetails.setVehicle_type(jCabDetails.getString("vehicle_type"));
            mcabDetails.setTripType(jCabDetails.getString("trip_type"));
            mcabDetails.setSupervisorName(jCabDetails.getString("supervisor_name"));
            mcabDetails.setSupervisorContact(jCabDetails.getString("supervisor_mobile_no"));
            // lastUpdatedTime is optional; when it is absent, the CabDetails setter is never
            // called.
            if( jCabDetails.has("lastUpdatedTime")){
                mcabDetails.setLastUpdatedTime(jCabDetails.getString("lastUpdatedTime"));
            }

            trip.setCab_details(mcabDetails);

        }
        // Attached last; an empty active_trip array yields an empty list, not null.
        mResponse.setActive_trip(mTrips);
        return  mActiveTripparser;
    }
}
