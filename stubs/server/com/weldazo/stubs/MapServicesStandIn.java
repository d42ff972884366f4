/*
 * Stand-in for the map-services platform that the app reaches through com.weldazo.services: the
 * sign-in (token) service, place autosuggest, reverse geocoding, the distance matrix and
 * directions. The platform itself can't be had; this one does the work on the places listed in
 * stubs/data/places.json. The app is pointed here by the system property mapservices.base.url
 * (MapmyIndiaService.BASE_URL_SETTING), which puts every request's path under /mapservices/.
 *
 * Paths (under /mapservices/, whatever comes before the last parts named here):
 *   POST .../api/security/oauth/token          form client_id, client_secret, grant_type -> a token
 *   GET  .../api/places/search/json?query=      bearer token needed (else 401); 204 when no match;
 *                                               coordinates in the encoded text of encodeCoordinate
 *   GET  .../rev_geocode?lat=&lng=              the nearest place's address; empty results when
 *                                               no place lies within COVERAGE_METRES
 *   GET  .../distance_matrix[_eta]/{profile}/{lng,lat;lng,lat;...}   great-circle matrix
 *   GET  .../route_adv|route_eta/{profile}/{lng,lat;...}?steps=&overview=&geometries=
 */
package com.weldazo.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the place list once, in register, and serves every request under the prefix from it.
 * handle drops empty path segments and picks a service by the last segments of the path. It turns
 * any runtime failure into a 500 JSON error and always closes the exchange. Replies go through
 * send, which drains the request body first. Tokens issued by the sign-in handler are kept in a
 * concurrent set that only autosuggest checks, and each nearest-place lookup scans the whole list.
 */
public final class MapServicesStandIn {

    public static final String PREFIX = "/mapservices/";

    /** The places file, relative to the project directory the server runs in. */
    static final String PLACES_FILE = "stubs/data/places.json";

    /** A point farther than this from every place lies outside the covered area. */
    static final double COVERAGE_METRES = 100_000;

    static final int MAX_SUGGESTIONS = 10;

    private static final double EARTH_RADIUS_METRES = 6_371_008.8;

    /** Fixed travel speeds in km/h by profile. */
    private static final Map<String, Double> SPEEDS_KMH = new HashMap<>();

    static {
        SPEEDS_KMH.put("driving", 40.0);
        SPEEDS_KMH.put("biking", 15.0);
        SPEEDS_KMH.put("walking", 5.0);
    }

    private static final Gson GSON = new Gson();

    static final class Place {
        String name;
        String address;
        String locality;
        String city;
        String state;
        String pincode;
        double latitude;
        double longitude;
    }

    private final List<Place> places;
    private final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();

    private MapServicesStandIn(List<Place> places) {
        this.places = places;
    }

