package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

/**
 * The backend stand-in's endpoints for trips (list, no-show, check-in/out, call bridge, active trip,
 * history, rating, safe drop, SOS). Each server instance holds the trips and past trips of every
 * employee, read from stubs/backend/trips-data.json (beside the backend data file; "day" is days from
 * today), and the answers change them: a cancelled or completed trip leaves the list for the history,
 * a check-in boards the employee, a rating or a safe drop is kept on the past trip.
 */
public final class TripEndpoints {
    private static final Map<BackendStandIn, TripEndpoints> ALL = Collections.synchronizedMap(new WeakHashMap<>());
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter PAST_DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter ACTIVE_DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm a", Locale.US);
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    // trip fields the app is not sent
    private static final List<String> INTERNAL = List.of("day", "inMinutes", "cab", "points", "checkInOtp", "checkOutOtp", "safeDropOtp");

    private final BackendStandIn backend;
    private JsonObject data;
    // keyed by "companyCode/empId"
    private final Map<String, List<JsonObject>> trips = new HashMap<>();
    private final Map<String, List<JsonObject>> history = new HashMap<>();

    private TripEndpoints(BackendStandIn backend) {
        this.backend = backend;
        load();
    }

    static void register(BackendStandIn backend) {
        TripEndpoints endpoints = new TripEndpoints(backend);
        ALL.put(backend, endpoints);
        Map<String, BackendStandIn.Endpoint> map = backend.endpoints;
        map.put("scEmployeeApp/getEmpAllTrips", endpoints::allTrips);
        map.put("b2CEmployeeApp/getEmpAllTrips", endpoints::allTrips);
        map.put("api1_3EmpApp/isNoShow", endpoints::isNoShow);
        map.put("scEmployeeApp/setEmployeeNoShow", endpoints::setNoShow);
        map.put("b2CEmployeeApp/setEmpNoShow", endpoints::setNoShow);
        map.put("api1_3EmpApp/employeeAppCheckIn", endpoints::checkIn);
        map.put("api1_3EmpApp/employeeAppCheckOut", endpoints::checkOut);
        map.put("scIVR/connectTwoNumbersAPIEmpApp", endpoints::connectCall);
        map.put("api1_3EmpApp/getTripsHistory", endpoints::tripsHistory);
        map.put("b2CEmployeeApp/getTripsHistory", endpoints::tripsHistory);
        map.put("scEmployeeApp/employeeFeedback", endpoints::feedback);
        map.put("scEmployeeApp/processSafeReach", endpoints::safeReach);
        map.put("scEmployeeApp/sosRequest", endpoints::sos);
        // the active trip is the employee's active or running trip, handed to the stand-in's own answer
        BackendStandIn.Endpoint activeTrip = map.get("scEmployeeApp/fetchActiveTrip");
        map.put("scEmployeeApp/fetchActiveTrip", call -> {
            endpoints.publishActiveTrip(call);
            return activeTrip.answer(call);
        });
    }

    /** Puts every employee's trips and past trips back as the data file has them. */
    public static void reset(BackendStandIn backend) {
        synchronized (backend) {
            ALL.get(backend).load();
        }
    }

    /**
     * Sets a field of a company block (empId null) or of one of its people in the stand-in's data,
     * as a server setting changes; a null value removes it. Returns the value it had, or null.
     */
    public static String configure(BackendStandIn backend, String code, String empId, String key, String value) {
        synchronized (backend) {
            JsonObject domain = domain(backend, code);
            JsonObject target = empId == null ? domain : BackendStandIn.person(domain, "empId", empId);
            JsonElement old = target.remove(key);
            if (value != null) {
                target.addProperty(key, value);
            }
            return old == null || old.isJsonNull() ? null : old.getAsString();
        }
    }

