/*
 * Stand-in for the app's own fleet backend (the InTouch server whose URLs InTouchUrls builds). It serves
 * every call the app makes, at the paths InTouchUrls builds under one base (StandInServer mounts it
 * twice, for the production and the development base), and works on the data of
 * stubs/data/backend.json: it checks credentials and tokens, keeps geofences, alarm rules, service
 * requests, vehicle details, outputs and passwords as the calls change them, and computes positions,
 * drives, alerts, geofence crossings and school-bus trips from the recorded day of positions.
 *
 * Time: every "HH:mm:ss" of the data is a time of day (local time zone). The recorded day repeats on
 * every day, so a report for any day (alerts, drives, positions, activities) shows that day's copy in
 * full; what is "live" (the latest position, the last alarm, the children's status, fault codes) is
 * the latest copy at or before now.
 *
 * A call whose token is unknown is refused with HTTP 401 and {"status":401,"message":...}, which every
 * module handles on its error path; a login with wrong credentials answers 200 without data, as the
 * login screens expect.
 */
package com.weldazo.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

class BackendStandIn implements HttpHandler {

    // Values the app's Utils / RouteStatusUtils compare with.
    static final String TYPE_CIRCLE = "Point";
    static final String TYPE_POLYGON = "Polygon";
    static final String ALARM_YES = "1";
    /** the current data of a geofence alarm */
    static final int GEOFENCE_ENTRY = 2;
    static final int GEOFENCE_EXIT = 3;
    static final int PICK_CASE = 1;
    static final int DROP_CASE = 2;
    static final int ROUTE_INACTIVE = 0;
    static final int ROUTE_ACTIVE = 1;
    static final int CHILD_YET_TO_BOARD = 0;
    static final int CHILD_BOARDED_AT_STOP = 1;
    static final int CHILD_DEBOARDED_AT_STOP = 2;
    static final int CHILD_BOARDED_AT_SCHOOL = 3;
    static final int CHILD_DEBOARDED_AT_SCHOOL = 4;

    static final int ALARM_GEOFENCE = 26;
    static final int ALARM_UNPLUGGED = 23;
    private static final int SERVICE_OPEN_SECONDS = 15 * 60;
    private static final int SERVICE_IN_PROGRESS_SECONDS = 2 * 3600;

    private final String basePath;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    /** token -> userId */
    private final Map<String, Integer> sessions = new HashMap<>();
    /** vehicle id -> rows of [second of day, latitude, longitude, speed, heading, ignition] */
    private final Map<String, List<double[]>> positions = new HashMap<>();
    /** vehicle id -> the time its device last reported a changed state (output command, new details) */
    private final Map<String, Long> reportedChange = new HashMap<>();
    private final List<JsonObject> passwordResets = new ArrayList<>();
    private int nextId = 10000;

