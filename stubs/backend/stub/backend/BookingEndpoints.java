package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

/**
 * The backend stand-in's endpoints for self-paid booking, addresses and profile. The areas,
 * localities, way points, IT parks, offices with their shifts and seats, airports and riders with
 * a home, an office and a wallet come from stubs/backend/booking-data.json (system property
 * booking.data); the IT parks join the served cities, the riders the self-paid employees and their
 * wallets the server's. Bookings are kept on the rider as employee_trip_data rows, the shape the
 * trips list reads, and fares are paid from the rider's wallet, free rides first. Each server has
 * its own instance, so the state goes with it.
 */
final class BookingEndpoints {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.US);
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMM yyyy", Locale.US);
    private static final String LOW_BALANCE = "Insufficient balance. Please top up your wallet.";

    private final BackendStandIn backend;
    private final JsonObject data;
    // the sync group's data: its offices are answered beside these
    private final JsonObject sync = BackendStandIn.read(Paths.get(System.getProperty("sync.data", "stubs/backend/sync-data.json")));

    private BookingEndpoints(BackendStandIn backend, JsonObject data) {
        this.backend = backend;
        this.data = data;
    }

    static void register(BackendStandIn backend) {
        JsonObject data = BackendStandIn.read(Paths.get(System.getProperty("booking.data", "stubs/backend/booking-data.json")));
        backend.data.getAsJsonArray("cities").addAll(data.getAsJsonArray("itParks"));
        JsonObject b2c = backend.data.getAsJsonObject("b2c");
        for (JsonElement element : data.getAsJsonArray("riders")) {
            JsonObject rider = element.getAsJsonObject().deepCopy();
            JsonObject wallet = rider.remove("wallet").getAsJsonObject();
            wallet.add("transactions", new JsonArray());
            backend.wallets.put(BackendStandIn.str(b2c, "code") + "/" + BackendStandIn.str(rider, "empId"), wallet);
            b2c.getAsJsonArray("employees").add(rider);
        }
        BookingEndpoints booking = new BookingEndpoints(backend, data);
        backend.endpoints.put("b2CEmployeeApp/getCommuteInfo", booking::getCommuteInfo);
        backend.endpoints.put("b2CEmployeeApp/getTodayCommuteTrips", booking::getTodayCommuteTrips);
        backend.endpoints.put("b2CEmployeeApp/bookTodaysCommute", booking::bookTodaysCommute);
        backend.endpoints.put("b2CEmployeeApp/bookLaterCommute", booking::bookLaterCommute);
        backend.endpoints.put("b2CEmployeeApp/monthlyBooking", booking::monthlyBooking);
        backend.endpoints.put("b2CEmployeeApp/monthBooking", booking::monthBooking);
        backend.endpoints.put("b2CEmployeeApp/getResidentialArea", call -> booking.list(call, "areas", "cityId", call.get("cityId"), "residential_area"));
        backend.endpoints.put("b2CEmployeeApp/getLocality", call -> booking.list(call, "localities", "areaId", call.get("areaId"), "locality"));
        backend.endpoints.put("b2CEmployeeApp/getWayPoints", call -> booking.list(call, "wayPoints", "localityId", call.get("localityId"), "way_points"));
        backend.endpoints.put("b2CEmployeeApp/updateHomeAddress", booking::updateHomeAddress);
        backend.endpoints.put("b2CEmployeeApp/updateBranchOffice", booking::updateBranchOffice);
        backend.endpoints.put("b2CEmployeeApp/getBranchOffices", booking::getBranchOffices);
        // The trips a booking adds join the employee's trips, those of the trips group.
        BackendStandIn.Endpoint trips = backend.endpoints.get("b2CEmployeeApp/getEmpAllTrips");
        backend.endpoints.put("b2CEmployeeApp/getEmpAllTrips", call -> booking.getEmpAllTrips(call, trips));
    }

    /** Thrown inside an endpoint to answer with that failure or status. */
    private static final class Refusal extends RuntimeException {
        final Object answer;

        Refusal(Object answer) {
            super(null, null, false, false);
            this.answer = answer;
        }
    }

    /** The answer of the endpoint, or the Refusal it threw. */
    private static Object guarded(Supplier<Object> endpoint) {
        try {
            return endpoint.get();
        } catch (Refusal refusal) {
            return refusal.answer;
        }
    }

    // ---- booking ----

    /** Shifts of the office and each shift's seats left for every bookable day, with the fare. */
    Object getCommuteInfo(BackendStandIn.Call call) {
        return guarded(() -> {
            JsonObject rider = rider(call, "empId");
            JsonObject office = office(call.get("branchOfficeId"));
            JsonArray shiftTimes = new JsonArray();
            JsonArray capacity = new JsonArray();
            int days = data.get("empAppCanBookDays").getAsInt();
            for (JsonObject shift : shifts(office)) {
                JsonObject row = new JsonObject();
                row.add("shiftType", shift.get("shiftType"));
                row.add("shiftTime", shift.get("shiftTime"));
                shiftTimes.add(row);
                for (int day = 1; day <= days; day++) {
                    LocalDate date = LocalDate.now().plusDays(day);
                    JsonObject seats = fare(call, rider, office, point(call.get("addrLatitude"), call.get("addrLongitude")));
                    seats.addProperty("tripDate", DAY.format(date));
                    seats.add("shiftType", shift.get("shiftType"));
                    seats.add("shiftTime", shift.get("shiftTime"));
                    seats.addProperty("availableCapacity", seatsLeft(office, shift, date));
                    capacity.add(seats);
                }
            }
            JsonObject response = new JsonObject();
            response.add("shiftTimes", shiftTimes);
            response.add("bookingOverviewCapacity", capacity);
            response.addProperty("empAppCanBookDays", days);
            return BackendStandIn.success(response);
        });
    }

    /** Today's shifts of the asked direction, with their fare and seats left today. */
    Object getTodayCommuteTrips(BackendStandIn.Call call) {
        return guarded(() -> {
            JsonObject rider = rider(call, "empId", "employeeId");
            JsonObject office = office(call.get("branchOfficeId"));
            if (office == null) {
                return BackendStandIn.failure("Set your office address to book a commute");
            }
            JsonArray trips = new JsonArray();
            for (JsonObject shift : shifts(office)) {
                if (BackendStandIn.str(shift, "shiftType").equals(call.get("tripType"))) {
                    JsonObject trip = fare(call, rider, office, point(call.get("addrLatitude"), call.get("addrLongitude")));
                    trip.add("shiftTime", shift.get("shiftTime"));
                    trip.addProperty("availableCapacity", seatsLeft(office, shift, LocalDate.now()));
                    trips.add(trip);
                }
            }
            JsonObject response = new JsonObject();
            response.add("employeeTripList", trips);
            return BackendStandIn.success(response);
        });
    }

    Object bookTodaysCommute(BackendStandIn.Call call) {
        return guarded(() -> {
            JsonObject rider = rider(call, "empId");
            JsonObject office = office(call.get("branchOfficeId"));
            JsonObject shift = shift(office, call.get("tripType"), call.get("shiftTime"));
            double[] home = point(call.get("addrLatitude"), call.get("addrLongitude"));
            List<LocalDate> dates = List.of(LocalDate.now());
            refuseUnbookable(office, shift, rider, dates, false);
            JsonObject response = new JsonObject();
            response.add("employee_trip_data", book(call, rider, office, shift, home, call.get("homeAddress"), dates));
            return BackendStandIn.success(response);
        });
    }

    /** Books the one shift on every listed day, or nothing with the reasons it cannot. */
    Object bookLaterCommute(BackendStandIn.Call call) {
        return guarded(() -> {
            JsonObject rider = rider(call, "empId");
            JsonObject office = office(call.get("branchOfficeId"));
            String type = call.get("tripType");
            JsonObject shift = shift(office, type, call.get(type.equals("drop") ? "dropShiftTime" : "pickUpShiftTime"));
            List<LocalDate> dates = new ArrayList<>();
            try {
                for (JsonElement element : JsonParser.parseString(call.get("bookingDates")).getAsJsonArray()) {
                    dates.add(LocalDate.parse(BackendStandIn.str(element.getAsJsonObject(), "date"), DAY));
                }
            } catch (RuntimeException e) {
                return BackendStandIn.failure("Select date for bookings");
            }
            if (dates.isEmpty()) {
                return BackendStandIn.failure("Select date for bookings");
            }
            int days = data.get("empAppCanBookDays").getAsInt();
            for (LocalDate date : dates) {
                if (!date.isAfter(LocalDate.now()) || date.isAfter(LocalDate.now().plusDays(days))) {
                    return BackendStandIn.failure(DAY.format(date) + " is outside the booking window");
                }
            }
            refuseUnbookable(office, shift, rider, dates, office.get("addressType").getAsInt() == 1);
            double[] home = point(call.get("addrLatitude"), call.get("addrLongitude"));
            JsonObject response = new JsonObject();
            response.add("employee_trip_data", book(call, rider, office, shift, home, call.get("homeAddress"), dates));
            return BackendStandIn.success(response);
        });
    }

    /** The quote of a month: its working days, the rides the two shifts still allow, the cost. */
    Object monthlyBooking(BackendStandIn.Call call) {
        return guarded(() -> {
            JsonObject rider = rider(call, "empId");
            JsonObject office = office(call.get("branchOfficeId"));
            JsonObject pickup = shift(office, "pickup", call.get("pickupShiftTime"));
            JsonObject drop = shift(office, "drop", call.get("dropShiftTime"));
            List<LocalDate> days = workingDays(call.get("monthYear"));
            JsonArray capacity = new JsonArray();
            int rides = 0;
            for (LocalDate date : days) {
                for (JsonObject shift : List.of(pickup, drop)) {
                    int left = seatsLeft(office, shift, date);
                    if (left > 0 && booked(rider, office, shift, date) == null) {
                        rides++;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("tripDate", DAY.format(date));
                    row.add("shiftTime", shift.get("shiftTime"));
                    row.add("shiftType", shift.get("shiftType"));
                    row.addProperty("availableCapacity", left);
                    capacity.add(row);
                }
            }
            JsonObject fare = fare(call, rider, office, wayPoint(call.get("addrWaypointId")));
            double perTrip = round(fare.get("distance").getAsDouble() / 1000 * fare.get("rate").getAsDouble());
            int free = (int) Math.min(rides, wallet(call, rider).get("freeRides").getAsLong());
            double net = round(perTrip * (rides - free));
            JsonObject response = new JsonObject();
            response.addProperty("workDays", days.size());
            response.addProperty("noOfBookinsPossible", rides);
            response.addProperty("tripDistance", round(fare.get("distance").getAsDouble() / 1000));
            response.addProperty("tripCost", perTrip);
            response.addProperty("freeRides", free);
            response.add("rate", fare.get("rate"));
            response.addProperty("paidRides", rides - free);
            response.add("discount", fare.get("discount"));
            response.addProperty("netCost", net);
            response.addProperty("actualPayableAmount", round(net * (100 - fare.get("discount").getAsDouble()) / 100));
            response.add("bookingOverviewCapacity", capacity);
            return BackendStandIn.success(response);
        });
    }

    /**
     * Books both shifts on every working day of the month that has a seat; the days that have
     * none come back in bookingError with the status "partial".
     */
    Object monthBooking(BackendStandIn.Call call) {
        return guarded(() -> {
            JsonObject rider = rider(call, "employeeId");
            JsonObject office = office(call.get("branchOfficeId"));
            List<JsonObject> shifts = List.of(shift(office, "pickup", call.get("pickupShift")), shift(office, "drop", call.get("dropShift")));
            double[] home = wayPoint(call.get("wayPointId"));
            JsonObject bookingError = new JsonObject();
            bookingError.addProperty("message", "These trips could not be booked, no seats are left:");
            List<List<LocalDate>> dates = new ArrayList<>();
            int trips = 0;
            for (JsonObject shift : shifts) {
                JsonArray failed = new JsonArray();
                List<LocalDate> bookable = new ArrayList<>();
                for (LocalDate date : workingDays(call.get("monthYear"))) {
                    if (booked(rider, office, shift, date) == null) {
                        if (seatsLeft(office, shift, date) > 0) {
                            bookable.add(date);
                        } else {
                            failed.add(DAY.format(date));
                        }
                    }
                }
                if (failed.size() > 0) {
                    bookingError.add(BackendStandIn.str(shift, "shiftType"), failed);
                }
                dates.add(bookable);
                trips += bookable.size();
            }
            if (trips == 0) {
                return BackendStandIn.failure("No trips could be booked for " + call.get("monthYear"));
            }
            JsonObject wallet = wallet(call, rider);
            long paid = Math.max(0, trips - wallet.get("freeRides").getAsLong());
            if (paid * fare(call, rider, office, home).get("oneWayCost").getAsDouble() > wallet.get("walletBalance").getAsDouble()) {
                return BackendStandIn.failure(LOW_BALANCE);
            }
            JsonArray booked = new JsonArray();
            for (int i = 0; i < shifts.size(); i++) {
                booked.addAll(book(call, rider, office, shifts.get(i), home, BackendStandIn.str(rider, "address"), dates.get(i)));
            }
            JsonObject response = new JsonObject();
            response.add("employee_trip_data", booked);
            JsonObject answer = BackendStandIn.success(response);
            if (bookingError.size() > 1) {
                answer.addProperty("status", "partial");
                answer.add("bookingError", bookingError);
            }
            return answer;
        });
    }

    // ---- addresses ----

    /** The rows of one list of the data whose field has the given value; a known token is needed. */
    Object list(BackendStandIn.Call call, String list, String field, String value, String key) {
        if (call.token == null || !backend.tokens.containsValue(call.token)) {
            return 401;
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (BackendStandIn.str(element.getAsJsonObject(), field).equals(value)) {
                JsonObject row = element.getAsJsonObject().deepCopy();
                row.remove(field);
                rows.add(row);
            }
        }
        JsonObject response = new JsonObject();
        response.add(key, rows);
        return BackendStandIn.success(response);
    }

    /** A new home: a known way point and a point within the rider's radius of it. */
    Object updateHomeAddress(BackendStandIn.Call call) {
        return guarded(() -> {
            JsonObject rider = rider(call, "empId");
            JsonObject point = find("wayPoints", "id", call.get("wayPointId"));
            if (point == null) {
                return BackendStandIn.failure("No way point selected");
            }
            if (call.get("homeAddress").isEmpty()) {
                return BackendStandIn.failure("Enter the address");
            }
            double[] home = point(call.get("homeLatitude"), call.get("homeLongitude"));
            double radius = value(call, rider, "addressChangeRadius").getAsDouble();
            if (home == null || metres(home, point(BackendStandIn.str(point, "latitude"), BackendStandIn.str(point, "longitude"))) > radius * 1000) {
                return BackendStandIn.failure("Please select exact home location on map within circled area");
            }
            JsonObject locality = find("localities", "id", BackendStandIn.str(point, "localityId"));
            JsonObject area = find("areas", "id", BackendStandIn.str(locality, "areaId"));
            rider.addProperty("address", call.get("homeAddress"));
            rider.add("wayPointId", point.get("id"));
            rider.add("wayPointName", point.get("location"));
            rider.add("wayPointLat", point.get("latitude"));
            rider.add("wayPointLong", point.get("longitude"));
            rider.add("localityId", locality.get("id"));
            rider.add("localityName", locality.get("name"));
            rider.add("areaId", area.get("id"));
            rider.add("areaName", area.get("name"));
            return BackendStandIn.success(backend.b2cProfile(call, rider));
        });
    }

    /** A new office: an office (not an airport) of the rider's city. */
    Object updateBranchOffice(BackendStandIn.Call call) {
        return guarded(() -> {
            JsonObject rider = rider(call, "empId");
            JsonObject office = office(call.get("branchOfficeId"));
            if (office == null || office.get("addressType").getAsInt() != 1
                    || !BackendStandIn.str(office, "cityId").equals(BackendStandIn.str(rider, "cityId"))) {
                return BackendStandIn.failure("Select organisation");
            }
            JsonObject park = find(backend.data.getAsJsonArray("cities"), "id", BackendStandIn.str(office, "areaId"));
            rider.add("branchOfficeId", office.get("branchOfficeId"));
            rider.add("branchOfficeName", office.get("name"));
            rider.add("branchOfficeLat", office.get("latitude"));
            rider.add("branchOfficeLong", office.get("longitude"));
            rider.add("itParkId", park.get("id"));
            rider.add("itParkName", park.get("name"));
            return BackendStandIn.success(backend.b2cProfile(call, rider));
        });
    }

    /**
     * boType "Airport": the airports of SvcCity_ID; otherwise the offices, of that city if sent;
     * then the sync group's offices that match.
     */
    Object getBranchOffices(BackendStandIn.Call call) {
        if (call.token == null || !backend.tokens.containsValue(call.token)) {
            return 401;
        }
        int type = call.get("boType").equalsIgnoreCase("Airport") ? 2 : 1;
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("branchOffices")) {
            JsonObject office = element.getAsJsonObject();
            if (office.get("addressType").getAsInt() == type
                    && (call.get("SvcCity_ID").isEmpty() || BackendStandIn.str(office, "cityId").equals(call.get("SvcCity_ID")))) {
                JsonObject row = office.deepCopy();
                row.remove("shifts");
                // The app keeps the office id as the address's clientId.
                row.add("clientId", office.get("branchOfficeId"));
                row.addProperty("companyCode", BackendStandIn.str(call.domain, "code"));
                row.addProperty("wayPointId", 0);
                row.addProperty("routeId", 0);
                rows.add(row);
            }
        }
        Object synced = SyncEndpoints.branchOffices(sync, call);
        if (BackendStandIn.str((JsonObject) synced, "status").equals("success")) {
            rows.addAll(((JsonObject) synced).getAsJsonObject("response").getAsJsonArray("branch_office_data"));
        }
        JsonObject response = new JsonObject();
        response.add("branch_office_data", rows);
        return BackendStandIn.success(response);
    }

    // ---- the rider's trips ----

    /** The other group's answer with the rider's booked trips from today on added. */
    Object getEmpAllTrips(BackendStandIn.Call call, BackendStandIn.Endpoint trips) {
        return guarded(() -> {
            JsonObject rider = rider(call, "empId");
            Object answer = trips.answer(call);
            if (answer instanceof JsonObject && BackendStandIn.str((JsonObject) answer, "status").equals("success")) {
                JsonArray list = ((JsonObject) answer).getAsJsonObject("response").getAsJsonArray("employee_trip_data");
                for (JsonObject trip : trips(rider)) {
                    if (!LocalDate.parse(BackendStandIn.str(trip, "tripDate")).isBefore(LocalDate.now())) {
                        list.add(trip);
                    }
                }
            }
            return answer;
        });
    }

    // ---- rules ----

    /** The signed-in rider named by the first sent key; a wrong token answers 401. */
    private JsonObject rider(BackendStandIn.Call call, String... keys) {
        JsonObject rider = BackendStandIn.person(call.domain, "empId", call.get(keys));
        Object refused = backend.refuse(call, rider);
        if (refused != null) {
            throw new Refusal(refused);
        }
        return rider;
    }

    /** A profile value of the rider: the rider's own, else the self-paid default. */
    private static JsonElement value(BackendStandIn.Call call, JsonObject rider, String key) {
        return rider.has(key) ? rider.get(key) : call.domain.getAsJsonObject("riderDefaults").get(key);
    }

    /**
     * The rider's wallet, as the wallet group keeps it: its balance endpoint makes it on first use
     * (from its data, else the self-paid defaults).
     */
    private JsonObject wallet(BackendStandIn.Call call, JsonObject rider) {
        BackendStandIn.Call asRider = new BackendStandIn.Call();
        asRider.domain = call.domain;
        asRider.token = call.token;
        asRider.params = new HashMap<>(call.params);
        asRider.params.put("empId", BackendStandIn.str(rider, "empId"));
        BackendStandIn.Endpoint balance = backend.endpoints.get("b2CEmployeeApp/getWalletBalance");
        if (balance != null) {
            balance.answer(asRider);
        }
        return backend.wallets.computeIfAbsent(BackendStandIn.key(call, rider), key -> {
            JsonObject wallet = new JsonObject();
            wallet.add("walletBalance", value(call, rider, "walletBalance"));
            wallet.add("freeRides", value(call, rider, "freeRides"));
            wallet.add("transactions", new JsonArray());
            return wallet;
        });
    }

    private JsonObject office(String id) {
        return find("branchOffices", "branchOfficeId", id);
    }

    private static List<JsonObject> shifts(JsonObject office) {
        List<JsonObject> shifts = new ArrayList<>();
        if (office != null) {
            for (JsonElement element : office.getAsJsonArray("shifts")) {
                shifts.add(element.getAsJsonObject());
            }
        }
        return shifts;
    }

    /** The office's shift of that direction at that time; a missing one refuses the request. */
    private static JsonObject shift(JsonObject office, String type, String time) {
        for (JsonObject shift : shifts(office)) {
            if (BackendStandIn.str(shift, "shiftType").equals(type) && BackendStandIn.str(shift, "shiftTime").equals(time)) {
                return shift;
            }
        }
        throw new Refusal(BackendStandIn.failure(office == null ? "Set your office address to book a commute"
                : "No " + type + " shift at " + time + " for " + BackendStandIn.str(office, "name")));
    }

    /** Seats of the shift on that day less the trips booked on it; none on a day it does not run. */
    private int seatsLeft(JsonObject office, JsonObject shift, LocalDate date) {
        if (shift.has("closedOn") && shift.getAsJsonArray("closedOn").toString().contains(date.getDayOfWeek().name())) {
            return 0;
        }
        int left = shift.get("seats").getAsInt();
        for (JsonElement element : backend.data.getAsJsonObject("b2c").getAsJsonArray("employees")) {
            if (booked(element.getAsJsonObject(), office, shift, date) != null) {
                left--;
            }
        }
        return Math.max(left, 0);
    }

    /** The rider's trip on that shift and day, or null. */
    private static JsonObject booked(JsonObject rider, JsonObject office, JsonObject shift, LocalDate date) {
        for (JsonObject trip : trips(rider)) {
            if (BackendStandIn.str(trip, "branchOfficeId").equals(BackendStandIn.str(office, "branchOfficeId"))
                    && BackendStandIn.str(trip, "tripType").equals(BackendStandIn.str(shift, "shiftType"))
                    && BackendStandIn.str(trip, "shiftTime").equals(BackendStandIn.str(shift, "shiftTime"))
                    && BackendStandIn.str(trip, "tripDate").equals(date.toString())) {
                return trip;
            }
        }
        return null;
    }

    private static List<JsonObject> trips(JsonObject rider) {
        List<JsonObject> trips = new ArrayList<>();
        if (rider.has("employee_trip_data")) {
            for (JsonElement element : rider.getAsJsonArray("employee_trip_data")) {
                trips.add(element.getAsJsonObject());
            }
        }
        return trips;
    }

    /** Refuses the whole request with every day that is taken, full or (if weekdays only) a weekend. */
    private void refuseUnbookable(JsonObject office, JsonObject shift, JsonObject rider, List<LocalDate> dates, boolean weekdaysOnly) {
        List<String> errors = new ArrayList<>();
        for (LocalDate date : dates) {
            if (booked(rider, office, shift, date) != null) {
                errors.add("Trip is already booked for " + DAY.format(date));
            } else if (weekdaysOnly && date.getDayOfWeek().getValue() > 5) {
                errors.add("Can not book on weekend: " + DAY.format(date));
            } else if (seatsLeft(office, shift, date) == 0) {
                errors.add("No seats available on " + DAY.format(date));
            }
        }
        if (!errors.isEmpty()) {
            throw new Refusal(BackendStandIn.failure(errors.toArray(new String[0])));
        }
    }

    /**
     * Adds a trip on each day, paid from the free rides first and then from the balance; refuses
     * all of them when the balance cannot pay the rest.
     */
    private JsonArray book(BackendStandIn.Call call, JsonObject rider, JsonObject office, JsonObject shift, double[] home,
                           String homeAddress, List<LocalDate> dates) {
        JsonObject fare = fare(call, rider, office, home);
        JsonObject wallet = wallet(call, rider);
        long free = wallet.get("freeRides").getAsLong();
        long paid = Math.max(0, dates.size() - free);
        BigDecimal cost = fare.get("oneWayCost").getAsBigDecimal().multiply(BigDecimal.valueOf(paid));
        if (cost.compareTo(wallet.get("walletBalance").getAsBigDecimal()) > 0) {
            throw new Refusal(BackendStandIn.failure(LOW_BALANCE));
        }
        if (dates.isEmpty()) {
            return new JsonArray();
        }
        wallet.addProperty("freeRides", free - (dates.size() - paid));
        wallet.addProperty("walletBalance", wallet.get("walletBalance").getAsBigDecimal().subtract(cost));
        JsonObject spent = new JsonObject();
        spent.addProperty("performedByID", BackendStandIn.str(rider, "empId"));
        spent.addProperty("cost", cost);
        spent.addProperty("transactionDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        spent.addProperty("rides", dates.size());
        spent.addProperty("freeRides", dates.size() - paid);
        spent.addProperty("transactionAction", 2);
        spent.addProperty("paymentType", 3);
        wallet.getAsJsonArray("transactions").add(spent);
        if (!rider.has("employee_trip_data")) {
            rider.add("employee_trip_data", new JsonArray());
        }
        JsonArray added = new JsonArray();
        for (LocalDate date : dates) {
            int id = call.domain.has("nextTripId") ? call.domain.get("nextTripId").getAsInt() : 70001;
            call.domain.addProperty("nextTripId", id + 1);
            JsonObject trip = new JsonObject();
            trip.addProperty("id", id);
            trip.addProperty("tripId", "SC" + id);
            trip.addProperty("tripDate", date.toString());
            trip.add("tripType", shift.get("shiftType"));
            trip.add("shiftTime", shift.get("shiftTime"));
            trip.add("branchOfficeId", office.get("branchOfficeId"));
            trip.addProperty("boType", office.get("addressType").getAsInt() == 2 ? "Airport" : "Office");
            trip.addProperty("homeAddress", homeAddress);
            trip.add("officeAddress", office.get("name"));
            trip.addProperty("statusCode", "scheduled");
            trip.addProperty("bookingStatus", "booked");
            trip.addProperty("empStatus", "");
            trip.addProperty("rosterOrTripType", "trip");
            trip.addProperty("empTripDataType", "trip");
            trip.addProperty("isNoShow", false);
            trip.addProperty("isShowCancelButton", true);
            trip.addProperty("oneWayCost", fare.get("oneWayCost").getAsString());
            trip.add("commuteTime", fare.get("time"));
            for (String blank : List.of("vehicleNo", "driverName", "vendorName", "vehicleType", "driverMobileNo", "vendorMobileNo", "rosterId")) {
                trip.addProperty(blank, "");
            }
            rider.getAsJsonArray("employee_trip_data").add(trip);
            added.add(trip);
        }
        return added;
    }

    /**
     * Distance (m) from home to the office, drive time (min) at the data's speed, the rider's
     * rate per km and discount (%), and the discounted fare of one trip.
     */
    private JsonObject fare(BackendStandIn.Call call, JsonObject rider, JsonObject office, double[] home) {
        double[] to = point(BackendStandIn.str(office, "latitude"), BackendStandIn.str(office, "longitude"));
        long distance = home == null || to == null ? 0 : Math.round(metres(home, to));
        long rate = value(call, rider, "rate").getAsLong();
        long discount = value(call, rider, "discount").getAsLong();
        JsonObject fare = new JsonObject();
        fare.addProperty("distance", distance);
        fare.addProperty("time", Math.round(distance / 1000.0 / data.get("speedKmph").getAsDouble() * 60));
        fare.addProperty("rate", rate);
        fare.addProperty("discount", discount);
        fare.addProperty("oneWayCost", round(distance / 1000.0 * rate * (100 - discount) / 100));
        return fare;
    }

    /** Monday to Friday of the month ("MMM yyyy"), from tomorrow on. */
    private static List<LocalDate> workingDays(String monthYear) {
        YearMonth month;
        try {
            month = YearMonth.parse(monthYear, MONTH);
        } catch (DateTimeParseException e) {
            throw new Refusal(BackendStandIn.failure("Select a month"));
        }
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate date = month.atDay(1); !date.isAfter(month.atEndOfMonth()); date = date.plusDays(1)) {
            if (date.isAfter(LocalDate.now()) && date.getDayOfWeek() != DayOfWeek.SATURDAY && date.getDayOfWeek() != DayOfWeek.SUNDAY) {
                days.add(date);
            }
        }
        return days;
    }

    private double[] wayPoint(String id) {
        JsonObject point = find("wayPoints", "id", id);
        return point == null ? null : point(BackendStandIn.str(point, "latitude"), BackendStandIn.str(point, "longitude"));
    }

    private JsonObject find(String list, String field, String value) {
        return find(data.getAsJsonArray(list), field, value);
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement element : list) {
            if (BackendStandIn.str(element.getAsJsonObject(), field).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** latitude, longitude; null when either is not a number or both are 0. */
    private static double[] point(String latitude, String longitude) {
        try {
            double[] point = {Double.parseDouble(latitude), Double.parseDouble(longitude)};
            return point[0] == 0 && point[1] == 0 ? null : point;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double metres(double[] from, double[] to) {
        double dLat = Math.toRadians(to[0] - from[0]);
        double dLng = Math.toRadians(to[1] - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
