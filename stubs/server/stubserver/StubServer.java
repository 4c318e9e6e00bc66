// Stand-in for the maker's backend: a small HTTP server on 127.0.0.1, its state in memory, loaded from a JSON data file.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {
    /** Answers one request (method, path, query, headers, body) with a JSON value, or a String sent as it is. */
    public interface Route {
        Object handle(JSONObject request) throws Exception;
    }

    public final JSONObject data;
    public final List<JSONObject> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final HttpServer http;

    public StubServer(JSONObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        BaseRoutes.register(this);
        SignedRoutes.register(this);
        ActivateRoutes.register(this);
        GameRoutes.register(this);
        AccountRoutes.register(this);
        WalletRoutes.register(this);
        PushRoutes.register(this);
        PromoteRoutes.register(this);
        AdSlotRoutes.register(this);
        http.start();
    }

    public static StubServer start(String dataFile) throws IOException {
        return new StubServer(JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)));
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A query parameter of the request, URL-decoded, or null. */
    public static String param(JSONObject request, String name) throws java.io.UnsupportedEncodingException {
        String query = request.getString("query");
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return java.net.URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    public static JSONObject ok(Object data) {
        return reply(0, "ok", data);
    }

    public static JSONObject fail(int code, String msg) {
        return reply(code, msg, null);
    }

    private static JSONObject reply(int code, String msg, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        JSONObject request = new JSONObject(true);
        request.put("method", exchange.getRequestMethod());
        request.put("path", exchange.getRequestURI().getPath());
        request.put("query", exchange.getRequestURI().getRawQuery());
        JSONObject headers = new JSONObject();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, values.get(0)));
        request.put("headers", headers);
        request.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        requests.add(request);
        Route route = routes.get(request.getString("path"));
        Object reply;
        try {
            reply = route == null ? fail(404, "no route " + request.getString("path")) : route.handle(request);
        } catch (Exception e) {
            reply = fail(500, String.valueOf(e));
        }
        byte[] body = (reply instanceof String ? (String) reply : JSON.toJSONString(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(route == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Command line: DATA_FILE [PORT_FILE]; prints the host and writes the chosen port to PORT_FILE. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args[0]);
        System.out.println("stub server on " + server.host());
        if (args.length > 1) {
            Files.write(Paths.get(args[1]), String.valueOf(server.http.getAddress().getPort()).getBytes(StandardCharsets.UTF_8));
        }
    }
}
