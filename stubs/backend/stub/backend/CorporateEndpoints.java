package stub.backend;

import static stub.backend.BackendStandIn.bool;
import static stub.backend.BackendStandIn.failure;
import static stub.backend.BackendStandIn.str;
import static stub.backend.BackendStandIn.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The backend stand-in's endpoints for corporate self-service (self-roster, ad-hoc, project and WBS
 * lists, address change, manager details, declaration). Their data is
 * stubs/backend/corporate-data.json, next to backend-data.json: per company its extra employees
 * (added to the company at start), each employee's settings ("staff"), the roster rules, managers,
 * projects and the area → locality → nodal waypoint → pick-up point tree. Each server instance
 * loads its own copy and keeps what employees save in it: saved rosters and ad-hoc trips come back
 * in the week's data, a saved home address is the one the profile returns. The route and landmark
 * lists, branch offices and holidays are SyncEndpoints' (stubs/backend/sync-data.json).
 */
final class CorporateEndpoints {
    private static final DateTimeFormatter DASHED = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter SLASHED = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final String[] LEGS = {"pickup", "drop"};

    interface Handler {
        Object answer(BackendStandIn.Call call, JsonObject emp);
    }

    private final BackendStandIn backend;
    private final JsonObject companies;
    private int nextAddressId = 9001;

    private CorporateEndpoints(BackendStandIn backend) {
        this.backend = backend;
        companies = BackendStandIn.read(Paths.get(System.getProperty("backend.data", "stubs/backend/backend-data.json"))
                .resolveSibling("corporate-data.json")).getAsJsonObject("companies");
        for (JsonElement element : backend.data.getAsJsonArray("companies")) {
            JsonObject company = element.getAsJsonObject();
            JsonObject extra = companies.getAsJsonObject(str(company, "code"));
            if (extra != null && extra.has("employees")) {
                company.getAsJsonArray("employees").addAll(extra.getAsJsonArray("employees"));
            }
        }
    }

    static void register(BackendStandIn backend) {
        CorporateEndpoints c = new CorporateEndpoints(backend);
        Map<String, BackendStandIn.Endpoint> endpoints = backend.endpoints;
        endpoints.put("api1_3EmpApp/getSelfRosteringDataDayWise", c.signedIn(c::rosterWeek));
        endpoints.put("api1_3EmpApp/saveSelfRosteringData", c.signedIn(c::saveRoster));
        endpoints.put("api1_3EmpApp/getAdhocShiftTimes", c.signedIn(c::adhocShifts));
        endpoints.put("api1_3EmpApp/saveAdhocRequest", c.signedIn(c::saveAdhoc));
        endpoints.put("api1_3EmpApp/getProjectList", c.signedIn(c::projects));
        endpoints.put("api1_3EmpApp/getWbsNumbers", c.signedIn(c::wbsNumbers));
        endpoints.put("api1_3EmpApp/getEmpGeoCodes", c.signedIn(c::geoCodes));
        endpoints.put("api1_3EmpApp/getLocalityFromArea", c.signedIn((call, emp) -> c.names(c.children(c.areas(call), call.get("areaId"), "localities"))));
        endpoints.put("api1_3EmpApp/getNodalWaypoint", c.signedIn((call, emp) -> c.names(c.children(c.localities(call), call.get("localityId"), "nodalWps"))));
        endpoints.put("api1_3EmpApp/getD2DWp", c.signedIn((call, emp) -> c.children(c.nodalWps(call), call.get("wpId"), "points")));
        endpoints.put("api1_3EmpApp/saveEmpGeoCodes", c.signedIn(c::saveGeoCodes));
        endpoints.put("scEmployeeApp/changeEmpAddress", c.signedIn(c::changeAddress));
        endpoints.put("scEmployeeApp/getManagerDetails", c.signedIn(c::managerDetails));
        endpoints.put("scEmployeeApp/saveSelfDeclaration", c.signedIn(c::saveDeclaration));
    }

