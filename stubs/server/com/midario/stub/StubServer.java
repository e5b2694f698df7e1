// Stand-in for the app's server (the real one is not available), used by the tests and the start example.
package com.midario.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Answers the app's form posts to /App.php/... from an in-memory state loaded from data.json, and
 * any other path with the file of that path under stubs/server/ (the pictures that data.json names).
 */
public class StubServer {
    private static final String FILES = "stubs/server";
    private static final String DATA_FILE = FILES + "/data.json";
    private static final String LOADED = "获取成功";
    private static final String NO_USER = "用户不存在";
    private static final String[] OFFER = {"id", "markname", "sb_cate", "prices", "lx_phone", "logo"};
    private static final String[] BUY = {"id", "sb_cate", "prices", "lx_phone", "logo"};
    private static final String[] RECORD = {"markname", "lx_phone", "hyname", "addtime", "state"};
    private static final Map<String, String> LABELS = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static int port = 80;
    private static boolean started;
    private static JsonObject data;

    static {
        LABELS.put("markname", "商标名称");
        LABELS.put("cate_name", "商标类别");
        LABELS.put("sale_price", "价格");
        LABELS.put("lx_phone", "联系电话");
        LABELS.put("gj_id", "国家");
        LABELS.put("lxdh", "联系电话");
        LABELS.put("user_tel", "手机号");
        LABELS.put("password", "密码");
        LABELS.put("user_name", "用户名");
    }

    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0) port = Integer.parseInt(args[0]);
        start();
        System.out.println("StubServer listening on http://0.0.0.0:" + port + "/App.php/");
        Thread.currentThread().join();
    }

    /** Binds the port once per JVM; if it is already taken, the server is assumed to run already. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        reset();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
        } catch (BindException e) {
            // already running (in this or another process)
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reloads the whole state from the data file. */
    public static synchronized void reset() {
        try (Reader in = new InputStreamReader(new FileInputStream(DATA_FILE), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Sets one top-level value of the state from JSON text (tests use it for is_show, version and
     * status, the HTTP status of every answer).
     */
    public static synchronized void put(String key, String json) {
        data.add(key, JsonParser.parseString(json));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            File file = new File(FILES, path);
            byte[] bytes = null;
            if (path.equals("/App.php") || path.startsWith("/App.php/")) {
                String route = path.substring("/App.php".length()).replaceAll("^/+|/+$", "");
                Map<String, String> form = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), form);
                parseForm(readBody(ex.getRequestBody()), form);
                JsonObject answer = answer(route, form);
                if (answer != null) {
                    bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                }
            } else if (file.isFile()) {
                bytes = Files.readAllBytes(file.toPath());
            }
            if (bytes == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.sendResponseHeaders(data.has("status") ? data.get("status").getAsInt() : 200, bytes.length);
            ex.getResponseBody().write(bytes);
        } finally {
            ex.close();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseForm(String text, Map<String, String> form) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8").trim());
            }
        }
    }

    /** Computes the answer for one route, or null when the route is unknown (404). */
    private static synchronized JsonObject answer(String route, Map<String, String> f) {
        switch (route) {
            case "":
                return ok(LOADED, "bannerinfo", list("banners", null, "pic"),
                        "sbzr", list("offers", null, "id", "sb_cate", "prices", "logo"),
                        "news", list("news", null, "id", "title", "times"));
            case "Index/qg_cates":
                return ok(LOADED, "lists", list("classes", null, "id", "flname"));
            case "Markreg/brand_whqy":
                return ok(LOADED, "is_show", str(data, "is_show"), "lists", list("intro", null, "title", "contents"));
            case "Markreg/brand_zr": {
                String type = get(f, "hytypeid");
                JsonObject cls = find("classes", "id", type);
                String name = cls == null ? type : str(cls, "flname");
                Predicate<JsonObject> keep = type.isEmpty() || name.equals("全部") ? null
                        : o -> str(o, "sb_cate").equals(name) || str(o, "sb_cate").equals(type);
                return ok(LOADED, "lists", list("offers", keep, OFFER), "lists1", list("buys", keep, BUY),
                        "newlists", list("news", null, "id", "title", "ms", "times", "pic"));
            }
            case "Markreg/wycs":
            case "Markreg/wygm": {
                boolean sale = route.endsWith("wycs");
                String err = sale ? missing(f, "markname", "cate_name", "sale_price", "lx_phone")
                        : missing(f, "cate_name", "sale_price", "lx_phone");
                if (err != null) {
                    return fail(err);
                }
                String table = sale ? "offers" : "buys";
                JsonObject item = new JsonObject();
                item.addProperty("id", nextId(table));
                item.addProperty("uid", get(f, "uid"));
                if (sale) {
                    item.addProperty("markname", f.get("markname"));
                }
                item.addProperty("sb_cate", f.get("cate_name"));
                item.addProperty("prices", f.get("sale_price"));
                item.addProperty("lx_phone", f.get("lx_phone"));
                item.addProperty("logo", "");
                data.getAsJsonArray(table).add(item);
                return ok("提交成功");
            }
            case "Markreg/wycs_list":
            case "Markreg/wygm_list": {
                JsonObject user = find("users", "id", get(f, "uid"));
                if (user == null) {
                    return fail(NO_USER);
                }
                String uid = str(user, "id");
                String tel = str(user, "user_tel");
                boolean sale = route.startsWith("Markreg/wycs");
                return ok(LOADED, "lists", list(sale ? "offers" : "buys",
                        o -> str(o, "uid").equals(uid) || str(o, "lx_phone").equals(tel), sale ? OFFER : BUY));
            }
            case "Index/gjsb_cx": {
                String err = missing(f, "gj_id", "markname", "lxdh");
                if (err != null) {
                    return fail(err);
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", nextId("gjsb"));
                item.addProperty("uid", get(f, "uid"));
                item.addProperty("gj_id", f.get("gj_id"));
                item.addProperty("markname", f.get("markname"));
                item.addProperty("lxdh", f.get("lxdh"));
                data.getAsJsonArray("gjsb").add(item);
                return ok("提交成功");
            }
            case "User/login": {
                String err = missing(f, "user_tel", "password");
                if (err != null) {
                    return fail(err);
                }
                JsonObject user = find("users", "user_tel", f.get("user_tel"));
                if (user == null || !str(user, "password").equals(f.get("password"))) {
                    return fail("手机号或密码错误");
                }
                return ok("登录成功", "lists", pick(user, "id", "user_name", "user_tel"));
            }
            case "Person/grzx": {
                JsonObject user = find("users", "id", get(f, "uid"));
                if (user == null) {
                    return fail(NO_USER);
                }
                String uid = str(user, "id");
                String[] counts = {"zccount", "bqcount", "zlcount", "zycount"};
                JsonObject o = ok(LOADED, "lists", pick(user, "user_name", "user_tel", "pic"));
                for (int i = 0; i < counts.length; i++) {
                    String type = String.valueOf(i + 1);
                    int n = list("records", r -> str(r, "uid").equals(uid) && str(r, "type").equals(type)).size();
                    o.addProperty(counts[i], String.valueOf(n));
                }
                return o;
            }
            case "Person/my_collect": {
                JsonObject user = find("users", "id", get(f, "uid"));
                if (user == null) {
                    return fail(NO_USER);
                }
                return ok(LOADED, "lists", list("collects", c -> str(c, "uid").equals(str(user, "id")),
                        "id", "pid", "logo", "markname", "sb_cate"));
            }
            case "Person/qx_sc": {
                JsonArray collects = data.getAsJsonArray("collects");
                for (int i = 0; i < collects.size(); i++) {
                    if (!get(f, "id").isEmpty() && str(collects.get(i).getAsJsonObject(), "id").equals(f.get("id"))) {
                        collects.remove(i);
                        return ok("取消成功");
                    }
                }
                return fail("收藏不存在");
            }
            case "Person/per_index":
            case "Person/apply_lists": {
                JsonObject user = find("users", "id", get(f, "uid"));
                if (user == null) {
                    return fail(NO_USER);
                }
                String type = get(f, "type");
                return ok(LOADED, "lists", list("records", r -> str(r, "uid").equals(str(user, "id"))
                        && (type.isEmpty() || str(r, "type").equals(type)), RECORD));
            }
            case "Markreg/news": {
                String type = get(f, "type");
                return ok(LOADED, "lists", list("news", n -> type.isEmpty() || str(n, "type").equals(type),
                        "id", "title", "ms", "pic", "times"));
            }
            case "Person/save_name": {
                String err = missing(f, "user_name");
                if (err != null) {
                    return fail(err);
                }
                JsonObject user = find("users", "id", get(f, "uid"));
                if (user == null) {
                    return fail(NO_USER);
                }
                user.addProperty("user_name", f.get("user_name"));
                return ok("修改成功");
            }
            case "Index/version": {
                JsonObject v = data.getAsJsonObject("version");
                return ok(LOADED, "version", str(v, "version"), "content", str(v, "content"),
                        "downpath", str(v, "downpath"));
            }
            default:
                return null;
        }
    }

    /** A success answer; extra holds key/value pairs, each value a String or a JsonElement. */
    private static JsonObject ok(String message, Object... extra) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("message", message);
        for (int i = 0; i + 1 < extra.length; i += 2) {
            Object value = extra[i + 1];
            if (value instanceof JsonElement) {
                o.add((String) extra[i], (JsonElement) value);
            } else {
                o.addProperty((String) extra[i], String.valueOf(value));
            }
        }
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "0");
        o.addProperty("message", message);
        return o;
    }

    /** The refusal message for the first empty field, or null when all are filled. */
    private static String missing(Map<String, String> f, String... keys) {
        for (String key : keys) {
            if (get(f, key).isEmpty()) {
                return (LABELS.containsKey(key) ? LABELS.get(key) : key) + "不能为空";
            }
        }
        return null;
    }

    private static String get(Map<String, String> f, String key) {
        String value = f.get(key);
        return value == null ? "" : value;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A copy of the given fields of o, all as strings. */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            copy.addProperty(key, str(o, key));
        }
        return copy;
    }

    /** The entries of a data table that pass keep (all when null), reduced to the given fields (all when none). */
    private static JsonArray list(String table, Predicate<JsonObject> keep, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            if (keep == null || keep.test(o)) {
                out.add(keys.length == 0 ? o : pick(o, keys));
            }
        }
        return out;
    }

    private static JsonObject find(String table, String key, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String nextId(String table) {
        int max = 0;
        for (JsonElement e : data.getAsJsonArray(table)) {
            max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "id")));
        }
        return String.valueOf(max + 1);
    }
}
