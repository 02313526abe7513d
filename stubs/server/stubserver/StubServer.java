/*
 * Stand-in for the app's backend server: a small working replacement built on the JDK's HTTP
 * server. It keeps its state in memory, seeded from seed.json beside it, and answers the
 * requests of the app from that state. Each area of the app registers its paths in its own
 * *Routes class.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class StubServer {

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    public final ServerState state;

    private StubServer(int port) throws IOException {
        state = new ServerState();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        CoreRoutes.register(this);
        ShopRoutes.register(this);
        GoodsRoutes.register(this);
        AroundRoutes.register(this);
        OrderRoutes.register(this);
        WebRoutes.register(this);
        CouponRoutes.register(this);
        AccountRoutes.register(this);
        MediaRoutes.register(this);
        FormRoutes.register(this);
        WeiboRoutes.register(this);
        UserRoutes.register(this);
        http.start();
    }

    /** Starts the server on the port of the app's base-URL setting (e.g. http://127.0.0.1:18765). */
    public static StubServer start(String baseUrl) throws IOException {
        return new StubServer(URI.create(baseUrl).getPort());
    }

    public void stop() {
        http.stop(0);
        AccountRoutes.stop();
    }

    /** Paths are matched without regard to case; a path ending in "/" takes everything below it. */
    public void route(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    private Route find(String path) {
        Route route = routes.get(path);
        for (int slash = path.lastIndexOf('/'); route == null && slash >= 0; slash = path.lastIndexOf('/', slash - 1))
            route = routes.get(path.substring(0, slash + 1));
        return route;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Route route = find(exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT));
            if (route == null) {
                send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
                return;
            }
            Object reply;
            synchronized (state) {
                Request request = new Request(exchange, state);
                try {
                    reply = route.handle(request);
                } catch (Replies.Failure failure) {
                    reply = failure.reply;
                }
            }
            if (reply instanceof Raw) {
                Raw raw = (Raw) reply;
                send(exchange, raw.status, raw.contentType, raw.body);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", ((JSONObject) reply).toString().getBytes("UTF-8"));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