    BackendStandIn(JsonObject data, String basePath) {
        this.data = data;
        this.basePath = basePath;
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("positions").entrySet()) {
            List<double[]> rows = new ArrayList<>();
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                JsonArray row = element.getAsJsonArray();
                rows.add(new double[]{secondOfDay(row.get(0).getAsString()), row.get(1).getAsDouble(),
                        row.get(2).getAsDouble(), row.get(3).getAsDouble(), row.get(4).getAsDouble(), row.get(5).getAsDouble()});
            }
            rows.sort(Comparator.comparingDouble(row -> row[0]));
            positions.put(entry.getKey(), rows);
        }
    }

    // ------------------------------------------------------------------------------------------
    // HTTP

    private static final class Request {
        final String method;
        final String[] path;
        final Map<String, String> params = new HashMap<>();

        Request(HttpExchange exchange, String basePath) throws IOException {
            method = exchange.getRequestMethod();
            String rest = exchange.getRequestURI().getPath().substring(basePath.length());
            path = rest.isEmpty() ? new String[0] : rest.split("/");
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        boolean is(String... parts) {
            if (parts.length != path.length) {
                return false;
            }
            for (int i = 0; i < parts.length; i++) {
                if (!parts[i].equals("*") && !parts[i].equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private static final class Reply {
        final int code;
        final String contentType;
        final byte[] body;

        Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange, basePath);
            synchronized (this) {
                reply = route(request);
            }
        } catch (RuntimeException e) {
            reply = status(500, "server error: " + e);
        }
        StandInServer.send(exchange, reply.code, reply.contentType, reply.body);
    }

    private Reply route(Request r) {
        if (r.is("app", "version")) return appVersion(r);
        if (r.is("user", "login")) return login(r);
        if (r.is("user", "forgotpassword")) return forgetPassword(r);
        if (r.is("users", "*", "password")) return changePassword(r, r.path[1]);
        if (r.is("accounts", "users")) return accountUsers(r);
        if (r.is("accounts", "*")) return account(r, r.path[1]);
        if (r.is("accounts", "*", "users", "*", "entities")) return entities(r, r.path[1], r.path[3], null);
        if (r.is("accounts", "*", "entities", "*")) return entities(r, r.path[1], null, r.path[3]);
        if (r.is("accounts", "*", "users", "*", "livedata")) return liveData(r, r.path[1], r.path[3]);
        if (r.is("accounts", "*", "entities", "*", "drives")) return drives(r, r.path[3]);
        if (r.is("entities", "*", "alerts")) return alerts(r, r.path[1]);
        if (r.is("entities", "*", "alerts", "unplugged")) return unpluggedAlerts(r, r.path[1]);
        if (r.is("entities", "*", "events")) return events(r, r.path[1]);
        if (r.is("entities", "*", "update")) return updateEntity(r, r.path[1]);
        if (r.is("entities", "command")) return command(r);
        if (r.is("dtc", "details")) return dtcDetails(r);
        if (r.is("dealer", "details")) return dealer(r);
        if (r.is("dealer", "requests", "status")) return requestStatus(r);
        if (r.is("dealer", "requests", "service")) return newRequest(r, 1);
        if (r.is("dealer", "requests", "rsa")) return newRequest(r, 2);
        if (r.is("alarms", "config", "list")) return alarmRules(r);
        if (r.is("alarms", "config")) return alarmRules(r);
        if (r.is("alarms", "config", "save")) return saveAlarmRule(r);
        if (r.is("alarms", "config", "remove")) return removeAlarmRule(r);
        if (r.is("geofences", "list")) return geofences(r);
        if (r.is("geofences", "insert")) return saveGeofence(r, false);
        if (r.is("geofences", "update")) return saveGeofence(r, true);
        if (r.is("schoolbus", "children", "live")) return liveChildren(r);
        if (r.is("schoolbus", "children", "details")) return childDetails(r);
        if (r.is("people", "activity")) return peopleActivity(r);
        if (r.is("people", "details")) return peopleDetails(r);
        if (r.is("people", "jobs")) return peopleJobs(r);
        if (r.is("images", "people", "*")) return image(r.path[2]);
        if (r.is("images", "staticmap")) return staticMap(r);
        return httpStatus(404, "no such call: " + String.join("/", r.path));
    }

    private static Reply json(JsonElement body) {
        return new Reply(200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** HTTP 200 with a status code and message in the body. */
    private static Reply status(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        return json(body);
    }

    /** An HTTP error, which the modules take on their error path. */
    private static Reply httpStatus(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", code);
        body.addProperty("message", message);
        return new Reply(code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply refused() {
        return httpStatus(401, "Invalid token");
    }

    // ------------------------------------------------------------------------------------------
    // Start-up and users

    /** Type 1 (mandatory update) when the app is older than the minimum version, else 0. */
    private Reply appVersion(Request r) {
        String version = r.get("version");
        for (JsonElement element : data.getAsJsonArray("appVersions")) {
            JsonObject entry = element.getAsJsonObject();
            if (!entry.get("platform").getAsString().equalsIgnoreCase(r.get("platform"))) {
                continue;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 200);
            reply.addProperty("type", compareVersions(version, str(entry, "minimumVersion")) < 0 ? 1 : 0);
            reply.addProperty("version", str(entry, "version"));
            return json(reply);
        }
        return status(404, "unknown platform");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int compare = Long.compare(i < x.length ? parseLong(x[i], 0) : 0, i < y.length ? parseLong(y[i], 0) : 0);
            if (compare != 0) {
                return compare;
            }
        }
        return 0;
    }

    /** Username (or email) and password; an inactive user comes back with isActive 0 and no token. */
    private Reply login(Request r) {
        JsonObject user = null;
        for (JsonObject candidate : objects(data, "users")) {
            if ((str(candidate, "username").equalsIgnoreCase(r.get("username"))
                    || str(candidate, "email").equalsIgnoreCase(r.get("username")))
                    && str(candidate, "password").equals(r.params.get("password"))) {
                user = candidate;
            }
        }
        if (user == null) {
            return status(401, "Invalid username or password");
        }
        String token = null;
        if ("1".equals(str(user, "isActive"))) {
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            token = hex.toString();
            sessions.put(token, user.get("userId").getAsInt());
            user.addProperty("lastLoginTime", now());
            user.addProperty("lastDeviceCode", r.get("uniqueId"));
            user.addProperty("lastPushCode", r.get("code"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.addProperty("message", "success");
        reply.add("data", userJson(user, token));
        return json(reply);
    }

    private JsonObject userJson(JsonObject user, String token) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", user.get("userId").getAsInt());
        json.addProperty("accountId", str(user, "accountId"));
        json.addProperty("roleId", parseLong(str(user, "roleId"), 0));
        for (String name : new String[]{"username", "displayname", "phone", "email", "isActive"}) {
            json.addProperty(name, str(user, name));
        }
        json.addProperty("timestamp", user.has("lastLoginTime") ? user.get("lastLoginTime").getAsLong() : 0);
        json.addProperty("workmateurl", "");
        json.addProperty("token", token);
        json.addProperty("photo", "");
        json.add("features", data.getAsJsonObject("features").get(str(user, "features")).deepCopy());
        return json;
    }

    private JsonObject userOf(Request r) {
        Integer userId = sessions.get(r.get("token"));
        return userId == null ? null : userById(userId);
    }

    private JsonObject userById(int userId) {
        for (JsonObject user : objects(data, "users")) {
            if (user.get("userId").getAsInt() == userId) {
                return user;
            }
        }
        return null;
    }

    /** 200 for a registered email, 403 otherwise. */
    private Reply forgetPassword(Request r) {
        for (JsonObject user : objects(data, "users")) {
            if (!r.get("email").isEmpty() && str(user, "email").equalsIgnoreCase(r.get("email"))) {
                JsonObject reset = new JsonObject();
                reset.addProperty("userId", user.get("userId").getAsInt());
                reset.addProperty("time", now());
                passwordResets.add(reset);
                return status(200, "A link to reset your password has been sent to " + str(user, "email"));
            }
        }
        return status(403, "This email is not registered with us");
    }

    /** The new password is kept only when the old one matches. */
    private Reply changePassword(Request r, String userId) {
        JsonObject user = userOf(r);
        if (user == null) {
            return refused();
        }
        if (!String.valueOf(user.get("userId").getAsInt()).equals(userId)) {
            return httpStatus(403, "not this user");
        }
        if (!str(user, "password").equals(r.params.get("oldPassword"))) {
            return status(403, "Old password does not match");
        }
        if (r.get("password").isEmpty()) {
            return status(400, "The new password is empty");
        }
        user.addProperty("password", r.params.get("password"));
        return status(200, "Password changed");
    }

    /** The account's logo. The path names the account, the token the user. */
    private Reply account(Request r, String accountId) {
        JsonObject user = userOf(r);
        if (user == null) {
            return refused();
        }
        JsonObject reply = new JsonObject();
        JsonObject account = byId(objects(data, "accounts"), accountId);
        if (account == null || !accountId.equals(str(user, "accountId"))) {
            reply.addProperty("status", 403);
            reply.addProperty("photo", "");
        } else if (str(account, "logo").isEmpty()) {
            reply.addProperty("status", 204);
            reply.addProperty("photo", "");
        } else {
            reply.addProperty("status", 200);
            reply.addProperty("photo", str(account, "logo"));
        }
        return json(reply);
    }

    /** The active users of the caller's account. */
    private Reply accountUsers(Request r) {
        JsonObject user = userOf(r);
        if (user == null) {
            return refused();
        }
        JsonArray list = new JsonArray();
        for (JsonObject other : objects(data, "users")) {
            if (!str(other, "accountId").equals(str(user, "accountId")) || !"1".equals(str(other, "isActive"))) {
                continue;
            }
            JsonObject json = new JsonObject();
            json.addProperty("id", other.get("userId").getAsInt());
            json.addProperty("username", str(other, "username"));
            json.addProperty("email", str(other, "email"));
            json.addProperty("phone", str(other, "phone"));
            json.addProperty("name", str(other, "displayname"));
            json.addProperty("isActive", 1);
            JsonObject myAccount = new JsonObject();
            myAccount.addProperty("accountId", parseLong(str(other, "accountId"), 0));
            myAccount.addProperty("roleId", parseLong(str(other, "roleId"), 0));
            JsonArray myAccounts = new JsonArray();
            myAccounts.add(myAccount);
            json.add("myAccounts", myAccounts);
            list.add(json);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", list);
        return json(reply);
    }

    // ------------------------------------------------------------------------------------------
    // Vehicles

    /** The caller's own vehicles, then the ones shared with them, then the buses their children ride. */
    private List<String> visibleEntities(JsonObject user, boolean own) {
        List<String> ids = new ArrayList<>();
        if (own) {
            for (JsonElement id : user.getAsJsonArray("entityIds")) {
                ids.add(id.getAsString());
            }
        } else {
            for (JsonElement id : user.getAsJsonArray("sharedEntityIds")) {
                ids.add(id.getAsString());
            }
            for (JsonObject child : childrenOf(user)) {
                for (JsonObject route : routesOf(child)) {
                    if (!ids.contains(str(route, "entityId"))) {
                        ids.add(str(route, "entityId"));
                    }
                }
            }
        }
        return ids;
    }

    private boolean canSee(JsonObject user, String entityId) {
        return visibleEntities(user, true).contains(entityId) || visibleEntities(user, false).contains(entityId);
    }

    private JsonObject vehicle(String id) {
        return byId(objects(data, "vehicles"), id);
    }

    /** All the user's vehicles, or one of them. */
    private Reply entities(Request r, String accountId, String userId, String entityId) {
        JsonObject user = userOf(r);
        if (user == null) {
            return refused();
        }
        if (!accountId.equals(str(user, "accountId")) || (userId != null && !userId.equals(str(user, "userId")))) {
            return httpStatus(403, "not this user's account");
        }
        List<String> ids = new ArrayList<>(visibleEntities(user, true));
        ids.addAll(visibleEntities(user, false));
        JsonArray list = new JsonArray();
        for (String id : ids) {
            if ((entityId == null || entityId.equals(id)) && vehicle(id) != null) {
                list.add(vehicleJson(vehicle(id)));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", list);
        return json(reply);
    }

    private JsonObject vehicleJson(JsonObject vehicle) {
        JsonObject json = vehicle.deepCopy();
        json.remove("status");
        json.remove("dealerId");
        JsonArray children = new JsonArray();
        for (JsonObject child : objects(data.getAsJsonObject("schoolBus"), "children")) {
            for (JsonObject route : routesOf(child)) {
                if (str(route, "entityId").equals(str(vehicle, "id"))) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", child.get("id").getAsInt());
                    entry.addProperty("name", str(child, "name"));
                    children.add(entry);
                    break;
                }
            }
        }
        if (children.size() > 0) {
            json.add("children", children);
        }
        return json;
    }

    /** The latest report of each vehicle, only those newer than the state the app sends. */
    private Reply liveData(Request r, String accountId, String userId) {
        JsonObject user = userOf(r);
        if (user == null) {
            // the live-data reply carries its status in the body beside an empty device block
            // (VehiclePositionsIntouch reads a non-200 status only there), so a session the server
            // no longer accepts is a 401 in the body
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 401);
            reply.addProperty("message", "Invalid token");
            reply.add("data", new JsonObject());
            return json(reply);
        }
        if (!accountId.equals(str(user, "accountId")) || !userId.equals(str(user, "userId"))) {
            return httpStatus(403, "not this user's account");
        }
        long state = parseLong(r.get("state"), 0);
        List<String> shared = visibleEntities(user, false);
        for (String id : r.get("childDeviceIds").split(",")) {
            // buses of other users' children are not shown
            if (!id.trim().isEmpty() && !shared.contains(id.trim()) && canSee(user, id.trim())) {
                shared.add(id.trim());
            }
        }
        JsonObject devices = new JsonObject();
        devices.add("mydevices", liveList(visibleEntities(user, true), state));
        devices.add("shareddevices", liveList(shared, state));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.addProperty("message", "success");
        reply.add("data", devices);
        return json(reply);
    }

    private JsonArray liveList(List<String> ids, long state) {
        JsonArray list = new JsonArray();
        long now = now();
        for (String id : ids) {
            JsonObject vehicle = vehicle(id);
            Point point = pointAt(id, now);
            if (vehicle == null || point == null) {
                continue;
            }
            long reported = Math.max(point.time, reportedChange.getOrDefault(id, 0L));
            if (reported > state) {
                list.add(liveJson(vehicle, point, reported, now));
            }
        }
        return list;
    }

    private JsonObject liveJson(JsonObject vehicle, Point point, long reported, long now) {
        String id = str(vehicle, "id");
        JsonObject status = vehicle.getAsJsonObject("status");
        JsonObject json = new JsonObject();
        json.addProperty("accountId", str(vehicle, "accountId"));
        json.addProperty("entityId", id);
        json.addProperty("name", str(vehicle, "name"));
        json.addProperty("registrationNumber", str(vehicle, "registrationNumber"));
        json.addProperty("deviceType", str(vehicle, "deviceType"));
        json.addProperty("latitude", String.valueOf(point.latitude));
        json.addProperty("longitude", String.valueOf(point.longitude));
        json.addProperty("speedKph", String.valueOf(point.speed));
        json.addProperty("heading", String.valueOf(point.heading));
        json.addProperty("ignition", point.ignition ? "1" : "0");
        json.addProperty("address", address(point.latitude, point.longitude));
        json.addProperty("gpsTime", String.valueOf(point.time));
        json.addProperty("gprsTime", String.valueOf(reported));
        json.addProperty("laststatustime", String.valueOf(reported));
        for (String name : new String[]{"mainPower", "internalBatteryLevel", "altitude", "gsmSignal", "gpsSignal",
                "distancekm", "overspeedlimit", "dtcDistance"}) {
            json.addProperty(name, str(status, name));
        }
        json.addProperty("coolantTemp", point.ignition ? str(status, "coolantTemp") : "");
        json.addProperty("engineRPM", point.ignition ? str(status, "engineRPM") : "0");
        json.addProperty("dtcCount", String.valueOf(faultCodes(id, now).size()));
        json.add("doutputs", status.getAsJsonObject("doutputs").deepCopy());
        JsonObject route = activeRoute(id, now);
        json.addProperty("activeRouteId", route == null ? 0 : route.get("id").getAsInt());
        json.addProperty("activeRouteName", route == null ? "" : str(route, "name"));
        List<JsonObject> alerts = alerts(id, now - 86400, now, "", "");
        if (!alerts.isEmpty()) {
            json.add("lastAlarm", alerts.get(alerts.size() - 1));
        }
        List<Crossing> crossings = crossings(id, now - 86400, now);
        JsonArray entryExit = new JsonArray();
        if (!crossings.isEmpty()) {
            entryExit.add(crossingAlert(id, crossings.get(crossings.size() - 1)));
        }
        json.add("mmi_geozoneentryexit", entryExit);
        return json;
    }

    /** New details for the vehicle; empty fields leave the value as it is, but a name given empty is refused. */
    private Reply updateEntity(Request r, String entityId) {
        JsonObject user = userOf(r);
        if (user == null) {
            return refused();
        }
        JsonObject vehicle = vehicle(entityId);
        if (vehicle == null || !canSee(user, entityId) || !str(vehicle, "accountId").equals(str(user, "accountId"))) {
            return httpStatus(403, "not this user's vehicle");
        }
        if (!r.get("id").isEmpty() && !r.get("id").equals(entityId)) {
            return status(400, "id does not match the vehicle");
        }
        if (r.params.containsKey("name") && r.get("name").trim().isEmpty()) {
            return status(400, "name is empty");
        }
        String[] numbers = {"makeYear", "insurance", "lastInsurance", "service", "lastService", "pollution", "registrationDate"};
        for (String name : numbers) {
            if (given(r, name) && parseLong(r.get(name), -1) < 0) {
                return status(400, name + " is not a number");
            }
        }
        String[][] fields = {{"name", "name"}, {"registrationNumber", "registrationNumber"}, {"manufacturer", "manufacturer"},
                {"model", "model"}, {"makeYear", "makeYear"}, {"color", "color"}, {"vehicleType", "vehicleType"},
                {"tyreSize", "tyreSize"}, {"insurance", "insurance"}, {"lastInsurance", "lastInsurance"},
                {"service", "service"}, {"lastService", "lastService"}, {"pollution", "pollution"},
                {"registrationDate", "registrationdate"}, {"beaconFrequency", "beaconFrequency"}};
        for (String[] field : fields) {
            if (given(r, field[0])) {
                vehicle.addProperty(field[1], r.get(field[0]));
            }
        }
        reportedChange.put(entityId, now());
        return status(200, "success");
    }

    private static boolean given(Request r, String name) {
        return !r.get(name).isEmpty() && !r.get(name).equals("null");
    }

    /** Type 0 immobilizes and 1 releases (output 1); 9 and 10 do the same for the delayed output 2. */
    private Reply command(Request r) {
        JsonObject user = userOf(r);
        if (user == null) {
            return refused();
        }
        String entityId = r.get("entityId");
        JsonObject vehicle = vehicle(entityId);
        if (vehicle == null || !canSee(user, entityId)) {
            return httpStatus(403, "not this user's vehicle");
        }
        String type = str(vehicle, "deviceType");
        if (type.equals("5") || type.equals("8") || type.equals("35")) {
            return httpStatus(400, "this device has no outputs");
        }
        JsonObject outputs = vehicle.getAsJsonObject("status").getAsJsonObject("doutputs");
        switch (r.get("type")) {
            case "0": outputs.addProperty("1", "1"); break;
            case "1": outputs.addProperty("1", "0"); break;
            case "9": outputs.addProperty("2", "1"); break;
            case "10": outputs.addProperty("2", "0"); break;
            default: return httpStatus(400, "unknown command " + r.get("type"));
        }
        reportedChange.put(entityId, now());
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.addProperty("message", "Command sent to the device");
        reply.add("doutputs", outputs.deepCopy());
        return json(reply);
    }

    // ------------------------------------------------------------------------------------------
    // Reports

    private Reply alerts(Request r, String entityId) {
        JsonObject user = userOf(r);
        if (user == null) {
            return refused();
        }
        if (!canSee(user, entityId)) {
            return httpStatus(403, "not this user's vehicle");
        }
        long from = parseLong(r.get("from"), 0);
        long to = Math.min(parseLong(r.get("to"), 0), now());
        JsonObject reply = new JsonObject();
        reply.add("data", array(alerts(entityId, from, to, r.get("alarmType"), r.get("status"))));
        return json(reply);
    }

    /** The unplugged alerts of the day the date (milliseconds) falls on, up to now. */
    private Reply unpluggedAlerts(Request r, String entityId) {
        LocalDate day = day(parseLong(r.get("date"), 0) / 1000);
        long from = at(day, 0);
        long to = Math.min(at(day.plusDays(1), 0) - 1, now());
        JsonObject reply = new JsonObject();
        reply.add("data", array(alerts(entityId, from, to, String.valueOf(ALARM_UNPLUGGED), "")));
        return json(reply);
    }

    /** The alerts of the data plus the geofence crossings that an alarm rule asks for, in time order. */
    private List<JsonObject> alerts(String entityId, long from, long to, String alarmTypes, String status) {
        List<Object[]> timed = new ArrayList<>();
        for (JsonObject alert : objects(data, "alerts")) {
            if (!str(alert, "entityId").equals(entityId)) {
                continue;
            }
            for (LocalDate day : days(from, to)) {
                long time = at(day, secondOfDay(str(alert, "time")));
                if (time < from || time > to) {
                    continue;
                }
                Point point = pointAt(entityId, time);
                JsonObject json = alertJson(entityId, alert.get("id").getAsLong() * 100000 + day.toEpochDay(), time,
                        alert.get("type").getAsInt(), str(alert, "data"), str(alert, "limit"), str(alert, "status"), point);
                timed.add(new Object[]{time, json});
            }
        }
        for (Crossing crossing : crossings(entityId, from, to)) {
            timed.add(new Object[]{crossing.point.time, crossingAlert(entityId, crossing)});
        }
        timed.sort(Comparator.comparingLong(entry -> (Long) entry[0]));
        List<JsonObject> list = new ArrayList<>();
        for (Object[] entry : timed) {
            JsonObject alert = (JsonObject) entry[1];
            if ((alarmTypes.isEmpty() || listOf(alarmTypes).contains(str(alert, "type")))
                    && (status.isEmpty() || listOf(status).contains(str(alert, "status")))) {
                list.add(alert);
            }
        }
        return list;
    }

    private JsonObject alertJson(String entityId, long id, long time, int type, String value, String limit, String status, Point point) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(id));
        json.addProperty("addressid", "");
        json.addProperty("deviceId", entityId);
        json.addProperty("latitude", point == null ? 0 : point.latitude);
        json.addProperty("longitude", point == null ? 0 : point.longitude);
        json.addProperty("timestamp", String.valueOf(time));
        json.addProperty("status", status);
        json.addProperty("data", value);
        json.addProperty("limit", limit);
        json.addProperty("actualLimit", limit);
        json.addProperty("accountid", str(vehicle(entityId), "accountId"));
        json.addProperty("type", String.valueOf(type));
        return json;
    }

    private JsonObject crossingAlert(String entityId, Crossing crossing) {
        JsonObject json = alertJson(entityId, crossing.point.time * 1000 + crossing.geofence.get("id").getAsInt() % 1000,
                crossing.point.time, ALARM_GEOFENCE, String.valueOf(crossing.entry ? GEOFENCE_ENTRY : GEOFENCE_EXIT), "", "1",
                crossing.point);
        json.addProperty("geofenceId", String.valueOf(crossing.geofence.get("id").getAsInt()));
        json.addProperty("geofenceName", str(crossing.geofence, "name"));
        json.addProperty("entryexit", String.valueOf(crossing.entry ? GEOFENCE_ENTRY : GEOFENCE_EXIT));
        return json;
    }

    /** The drives that start between startTime and endTime, measured on the positions. */
    private Reply drives(Request r, String entityId) {
        JsonObject user = userOf(r);
        if (user == null) {
            return refused();
        }
        String id = r.get("entityId").isEmpty() ? entityId : r.get("entityId");
        if (!canSee(user, id)) {
            return httpStatus(403, "not this user's vehicle");
        }
        long from = parseLong(r.get("startTime"), 0);
        long to = Math.min(parseLong(r.get("endTime"), 0), now());
        JsonArray list = new JsonArray();
        JsonArray drives = data.getAsJsonObject("drives").getAsJsonArray(id);
        for (LocalDate day : days(from, to)) {
            for (JsonElement element : drives == null ? new JsonArray() : drives) {
                JsonObject drive = element.getAsJsonObject();
                long start = at(day, secondOfDay(str(drive, "start")));
                long end = at(day, secondOfDay(str(drive, "end")));
                if (start >= from && start <= to) {
                    list.add(driveJson(id, drive, day, start, end));
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", list);
        return json(reply);
    }

    /** A drive still running is measured up to now. */
    private JsonObject driveJson(String entityId, JsonObject drive, LocalDate day, long start, long end) {
        long until = Math.min(end, now());
        List<Point> points = points(entityId, start, until);
        Point first = points.get(0);
        Point last = points.get(points.size() - 1);
        double meters = 0;
        double maxSpeed = 0;
        long maxSpeedTime = start;
        long moving = 0;
        for (int i = 1; i < points.size(); i++) {
            Point a = points.get(i - 1);
            Point b = points.get(i);
            meters += distance(a.latitude, a.longitude, b.latitude, b.longitude);
            if (b.speed > 0 || distance(a.latitude, a.longitude, b.latitude, b.longitude) > 20) {
                moving += b.time - a.time;
            }
            if (b.speed > maxSpeed) {
                maxSpeed = b.speed;
                maxSpeedTime = b.time;
            }
        }
        long duration = until - start;
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(start));
        json.addProperty("tripid", str(drive, "tripid") + day.toString().replace("-", ""));
        json.addProperty("accountid", str(vehicle(entityId), "accountId"));
        json.addProperty("deviceid", entityId);
        json.addProperty("startLat", String.valueOf(first.latitude));
        json.addProperty("startLon", String.valueOf(first.longitude));
        json.addProperty("startAddress", address(first.latitude, first.longitude));
        json.addProperty("startTimestamp", String.valueOf(start));
        json.addProperty("endlat", String.valueOf(last.latitude));
        json.addProperty("endLon", String.valueOf(last.longitude));
        json.addProperty("endAddress", address(last.latitude, last.longitude));
        json.addProperty("endTimestamp", String.valueOf(until));
        json.addProperty("movementTime", String.valueOf(moving));
        json.addProperty("idleTime", String.valueOf(duration - moving));
        json.addProperty("duration", String.valueOf(duration));
        json.addProperty("distance", String.format(Locale.US, "%.2f", meters / 1000));
        json.addProperty("maxSpeed", String.valueOf((int) maxSpeed));
        json.addProperty("maxspeedTimestamp", String.valueOf(maxSpeedTime));
        json.addProperty("avgSpeed", String.valueOf(moving > 0 ? Math.round(meters / moving * 3.6) : 0));
        json.addProperty("drivestatus", end <= now() ? "0" : "1");
        int[] harshCounts = new int[4];
        for (JsonElement harsh : drive.getAsJsonArray("harsh")) {
            harshCounts[harsh.getAsJsonArray().get(1).getAsInt()]++;
        }
        json.addProperty("haCount", harshCounts[1]);
        json.addProperty("hbCount", harshCounts[2]);
        json.addProperty("hcCount", harshCounts[3]);
        return json;
    }

    /**
     * The positions between startTime and endTime (seconds), with the alarms and geofence crossings on them: a
     * crossing is both a geofence alarm in alarmLog (type 26, data 2 entry / 3 exit, which the maps draw) and the
     * geofence object.
     */
    private Reply events(Request r, String entityId) {
        JsonObject user = userOf(r);
        if (user == null) {
            return refused();
        }
        String id = r.get("entityId").isEmpty() ? entityId : r.get("entityId");
        if (!canSee(user, id)) {
            return httpStatus(403, "not this user's vehicle");
        }
        long from = parseLong(r.get("startTime"), 0);
        long to = Math.min(parseLong(r.get("endTime"), 0), now());
        List<Point> points = points(id, from, to);
        List<JsonObject> alerts = ALARM_YES.equals(r.get("alarm")) ? alerts(id, from, to, "", "") : new ArrayList<>();
        List<Crossing> crossings = crossings(id, from, to);
        JsonObject status = vehicle(id).getAsJsonObject("status");
        JsonArray list = new JsonArray();
        long previous = Long.MIN_VALUE;
        for (Point point : points) {
            JsonObject json = new JsonObject();
            json.addProperty("id", String.valueOf(point.time));
            json.addProperty("accountId", str(vehicle(id), "accountId"));
            json.addProperty("deviceId", id);
            json.addProperty("timestamp", String.valueOf(point.time));
            json.addProperty("inserttime", String.valueOf(point.time));
            json.addProperty("latitude", String.valueOf(point.latitude));
            json.addProperty("longitude", String.valueOf(point.longitude));
            json.addProperty("altitude", str(status, "altitude"));
            json.addProperty("speed", String.valueOf(point.speed));
            json.addProperty("heading", String.valueOf(point.heading));
            json.addProperty("addressid", "");
            json.addProperty("address", address(point.latitude, point.longitude));
            json.addProperty("dtcCount", String.valueOf(faultCodes(id, point.time).size()));
            json.addProperty("dtcDistance", str(status, "dtcDistance"));
            json.addProperty("coolantTemp", point.ignition ? str(status, "coolantTemp") : "");
            json.addProperty("engineRPM", point.ignition ? str(status, "engineRPM") : "0");
            json.addProperty("engineStatus", point.ignition ? "1" : "0");
            json.addProperty("status", point.speed > 0 ? "1" : "0");
            json.addProperty("greenDriveType", String.valueOf(harshType(id, point.time)));
            for (JsonObject alert : alerts) {
                long time = Long.parseLong(str(alert, "timestamp"));
                if (time > previous && time <= point.time) {
                    JsonObject alarm = new JsonObject();
                    alarm.addProperty("timestamp", time);
                    alarm.addProperty("type", Integer.parseInt(str(alert, "type")));
                    alarm.addProperty("data", (int) parseDouble(str(alert, "data"), 0));
                    json.add("alarmLog", alarm);
                }
            }
            for (Crossing crossing : crossings) {
                if (crossing.point.time == point.time) {
                    JsonObject geofence = new JsonObject();
                    geofence.addProperty("timestamp", point.time);
                    geofence.addProperty("geozonename", str(crossing.geofence, "name"));
                    geofence.addProperty("entryexit", crossing.entry ? GEOFENCE_ENTRY : GEOFENCE_EXIT);
                    json.add("geofence", geofence);
                }
            }
            previous = point.time;
            list.add(json);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", list);
        return json(reply);
    }

    /** The harsh-driving event a drive of the vehicle has at this position time: 1 acceleration, 2 braking, 3 cornering; 0 none. */
    private int harshType(String entityId, long time) {
        JsonArray drives = data.getAsJsonObject("drives").getAsJsonArray(entityId);
        for (JsonElement drive : drives == null ? new JsonArray() : drives) {
            for (JsonElement harsh : drive.getAsJsonObject().getAsJsonArray("harsh")) {
                if (at(day(time), secondOfDay(harsh.getAsJsonArray().get(0).getAsString())) == time) {
                    return harsh.getAsJsonArray().get(1).getAsInt();
                }
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------------------------------
    // Car care: fault codes, dealer, service and roadside-assistance requests

    /** The vehicle's fault codes, each at its latest time at or before the given time. */
    private List<JsonObject> faultCodes(String entityId, long before) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray codes = data.getAsJsonObject("dtcCodes").getAsJsonArray(entityId);
        for (JsonElement element : codes == null ? new JsonArray() : codes) {
            JsonObject code = element.getAsJsonObject();
            JsonObject json = new JsonObject();
            json.addProperty("code", str(code, "code"));
            json.addProperty("description", str(code, "description"));
            json.addProperty("timestamp", latestAt(secondOfDay(str(code, "time")), before));
            list.add(json);
        }
        return list;
    }

    private Reply dtcDetails(Request r) {
        JsonObject reply = new JsonObject();
        if (vehicle(r.get("deviceId")) == null) {
            reply.addProperty("status", 404);
            reply.add("dtcDetails", new JsonArray());
        } else {
            reply.addProperty("status", 200);
            reply.add("dtcDetails", array(faultCodes(r.get("deviceId"), now())));
        }
        return json(reply);
    }

    private Reply dealer(Request r) {
        JsonObject vehicle = vehicle(r.get("device_id"));
        JsonObject dealer = vehicle == null ? null : byId(objects(data, "dealers"), str(vehicle, "dealerId"));
        JsonObject reply = new JsonObject();
        if (dealer == null) {
            reply.addProperty("status", 204);
            return json(reply);
        }
        JsonObject details = dealer.deepCopy();
        details.remove("rsa");
        details.remove("service");
        reply.addProperty("status", 200);
        reply.add("dealerDetails", details);
        reply.add("rsaDetails", dealer.get("rsa").deepCopy());
        reply.add("serviceDetails", dealer.get("service").deepCopy());
        return json(reply);
    }

    /** The requests of the vehicle, oldest first, each open, in progress (2) or closed (3) by its age. */
    private Reply requestStatus(Request r) {
        JsonArray list = new JsonArray();
        long now = now();
        for (JsonObject request : objects(data, "serviceRequests")) {
            if (!str(request, "deviceId").equals(r.get("device_id"))) {
                continue;
            }
            long age = now - request.get("receivedTime").getAsLong();
            JsonObject json = new JsonObject();
            json.addProperty("request_type", request.get("requestType").getAsInt());
            json.addProperty("status", age < SERVICE_OPEN_SECONDS ? 1 : age < SERVICE_IN_PROGRESS_SECONDS ? 2 : 3);
            json.addProperty("mobile_time", request.get("mobileTime").getAsLong());
            list.add(json);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.add("req_status", list);
        return json(reply);
    }

    /** A service request: type 1, car service, or type 2, roadside assistance. */
    private Reply newRequest(Request r, int requestType) {
        JsonObject reply = new JsonObject();
        if (vehicle(r.get("device_id")) == null) {
            reply.addProperty("status", 404);
            reply.addProperty("req_status", 0);
            return json(reply);
        }
        JsonObject request = new JsonObject();
        request.addProperty("id", nextId++);
        request.addProperty("deviceId", r.get("device_id"));
        request.addProperty("requestType", requestType);
        request.addProperty("mobileTime", parseLong(r.get("mobile_time"), now()));
        request.addProperty("receivedTime", now());
        request.addProperty("locationLat", r.get("location_lat"));
        request.addProperty("locationLng", r.get("location_lng"));
        data.getAsJsonArray("serviceRequests").add(request);
        reply.addProperty("status", 200);
        reply.addProperty("req_status", 1);
        return json(reply);
    }

    // ------------------------------------------------------------------------------------------
    // Geofences and alarm rules

    private List<JsonObject> accountGeofences(String accountId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject geofence : objects(data, "geofences")) {
            if (str(geofence, "accountId").equals(accountId)) {
                list.add(geofence);
            }
        }
        return list;
    }

    private JsonObject geofence(int id) {
        for (JsonObject geofence : objects(data, "geofences")) {
            if (geofence.get("id").getAsInt() == id) {
                return geofence;
            }
        }
        return null;
    }

    private Reply geofences(Request r) {
        JsonObject user = userOf(r);
        if (user == null) {
            return refused();
        }
        JsonArray list = new JsonArray();
        for (JsonObject geofence : accountGeofences(str(user, "accountId"))) {
            list.add(geofenceJson(geofence));
        }
        // A parent is also shown the school and the children's stops, which the bus operator's account holds.
        List<Integer> shared = new ArrayList<>();
        for (JsonObject child : childrenOf(user)) {
            for (int id : new int[]{data.getAsJsonObject("schoolBus").getAsJsonObject("school").get("geofenceId").getAsInt(),
                    child.get("stopGeofenceId").getAsInt()}) {
                JsonObject geofence = geofence(id);
                if (!shared.contains(id) && geofence != null && !str(geofence, "accountId").equals(str(user, "accountId"))) {
                    shared.add(id);
                    list.add(geofenceJson(geofence));
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", list);
        return json(reply);
    }

    /** The stored geofence as the app's GeoFence: geometry [lng, lat] for a circle, a closed ring for a polygon. */
    private JsonObject geofenceJson(JsonObject geofence) {
        boolean circle = str(geofence, "type").equals("circle");
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", circle ? TYPE_CIRCLE : TYPE_POLYGON);
        JsonArray coordinates = new JsonArray();
        if (circle) {
            coordinates.add(geofence.get("longitude").getAsDouble());
            coordinates.add(geofence.get("latitude").getAsDouble());
        } else {
            JsonArray ring = new JsonArray();
            JsonArray points = geofence.getAsJsonArray("points");
            for (int i = 0; i <= points.size(); i++) {
                JsonArray point = points.get(i % points.size()).getAsJsonArray();
                JsonArray pair = new JsonArray();
                pair.add(point.get(1).getAsDouble());
                pair.add(point.get(0).getAsDouble());
                ring.add(pair);
            }
            coordinates.add(ring);
        }
        geometry.add("coordinates", coordinates);
        JsonObject json = new JsonObject();
        json.addProperty("id", geofence.get("id").getAsInt());
        json.addProperty("name", str(geofence, "name"));
        json.addProperty("accountId", str(geofence, "accountId"));
        json.add("geometry", geometry);
        json.addProperty("type", circle ? TYPE_CIRCLE : TYPE_POLYGON);
        json.addProperty("buffer", circle ? geofence.get("radius").getAsDouble() : 0);
        json.addProperty("createdBy", geofence.get("createdBy").getAsInt());
        json.addProperty("createdByName", str(geofence, "createdByName"));
        json.addProperty("creationTime", geofence.has("creationTime") ? geofence.get("creationTime").getAsLong() : 0);
        json.addProperty("updatedBy", geofence.has("updatedBy") ? geofence.get("updatedBy").getAsInt() : 0);
        json.addProperty("updatedByName", str(geofence, "updatedByName"));
        json.addProperty("updatedTime", geofence.has("updatedTime") ? geofence.get("updatedTime").getAsLong() : 0);
        json.addProperty("level", 0);
        json.addProperty("deactivate", 0);
        return json;
    }

    /** 405 for a name the account already uses, 701 for a geometry that is no circle or simple polygon. */
    private Reply saveGeofence(Request r, boolean update) {
        JsonObject user = userOf(r);
        if (user == null) {
            return refused();
        }
        String accountId = str(user, "accountId");
        JsonObject stored = null;
        if (update) {
            stored = geofence((int) parseLong(r.get("id"), -1));
            if (stored == null || !str(stored, "accountId").equals(accountId)) {
                return setConfig(404, null);
            }
        }
        String name = r.get("name");
        if (name.isEmpty()) {
            return setConfig(400, null);
        }
        for (JsonObject other : accountGeofences(accountId)) {
            if (other != stored && str(other, "name").trim().equalsIgnoreCase(name)) {
                return setConfig(405, null);
            }
        }
        JsonObject geofence = update ? stored : new JsonObject();
        JsonObject shape = shape(r);
        if (shape == null) {
            return setConfig(701, null);
        }
        for (String key : new String[]{"latitude", "longitude", "radius", "points"}) {
            geofence.remove(key);
        }
        for (Map.Entry<String, JsonElement> entry : shape.entrySet()) {
            geofence.add(entry.getKey(), entry.getValue());
        }
        geofence.addProperty("name", name);
        geofence.addProperty("description", r.get("description"));
        if (update) {
            geofence.addProperty("updatedBy", user.get("userId").getAsInt());
            geofence.addProperty("updatedByName", str(user, "username"));
            geofence.addProperty("updatedTime", now());
        } else {
            geofence.addProperty("id", nextId++);
            geofence.addProperty("accountId", accountId);
            geofence.addProperty("createdBy", user.get("userId").getAsInt());
            geofence.addProperty("createdByName", str(user, "username"));
            geofence.addProperty("creationTime", now());
            data.getAsJsonArray("geofences").add(geofence);
        }
        return setConfig(200, geofence.get("id").getAsInt());
    }

    /** The circle or polygon the form describes, or null when it is not a valid one. */
    private static JsonObject shape(Request r) {
        JsonObject shape = new JsonObject();
        String type = r.get("type");
        List<String> latitudes = listOf(r.get("latitude"));
        List<String> longitudes = listOf(r.get("longitude"));
        if (latitudes.isEmpty() || latitudes.size() != longitudes.size()) {
            return null;
        }
        double[][] points = new double[latitudes.size()][];
        for (int i = 0; i < points.length; i++) {
            double latitude = parseDouble(latitudes.get(i), Double.NaN);
            double longitude = parseDouble(longitudes.get(i), Double.NaN);
            if (!(Math.abs(latitude) <= 90) || !(Math.abs(longitude) <= 180)) {
                return null;
            }
            points[i] = new double[]{latitude, longitude};
        }
        if (type.equalsIgnoreCase(TYPE_CIRCLE)) {
            double radius = parseDouble(r.get("radius"), Double.NaN);
            if (points.length != 1 || !(radius > 0 && radius <= 100000)) {
                return null;
            }
            shape.addProperty("type", "circle");
            shape.addProperty("latitude", points[0][0]);
            shape.addProperty("longitude", points[0][1]);
            shape.addProperty("radius", radius);
            return shape;
        }
        if (!type.equalsIgnoreCase(TYPE_POLYGON) || points.length < 3 || !simplePolygon(points)) {
            return null;
        }
        JsonArray ring = new JsonArray();
        for (double[] point : points) {
            JsonArray pair = new JsonArray();
            pair.add(point[0]);
            pair.add(point[1]);
            ring.add(pair);
        }
        shape.addProperty("type", "polygon");
        shape.add("points", ring);
        return shape;
    }

    /** A polygon with an area and no two edges crossing (neighbouring edges share their vertex). */
    private static boolean simplePolygon(double[][] p) {
        double area = 0;
        int n = p.length;
        for (int i = 0; i < n; i++) {
            area += p[i][1] * p[(i + 1) % n][0] - p[(i + 1) % n][1] * p[i][0];
        }
        if (Math.abs(area) < 1e-12) {
            return false;
        }
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                if (j == i + 1 || (i == 0 && j == n - 1)) {
                    continue;
                }
                if (segmentsCross(p[i], p[(i + 1) % n], p[j], p[(j + 1) % n])) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean segmentsCross(double[] a, double[] b, double[] c, double[] d) {
        double d1 = cross(c, d, a);
        double d2 = cross(c, d, b);
        double d3 = cross(a, b, c);
        double d4 = cross(a, b, d);
        return ((d1 > 0) != (d2 > 0)) && ((d3 > 0) != (d4 > 0)) && d1 != 0 && d2 != 0 && d3 != 0 && d4 != 0;
    }

    private static double cross(double[] o, double[] a, double[] b) {
        return (a[1] - o[1]) * (b[0] - o[0]) - (a[0] - o[0]) * (b[1] - o[1]);
    }

    private static Reply setConfig(int status, Integer id) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        if (id != null) {
            reply.addProperty("id", id);
        }
        return json(reply);
    }

    /** The account's alarm rules for the vehicle, of one alarm type or one geofence when asked. */
    private Reply alarmRules(Request r) {
        JsonObject user = userOf(r);
        if (user == null) {
            return refused();
        }
        JsonArray list = new JsonArray();
        for (JsonObject rule : objects(data, "alarmRules")) {
            if (str(rule, "accountId").equals(str(user, "accountId"))
                    && (r.get("entityid").isEmpty() || contains(rule.getAsJsonArray("entityId"), r.get("entityid")))
                    && (r.get("alarmtype").isEmpty() || str(rule, "alarmType").equals(r.get("alarmtype")))
                    && (r.get("geozoneid").isEmpty() || str(rule, "geozoneId").equals(r.get("geozoneid")))) {
                list.add(ruleJson(rule));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", list);
        return json(reply);
    }

    private JsonObject ruleJson(JsonObject rule) {
        JsonObject json = rule.deepCopy();
        json.addProperty("accountId", str(rule, "accountId"));
        json.addProperty("webhookId", 0);
        if (!json.has("groupId")) {
            json.add("groupId", new JsonArray());
        }
        json.addProperty("status", 1);
        json.addProperty("alarmTimeType", rule.has("alarmTimeType") ? rule.get("alarmTimeType").getAsInt() : 0);
        json.addProperty("alarmTime", str(rule, "alarmTime"));
        json.addProperty("hoursLimit", str(rule, "hoursLimit"));
        JsonArray entities = rule.getAsJsonArray("entityId");
        json.addProperty("deviceId", entities.size() > 0 ? entities.get(0).getAsString() : "");
        return json;
    }

    /** Creates a rule (empty id) or changes one; a geofence rule needs a geofence of the account. */
    private Reply saveAlarmRule(Request r) {
        JsonObject user = userOf(r);
        if (user == null) {
            return refused();
        }
        String accountId = str(user, "accountId");
        int alarmType = (int) parseLong(r.get("alarmtype"), -1);
        boolean known = false;
        for (JsonElement feature : data.getAsJsonObject("features").getAsJsonArray(str(user, "features"))) {
            known |= feature.getAsJsonObject().get("type").getAsInt() == 2 && feature.getAsJsonObject().get("id").getAsInt() == alarmType;
        }
        if (!known) {
            return setConfig(400, null);
        }
        int geozoneId = (int) parseLong(r.get("geozoneid"), 0);
        JsonObject geofence = geofence(geozoneId);
        if (alarmType == ALARM_GEOFENCE && (geofence == null || !str(geofence, "accountId").equals(accountId))) {
            return setConfig(404, null);
        }
        JsonArray entities = new JsonArray();
        for (String id : listOf(r.get("entityid"))) {
            if (!canSee(user, id)) {
                return httpStatus(403, "not this user's vehicle");
            }
            entities.add(Integer.parseInt(id));
        }
        JsonObject rule;
        if (r.get("id").isEmpty()) {
            rule = new JsonObject();
            rule.addProperty("id", nextId++);
            rule.addProperty("accountId", accountId);
            rule.addProperty("createdBy", user.get("userId").getAsInt());
            data.getAsJsonArray("alarmRules").add(rule);
        } else {
            rule = byId(objects(data, "alarmRules"), r.get("id"));
            if (rule == null || !str(rule, "accountId").equals(accountId)) {
                return setConfig(404, null);
            }
        }
        rule.addProperty("type", (int) parseLong(r.get("type"), 1));
        rule.addProperty("alarmType", alarmType);
        rule.add("entityId", entities);
        rule.addProperty("geozoneId", alarmType == ALARM_GEOFENCE ? geozoneId : 0);
        rule.add("groupId", numbers(r.get("groupid")));
        rule.addProperty("limit", (int) parseLong(r.get("limit"), 0));
        rule.addProperty("duration", (int) parseLong(r.get("duration"), 0));
        rule.addProperty("alarmTimeType", (int) parseLong(r.get("alarmtimetype"), 0));
        rule.addProperty("alarmTime", r.get("alarmtime"));
        rule.addProperty("hoursLimit", r.get("hourslimit"));
        rule.add("emailUserId", numbers(r.get("emailUserId")));
        rule.add("mobileUserId", numbers(r.get("mobileUserId")));
        rule.add("email", strings(r.get("email")));
        rule.add("mobile", strings(r.get("mobile")));
        return setConfig(200, rule.get("id").getAsInt());
    }

    /** Removes one of the account's alarm rules. */
    private Reply removeAlarmRule(Request r) {
        JsonObject user = userOf(r);
        if (user == null) {
            return refused();
        }
        JsonArray rules = data.getAsJsonArray("alarmRules");
        for (int i = 0; i < rules.size(); i++) {
            JsonObject rule = rules.get(i).getAsJsonObject();
            if (str(rule, "id").equals(r.get("alarmid")) && str(rule, "accountId").equals(str(user, "accountId"))) {
                rules.remove(i);
                return status(200, "success");
            }
        }
        return httpStatus(404, "no such alarm");
    }

    /** The geofences of the vehicle's account that a geofence alarm rule watches for it. */
    private List<JsonObject> watchedGeofences(String entityId) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject vehicle = vehicle(entityId);
        for (JsonObject rule : objects(data, "alarmRules")) {
            JsonObject geofence = geofence(rule.get("geozoneId").getAsInt());
            if (rule.get("alarmType").getAsInt() == ALARM_GEOFENCE && geofence != null && !list.contains(geofence)
                    && contains(rule.getAsJsonArray("entityId"), entityId)
                    && str(geofence, "accountId").equals(str(vehicle, "accountId"))) {
                list.add(geofence);
            }
        }
        return list;
    }

    private static final class Crossing {
        final Point point;
        final JsonObject geofence;
        final boolean entry;

        Crossing(Point point, JsonObject geofence, boolean entry) {
            this.point = point;
            this.geofence = geofence;
            this.entry = entry;
        }
    }

    /** Entries into and exits from the watched geofences between from and to, in time order. */
    private List<Crossing> crossings(String entityId, long from, long to) {
        List<Crossing> list = new ArrayList<>();
        List<Point> points = points(entityId, from, to);
        Point before = pointAt(entityId, from - 1);
        for (JsonObject geofence : watchedGeofences(entityId)) {
            boolean inside = before != null && inside(geofence, before);
            for (Point point : points) {
                boolean now = inside(geofence, point);
                if (now != inside) {
                    list.add(new Crossing(point, geofence, now));
                }
                inside = now;
            }
        }
        list.sort(Comparator.comparingLong(crossing -> crossing.point.time));
        return list;
    }

    private static boolean inside(JsonObject geofence, Point point) {
        return inside(geofence, point.latitude, point.longitude);
    }

    static boolean inside(JsonObject geofence, double latitude, double longitude) {
        if (str(geofence, "type").equals("circle")) {
            return distance(geofence.get("latitude").getAsDouble(), geofence.get("longitude").getAsDouble(),
                    latitude, longitude) <= geofence.get("radius").getAsDouble();
        }
        JsonArray ring = geofence.getAsJsonArray("points");
        boolean in = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double yi = ring.get(i).getAsJsonArray().get(0).getAsDouble();
            double xi = ring.get(i).getAsJsonArray().get(1).getAsDouble();
            double yj = ring.get(j).getAsJsonArray().get(0).getAsDouble();
            double xj = ring.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((yi > latitude) != (yj > latitude) && longitude < (xj - xi) * (latitude - yi) / (yj - yi) + xi) {
                in = !in;
            }
        }
        return in;
    }

    // ------------------------------------------------------------------------------------------
    // School bus

    private List<JsonObject> childrenOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject child : objects(data.getAsJsonObject("schoolBus"), "children")) {
            if (child.get("parentUserId").getAsInt() == user.get("userId").getAsInt()) {
                list.add(child);
            }
        }
        return list;
    }

    private List<JsonObject> routesOf(JsonObject child) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement routeId : child.getAsJsonArray("routeIds")) {
            JsonObject route = byId(objects(data.getAsJsonObject("schoolBus"), "routes"), routeId.getAsString());
            if (route != null) {
                list.add(route);
            }
        }
        return list;
    }

    /** One run of a route on one day, measured on the bus's positions up to now. */
    private final class Trip {
        final JsonObject route;
        final long plannedStart;
        final long plannedEnd;
        final boolean pick;
        Long actualStart;
        Long actualEnd;
        /** the trip as the day's recording has it, whatever the time now */
        Long recordedStart;

        Trip(JsonObject route, LocalDate day) {
            this.route = route;
            plannedStart = at(day, secondOfDay(str(route, "plannedStart")));
            plannedEnd = at(day, secondOfDay(str(route, "plannedEnd")));
            pick = str(route, "routeType").equals("pick");
            JsonObject school = schoolGeofence();
            boolean leftSchool = false;
            for (Point point : points(str(route, "entityId"), plannedStart - 900, plannedEnd + 7200)) {
                if (recordedStart == null && point.speed > 0) {
                    recordedStart = point.time;
                }
                if (recordedStart != null && !inside(school, point)) {
                    leftSchool = true;
                }
                if (leftSchool && inside(school, point) && point.speed == 0) {
                    actualEnd = point.time;
                    break;
                }
            }
            if (actualEnd != null && actualEnd > now()) {
                actualEnd = null;
            }
            actualStart = recordedStart != null && recordedStart <= now() ? recordedStart : null;
        }

        /** When the bus is at the child's stop, as recorded (the time may still lie ahead). */
        Long recordedStopTime(JsonObject child) {
            JsonObject stop = geofence(child.get("stopGeofenceId").getAsInt());
            if (recordedStart == null || stop == null) {
                return null;
            }
            for (Point point : points(str(route, "entityId"), recordedStart, plannedEnd + 7200)) {
                if (inside(stop, point)) {
                    return point.time;
                }
            }
            return null;
        }

        Long stopTime(JsonObject child) {
            Long time = recordedStopTime(child);
            return time != null && time <= now() ? time : null;
        }

        long plannedEta(JsonObject child) {
            Long stop = recordedStopTime(child);
            return stop == null ? plannedEnd : plannedStart + (stop - recordedStart);
        }

        boolean running() {
            return actualStart != null && actualEnd == null;
        }

        /** The child's status and its time and place. */
        Object[] childStatus(JsonObject child) {
            Long stop = stopTime(child);
            int stopGeofence = child.get("stopGeofenceId").getAsInt();
            int school = data.getAsJsonObject("schoolBus").getAsJsonObject("school").get("geofenceId").getAsInt();
            if (pick) {
                if (actualEnd != null && stop != null) return new Object[]{CHILD_DEBOARDED_AT_SCHOOL, actualEnd, school};
                if (stop != null) return new Object[]{CHILD_BOARDED_AT_STOP, stop, stopGeofence};
            } else {
                if (stop != null) return new Object[]{CHILD_DEBOARDED_AT_STOP, stop, stopGeofence};
                if (actualStart != null) return new Object[]{CHILD_BOARDED_AT_SCHOOL, actualStart, school};
            }
            return new Object[]{CHILD_YET_TO_BOARD, 0L, stopGeofence};
        }
    }

    private JsonObject schoolGeofence() {
        return geofence(data.getAsJsonObject("schoolBus").getAsJsonObject("school").get("geofenceId").getAsInt());
    }

    /**
     * The child's trip now: the run under way; else the one that ended within the last hour; else
     * the next one to start; else the last one that ended.
     */
    private Trip currentTrip(JsonObject child) {
        LocalDate today = day(now());
        List<Trip> trips = new ArrayList<>();
        for (LocalDate day : new LocalDate[]{today.minusDays(1), today, today.plusDays(1)}) {
            for (JsonObject route : routesOf(child)) {
                trips.add(new Trip(route, day));
            }
        }
        trips.sort(Comparator.comparingLong(trip -> trip.plannedStart));
        Trip ended = null;
        Trip next = null;
        for (Trip trip : trips) {
            if (trip.running()) {
                return trip;
            }
            if (trip.actualEnd != null) {
                ended = trip;
            } else if (trip.actualStart == null && next == null && trip.plannedEnd >= now()) {
                next = trip;
            }
        }
        if (ended != null && (ended.actualEnd > now() - 3600 || next == null)) {
            return ended;
        }
        return next;
    }

    private JsonObject activeRoute(String entityId, long now) {
        for (JsonObject route : objects(data.getAsJsonObject("schoolBus"), "routes")) {
            if (str(route, "entityId").equals(entityId)) {
                Trip trip = new Trip(route, day(now));
                if (trip.running()) {
                    return route;
                }
            }
        }
        return null;
    }

    /** The caller's children, each with its current trip. */
    private Reply liveChildren(Request r) {
        JsonObject user = userOf(r);
        if (user == null) {
            return refused();
        }
        JsonArray list = new JsonArray();
        for (JsonObject child : childrenOf(user)) {
            Trip trip = currentTrip(child);
            if (trip == null) {
                continue;
            }
            Object[] status = trip.childStatus(child);
            JsonObject json = new JsonObject();
            json.addProperty("id", child.get("id").getAsInt());
            json.addProperty("name", str(child, "name"));
            json.addProperty("route", str(trip.route, "name"));
            json.addProperty("routeType", trip.pick ? PICK_CASE : DROP_CASE);
            json.addProperty("routeStatus", trip.running() ? ROUTE_ACTIVE : ROUTE_INACTIVE);
            json.addProperty("entityId", Integer.parseInt(str(trip.route, "entityId")));
            json.addProperty("status", (Integer) status[0]);
            json.addProperty("statusTime", (Long) status[1]);
            json.addProperty("plannedETA", trip.plannedEta(child));
            json.addProperty("actualStartTime", trip.actualStart == null ? 0 : trip.actualStart);
            json.addProperty("boardPoint", child.get("stopGeofenceId").getAsInt());
            json.add("location", location((Integer) status[2]));
            list.add(json);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.addProperty("message", "success");
        reply.add("user", list);
        return json(reply);
    }

    private JsonObject location(int geofenceId) {
        JsonObject geofence = geofence(geofenceId);
        JsonObject location = new JsonObject();
        location.addProperty("geofenceId", geofenceId);
        if (geofence != null && geofence.has("latitude")) {
            location.addProperty("address", address(geofence.get("latitude").getAsDouble(), geofence.get("longitude").getAsDouble()));
        }
        return location;
    }

    /** One of the caller's children, on the current trip. */
    private Reply childDetails(Request r) {
        JsonObject user = userOf(r);
        if (user == null) {
            return refused();
        }
        JsonObject child = null;
        for (JsonObject candidate : childrenOf(user)) {
            if (str(candidate, "id").equals(r.get("childId"))) {
                child = candidate;
            }
        }
        Trip trip = child == null ? null : currentTrip(child);
        if (trip == null) {
            return status(404, "no such child");
        }
        Object[] status = trip.childStatus(child);
        JsonObject activity = new JsonObject();
        activity.addProperty("start", trip.plannedStart);
        activity.addProperty("end", trip.plannedEnd);
        if (trip.actualStart != null) activity.addProperty("actualStart", trip.actualStart);
        if (trip.actualEnd != null) activity.addProperty("actualEnd", trip.actualEnd);
        if (trip.stopTime(child) != null) activity.addProperty("stop", trip.stopTime(child));
        Long school = trip.pick ? (trip.stopTime(child) == null ? null : trip.actualEnd) : trip.actualStart;
        if (school != null) activity.addProperty("school", school);
        JsonObject stopGeofence = geofence(child.get("stopGeofenceId").getAsInt());
        JsonObject stop = new JsonObject();
        stop.addProperty("name", str(stopGeofence, "name"));
        stop.add("geometry", point(stopGeofence));
        JsonObject schoolJson = new JsonObject();
        schoolJson.add("geometry", point(schoolGeofence()));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.addProperty("routeType", trip.pick ? PICK_CASE : DROP_CASE);
        reply.addProperty("routeName", str(trip.route, "name"));
        reply.addProperty("activityStatus", (Integer) status[0]);
        reply.add("activity", activity);
        reply.add("location", location((Integer) status[2]));
        reply.add("stop", stop);
        reply.add("school", schoolJson);
        return json(reply);
    }

    private static JsonObject point(JsonObject geofence) {
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        JsonArray coordinates = new JsonArray();
        coordinates.add(geofence.get("longitude").getAsDouble());
        coordinates.add(geofence.get("latitude").getAsDouble());
        geometry.add("coordinates", coordinates);
        return geometry;
    }

    // ------------------------------------------------------------------------------------------
    // People

    /** Check-ins, check-outs, attendance and new partners between startTime and endTime (today when not given). */
    private Reply peopleActivity(Request r) {
        JsonArray activities = data.getAsJsonObject("peopleActivities").getAsJsonArray(r.get("intouchId"));
        JsonObject reply = new JsonObject();
        if (activities == null) {
            reply.addProperty("status", 404);
            return json(reply);
        }
        LocalDate today = day(now());
        long from = parseLong(r.get("startTime"), at(today, 0));
        long to = Math.min(parseLong(r.get("endTime"), at(today.plusDays(1), 0) - 1), now());
        Map<String, JsonArray> lists = new LinkedHashMap<>();
        for (String kind : new String[]{"checkin", "attendanceout", "partnercreation", "checkout", "attendancein"}) {
            lists.put(kind, new JsonArray());
        }
        for (LocalDate day : days(from, to)) {
            for (JsonElement element : activities) {
                JsonObject activity = element.getAsJsonObject();
                long time = at(day, secondOfDay(str(activity, "time")));
                if (time < from || time > to) {
                    continue;
                }
                JsonObject place = place(str(activity, "place"));
                JsonObject json = new JsonObject();
                json.addProperty("timestamp", time);
                json.addProperty("lat", place.get("latitude").getAsDouble());
                json.addProperty("lng", place.get("longitude").getAsDouble());
                json.addProperty("address", str(place, "name"));
                json.addProperty("pName", str(activity, "partner"));
                lists.get(str(activity, "kind")).add(json);
            }
        }
        reply.addProperty("status", 200);
        for (Map.Entry<String, JsonArray> entry : lists.entrySet()) {
            reply.add(entry.getKey() + "details", entry.getValue());
        }
        return json(reply);
    }

    private JsonObject place(String key) {
        for (JsonObject place : objects(data, "places")) {
            if (str(place, "key").equals(key)) {
                return place;
            }
        }
        throw new IllegalStateException("no place " + key);
    }

    /** One person's details by intouchId (status 404 when unknown). */
    private Reply peopleDetails(Request r) {
        JsonObject details = data.getAsJsonObject("people").getAsJsonObject(r.get("intouchId"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", details == null ? 404 : 200);
        if (details != null) {
            reply.add("people_details", details.deepCopy());
        }
        return json(reply);
    }

    /** Today's jobs of the person. */
    private Reply peopleJobs(Request r) {
        JsonArray jobs = data.getAsJsonObject("peopleJobs").getAsJsonArray(r.get("intouchId"));
        JsonObject reply = new JsonObject();
        if (jobs == null) {
            reply.addProperty("status", 404);
            return json(reply);
        }
        LocalDate today = day(now());
        JsonArray list = new JsonArray();
        for (JsonElement element : jobs) {
            JsonObject job = element.getAsJsonObject().deepCopy();
            JsonObject place = place(str(job, "place"));
            job.addProperty("dueDate", at(today, secondOfDay(str(job, "due"))));
            job.addProperty("creationDate", at(today, secondOfDay(str(job, "created"))));
            job.addProperty("lat", place.get("latitude").getAsDouble());
            job.addProperty("lng", place.get("longitude").getAsDouble());
            job.remove("due");
            job.remove("created");
            job.remove("place");
            list.add(job);
        }
        reply.addProperty("status", 200);
        reply.add("syncJobList", list);
        return json(reply);
    }

    // ------------------------------------------------------------------------------------------
    // Images

    private Reply image(String name) {
        JsonObject images = data.getAsJsonObject("images");
        if (!images.has(name)) {
            return httpStatus(404, "no image " + name);
        }
        return new Reply(200, "image/png", Base64.getDecoder().decode(str(images, name)));
    }

    /** A map picture of the asked size around the centre: the known places as dots, the centre as a red marker. */
    private Reply staticMap(Request r) {
        List<String> center = listOf(r.get("center"));
        String[] size = r.get("size").split("x");
        if (center.size() != 2 || size.length != 2) {
            return httpStatus(400, "center=lat,lng and size=WxH are needed");
        }
        double latitude = parseDouble(center.get(0), 0);
        double longitude = parseDouble(center.get(1), 0);
        int zoom = (int) Math.max(1, Math.min(19, parseLong(r.get("zoom"), 15)));
        int width = (int) Math.max(16, Math.min(1024, parseLong(size[0], 256)));
        int height = (int) Math.max(16, Math.min(1024, parseLong(size[1], 256)));
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = (x % 64 == 0 || y % 64 == 0) ? 0xD8D8CC : 0xECECE4;
            }
        }
        double[] middle = mercator(latitude, longitude, zoom);
        for (JsonObject place : objects(data, "places")) {
            double[] spot = mercator(place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble(), zoom);
            disc(pixels, width, height, width / 2.0 + spot[0] - middle[0], height / 2.0 + spot[1] - middle[1], 4, 0x505064);
        }
        disc(pixels, width, height, width / 2.0, height / 2.0, 9, 0xD03020);
        disc(pixels, width, height, width / 2.0, height / 2.0, 3, 0xFFFFFF);
        return new Reply(200, "image/png", png(width, height, pixels));
    }

    private static double[] mercator(double latitude, double longitude, int zoom) {
        double scale = 256 * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(latitude));
        return new double[]{(longitude + 180) / 360 * scale, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale};
    }

    private static void disc(int[] pixels, int width, int height, double cx, double cy, double radius, int rgb) {
        for (int y = (int) Math.max(0, cy - radius); y <= Math.min(height - 1, cy + radius); y++) {
            for (int x = (int) Math.max(0, cx - radius); x <= Math.min(width - 1, cx + radius); x++) {
                if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= radius * radius) {
                    pixels[y * width + x] = rgb;
                }
            }
        }
    }

    private static byte[] png(int width, int height, int[] pixels) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int rgb = pixels[y * width + x];
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write('P');
        out.write('N');
        out.write('G');
        out.write(new byte[]{13, 10, 26, 10}, 0, 4);
        byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        putInt(header, 0, width);
        putInt(header, 4, height);
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] length = new byte[4];
        putInt(length, 0, body.length);
        out.write(length, 0, 4);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, 4);
        out.write(body, 0, body.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum, 0, 4);
    }

    private static void putInt(byte[] bytes, int at, int value) {
        bytes[at] = (byte) (value >>> 24);
        bytes[at + 1] = (byte) (value >>> 16);
        bytes[at + 2] = (byte) (value >>> 8);
        bytes[at + 3] = (byte) value;
    }

    // ------------------------------------------------------------------------------------------
    // Positions and time

    static final class Point {
        final long time;
        final double latitude;
        final double longitude;
        final int speed;
        final int heading;
        final boolean ignition;

        Point(long time, double[] row) {
            this.time = time;
            latitude = row[1];
            longitude = row[2];
            speed = (int) row[3];
            heading = (int) row[4];
            ignition = row[5] != 0;
        }
    }

    private long now() {
        return System.currentTimeMillis() / 1000;
    }

    private long at(LocalDate day, int secondOfDay) {
        return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + secondOfDay;
    }

    private LocalDate day(long epochSecond) {
        return Instant.ofEpochSecond(epochSecond).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The days from the day of `from` to the day of `to`, at most 62. */
    private List<LocalDate> days(long from, long to) {
        List<LocalDate> list = new ArrayList<>();
        for (LocalDate day = day(from); !day.isAfter(day(to)) && list.size() < 62; day = day.plusDays(1)) {
            list.add(day);
        }
        return list;
    }

    private static int secondOfDay(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    /** The latest time at or before `before` that falls on the given second of a day. */
    private long latestAt(int secondOfDay, long before) {
        long time = at(day(before), secondOfDay);
        return time <= before ? time : at(day(before).minusDays(1), secondOfDay);
    }

    private List<Point> points(String entityId, long from, long to) {
        List<Point> list = new ArrayList<>();
        List<double[]> rows = positions.get(entityId);
        if (rows == null) {
            return list;
        }
        for (LocalDate day : days(from, to)) {
            for (double[] row : rows) {
                long time = at(day, (int) row[0]);
                if (time >= from && time <= to) {
                    list.add(new Point(time, row));
                }
            }
        }
        return list;
    }

    /** The last position at or before the time (the day before's last one early in the morning). */
    private Point pointAt(String entityId, long time) {
        List<double[]> rows = positions.get(entityId);
        if (rows == null || rows.isEmpty()) {
            return null;
        }
        LocalDate day = day(time);
        Point found = null;
        for (double[] row : rows) {
            if (at(day, (int) row[0]) <= time) {
                found = new Point(at(day, (int) row[0]), row);
            }
        }
        if (found == null) {
            double[] last = rows.get(rows.size() - 1);
            found = new Point(at(day.minusDays(1), (int) last[0]), last);
        }
        return found;
    }

    static double distance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double a = Math.toRadians(latitude1);
        double b = Math.toRadians(latitude2);
        double h = Math.pow(Math.sin((b - a) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(longitude2 - longitude1) / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(h));
    }

    /** The name of the nearest known place within 2 km, else the coordinates. */
    private String address(double latitude, double longitude) {
        JsonObject nearest = null;
        double best = 2000;
        for (JsonObject place : objects(data, "places")) {
            double meters = distance(latitude, longitude, place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble());
            if (meters < best) {
                best = meters;
                nearest = place;
            }
        }
        return nearest != null ? (best < 150 ? "" : "Near ") + str(nearest, "name")
                : String.format(Locale.US, "%.5f, %.5f", latitude, longitude);
    }

    // ------------------------------------------------------------------------------------------
    // Small helpers

    private static List<JsonObject> objects(JsonObject parent, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : parent.getAsJsonArray(name)) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject byId(List<JsonObject> list, String id) {
        for (JsonObject object : list) {
            if (str(object, "id").equals(id)) {
                return object;
            }
        }
        return null;
    }

    static String str(JsonObject object, String name) {
        JsonElement element = object == null ? null : object.get(name);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** A comma list without its empty entries. */
    private static List<String> listOf(String value) {
        List<String> list = new ArrayList<>();
        for (String part : value.split(",")) {
            if (!part.trim().isEmpty()) {
                list.add(part.trim());
            }
        }
        return list;
    }

    private static JsonArray numbers(String value) {
        JsonArray array = new JsonArray();
        for (String part : listOf(value)) {
            long number = parseLong(part, Long.MIN_VALUE);
            if (number != Long.MIN_VALUE) {
                array.add(new JsonPrimitive(number));
            }
        }
        return array;
    }

    private static JsonArray strings(String value) {
        JsonArray array = new JsonArray();
        for (String part : listOf(value)) {
            if (!part.equals("null")) {
                array.add(part);
            }
        }
        return array;
    }

    private static long parseLong(String value, long otherwise) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static double parseDouble(String value, double otherwise) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                into.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
    }
}
