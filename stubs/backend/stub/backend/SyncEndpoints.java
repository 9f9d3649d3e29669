package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Paths;

/**
 * The backend stand-in's endpoints for the background sync (billing info, shifts, push work codes):
 * what PeriodicUpdate and ServiceHelper fetch that no other area's class answers (wallet balance,
 * offers and transactions are WalletEndpoints'). Each is put only where the area that owns it has
 * not, so the owner's version wins. Data beyond backend-data.json comes from
 * stubs/backend/sync-data.json (system property sync.data), one block per company code.
 */
final class SyncEndpoints {
    private SyncEndpoints() {
    }

    static void register(BackendStandIn backend) {
        JsonObject sync = BackendStandIn.read(Paths.get(System.getProperty("sync.data", "stubs/backend/sync-data.json")));
        for (String app : new String[]{"scEmployeeApp/", "b2CEmployeeApp/"}) {
            backend.endpoints.putIfAbsent(app + "getShiftTimes", call -> shiftTimes(sync, call));
            backend.endpoints.putIfAbsent(app + "getBranchOffices", call -> branchOffices(sync, call));
            backend.endpoints.putIfAbsent(app + "getHolidayList", call -> holidays(backend, sync, call));
        }
        backend.endpoints.putIfAbsent("b2CEmployeeApp/getBillingInfo", call -> billingInfo(backend, call));
        backend.endpoints.putIfAbsent("scEmployeeApp/getRoutes", call -> addresses(sync, call, "routes", "route_data", "routeId"));
        backend.endpoints.putIfAbsent("scEmployeeApp/getRouteWayPoints", call -> addresses(sync, call, "wayPoints", "way_point_data", "wayPointId"));
    }

    // ---- endpoints ----

    /**
     * Distance from home to office and the time it takes at 25 km/h (in seconds), for the employee
     * (corporate: home address and branch office; self-paid: pick-up way point and office).
     */
    static Object billingInfo(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject emp = BackendStandIn.person(call.domain, "empId", call.get("empId"));
        Object refused = backend.refuse(call, emp);
        if (refused != null) {
            return refused;
        }
        double km;
        JsonObject response = new JsonObject();
        if (call.domain.has("riderDefaults")) {
            JsonObject rider = backend.b2cProfile(call, emp).getAsJsonObject("employeeData");
            km = distance(rider, "wayPointLat", "wayPointLong", rider, "branchOfficeLat", "branchOfficeLong");
            response.add("rate", rider.get("rate"));
            response.add("discount", rider.get("discount"));
        } else {
            JsonObject employeeData = backend.b2bProfile(call, emp).getAsJsonObject("employeeData");
            JsonObject office = employeeData.has("officeAddress") ? employeeData.getAsJsonObject("officeAddress") : new JsonObject();
            km = distance(employeeData.getAsJsonObject("homeAddress"), "latitude", "longitude", office, "latitude", "longitude");
        }
        response.addProperty("distanceInKm", Math.round(km * 10) / 10.0);
        response.addProperty("travellingTime", Math.round(km / 25 * 3600));
        response.addProperty("empId", BackendStandIn.str(emp, "empId"));
        return BackendStandIn.success(response);
    }

    /** The shift times of the company (by branchOfficeId or empId; either must be known). */
    static Object shiftTimes(JsonObject sync, BackendStandIn.Call call) {
        if (BackendStandIn.person(call.domain, "empId", call.get("empId")) == null && office(sync, call, call.get("branchOfficeId")) == null) {
            return BackendStandIn.failure("No shift timings found");
        }
        JsonObject response = new JsonObject();
        response.add("shiftTime", list(sync, call, "shiftTimes"));
        return BackendStandIn.success(response);
    }