    /**
     * Answers for the holder of the sent token, on whichever root it came (holidays and the
     * route/landmark address change come on the self-paid root): the call's domain becomes the
     * holder's. An unknown token gets 401; an empId (empID) other than the holder's, a failure.
     */
    private BackendStandIn.Endpoint signedIn(Handler handler) {
        return call -> {
            String holder = backend.holder(call);
            JsonObject emp = null;
            if (holder != null) {
                String[] key = holder.split("/", 2);
                call.domain = domain(key[0]);
                emp = BackendStandIn.person(call.domain, "empId", key[1]);
            }
            if (emp == null) {
                return 401;
            }
            String empId = call.get("empId", "empID");
            if (!empId.isEmpty() && !empId.equals(str(emp, "empId"))) {
                return failure(BackendStandIn.NO_MATCH);
            }
            return handler.answer(call, emp);
        };
    }

    private JsonObject domain(String code) {
        for (JsonElement company : backend.data.getAsJsonArray("companies")) {
            if (str(company.getAsJsonObject(), "code").equals(code)) {
                return company.getAsJsonObject();
            }
        }
        return backend.data.getAsJsonObject("b2c");
    }

    /** This company's block of corporate-data.json (empty when it has none). */
    private JsonObject company(BackendStandIn.Call call) {
        JsonObject company = companies.getAsJsonObject(str(call.domain, "code"));
        return company == null ? new JsonObject() : company;
    }

    private JsonArray list(BackendStandIn.Call call, String key) {
        JsonObject company = company(call);
        return company.has(key) ? company.getAsJsonArray(key) : new JsonArray();
    }

    /** The employee's settings and saved state, made on first use. */
    private JsonObject staff(BackendStandIn.Call call, JsonObject emp) {
        JsonObject company = company(call);
        if (!company.has("staff")) {
            company.add("staff", new JsonObject());
        }
        JsonObject staff = company.getAsJsonObject("staff").getAsJsonObject(str(emp, "empId"));
        if (staff == null) {
            staff = new JsonObject();
            company.getAsJsonObject("staff").add(str(emp, "empId"), staff);
        }
        return staff;
    }