    static JsonObject domain(BackendStandIn backend, String code) {
        if (code.equals(BackendStandIn.str(backend.data.getAsJsonObject("b2c"), "code"))) {
            return backend.data.getAsJsonObject("b2c");
        }
        for (JsonElement company : backend.data.getAsJsonArray("companies")) {
            if (BackendStandIn.str(company.getAsJsonObject(), "code").equals(code)) {
                return company.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no company " + code);
    }

    private void load() {
        data = BackendStandIn.read(Paths.get(System.getProperty("backend.data", "stubs/backend/backend-data.json")).resolveSibling("trips-data.json"));
        trips.clear();
        history.clear();
    }

    /**
     * The trips an employee starts with: the data's list for "code/empId", else the one for "code/*"
     * (any self-paid rider signed up on this server), with "day" (or "inMinutes") turned into the trip date.
     */
    private List<JsonObject> fromData(String group, String key, DateTimeFormatter format) {
        JsonObject lists = data.getAsJsonObject(group);
        JsonElement template = lists.has(key) ? lists.get(key) : lists.get(key.substring(0, key.indexOf('/')) + "/*");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement trip : template == null ? new JsonArray() : template.getAsJsonArray()) {
            JsonObject copy = trip.getAsJsonObject().deepCopy();
            if (copy.has("inMinutes")) {
                // a trip starting that many minutes from now
                LocalDateTime start = LocalDateTime.now().plusMinutes(copy.get("inMinutes").getAsInt());
                copy.addProperty("tripDate", start.format(format));
                copy.addProperty("shiftTime", start.format(DateTimeFormatter.ofPattern("HH:mm")));
            } else {
                copy.addProperty("tripDate", LocalDate.now().plusDays(copy.get("day").getAsInt()).format(format));
            }
            list.add(format == DAY ? copy : pastTrip(key, copy));
        }
        return list;
    }

    // ---- endpoints ----

    /** The employee's current trips and the no-show reasons; registration_key must be the activation key. */
    Object allTrips(BackendStandIn.Call call) {
        JsonObject emp = BackendStandIn.person(call.domain, "empId", call.get("empId"));
        Object refused = backend.refuse(call, emp);
        if (refused != null) {
            return refused;
        }
        if (!call.get("registration_key").equals(backend.activationKeys.get(BackendStandIn.key(call, emp)))) {
            return BackendStandIn.failure("Employee app is not activated");
        }
        JsonArray list = new JsonArray();
        for (JsonObject trip : trips(call, emp)) {
            JsonObject row = trip.deepCopy();
            INTERNAL.forEach(row::remove);
            row.addProperty("isNoShow", false);
            row.add("helpLineNo", call.domain.get("helpLineNo"));
            list.add(row);
        }
        JsonArray reasons = new JsonArray();
        for (JsonElement reason : data.getAsJsonArray("noShowReasons")) {
            JsonObject row = new JsonObject();
            row.add("reason", reason);
            reasons.add(row);
        }
        JsonObject response = new JsonObject();
        response.add("employee_trip_data", list);
        response.add("noShowReasonList", reasons);
        return BackendStandIn.success(response);
    }

    /** Whether the trip of that date, type and shift may be cancelled, with the question to ask. */
    Object isNoShow(BackendStandIn.Call call) {
        JsonObject emp = BackendStandIn.person(call.domain, "empId", call.get("empId"));
        Object refused = backend.refuse(call, emp);
        if (refused != null) {
            return refused;
        }
        JsonObject trip = null;
        for (JsonObject each : trips(call, emp)) {
            if (LocalDate.parse(BackendStandIn.str(each, "tripDate"), DAY).format(PAST_DAY).equals(call.get("tripDate"))
                    && BackendStandIn.str(each, "tripType").equals(call.get("tripType"))
                    && BackendStandIn.str(each, "shiftTime").equals(call.get("shiftTime"))) {
                trip = each;
            }
        }
        if (trip == null) {
            return BackendStandIn.failure("No trip found for " + call.get("tripDate") + " " + call.get("shiftTime"));
        }
        if (BackendStandIn.str(trip, "empStatus").equals("onboard")) {
            return BackendStandIn.failure("You have already boarded this trip");
        }
        String message = "Do you want to cancel your " + BackendStandIn.str(trip, "tripType") + " trip on "
                + call.get("tripDate") + " at " + BackendStandIn.str(trip, "shiftTime") + "?";
        double cost = trip.has("oneWayCost") ? Double.parseDouble(BackendStandIn.str(trip, "oneWayCost")) : 0;
        if (cost > 0) {
            message += " A cancellation charge of " + data.get("cancellationPercentage").getAsInt() + "% applies.";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        JsonObject responseMap = new JsonObject();
        responseMap.addProperty("message", message);
        answer.add("responseMap", responseMap);
        return answer;
    }

    /** Cancels the trip with this id for the given reason; it moves to the history as a no-show. */
    Object setNoShow(BackendStandIn.Call call) {
        JsonObject emp = BackendStandIn.person(call.domain, "empId", call.get("empId"));
        Object refused = backend.refuse(call, emp);
        if (refused != null) {
            return refused;
        }
        JsonObject trip = null;
        for (JsonObject each : trips(call, emp)) {
            if (BackendStandIn.str(each, "id").equals(call.get("id"))) {
                trip = each;
            }
        }
        if (trip == null) {
            return BackendStandIn.failure("Trip not found");
        }
        if (BackendStandIn.str(trip, "empStatus").equals("onboard")) {
            return BackendStandIn.failure("You have already boarded this trip");
        }
        if (call.get("trip_cancel_code").isEmpty()) {
            return BackendStandIn.failure("Please select a reason for cancellation");
        }
        trips(call, emp).remove(trip);
        JsonObject past = pastTrip(trip, "cancelled", "empnoshow");
        past.addProperty("isNoShow", true);
        past.addProperty("cancelReason", call.get("trip_cancel_code"));
        double cost = Double.parseDouble(BackendStandIn.str(past, "oneWayCost").isEmpty() ? "0" : BackendStandIn.str(past, "oneWayCost"));
        if (cost > 0) {
            int percent = data.get("cancellationPercentage").getAsInt();
            past.addProperty("cancellationPercentage", String.valueOf(percent));
            past.addProperty("cancellationCost", String.valueOf(cost * percent / 100));
            past.addProperty("refundCost", String.valueOf(cost - cost * percent / 100));
        }
        history(call, emp).add(0, pastTrip(BackendStandIn.key(call, emp), past));
        JsonObject response = new JsonObject();
        response.addProperty("successMessage", "Your " + BackendStandIn.str(trip, "tripType") + " trip on "
                + BackendStandIn.str(trip, "tripDate") + " at " + BackendStandIn.str(trip, "shiftTime") + " is cancelled");
        return BackendStandIn.success(response);
    }

    /** Boards the employee when the trip allows check-in and the driver's check-in OTP matches. */
    Object checkIn(BackendStandIn.Call call) {
        JsonObject emp = BackendStandIn.person(call.domain, "empId", call.get("empId"));
        Object refused = backend.refuse(call, emp);
        if (refused != null) {
            return refused;
        }
        JsonObject trip = trip(trips(call, emp), call.get("tripId"));
        if (trip == null) {
            return BackendStandIn.failure("Trip not found");
        }
        if (!BackendStandIn.str(trip, "isCheckInAllow").equals("1")) {
            return BackendStandIn.failure("Check-in is not allowed for this trip");
        }
        if (!call.get("otp").equals(BackendStandIn.str(trip, "checkInOtp"))) {
            return BackendStandIn.failure("Invalid check-in OTP");
        }
        trip.addProperty("empStatus", "onboard");
        trip.addProperty("statusCode", "running");
        trip.addProperty("isCheckInAllow", 0);
        trip.addProperty("isCheckOutAllow", 1);
        trip.addProperty("isShowCancelButton", 0);
        trip.addProperty("checkInTime", LocalTime.now().format(CLOCK));
        JsonObject response = new JsonObject();
        response.addProperty("message", "Checked in to trip " + BackendStandIn.str(trip, "tripId"));
        return BackendStandIn.success(response);
    }

    /**
     * Sets the employee down when the trip allows check-out; an OTP, when sent, must be the driver's
     * check-out OTP. With nobody else on board the trip is over for the employee and moves to the history.
     */
    Object checkOut(BackendStandIn.Call call) {
        JsonObject emp = BackendStandIn.person(call.domain, "empId", call.get("empId"));
        Object refused = backend.refuse(call, emp);
        if (refused != null) {
            return refused;
        }
        JsonObject trip = trip(trips(call, emp), call.get("tripId"));
        if (trip == null) {
            return BackendStandIn.failure("Trip not found");
        }
        if (!BackendStandIn.str(trip, "isCheckOutAllow").equals("1")) {
            return BackendStandIn.failure("Check-out is not allowed for this trip");
        }
        if (call.params.containsKey("otp") && !call.get("otp").equals(BackendStandIn.str(trip, "checkOutOtp"))) {
            return BackendStandIn.failure("Invalid check-out OTP");
        }
        trip.addProperty("empStatus", "alight");
        trip.addProperty("isCheckOutAllow", 0);
        trip.addProperty("checkOutTime", LocalTime.now().format(CLOCK));
        boolean othersOnBoard = false;
        for (JsonElement point : trip.has("points") ? trip.getAsJsonArray("points") : new JsonArray()) {
            othersOnBoard |= BackendStandIn.str(point.getAsJsonObject(), "status").equals("onboard");
        }
        if (!othersOnBoard) {
            trips(call, emp).remove(trip);
            history(call, emp).add(0, pastTrip(BackendStandIn.key(call, emp), pastTrip(trip, "completed", "")));
        }
        JsonObject response = new JsonObject();
        response.addProperty("message", "Checked out of trip " + BackendStandIn.str(trip, "tripId"));
        return BackendStandIn.success(response);
    }

    /** Bridges the employee to the trip's driver or helpline, for employees with call patching on. */
    Object connectCall(BackendStandIn.Call call) {
        JsonObject emp = BackendStandIn.person(call.domain, "empId", call.get("empId"));
        Object refused = backend.refuse(call, emp);
        if (refused != null) {
            return refused;
        }
        if (!BackendStandIn.bool(emp, "isEmpAppCallPatchEnabled", false)) {
            return BackendStandIn.failure("Call patching is not enabled for you");
        }
        JsonObject trip = trip(trips(call, emp), call.get("tripId"));
        if (trip == null) {
            return BackendStandIn.failure("Trip not found");
        }
        String number = call.get("driverMobile");
        if (number.isEmpty() || !number.equals(BackendStandIn.str(trip, "driverMobileNo"))
                && !number.equals(BackendStandIn.str(call.domain, "helpLineNo"))) {
            return BackendStandIn.failure("The number does not belong to this trip");
        }
        JsonObject response = new JsonObject();
        response.addProperty("message", "Connecting " + BackendStandIn.str(emp, "mobile") + " to " + number);
        return BackendStandIn.success(response);
    }

    /** The employee's past trips, newest first; a company whose "tripsHistoryDown" is set gets HTTP 503. */
    Object tripsHistory(BackendStandIn.Call call) {
        JsonObject emp = BackendStandIn.person(call.domain, "empId", call.get("empId"));
        Object refused = backend.refuse(call, emp);
        if (refused != null) {
            return refused;
        }
        if (BackendStandIn.bool(call.domain, "tripsHistoryDown", false)) {
            return 503;
        }
        JsonArray list = new JsonArray();
        for (JsonObject past : history(call, emp)) {
            JsonObject row = past.deepCopy();
            INTERNAL.forEach(row::remove);
            list.add(row);
        }
        JsonObject response = new JsonObject();
        response.add("tripsHistory", list);
        return BackendStandIn.success(response);
    }

    /** A driver rating (1 to 5) of a past trip not rated yet. */
    Object feedback(BackendStandIn.Call call) {
        JsonObject emp = BackendStandIn.person(call.domain, "empId", call.get("empId"));
        Object refused = backend.refuse(call, emp);
        if (refused != null) {
            return refused;
        }
        JsonObject past = trip(history(call, emp), call.get("tripId"));
        if (past == null) {
            return BackendStandIn.failure("Trip not found");
        }
        if (BackendStandIn.bool(past, "isRatingGiven", false)) {
            return BackendStandIn.failure("Feedback already given");
        }
        double rating;
        try {
            rating = Double.parseDouble(call.get("rating"));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 5) {
            return BackendStandIn.failure("Rating must be from 1 to 5");
        }
        past.addProperty("isRatingGiven", true);
        past.addProperty("ratingGiven", call.get("rating"));
        past.addProperty("feedback", call.get("feedback"));
        past.addProperty("ratingReason", call.get("ratingReason"));
        JsonObject response = new JsonObject();
        response.addProperty("message", "Thank you for rating " + BackendStandIn.str(past, "driverName"));
        return BackendStandIn.success(response);
    }

    /** Confirms the safe drop of a drop trip with its safe-drop OTP; the app reads status "failed" as refused. */
    Object safeReach(BackendStandIn.Call call) {
        JsonObject emp = BackendStandIn.person(call.domain, "empId", call.get("empId"));
        Object refused = backend.refuse(call, emp);
        if (refused != null) {
            return refused;
        }
        JsonObject trip = trip(history(call, emp), call.get("tripId"));
        if (trip == null) {
            trip = trip(trips(call, emp), call.get("tripId"));
        }
        JsonObject answer = new JsonObject();
        if (trip == null || !BackendStandIn.str(trip, "tripType").equals("drop") || !BackendStandIn.str(trip, "isSafeDropAllowed").matches("true|1")) {
            answer.addProperty("status", "failed");
            answer.addProperty("error", "Safe drop is not available for this trip");
        } else if (!call.get("empOtp").equals(BackendStandIn.str(trip, "safeDropOtp"))) {
            answer.addProperty("status", "failed");
            answer.addProperty("error", "Invalid OTP");
        } else {
            trip.addProperty("isSafeDropConfirmed", true);
            trip.addProperty("ivrVerificationType", "app");
            JsonObject response = new JsonObject();
            response.addProperty("message", "Safe drop confirmed for trip " + BackendStandIn.str(trip, "tripId"));
            return BackendStandIn.success(response);
        }
        return answer;
    }

    /** An SOS event of one of the employee's trips, as a form, or a recorded media file as a multipart upload. */
    Object sos(BackendStandIn.Call call) {
        String file = null;
        int size = 0;
        if (call.contentType.startsWith("multipart/")) {
            String boundary = "--" + call.contentType.substring(call.contentType.indexOf("boundary=") + 9);
            String body = new String(call.body, StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                int at = part.indexOf("name=\"");
                if (end < 0 || at < 0) {
                    continue;
                }
                String name = part.substring(at + 6, part.indexOf('"', at + 6));
                String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
                int fileAt = part.indexOf("filename=\"");
                if (fileAt >= 0 && fileAt < end) {
                    file = part.substring(fileAt + 10, part.indexOf('"', fileAt + 10));
                    size = value.length();
                } else {
                    call.params.put(name, value);
                }
            }
            if (call.token == null) {
                call.token = call.params.get("authToken");
            }
        }
        JsonObject emp = BackendStandIn.person(call.domain, "empId", call.get("empId"));
        Object refused = backend.refuse(call, emp);
        if (refused != null) {
            return refused;
        }
        String tripId = call.get("tripId");
        if (trip(trips(call, emp), tripId) == null && trip(history(call, emp), tripId) == null) {
            return BackendStandIn.failure("Trip not found");
        }
        if (call.get("eventCode").isEmpty()) {
            return BackendStandIn.failure("Event code is missing");
        }
        JsonObject response = new JsonObject();
        if (call.get("eventCode").equals("upload_media")) {
            if (file == null || size == 0) {
                return BackendStandIn.failure("Media file is missing");
            }
            response.addProperty("message", "Media " + file + " (" + size + " bytes) received for trip " + tripId);
        } else {
            response.addProperty("message", "SOS alert received for trip " + tripId);
        }
        return BackendStandIn.success(response);
    }

    /** Writes the employee's active and running trips, in the shape the app parses, as the active_trip the stand-in answers with. */
    void publishActiveTrip(BackendStandIn.Call call) {
        JsonObject emp = BackendStandIn.person(call.domain, "empId", call.get("empId"));
        if (emp == null) {
            return;
        }
        JsonArray active = new JsonArray();
        for (JsonObject trip : trips(call, emp)) {
            if (!BackendStandIn.str(trip, "statusCode").matches("active|running")) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("id", trip.get("id"));
            row.add("tripId", trip.get("tripId"));
            row.add("tripStatus", trip.get("statusCode"));
            row.addProperty("tripDate", LocalDateTime.of(LocalDate.parse(BackendStandIn.str(trip, "tripDate"), DAY),
                    LocalTime.parse(BackendStandIn.str(trip, "shiftTime"))).format(ACTIVE_DAY));
            JsonArray points = new JsonArray();
            double km = 0;
            for (JsonElement element : trip.getAsJsonArray("points")) {
                JsonObject point = element.getAsJsonObject().deepCopy();
                if (!point.has("empId")) {
                    // the employee's own stop, which the ETA is to
                    km = SyncEndpoints.distance(trip.getAsJsonObject("cab"), "latitude", "longitude", point, "latitude", "longitude");
                    point.add("empId", emp.get("empId"));
                    point.add("emp_name", emp.get("name"));
                    point.add("id", trip.get("id"));
                    point.addProperty("status", BackendStandIn.str(trip, "empStatus"));
                    point.add("empAddressId", trip.get("empAddressId"));
                }
                if (!point.has("id")) {
                    point.addProperty("id", 0);
                }
                points.add(point);
            }
            row.add("trip_points", points);
            // metres from the cab's last position, and seconds at the 25 km/h of the billing info
            row.addProperty("etaDistance", Math.round(km * 1000));
            row.addProperty("etaTime", Math.round(km / 25 * 3600));
            JsonObject cab = trip.getAsJsonObject("cab").deepCopy();
            cab.add("cab_no", trip.get("vehicleNo"));
            cab.add("vehicle_no", trip.get("vehicleNo"));
            cab.add("vehicle_type", trip.get("vehicleType"));
            cab.add("driver_name", trip.get("driverName"));
            cab.add("driver_mobile_no", trip.get("driverMobileNo"));
            cab.add("supervisor_name", trip.get("vendorName"));
            cab.add("supervisor_mobile_no", trip.get("vendorMobileNo"));
            cab.add("trip_type", trip.get("tripType"));
            cab.add("helpLineNo", call.domain.get("helpLineNo"));
            cab.addProperty("lastUpdatedTime", LocalTime.now().format(CLOCK));
            row.add("cab_details", cab);
            active.add(row);
        }
        emp.add("active_trip", active);
    }

    // ---- helpers ----

    private List<JsonObject> trips(BackendStandIn.Call call, JsonObject emp) {
        return trips.computeIfAbsent(BackendStandIn.key(call, emp), k -> fromData("trips", k, DAY));
    }

    private List<JsonObject> history(BackendStandIn.Call call, JsonObject emp) {
        return history.computeIfAbsent(BackendStandIn.key(call, emp), k -> fromData("history", k, PAST_DAY));
    }

    private static JsonObject trip(List<JsonObject> list, String tripId) {
        for (JsonObject trip : list) {
            if (BackendStandIn.str(trip, "tripId").equals(tripId)) {
                return trip;
            }
        }
        return null;
    }

    /** A current trip as a past one with this status and reason. */
    private static JsonObject pastTrip(JsonObject trip, String statusCode, String reasonCode) {
        JsonObject past = new JsonObject();
        for (String key : List.of("tripId", "tripType", "shiftTime", "vehicleNo", "vehicleType", "driverName", "driverMobileNo",
                "checkInTime", "checkOutTime", "oneWayCost", "commuteTime", "boType", "safeDropOtp", "ivrVerificationType")) {
            if (trip.has(key)) {
                past.add(key, trip.get(key));
            }
        }
        past.addProperty("tripDate", LocalDate.parse(BackendStandIn.str(trip, "tripDate"), DAY).format(PAST_DAY));
        past.add("supervisorName", trip.get("vendorName"));
        past.add("supervisorMobileNo", trip.get("vendorMobileNo"));
        past.addProperty("isSafeDropAllowed", BackendStandIn.str(trip, "isSafeDropAllowed").equals("1"));
        past.addProperty("isSafeDropConfirmed", BackendStandIn.str(trip, "isSafeDropConfirmed").matches("true|1"));
        if (trip.has("homeAddress")) {
            past.add("empAddress", trip.get("homeAddress"));
            past.add("branchOffAddress", trip.get("officeAddress"));
        }
        past.addProperty("statusCode", statusCode);
        past.addProperty("reasonCode", reasonCode);
        return past;
    }

    /** Fills the fields every past trip carries; addresses default to the employee's home and office. */
    private JsonObject pastTrip(String key, JsonObject past) {
        String code = key.substring(0, key.indexOf('/'));
        JsonObject domain = domain(backend, code);
        JsonObject emp = BackendStandIn.person(domain, "empId", key.substring(key.indexOf('/') + 1));
        String home = "";
        String office = "";
        if (emp != null && emp.has("homeAddress")) {
            home = BackendStandIn.str(emp.getAsJsonObject("homeAddress"), "address1");
            for (JsonElement branch : domain.has("branchOffices") ? domain.getAsJsonArray("branchOffices") : new JsonArray()) {
                if (BackendStandIn.str(branch.getAsJsonObject(), "addressId").equals(BackendStandIn.str(emp, "BranchOfficeId"))) {
                    office = BackendStandIn.str(branch.getAsJsonObject(), "address1");
                }
            }
        }
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("isNoShow", false);
        defaults.put("reasonCode", "");
        defaults.put("isSafeDropAllowed", false);
        defaults.put("isSafeDropConfirmed", false);
        defaults.put("ivrVerificationType", "");
        defaults.put("companyCode", code);
        defaults.put("empAddress", home);
        defaults.put("branchOffAddress", office);
        defaults.put("isRatingGiven", false);
        defaults.put("ratingGiven", "0");
        defaults.put("refundCost", "0.0");
        defaults.put("cancellationPercentage", "0");
        defaults.put("cancellationCost", "0.0");
        defaults.put("isFreeRide", false);
        defaults.put("commuteTime", 0);
        defaults.put("boType", "Office");
        defaults.put("checkInTime", "");
        defaults.put("checkOutTime", "");
        defaults.put("isSpot", false);
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            if (!past.has(entry.getKey())) {
                Object value = entry.getValue();
                if (value instanceof Boolean) {
                    past.addProperty(entry.getKey(), (Boolean) value);
                } else if (value instanceof Number) {
                    past.addProperty(entry.getKey(), (Number) value);
                } else {
                    past.addProperty(entry.getKey(), (String) value);
                }
            }
        }
        return past;
    }
}
