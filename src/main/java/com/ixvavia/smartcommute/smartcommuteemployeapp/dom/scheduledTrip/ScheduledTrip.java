/*
 * Turns the scheduled-trips JSON reply into objects: a status string and a Response holding one
 * ScheduledTrips per array entry, each with its trip points and cab details. parseFromJson does
 * the whole walk with org.json in one pass, while the getters and setters only hold the result.
 * The parser never fills errorList, so it stays null unless set by hand.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.scheduledTrip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScheduledTrip {
    public ScheduledTrip() {
    }

    private List errorList ;

    private Response response;

    private String status;

    public List getErrorList ()
    {
        return errorList;
    }

    public void setErrorList (List errorList)
    {
        this.errorList = errorList;
    }

    public Response getResponse ()
    {
        return response;
    }

    public void setResponse (Response response)
    {
        this.response = response;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    /**
     * Any missing key or wrong type makes an org.json getter throw, and the exception leaves the
     * method, so no partial result is returned. An empty scheduled_trips array yields a Response
     * with an empty list.
     */
    public static ScheduledTrip parseFromJson(String jsonString)throws Exception
    {

        ScheduledTrip scheduledTrip = new ScheduledTrip();
        com.ixvavia.smartcommute.smartcommuteemployeapp.dom.scheduledTrip.Response response  = new com.ixvavia.smartcommute.smartcommuteemployeapp.dom.scheduledTrip.Response();
        JSONObject jsonObject = new JSONObject(jsonString);
        List<ScheduledTrips> scheduledTrips = new ArrayList<>();
        JSONObject jsonObject1 = jsonObject.getJSONObject("response");
        scheduledTrip.setStatus(jsonObject.getString("status"));
        // The Response is attached before its list exists. This works because setResponse keeps
        // the reference, and the list is set on that same object at the end.
        scheduledTrip.setResponse(response);
        JSONArray scheduledTripsArray = jsonObject1.getJSONArray("scheduled_trips");
        // The bound i<=length-1 is the same as i<length; with length 0 the body never runs.
        for(int i=0;i<=scheduledTripsArray.length()-1;i++)
        {
            ScheduledTrips scheduledTrip1 = new ScheduledTrips();
            // Each trip is added to the list before its fields are set, which is harmless since
            // the list holds the same object the following setters fill.
            scheduledTrips.add(scheduledTrip1);
            JSONObject jsonObject2 = scheduledTripsArray.getJSONObject(i);
            scheduledTrip1.setTripId(jsonObject2.getString("tripId"));
            JSONArray  tripPointsJsonArray = jsonObject2.getJSONArray("trip_points");
            List<TripPoints> tripPoints = new ArrayList<>();
            scheduledTrip1.setTrip_points(tripPoints);
            // Trip points keep the array order; commute_order is stored as given and never used to
            // sort.
            for(int j = 0;j<=tripPointsJsonArray.length()-1;j++)
            {
                TripPoints tripPoints1 = new TripPoints();
                JSONObject jsonObject3 = tripPointsJsonArray.getJSONObject(j);
                tripPoints1.setCommute_order(jsonObject3.getString("commute_order"));
                tripPoints1.setLatitude(jsonObject3.getString("latitude"));
                tripPoints1.setLongitude(jsonObject3.getString("longitude"));
                tripPoints1.setLocation_name(jsonObject3.getString("location_name"));
                tripPoints1.setEmp_name(jsonObject3.getString("emp_name"));
                tripPoints1.setEmpId(jsonObject3.getString("empId"));
                tripPoints1.setPickup_time(jsonObject3.getString("pickup_time"));
                tripPoints1.setStatus(jsonObject3.getString("status"));
                tripPoints.add(tripPoints1);


            }
            CabDetails cabDetails = new CabDetails();
            // cab_details is read with getString and then parsed a second time, so its text must
            // itself be a JSON object.
            JSONObject jsonObject5 = new JSONObject(jsonObject2.getString("cab_details"));
            cabDetails.setLongitude(jsonObject5.getString("longitude"));
            cabDetails.setLatitude(jsonObject5.getString("latitude"));
            cabDetails.setCab_no(jsonObject5.getString("cab_no"));
            cabDetails.setDriver_mobile_no(jsonObject5.getString("driver_mobile_no"));
            cabDetails.setDriver_name(jsonObject5.getString("driver_name"));
            cabDetails.setVehicle_no(jsonObject5.getString("vehicle_no"));
            cabDetails.setVehicle_type(jsonObject5.getString("vehicle_type"));
            cabDetails.setTrip_type(jsonObject5.getString("trip_type"));
            // Mind the key names here: tripDate is camel case, and supervisor_mobile_no feeds
            // setSupervisorContact.
            cabDetails.setTrip_date(jsonObject5.getString("tripDate"));
            cabDetails.setSupervisorName(jsonObject5.getString("supervisor_name"));
            cabDetails.setSupervisorContact(jsonObject5.getString("supervisor_mobile_no"));
            scheduledTrip1.setCab_details(cabDetails);

        }
        response.setScheduled_trips(scheduledTrips);
        return scheduledTrip;
    }
}
