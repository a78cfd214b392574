// Stand-in for the app's course server (not reachable here): a JDK HTTP server on loopback that
// answers the app's endpoints in its envelope {status, msg, data}, computed from an in-memory
// store seeded from the JSON data files beside it. Endpoints are keyed by their Constant field names.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppServer {

    /** The one setting that points every base of AppConfig at this server. */
    public static final String SETTING = "app.server";

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A refusal in the app's envelope: its status and message. */
    public static class Refusal extends RuntimeException {
        final String status;

        public Refusal(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** An answer sent as it is, outside the envelope: a data file the app fetches. */
    public static class Raw {
        final String json;

        public Raw(String json) {
            this.json = json;
        }
    }

    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public String body = "";

        Request(String path) {
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private static HttpServer http;
    private static AppServer running;
    /** The data; handlers run holding its lock, so a test that reads it while the app calls locks it too. */
    public final JsonObject store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Gson gson = new Gson();

    private AppServer() {
        store = new JsonObject();
        Routes.registerAll(this);
    }

    /**
     * Starts the server with a fresh store. The loopback listener is opened once, on the port of
     * the setting (or a free one, then recorded in the setting), and kept while the JVM runs, so
     * connections the app keeps open stay good from one start to the next.
     */
    public static synchronized AppServer start() throws Exception {
        if (http == null) {
            String base = System.getProperty(SETTING);
            int port = base == null ? 0 : URI.create(base).getPort();
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", exchange -> {
                AppServer server = running;
                if (server != null) server.serve(exchange);
                else reply(exchange, 503, "{\"status\":\"503\",\"msg\":\"server stopped\"}");
            });
            http.start();
            System.setProperty(SETTING, "http://127.0.0.1:" + http.getAddress().getPort());
        }
        running = new AppServer();
        return running;
    }

    public void stop() {
        if (running == this) running = null;
    }

    public String base() {
        return System.getProperty(SETTING);
    }

    /** Registers a handler for the URL of the Constant field of that name. */
    public void on(String constantField, Handler handler) {
        try {
            Object url = Class.forName("com.renlerio.common.config.Constant").getField(constantField).get(null);
            routes.put(normalise(URI.create((String) url).getPath()), handler);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(constantField, e);
        }
    }

    /** Registers a handler for a path on this server; a path ending in "/" also serves the files under it that have none of their own. */
    public void onPath(String path, Handler handler) {
        routes.put(normalise(path), handler);
    }

    /** Adds the tables of a data file beside this class to the store; a table name belongs to one file. */
    public void seed(String resource) {
        try (InputStream in = AppServer.class.getResourceAsStream(resource)) {
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> store.add(e.getKey(), e.getValue()));
        } catch (Exception e) {
            throw new IllegalStateException(resource, e);
        }
    }

    public JsonArray table(String name) {
        if (!store.has(name)) store.add(name, new JsonArray());
        return store.getAsJsonArray(name);
    }

    /** The user whose token the request carries (header or parameter); status 6101 otherwise. */
    public JsonObject user(Request request) {
        String token = request.headers.getOrDefault("token", request.param("token", ""));
        JsonObject user = token.isEmpty() ? null : find("users", "token", token);
        if (user == null) throw new Refusal("6101", "login expired");
        return user;
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(value)) return row;
        }
        return null;
    }

    private static String normalise(String path) {
        return path.replaceAll("/+", "/");
    }

    private void serve(HttpExchange exchange) {
        try {
            Request request = new Request(normalise(exchange.getRequestURI().getPath()));
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            InputStream in = exchange.getRequestBody();
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            request.body = body.toString("UTF-8");
            String type = request.headers.getOrDefault("content-type", "");
            if (type.contains("json") && request.body.trim().startsWith("{")) {
                JsonParser.parseString(request.body).getAsJsonObject().entrySet().forEach(e ->
                        request.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            } else {
                parseForm(request.body, request.params);
            }
            Handler handler = routes.get(request.path);
            if (handler == null) handler = routes.get(request.path.substring(0, request.path.lastIndexOf('/') + 1));
            if (handler == null) {
                reply(exchange, 404, "{\"status\":\"404\",\"msg\":\"no such endpoint\"}");
                return;
            }
            JsonObject envelope = new JsonObject();
            try {
                Object data;
                synchronized (store) {
                    data = handler.handle(request);
                    // the type of the user the answer goes to, which the app keeps as its user type
                    JsonObject user = find("users", "token", request.headers.getOrDefault("token", request.param("token", "")));
                    if (user != null && user.has("userType")) envelope.addProperty("userIdentity", user.get("userType").getAsString());
                }
                if (data instanceof Raw) {
                    reply(exchange, 200, ((Raw) data).json);
                    return;
                }
                if (data instanceof byte[]) {
                    reply(exchange, 200, (byte[]) data, "application/octet-stream");
                    return;
                }
                envelope.addProperty("status", "0");
                envelope.addProperty("msg", "success");
                envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (Refusal refusal) {
                envelope.addProperty("status", refusal.status);
                envelope.addProperty("msg", refusal.getMessage());
            }
            reply(exchange, 200, envelope.toString());
        } catch (Exception e) {
            try {
                reply(exchange, 500, "{\"status\":\"500\",\"msg\":\"" + e + "\"}");
            } catch (Exception ignored) {
            }
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws Exception {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void reply(HttpExchange exchange, int code, String json) throws java.io.IOException {
        reply(exchange, code, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** An answer of that type: JSON, or a file as it is (a picture the app loads). */
    private static void reply(HttpExchange exchange, int code, byte[] bytes, String type) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
