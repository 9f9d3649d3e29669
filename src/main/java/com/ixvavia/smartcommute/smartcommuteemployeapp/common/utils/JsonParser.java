package com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebAPIJSONResponse;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcBooking;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.TripModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the all-trips and booking replies into SvcBooking rows for SvcBookingDao. Both replies
 * carry the trips in response.employee_trip_data, the array that dom.JsonParser.parseAllTrips
 * reads.
 */
public class JsonParser {

    /**
     * Any failure throws CabAppWebAPIException, with the server's error text when the status is not
     * "success". Callers treat the returned list as the complete set of current trips and move
     * every stored trip missing from it to history, so a partly parsed list is never returned.
     */
    public static ArrayList<SvcBooking> parseEmpAllTripResponse(String data) {
        try {
            WebAPIJSONResponse response = new WebAPIJSONResponse(data);
            if (!response.isSuccess()) {
                throw new CabAppWebAPIException(response.getError());
            }
            return parseTrips(response.getResponse());
        } catch (JSONException e) {
            throw new CabAppWebAPIException(e);
        }
    }

    /**
     * Same as parseEmpAllTripResponse, but a "partial" status also yields the bookings that were
     * made. MonthlyBookingFragment reads the booking error of a partial reply itself.
     */
    public static ArrayList<SvcBooking> parseBooingResponse(String data) {
        try {
            WebAPIJSONResponse response = new WebAPIJSONResponse(data);
            if (!response.isSuccess() && !response.isPartial()) {
                throw new CabAppWebAPIException(response.getError());
            }
            return parseTrips(response.getResponse());
        } catch (JSONException e) {
            throw new CabAppWebAPIException(e);
        }
    }

    /**
     * The keys read by parseAllTrips come from its TripModel rows. The booking-only keys are read
     * here, and a missing one leaves SvcBooking's default.
     */
    private static ArrayList<SvcBooking> parseTrips(JSONObject response) throws JSONException {
        JSONArray array = response.getJSONArray("employee_trip_data");
        ArrayList<TripModel> tripModels = com.ixvavia.smartcommute.smartcommuteemployeapp.dom.JsonParser.parseAllTrips(response.toString());
        // parseAllTrips stops at the first trip with a missing key and returns the ones before it.
        if (tripModels.size() != array.length()) {
            throw new CabAppWebAPIException("Invalid trip data at position " + tripModels.size());
        }

        ArrayList<SvcBooking> bookings = new ArrayList<SvcBooking>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObj = array.getJSONObject(i);
            TripModel tripModel = tripModels.get(i);
            SvcBooking booking = new SvcBooking();

            // The reverse of parseAllTripsFromVo: the trip's id is kept as ClientId, and the shift
            // time goes to pickUpShift for a pickup (0) and to dropTime for a drop (1).
            booking.ClientId = tripModel.id;
            booking.tripId = tripModel.tripId;
            booking.tripDate = tripModel.tripDate;
            if (tripModel.tripType.equalsIgnoreCase("drop")) {
                booking.tripType = 1;
                booking.dropTime = tripModel.shiftTime;
            } else {
                booking.tripType = 0;
                booking.pickUpShift = tripModel.shiftTime;
            }
            booking.vehicleNo = tripModel.vehicleNo;
            booking.driverName = tripModel.driverName;
            booking.vendorName = tripModel.vendorName;
            booking.tripStatus = tripModel.statusCode;
            booking.rosterOrTripType = tripModel.rosterOrTripType;
            booking.empTripDataType = tripModel.empTripDataType;
            booking.showSeatBeltWarning = tripModel.showSeatBeltWarning;
            booking.vehicleType = tripModel.vehicleType;
            booking.driverMobileNo = tripModel.driverMobileNo;
            booking.vendorMobileNo = tripModel.vendorMobileNo;
            booking.rosterId = tripModel.rosterId;
            booking.oneWayCost = tripModel.oneWayCost;
            booking.empOTP = tripModel.empOTP;
            booking.setEmpAddressID(tripModel.getEmpAddressID());

            // empStatus and tripPlanId must not be null: the trip list filters empStatus in SQL,
            // and the history moves call equals on empStatus.
            booking.empStatus = jsonObj.optString("empStatus", "");
            booking.tripPlanId = jsonObj.optString("tripPlanId", "");
            booking.homeAddress = jsonObj.optString("homeAddress", null);
            booking.officeAddress = jsonObj.optString("officeAddress", null);
            booking.roundTripCost = jsonObj.optString("roundTripCost", null);
            booking.estimatedCost = jsonObj.optString("estimatedCost", null);
            booking.bookingStatus = jsonObj.optString("bookingStatus", null);
            booking.helpLineNo = jsonObj.optString("helpLineNo", null);
            booking.isCheckInEmpAppEnabled = getFlag(jsonObj, "isCheckInEmpAppEnabled", booking.isCheckInEmpAppEnabled);
            booking.isCheckOutEmpAppEnabled = getFlag(jsonObj, "isCheckOutEmpAppEnabled", booking.isCheckOutEmpAppEnabled);
            booking.isCheckInAllow = getFlag(jsonObj, "isCheckInAllow", booking.isCheckInAllow);
            booking.isCheckOutAllow = getFlag(jsonObj, "isCheckOutAllow", booking.isCheckOutAllow);
            booking.isShowCancelButton = getFlag(jsonObj, "isShowCancelButton", booking.isShowCancelButton);
            booking.checkInRouteCode = jsonObj.optString("checkInRouteCode", booking.checkInRouteCode);
            booking.vehicleCode = jsonObj.optString("vehicleCode", booking.vehicleCode);
            booking.vehicleRegNo = jsonObj.optString("vehicleRegNo", booking.vehicleRegNo);
            booking.boType = jsonObj.optString("boType", booking.boType);
            booking.commuteTime = jsonObj.optLong("commuteTime", booking.commuteTime);
            booking.setCheckInTime(jsonObj.optString("checkInTime", booking.getCheckInTime()));
            booking.setCheckOutTime(jsonObj.optString("checkOutTime", booking.getCheckOutTime()));
            // Same keys as the trip history reply.
            booking.setIsSafeDropAllowed(getFlag(jsonObj, "isSafeDropAllowed", booking.getIsSafeDropAllowed()));
            booking.setIsSafeDropconfirmed(getFlag(jsonObj, "isSafeDropConfirmed", booking.getIsSafeDropconfirmed()));
            booking.setVerificationType(jsonObj.optString("ivrVerificationType", null));
            booking.setIsSpot(getFlag(jsonObj, "isSpot", booking.getIsSpot()));
            booking.setIsCallPatchingEnabled(jsonObj.optString("isCallPatchingEnabled", null));

            bookings.add(booking);
        }
        return bookings;
    }

    /**
     * SvcBooking keeps its flags as 0/1. The reply may send a boolean or a number.
     */
    private static int getFlag(JSONObject jsonObj, String key, int defaultValue) {
        Object value = jsonObj.opt(key);
        if (value instanceof Boolean)
            return ((Boolean) value) ? 1 : 0;
        if (value instanceof Number)
            return ((Number) value).intValue();
        return defaultValue;
    }
}
