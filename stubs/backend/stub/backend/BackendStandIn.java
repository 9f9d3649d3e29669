/*
 * Stand-in for the app's own server, which cannot be had. Written for the tests and the start
 * command: a plain JDK HttpServer on 127.0.0.1 that answers the endpoints the app calls, in the
 * JSON shapes the app's callers read, computed from the request and from the data file
 * stubs/backend/backend-data.json (system property backend.data). Auth tokens, OTPs, activations
 * and new self-paid riders are kept in memory only, so they are gone when the server stops.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendStandIn {

    /** The app's path groups; everything before the last one in a path is the root it came in on. */
    static final String[] APPS = {"/scEmployeeApp/", "/b2CEmployeeApp/", "/api1_3EmpApp/", "/scVehicleData/", "/scIVR/"};
    static final String NO_MATCH = "The details you have entered do not match with our database. Please contact your admin transport team";
    static final String REVOKED = "Your access has been revoked. Kindly contact your transport support team.";

    /** One request: the company (or self-paid) block of the data it came in on, its fields and token. */
    static class Call {
        JsonObject domain;
        Map<String, String> params;
        String token;
        // the raw request, for bodies that are not a plain form (multipart uploads)
        String contentType;
        byte[] body;

        /** The first of the given fields that was sent, trimmed; "" when none was. */
        String get(String... keys) {
            for (String key : keys) {
                String value = params.get(key);
                if (value != null) {
                    return value.trim();
                }
            }
            return "";
        }
    }

    interface Endpoint {
        /** A JsonElement is sent as JSON, an Integer as a bare HTTP status, anything else as text. */
        Object answer(Call call);
    }

    final JsonObject data;
    final HttpServer server;
    final ExecutorService executor = Executors.newCachedThreadPool();
    final Map<String, Endpoint> endpoints = new HashMap<>();
    // keyed by "companyCode/empId"
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, String> activationKeys = new HashMap<>();
    // the self-paid wallets, keyed by "companyCode/empId": WalletEndpoints keeps them, bookings spend from them
    final Map<String, JsonObject> wallets = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    private BackendStandIn(int port) throws IOException {
        data = read(Paths.get(System.getProperty("backend.data", "stubs/backend/backend-data.json")));
        endpoints.put("scEmployeeApp/registerEmp", this::registerEmp);
        endpoints.put("scEmployeeApp/registerEmployee", this::registerEmp);
        endpoints.put("b2CEmployeeApp/b2CRegisterEmp", this::b2cRegisterEmp);
        endpoints.put("scEmployeeApp/register", this::register);
        endpoints.put("scEmployeeApp/activate", this::activate);
        endpoints.put("scEmployeeApp/getProfile", this::getProfile);
        endpoints.put("b2CEmployeeApp/getProfile", this::getProfileB2C);
        endpoints.put("scEmployeeApp/getSvcCities", this::getSvcCities);
        endpoints.put("b2CEmployeeApp/getSvcCities", this::getSvcCities);
        endpoints.put("scEmployeeApp/fetchActiveTrip", this::fetchActiveTrip);
        endpoints.put("scVehicleData/pingCheck", call -> "ok");
        TripEndpoints.register(this);
        BookingEndpoints.register(this);
        WalletEndpoints.register(this);
        CorporateEndpoints.register(this);
        SyncEndpoints.register(this);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static BackendStandIn start(int port) {
        try {
            return new BackendStandIn(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        String host = server.getAddress().getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Invalidates the token of every employee with this id; the next request with it gets 401. */
    public synchronized void expireToken(String empId) {
        tokens.keySet().removeIf(key -> key.endsWith("/" + empId));
    }

    /** The verification code last handed out to this employee (what the SMS would carry), or null. */
    public synchronized String otpOf(String empId) {
        for (Map.Entry<String, String> entry : otps.entrySet()) {
            if (entry.getKey().endsWith("/" + empId)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** Invalidates every token handed out so far. */
    public synchronized void revokeTokens() {
        tokens.clear();
    }

    public static void main(String[] args) {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(backend.baseUrl());
    }

    void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String type = "text/plain; charset=utf-8";
        String body;
        try {
            Object answer = dispatch(exchange);
            if (answer instanceof Integer) {
                code = (Integer) answer;
                body = code == 401 ? "Unauthorized" : "Not found";
            } else {
                if (answer instanceof JsonElement) {
                    type = "application/json; charset=utf-8";
                }
                body = answer.toString();
            }
        } catch (RuntimeException e) {
            code = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    Object dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String form = new String(body, StandardCharsets.UTF_8);
        if (path.equals("/ServerList/servers.php")) {
            return servers();
        }
        if (path.equals("/")) {
            return "ok"; // the app's reachability fallback
        }
        int at = -1;
        for (String app : APPS) {
            at = Math.max(at, path.lastIndexOf(app));
        }
        if (at < 0) {
            return 404;
        }
        Endpoint endpoint = endpoints.get(path.substring(at + 1));
        JsonObject domain = domainOf(path.substring(0, at));
        if (endpoint == null || domain == null) {
            return 404;
        }
        Call call = new Call();
        call.domain = domain;
        call.params = parseForm(exchange.getRequestURI().getRawQuery());
        call.contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        call.body = body;
        if (!call.contentType.startsWith("multipart/")) {
            call.params.putAll(parseForm(form));
        }
        call.token = exchange.getRequestHeaders().getFirst("authToken");
        if (call.token == null) {
            call.token = call.params.get("authToken");
        }
        synchronized (this) {
            return endpoint.answer(call);
        }
    }

    /** k=v&k=v with URL-encoded keys and values; a key without "=" gets "". */
    static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** The self-paid block for the b2cRoot, else the company whose url has this root; null if none. */
    JsonObject domainOf(String root) {
        if (root.equals(str(data, "b2cRoot"))) {
            return data.getAsJsonObject("b2c");
        }
        for (JsonElement company : data.getAsJsonArray("companies")) {
            if (str(company.getAsJsonObject(), "url").replace("{base}", "").equals(root)) {
                return company.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- endpoints ----

    JsonObject servers() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("companies")) {
            JsonObject company = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("code", str(company, "code"));
            row.addProperty("type", str(company, "type"));
            row.addProperty("url", str(company, "url").replace("{base}", baseUrl()));
            list.add(row);
        }
        return success(list);
    }

    /** Corporate sign-up: the employee of this root's company with the given mobile. */
    Object registerEmp(Call call) {
        JsonObject emp = person(call.domain, "mobile", call.get("mobile"));
        if (emp == null) {
            return failure(NO_MATCH);
        }
        tokens.computeIfAbsent(key(call, emp), k -> UUID.randomUUID().toString());
        return success(b2bProfile(call, emp));
    }

    /**
     * Self-paid sign-up and profile edit: validates the form, then updates the rider that holds the
     * sent token (edit) or has the sent mobile, or creates a new rider.
     */
    Object b2cRegisterEmp(Call call) {
        String name = call.get("name");
        String mobile = call.get("mobile");
        String email = call.get("email").toLowerCase();
        String gender = call.get("gender");
        JsonObject city = city(call.domain, call.get("cityId"));
        List<String> errors = new ArrayList<>();
        if (name.isEmpty()) {
            errors.add("Name cannot be blank");
        }
        if (!mobile.matches("[1-9][0-9]{9}")) {
            errors.add("Mobile number should be of 10 digit and cannot start with 0");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add("Invalid email address");
        }
        if (gender.isEmpty() || gender.equalsIgnoreCase("null")) {
            errors.add("Please select gender");
        }
        if (city == null || city.get("status").getAsInt() != 0) {
            errors.add("Service is not available in the selected city");
        }
        JsonObject rider = null;
        for (JsonElement element : call.domain.getAsJsonArray("employees")) {
            if (call.token != null && call.token.equals(tokens.get(key(call, element.getAsJsonObject())))) {
                rider = element.getAsJsonObject();
            }
        }
        if (rider == null) {
            rider = person(call.domain, "mobile", mobile);
        }
        JsonObject other = person(call.domain, "mobile", mobile);
        if (other != null && other != rider) {
            errors.add("Mobile number is already registered");
        }
        other = person(call.domain, "email", email);
        if (other != null && other != rider) {
            errors.add("Email is already registered with another mobile number");
        }
        if (!errors.isEmpty()) {
            return failure(errors.toArray(new String[0]));
        }
        if (rider == null) {
            int next = call.domain.get("nextEmpId").getAsInt();
            call.domain.addProperty("nextEmpId", next + 1);
            rider = new JsonObject();
            rider.addProperty("empId", String.valueOf(next));
            call.domain.getAsJsonArray("employees").add(rider);
        }
        rider.addProperty("name", name);
        rider.addProperty("mobile", mobile);
        rider.addProperty("email", email);
        rider.addProperty("gender", gender);
        rider.add("cityId", city.get("id"));
        tokens.computeIfAbsent(key(call, rider), k -> UUID.randomUUID().toString());
        return success(b2cProfile(call, rider));
    }

    /** OTP request: by emp_id (mobile must then match) or by mobile_no; a new 4-digit OTP each time. */
    Object register(Call call) {
        String empId = call.get("emp_id", "empId");
        String mobile = call.get("mobile_no", "mobile");
        JsonObject emp = empId.isEmpty() ? person(call.domain, "mobile", mobile) : person(call.domain, "empId", empId);
        if (emp == null || !mobile.isEmpty() && !mobile.equals(str(emp, "mobile"))) {
            return failure(NO_MATCH);
        }
        if (!bool(emp, "isActive", true)) {
            return failure(REVOKED);
        }
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(key(call, emp), otp);
        JsonObject response = new JsonObject();
        response.addProperty("registrationId", otp);
        return success(response);
    }

    /** Activation: registration_key must be the last OTP handed out for empId. */
    Object activate(Call call) {
        JsonObject emp = person(call.domain, "empId", call.get("empId"));
        Object refused = refuse(call, emp);
        if (refused != null) {
            return refused;
        }
        String otp = otps.get(key(call, emp));
        if (otp == null || !otp.equals(call.get("registration_key"))) {
            return failure("Invalid verification code");
        }
        activationKeys.put(key(call, emp), otp);
        JsonObject response = new JsonObject();
        response.addProperty("empId", str(emp, "empId"));
        response.addProperty("isActivated", true);
        return success(response);
    }

    Object getProfile(Call call) {
        JsonObject emp = person(call.domain, "empId", call.get("empId"));
        Object refused = refuse(call, emp);
        return refused != null ? refused : success(b2bProfile(call, emp));
    }

    Object getProfileB2C(Call call) {
        JsonObject emp = person(call.domain, "empId", call.get("empId"));
        Object refused = refuse(call, emp);
        return refused != null ? refused : success(b2cProfile(call, emp));
    }

    /** The cities of this root's company code; a numeric refId narrows it to that city. */
    Object getSvcCities(Call call) {
        String refId = call.get("refId");
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            if (str(city, "companyCode").equals(str(call.domain, "code"))
                    && (!refId.matches("[0-9]+") || str(city, "id").equals(refId))) {
                list.add(city);
            }
        }
        JsonObject response = new JsonObject();
        response.add("city_data", list);
        return success(response);
    }

    /**
     * For an activated employee whose registration_key is the activation key: the employee's
     * active_trip list from the data, else the "No trip data available" failure.
     */
    Object fetchActiveTrip(Call call) {
        JsonObject emp = person(call.domain, "empId", call.get("empId"));
        Object refused = refuse(call, emp);
        if (refused != null) {
            return refused;
        }
        if (!call.get("registration_key").equals(activationKeys.get(key(call, emp)))) {
            return failure("Employee app is not activated");
        }
        JsonObject answer;
        if (emp.has("active_trip") && emp.getAsJsonArray("active_trip").size() > 0) {
            JsonObject response = new JsonObject();
            response.add("active_trip", emp.get("active_trip"));
            answer = success(response);
        } else {
            answer = new JsonObject();
            answer.addProperty("status", "failure");
            answer.addProperty("error", "No trip data available");
        }
        answer.addProperty("sos_disabled", bool(call.domain, "sos_disabled", true));
        answer.addProperty("send_sos_msg", bool(call.domain, "send_sos_msg", false));
        return answer;
    }

    // ---- payloads ----

    /** response of the corporate profile: the employee's record plus token, company and office. */
    JsonObject b2bProfile(Call call, JsonObject emp) {
        JsonObject company = call.domain;
        JsonObject employeeData = emp.deepCopy();
        employeeData.remove("active_trip");
        employeeData.addProperty("authToken", tokens.get(key(call, emp)));
        employeeData.addProperty("CompanyCode", str(company, "code"));
        employeeData.add("ClientId", company.get("clientId"));
        if (company.has("empAppLocationUpdateDurationInSeconds")) {
            employeeData.add("empAppLocationUpdateDurationInSeconds", company.get("empAppLocationUpdateDurationInSeconds"));
        }
        if (!employeeData.has("homeAddress")) {
            employeeData.add("homeAddress", new JsonObject());
        }
        if (!employeeData.has("address")) {
            employeeData.addProperty("address", str(employeeData.getAsJsonObject("homeAddress"), "address1"));
        }
        for (JsonElement office : company.has("branchOffices") ? company.getAsJsonArray("branchOffices") : new JsonArray()) {
            if (str(office.getAsJsonObject(), "addressId").equals(str(emp, "BranchOfficeId"))) {
                employeeData.add("officeAddress", office);
            }
        }
        JsonObject response = new JsonObject();
        for (String key : Arrays.asList("empAppVersion", "empAppVersionUpdateMessage", "isMandatoryToUpdateEmpApp", "helpLineNo")) {
            if (company.has(key)) {
                response.add(key, company.get(key));
            }
        }
        response.add("employeeData", employeeData);
        return response;
    }

    /** response of the self-paid profile: riderDefaults overlaid with the rider, plus city and token. */
    JsonObject b2cProfile(Call call, JsonObject rider) {
        JsonObject domain = call.domain;
        JsonObject employeeData = domain.getAsJsonObject("riderDefaults").deepCopy();
        for (Map.Entry<String, JsonElement> entry : rider.entrySet()) {
            employeeData.add(entry.getKey(), entry.getValue());
        }
        employeeData.remove("active_trip");
        JsonObject city = city(domain, str(rider, "cityId"));
        employeeData.addProperty("cityName", city == null ? "" : str(city, "name"));
        employeeData.addProperty("companyCode", city == null ? str(domain, "code") : str(city, "companyCode"));
        employeeData.add("clientId", city == null ? domain.get("clientId") : city.get("clientId"));
        employeeData.addProperty("authToken", tokens.get(key(call, rider)));
        employeeData.add("helpLineNo", domain.get("helpLineNo"));
        JsonObject response = new JsonObject();
        response.add("employeeData", employeeData);
        return response;
    }

    // ---- helpers ----

    static JsonObject success(JsonElement response) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("response", response);
        return answer;
    }

    static JsonObject failure(String... errors) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "failure");
        JsonArray list = new JsonArray();
        for (String error : errors) {
            list.add(error);
        }
        answer.add("errorList", list);
        return answer;
    }

    /** The JSON object a data file holds. */
    static JsonObject read(Path file) {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static boolean bool(JsonObject object, String key, boolean fallback) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsBoolean();
    }

    /** The domain's person whose field equals the (non-empty) value, or null. */
    static JsonObject person(JsonObject domain, String field, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (JsonElement element : domain.getAsJsonArray("employees")) {
            if (str(element.getAsJsonObject(), field).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The city with this id among the domain's company code, or null. */
    JsonObject city(JsonObject domain, String id) {
        for (JsonElement element : data.getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            if (str(city, "id").equals(id) && str(city, "companyCode").equals(str(domain, "code"))) {
                return city;
            }
        }
        return null;
    }

    static String key(Call call, JsonObject person) {
        return str(call.domain, "code") + "/" + str(person, "empId");
    }

    /** The key ("companyCode/empId") of the holder of the call's token; null for an unknown token. */
    String holder(Call call) {
        for (Map.Entry<String, String> entry : tokens.entrySet()) {
            if (entry.getValue().equals(call.token)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** A missing employee gets the no-match failure, a wrong token 401; null when the call may go on. */
    Object refuse(Call call, JsonObject emp) {
        if (emp == null) {
            return failure(NO_MATCH);
        }
        return authorized(call, emp) ? null : (Object) 401;
    }

    boolean authorized(Call call, JsonObject person) {
        String token = tokens.get(key(call, person));
        return token != null && token.equals(call.token);
    }
}
