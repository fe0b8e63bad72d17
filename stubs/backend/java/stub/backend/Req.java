package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop's backend (test code): one API request. Merges the parameters of the
 * query string, a form body and a JSON body (a JSON array body is kept in {@link #array}), tells
 * who the caller is, and builds the response envelope {"errorCode","message","data"} and pagers.
 */
final class Req {

    /** A business failure: answered with HTTP 200 and this errorCode / message. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Store st;
    final String path;
    final boolean oto;
    final JsonObject p = new JsonObject();
    JsonArray array;
    String header;
    String cookieUser;

    Req(Store st, String path, boolean oto) {
        this.st = st;
        this.path = path;
        this.oto = oto;
    }

    static Req read(Store st, HttpExchange ex, String path, boolean oto) throws IOException {
        Req r = new Req(st, path, oto);
        r.form(ex.getRequestURI().getRawQuery());
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        String body = new String(buf.toByteArray(), "UTF-8").trim();
        if (body.startsWith("{") || body.startsWith("[")) {
            try {
                JsonElement e = new JsonParser().parse(body);
                if (e.isJsonArray()) r.array = e.getAsJsonArray();
                else for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) r.p.add(en.getKey(), en.getValue());
            } catch (RuntimeException notJson) {
                r.form(body);
            }
        } else {
            r.form(body);
        }
        r.header = ex.getRequestHeaders().getFirst("userId");
        if (r.header == null) r.header = ex.getRequestHeaders().getFirst("X-User-Id");
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) for (String c : cookie.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("userId")) r.cookieUser = kv[1];
        }
        return r;
    }

    private void form(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            p.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    // ---- parameters ----

    /** First non-empty value among the given names (the client is not consistent about case). */
    String s(String... names) {
        for (String n : names) {
            JsonElement e = p.get(n);
            if (e == null || e.isJsonNull()) continue;
            String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            if (!v.isEmpty() && !v.equals("null")) return v;
        }
        return null;
    }

    String s0(String name, String def) {
        String v = s(name);
        return v == null ? def : v;
    }

    int i(String name, int def) {
        String v = s(name);
        try {
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean b(String name) {
        String v = s(name);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    JsonArray arr(String name) {
        JsonElement e = p.get(name);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        String v = s(name);
        if (v != null) for (String x : v.split("[,|]")) if (!x.trim().isEmpty()) a.add(x.trim());
        return a;
    }

    /** The body when it is a JSON array, else an empty array. */
    JsonArray body() {
        return array != null ? array : new JsonArray();
    }

    // ---- identity ----

    /** The caller: header userId / X-User-Id, else parameter userId, else cookie userId. */
    String uid() {
        String u = header != null && !header.isEmpty() ? header : s("userId");
        if (u == null) u = cookieUser;
        return u != null && st.members.containsKey(u) ? u : null;
    }

    /** The calling member; answers "-1" 请先登录 when nobody is identified. */
    JsonObject user() {
        String u = uid();
        if (u == null) throw new Fail("-1", "请先登录");
        return st.members.get(u);
    }

    // ---- envelope ----

    static JsonObject env(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("message", message);
        o.add("data", j(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return env("0", "操作成功", data);
    }

    static JsonObject ok(String message, Object data) {
        return env("0", message, data);
    }

    static Fail fail(String code, String message) {
        return new Fail(code, message);
    }

    /** One page of rows, pageIndex from 1; total is the full row count. */
    JsonObject page(List<? extends JsonElement> rows) {
        int index = Math.max(1, i("pageIndex", 1)), size = Math.max(1, i("pageSize", 20));
        JsonArray list = new JsonArray();
        for (int k = (index - 1) * size; k < rows.size() && k < index * size; k++) list.add(rows.get(k));
        return o("total", rows.size(), "pageIndex", index, "pageSize", size, "list", list);
    }

    // ---- JSON building ----

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) o.add((String) kv[k], j(kv[k + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(j(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A text field of a stored record, "" when it has none, as the stand-in answers its text fields. */
    static String text(JsonObject o, String k) {
        return str(o, k) == null ? "" : str(o, k);
    }

    static int num(JsonObject o, String k) {
        String v = str(o, k);
        return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static double dbl(JsonObject o, String k) {
        String v = str(o, k);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
