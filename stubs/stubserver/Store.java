// Stands in for the app's backend API, which cannot be had: the in-memory data of the stand-in
// server, seeded from stubs/stubserver/seed.json (system property "stubserver.seed" overrides the path).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Store {
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final SecureRandom RANDOM = new SecureRandom();

    static class Session {
        String token = hex(), secret = hex(), desToken = hex(), desSecret = hex();
        JsonObject user;
        boolean kicked;
    }

    final JsonObject seed;
    final JsonArray products;
    final int pageSize;
    final Map<String, JsonObject> users = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>(); // mobile -> {code, issued millis, "sms" or "voice"}
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Map<String, String>> suggestions = new ArrayList<>(), crashReports = new ArrayList<>();
    private int nextId = 50000;

    Store(String host) {
        try {
            String text = new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.seed", "stubs/stubserver/seed.json"))), UTF8);
            seed = JsonParser.parseString(text.replace("@HOST@", host)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        products = seed.getAsJsonArray("products");
        pageSize = seed.get("pageSize").getAsInt();
        for (JsonElement u : seed.getAsJsonArray("users")) users.put(str(u.getAsJsonObject(), "mobile"), u.getAsJsonObject());
    }

    int nextId() {
        return ++nextId;
    }

    static String hex() {
        return String.format("%016x%016x", RANDOM.nextLong(), RANDOM.nextLong());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String str(JsonObject o, String key) {
        return o.get(key) == null || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static int num(String s) {
        return s.matches("-?\\d{1,9}") ? Integer.parseInt(s) : 0;
    }

    /** The first number in a value, e.g. 12 for "12个月"; 0 when none. */
    static double dec(JsonElement e) {
        Matcher m = Pattern.compile("-?\\d+(\\.\\d+)?").matcher(e == null || !e.isJsonPrimitive() ? "" : e.getAsString());
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : o.has(key) ? o.getAsJsonArray(key) : new JsonArray()) list.add(e.getAsString());
        return list;
    }

    static List<JsonElement> list(JsonArray a) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e);
        return list;
    }

    /** The list under key, added empty when missing. */
    static JsonArray array(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static JsonObject byId(JsonArray list, String key, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject product(int productId) {
        return byId(products, "productId", productId);
    }

    /** One page (pn from 1) of a list: {hasNext, pageNumber, items}. */
    JsonObject page(List<JsonElement> all, String pn) {
        int n = Math.max(1, num(pn)), from = Math.min(all.size(), (n - 1) * pageSize), to = Math.min(all.size(), from + pageSize);
        JsonObject page = new JsonObject();
        page.addProperty("hasNext", to < all.size());
        page.addProperty("pageNumber", n);
        page.add("items", toArray(all.subList(from, to)));
        return page;
    }

    static JsonArray toArray(List<JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(e);
        return a;
    }

    List<JsonElement> flagged(String flag) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : products) {
            if (e.getAsJsonObject().has(flag) && e.getAsJsonObject().get(flag).getAsInt() == 1) out.add(e);
        }
        return out;
    }

    /**
     * Products filtered by parentType / type (0 = all), q (in name, short name or brand), selG (comma list of five-dimension
     * tags, all required) and express: "_s{field}_o{1 desc|0 asc}" sorts by a product field, "_{headIndex}" tokens filter
     * (within a filter group of the type's condition, the product's "heads" must hold one of the selected items).
     */
    List<JsonElement> findProducts(Map<String, String> p) {
        int parent = num(String.valueOf(p.get("parentType"))), type = num(String.valueOf(p.get("type")));
        List<String> heads = new ArrayList<>();
        String sort = null;
        boolean desc = true;
        for (String t : String.valueOf(p.get("express")).split("_")) {
            if (t.matches("\\d+")) heads.add(t);
            else if (t.matches("s.+")) sort = t.substring(1);
            else if (t.matches("o[01]")) desc = t.equals("o1");
        }
        JsonArray conditions = seed.getAsJsonObject("init").getAsJsonArray("conditionList");
        JsonObject cond = byId(conditions, "id", type) != null ? byId(conditions, "id", type) : byId(conditions, "id", parent);
        List<List<String>> groups = new ArrayList<>();
        for (JsonElement g : cond == null || !cond.has("selectList") ? new JsonArray() : cond.getAsJsonArray("selectList")) {
            List<String> group = new ArrayList<>();
            for (JsonElement item : g.getAsJsonObject().getAsJsonArray("value")) group.add(str(item.getAsJsonObject(), "headIndex"));
            group.retainAll(heads);
            if (!group.isEmpty()) groups.add(group);
        }
        if (cond == null) {
            for (String h : heads) groups.add(Collections.singletonList(h));
        }
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : products) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = (parent <= 0 || o.get("parentType").getAsInt() == parent) && (type <= 0 || o.get("sonType").getAsInt() == type);
            String q = p.get("q");
            if (q != null && !(str(o, "productName").contains(q) || str(o, "productShortName").contains(q) || str(o, "brandName").contains(q))) {
                ok = false;
            }
            for (String g : String.valueOf(p.get("selG")).split(",")) {
                if (p.get("selG") != null && !g.trim().isEmpty() && !strings(o, "wwjxArray").contains(g.trim())) ok = false;
            }
            for (List<String> group : groups) {
                if (Collections.disjoint(group, strings(o, "heads"))) ok = false;
            }
            if (ok) out.add(o);
        }
        if (sort != null) {
            final String key = sort;
            final int sign = desc ? -1 : 1;
            Collections.sort(out, (a, b) -> sign * Double.compare(dec(a.getAsJsonObject().get(key)), dec(b.getAsJsonObject().get(key))));
        }
        return out;
    }

    /** Issues a new token pair; earlier sessions of the same user count as taken over by another device. */
    Session login(JsonObject user) {
        for (Session s : sessions.values()) {
            if (s.user == user) s.kicked = true;
        }
        Session s = new Session();
        s.user = user;
        sessions.put(s.token, s);
        return s;
    }

    void forget(JsonObject user) {
        users.values().remove(user);
        sessions.values().removeIf(s -> s.user == user);
    }
}
