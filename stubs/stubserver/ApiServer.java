// Stands in for the app's backend API, which cannot be had: a small working server on the JDK's
// com.sun.net.httpserver, answering the app's endpoints under baseUrl() in the envelope {code, redir, msg, data},
// from an in-memory store seeded from stubs/stubserver/seed.json. It also serves files (/files/) and web pages (/h5/).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syrebex.yzc.util.Des;
import com.syrebex.yzc.util.SignUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static stubserver.Store.array;
import static stubserver.Store.byId;
import static stubserver.Store.num;
import static stubserver.Store.str;

public class ApiServer {
    private static final Charset ISO = Charset.forName("ISO-8859-1"), UTF8 = Store.UTF8;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String MOBILE = "1\\d{10}";

    private final HttpServer http;
    private final String host;
    private final Store store;
    private final Map<String, String> answers = new HashMap<>();

    /** One API request: its path under /api, params, uploaded files, headers and the caller's session. */
    private static class Call {
        String rawPath, path;
        Map<String, String> p = new TreeMap<>();
        Map<String, byte[]> files = new HashMap<>();
        Headers h;
        Store.Session s;
        JsonObject u;
        int authCode = 40101;

        String v(String key) {
            return p.containsKey(key) ? p.get(key) : "";
        }

        int n(String key) {
            return num(v(key));
        }
    }

    private ApiServer(HttpServer http) {
        this.http = http;
        String ip = http.getAddress().getAddress().getHostAddress();
        host = "http://" + (ip.contains(":") ? "[" + ip + "]" : ip) + ":" + http.getAddress().getPort();
        store = new Store(host);
    }

