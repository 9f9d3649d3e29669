/*
 * Converts trip data into lists of TripModel from two sources: a JSON response string, and a list
 * of stored SvcBooking rows. Both methods build a new TripModel for each input item, copy fields
 * across, and append it. Parsing errors are caught, so a failure yields an empty or shortened list
 * instead of an exception. The JSON path fills fewer fields than the stored-row path, and every
 * field it skips keeps TripModel's default.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.dom;

import android.util.Log;

import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcBooking;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    /**
     * Reads the employee_trip_data array and maps each element to a TripModel. Required keys use
     * getX calls, so a missing or mistyped key throws JSONException. That exception ends the loop
     * at the outer catch, and trips already added are kept. For example, if element 2 of 4 lacks
     * vehicleNo, the result holds only elements 0 and 1. A string that is not a JSON object, or
     * one without the array, gives an empty list.
     */
    public static ArrayList<TripModel> parseAllTrips(String data) {

        ArrayList<TripModel> tripModels = new ArrayList<TripModel>();

        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray array = jsonObject.getJSONArray("employee_trip_data");
            for (int i = 0; i < array.length(); i++) {

                JSONObject jsonObj = array.getJSONObject(i);

                TripModel tripModel = new TripModel();
                tripModel.id = jsonObj.getInt("id");
                tripModel.tripId = jsonObj.getString("tripId");
                tripModel.tripDate = jsonObj.getString("tripDate");
                tripModel.tripType = jsonObj.getString("tripType");
                tripModel.shiftTime = jsonObj.getString("shiftTime");
                tripModel.vehicleNo = jsonObj.getString("vehicleNo");
                tripModel.driverName = jsonObj.getString("driverName");
                tripModel.vendorName = jsonObj.getString("vendorName");
                tripModel.statusCode = jsonObj.getString("statusCode");
                tripModel.rosterOrTripType = jsonObj.getString("rosterOrTripType");
                tripModel.empTripDataType = jsonObj.getString("empTripDataType");
                tripModel.isNoShow = jsonObj.getBoolean("isNoShow");
                // showSeatBeltWarning is optional: if it is absent or not a boolean, the field
                // stays null, which is its Boolean default.
                try {
                    tripModel.showSeatBeltWarning = jsonObj.getBoolean("showSeatBeltWarning");
                    Log.e(":::Value Printed:::", "data" + jsonObj.getBoolean("showSeatBeltWarning"));
                } catch (Exception e) {
                    Log.e(":::Value Printed:::", "data");
                    e.printStackTrace();
                }
                tripModel.vehicleType = jsonObj.getString("vehicleType");
                tripModel.driverMobileNo = jsonObj.getString("driverMobileNo");
                tripModel.vendorMobileNo = jsonObj.getString("vendorMobileNo");
                tripModel.rosterId = jsonObj.getString("rosterId");
                tripModel.oneWayCost = jsonObj.getString("oneWayCost");
                // the otp is optional in the response
                try {
                    // When otp is absent, empOTP keeps its default empty string.
                    tripModel.empOTP = jsonObj.getString("otp");

                } catch (Exception e) {

                }
                // empAddressId falls back to -1 both when the key is absent and when its value
                // cannot be read as a long, so -1 marks a trip with no address id.
                try {
                    if (jsonObj.has("empAddressId"))
                        tripModel.setEmpAddressID(jsonObj.getLong("empAddressId"));
                    else
                        tripModel.setEmpAddressID(-1);
                } catch (Exception e) {
                    tripModel.setEmpAddressID(-1);
                }

                // Appended only after every field is read, so a trip that fails partway is never
                // in the result.
                tripModels.add(tripModel);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return tripModels;
    }

    /**
     * Maps stored SvcBooking rows to TripModels. It copies more fields than the JSON path: help
     * line, check-in and check-out flags and times, addresses, safe-drop, verification and
     * call-patching settings. Any exception, including one from a null list, is caught, and the
     * trips mapped up to that point are returned.
     */
    public static ArrayList<TripModel> parseAllTripsFromVo(List<SvcBooking> trips) {
        ArrayList<TripModel> trips1 = new ArrayList<>();
        try {
            for (int i = 0; i < trips.size(); i++) {
                TripModel tripModel = new TripModel();
                SvcBooking trip = trips.get(i);
                tripModel.id = trip.id;
                tripModel.id = (int) trip.ClientId;
                tripModel.tripId = trip.tripId;
                tripModel.showSeatBeltWarning = trip.showSeatBeltWarning;
                // tripType is numeric here. 0 maps to pickup with the pickup shift, and 1 maps to
                // drop with the drop time. Any other value leaves both tripType and shiftTime
                // null.
                if (trip.tripType == 0) {
                    tripModel.tripType = "pickup";
                    tripModel.shiftTime = trip.pickUpShift;

                }
                if (trip.tripType == 1) {
                    tripModel.tripType = "drop";
                    tripModel.shiftTime = trip.dropTime;
                }
                tripModel.tripDate = trip.tripDate;
                tripModel.vehicleNo = trip.vehicleNo;
                tripModel.driverName = trip.driverName;
                tripModel.vendorName = trip.vendorName;
                tripModel.statusCode = trip.tripStatus;
                tripModel.rosterOrTripType = trip.rosterOrTripType;
                tripModel.empTripDataType = trip.empTripDataType;
                // isNoShow is not read from the row; on this path it is always false.
                tripModel.isNoShow = false;
                tripModel.vehicleType = trip.vehicleType;
                tripModel.driverMobileNo = trip.driverMobileNo;
                tripModel.vendorMobileNo = trip.vendorMobileNo;
                tripModel.helpLineNo = trip.helpLineNo;
                tripModel.rosterId = trip.rosterId;
                tripModel.oneWayCost = trip.oneWayCost;
                tripModel.empOTP = trip.empOTP;
                tripModel.setEmpAddressID(trip.EmpAddressID);
                tripModel.isCheckInEmpAppEnabled = trip.isCheckInEmpAppEnabled;
                tripModel.isCheckOutEmpAppEnabled = trip.isCheckOutEmpAppEnabled;
                tripModel.isCheckInAllow = trip.isCheckInAllow;
                tripModel.isCheckOutAllow = trip.isCheckOutAllow;
                tripModel.checkInRouteCode=trip.checkInRouteCode;
                tripModel.vehicleCode=trip.vehicleCode;
                tripModel.homeAddress=trip.homeAddress;
                tripModel.officeAddress=trip.officeAddress;
                tripModel.empStatus=trip.empStatus;
                tripModel.commuteTime=trip.commuteTime;
                tripModel.boType=trip.boType;
                // The row's cancel-button flag replaces TripModel's default of 1.
                tripModel.canShowCancelButton = trip.isShowCancelButton;
                tripModel.vehicleRegNo=trip.vehicleRegNo;
                tripModel.setCheckInTime(trip.getCheckInTime());
                tripModel.setShowSeatBeltWarning(trip.getShowSeatBeltWarning());
                tripModel.setCheckOutTime(trip.getCheckOutTime());
                tripModel.setIsSafeDropAllowed(trip.getIsSafeDropAllowed());
                tripModel.setIsSafeDropconfirmed(trip.getIsSafeDropconfirmed());
                tripModel.setVerificationType(trip.getVerificationType());
                tripModel.setIsCallPatchingEnabled(trip.getIsCallPatchingEnabled());
                tripModel.setIsSpot(trip.getIsSpot());
                trips1.add(tripModel);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return trips1;
    }

    private static TripModel getHeader(String date) {
        TripModel tm = new TripModel();
        tm.setAsHeader(true);
        tm.setHeaderTitle(date);
        return tm;
    }
}