    /** The element of the array whose field equals the value, or null. */
    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            if (str(element.getAsJsonObject(), field).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static LocalDate date(String text, DateTimeFormatter format) {
        try {
            return LocalDate.parse(text, format);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    // ---- self-roster and ad-hoc trips ----

    private JsonObject roster(BackendStandIn.Call call) {
        return company(call).getAsJsonObject("roster");
    }

    private boolean holiday(BackendStandIn.Call call, LocalDate date) {
        return contains(roster(call).getAsJsonArray("holidays"), date.format(SLASHED));
    }

    /** The ad-hoc dates: the next adhocDays days from tomorrow. */
    private List<LocalDate> adhocDates(JsonObject roster) {
        List<LocalDate> dates = new ArrayList<>();
        for (int i = 1; i <= roster.get("adhocDays").getAsInt(); i++) {
            dates.add(LocalDate.now().plusDays(i));
        }
        return dates;
    }

    /** The saved leg ("pickup"/"drop": shift, adhoc, pending) of a date; empty when none. */
    private JsonObject leg(JsonObject staff, LocalDate date, String leg) {
        if (!staff.has("roster")) {
            staff.add("roster", new JsonObject());
        }
        JsonObject days = staff.getAsJsonObject("roster");
        String key = date.format(DASHED);
        if (!days.has(key)) {
            JsonObject day = new JsonObject();
            day.add(LEGS[0], new JsonObject());
            day.add(LEGS[1], new JsonObject());
            days.add(key, day);
        }
        return days.getAsJsonObject(key).getAsJsonObject(leg);
    }

    private void book(JsonObject saved, JsonObject roster, String leg, String shift, boolean adhoc) {
        saved.addProperty("shift", shift);
        saved.addProperty("adhoc", adhoc);
        saved.addProperty("pending", !shift.isEmpty() && bool(roster, "isSpocApprovalRequired", false)
                && !contains(roster.getAsJsonObject("autoApproved").getAsJsonArray(leg), shift));
    }

    private Object rosterWeek(BackendStandIn.Call call, JsonObject emp) {
        JsonObject roster = roster(call);
        if (roster == null || !bool(emp, "isSelfRosterEnabled", false)) {
            return failure("Self rostering is not enabled for you");
        }
        LocalDate start = date(call.get("weekStartDate"), DASHED);
        if (start == null) {
            return failure("Invalid week start date");
        }
        JsonObject staff = staff(call, emp);
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            days.add(rosterDay(call, roster, staff, start.plusDays(i)));
        }
        JsonArray adhocDates = new JsonArray();
        for (LocalDate date : adhocDates(roster)) {
            JsonObject adhoc = new JsonObject();
            adhoc.addProperty("date", date.format(DASHED));
            adhocDates.add(adhoc);
        }
        JsonObject response = new JsonObject();
        response.add("employeeRosterData", days);
        response.addProperty("projectCode", str(staff, "projectCode"));
        response.addProperty("WBSNumber", str(staff, "WBSNumber"));
        response.addProperty("weekStartDate", start.format(DASHED));
        response.addProperty("weekEndDate", start.plusDays(6).format(DASHED));
        response.addProperty("rosterWeeks", str(roster, "rosterWeeks"));
        response.add("rosteringRuleType", roster.get("rosteringRuleType"));
        response.add("wbsMandatory", roster.get("wbsMandatory"));
        response.add("isSpocApprovalRequired", roster.get("isSpocApprovalRequired"));
        response.add("isAdhocRequestAllowed", roster.get("isAdhocRequestAllowed"));
        response.add("managerList", list(call, "managers"));
        response.add("adhocDates", adhocDates);
        return success(response);
    }

    /**
     * One day of the week. Today and earlier are locked; the app disables a spinner whose
     * is...ShiftEditable flag is true (and copies last week only into days whose flag is false),
     * so the flags carry the lock. A holiday offers no shifts.
     */
    private JsonObject rosterDay(BackendStandIn.Call call, JsonObject roster, JsonObject staff, LocalDate date) {
        LocalDate today = LocalDate.now();
        boolean locked = !date.isAfter(today);
        boolean holiday = holiday(call, date);
        JsonObject pickup = leg(staff, date, "pickup");
        JsonObject drop = leg(staff, date, "drop");
        JsonObject day = new JsonObject();
        day.addProperty("rosterDate", date.format(DASHED));
        day.addProperty("day", date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US));
        day.addProperty("isToday", date.equals(today));
        day.addProperty("isTommarow", date.equals(today.plusDays(1)));
        day.addProperty("isHoliday", holiday);
        day.addProperty("textColor", locked ? "#9E9E9E" : "#212121");
        day.addProperty("rowBackGroundColor", holiday ? "#FFEBEE" : date.equals(today) ? "#E3F2FD" : "#FFFFFF");
        day.add("empShiftColor", roster.get("autoApprovedColor"));
        day.add("pickUpShiftList", shifts(roster, "pickup", holiday));
        day.add("dropShiftList", shifts(roster, "drop", holiday));
        day.add("empPickupShiftList", roster.getAsJsonObject("autoApproved").get("pickup"));
        day.add("empDropShiftList", roster.getAsJsonObject("autoApproved").get("drop"));
        day.addProperty("pickUpShift", str(pickup, "shift"));
        day.addProperty("dropShift", str(drop, "shift"));
        day.addProperty("isPickupShiftEditable", locked);
        day.addProperty("isDropShiftEditable", locked);
        day.addProperty("isPickupAdhoc", bool(pickup, "adhoc", false));
        day.addProperty("isDropAdhoc", bool(drop, "adhoc", false));
        day.addProperty("isPickupPendingApprov", bool(pickup, "pending", false));
        day.addProperty("isDropPendingApprov", bool(drop, "pending", false));
        day.addProperty("isPickUpCancelBookingAllow", !locked && !str(pickup, "shift").isEmpty());
        day.addProperty("isDropCancelBookingAllow", !locked && !str(drop, "shift").isEmpty());
        return day;
    }

    private static JsonArray shifts(JsonObject roster, String leg, boolean holiday) {
        JsonArray shifts = new JsonArray();
        if (!holiday) {
            for (JsonElement time : roster.getAsJsonArray(leg)) {
                JsonObject shift = new JsonObject();
                shift.add("shiftTime", time);
                shift.addProperty("shiftType", leg);
                shifts.add(shift);
            }
        }
        return shifts;
    }

    /** The project, WBS number and manager checks a roster and an ad-hoc request share; null when all pass. */
    private String checkProject(BackendStandIn.Call call, JsonObject roster) {
        JsonObject project = find(list(call, "projects"), "code", call.get("projectCode"));
        if (project == null) {
            return "Project Id is invalid";
        }
        if (bool(roster, "wbsMandatory", false) && !contains(project.getAsJsonArray("wbs"), call.get("wbsNumber"))) {
            return "WBS No. is invalid for project " + str(project, "code");
        }
        if (bool(roster, "isSpocApprovalRequired", false) && find(list(call, "managers"), "id", call.get("managerId")) == null) {
            return "Please select manager";
        }
        return null;
    }

    /**
     * Saves the week's shifts all or nothing. Per-date errors: a changed locked day, a shift not
     * offered that day, a drop shift not after the pickup shift.
     */
    private Object saveRoster(BackendStandIn.Call call, JsonObject emp) {
        JsonObject roster = roster(call);
        if (roster == null || !bool(emp, "isSelfRosterEnabled", false)) {
            return failure("Self rostering is not enabled for you");
        }
        String error = checkProject(call, roster);
        if (error != null) {
            return failure(error);
        }
        JsonArray days;
        try {
            days = JsonParser.parseString(call.get("rosteringData")).getAsJsonArray();
        } catch (JsonSyntaxException | IllegalStateException e) {
            return failure("Invalid roster data");
        }
        JsonObject staff = staff(call, emp);
        JsonArray errors = new JsonArray();
        for (JsonElement element : days) {
            JsonObject day = element.getAsJsonObject();
            String message = checkDay(call, roster, staff, day);
            if (message != null) {
                JsonObject dateError = new JsonObject();
                dateError.add("rosterDate", day.get("date"));
                dateError.addProperty("errorMsg", message);
                errors.add(dateError);
            }
        }
        if (errors.size() > 0) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "failure");
            answer.add("errorList", errors);
            return answer;
        }
        for (JsonElement element : days) {
            JsonObject day = element.getAsJsonObject();
            LocalDate date = date(str(day, "date"), DASHED);
            for (String leg : LEGS) {
                JsonObject saved = leg(staff, date, leg);
                String shift = str(day, leg + "Shift");
                if (!shift.equals(str(saved, "shift"))) {
                    book(saved, roster, leg, shift, false);
                }
            }
        }
        staff.addProperty("projectCode", call.get("projectCode"));
        staff.addProperty("WBSNumber", call.get("wbsNumber"));
        staff.addProperty("managerId", call.get("managerId"));
        JsonObject response = new JsonObject();
        response.addProperty("successMessage", "Roster saved");
        return success(response);
    }

    private String checkDay(BackendStandIn.Call call, JsonObject roster, JsonObject staff, JsonObject day) {
        LocalDate date = date(str(day, "date"), DASHED);
        if (date == null) {
            return "Invalid date";
        }
        String pickup = str(day, "pickupShift");
        String drop = str(day, "dropShift");
        if (!date.isAfter(LocalDate.now())) {
            boolean changed = !pickup.equals(str(leg(staff, date, "pickup"), "shift"))
                    || !drop.equals(str(leg(staff, date, "drop"), "shift"));
            return changed ? "Roster can not be changed for today or a past date" : null;
        }
        boolean holiday = holiday(call, date);
        for (String leg : LEGS) {
            String shift = str(day, leg + "Shift");
            if (!shift.isEmpty() && (holiday || !contains(roster.getAsJsonArray(leg), shift))) {
                return "The " + leg + " shift " + shift + " is not available";
            }
        }
        if (!pickup.isEmpty() && !drop.isEmpty() && drop.compareTo(pickup) <= 0) {
            return "The drop shift must be after the pickup shift";
        }
        return null;
    }

    /** The leg of an ad-hoc request, checked; the error message otherwise. */
    private String checkAdhoc(BackendStandIn.Call call, JsonObject emp, JsonObject roster) {
        if (roster == null || !bool(emp, "isSelfRosterEnabled", false) || !bool(roster, "isAdhocRequestAllowed", false)) {
            return "Adhoc requests are not allowed for you";
        }
        if (!call.get("tripType").equals(LEGS[0]) && !call.get("tripType").equals(LEGS[1])) {
            return "Please select trip type";
        }
        LocalDate date = date(call.get("tripDate"), DASHED);
        if (date == null || !adhocDates(roster).contains(date)) {
            return "Adhoc request is not allowed for " + call.get("tripDate");
        }
        return null;
    }

    /** The shifts of the date and leg; none before a trip type is chosen (the dialog asks once as it opens). */
    private Object adhocShifts(BackendStandIn.Call call, JsonObject emp) {
        JsonObject roster = roster(call);
        String leg = call.get("tripType");
        String error = checkAdhoc(call, emp, roster);
        if (error != null && !(leg.isEmpty() && error.equals("Please select trip type"))) {
            return failure(error);
        }
        JsonArray shifts = new JsonArray();
        for (JsonElement time : leg.isEmpty() ? new JsonArray() : roster.getAsJsonArray(leg)) {
            JsonObject shift = new JsonObject();
            shift.add("shiftTime", time);
            shift.addProperty("autoApprove", contains(roster.getAsJsonObject("autoApproved").getAsJsonArray(leg), time.getAsString()));
            shifts.add(shift);
        }
        JsonObject response = new JsonObject();
        response.add("adhocShifts", shifts);
        response.add("isSpocApprovalRequired", roster.get("isSpocApprovalRequired"));
        response.add("managerList", list(call, "managers"));
        return success(response);
    }

    /** Books the shift as an ad-hoc trip of that date; one ad-hoc trip per date and leg. */
    private Object saveAdhoc(BackendStandIn.Call call, JsonObject emp) {
        JsonObject roster = roster(call);
        String error = checkAdhoc(call, emp, roster);
        String leg = call.get("tripType");
        if (error == null && !contains(roster.getAsJsonArray(leg), call.get("shiftTime"))) {
            error = "The " + leg + " shift " + call.get("shiftTime") + " is not available";
        }
        if (error == null) {
            error = checkProject(call, roster);
        }
        if (error != null) {
            return failure(error);
        }
        JsonObject saved = leg(staff(call, emp), date(call.get("tripDate"), DASHED), leg);
        if (bool(saved, "adhoc", false)) {
            return failure("An adhoc " + leg + " trip is already requested for " + call.get("tripDate"));
        }
        book(saved, roster, leg, call.get("shiftTime"), true);
        JsonObject response = new JsonObject();
        response.addProperty("successMessage", "Adhoc trip requested");
        return success(response);
    }

    // ---- projects and WBS numbers ----

    private Object projects(BackendStandIn.Call call, JsonObject emp) {
        String search = call.get("searchString").toLowerCase(Locale.ROOT);
        JsonArray codes = new JsonArray();
        for (JsonElement project : list(call, "projects")) {
            String code = str(project.getAsJsonObject(), "code");
            if (code.toLowerCase(Locale.ROOT).contains(search)) {
                codes.add(code);
            }
        }
        JsonObject response = new JsonObject();
        response.add("projectList", codes);
        return success(response);
    }

    private Object wbsNumbers(BackendStandIn.Call call, JsonObject emp) {
        JsonObject project = find(list(call, "projects"), "code", call.get("projectId"));
        if (project == null) {
            return failure("Project Id is invalid");
        }
        String search = call.get("searchString").toLowerCase(Locale.ROOT);
        JsonArray numbers = new JsonArray();
        for (JsonElement number : project.getAsJsonArray("wbs")) {
            if (number.getAsString().toLowerCase(Locale.ROOT).contains(search)) {
                numbers.add(number);
            }
        }
        JsonObject response = new JsonObject();
        response.add("wbsNoList", numbers);
        return success(response);
    }

    // ---- home address: area → locality → nodal waypoint → pick-up point ----

    private JsonArray areas(BackendStandIn.Call call) {
        JsonObject geo = company(call).getAsJsonObject("geo");
        return geo == null ? new JsonArray() : geo.getAsJsonArray("areas");
    }

    private JsonArray localities(BackendStandIn.Call call) {
        return flatten(areas(call), "localities");
    }

    private JsonArray nodalWps(BackendStandIn.Call call) {
        return flatten(localities(call), "nodalWps");
    }

    private static JsonArray flatten(JsonArray parents, String key) {
        JsonArray children = new JsonArray();
        for (JsonElement parent : parents) {
            children.addAll(parent.getAsJsonObject().getAsJsonArray(key));
        }
        return children;
    }

    /** The children of the parent with this id; empty when there is none. */
    private JsonArray children(JsonArray parents, String id, String key) {
        JsonObject parent = find(parents, "id", id);
        return parent == null ? new JsonArray() : parent.getAsJsonArray(key);
    }

    /** id and name of each entry, as the locality, nodal waypoint and area spinners read them. */
    private JsonArray names(JsonArray entries) {
        JsonArray names = new JsonArray();
        for (JsonElement entry : entries) {
            JsonObject name = new JsonObject();
            name.add("id", entry.getAsJsonObject().get("id"));
            name.add("name", entry.getAsJsonObject().get("name"));
            names.add(name);
        }
        return names;
    }

    private JsonObject office(BackendStandIn.Call call, JsonObject emp) {
        JsonObject office = find(call.domain.getAsJsonArray("branchOffices"), "addressId", str(emp, "BranchOfficeId"));
        return office == null ? new JsonObject() : office;
    }

    /**
     * The employee's home and choices. With the new locality model every list is sent whole and the
     * app does not ask for the next level; otherwise the lists below the saved choices are sent.
     */
    private Object geoCodes(BackendStandIn.Call call, JsonObject emp) {
        JsonObject geo = company(call).getAsJsonObject("geo");
        if (geo == null) {
            return failure("Address change is not configured for your company");
        }
        JsonObject choice = staff(call, emp).has("geo") ? staff(call, emp).getAsJsonObject("geo") : new JsonObject();
        JsonObject home = emp.getAsJsonObject("homeAddress");
        JsonObject office = office(call, emp);
        JsonObject point = find(flatten(nodalWps(call), "points"), "id", str(choice, "nearestWP"));
        boolean flat = bool(emp, "isNewLocalityEnabled", false);
        JsonObject city = backend.city(backend.data.getAsJsonObject("b2c"), str(office, "cityId"));
        JsonObject data = new JsonObject();
        data.addProperty("city", city == null ? "" : str(city, "name"));
        data.addProperty("homeAddressLat", str(home, "latitude"));
        data.addProperty("homeAddressLong", str(home, "longitude"));
        data.addProperty("homeAddress", str(home, "address1"));
        data.addProperty("boLat", str(office, "latitude"));
        data.addProperty("boLng", str(office, "longitude"));
        data.addProperty("boId", str(office, "addressId"));
        data.addProperty("nearestWP", point == null ? "" : str(point, "location"));
        data.addProperty("areaId", str(choice, "areaId"));
        data.addProperty("localityId", str(choice, "localityId"));
        data.addProperty("nodalWp", str(choice, "nodalWp"));
        data.add("areaList", names(areas(call)));
        data.add("localityList", names(flat ? localities(call) : children(areas(call), str(choice, "areaId"), "localities")));
        data.add("nodalwpList", names(flat ? nodalWps(call) : children(localities(call), str(choice, "localityId"), "nodalWps")));
        data.add("wayPointList", flat ? flatten(nodalWps(call), "points") : children(nodalWps(call), str(choice, "nodalWp"), "points"));
        data.add("noServiceZoneList", geo.get("noServiceZones"));
        JsonObject response = new JsonObject();
        response.add("employeeData", data);
        return success(response);
    }

    /**
     * Saves the home point once: each choice must lie under the one before, the point within the
     * employee's radius of the pick-up point, the start date not past. The saved address becomes
     * the profile's home address and the change is then no longer allowed.
     */
    private Object saveGeoCodes(BackendStandIn.Call call, JsonObject emp) {
        if (!bool(emp, "isChangeAddressAllowed", false)) {
            return failure("Address change is not allowed. Please contact your transport admin");
        }
        List<String> errors = new ArrayList<>();
        JsonObject area = find(areas(call), "id", call.get("area"));
        JsonObject locality = area == null ? null : find(area.getAsJsonArray("localities"), "id", call.get("localityId"));
        JsonObject nodal = locality == null ? null : find(locality.getAsJsonArray("nodalWps"), "id", call.get("nodalWp"));
        JsonObject point = nodal == null ? null : find(nodal.getAsJsonArray("points"), "id", call.get("nearestWPId"));
        if (area == null) {
            errors.add("Please select a valid area");
        } else if (locality == null) {
            errors.add("The locality is not in " + str(area, "name"));
        } else if (nodal == null) {
            errors.add("The nodal waypoint is not in " + str(locality, "name"));
        } else if (point == null) {
            errors.add("The nearest waypoint is not on " + str(nodal, "name"));
        } else {
            int radius = emp.has("addressChangeRadius") ? emp.get("addressChangeRadius").getAsInt() : 2;
            try {
                double km = distanceKm(Double.parseDouble(call.get("latitude")), Double.parseDouble(call.get("longitude")),
                        Double.parseDouble(str(point, "latitude")), Double.parseDouble(str(point, "longitude")));
                if (km > radius) {
                    errors.add("Your home should be within " + radius + " km of " + str(point, "location"));
                }
            } catch (NumberFormatException e) {
                errors.add("Invalid home location");
            }
        }
        LocalDate start = date(call.get("startDate"), SLASHED);
        if (start == null || start.isBefore(LocalDate.now())) {
            errors.add("Please select a start date from today");
        }
        if (!call.get("rosterType").equals(LEGS[0]) && !call.get("rosterType").equals(LEGS[1])) {
            errors.add("Please select trip type");
        }
        if (call.get("address").isEmpty()) {
            errors.add("Please enter address");
        }
        if (!errors.isEmpty()) {
            return failure(errors.toArray(new String[0]));
        }
        JsonObject home = emp.getAsJsonObject("homeAddress");
        home.addProperty("address1", call.get("address"));
        home.addProperty("latitude", call.get("latitude"));
        home.addProperty("longitude", call.get("longitude"));
        home.addProperty("locality", str(locality, "name"));
        JsonObject choice = new JsonObject();
        choice.add("areaId", area.get("id"));
        choice.add("localityId", locality.get("id"));
        choice.add("nodalWp", nodal.get("id"));
        choice.add("nearestWP", point.get("id"));
        staff(call, emp).add("geo", choice);
        emp.addProperty("isChangeAddressAllowed", false);
        JsonObject response = new JsonObject();
        response.addProperty("successMessage", "Home location updated");
        return success(response);
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- home address: route and landmark ----

    /**
     * Moves the home to the chosen landmark (wayPointID) and address, as a new address that the
     * profile then returns. The routes and landmarks themselves are the sync's (SyncEndpoints).
     */
    private Object changeAddress(BackendStandIn.Call call, JsonObject emp) {
        if (!call.get("wayPointID").matches("[0-9]+") || call.get("wayPointID").equals("0")) {
            return failure("Please select nearest landmark");
        }
        if (call.get("address").isEmpty()) {
            return failure("Address cannot be blank");
        }
        int id = nextAddressId++;
        JsonObject home = emp.getAsJsonObject("homeAddress");
        home.addProperty("addressId", id);
        home.addProperty("address1", call.get("address"));
        home.addProperty("latitude", call.get("lat"));
        home.addProperty("longitude", call.get("lng"));
        home.addProperty("wayPointId", Long.parseLong(call.get("wayPointID")));
        emp.addProperty("HomeAddressId", id);
        emp.addProperty("empAddressId", id);
        JsonObject office = office(call, emp);
        JsonObject response = new JsonObject();
        response.addProperty("empAddressId", id);
        response.addProperty("homeAddressID", id);
        response.addProperty("companyCode", str(call.domain, "code"));
        response.add("cityID", office.get("cityId"));
        response.add("iTParkID", office.get("areaId"));
        response.add("branchOfficeID", office.get("addressId"));
        response.add("officeAddressID", office.get("addressId"));
        response.add("wayPointID", home.get("wayPointId"));
        response.addProperty("address", call.get("address"));
        response.add("lat", home.get("latitude"));
        response.add("lng", home.get("longitude"));
        return success(response);
    }

    // ---- self-commuting declaration ----

    private Object managerDetails(BackendStandIn.Call call, JsonObject emp) {
        JsonObject manager = find(list(call, "managers"), "id", str(staff(call, emp), "managerId"));
        JsonObject response = new JsonObject();
        response.addProperty("managerId", manager == null ? "" : str(manager, "empId"));
        response.addProperty("managerMobile", manager == null ? "" : str(manager, "mobile"));
        return success(response);
    }

    /** Keeps a declaration for a date from today on, with a companion when not travelling alone. */
    private Object saveDeclaration(BackendStandIn.Call call, JsonObject emp) {
        if (!bool(emp, "isSelfCommutingDeclarationAllowed", false)) {
            return failure("Self commuting declaration is not enabled for you");
        }
        List<String> errors = new ArrayList<>();
        LocalDate date = date(call.get("departureDate"), SLASHED);
        if (date == null || date.isBefore(LocalDate.now())) {
            errors.add("Please select a departure date from today");
        }
        if (!call.get("departureTime").matches("[0-9]{1,2}:[0-9]{1,2}")) {
            errors.add("Please select departure time");
        }
        for (String mobile : new String[]{"empMobile", "managerMobile"}) {
            if (!call.get(mobile).matches("[0-9]{10}")) {
                errors.add("Invalid " + mobile);
            }
        }
        if (call.get("isTravellingAlone").equalsIgnoreCase("No")
                && (call.get("companionName").isEmpty() || !call.get("companionContact").matches("[0-9]{10}"))) {
            errors.add("Please enter the companion's name and contact");
        }
        if (!errors.isEmpty()) {
            return failure(errors.toArray(new String[0]));
        }
        JsonObject declaration = new JsonObject();
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            if (!param.getKey().equals("authToken")) {
                declaration.addProperty(param.getKey(), param.getValue());
            }
        }
        JsonObject staff = staff(call, emp);
        if (!staff.has("declarations")) {
            staff.add("declarations", new JsonArray());
        }
        staff.getAsJsonArray("declarations").add(declaration);
        JsonObject response = new JsonObject();
        response.addProperty("successMessage", "Declaration saved");
        return success(response);
    }
}
