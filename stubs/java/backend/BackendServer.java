/*
 * Stands in for the app's HTTP backend (essays, sentences, users, favourites, ad configs; every
 * path of request/Request.java and request/ADRequest.java) and for the goods platform's open API
 * (router/rest). Own code written from those callers: answers are computed from
 * /backend/data.json on the class path plus in-memory state (users, favourites, sign-ins, reviews,
 * feedback, exposure reports). Run alone: java backend.BackendServer [port] (default 8080).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

public class BackendServer {
    /** Page size of every paged content list (1-based pages). */
    private static final int PAGE = 10;
    private static final int GOODS_PAGE = 20;
    private static final String GOODS_LIST = "taobao.tbk.dg.material.optional";
    private static final String GOODS_INFO = "taobao.tbk.item.info.get";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** uid → favourite ids, newest first. */
    private final Map<String, List<String>> favZw = new HashMap<>(), favYw = new HashMap<>();
    /** uid → sign-in dates (yyyy-MM-dd). */
    private final Map<String, List<String>> signs = new HashMap<>();
    private final List<Map<String, String>> reviews = new ArrayList<>(), feedback = new ArrayList<>();
    private final List<String> images = new ArrayList<>();
    private final List<int[]> reports = new ArrayList<>();
    private int nextUid = 10001;

    private BackendServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/data.json"),
                StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The exposure reports received on api/app/onclick/, each {oid, zt}, oldest first. */
    public synchronized List<int[]> reports() {
        return new ArrayList<>(reports);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend replacement listening on " + s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                f.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        if (path.startsWith("pic/")) {
            // The goods' pictures: one plain placeholder image for every good.
            byte[] png = BackendServer.class.getResourceAsStream("/backend/goods.png").readAllBytes();
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(png);
            }
            return;
        }
        int code = 200;
        JsonElement out;
        try {
            synchronized (this) {
                out = route(path, f, ex.getRequestHeaders());
            }
            if (out == null) {
                code = 404;
                out = err("no such endpoint: " + path);
            }
        } catch (RuntimeException e) {
            code = 500;
            out = err(String.valueOf(e));
        }
        byte[] b = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private JsonElement route(String path, Map<String, String> f, Headers h) {
        String key = f.get("key");
        switch (path) {
            case "api/app/zw/wenzhang/yue":
                return env(list(arr("zw"), e -> e.has("yue"), 1, 1000, this::zwItem));
            case "api/app/zw/wenzhang/ping": {
                List<JsonObject> l = filter(arr("zw"), e -> !str(e, "dianping").isEmpty());
                Collections.reverse(l);
                return env(page(l, 1, 1000, this::zwItem));
            }
            case "api/app/zw/wenzhang": {
                Set<String> grades = grades(f.get("nid"));
                return env(list(arr("zw"), e -> eq(f, "classid", e) && eq(f, "zid", e) && eq(f, "tid", e)
                        && (grades == null || grades.contains(str(e, "nid"))), num(f.get("page")), PAGE, this::zwItem));
            }
            case "api/app/zw/search":
                return env(list(arr("zw"), e -> matches(e, key), num(f.get("page")), PAGE, this::zwItem));
            case "api/app/zw/wenzhang/info": {
                JsonObject e = find(arr("zw"), "wid", f.get("wid"));
                return e == null ? err("文章不存在") : env(zwDetail(e, f.get("uid")));
            }
            case "api/app/zw/class":
                return env(arr("zwClass"));
            case "api/app/zw/zishu":
                return env(arr("zishu"));
            case "api/app/zw/nianji":
                return env(list(arr("grades"), e -> str(e, "level").equals(f.get("nid")), 1, 1000,
                        e -> pick(e, "nid", "name")));
            case "api/app/zw/tag":
                return env(arr("themes"));
            case "api/app/zw/fava":
                return fava(favZw, arr("zw"), "wid", h);
            case "api/app/zw/fava/list":
                return favList(favZw, arr("zw"), "wid", h, this::zwItem);
            case "api/app/yw/wenzhang":
                return env(list(arr("yw"), e -> eq(f, "classid", e), num(f.get("page")), PAGE, this::ywItem));
            case "api/app/yw/search":
                return env(list(arr("yw"), e -> matches(e, key), num(f.get("page")), PAGE, this::ywItem));
            case "api/app/yw/wenzhang/info": {
                JsonObject e = find(arr("yw"), "yid", f.get("yid"));
                if (e == null) return err("文章不存在");
                JsonObject o = pick(e, "yid", "title");
                o.addProperty("classname", str(find(arr("ywClass"), "classid", str(e, "classid")), "classname"));
                o.add("context", e.get("context"));
                o.add("tag", e.get("tag"));
                o.addProperty("fava", has(favYw, f.get("uid"), str(e, "yid")));
                return env(o);
            }
            case "api/app/yw/class":
                return env(arr("ywClass"));
            case "api/app/yw/fava":
                return fava(favYw, arr("yw"), "yid", h);
            case "api/app/yw/fava/list":
                return favList(favYw, arr("yw"), "yid", h, this::ywItem);
            case "api/app/zaoju/class":
                return env(arr("zaojuClass"));
            case "api/app/zaoju/fenlei": {
                String zimu = f.get("zimu");
                return env(list(arr("zaoju"), e -> eq(f, "classid", e)
                                && (blank(key) || str(e, "name").contains(key))
                                && (blank(zimu) || str(e, "pinyin").toLowerCase().startsWith(zimu.toLowerCase())),
                        num(f.get("page")), PAGE, e -> pick(e, "fid", "name")));
            }
            case "api/app/zaoju/fenlei/info": {
                JsonObject e = find(arr("zaoju"), "fid", f.get("fid"));
                if (e == null) return err("词语不存在");
                JsonObject o = pick(e, "name", "xiangsi");
                JsonArray c = new JsonArray();
                for (JsonElement s : e.getAsJsonArray("li")) {
                    JsonObject b = new JsonObject();
                    b.add("context", s);
                    c.add(b);
                }
                o.add("context", c);
                return env(o);
            }
            case "api/app/user":
                return user(f);
            case "api/app/user/shop":
                return env(arr("price"));
            case "api/app/user/qiandao": {
                if (!users.containsKey(f.get("uid"))) return err("用户不存在");
                List<String> l = signs.computeIfAbsent(f.get("uid"), k -> new ArrayList<>());
                String today = LocalDate.now().toString();
                if (l.contains(today)) return err("今天已经签到过了");
                l.add(today);
                return env(new JsonPrimitive(today));
            }
            case "api/app/user/qiandao/list":
                if (!users.containsKey(f.get("uid"))) return err("用户不存在");
                return env(gson.toJsonTree(signs.getOrDefault(f.get("uid"), List.of())));
            case "api/app/user/haoping/img": {
                if (!users.containsKey(f.get("uid"))) return err("用户不存在");
                images.add(f.get("context"));
                JsonObject o = new JsonObject();
                o.addProperty("tuji", String.valueOf(images.size()));
                return env(o);
            }
            case "api/app/user/haoping": {
                JsonObject u = users.get(f.get("uid"));
                if (u == null) return err("用户不存在");
                reviews.add(f);
                u.addProperty("haoping", "1");
                return env(null);
            }
            case "api/app/xieyi":
                return env(data.get("xieyi"));
            case "api/app/tousu":
                if (blank(f.get("context"))) return err("请填写内容");
                feedback.add(f);
                return env(null);
            case "api/version":
                return env(data.get("version"));
            case "api/app": {
                JsonObject a = data.getAsJsonObject("ads").getAsJsonObject(String.valueOf(h.getFirst("gid")));
                if (a == null) return err("没有这个广告位");
                JsonObject o = err("");
                o.addProperty("status", 0);
                a.entrySet().forEach(en -> o.add(en.getKey(), en.getValue()));
                return o;
            }
            case "api/app/onclick":
                reports.add(new int[]{Integer.parseInt(f.get("oid")), Integer.parseInt(f.get("zt"))});
                return env(null);
            case "router/rest":
                return goods(f);
            default:
                return null;
        }
    }

    // ---- users ----

    private JsonObject user(Map<String, String> f) {
        String uid = f.get("uid");
        JsonObject u;
        switch (String.valueOf(f.get("action"))) {
            case "register":
                if (blank(f.get("username")) || blank(f.get("password"))) return err("请输入用户名和密码");
                if (userBy("username", f.get("username")) != null) return err("用户名已存在");
                u = newUser(f.get("username"));
                u.addProperty("username", f.get("username"));
                u.addProperty("password", f.get("password"));
                u.addProperty("shebei", f.get("shebei"));
                break;
            case "login":
                u = userBy("username", f.get("username"));
                if (u == null) return err("用户不存在");
                if (!str(u, "password").equals(f.get("password"))) return err("密码错误");
                break;
            case "info":
                u = users.get(uid);
                break;
            case "shebei":
                u = userBy("shebei", f.get("shebei"));
                break;
            case "third":
                if (blank(f.get("openid"))) return err("缺少openid");
                u = userBy("openid", f.get("openid"));
                if (u == null) {
                    u = users.containsKey(uid) ? users.get(uid) : newUser("用户" + nextUid);
                    u.addProperty("openid", f.get("openid"));
                    if (!blank(f.get("shebei"))) u.addProperty("shebei", f.get("shebei"));
                }
                break;
            case "update":
                u = users.get(uid);
                if (u == null) break;
                for (String k : new String[]{"sex", "userpic", "name", "tel"}) {
                    if (f.containsKey(k)) u.addProperty(k, f.get(k));
                }
                break;
            case "cancel":
                u = users.remove(uid);
                favZw.remove(uid);
                favYw.remove(uid);
                signs.remove(uid);
                break;
            default:
                return err("未知操作");
        }
        if (u == null) return err("用户不存在");
        JsonObject o = err("");
        o.addProperty("status", 0);
        o.add("uid", u.get("uid"));
        o.add("name", u.get("name"));
        o.add("guanggao", u.get("guanggao"));
        o.add("haoping", u.get("haoping"));
        o.addProperty("qiandao", signs.getOrDefault(str(u, "uid"), List.of())
                .contains(LocalDate.now().toString()) ? "1" : "0");
        return o;
    }

    private JsonObject newUser(String name) {
        JsonObject u = new JsonObject();
        String uid = String.valueOf(nextUid++);
        u.addProperty("uid", uid);
        u.addProperty("name", name);
        u.addProperty("guanggao", "0");
        u.addProperty("haoping", "0");
        users.put(uid, u);
        return u;
    }

    private JsonObject userBy(String field, String value) {
        if (blank(value)) return null;
        for (JsonObject u : users.values()) {
            if (value.equals(str(u, field))) return u;
        }
        return null;
    }

    // ---- favourites ----

    /** Header zt 0 adds the id (header wid or yid) for header uid, any other zt removes it. */
    private JsonObject fava(Map<String, List<String>> favs, JsonArray items, String idKey, Headers h) {
        String uid = h.getFirst("uid"), id = h.getFirst(idKey);
        if (!users.containsKey(uid)) return err("请先登录");
        if (find(items, idKey, id) == null) return err("文章不存在");
        List<String> l = favs.computeIfAbsent(uid, k -> new ArrayList<>());
        l.remove(id);
        if ("0".equals(h.getFirst("zt"))) l.add(0, id);
        return env(null);
    }

    private JsonObject favList(Map<String, List<String>> favs, JsonArray items, String idKey, Headers h,
                               Function<JsonObject, JsonObject> map) {
        String uid = h.getFirst("uid");
        if (!users.containsKey(uid)) return err("请先登录");
        List<JsonObject> l = new ArrayList<>();
        for (String id : favs.getOrDefault(uid, List.of())) l.add(find(items, idKey, id));
        return env(page(l, num(h.getFirst("page")), PAGE, map));
    }

    private int has(Map<String, List<String>> favs, String uid, String id) {
        return favs.getOrDefault(uid, List.of()).contains(id) ? 1 : 0;
    }

    // ---- goods (open API) ----

    private JsonObject goods(Map<String, String> f) {
        JsonObject g = data.getAsJsonObject("goods");
        String secret = str(g, "secret");
        StringBuilder sb = new StringBuilder(secret);
        new TreeMap<>(f).forEach((k, v) -> {
            if (!k.equals("sign")) sb.append(k).append(v);
        });
        // This stub checks only the signature: app_key, timestamp and the other system fields only
        // take part in building the sign. The open API also refuses an unknown app_key or a
        // timestamp too far from its clock.
        if (!md5(sb.append(secret).toString()).equals(f.get("sign"))) return goodsError(25, "Invalid signature");
        List<JsonObject> items = filter(g.getAsJsonArray("items"), e -> true);
        String method = String.valueOf(f.get("method"));
        JsonObject res = new JsonObject(), body = new JsonObject(), inner = new JsonObject();
        if (method.equals(GOODS_LIST)) {
            String q = f.get("q"), sort = String.valueOf(f.get("sort"));
            // This stub matches q as a plain substring of the title, where the open API runs a
            // keyword search.
            items.removeIf(e -> !blank(q) && !str(e, "title").contains(q)
                    || "true".equals(f.get("has_coupon")) && dbl(e, "coupon") <= 0);
            Comparator<JsonObject> c = sort.startsWith("price") ? Comparator.comparingDouble(e -> dbl(e, "price"))
                    : sort.startsWith("total_sales") ? Comparator.comparingDouble(e -> dbl(e, "volume")) : null;
            if (c != null) items.sort(sort.endsWith("_des") ? c.reversed() : c);
            body.addProperty("total_results", items.size());
            // This stub ignores a page_size field, and every page holds 20 goods; the open API
            // takes the page size from page_size.
            inner.add("map_data", page(items, num(f.get("page_no")), GOODS_PAGE, e -> {
                JsonObject o = pick(e, "item_id", "title");
                o.addProperty("pict_url", url() + "pic/" + str(e, "item_id") + ".png");
                o.add("zk_final_price", e.get("price"));
                o.add("coupon_amount", e.get("coupon"));
                o.addProperty("coupon_share_url", "https://goods.example/coupon/" + str(e, "item_id"));
                return o;
            }));
            body.add("result_list", inner);
            res.add("tbk_dg_material_optional_response", body);
        } else if (method.equals(GOODS_INFO)) {
            // This stub falls back to item_id when num_iids is absent; the open API requires
            // num_iids.
            List<String> ids = List.of(String.valueOf(f.containsKey("num_iids") ? f.get("num_iids") : f.get("item_id")).split(","));
            inner.add("n_tbk_item", list(g.getAsJsonArray("items"), e -> ids.contains(str(e, "item_id")), 1, 1000, e -> {
                JsonObject o = new JsonObject();
                o.add("num_iid", e.get("item_id"));
                o.add("title", e.get("title"));
                o.addProperty("pict_url", url() + "pic/" + str(e, "item_id") + ".png");
                o.add("zk_final_price", e.get("price"));
                return o;
            }));
            body.add("results", inner);
            res.add("tbk_item_info_get_response", body);
        } else {
            return goodsError(22, "Invalid method");
        }
        return res;
    }

    private static JsonObject goodsError(int code, String msg) {
        JsonObject e = new JsonObject(), o = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("msg", msg);
        o.add("error_response", e);
        return o;
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- essays ----

    private JsonObject zwItem(JsonObject e) {
        JsonObject o = pick(e, "wid", "title", "miaoshu");
        o.addProperty("dianping", str(e, "dianping"));
        o.add("tag", tags(e));
        return o;
    }

    private JsonObject zwDetail(JsonObject e, String uid) {
        JsonObject o = pick(e, "wid", "title", "context");
        o.addProperty("dianping", str(e, "dianping"));
        o.addProperty("fava", has(favZw, uid, str(e, "wid")));
        o.add("tag", tags(e));
        return o;
    }

    private static JsonArray tags(JsonObject e) {
        JsonArray a = new JsonArray();
        for (JsonElement t : e.getAsJsonArray("tag")) {
            JsonObject o = new JsonObject();
            o.add("name", t);
            a.add(o);
        }
        return a;
    }

    private JsonObject ywItem(JsonObject e) {
        return pick(e, "yid", "title", "miaoshu", "tag");
    }

    /** null for an absent nid (no filter); a school level 1-3 means all its grades; else that grade. */
    private Set<String> grades(String nid) {
        if (blank(nid)) return null;
        Set<String> s = new HashSet<>();
        for (JsonObject g : filter(arr("grades"), g -> str(g, "level").equals(nid))) s.add(str(g, "nid"));
        if (s.isEmpty()) s.add(nid);
        return s;
    }

    private static boolean matches(JsonObject e, String key) {
        String k = key == null ? "" : key.toLowerCase();
        return str(e, "title").toLowerCase().contains(k) || str(e, "miaoshu").toLowerCase().contains(k);
    }

    // ---- helpers ----

    private JsonArray arr(String name) {
        return data.getAsJsonArray(name);
    }

    private static JsonObject env(JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("error", "");
        o.add("data", d);
        return o;
    }

    private static JsonObject err(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("error", msg);
        return o;
    }

    private static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            if (p.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static JsonArray list(JsonArray a, Predicate<JsonObject> p, int page, int size,
                                  Function<JsonObject, JsonObject> map) {
        return page(filter(a, p), page, size, map);
    }

    /** 1-based page of the given size; a page past the end is empty. */
    private static JsonArray page(List<JsonObject> l, int page, int size, Function<JsonObject, JsonObject> map) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < l.size() && i < Math.max(page, 1) * size; i++) {
            out.add(map.apply(l.get(i)));
        }
        return out;
    }

    private static JsonObject find(JsonArray a, String field, String value) {
        for (JsonObject e : filter(a, e -> str(e, field).equals(value))) return e;
        return null;
    }

    private static JsonObject pick(JsonObject e, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, e.get(k));
        return o;
    }

    /** An absent or empty form field filters nothing. */
    private static boolean eq(Map<String, String> f, String field, JsonObject e) {
        return blank(f.get(field)) || f.get(field).equals(str(e, field));
    }

    private static String str(JsonObject e, String k) {
        return e == null || !e.has(k) || e.get(k).isJsonNull() ? "" : e.get(k).getAsString();
    }

    private static double dbl(JsonObject e, String k) {
        return Double.parseDouble(str(e, k));
    }

    /** A page number; absent or unreadable means 1. */
    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 1;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
