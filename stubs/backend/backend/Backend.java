/*
 * Stand-in for the servers this app talks to, which can't be had here: the app's REST backend
 * (Retrofit's ApiClient.BASE_URL and HttpConnector's SERVICE_URL / ADMIN_URL), the Google Directions
 * server and PubNub's network. One JDK HttpServer on 127.0.0.1 answers them all from in-memory state
 * seeded by stubs/backend/seed.json. start() points every base URL of the app at it through the
 * system properties that the app reads (shapshap.api.url, shapshap.service.url, shapshap.admin.url,
 * shapshap.directions.url); the coded hosts are never called.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Backend {

    /** One endpoint: gets the parsed call, answers a JSON reply or PNG bytes (or throws Reply to answer a status). */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A request as the routes see it: path below the root, body fields, the auth header. */
    public static final class Call {
        public final String path;
        public final JsonObject body;
        public final String authKey;

        Call(String path, JsonObject body, String authKey) {
            this.path = path;
            this.body = body;
            this.authKey = authKey;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    /** Thrown by a route to answer an HTTP status other than 200, with a JSON body. */
    public static final class Reply extends RuntimeException {
        final int status;
        final Object body;

        public Reply(int status, Object body) {
            super("HTTP " + status);
            this.status = status;
            this.body = body;
        }
    }

    private static Backend instance;
    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final AtomicInteger active = new AtomicInteger();
    /** Every call received, as "path body", oldest first; runs read it to see what the app sent. */
    public final List<String> log = new ArrayList<>();
    public State state;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        reset();
        Routes.registerAll(this);
    }

    /**
     * Starts the server once per class loader (Robolectric keeps one per sandbox) and points the
     * app's base URLs at it; called again, it points them at it again, as another sandbox's server
     * may have taken the settings meanwhile.
     */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        String root = "http://127.0.0.1:" + instance.server.getAddress().getPort() + "/";
        System.setProperty("shapshap.api.url", root);
        System.setProperty("shapshap.service.url", root);
        System.setProperty("shapshap.admin.url", root + "Admin/");
        System.setProperty("shapshap.image.url", root + "img/");
        System.setProperty("shapshap.directions.url", root + "maps/api/directions/json");
        // PubNub's client joins origin + "." + domain into its host: "127" + "." + "0.0.1:port".
        System.setProperty("shapshap.pubnub.origin", "127");
        System.setProperty("shapshap.pubnub.domain", "0.0.1:" + instance.server.getAddress().getPort());
        return instance;
    }

    /** Drops all state and seeds it again from the data file, once calls still being served end. */
    public void reset() {
        for (int i = 0; i < 300 && active.get() > 0; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        reseed();
    }

    private synchronized void reseed() {
        try {
            state = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")),
                    StandardCharsets.UTF_8), State.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        synchronized (log) {
            log.clear();
        }
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route registered for path, or null; lets an area extend another area's endpoint. */
    public Route routeAt(String path) {
        return routes.get(path);
    }

    /** True once a call to this path was received. */
    public boolean received(String path) {
        synchronized (log) {
            for (String l : log) {
                if (l.startsWith(path + " ")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** How many calls to this path were received. */
    public int calls(String path) {
        int n = 0;
        synchronized (log) {
            for (String l : log) {
                n += l.startsWith(path + " ") ? 1 : 0;
            }
        }
        return n;
    }

    /** The last call received for this path, as "path body"; empty when none. */
    public String lastCall(String path) {
        String last = "";
        synchronized (log) {
            for (String l : log) {
                last = l.startsWith(path + " ") ? l : last;
            }
        }
        return last;
    }

    private void serve(HttpExchange ex) throws IOException {
        active.incrementAndGet();
        try {
            answer(ex);
        } finally {
            active.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String raw = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject body = parseBody(raw, ex.getRequestHeaders().getFirst("Content-Type"));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, body);
        }
        synchronized (log) {
            log.add(path + " " + body);
        }
        int status = 200;
        Object reply;
        Route route = routes.get(path);
        if (route == null) {
            // A route registered as "first-segment/*" answers every path below it (PubNub's REST paths).
            route = routes.get(path.split("/", 2)[0] + "/*");
        }
        try {
            if (route == null) {
                status = 404;
                reply = Json.obj("status", false, "message", "No such endpoint: " + path);
            } else {
                synchronized (this) {
                    reply = route.handle(new Call(path, body, ex.getRequestHeaders().getFirst("X-API-KEY")));
                }
            }
        } catch (Reply r) {
            status = r.status;
            reply = r.body;
        } catch (Exception e) {
            status = 500;
            reply = Json.obj("status", false, "message", String.valueOf(e));
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply
                : (reply instanceof String ? (String) reply : new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject parseBody(String raw, String type) {
        JsonObject body = new JsonObject();
        String t = raw.trim();
        if (t.startsWith("{")) {
            return JsonParser.parseString(t).getAsJsonObject();
        }
        if (!t.isEmpty()) {
            parseForm(t, body);
        }
        return body;
    }

    private static void parseForm(String form, JsonObject into) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            String vt = v.trim();
            if (vt.startsWith("{") || vt.startsWith("[")) {
                try {
                    into.add(k, JsonParser.parseString(vt));
                    continue;
                } catch (RuntimeException ignored) {
                    // not JSON: kept as text below
                }
            }
            into.addProperty(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