    /**
     * The company's branch offices, narrowed by a numeric refId, SvcCity_ID and boType when sent;
     * each carries its company and, as branchOfficeId, its address id.
     */
    static Object branchOffices(JsonObject sync, BackendStandIn.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement element : offices(sync, call)) {
            JsonObject office = element.getAsJsonObject().deepCopy();
            if (matches(office, "addressId", call.get("refId")) && matches(office, "cityId", call.get("SvcCity_ID"))
                    && (call.get("boType").isEmpty() || call.get("boType").equalsIgnoreCase(BackendStandIn.str(office, "boType")))) {
                if (!office.has("addressType")) {
                    office.addProperty("addressType", 1);
                }
                office.add("branchOfficeId", office.get("addressId"));
                office.addProperty("companyCode", BackendStandIn.str(call.domain, "code"));
                office.addProperty("companyName", call.domain.has("name") ? BackendStandIn.str(call.domain, "name") : BackendStandIn.str(call.domain, "code"));
                list.add(office);
            }
        }
        if (list.size() == 0) {
            return BackendStandIn.failure("No branch office found");
        }
        JsonObject response = new JsonObject();
        response.add("branch_office_data", list);
        return BackendStandIn.success(response);
    }

    /** Routes or their way points (the AnyAddress rows RegistrationApis stores), narrowed by a numeric refId. */
    static Object addresses(JsonObject sync, BackendStandIn.Call call, String key, String answerKey, String idKey) {
        JsonArray list = new JsonArray();
        for (JsonElement element : list(sync, call, key)) {
            if (matches(element.getAsJsonObject(), idKey, call.get("refId"))) {
                list.add(element);
            }
        }
        JsonObject response = new JsonObject();
        response.add(answerKey, list);
        return BackendStandIn.success(response);
    }

    /**
     * The holidays of the company of the token's holder, whichever root the call came on (the app
     * asks the self-paid root for every account type); of the root's company when the token is
     * unknown. Dates as dd/MM/yyyy; each id is also sent as buyXTrips, the key ServiceHelper reads
     * it from.
     */
    static Object holidays(BackendStandIn backend, JsonObject sync, BackendStandIn.Call call) {
        String holder = backend.holder(call);
        if (holder != null) {
            call.domain = TripEndpoints.domain(backend, holder.split("/", 2)[0]);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : list(sync, call, "holidays")) {
            JsonObject holiday = element.getAsJsonObject().deepCopy();
            if (matches(holiday, "id", call.get("refId"))) {
                holiday.add("buyXTrips", holiday.get("id"));
                list.add(holiday);
            }
        }
        JsonObject response = companyOf(call);
        response.add("holidayList", list);
        return BackendStandIn.success(response);
    }

    // ---- helpers ----

    /** This domain's block of sync-data.json (an empty one when it has none). */
    static JsonObject block(JsonObject sync, BackendStandIn.Call call) {
        JsonObject block = sync.getAsJsonObject(BackendStandIn.str(call.domain, "code"));
        return block == null ? new JsonObject() : block;
    }

    /** The list under key in this domain's block (an empty one when it has none). */
    static JsonArray list(JsonObject sync, BackendStandIn.Call call, String key) {
        JsonArray list = block(sync, call).getAsJsonArray(key);
        return list == null ? new JsonArray() : list;
    }

    static JsonArray offices(JsonObject sync, BackendStandIn.Call call) {
        JsonArray offices = call.domain.getAsJsonArray("branchOffices");
        return offices != null ? offices : list(sync, call, "branchOffices");
    }

    static JsonObject office(JsonObject sync, BackendStandIn.Call call, String id) {
        for (JsonElement element : offices(sync, call)) {
            if (!id.isEmpty() && BackendStandIn.str(element.getAsJsonObject(), "addressId").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject companyOf(BackendStandIn.Call call) {
        JsonObject response = new JsonObject();
        response.addProperty("companyCode", BackendStandIn.str(call.domain, "code"));
        response.add("clientId", call.domain.get("clientId"));
        return response;
    }

    /** A numeric refId (or other filter) narrows to the item whose field equals it; anything else keeps all. */
    static boolean matches(JsonObject item, String field, String value) {
        return !value.matches("[0-9]+") || BackendStandIn.str(item, field).equals(value);
    }

    /** Great-circle distance in km; 0 when a point is missing. */
    static double distance(JsonObject from, String fromLat, String fromLng, JsonObject to, String toLat, String toLng) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(BackendStandIn.str(from, fromLat)));
            double lat2 = Math.toRadians(Double.parseDouble(BackendStandIn.str(to, toLat)));
            double dLat = lat2 - lat1;
            double dLng = Math.toRadians(Double.parseDouble(BackendStandIn.str(to, toLng)) - Double.parseDouble(BackendStandIn.str(from, fromLng)));
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
