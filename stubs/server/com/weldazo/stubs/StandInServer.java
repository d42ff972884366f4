/*
 * Stand-in for the servers the app talks to over HTTP, all on one local port (127.0.0.1:8089 unless
 * the system property standin.port says otherwise):
 *   - the app's own fleet backend (the InTouch server behind InTouchUrls): BackendStandIn, one copy
 *     for production under /api/ and one for development under /dev/api/, each keeping its own
 *     state, both seeded from stubs/data/backend.json (system property standin.backend.data);
 *   - the app-URL call (GET /appurl), which names those two bases;
 *   - the map services, registered by MapServicesStandIn.
 * Tests call start() before the app runs (and reset() to drop what earlier calls changed); main()
 * starts it on its own.
 */
package com.weldazo.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class StandInServer {

    public static final String HOST = "127.0.0.1";
    public static final String PRODUCTION_PATH = "/api/";
    public static final String DEVELOPMENT_PATH = "/dev/api/";

    private static HttpServer server;

    public static int port() {
        return Integer.getInteger("standin.port", 8089);
    }

    public static String baseUrl() {
        return "http://" + HOST + ":" + port();
    }

    /** Starts the server once per JVM; later calls return at once. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            HttpServer httpServer = HttpServer.create(new InetSocketAddress(HOST, port()), 50);
            httpServer.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "stand-in-server");
                thread.setDaemon(true);
                return thread;
            }));
            httpServer.createContext("/appurl", StandInServer::appUrl);
            createBackends(httpServer);
            MapServicesStandIn.register(httpServer);
            httpServer.start();
            server = httpServer;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start on " + baseUrl(), e);
        }
    }

    /** Forgets what the calls changed: both backends start again from the data file. */
    public static synchronized void reset() {
        start();
        server.removeContext(PRODUCTION_PATH);
        server.removeContext(DEVELOPMENT_PATH);
        try {
            createBackends(server);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void createBackends(HttpServer httpServer) throws IOException {
        JsonObject data = loadData();
        httpServer.createContext(PRODUCTION_PATH, new BackendStandIn(data.deepCopy(), PRODUCTION_PATH));
        httpServer.createContext(DEVELOPMENT_PATH, new BackendStandIn(data, DEVELOPMENT_PATH));
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-in server on " + baseUrl() + " (production " + PRODUCTION_PATH
                + ", development " + DEVELOPMENT_PATH + "); Ctrl-C stops it.");
        Thread.currentThread().join();
    }

    /** The production and the development base URLs, both on this server. */
    private static void appUrl(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("url", baseUrl() + PRODUCTION_PATH);
        reply.addProperty("durl", baseUrl() + DEVELOPMENT_PATH);
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The data file, looked up from the working directory and its parents. */
    private static JsonObject loadData() throws IOException {
        String name = System.getProperty("standin.backend.data", "stubs/data/backend.json");
        File file = new File(name);
        for (File dir = new File("").getAbsoluteFile(); !file.isFile() && dir != null; dir = dir.getParentFile()) {
            file = new File(dir, name);
        }
        if (!file.isFile()) {
            throw new IOException("data file not found: " + name);
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }
}
