package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the bike-sharing backend (the "zebraclientapi" server that keeps the accounts, the orders
 * and the fleet, and commands the bikes' locks). The real server cannot be had, so this plain JDK program
 * serves the same paths the app's four APIService interfaces declare, on loopback only, with the reply
 * envelope {"status":0,"msg":"ok","data":...}. Every reply is computed from the request and the state kept
 * here in memory: users by phone (SMS login codes, which are printed on the console because no SMS can be
 * sent, tokens, profile and totals, real name, deposit, home/company addresses), orders, and the fleet,
 * parking areas, service area and cities read from bikes.txt, parking.txt, fence.txt and cities.txt beside
 * this file.
 * A bike's lock answers a lock/unlock command after {@link #setLockDelayMs} (default 1 s). Nothing here
 * marks an order or a deposit paid: that is the pay platform's notification, which only the hooks
 * {@link #markOrderPaid}/{@link #markDepositPaid} stand for.
 * Run: {@code java stubs/backend/BackendServer.java 8080} (port 0 = any free port).
 */
public class BackendServer {

    /** Reply codes; 4001/4002 are the app's ErrorCode.kTokenInvalid/kUnLogin. */
    static final int TOKEN_INVALID = 4001, UN_LOGIN = 4002, WRONG_CODE = 4003, BAD_PARAM = 4004,
            DEPOSIT_UNPAID = 4100, NOT_VERIFIED = 4101, ORDER_UNPAID = 4102, ORDER_OPEN = 4103,
            ALREADY_DONE = 4104, BIKE_NOT_FOUND = 4200, BIKE_IN_USE = 4201, ORDER_NOT_FOUND = 4300, ORDER_STATE = 4301;
    /** Order statuses as the app reads them (4 = finished: paid or free). */
    static final int RIDING = 1, UNPAID = 2, PAUSED = 3, FINISHED = 4;
    /** getRidingDetail's orderStatus for a ride the server ended itself (the lock closed during the ride). */
    static final int SERVER_ENDED = 5;
    static final int BIKE_LOCKED = 12, BIKE_UNLOCKED = 4;
    static final double KM_PER_PERCENT = 0.5, DEPOSIT = 199;

    private final int requestedPort;
    private HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final String merchantKey = hex(16);
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Bike> bikes = new LinkedHashMap<>();
    private final List<Area> areas = new ArrayList<>();
    private final List<Area> fences = new ArrayList<>();
    private final List<String[]> cities = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Long> ossTokens = new HashMap<>();
    private final Map<String, byte[]> ossObjects = new HashMap<>();
    private long lockDelayMs = 1000;
    private int seq;

    static final class User {
        String phone, token, nickName, headPortrait = "";
        long uid;
        int sex, realNameStatus, depositState = 1;
        double deposit = DEPOSIT, totalDistance, savePrice;
        long saveTime;
        String code;
        long codeExpires;
        final Map<Integer, Map<String, Object>> addresses = new HashMap<>();
    }

    static final class Bike {
        String code, number, location, priceDesc, rider, unlockFor;
        double lat, lng, battery, blockMin = 30, blockPrice = 1, perKm, freeMin;
        boolean faulty, locked = true;
        Boolean lockTarget;
        long lockCmdAt, unlockCmdAt;
        int rings;
    }

    static final class Order {
        String id, phone, bikeCode, startAddress, endAddress = "";
        long start, end;
        int status = RIDING;
        boolean serverEnded;
        double km = -1, price, timePrice, distancePrice;
        final List<double[]> route = new ArrayList<>();
    }

    record Area(String name, double lat, double lng, double radius) { }

    interface Handler { Object handle(Map<String, String> p, User u) throws Exception; }

    record Route(String method, boolean auth, Handler handler) { }

    /** A refused request: its status and message go into the envelope. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Fail(int status, String msg) { super(msg); this.status = status; }
    }

    public BackendServer(int port) {
        this.requestedPort = port;
        loadData();
        String z = "zebraclientapi/";
        // account
        route("GET", z + "login/getLgnAuthCode", false, this::sendCode);
        route("POST", z + "login/loginIn", false, this::login);
        route("POST", z + "login/loginOut", true, this::logout);
        route("GET", z + "user/info", true, (p, u) -> userInfo(u));
        route("POST", z + "user/nickName", true, this::setNick);
        route("POST", z + "user/sex", true, this::setSex);
        route("POST", z + "user/headPortrait", true, this::setHead);
        route("POST", z + "user/do/real/name", true, this::realName);
        route("POST", z + "user/get/realname/status", true, (p, u) -> map("realNameStatus", u.realNameStatus));
        route("GET", z + "wallet/depositstate", true, (p, u) -> depositState(u));
        route("POST", z + "payapi/returndeposit", true, this::returnDeposit);
        route("GET", "userappapi/oss/token", true, this::ossToken);
        route("GET", z + "userAddress/get", true, (p, u) -> map("home", address(u, 1), "company", address(u, 2)));
        route("POST", z + "userAddress/update", true, this::updateAddress);
        route("POST", z + "userAddress/delete", true, this::deleteAddress);
        route("GET", z + "mapapi/fetchCityList", false, (p, u) -> cityList());
        // map and ride
        route("GET", z + "mapapi/nearbyBikeList", false, this::nearby);
        route("POST", z + "mapapi/ringCallBike", true, this::ring);
        route("GET", z + "mapapi/openLock", true, this::openLock);
        route("POST", z + "mapapi/confirmOpenLock", true, this::confirmOpenLock);
        route("GET", z + "mapapi/isUnLock", true, this::isUnlock);
        route("GET", z + "orderapi/currentOrder", true, (p, u) -> currentOrder(u));
        route("GET", z + "mapapi/getRidingDetail", true, (p, u) -> routeDetail(order(p, u)));
        route("POST", z + "mapapi/pauseride", true, this::pause);
        route("GET", z + "mapapi/getBikeInfo", true, this::bikeInfo);
        route("POST", z + "mapapi/continueride", true, this::continueRide);
        route("POST", z + "mapapi/endRide", true, this::endRide);
        route("GET", z + "orderapi/orderList", true, this::orderList);
        route("GET", z + "orderapi/detail", true, (p, u) -> orderDetail(order(p, u)));
        route("GET", z + "payapi/fetchPaymentDetail", true, this::paymentDetail);
        // the bike's own GPS report, for runs by hand (tests call moveBike)
        route("GET", "stand-in/moveBike", false, (p, u) -> {
            moveBike(need(p, "bikeCode"), num(p, "latitude"), num(p, "longitude"));
            return bikeJson(bike(p.get("bikeCode")), null);
        });
    }

    private void route(String method, String path, boolean auth, Handler h) {
        routes.put(path, new Route(method, auth, h));
    }

    // ---------------------------------------------------------------- life cycle

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        log("listening on " + baseUrl());
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- hooks for tests and runs by hand

    /** The last SMS login code made for this phone (null if none); it is also printed on the console. */
    public synchronized String lastCode(String phone) {
        User u = users.get(phone);
        return u == null ? null : u.code;
    }

    /** Makes (or finds) a user and logs it in, as loginIn would; returns its new token. */
    public synchronized String seedUser(String phone, boolean depositPaid, boolean realNameVerified) {
        User u = user(phone);
        if (depositPaid) u.depositState = 2;
        if (realNameVerified) u.realNameStatus = 1;
        return newToken(u);
    }

    /** Stands for the pay platform's "deposit paid" notification. */
    public synchronized void markDepositPaid(String phone) { user(phone).depositState = 2; }

    /** Stands for the pay platform's "trip paid" notification. */
    public synchronized void markOrderPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o != null && o.status == UNPAID) o.status = FINISHED;
    }

    /**
     * The bike's GPS report: moves it (GCJ-02), adds the point to its ride, drains 1 % per km. A ride whose
     * bike leaves the service area (fence.txt) is ended by the server where the bike stands, priced as endRide
     * prices it (unpaid if above 0), and getRidingDetail reports orderStatus 5 for it from then on.
     */
    public synchronized void moveBike(String bikeCode, double lat, double lng) {
        Bike b = bike(bikeCode);
        b.battery = Math.max(0, b.battery - metres(b.lat, b.lng, lat, lng) / 1000.0);
        b.lat = lat;
        b.lng = lng;
        Order o = openOrder(b.rider);
        if (o == null || !o.bikeCode.equals(b.code)) return;
        o.route.add(new double[]{lat, lng});
        boolean inside = false;
        for (Area a : fences) inside |= metres(a.lat(), a.lng(), lat, lng) <= a.radius();
        if (o.status == RIDING && !inside) {
            o.serverEnded = true;
            finish(o, b, users.get(o.phone), b.location, routeKm(o));
            log("order " + o.id + " ended by the server: bike " + b.code + " left the service area");
        }
    }

    /** How long a lock takes to answer a lock/unlock command. */
    public synchronized void setLockDelayMs(long ms) { lockDelayMs = ms; }

    /** Times the bike was rung. */
    public synchronized int ringCount(String bikeCode) { return bike(bikeCode).rings; }

    /** Bytes uploaded to the OSS stand-in under "bucket/objectKey", or null. */
    public synchronized byte[] storedObject(String bucketAndKey) { return ossObjects.get(bucketAndKey); }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        int httpStatus = 200;
        String body;
        try {
            String path = ex.getRequestURI().getPath();
            while (path.endsWith("/") && path.length() > 1) path = path.substring(0, path.length() - 1);
            Route route = null;
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                if (path.endsWith("/" + e.getKey())) { route = e.getValue(); break; }
            }
            if (route == null && path.contains("/oss/")) { oss(ex, path.substring(path.indexOf("/oss/") + 5)); return; }
            if (route == null) { httpStatus = 404; throw new Fail(404, "接口不存在"); }
            if (!route.method().equals(ex.getRequestMethod())) { httpStatus = 405; throw new Fail(405, "请求方式不支持"); }
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                p.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            Object data;
            synchronized (this) {
                User u = null;
                String token = p.get("token");
                if (route.auth()) {
                    if (token == null || token.isEmpty()) throw new Fail(UN_LOGIN, "请先登录");
                    u = tokens.get(token);
                    if (u == null) throw new Fail(TOKEN_INVALID, "登录已失效,请重新登录");
                } else if (token != null) {
                    u = tokens.get(token);
                }
                data = route.handler().handle(p, u);
            }
            body = json(map("status", 0, "msg", "ok", "data", data));
        } catch (Fail f) {
            body = json(map("status", f.status, "msg", f.getMessage(), "data", null));
        } catch (Exception e) {
            httpStatus = 500;
            body = json(map("status", 500, "msg", "服务器错误: " + e, "data", null));
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + (body.length() > 300 ? body.substring(0, 300) + "..." : body));
        send(ex, httpStatus, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    static Map<String, String> parse(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** OSS stand-in: PUT/POST <end_point>/<bucket>/<objectKey> stores the body, GET gives it back. */
    private void oss(HttpExchange ex, String key) throws IOException {
        String method = ex.getRequestMethod();
        if ("GET".equals(method)) {
            byte[] b;
            synchronized (this) { b = ossObjects.get(key); }
            if (b == null) { send(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8)); return; }
            send(ex, 200, key.endsWith(".png") ? "image/png" : "application/octet-stream", b);
            return;
        }
        String sts = ex.getRequestHeaders().getFirst("x-oss-security-token");
        if (sts == null) sts = parse(ex.getRequestURI().getRawQuery()).get("security-token");
        byte[] body = ex.getRequestBody().readAllBytes();
        boolean ok;
        synchronized (this) {
            Long exp = sts == null ? null : ossTokens.get(sts);
            // Only the security token and its expiry are checked. The real OSS service also checks
            // each request's signature made with the access key id and secret, which this stub
            // ignores; the ones ossToken hands out are random.
            ok = exp != null && exp > System.currentTimeMillis() && key.contains("/");
            if (ok) ossObjects.put(key, body);
        }
        log(method + " oss " + key + " (" + body.length + " bytes) -> " + (ok ? "stored" : "refused"));
        if (!ok) { send(ex, 403, "text/plain", "AccessDenied: missing or expired security token".getBytes(StandardCharsets.UTF_8)); return; }
        ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        send(ex, 200, "text/plain", new byte[0]);
    }

    // ---------------------------------------------------------------- account

    private Object sendCode(Map<String, String> p, User ignored) {
        String phone = need(p, "phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(BAD_PARAM, "手机号码格式不正确");
        User u = user(phone);
        u.code = String.format("%04d", random.nextInt(10000));
        u.codeExpires = System.currentTimeMillis() + 5 * 60_000;
        log("SMS login code for " + phone + ": " + u.code);
        return map("phone", phone, "expiresIn", 300);
    }

    private Object login(Map<String, String> p, User ignored) {
        User u = users.get(need(p, "phone"));
        String code = need(p, "loginAuthCode");
        if (u == null || u.code == null || u.codeExpires < System.currentTimeMillis()) throw new Fail(WRONG_CODE, "验证码已失效,请重新获取");
        if (!u.code.equals(code)) throw new Fail(WRONG_CODE, "验证码错误");
        u.code = null;
        return map("token", newToken(u), "uid", u.uid);
    }

    private Object logout(Map<String, String> p, User u) {
        tokens.remove(u.token);
        u.token = null;
        return map("phone", u.phone);
    }

    private Object userInfo(User u) {
        String head = u.headPortrait;
        for (String key : ossObjects.keySet()) {
            if (!head.isEmpty() && key.endsWith("/" + head)) { head = baseUrl() + "oss/" + key; break; }
        }
        return map("uid", u.uid, "userName", u.phone, "phone", u.phone, "nickName", u.nickName, "sex", u.sex,
                "headPortrait", head, "creditScore", 100, "role", 0, "totalDistance", r2(u.totalDistance),
                "savePrice", r2(u.savePrice), "saveTime", u.saveTime, "verifyStatus", u.realNameStatus,
                "depositState", u.depositState);
    }

    private Object setNick(Map<String, String> p, User u) {
        String nick = need(p, "nickName").trim();
        if (nick.isEmpty() || nick.length() > 16) throw new Fail(BAD_PARAM, "昵称长度为1-16个字");
        u.nickName = nick;
        return map("nickName", nick);
    }

    private Object setSex(Map<String, String> p, User u) {
        String sex = need(p, "sex");
        if (!sex.equals("0") && !sex.equals("1")) throw new Fail(BAD_PARAM, "性别参数错误");
        u.sex = Integer.parseInt(sex);
        return map("sex", u.sex);
    }

    private Object setHead(Map<String, String> p, User u) {
        u.headPortrait = need(p, "portrait");
        return map("headPortrait", u.headPortrait);
    }

    private Object realName(Map<String, String> p, User u) {
        String name = need(p, "realName").trim(), id = need(p, "idcard").trim();
        if (name.isEmpty()) throw new Fail(BAD_PARAM, "请输入姓名");
        if (!id.matches("\\d{17}[\\dXx]")) throw new Fail(BAD_PARAM, "请输入正确的身份证号");
        if (u.realNameStatus == 1) throw new Fail(ALREADY_DONE, "已完成实名认证");
        u.realNameStatus = 1;
        return map("realNameStatus", 1);
    }

    private Object depositState(User u) { return map("state", u.depositState, "deposit", r2(u.deposit)); }

    private Object returnDeposit(Map<String, String> p, User u) {
        if (u.depositState != 2) throw new Fail(ORDER_STATE, "没有可退的押金");
        if (openOrder(u.phone) != null || unpaidOrder(u.phone) != null) throw new Fail(ORDER_OPEN, "有未完成的订单,暂不能退押金");
        u.depositState = 3;
        return depositState(u);
    }

    private Object ossToken(Map<String, String> p, User u) {
        String sts = hex(24);
        long exp = System.currentTimeMillis() + 3600_000;
        ossTokens.put(sts, exp);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return map("access_key_id", "STS." + hex(8), "access_key_secret", hex(16), "security_token", sts,
                "expiration", f.format(new Date(exp)), "bucket_name", "bike-portrait", "end_point", baseUrl() + "oss");
    }

    private Object address(User u, int type) {
        Map<String, Object> a = u.addresses.get(type);
        return a != null ? a : map("addressType", type, "setting", 0, "address", "", "subAddress", "");
    }

    private Object updateAddress(Map<String, String> p, User u) {
        int type = type(p);
        String address = need(p, "address").trim();
        if (address.isEmpty()) throw new Fail(BAD_PARAM, "地址不能为空");
        Map<String, Object> a = map("addressType", type, "setting", 1, "address", address,
                "subAddress", p.getOrDefault("subAddress", ""), "latitude", num(p, "latitude"), "longitude", num(p, "longitude"));
        u.addresses.put(type, a);
        return a;
    }

    private Object deleteAddress(Map<String, String> p, User u) {
        int type = type(p);
        u.addresses.remove(type);
        return address(u, type);
    }

    private static int type(Map<String, String> p) {
        String t = need(p, "type");
        if (!t.equals("1") && !t.equals("2")) throw new Fail(BAD_PARAM, "地址类型错误");
        return Integer.parseInt(t);
    }

    private Object cityList() {
        List<Object> list = new ArrayList<>();
        for (String[] c : cities) list.add(map("cityName", c[0], "index", c.length > 1 ? c[1] : ""));
        return list;
    }

    // ---------------------------------------------------------------- bikes

    private Object nearby(Map<String, String> p, User u) {
        double[] c = wgsToGcj(num(p, "localLatitude"), num(p, "localLongitude"));
        double radius = p.containsKey("radius") ? Math.min(num(p, "radius"), 5000) : 500;
        boolean target = p.containsKey("targetLatitude") && p.containsKey("targetLongitude");
        double[] t = target ? wgsToGcj(num(p, "targetLatitude"), num(p, "targetLongitude")) : new double[2];
        double tLat = t[0], tLng = t[1];
        List<Bike> found = new ArrayList<>();
        for (Bike b : bikes.values()) {
            settle(b);
            if (b.rider == null && b.unlockFor == null && !b.faulty && metres(c[0], c[1], b.lat, b.lng) <= radius) found.add(b);
        }
        found.sort((a, b) -> Double.compare(metres(c[0], c[1], a.lat, a.lng), metres(c[0], c[1], b.lat, b.lng)));
        List<Object> mobiles = new ArrayList<>();
        for (Bike b : found) {
            Map<String, Object> m = bikeJson(b, null);
            m.put("distance", Math.round(metres(c[0], c[1], b.lat, b.lng)));
            if (target) {
                double km = metres(b.lat, b.lng, tLat, tLng) / 1000;
                m.put("targetAddressName", p.getOrDefault("targetAddressName", ""));
                m.put("minMiles", r2(km));
                m.put("expectCost", price(b, (long) (km / 15 * 3600_000), km)[2]);
            }
            mobiles.add(m);
        }
        return map("type", mobiles.isEmpty() ? 2 : 1, "mobiles", mobiles);
    }

    private Map<String, Object> bikeJson(Bike b, Integer status) {
        Map<String, Object> m = map("bikeCode", b.code, "bikeNo", b.number, "localLatitude", b.lat, "localLongitude", b.lng,
                "leftElec", (int) Math.round(b.battery), "leftMiles", r1(b.battery * KM_PER_PERCENT),
                "location", b.location, "priceDesc", b.priceDesc);
        if (status != null) m.put("status", status);
        return m;
    }

    private Object ring(Map<String, String> p, User u) {
        Bike b = bike(need(p, "bikeCode"));
        b.rings++;
        log("bike " + b.code + " rings (" + b.rings + ") for " + u.phone);
        return map("bikeCode", b.code, "rings", b.rings);
    }

    private Object openLock(Map<String, String> p, User u) {
        Bike b = bike(need(p, "bikeCode"));
        settle(b);
        if ((b.rider != null && !b.rider.equals(u.phone)) || (b.unlockFor != null && !b.unlockFor.equals(u.phone))) {
            throw new Fail(BIKE_IN_USE, "该车辆正在使用中");
        }
        return bikeJson(b, b.faulty || b.battery < 1 ? 1 : 0);
    }

    private Object confirmOpenLock(Map<String, String> p, User u) {
        Bike b = bike(need(p, "bikeCode"));
        settle(b);
        if (u.depositState != 2) throw new Fail(DEPOSIT_UNPAID, "请先缴纳押金");
        if (u.realNameStatus != 1) throw new Fail(NOT_VERIFIED, "请先完成实名认证");
        if (unpaidOrder(u.phone) != null) throw new Fail(ORDER_UNPAID, "您有未支付的订单");
        if (openOrder(u.phone) != null) throw new Fail(ORDER_OPEN, "您有进行中的订单");
        boolean usable = !b.faulty && b.battery >= 1 && b.rider == null && (b.unlockFor == null || b.unlockFor.equals(u.phone));
        if (usable) {
            b.unlockFor = u.phone;
            b.unlockCmdAt = System.currentTimeMillis();
            log("unlock command sent to bike " + b.code + " for " + u.phone);
        }
        return map("status", usable ? 0 : 1, "bikeCode", b.code, "title", "", "detail", b.code);
    }

    private Object isUnlock(Map<String, String> p, User u) {
        Bike b = bike(need(p, "bikeCode"));
        settle(b);
        Order o = openOrder(u.phone);
        if (o != null && o.bikeCode.equals(b.code)) return map("status", 0, "orderId", o.id, "bikeCode", b.code);
        return map("status", u.phone.equals(b.unlockFor) ? 1 : 2, "orderId", "", "bikeCode", b.code);
    }

    private Object bikeInfo(Map<String, String> p, User u) {
        Bike b = bike(need(p, "bikeCode"));
        settle(b);
        Map<String, Object> m = bikeJson(b, null);
        m.put("bikeStatus", b.locked ? BIKE_LOCKED : BIKE_UNLOCKED);
        return m;
    }

    /** Applies the lock's answer once the command has had time to reach it; an unlock answer starts the ride. */
    private void settle(Bike b) {
        long now = System.currentTimeMillis();
        if (b.lockTarget != null && now - b.lockCmdAt >= lockDelayMs) {
            b.locked = b.lockTarget;
            b.lockTarget = null;
        }
        if (b.unlockFor != null && now - b.unlockCmdAt >= lockDelayMs) {
            Order o = new Order();
            o.id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%03d", ++seq % 1000);
            o.phone = b.unlockFor;
            o.bikeCode = b.code;
            o.start = now;
            o.startAddress = b.location;
            o.route.add(new double[]{b.lat, b.lng});
            orders.put(o.id, o);
            b.rider = b.unlockFor;
            b.unlockFor = null;
            b.locked = false;
            log("bike " + b.code + " unlocked, order " + o.id + " started for " + o.phone);
        }
    }

    private void command(Bike b, boolean lock) {
        b.lockTarget = lock;
        b.lockCmdAt = System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- orders

    private Object currentOrder(User u) {
        Order o = openOrder(u.phone);
        if (o == null) o = unpaidOrder(u.phone);
        return o == null ? map("status", 0, "orderId", "") : orderState(o);
    }

    private Object pause(Map<String, String> p, User u) {
        Order o = order(p, u);
        Bike b = bikeOf(o, p);
        if (o.status == RIDING) {
            o.status = PAUSED;
            command(b, true);
        } else if (o.status != PAUSED) {
            throw new Fail(ORDER_STATE, "订单已结束");
        }
        return orderState(o);
    }

    private Object continueRide(Map<String, String> p, User u) {
        Order o = order(p, u);
        Bike b = bikeOf(o, p);
        if (o.status == PAUSED) {
            o.status = RIDING;
            command(b, false);
        } else if (o.status != RIDING) {
            throw new Fail(ORDER_STATE, "订单已结束");
        }
        return orderState(o);
    }

    private Object endRide(Map<String, String> p, User u) {
        Order o = order(p, u);
        Bike b = bikeOf(o, p);
        if (o.status != RIDING && o.status != PAUSED) throw new Fail(ORDER_STATE, "订单已结束");
        Area area = null;
        for (Area a : areas) if (metres(a.lat(), a.lng(), b.lat, b.lng) <= a.radius()) area = a;
        if (area == null) {
            Map<String, Object> m = finishJson(o, 0);
            log("order " + o.id + ": bike " + b.code + " is outside every parking area, not locked");
            return m;
        }
        double sent = p.containsKey("ridingDistAnce") ? num(p, "ridingDistAnce") : 0;
        finish(o, b, u, area.name(), sent > 0 ? sent : routeKm(o));
        return finishJson(o, 1);
    }

    /** Ends the order at the bike's place: the price from time and distance, the bike locked and free, the user's totals. */
    private void finish(Order o, Bike b, User u, String endAddress, double km) {
        o.km = km;
        o.end = System.currentTimeMillis();
        o.endAddress = endAddress;
        double[] pr = price(b, o.end - o.start, o.km);
        o.timePrice = pr[0];
        o.distancePrice = pr[1];
        o.price = pr[2];
        o.status = o.price > 0 ? UNPAID : FINISHED;
        b.rider = null;
        b.locked = true;
        b.lockTarget = null;
        // totals: saved against walking (5 km/h) and a taxi (10 元 up to 3 km, then 2.5 元/km)
        double minutes = (o.end - o.start) / 60000.0;
        u.totalDistance += o.km;
        u.saveTime += Math.max(0, Math.round(o.km / 5 * 60 - minutes));
        u.savePrice += Math.max(0, 10 + Math.max(0, o.km - 3) * 2.5 - o.price);
    }

    private Map<String, Object> finishJson(Order o, int locked) {
        Map<String, Object> m = orderState(o);
        m.put("locked", locked);
        m.put("mobiledTime", m.get("duration") + "分钟");
        m.put("orderStatus", o.status);
        double[] pr = o.end > 0 ? new double[]{o.timePrice, o.distancePrice} : livePrice(o);
        m.put("timePrice", r2(pr[0]));
        m.put("distancePrice", r2(pr[1]));
        return m;
    }

    private Object orderList(Map<String, String> p, User u) {
        List<Object> list = new ArrayList<>();
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) if (o.phone.equals(u.phone) && o.end > 0) mine.add(o);
        mine.sort((a, b) -> Long.compare(b.start, a.start));
        for (Order o : mine) {
            list.add(map("orderId", o.id, "orderTime", now(o.start).substring(0, 16), "startAddress", o.startAddress,
                    "endAddress", o.endAddress, "totalDistance", r2(o.km), "totalPrice", r2(o.price), "status", o.status));
        }
        return map("orderList", list);
    }

    private Object orderDetail(Order o) {
        long end = o.end > 0 ? o.end : System.currentTimeMillis();
        double km = o.end > 0 ? o.km : routeKm(o), hours = (end - o.start) / 3600_000.0;
        return map("orderId", o.id, "status", o.status, "totalTime", (end - o.start) / 60000 + "分钟",
                "totalPrice", r2(o.end > 0 ? o.price : livePrice(o)[2]), "totalDistance", r2(km),
                "speed", String.format("%.1fkm/h", hours > 0 ? km / hours : 0), "startTime", now(o.start),
                "endTime", o.end > 0 ? now(o.end) : "", "routeList", points(o));
    }

    private Map<String, Object> orderState(Order o) {
        Bike b = bikes.get(o.bikeCode);
        long end = o.end > 0 ? o.end : System.currentTimeMillis();
        double km = o.end > 0 ? o.km : routeKm(o);
        double price = o.end > 0 ? o.price : livePrice(o)[2];
        long minutes = (end - o.start) / 60000;
        double[] start = o.route.get(0);
        return map("status", o.status, "orderId", o.id, "bikeCode", b.code, "bikeNo", b.number,
                "mobiledTime", minutes, "duration", minutes, "price", r2(price), "cost", r2(price), "priceDesc", b.priceDesc,
                "ridingDistance", r2(km), "distance", r2(km), "startTime", now(o.start), "endTime", o.end > 0 ? now(o.end) : "",
                "latitude", start[0], "longitude", start[1], "currentLatitude", b.lat, "currentLongitude", b.lng,
                "elecQuality", (int) Math.round(b.battery));
    }

    private Object routeDetail(Order o) {
        Bike b = bikes.get(o.bikeCode);
        settle(b);
        Map<String, Object> m = orderState(o);
        m.remove("status");
        m.put("orderStatus", o.serverEnded ? SERVER_ENDED : o.status);
        m.put("mobiledTime", m.get("duration") + "分钟");
        m.put("leftMiles", r1(b.battery * KM_PER_PERCENT));
        m.put("routePoints", points(o));
        return m;
    }

    private Object paymentDetail(Map<String, String> p, User u) {
        String type = need(p, "orderType");
        double money = num(p, "money");
        int mark;
        String subject, orderId = p.getOrDefault("orderId", "");
        if (type.equals("1")) {
            Order o = order(p, u);
            mark = o.status == FINISHED ? 2 : o.status != UNPAID || Math.abs(money - o.price) > 0.005 ? 1 : 0;
            subject = p.getOrDefault("orderName", "行程支付");
        } else if (type.equals("2")) {
            mark = u.depositState == 2 ? 2 : Math.abs(money - u.deposit) > 0.005 ? 1 : 0;
            subject = p.getOrDefault("orderName", "押金充值");
        } else {
            throw new Fail(BAD_PARAM, "订单类型错误");
        }
        if (mark != 0) return map("mark", mark);
        long now = System.currentTimeMillis();
        String tradeNo = "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + hex(3);
        String amount = String.format("%.2f", money);
        // Alipay order string (signed with this stand-in's own key: the real SDK answers it unpaid)
        Map<String, String> ali = new TreeMap<>(Map.of("app_id", System.getProperty("backend.alipay.appid", "YOUR_ALIPAY_APP_ID"),
                "method", "alipay.trade.app.pay", "charset", "utf-8", "sign_type", "RSA2", "version", "1.0",
                "timestamp", now(now),
                "biz_content", json(map("out_trade_no", tradeNo, "total_amount", amount, "subject", subject, "product_code", "QUICK_MSECURITY_PAY"))));
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : ali.entrySet()) s.append(s.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(enc(e.getValue()));
        String orderString = s + "&sign=" + enc(Base64.getEncoder().encodeToString(md5(s + merchantKey).getBytes(StandardCharsets.UTF_8)));
        // WeChat APP pay request fields, signed the WeChat way (MD5 over the sorted fields and the key)
        Map<String, String> wx = new TreeMap<>(Map.of("appid", System.getProperty("backend.wechat.appid", "YOUR_WECHAT_APP_ID"),
                "partnerid", System.getProperty("backend.wechat.mchid", "YOUR_WECHAT_MCH_ID"), "prepayid", "wx" + hex(14),
                "noncestr", hex(16), "timestamp", String.valueOf(now / 1000), "package", "Sign=WXPay"));
        // The prepayid is random hex made here, not one issued by WeChat's pay server, and the
        // sign uses this stub's own key, so WeChat would not accept this request as a real
        // payment.
        StringBuilder w = new StringBuilder();
        for (Map.Entry<String, String> e : wx.entrySet()) w.append(e.getKey()).append('=').append(e.getValue()).append('&');
        Map<String, Object> m = map("mark", 0, "outTradeNo", tradeNo, "orderType", Integer.parseInt(type), "orderId", orderId,
                "money", r2(money), "fullString", orderString, "orderInfo", orderString);
        m.putAll(wx);
        m.put("sign", md5(w + "key=" + merchantKey).toUpperCase());
        return m;
    }

    private Order order(Map<String, String> p, User u) {
        Order o = orders.get(need(p, "orderId"));
        if (o == null || !o.phone.equals(u.phone)) throw new Fail(ORDER_NOT_FOUND, "订单不存在");
        return o;
    }

    private Bike bikeOf(Order o, Map<String, String> p) {
        Bike b = bike(need(p, "bikeCode"));
        if (!b.code.equals(o.bikeCode)) throw new Fail(BAD_PARAM, "不是本订单的车辆");
        settle(b);
        return b;
    }

    private Order openOrder(String phone) {
        for (Order o : orders.values()) if (o.phone.equals(phone) && (o.status == RIDING || o.status == PAUSED)) return o;
        return null;
    }

    private Order unpaidOrder(String phone) {
        for (Order o : orders.values()) if (o.phone.equals(phone) && o.status == UNPAID) return o;
        return null;
    }

    private double[] livePrice(Order o) {
        return price(bikes.get(o.bikeCode), System.currentTimeMillis() - o.start, routeKm(o));
    }

    /** {time price, distance price, total}: started blocks of the bike's rule plus per km; free within the free minutes. */
    static double[] price(Bike b, long ms, double km) {
        double minutes = ms / 60000.0;
        if (b.freeMin > 0 && minutes <= b.freeMin) return new double[]{0, 0, 0};
        double time = Math.max(1, Math.ceil(minutes / b.blockMin)) * b.blockPrice, dist = r2(km * b.perKm);
        return new double[]{r2(time), dist, r2(time + dist)};
    }

    private static double routeKm(Order o) {
        double m = 0;
        for (int i = 1; i < o.route.size(); i++) {
            m += metres(o.route.get(i - 1)[0], o.route.get(i - 1)[1], o.route.get(i)[0], o.route.get(i)[1]);
        }
        return m / 1000;
    }

    private static List<Object> points(Order o) {
        List<Object> list = new ArrayList<>();
        for (double[] pt : o.route) list.add(map("latitude", pt[0], "longitude", pt[1]));
        return list;
    }

    // ---------------------------------------------------------------- state helpers

    private User user(String phone) {
        return users.computeIfAbsent(phone, k -> {
            User u = new User();
            u.phone = k;
            u.uid = 100000 + users.size() + 1;
            u.nickName = "骑友" + k.substring(Math.max(0, k.length() - 4));
            return u;
        });
    }

    private String newToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = hex(16);
        tokens.put(u.token, u);
        return u.token;
    }

    private Bike bike(String codeOrNumber) {
        Bike b = bikes.get(codeOrNumber);
        if (b == null) for (Bike x : bikes.values()) if (x.number.equalsIgnoreCase(codeOrNumber)) b = x;
        if (b == null) throw new Fail(BIKE_NOT_FOUND, "车辆不存在");
        return b;
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty() || v.equals("null")) throw new Fail(BAD_PARAM, "缺少参数 " + key);
        return v;
    }

    private static double num(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(need(p, key));
        } catch (NumberFormatException e) {
            throw new Fail(BAD_PARAM, "参数 " + key + " 不是数字");
        }
    }

    // ---------------------------------------------------------------- data files

    private void loadData() {
        Pattern block = Pattern.compile("([\\d.]+)元/(\\d+)分钟"), perKm = Pattern.compile("([\\d.]+)元/公里"),
                free = Pattern.compile("(\\d+)分钟内免费");
        for (String[] f : read("bikes.txt")) {
            Bike b = new Bike();
            b.code = f[0];
            b.number = f[1];
            b.lat = Double.parseDouble(f[2]);
            b.lng = Double.parseDouble(f[3]);
            b.battery = Double.parseDouble(f[4]);
            b.faulty = f[5].equals("1");
            b.location = f[6];
            b.priceDesc = f[7];
            Matcher m = block.matcher(f[7]);
            if (m.find()) { b.blockPrice = Double.parseDouble(m.group(1)); b.blockMin = Double.parseDouble(m.group(2)); }
            if ((m = perKm.matcher(f[7])).find()) b.perKm = Double.parseDouble(m.group(1));
            if ((m = free.matcher(f[7])).find()) b.freeMin = Double.parseDouble(m.group(1));
            bikes.put(b.code, b);
        }
        readAreas("parking.txt", areas);
        readAreas("fence.txt", fences);
        cities.addAll(read("cities.txt"));
    }

    private static void readAreas(String name, List<Area> into) {
        for (String[] f : read(name)) {
            into.add(new Area(f[0], Double.parseDouble(f[1]), Double.parseDouble(f[2]), Double.parseDouble(f[3])));
        }
    }

    /** Lines of a data file ('#' comments skipped, '|' split): from -Dbackend.data, the launched source's dir, stubs/backend/, ./, the class path. */
    private static List<String[]> read(String name) {
        List<String[]> rows = new ArrayList<>();
        try {
            InputStream in = null;
            String src = System.getProperty("jdk.launcher.sourcefile");
            String srcDir = src == null ? "" : String.valueOf(new File(src).getAbsoluteFile().getParent());
            for (String dir : new String[]{System.getProperty("backend.data", ""), srcDir, "stubs/backend", "."}) {
                File f = new File(dir.isEmpty() ? "-" : dir, name);
                if (!dir.isEmpty() && f.isFile()) { in = Files.newInputStream(f.toPath()); break; }
            }
            if (in == null) in = BackendServer.class.getResourceAsStream("/" + name);
            if (in == null) throw new IllegalStateException("data file " + name + " not found");
            try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    line = line.trim();
                    if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split("\\s*\\|\\s*"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    // ---------------------------------------------------------------- geometry

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, dLat = (lat2 - lat1) * r, dLng = (lng2 - lng1) * r;
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** WGS-84 → GCJ-02 (the app sends WGS-84 converted from AMap's GCJ-02; the fleet is kept in GCJ-02). */
    static double[] wgsToGcj(double lat, double lng) {
        double a = 6378245.0, ee = 0.00669342162296594323, x = lng - 105, y = lat - 35, pi = Math.PI;
        double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20 * Math.sin(6 * x * pi) + 20 * Math.sin(2 * x * pi)) * 2 / 3
                + (20 * Math.sin(y * pi) + 40 * Math.sin(y / 3 * pi)) * 2 / 3
                + (160 * Math.sin(y / 12 * pi) + 320 * Math.sin(y * pi / 30)) * 2 / 3;
        double dLng = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20 * Math.sin(6 * x * pi) + 20 * Math.sin(2 * x * pi)) * 2 / 3
                + (20 * Math.sin(x * pi) + 40 * Math.sin(x / 3 * pi)) * 2 / 3
                + (150 * Math.sin(x / 12 * pi) + 300 * Math.sin(x / 30 * pi)) * 2 / 3;
        double radLat = lat / 180 * pi, magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat), sq = Math.sqrt(magic);
        dLat = dLat * 180 / ((a * (1 - ee)) / (magic * sq) * pi);
        dLng = dLng * 180 / (a / sq * Math.cos(radLat) * pi);
        return new double[]{lat + dLat, lng + dLng};
    }

    // ---------------------------------------------------------------- JSON and small utilities

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object v) {
        StringBuilder s = new StringBuilder();
        write(s, v);
        return s.toString();
    }

    private static void write(StringBuilder s, Object v) {
        if (v == null) {
            s.append("null");
        } else if (v instanceof Number || v instanceof Boolean) {
            s.append(v);
        } else if (v instanceof Map<?, ?> m) {
            s.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (!first) s.append(',');
                first = false;
                write(s, String.valueOf(e.getKey()));
                s.append(':');
                write(s, e.getValue());
            }
            s.append('}');
        } else if (v instanceof Collection<?> c) {
            s.append('[');
            boolean first = true;
            for (Object o : c) {
                if (!first) s.append(',');
                first = false;
                write(s, o);
            }
            s.append(']');
        } else {
            s.append('"');
            for (char ch : v.toString().toCharArray()) {
                switch (ch) {
                    case '"' -> s.append("\\\"");
                    case '\\' -> s.append("\\\\");
                    case '\n' -> s.append("\\n");
                    case '\r' -> s.append("\\r");
                    case '\t' -> s.append("\\t");
                    default -> {
                        if (ch < 0x20) s.append(String.format("\\u%04x", (int) ch)); else s.append(ch);
                    }
                }
            }
            s.append('"');
        }
    }

    static double r1(double v) { return Math.round(v * 10) / 10.0; }

    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    private static String now(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(ms));
    }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String md5(Object in) {
        try {
            byte[] bytes = in instanceof byte[] b ? b : in.toString().getBytes(StandardCharsets.UTF_8);
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void log(String line) { System.out.println("[backend] " + line); }
}