    public static void register(HttpServer server) {
        List<Place> places;
        try {
            String json = new String(Files.readAllBytes(new File(PLACES_FILE).toPath()), StandardCharsets.UTF_8);
            places = GSON.fromJson(json, new TypeToken<List<Place>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + PLACES_FILE + " (run from the project directory)", e);
        }
        MapServicesStandIn standIn = new MapServicesStandIn(places);
        server.createContext(PREFIX, standIn::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            List<String> segments = new ArrayList<>();
            for (String segment : exchange.getRequestURI().getPath().substring(PREFIX.length()).split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(segment);
                }
            }
            String path = String.join("/", segments);
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            if (path.endsWith("api/security/oauth/token")) {
                token(exchange);
            } else if (path.endsWith("api/places/search/json")) {
                autoSuggest(exchange, query);
            } else if (!segments.isEmpty() && segments.get(segments.size() - 1).equals("rev_geocode")) {
                reverseGeocode(exchange, query);
            } else if (segments.size() >= 3 && segments.get(segments.size() - 3).startsWith("distance_matrix")) {
                distanceMatrix(exchange, segments.get(segments.size() - 2), segments.get(segments.size() - 1));
            } else if (segments.size() >= 3 && segments.get(segments.size() - 3).startsWith("route_")) {
                directions(exchange, segments.get(segments.size() - 2), segments.get(segments.size() - 1), query);
            } else {
                send(exchange, 404, error("No such service: " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    // ---- sign-in: any client that asks gets a new token ----

    private void token(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("POST only"));
            return;
        }
        // The client_id, client_secret and grant_type fields are never read, so any POST gets a
        // token here, unlike an OAuth token endpoint, which rejects unknown client credentials.
        String token = UUID.randomUUID().toString();
        issuedTokens.add(token);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", token);
        body.addProperty("token_type", "bearer");
        // The reply promises a lifetime of a day, but this stub never removes a token from
        // issuedTokens, so a token stays accepted until the JVM ends; StandInServer.reset rebuilds
        // only the backends, not this set.
        body.addProperty("expires_in", 86400);
        send(exchange, 200, body);
    }

    private boolean hasIssuedToken(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.toLowerCase(Locale.ROOT).startsWith("bearer ")) {
            return false;
        }
        return issuedTokens.contains(header.substring("bearer ".length()).trim());
    }

    // ---- autosuggest: places whose name or address matches every word typed, best first ----

    private void autoSuggest(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (!hasIssuedToken(exchange)) {
            send(exchange, 401, error("invalid_token"));
            return;
        }
        String text = query.get("query");
        if (text == null || text.trim().isEmpty()) {
            send(exchange, 400, error("query is required"));
            return;
        }
        List<Object[]> ranked = new ArrayList<>();
        for (Place place : places) {
            int rank = matchRank(place, text);
            if (rank >= 0) {
                ranked.add(new Object[]{rank, place});
            }
        }
        if (ranked.isEmpty()) {
            send(exchange, 204, null);
            return;
        }
        ranked.sort((a, b) -> {
            int byRank = Integer.compare((Integer) a[0], (Integer) b[0]);
            return byRank != 0 ? byRank : ((Place) a[1]).name.compareToIgnoreCase(((Place) b[1]).name);
        });
        JsonArray suggestions = new JsonArray();
        for (Object[] entry : ranked.subList(0, Math.min(MAX_SUGGESTIONS, ranked.size()))) {
            Place place = (Place) entry[1];
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("placeName", place.name);
            suggestion.addProperty("placeAddress", place.address);
            suggestion.addProperty("latitude", encodeCoordinate(place.latitude));
            suggestion.addProperty("longitude", encodeCoordinate(place.longitude));
            suggestions.add(suggestion);
        }
        JsonObject body = new JsonObject();
        body.add("suggestedLocations", suggestions);
        send(exchange, 200, body);
    }

    /** Per character position, the letters for the digits 9 down to 0; '^' is the decimal point. */
    private static final String[] COORDINATE_LETTERS = ("abuvopijcd-cdwxqrklef-cdwxqrklef-efyzstmngh-ghabuvopij-mnghabuvop-"
            + "efyzstmngh-ghabuvopij-ijcdwxqrkl-klefyzstmn-mnghabuvop-opijcdwxqr-qrklefyzst-ghabuvopij-stmnghabuv").split("-");

    /**
     * A suggestion's coordinate as the platform sends it: the decimal text with each digit replaced
     * by the letter of its position (what the app's Encoder.decode reads), at most six decimals.
     */
    static String encodeCoordinate(double value) {
        String plain = java.math.BigDecimal.valueOf(value).setScale(6, java.math.RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
        if (value < 0 || plain.length() > COORDINATE_LETTERS.length) {
            throw new IllegalArgumentException("no encoded form for " + value);
        }
        StringBuilder encoded = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            char c = plain.charAt(i);
            encoded.append(c == '.' ? '^' : COORDINATE_LETTERS[i].charAt(9 - (c - '0')));
        }
        return encoded.toString();
    }

    /**
     * Lower is better: 0 the name is the text, 1 the name starts with it, 2 a word of the name
     * starts with it, 3 every typed word starts a word of the name, 4 every typed word starts a
     * word of the name or address; -1 no match.
     */
    static int matchRank(Place place, String text) {
        String typed = normalise(text);
        String name = normalise(place.name);
        if (name.equals(typed)) {
            return 0;
        }
        if (name.startsWith(typed)) {
            return 1;
        }
        if ((" " + name).contains(" " + typed)) {
            return 2;
        }
        List<String> typedWords = Arrays.asList(typed.split(" "));
        List<String> nameWords = Arrays.asList(name.split(" "));
        if (allStartWords(typedWords, nameWords)) {
            return 3;
        }
        List<String> allWords = new ArrayList<>(nameWords);
        allWords.addAll(Arrays.asList(normalise(place.address).split(" ")));
        return allStartWords(typedWords, allWords) ? 4 : -1;
    }

    private static boolean allStartWords(List<String> typedWords, List<String> words) {
        for (String typedWord : typedWords) {
            boolean found = false;
            for (String word : words) {
                if (word.startsWith(typedWord)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static String normalise(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }

    // ---- reverse geocode: the nearest place's address ----

    private void reverseGeocode(HttpExchange exchange, Map<String, String> query) throws IOException {
        double[] point;
        try {
            point = new double[]{Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng"))};
        } catch (RuntimeException e) {
            send(exchange, 400, error("lat and lng must be numbers"));
            return;
        }
        JsonArray results = new JsonArray();
        Place nearest = nearest(point);
        double metres = distance(point, new double[]{nearest.latitude, nearest.longitude});
        if (metres <= COVERAGE_METRES) {
            JsonObject place = new JsonObject();
            place.addProperty("formatted_address", nearest.address);
            place.addProperty("poi", nearest.name);
            place.addProperty("poi_dist", String.valueOf(Math.round(metres)));
            place.addProperty("locality", nearest.locality);
            place.addProperty("city", nearest.city);
            place.addProperty("state", nearest.state);
            place.addProperty("pincode", nearest.pincode);
            place.addProperty("lat", String.valueOf(point[0]));
            place.addProperty("lng", String.valueOf(point[1]));
            results.add(place);
        }
        JsonObject body = new JsonObject();
        body.addProperty("responseCode", 200);
        body.addProperty("version", "standin");
        body.add("results", results);
        send(exchange, 200, body);
    }

    // ---- distance matrix: great-circle distances, durations at the profile's fixed speed ----

    private void distanceMatrix(HttpExchange exchange, String profile, String coordinates) throws IOException {
        Double speed = SPEEDS_KMH.get(profile);
        List<double[]> points = parseCoordinates(coordinates);
        if (speed == null || points == null || points.size() < 2) {
            send(exchange, 400, error("Needs a known profile and at least two longitude,latitude pairs"));
            return;
        }
        JsonArray distances = new JsonArray();
        JsonArray durations = new JsonArray();
        for (double[] from : points) {
            JsonArray distanceRow = new JsonArray();
            JsonArray durationRow = new JsonArray();
            for (double[] to : points) {
                double metres = round1(distance(from, to));
                distanceRow.add(metres);
                durationRow.add(round1(seconds(metres, speed)));
            }
            distances.add(distanceRow);
            durations.add(durationRow);
        }
        JsonObject results = new JsonObject();
        results.addProperty("code", "Ok");
        results.add("distances", distances);
        results.add("durations", durations);
        JsonObject body = new JsonObject();
        body.addProperty("responseCode", 200);
        body.addProperty("version", "standin");
        body.add("results", results);
        send(exchange, 200, body);
    }

    // ---- directions: per leg, along the start's meridian to the end's latitude, then along
    // that parallel to the end ----

    private void directions(HttpExchange exchange, String profile, String coordinates,
                            Map<String, String> query) throws IOException {
        Double speed = SPEEDS_KMH.get(profile);
        List<double[]> points = parseCoordinates(coordinates);
        String geometries = query.containsKey("geometries") ? query.get("geometries") : "polyline";
        int precision = "polyline6".equals(geometries) ? 6 : "polyline".equals(geometries) ? 5 : -1;
        if (speed == null || points == null || points.size() < 2 || precision < 0) {
            JsonObject body = error("Needs a known profile, polyline or polyline6 geometries and at least two longitude,latitude pairs");
            body.addProperty("code", "InvalidInput");
            send(exchange, 400, body);
            return;
        }
        JsonObject body = new JsonObject();
        JsonArray routes = new JsonArray();
        for (double[] point : points) {
            if (distance(point, nearestLocation(point)) > COVERAGE_METRES) {
                body.addProperty("code", "NoRoute");
                body.addProperty("message", "A point lies outside the covered area");
                body.add("routes", routes);
                send(exchange, 200, body);
                return;
            }
        }
        boolean withSteps = "true".equals(query.get("steps"));
        List<double[]> line = new ArrayList<>();
        line.add(points.get(0));
        JsonArray legs = new JsonArray();
        double routeMetres = 0;
        for (int i = 1; i < points.size(); i++) {
            double[] from = points.get(i - 1);
            double[] to = points.get(i);
            double[] corner = {to[0], from[1]};
            List<double[]> turns = new ArrayList<>();
            turns.add(from);
            for (double[] next : Arrays.asList(corner, to)) {
                if (distance(turns.get(turns.size() - 1), next) >= 1) {
                    turns.add(next);
                }
            }
            JsonArray steps = new JsonArray();
            double legMetres = 0;
            String headingBefore = null;
            for (int j = 0; j < turns.size() - 1; j++) {
                double[] start = turns.get(j);
                double[] end = turns.get(j + 1);
                String heading = heading(start, end);
                double metres = distance(start, end);
                String towards = nearest(end).name;
                if (j == 0) {
                    steps.add(step(start, metres, speed, towards, "depart", null, null, heading,
                            "Head " + heading + " towards " + towards));
                } else {
                    String side = turnSide(headingBefore, heading);
                    steps.add(step(start, metres, speed, towards, "turn", side, headingBefore, heading,
                            "Turn " + side + " towards " + towards));
                }
                legMetres += metres;
                headingBefore = heading;
                line.add(end);
            }
            String arrival = i == points.size() - 1 ? "your destination" : "your waypoint";
            steps.add(step(to, 0, speed, "", "arrive", null, headingBefore, null, "You have arrived at " + arrival));
            JsonObject leg = new JsonObject();
            leg.addProperty("distance", round1(legMetres));
            leg.addProperty("duration", round1(seconds(legMetres, speed)));
            leg.add("steps", withSteps ? steps : new JsonArray());
            legs.add(leg);
            routeMetres += legMetres;
        }
        JsonObject route = new JsonObject();
        route.addProperty("distance", round1(routeMetres));
        route.addProperty("duration", round1(seconds(routeMetres, speed)));
        if (!"false".equals(query.get("overview"))) {
            route.addProperty("geometry", encodePolyline(line, precision));
        }
        route.add("legs", legs);
        routes.add(route);
        JsonArray waypoints = new JsonArray();
        for (double[] point : points) {
            JsonObject waypoint = new JsonObject();
            waypoint.addProperty("name", nearest(point).name);
            waypoint.add("location", lngLat(point));
            waypoints.add(waypoint);
        }
        body.addProperty("code", "Ok");
        body.add("routes", routes);
        body.add("waypoints", waypoints);
        send(exchange, 200, body);
    }

    private static JsonObject step(double[] at, double metres, double speed, String name, String type,
                                   String modifier, String headingBefore, String headingAfter,
                                   String instruction) {
        JsonObject maneuver = new JsonObject();
        maneuver.add("location", lngLat(at));
        maneuver.addProperty("type", type);
        if (modifier != null) {
            maneuver.addProperty("modifier", modifier);
        }
        maneuver.addProperty("bearing_before", headingBefore == null ? 0 : bearing(headingBefore));
        maneuver.addProperty("bearing_after", headingAfter == null ? 0 : bearing(headingAfter));
        maneuver.addProperty("instruction", instruction);
        JsonObject step = new JsonObject();
        step.addProperty("distance", round1(metres));
        step.addProperty("duration", round1(seconds(metres, speed)));
        step.addProperty("name", name);
        step.add("maneuver", maneuver);
        return step;
    }

    private static String heading(double[] from, double[] to) {
        if (from[1] == to[1]) {
            return to[0] >= from[0] ? "north" : "south";
        }
        return to[1] > from[1] ? "east" : "west";
    }

    private static int bearing(String heading) {
        return Arrays.asList("north", "east", "south", "west").indexOf(heading) * 90;
    }

    /** Right when the new heading is a quarter turn clockwise from the old one, else left. */
    private static String turnSide(String before, String after) {
        return (bearing(after) - bearing(before) + 360) % 360 == 90 ? "right" : "left";
    }

    // ---- shared ----

    private Place nearest(double[] point) {
        Place best = null;
        double bestMetres = Double.MAX_VALUE;
        for (Place place : places) {
            double metres = distance(point, new double[]{place.latitude, place.longitude});
            if (metres < bestMetres) {
                bestMetres = metres;
                best = place;
            }
        }
        return best;
    }

    private double[] nearestLocation(double[] point) {
        Place place = nearest(point);
        return new double[]{place.latitude, place.longitude};
    }

    /** Great-circle distance in metres between two {latitude, longitude} points. */
    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double seconds(double metres, double speedKmh) {
        return metres / (speedKmh * 1000 / 3600);
    }

    private static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /** "lng,lat;lng,lat" to {latitude, longitude} points; null when malformed. */
    private static List<double[]> parseCoordinates(String text) {
        List<double[]> points = new ArrayList<>();
        for (String pair : text.split(";")) {
            String[] parts = pair.split(",");
            if (parts.length != 2) {
                return null;
            }
            try {
                double longitude = Double.parseDouble(parts[0]);
                double latitude = Double.parseDouble(parts[1]);
                if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
                    return null;
                }
                points.add(new double[]{latitude, longitude});
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return points;
    }

    private static JsonArray lngLat(double[] point) {
        JsonArray pair = new JsonArray();
        pair.add(point[1]);
        pair.add(point[0]);
        return pair;
    }

    /** Encoded polyline (latitude, longitude order) at 10^precision. */
    static String encodePolyline(List<double[]> points, int precision) {
        double factor = Math.pow(10, precision);
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * factor);
            long lng = Math.round(point[1] * factor);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long shifted = value < 0 ? ~(value << 1) : value << 1;
        while (shifted >= 0x20) {
            out.append((char) ((0x20 | (shifted & 0x1f)) + 63));
            shifted >>= 5;
        }
        out.append((char) (shifted + 63));
    }

    private static Map<String, String> parseForm(String raw) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        if (raw == null) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return body;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            while (in.read() != -1) {
                // the request body is not needed; reading it lets the connection be reused
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
