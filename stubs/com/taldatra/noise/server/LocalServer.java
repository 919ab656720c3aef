/*
 * Stand-in for the maker's server, which can't be had: accounts, agreements, feedback, image
 * upload, VIP plans and prices, sign-in days, free-use counts and ad switches, answered from what
 * it was sent and what it stored (in memory) plus the data files in stubs/server-data.
 */
package com.taldatra.noise.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's server on a loopback port: LocalServer.start(port) in a test (port 0 picks a free
 * one), or `java ... com.taldatra.noise.server.LocalServer [port]` (default 18080) from the
 * project folder (README: "The local server"). Replies are JSON with "status" (0 success, 1 refused) and "msg". Payment always
 * stays unpaid: only setVip, a Java call, gives an account a plan.
 */
public class LocalServer {

    private static final int DEFAULT_PORT = 18080;
    /** Free uses reported to VIP members (plans above level 3), who have no daily limit. */
    private static final int VIP_USES = 9999;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String PAY_PAGE = "<html><head><meta charset=\"utf-8\"></head><body>"
            + "<h3>订单未支付</h3><p>本地服务器不收款，会员状态不变。</p></body></html>";

    private final HttpServer http;
    private final JsonObject xieyi;
    private final JsonObject ads;
    private final JsonArray vipPlans;
    private final JsonObject prices;
    private final JsonObject settings;

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> deviceUids = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, Integer> usesLeft = new HashMap<>();
    private final Map<String, List<String>> signTimes = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<Map<String, String>> comments = new ArrayList<>();
    private int nextUid = 10001;

    private static class Account {
        String uid;
        String username = "";
        String password;
        String name = "";
        int sex;
        String userpic = "";
        String tel = "";
        String gid = "0";
        int dengji;
    }

    /**
     * Starts on the loopback address; the data files come from the folder named by the system
     * property noise.server.data, else stubs/server-data under the working folder.
     */
    public static LocalServer start(int port) throws IOException {
        return new LocalServer(port, new File(System.getProperty("noise.server.data", "stubs/server-data")));
    }