    /** Starts on the loopback address, on the given port or a free one (0), with a freshly loaded seed. */
    public static ApiServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ApiServer server = new ApiServer(http);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return host + "/api";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code /getcode issued to a mobile and not used yet, or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            String[] c = store.codes.get(mobile);
            return c == null ? null : c[0];
        }
    }

    /** How /getcode sent the last code of a mobile: "sms" or "voice"; null when there is none. */
    public String lastCodeWay(String mobile) {
        synchronized (store) {
            String[] c = store.codes.get(mobile);
            return c == null ? null : c[2];
        }
    }

    /** From now on answers the API path (e.g. "/config/version") with this body (JSON or other text) instead. */
    public void answer(String path, String body) {
        synchronized (store) {
            answers.put(path, body);
        }
    }

    /** A copy of the stored user of a mobile (with its plain password), or null when there is none. */
    public JsonObject user(String mobile) {
        synchronized (store) {
            JsonObject u = store.users.get(mobile);
            return u == null ? null : u.deepCopy();
        }
    }

    public List<Map<String, String>> suggestions() {
        synchronized (store) {
            return new ArrayList<>(store.suggestions);
        }
    }

    public List<Map<String, String>> crashReports() {
        synchronized (store) {
            return new ArrayList<>(store.crashReports);
        }
    }

    public static void main(String[] args) {
        System.out.println("Stand-in API server: " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8010).baseUrl());
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/api/")) {
                api(ex, path, body);
            } else if (path.startsWith("/files/")) {
                file(ex, path.substring(7));
            } else if (path.startsWith("/h5/")) {
                page(ex, path.substring(4), ex.getRequestURI().getRawQuery());
            } else {
                send(ex, 404, "text/plain", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String rawPath, byte[] body) throws IOException {
        Call c = new Call();
        c.rawPath = rawPath;
        c.path = rawPath.substring(4);
        c.h = ex.getRequestHeaders();
        form(ex.getRequestURI().getRawQuery(), c.p);
        String type = String.valueOf(c.h.getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type, c);
        } else if (c.h.getFirst("dcKey") != null) {
            // DES body mode (AppInit.isEncrypt 0): the params as JSON, encrypted with the key the app takes from /index insDesc.
            String key = str(store.seed.getAsJsonObject("index"), "insDesc");
            JsonObject json = GSON.fromJson(Des.getinstance().strDec(new String(body, UTF8).trim(), key, null, null), JsonObject.class);
            for (Map.Entry<String, JsonElement> e : json == null ? new JsonObject().entrySet() : json.entrySet()) {
                c.p.put(e.getKey(), e.getValue().getAsString());
            }
        } else {
            form(new String(body, UTF8), c.p);
        }
        Object reply;
        synchronized (store) {
            reply = answers.containsKey(c.path) ? answers.get(c.path) : route(c);
        }
        if (reply instanceof JsonObject) {
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson((JsonObject) reply).getBytes(UTF8));
        } else {
            send(ex, reply == null ? 404 : 200, "text/plain;charset=UTF-8", reply == null ? null : ((String) reply).getBytes(UTF8));
        }
    }

    /** The caller's session from "Authorization: accessToken:ts:signature", checked with the app's SignUtil. */
    private Store.Session session(Call c) {
        String auth = c.h.getFirst("Authorization");
        String[] a = auth == null ? new String[0] : auth.split(":", 3);
        Store.Session s = a.length == 3 ? store.sessions.get(a[0]) : null;
        if (s == null || !SignUtil.generateSign("http://localhost" + c.rawPath, c.p, s.token, s.secret, a[1]).equals(auth)) {
            return null;
        }
        if (s.kicked) {
            c.authCode = 40102;
            return null;
        }
        return s;
    }

    /** Sets key/value pairs on a JSON object (values: JsonElement or anything Gson writes). */
    private static JsonObject set(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static JsonObject obj(Object... kv) {
        return set(new JsonObject(), kv);
    }

    private static JsonObject reply(int code, String msg, JsonObject data) {
        return obj("code", code, "redir", 0, "msg", msg, "data", data == null ? new JsonObject() : data);
    }

    private static JsonObject ok(JsonObject data) {
        return reply(1, "成功", data);
    }

    private static JsonObject fail(String msg) {
        return reply(0, msg, null);
    }

    private Object route(Call c) {
        c.s = session(c);
        JsonObject u = c.u = c.s == null ? null : c.s.user, seed = store.seed;
        Map<String, String> p = c.p;
        if (u == null && (c.path.endsWith("/auth") || c.path.equals("/center/index") || c.path.equals("/goods/saveIsAgree"))) {
            return reply(c.authCode, c.authCode == 40102 ? "账号已在其他设备登录" : "登录已失效，请重新登录", null);
        }
        JsonObject pr = store.product(c.n("productId"));
        switch (c.path) {
            case "/index/advert":
                return ok(obj("advert", seed.get("advert")));
            case "/basic/init":
                return ok(seed.getAsJsonObject("init"));
            case "/config/version":
                return set(seed.getAsJsonObject("version").deepCopy(), "code", 1, "redir", 0, "msg", "");
            case "/basic/log/add":
                store.crashReports.add(new TreeMap<>(p));
                return ok(null);
            case "/index":
                return ok(set(seed.getAsJsonObject("index").deepCopy(), "isLogin", u != null ? 0 : 1, "nowTime", Store.now(),
                        "productList", Store.toArray(store.flagged("isRecommend"))));
            case "/user/tag/auth":
                return ok(obj("isNewUser", array(u, "services").size() == 0 ? 1 : 0));
            case "/goods/list":
            case "/search/list":
                return ok(obj("productList", store.page(store.findProducts(p), c.v("pn")), "nowTime", Store.now()));
            case "/goods/hot":
                return ok(obj("productList", Store.toArray(store.flagged("isHot"))));
            case "/product/recommend":
                return ok(obj("productList", Store.toArray(store.flagged("isRecommend"))));
            case "/product/detail":
                return productDetail(c, pr);
            case "/goods/product/copy": {
                if (pr == null) return null;
                StringBuilder sb = new StringBuilder(str(pr, "productName"));
                String[] rows = {"品牌", "brandName", "预期收益", "yieldStr", "期限", "term", "起投金额", "touzimenkan", "付息方式", "fuxi"};
                for (int i = 0; i < rows.length; i += 2) {
                    if (!str(pr, rows[i + 1]).isEmpty()) sb.append('\n').append(rows[i]).append("：").append(str(pr, rows[i + 1]));
                }
                return sb.toString();
            }
            case "/goods/queryIsAgree":
                return ok(obj("agreeDesc", seed.get("agreeDesc"), "isAgree", u != null ? u.get("isAgree") : 1));
            case "/goods/saveIsAgree":
                if (!c.v("isAgree").matches("[01]")) return fail("参数错误");
                u.addProperty("isAgree", c.n("isAgree"));
                return ok(null);
            case "/share/content": {
                JsonObject share = seed.getAsJsonObject("share").deepCopy(), sp = store.product(c.n("pid"));
                if (sp != null) {
                    set(share, "title", sp.get("productName"), "content", str(sp, "brandName") + " " + str(sp, "yieldStr") + " " + str(sp, "term"),
                            "shareUrl", host + "/h5/product?pid=" + sp.get("productId") + "&yid=" + sp.get("yieldId"));
                }
                return ok(obj("shareModel", share));
            }
            case "/goods/download/auth":
                return pr == null ? fail("产品不存在或已下架") : ok(obj("fList", docs(pr, true)));
            case "/collection/product/auth":
                if (pr == null) return fail("产品不存在或已下架");
                if (byId(array(u, "collections"), "productId", c.n("productId")) != null) return fail("您已收藏该产品");
                array(u, "collections").add(obj("productId", pr.get("productId"), "yieldId", pr.get("yieldId"), "collTime", Store.now()));
                return ok(null);
            case "/collection/product/cancel/auth": {
                JsonObject coll = byId(array(u, "collections"), "productId", c.n("productId"));
                if (coll == null) return fail("您未收藏该产品");
                array(u, "collections").remove(coll);
                return ok(null);
            }
            case "/collection/list/auth":
                return ok(obj("collList", store.page(myProducts(u, "collections"), c.v("pn"))));
            case "/agree/product/auth":
                if (pr == null) return fail("产品不存在或已下架");
                if (c.v("agName").trim().isEmpty()) return fail("请输入姓名");
                if (!c.v("agMobile").matches(MOBILE)) return fail("请输入正确的手机号");
                if (Store.dec(new JsonPrimitive(c.v("agMoney"))) <= 0) return fail("请输入意向金额");
                array(u, "appointments").add(obj("productId", pr.get("productId"), "yieldId", pr.get("yieldId"), "createTime", Store.now(),
                        "intentMoney", c.v("agMoney"), "agName", c.v("agName"), "agMobile", c.v("agMobile")));
                return ok(null);
            case "/agree/product/list/auth":
                return ok(obj("agList", store.page(myProducts(u, "appointments"), c.v("pn"))));
            case "/reg/checkmobile": {
                if (!c.v("mobile").matches(MOBILE)) return fail("请输入正确的手机号");
                JsonObject user = store.users.get(c.v("mobile"));
                return reply(user != null ? 1 : 2, user != null ? "该手机号已注册" : "该手机号未注册",
                        obj("isFastUser", user != null && !str(user, "password").isEmpty() ? 1 : 0));
            }
            case "/getcode": {
                String m = c.v("mobile");
                if (!m.matches(MOBILE)) return fail("请输入正确的手机号");
                if (c.v("type").equals("1") && store.users.containsKey(m)) return fail("该手机号已注册");
                if (c.v("type").matches("[23]") && !store.users.containsKey(m)) return fail("该手机号未注册");
                store.codes.put(m, new String[]{String.format("%06d", Store.RANDOM.nextInt(1000000)), String.valueOf(System.currentTimeMillis()),
                        c.v("voice").equals("1") ? "voice" : "sms"});
                return reply(1, "验证码已发送", obj("seconds", 60));
            }
            case "/newUserLogin":
            case "/userlogin":
                return login(c);
            case "/pwd/updatepwd": {
                JsonObject user = store.users.get(c.v("mobile"));
                if (!cipherOk(c)) return fail("请求校验失败");
                if (user == null) return fail("该手机号未注册");
                return takeCode(c) ? setPassword(user, c) : fail("验证码错误或已失效");
            }
            case "/pwd/set/auth":
                if (!cipherOk(c)) return fail("请求校验失败");
                return str(u, "mobile").equals(c.v("mobile")) ? setPassword(u, c) : fail("手机号与当前账号不符");
            case "/my/loginout":
                if (c.s != null) store.sessions.remove(c.s.token);
                return reply(1, "已退出登录", null);
            case "/user/clear/auth":
                store.codes.remove(str(u, "mobile"));
                store.forget(u);
                return reply(1, "账号已注销", null);
            case "/center/index":
                return ok(obj("mobile", u.get("mobile"), "portraitUrl", u.get("portraitUrl")));
            case "/user/center/user/set/auth":
                return ok(accountSetting(u));
            case "/user/center/set/save/auth":
                if (p.containsKey("nick") && (c.v("nick").trim().isEmpty() || c.v("nick").trim().length() > 8)) return fail("昵称长度为1-8位");
                if (p.containsKey("sex") && !c.v("sex").matches("[01]")) return fail("参数错误");
                for (String k : new String[]{"nick", "sex"}) {
                    if (p.containsKey(k)) u.addProperty(k, p.get(k));
                }
                return ok(null);
            case "/center/user/set/portrait/save/auth": {
                byte[] image = c.files.get("avatar");
                if (image == null || image.length == 0) return fail("请选择头像图片");
                String name = "avatar-" + str(u, "userId") + "-" + store.nextId() + ".jpg";
                store.uploads.put(name, image);
                u.addProperty("portraitUrl", host + "/files/" + name);
                return ok(obj("portraitUrl", u.get("portraitUrl")));
            }
            case "/user/center/suggestion":
                if (c.v("content").trim().isEmpty() || c.v("content").length() > 500) return fail("反馈内容为1-500字");
                if (c.v("mobile").trim().isEmpty()) return fail("联系方式不能为空");
                store.suggestions.add(new TreeMap<>(p));
                return reply(1, "提交成功", null);
            case "/user/service/list/auth":
                return serviceList(u, c);
            case "/user/service/detail/auth": {
                JsonObject sv = byId(array(u, "services"), "id", c.n("serviceId"));
                return sv == null ? fail("投资记录不存在") : ok(sv);
            }
            case "/user/message/list/auth":
                return ok(obj("mmPage", store.page(Store.list(array(u, "messages")), c.v("pn"))));
            case "/user/message/read/auth":
                for (JsonElement e : array(u, "messages")) e.getAsJsonObject().addProperty("status", 2);
                return reply(1, "已全部标为已读", null);
            case "/user/message/detail/auth": {
                JsonObject msg = byId(array(u, "messages"), "id", c.n("id"));
                return msg == null ? fail("消息不存在") : ok(obj("mmModel", set(msg, "status", 2)));
            }
            case "/user/center/consignee/list/auth":
                return ok(obj("cList", array(u, "consignees")));
            case "/user/center/consignee/get/auth": {
                JsonObject cs = byId(array(u, "consignees"), "id", c.n("id"));
                return cs == null ? fail("地址不存在") : ok(obj("ucModel", cs));
            }
            case "/user/center/consignee/update/auth":
                return updateConsignee(u, c);
            case "/user/center/consignee/default/auth":
            case "/user/center/consignee/delete/auth": {
                JsonArray list = array(u, "consignees");
                JsonObject cs = byId(list, "id", c.n("id"));
                if (cs == null) return fail("地址不存在");
                if (c.path.contains("/delete/")) {
                    list.remove(cs);
                } else {
                    for (JsonElement e : list) e.getAsJsonObject().addProperty("isDefault", e == cs ? 0 : 1);
                }
                return ok(null);
            }
            case "/user/bankcard/list/auth":
                return ok(obj("bankList", seed.get("banks"), "bankCardPage", store.page(Store.list(array(u, "bankCards")), c.v("pn"))));
            case "/user/bankcard/save/auth":
                return saveBankCard(u, c);
            default:
                return null;
        }
    }

    private JsonObject productDetail(Call c, JsonObject pr) {
        if (pr == null || (c.p.containsKey("yieldId") && c.n("yieldId") != pr.get("yieldId").getAsInt())) return fail("产品不存在或已下架");
        int isLogin = c.u != null ? 0 : 1;
        boolean collected = c.u != null && byId(array(c.u, "collections"), "productId", c.n("productId")) != null;
        JsonObject m = set(pr.deepCopy(), "iscoll", collected ? 0 : 1, "isLogin", isLogin, "fList", docs(pr, c.u != null), "type", pr.get("sonType"));
        return ok(obj("detailModel", m, "shouyiDesc", m.get("shouyiDesc"), "shouyiDescList", m.has("shouyiDescList") ? m.get("shouyiDescList") : new JsonArray(),
                "isLogin", isLogin, "fList", m.get("fList")));
    }

    /** A product's documents; their urls only for a logged-in user. */
    private static JsonArray docs(JsonObject pr, boolean withUrl) {
        JsonArray list = pr.has("fList") ? pr.getAsJsonArray("fList").deepCopy() : new JsonArray();
        for (JsonElement e : list) {
            if (!withUrl) e.getAsJsonObject().addProperty("url", "");
        }
        return list;
    }

    /** The user's collections / appointments, newest first, with product name, type and sale state (0 on sale). */
    private List<JsonElement> myProducts(JsonObject u, String key) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : array(u, key)) {
            JsonObject pr = store.product(e.getAsJsonObject().get("productId").getAsInt());
            String type = "";
            for (JsonElement t : store.seed.getAsJsonObject("init").getAsJsonArray("typeList")) {
                JsonObject son = byId(t.getAsJsonObject().getAsJsonArray("sonList"), "id", pr.get("sonType").getAsInt());
                if (son != null) type = str(son, "typeName");
            }
            items.add(set(e.getAsJsonObject().deepCopy(), "productName", pr.get("productName"), "productShortName", pr.get("productShortName"),
                    "brandName", pr.get("brandName"), "categoryId", pr.get("categoryId"), "category", type, "categoryName", type,
                    "isOnSale", pr.get("saleStatus").getAsInt() == 3 ? 1 : 0));
        }
        Collections.reverse(items);
        return items;
    }

    private JsonObject login(Call c) {
        if (!cipherOk(c)) return fail("请求校验失败");
        String m = c.v("mobile");
        if (!m.matches(MOBILE)) return fail("请输入正确的手机号");
        JsonObject user = store.users.get(m);
        if (c.p.containsKey("code") && c.path.equals("/newUserLogin")) {
            if (!takeCode(c)) return fail("验证码错误或已失效");
            if (user == null) {
                user = obj("userId", String.valueOf(store.nextId()), "mobile", m, "nick", "", "sex", "", "portraitUrl", "", "isAgree", 1,
                        "inviteCode", c.v("inviteCode"));
                store.users.put(m, user);
            }
        } else if (c.p.containsKey("sign")) {
            if (user == null) return fail("该账号未注册，请使用验证码登录");
            if (str(user, "password").isEmpty()) return fail("该账号未设置密码，请使用验证码登录");
            if (!str(user, "password").equals(password(c))) return fail("手机号或密码错误");
        } else {
            return fail("请输入验证码或密码");
        }
        Store.Session s = store.login(user);
        JsonObject session = obj("userId", user.get("userId"), "accessToken", s.token, "tokenSecret", s.secret,
                "desAccessToken", s.desToken, "desTokenSecret", s.desSecret, "mobile", m);
        return reply(1, "登录成功", obj("userSession", session, "mobile", m));
    }

    /** The password carried by "sign" (DES with ts as key, see SignUtil.sign), or null. */
    private static String password(Call c) {
        try {
            return Des.getinstance().strDec(c.v("sign"), c.v("ts"), null, null);
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject setPassword(JsonObject user, Call c) {
        String pwd = password(c);
        if (pwd == null || pwd.length() < 6 || pwd.length() > 16) return fail("密码需为6-16位");
        user.addProperty("password", pwd);
        return reply(1, "密码设置成功", null);
    }

    /** The "cipher" header must be Des.strEnc(mobile, ts) when the params carry both. */
    private static boolean cipherOk(Call c) {
        return !c.p.containsKey("mobile") || !c.p.containsKey("ts")
                || Des.getinstance().strEnc(c.v("mobile"), c.v("ts"), null, null).equals(c.h.getFirst("cipher"));
    }

    /** Uses up the SMS code of the mobile if it matches and is at most 10 minutes old. */
    private boolean takeCode(Call c) {
        String[] code = store.codes.get(c.v("mobile"));
        if (code == null || !code[0].equals(c.v("code")) || System.currentTimeMillis() - Long.parseLong(code[1]) > 600000L) return false;
        store.codes.remove(c.v("mobile"));
        return true;
    }

    private static JsonObject accountSetting(JsonObject u) {
        String sex = str(u, "sex"), nick = str(u, "nick");
        JsonObject d = obj("portraitUrl", u.get("portraitUrl"), "isHavePaw", !str(u, "password").isEmpty(),
                "nick", nick.isEmpty() ? "未设置" : nick, "nickAll", nick, "sex", sex.equals("1") ? "男" : sex.equals("0") ? "女" : "",
                "consigneeNum", array(u, "consignees").size(), "bankCardNum", array(u, "bankCards").size());
        for (JsonElement e : array(u, "consignees")) {
            JsonObject cs = e.getAsJsonObject();
            if (cs.get("isDefault").getAsInt() == 0) {
                d.addProperty("address", str(cs, "province") + str(cs, "city") + str(cs, "district") + str(cs, "consigneeAddress"));
            }
        }
        return d;
    }

    /** money1: number of investments, money2: their total (buyMoney is in 10 000), money3: earnings paid out so far. */
    private JsonObject serviceList(JsonObject u, Call c) {
        double total = 0, earned = 0;
        for (JsonElement e : array(u, "services")) {
            total += e.getAsJsonObject().get("buyMoney").getAsDouble();
            for (JsonElement earn : array(e.getAsJsonObject(), "earnList")) {
                if (earn.getAsJsonObject().get("status").getAsInt() % 3 != 0) earned += Store.dec(earn.getAsJsonObject().get("money1"));
            }
        }
        return ok(obj("money1", array(u, "services").size(), "money2", total, "money3", earned,
                "servicPage", store.page(Store.list(array(u, "services")), c.v("pn"))));
    }

    private JsonObject updateConsignee(JsonObject u, Call c) {
        JsonArray list = array(u, "consignees");
        JsonObject cs = c.n("id") > 0 ? byId(list, "id", c.n("id")) : null;
        if (c.n("id") > 0 && cs == null) return fail("地址不存在");
        if (cs == null && list.size() >= 5) return fail("最多只能添加5个地址");
        if (c.v("consigneeName").trim().isEmpty() || c.v("province").isEmpty() || c.v("consigneeAddress").trim().isEmpty()) {
            return fail("请填写完整的收件信息");
        }
        if (!c.v("consigneeMobile").matches(MOBILE)) return fail("请输入正确的手机号");
        if (cs == null) list.add(cs = obj("id", store.nextId()));
        set(cs, "userId", u.get("userId"));
        for (String k : new String[]{"consigneeName", "consigneeMobile", "province", "city", "district", "consigneeAddress"}) {
            cs.addProperty(k, c.v(k));
        }
        boolean isDefault = c.v("isDefault").equals("0");
        for (JsonElement e : list) {
            if (isDefault || e == cs) e.getAsJsonObject().addProperty("isDefault", e == cs && isDefault ? 0 : 1);
        }
        return reply(1, "保存成功", null);
    }

    private JsonObject saveBankCard(JsonObject u, Call c) {
        JsonObject bank = byId(store.seed.getAsJsonArray("banks"), "id", c.n("bankId"));
        if (bank == null) return fail("请选择开户银行");
        if (c.v("realName").trim().isEmpty()) return fail("请输入持卡人姓名");
        if (!c.v("cardNumber").matches("\\d{12,19}")) return fail("请输入正确的银行卡号");
        for (JsonElement e : array(u, "bankCards")) {
            if (str(e.getAsJsonObject(), "bankCardNumber").equals(c.v("cardNumber"))) return fail("该银行卡已添加");
        }
        array(u, "bankCards").add(obj("id", store.nextId(), "bankId", bank.get("id"), "bankName", bank.get("bankName"),
                "subBankName", c.v("bankName"), "realName", c.v("realName"), "bankCardNumber", c.v("cardNumber"), "createTime", Store.now()));
        return reply(1, "添加成功", null);
    }

    /** Uploaded files, else made up by extension: images, a one-page PDF, an update package. */
    private void file(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (store) {
            data = store.uploads.get(name);
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (data == null && ext.matches("png|jpg")) {
            BufferedImage img = new BufferedImage(375, 200, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x406080 ^ (name.hashCode() & 0x3f3f3f);
            for (int x = 0; x < 375; x++) {
                for (int y = 0; y < 200; y++) img.setRGB(x, y, (x / 25 + y / 25) % 2 == 0 ? rgb : rgb + 0x202020);
            }
            ImageIO.write(img, ext, out);
        } else if (ext.equals("pdf")) {
            String text = "BT /F1 18 Tf 72 760 Td (" + name.replaceAll("[()\\\\]", "") + ") Tj ET";
            String[] objects = {"/Type /Catalog /Pages 2 0 R", "/Type /Pages /Kids [3 0 R] /Count 1",
                    "/Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >>",
                    "/Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "/Type /Font /Subtype /Type1 /BaseFont /Helvetica"};
            StringBuilder sb = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("0000000000 65535 f \n");
            for (int i = 0; i < objects.length; i++) {
                xref.append(String.format("%010d 00000 n \n", sb.length()));
                sb.append(i + 1).append(" 0 obj\n<< ").append(objects[i]).append(objects[i].endsWith("endstream") ? "" : " >>").append("\nendobj\n");
            }
            int start = sb.length();
            sb.append("xref\n0 6\n").append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
            out.write(sb.toString().getBytes(ISO));
        } else if (ext.equals("apk")) {
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Update package of the stand-in server: " + name + "\n").getBytes(UTF8));
            zip.close();
        } else if (data == null) {
            send(ex, 404, "text/plain", null);
            return;
        }
        String type = ext.equals("pdf") ? "application/pdf" : ext.equals("apk") ? "application/vnd.android.package-archive"
                : ext.equals("png") ? "image/png" : "image/jpeg";
        send(ex, 200, type, data != null ? data : out.toByteArray());
    }

    /** The pages of the seed, and "pdf?<url>" that wraps a document. */
    private void page(HttpExchange ex, String name, String query) throws IOException {
        JsonObject pg = store.seed.getAsJsonObject("pages").getAsJsonObject(name);
        if (name.equals("pdf")) {
            String url = String.valueOf(query).replace("\"", "%22").replace("<", "%3C");
            pg = obj("title", "文档", "body", "<p><a href=\"" + url + "\">下载文档</a></p><iframe src=\"" + url
                    + "\" style=\"width:100%;height:80vh;border:0\"></iframe>");
        }
        if (pg == null) {
            send(ex, 404, "text/plain", null);
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + str(pg, "title") + "</title></head><body><h3>" + str(pg, "title") + "</h3>" + str(pg, "body") + "</body></html>";
        send(ex, 200, "text/html;charset=UTF-8", html.getBytes(UTF8));
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        for (String kv : s == null ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String contentType, Call c) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : new String(body, ISO).split(Pattern.quote(boundary))) {
            int i = part.indexOf("\r\n\r\n");
            Matcher m = name.matcher(i < 0 ? "" : part.substring(0, i));
            if (!m.find()) continue;
            byte[] content = part.substring(i + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(ISO);
            if (part.substring(0, i).contains("filename=")) {
                c.files.put(m.group(1), content);
            } else {
                c.p.put(m.group(1), new String(content, UTF8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        byte[] b = body != null ? body : "not found".getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
    }
}
