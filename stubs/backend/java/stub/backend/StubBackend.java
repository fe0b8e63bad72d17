package stub.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the shop's backend (test code; replaces the mobile API and the oto API hosts).
 * One loopback HTTP server (JDK HttpServer) with all state in memory ({@link Store}):
 * <ul>
 * <li>{@code /mobile/spservice/app/<Segment/><method>}: the mobile API (ApiEndpoints.mobileApiBaseUrl);</li>
 * <li>{@code /oto/spservice/app/<Segment/><method>}: the oto API (product/*, BabyShow/*; same routes);</li>
 * <li>{@code /img/<name>}: a generated placeholder PNG for any image name;</li>
 * <li>{@code /web/<page>}: a tiny HTML page (activity and web pages); {@code /mobile/spservice/app/app/home/<page>}: the
 * legacy web home and AgreementActivity's three pages; {@code /web/pay/<bank>}: a web bank's payment
 * page (OrderApi.payPage); {@code /download/app-<versionName>.apk}: the package of the version on offer (others 404).</li>
 * </ul>
 * Paths match exactly, then case-insensitively; a last path part that is no route is passed as
 * parameter "_suffix" (e.g. Goods/id/1001). GET and POST both work; parameters come from the query
 * string, a form body and a JSON body. Every business answer is HTTP 200 with the envelope
 * {"errorCode":"0"|code,"message":…,"data":…}.
 * <p>
 * <b>Who is calling:</b> the header {@code userId} (or {@code X-User-Id}), else the parameter
 * {@code userId}, else a cookie {@code userId}; its value is the userId that login / register
 * return. The app's own requests carry no identity except ImmediateOrderPopup's JSON "userId", so
 * the re-created request class must add the header. Calls that need a member and get none answer
 * errorCode "-1" 请先登录.
 * <p>
 * Tests: {@code start(port)} (0 = free port), {@code mobileBaseUrl()}, {@code otoBaseUrl()},
 * {@code lastSmsCode(phone)}, {@code setMaintenance(on)}, {@code setLatestVersion(..)}, {@code shipOrder(code)},
 * {@code advanceBack(id)}, {@code refuseBack(id)}, {@code useServiceCard(itemCode)}, {@code stop()}. Run alone with
 * {@code java stub.backend.StubBackend [port]}.
 */
public final class StubBackend {

    interface Api {
        JsonObject call(Req r);
    }

    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, Api> routesLower = new HashMap<>();
    private HttpServer server;
    private Store store;
    private String root;
    static final byte[] PNG = png();
    /** AgreementActivity's pages under the mobile host's app/home/: title and text. */
    private static final Map<String, String[]> PAGES = new HashMap<>();

    static {
        PAGES.put("bondedareaknow", new String[]{"购买须知", "保税区商品由海关监管仓发货，需填写收货人身份证信息，单次购买金额以海关规定为限。"});
        PAGES.put("registerknow", new String[]{"示例商城用户协议", "注册即表示您同意遵守本商城的各项服务条款与隐私政策。"});
        PAGES.put("bondedbuyknow", new String[]{"行邮税说明", "跨境商品按行邮税税率计税，应征税额在50元以下的免征。"});
    }

    public static void main(String[] args) throws IOException {
        StubBackend b = new StubBackend();
        b.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("mobile API: " + b.mobileBaseUrl());
        System.out.println("oto API:    " + b.otoBaseUrl());
        System.out.println("java -Dsupu.mobileApi=" + b.mobileBaseUrl() + " -Dsupu.otoApi=" + b.otoBaseUrl());
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with fresh state from seed.json. */
    public synchronized StubBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        load();
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /** Test hook: back to the state of seed.json (the test runner calls it before each test class). */
    public synchronized void reset() {
        load();
    }

    private void load() {
        store = new Store(root);
        HomeApi.register(this);
        CatalogApi.register(this);
        AccountApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        MemberApi.register(this);
        AfterSalesApi.register(this);
        ClubApi.register(this);
        ServiceApi.register(this);
        PointsApi.register(this);
        LegacyHomeApi.register(this);
        LegacyZonesApi.register(this);
        LegacyUserCentreApi.register(this);
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String mobileBaseUrl() {
        return root + "mobile/spservice/app/";
    }

    public String otoBaseUrl() {
        return root + "oto/spservice/app/";
    }

    /** The last SMS code issued to a phone (Member/getIdentifyCode), or null. */
    public String lastSmsCode(String phone) {
        synchronized (this) {
            return store.smsCodes.get(phone);
        }
    }

    /** What is kept of a member's gift applications (Member/applyGift) and points exchanges (product/exchangeProduct), as JSON. */
    public String kept(String userId) {
        synchronized (this) {
            com.google.gson.JsonArray a = new com.google.gson.JsonArray();
            for (JsonObject s : store.submissions) if (userId.equals(Req.str(s, "userId")) && "gift".equals(Req.str(s, "kind"))) a.add(s);
            for (JsonObject x : store.exchanges) if (userId.equals(Req.str(x, "userId"))) a.add(x);
            return a.toString();
        }
    }

    /** Maintenance on: Member/getDictionary answers errorCode "11". */
    public void setMaintenance(boolean on) {
        synchronized (this) {
            store.maintenance = on;
        }
    }

    /**
     * Publishes a new app version: common/getUpdate offers it (with a download URL on this
     * server) to clients older than versionCode. The app itself is versionCode 1.
     */
    public void setLatestVersion(int versionCode, String versionName, boolean force) {
        synchronized (this) {
            com.google.gson.JsonObject v = store.seed.getAsJsonObject("app").getAsJsonObject("latest");
            v.addProperty("versionCode", versionCode);
            v.addProperty("versionName", versionName);
            v.addProperty("versionNo", versionName);
            v.addProperty("versionInfo", "新版本 " + versionName);
            v.addProperty("forceUpdate", force);
        }
    }

    /** The member earns points elsewhere (e.g. in a shop); false if there is no such member. */
    public boolean addPoints(String userId, int points) {
        synchronized (this) {
            com.google.gson.JsonObject m = store.members.get(userId);
            if (m == null) return false;
            m.addProperty("points", m.get("points").getAsInt() + points);
            return true;
        }
    }

    /** The warehouse ships a paid order (待发货 → 待收货) with a tracking number; false if it cannot. */
    public boolean shipOrder(String orderIdOrCode) {
        synchronized (this) {
            com.google.gson.JsonObject order = store.order(orderIdOrCode);
            if (order == null || Store.status(order) != Store.TO_SHIP) return false;
            Store.setStatus(order, Store.TO_RECEIVE);
            order.addProperty("logisticsCompany", "示例快递");
            order.addProperty("logisticsCode", "EX" + order.get("orderCode").getAsString());
            order.addProperty("shipTime", Store.nowSec());
            return true;
        }
    }

    /**
     * The seller handles an after-sales application (OrderBack): 申请中 → 已同意 / 待补差价 / 已完成
     * (refund only), or 寄回中 → 已完成. False if there is no step to take.
     */
    public boolean advanceBack(String orderBackId) {
        synchronized (this) {
            return AfterSalesApi.advance(store, orderBackId);
        }
    }

    /** The seller refuses an after-sales application in 申请中 (→ 未达成, to be edited); false if it is not in 申请中. */
    public boolean refuseBack(String orderBackId) {
        synchronized (this) {
            return AfterSalesApi.refuse(store, orderBackId);
        }
    }

    /** The store checks a usable service card in (401 → 501 已使用); false if it cannot. */
    public boolean useServiceCard(String itemCode) {
        synchronized (this) {
            return ServiceApi.use(store, itemCode);
        }
    }

    private synchronized String latestVersionName() {
        return store.seed.getAsJsonObject("app").getAsJsonObject("latest").get("versionName").getAsString();
    }

    void route(String path, Api api) {
        routes.put(path, api);
        routesLower.put(path.toLowerCase(), api);
    }

    Store store() {
        return store;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("/web/pay/")) {
                String page;
                synchronized (this) {
                    page = OrderApi.payPage(store, path.substring(9), ex.getRequestURI().getQuery());
                }
                send(ex, 200, "text/html; charset=utf-8", page.getBytes("UTF-8"));
            } else if (path.startsWith("/web/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + path.substring(5) + "</h1></body></html>").getBytes("UTF-8"));
            } else if (path.startsWith("/mobile/spservice/app/app/home/index/")) {
                send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>home</h1></body></html>".getBytes("UTF-8"));
            } else if (path.startsWith("/mobile/spservice/app/app/home/") && PAGES.containsKey(path.substring(31))) {
                String[] page = PAGES.get(path.substring(31));
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>").getBytes("UTF-8"));
            } else if (path.equals("/download/app-" + latestVersionName() + ".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", PNG);
            } else if (path.startsWith("/mobile/spservice/app/") || path.startsWith("/oto/spservice/app/")) {
                boolean oto = path.startsWith("/oto/");
                String method = path.substring(oto ? 19 : 22);
                JsonObject answer;
                synchronized (this) {
                    Req r = Req.read(store, ex, method, oto);
                    Api api = find(method, r);
                    if (api == null) {
                        send(ex, 404, "application/json; charset=utf-8", Req.env("404", "no such method: " + method, null).toString().getBytes("UTF-8"));
                        return;
                    }
                    try {
                        answer = api.call(r);
                    } catch (Req.Fail f) {
                        answer = Req.env(f.code, f.getMessage(), null);
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes("UTF-8"));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", Req.env("500", String.valueOf(e), null).toString().getBytes("UTF-8"));
        } finally {
            ex.close();
        }
    }

    private Api find(String method, Req r) {
        Api api = routes.get(method);
        if (api == null) api = routesLower.get(method.toLowerCase());
        int slash = method.lastIndexOf('/');
        if (api == null && slash > 0) {
            api = find(method.substring(0, slash), r);
            if (api != null && !r.p.has("_suffix")) r.p.addProperty("_suffix", method.substring(slash + 1));
        }
        return api;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /** A 4x4 grey PNG, built by hand (no AWT). */
    private static byte[] png() {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < 4; y++) {
                raw.write(0);
                for (int x = 0; x < 12; x++) raw.write(0xC8);
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            byte[] z = new byte[256];
            int zn = d.deflate(z);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 4, 0, 0, 0, 4, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", java.util.Arrays.copyOf(z, zn));
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        java.io.DataOutputStream o = new java.io.DataOutputStream(out);
        o.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