    public LocalServer(int port, File dataDir) throws IOException {
        xieyi = read(dataDir, "xieyi.json").getAsJsonObject();
        ads = read(dataDir, "ad.json").getAsJsonObject();
        vipPlans = read(dataDir, "vip.json").getAsJsonArray();
        prices = read(dataDir, "price.json").getAsJsonObject();
        settings = read(dataDir, "settings.json").getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("LocalServer listening on http://localhost:" + server.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Test hook: gives the account the plan gid of vip.json, as a bought plan would. */
    public synchronized void setVip(String uid, String gid) {
        Account account = accounts.get(uid);
        if (account == null) {
            throw new IllegalArgumentException("no account " + uid);
        }
        for (JsonElement plan : vipPlans) {
            if (plan.getAsJsonObject().get("gid").getAsString().equals(gid)) {
                account.gid = gid;
                account.dengji = plan.getAsJsonObject().get("dengji").getAsInt();
                return;
            }
        }
        throw new IllegalArgumentException("no plan " + gid);
    }

    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<Map<String, String>> comments() {
        return new ArrayList<>(comments);
    }

    private static JsonElement read(File dir, String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/upload/")) {
                byte[] image;
                synchronized (this) {
                    image = images.get(path.substring("/upload/".length()));
                }
                if (image == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(image));
                    send(exchange, 200, type == null ? "application/octet-stream" : type, image);
                }
                return;
            }
            if (path.startsWith("/api/app/user/group/pay/")) {
                send(exchange, 200, "text/html; charset=utf-8", PAY_PAGE.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            JsonObject reply;
            synchronized (this) {
                reply = route(path.endsWith("/") ? path.substring(0, path.length() - 1) : path, params,
                        exchange.getRequestHeaders().getFirst("Host"));
            }
            send(exchange, reply == null ? 404 : 200, "application/json; charset=utf-8",
                    (reply == null ? fail("no such call") : reply).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject route(String path, Map<String, String> p, String host) {
        switch (path) {
            case "/api/user":
                return user(p);
            case "/api/upload":
                return upload(p, host);
            case "/api/feedback":
                return feedback(p);
            case "/api/xieyi":
                return withResults(ok(""), xieyi.deepCopy());
            case "/api/num":
                return num(p);
            case "/api/vip/info":
                return vipInfo(p);
            case "/api/vip/group":
                return withResults(ok(""), vipPlans.deepCopy());
            case "/api/price":
                JsonElement list = prices.has(value(p, "qudao")) ? prices.get(value(p, "qudao")) : prices.get("default");
                return withResults(ok(""), list.deepCopy());
            case "/api/sign/list":
                return signList(p);
            case "/api/sign":
                return sign(p);
            case "/api/comment":
                return comment(p);
            case "/api/ad":
                return ad(p);
            case "/api/ad/update":
                return ok("");
            default:
                return null;
        }
    }

    private JsonObject user(Map<String, String> p) {
        switch (value(p, "act")) {
            case "login":
                Account account = byName(value(p, "username"));
                if (account == null) {
                    return fail("用户不存在");
                }
                if (!account.password.equals(value(p, "password"))) {
                    return fail("密码错误");
                }
                return loggedIn(account, "登录成功");
            case "regist":
                return register(p, false);
            case "nologin":
                return register(p, true);
            case "info":
                return info(p);
            case "update":
                return update(p);
            case "updatepass":
                return updatePassword(p);
            case "zhuxiao":
                account = accounts.remove(value(p, "uid"));
                if (account == null) {
                    return fail("用户不存在");
                }
                deviceUids.values().removeIf(account.uid::equals);
                signTimes.remove(account.uid);
                return ok("注销成功");
            default:
                return fail("未知操作");
        }
    }

    /**
     * "regist" refuses a taken name; "nologin" (the password-less form, whose password the app
     * derives from the name and the phone) logs into the account when the password matches.
     */
    private JsonObject register(Map<String, String> p, boolean noPwd) {
        Account account = byName(value(p, "username"));
        if (account != null && (!noPwd || !account.password.equals(value(p, "password")))) {
            return fail("用户已存在");
        }
        if (account == null) {
            account = newAccount();
            account.username = value(p, "username");
            account.password = value(p, "password");
        }
        if (!value(p, "deviceid").isEmpty()) {
            deviceUids.put(value(p, "deviceid"), account.uid);
        }
        return loggedIn(account, noPwd ? "登录成功" : "注册成功");
    }

    /**
     * By uid, or by device id: the account last signed in on that device, else a new guest
     * account (no name, no password) bound to the device.
     */
    private JsonObject info(Map<String, String> p) {
        Account account;
        if (!value(p, "uid").isEmpty()) {
            account = accounts.get(value(p, "uid"));
        } else if (!value(p, "deviceid").isEmpty()) {
            account = accounts.get(deviceUids.get(value(p, "deviceid")));
            if (account == null) {
                account = newAccount();
                deviceUids.put(value(p, "deviceid"), account.uid);
            }
        } else {
            account = null;
        }
        if (account == null) {
            return fail("用户不存在");
        }
        JsonObject reply = ok("");
        reply.addProperty("uid", account.uid);
        reply.addProperty("gid", account.gid);
        reply.addProperty("username", account.username);
        reply.addProperty("name", account.name);
        reply.addProperty("sex", account.sex);
        reply.addProperty("userpic", account.userpic);
        reply.addProperty("tel", account.tel);
        return reply;
    }

    /** Replaces the whole profile: sex (0 unset, 1 male, 2 female), userpic, name and tel. */
    private JsonObject update(Map<String, String> p) {
        Account account = accounts.get(value(p, "uid"));
        if (account == null) {
            return fail("用户不存在");
        }
        account.sex = Integer.parseInt(value(p, "sex"));
        account.userpic = value(p, "userpic");
        account.name = value(p, "name");
        account.tel = value(p, "tel");
        return ok("修改成功");
    }

    private JsonObject updatePassword(Map<String, String> p) {
        Account account = accounts.get(value(p, "uid"));
        if (account == null) {
            return fail("用户不存在");
        }
        if (!value(p, "oldpassword").equals(account.password)) {
            return fail("原密码错误");
        }
        account.password = value(p, "password");
        return ok("修改成功");
    }

    /** Stores a Base64 image and answers its address under "dizhi". */
    private JsonObject upload(Map<String, String> p, String host) {
        byte[] data = Base64.getMimeDecoder().decode(value(p, "base64"));
        if (data.length == 0) {
            return fail("图片上传失败");
        }
        String file = "img" + (images.size() + 1);
        images.put(file, data);
        JsonObject reply = ok("上传成功");
        reply.addProperty("dizhi", "http://" + host + "/upload/" + file);
        return reply;
    }

    private JsonObject feedback(Map<String, String> p) {
        Map<String, String> entry = new HashMap<>(p);
        entry.put("time", now());
        feedback.add(entry);
        return ok("提交成功");
    }

    /**
     * Answers the uses left today for the key under "cishu", then counts this one as used.
     */
    private JsonObject num(Map<String, String> p) {
        Account account = accounts.get(value(p, "uid"));
        if (account == null) {
            return fail("用户不存在");
        }
        JsonObject reply = ok("");
        if (account.dengji > 3) {
            reply.addProperty("cishu", VIP_USES);
            return reply;
        }
        String day = account.uid + "|" + value(p, "key") + "|" + LocalDate.now();
        int left = usesLeft.getOrDefault(day, settings.get("free_uses_per_day").getAsInt());
        usesLeft.put(day, Math.max(left - 1, 0));
        reply.addProperty("cishu", left);
        return reply;
    }

    private JsonObject vipInfo(Map<String, String> p) {
        Account account = accounts.get(value(p, "uid"));
        if (account == null) {
            return fail("用户不存在");
        }
        JsonObject reply = ok("");
        reply.addProperty("gid", account.gid);
        reply.addProperty("dengji", account.dengji);
        return reply;
    }

    /**
     * results: today's sign-ins; a sign-in is open (qiandao 1, qdtime now) until the day holds
     * qdnum of them, then qdtime is the start of tomorrow (seconds).
     */
    private JsonObject signList(Map<String, String> p) {
        Account account = accounts.get(value(p, "uid"));
        if (account == null) {
            return fail("用户不存在");
        }
        List<String> today = todaySigns(account.uid);
        int perDay = settings.get("sign_times_per_day").getAsInt();
        boolean open = today.size() < perDay;
        JsonArray times = new JsonArray();
        today.forEach(times::add);
        JsonObject reply = withResults(ok(""), times);
        reply.addProperty("qdnum", perDay);
        reply.addProperty("qiandao", open ? 1 : 0);
        reply.addProperty("qdtime", (open ? System.currentTimeMillis()
                : LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()) / 1000);
        return reply;
    }

    private JsonObject sign(Map<String, String> p) {
        Account account = accounts.get(value(p, "uid"));
        if (account == null) {
            return fail("用户不存在");
        }
        List<String> today = todaySigns(account.uid);
        if (today.size() >= settings.get("sign_times_per_day").getAsInt()) {
            return fail("今天已完成签到");
        }
        today.add(now());
        return ok("签到成功");
    }

    private List<String> todaySigns(String uid) {
        List<String> list = signTimes.computeIfAbsent(uid, k -> new ArrayList<>());
        list.removeIf(time -> !time.startsWith(LocalDate.now().toString()));
        return list;
    }

    /**
     * Stores a comment with its screenshot's address ("dizhi"); it waits for review. Each account
     * may send one.
     */
    private JsonObject comment(Map<String, String> p) {
        for (Map<String, String> earlier : comments) {
            if (value(p, "uid").equals(earlier.get("uid"))) {
                return fail("每个账户限提交一次");
            }
        }
        Map<String, String> entry = new HashMap<>(p);
        entry.put("time", now());
        entry.put("zhuangtai", "待审核");
        comments.add(entry);
        return ok("提交成功，等待审核");
    }

    /**
     * The slot "id" of ad.json; a slot may set status 1 to be off and its own qudao, else the
     * file's qudao list is used. Unknown slots are off.
     */
    private JsonObject ad(Map<String, String> p) {
        JsonObject slots = ads.getAsJsonObject("slots");
        if (!slots.has(value(p, "id"))) {
            return fail("广告位不存在");
        }
        JsonObject reply = ok("");
        for (Map.Entry<String, JsonElement> field : slots.getAsJsonObject(value(p, "id")).entrySet()) {
            reply.add(field.getKey(), field.getValue().deepCopy());
        }
        if (!reply.has("qudao")) {
            reply.add("qudao", ads.get("qudao").deepCopy());
        }
        return reply;
    }

    private Account byName(String username) {
        for (Account account : accounts.values()) {
            if (!username.isEmpty() && account.username.equals(username)) {
                return account;
            }
        }
        return null;
    }

    private Account newAccount() {
        Account account = new Account();
        account.uid = String.valueOf(nextUid++);
        accounts.put(account.uid, account);
        return account;
    }

    private static JsonObject loggedIn(Account account, String msg) {
        JsonObject reply = ok(msg);
        reply.addProperty("uid", account.uid);
        return reply;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static JsonObject ok(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static JsonObject fail(String msg) {
        JsonObject reply = ok(msg);
        reply.addProperty("status", 1);
        return reply;
    }

    private static JsonObject withResults(JsonObject reply, JsonElement results) {
        reply.add("results", results);
        return reply;
    }

    private static String value(Map<String, String> p, String key) {
        return p.getOrDefault(key, "");
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String val = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(val, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
