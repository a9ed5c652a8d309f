// Stand-in for the merchant's server, which cannot be had: a small working replacement on the JDK's
// HTTP server. It keeps its state in memory, seeded from the seed-*.json files beside it, and answers
// the app's calls at the service interface's paths with the {code, msg, data} reply.
package merchantserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class MerchantServer {

    public static final int SUCCESS = 200, NO_LOGIN = 205, ERROR = 201;

    /** A call's answer other than success: code and message. */
    public static class Reply extends RuntimeException {
        final int code;

        public Reply(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters (query, form or JSON body, merged), its raw body and the logged-in merchant. */
    public static class Call {
        public final JsonObject params = new JsonObject();
        public byte[] body;
        public String contentType;
        public String token;
        public JsonObject merchant;
    }

    public interface Route {
        Object handle(Call call) throws IOException;
    }

    private final HttpServer http;
    /** How many requests have been answered, so that a caller can tell when it has gone quiet. */
    private final AtomicInteger served = new AtomicInteger();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    /** Files the server serves under /files/, by name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The merchants by phone, each holding all of its own state. */
    public final Map<String, JsonObject> merchants = new HashMap<>();
    /** Logged-in tokens to the merchant's phone. */
    public final Map<String, String> tokens = new HashMap<>();
    /** The SMS codes sent, by phone: the gateway stand-in's outbox, also printed on the console. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Gson gson = new Gson();

    public MerchantServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", exchange -> {
            serve(exchange);
            served.incrementAndGet();
        });
        AccountRoutes.register(this);
        DeliveryRoutes.register(this);
        MineRoutes.register(this);
        GoodsRoutes.register(this);
        OrderRoutes.register(this);
        AfterSaleRoutes.register(this);
    }

    public static MerchantServer start(int port) throws IOException {
        MerchantServer server = new MerchantServer(port);
        server.http.start();
        return server;
    }

    /** The address the app is pointed at through its "braveno.server" setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public int served() {
        return served.get();
    }

    /** Adds a call; one that needs a login answers NO_LOGIN for a missing or unknown token. */
    public void route(String path, boolean login, Route route) {
        routes.put(path, route);
        needsLogin.put(path, login);
    }

    /** Reads a seed file beside this class, as JSON. */
    public JsonElement seed(String name) {
        InputStream in = MerchantServer.class.getResourceAsStream(name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    /**
     * Adds a seed file of one area of the app: an object keyed by merchant phone, whose arrays are
     * appended to the merchant's own and whose other values are set on it.
     */
    public void mergeSeed(String name) {
        for (Map.Entry<String, JsonElement> byPhone : seed(name).getAsJsonObject().entrySet()) {
            JsonObject merchant = merchants.get(byPhone.getKey());
            for (Map.Entry<String, JsonElement> e : byPhone.getValue().getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) {
                    list(merchant, e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    merchant.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    /** The merchant's list of that name, made empty when it has none yet. */
    public static JsonArray list(JsonObject merchant, String name) {
        if (!merchant.has(name)) {
            merchant.add(name, new JsonArray());
        }
        return merchant.getAsJsonArray(name);
    }

    /** The items that the test keeps, in their order. */
    public static List<JsonElement> filter(JsonArray items, Predicate<JsonObject> keep) {
        List<JsonElement> kept = new ArrayList<>();
        for (JsonElement e : items) {
            if (keep.test(e.getAsJsonObject())) {
                kept.add(e);
            }
        }
        return kept;
    }

    /**
     * One page of the items, by the call's pageCurrent (from 1) and pageNumber (10 when not
     * given): {"filter": {pageAll (the number of pages), pageCurrent, pageNumber}, key: [...]}.
     */
    public static JsonObject page(List<JsonElement> items, Call call, String key) {
        int current = Math.max(1, number(call, "pageCurrent", 1));
        int size = Math.max(1, number(call, "pageNumber", 10));
        JsonObject filter = new JsonObject();
        filter.addProperty("pageAll", (items.size() + size - 1) / size);
        filter.addProperty("pageCurrent", current);
        filter.addProperty("pageNumber", size);
        JsonArray pageItems = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(items.size(), current * size); i++) {
            pageItems.add(items.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("filter", filter);
        result.add(key, pageItems);
        return result;
    }

    /** The item whose key holds the value, or a Reply with the message. */
    public static JsonObject find(Iterable<JsonElement> items, String key, String value, String missing) {
        for (JsonElement e : items) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply(ERROR, missing);
    }

    /** A non-empty array of the values, or a Reply with the message. */
    public static JsonArray array(JsonObject values, String key, String missing) {
        JsonElement value = values.get(key);
        if (value == null || !value.isJsonArray() || value.getAsJsonArray().size() == 0) {
            throw new Reply(ERROR, missing);
        }
        return value.getAsJsonArray();
    }

    /** A plain square picture of one colour, as PNG. */
    public static byte[] picture(int size, Color colour) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, size, size);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The time now, as the app shows times. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Keeps a file that the server serves, and answers its address. */
    public String serveFile(String name, byte[] data) {
        files.put(name, data);
        return url() + "files/" + name;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            byte[] data = files.get(path.substring(7));
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            Route route = routes.get(path);
            if (route == null) {
                throw new Reply(404, "没有这个接口：" + path);
            }
            Call call = read(exchange);
            if (needsLogin.get(path)) {
                String phone = call.token == null ? null : tokens.get(call.token);
                if (phone == null) {
                    throw new Reply(NO_LOGIN, "请先登录");
                }
                call.merchant = merchants.get(phone);
            }
            Object data;
            synchronized (this) {
                data = route.handle(call);
            }
            reply.addProperty("code", SUCCESS);
            reply.addProperty("msg", "成功");
            reply.add("data", data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
        } catch (Reply e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        } catch (NumberFormatException e) {
            reply.addProperty("code", ERROR);
            reply.addProperty("msg", "数字格式不对：" + e.getMessage());
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        call.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : exchange.getRequestHeaders().getFirst("Request-Info");
        addForm(call.params, exchange.getRequestURI().getRawQuery());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        call.body = body.toByteArray();
        call.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(call.body, StandardCharsets.UTF_8).trim();
        if (call.contentType != null && call.contentType.startsWith("application/json") && text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                call.params.add(e.getKey(), e.getValue());
            }
        } else if (call.contentType != null && call.contentType.startsWith("application/x-www-form-urlencoded")) {
            addForm(call.params, text);
        }
        return call;
    }

    private static void addForm(JsonObject params, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** A parameter as text, or a Reply with the message when it is missing. */
    public static String text(Call call, String key, String missing) {
        JsonElement value = call.params.get(key);
        if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()) {
            throw new Reply(ERROR, missing);
        }
        return value.getAsString().trim();
    }

    /** An integer parameter, or the default when it is missing. */
    public static int number(Call call, String key, int defaultValue) {
        JsonElement value = call.params.get(key);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? defaultValue : (int) Double.parseDouble(value.getAsString());
    }

    public static void main(String[] args) throws IOException {
        MerchantServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8000);
        System.out.println("merchant server on " + server.url());
    }
}
