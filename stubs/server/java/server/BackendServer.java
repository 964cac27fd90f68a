/*
 * Stand-in for the app's backend: the one V9 endpoint (<base>/Public/v9/ with service=Module.Action and a
 * sign, answering BaseResponse JSON in the shapes of the app's net.bean classes), the article pages the
 * detail screen fetches, images and uploaded avatars, the WeChat pay page of an order and the upgrade apk.
 * It listens on 127.0.0.1 only and keeps its state in memory, seeded from stubs/server/data.json (or the
 * file named by the system property server.data). There is no SMS gateway: Getcode prints the code.
 */
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {

    private static final String SIGN_SUFFIX = "d41d8cd98f00b204e9800998ecf8427e";
    private static final int PAGE_SIZE = 10;
    private static final long DAY = 24L * 3600 * 1000;
    /** One solid 1x1 PNG for every image of the seed data. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOYt+UEAAQOAhvb/yjoAAAAAElFTkSuQmCC");
    /** Answer fields holding a path on this server; they go out as absolute URLs. */
    private static final Set<String> LINKS = new HashSet<>(Arrays.asList(
            "thumb", "head", "avatar", "logo", "image", "url", "downfile"));
    private static final String[] LIVE = {"id", "uid", "tid", "room", "head", "introduction", "score_grade", "view", "status"};
    private static final Pattern PAGE = Pattern.compile("/(news|live)/(\\d+)\\.html");
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new SecureRandom();

    private interface Service {
        Object answer(Map<String, String> p, Map<String, byte[]> files) throws Refusal;
    }

    /** A refused call: BaseResponse ret and msg. */
    private static final class Refusal extends Exception {
        final int ret;

        Refusal(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    private static final Map<String, Service> SERVICES = new HashMap<>();
    private static HttpServer http;
    private static String base;
    private static byte[] apk;
    private static JsonObject data;
    private static List<JsonObject> articles, rooms;
    private static final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private static final Map<String, long[]> tokens = new HashMap<>();      // token -> {user_id, expiry}
    private static final Map<String, String> codes = new HashMap<>();       // mobile -> SMS code
    private static final Map<String, Long> subscriptions = new HashMap<>(); // "user:uid" -> end
    private static final Set<String> follows = new HashSet<>();             // "user:uid"
    private static final Map<Long, List<JsonObject>> favorites = new HashMap<>();
    private static final List<JsonObject> feedback = new ArrayList<>();
    private static final Map<String, JsonObject> orders = new HashMap<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();

    private BackendServer() {
    }

    /** Starts the server once, on a free port, and returns its base URL http://127.0.0.1:port/. */
    public static synchronized String start() throws IOException {
        if (http == null) {
            load();
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            http.createContext("/", BackendServer::handle);
            http.start();
            base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }
        return base;
    }

    /** The seeded settings (upgrade, about, bootimage, plans...), which tests may change. */
    public static synchronized JsonObject data() {
        return data;
    }

    /** The last SMS code issued for a mobile, as the console shows it. */
    public static synchronized String smsCode(String mobile) {
        return codes.get(mobile);
    }

    /** Ends every login of a user, as when the session times out on the server. */
    public static synchronized void expireLogins(long userId) {
        for (long[] t : tokens.values()) {
            if (t[0] == userId) t[1] = 0;
        }
    }

    /** The feedback stored so far. */
    public static synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend stand-in at " + start());
    }

    private static void load() throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(
                System.getProperty("server.data", "stubs/server/data.json")), UTF_8)) {
            data = GSON.fromJson(r, JsonObject.class);
        }
        articles = newestFirst(data.getAsJsonArray("articles"));
        rooms = newestFirst(data.getAsJsonArray("rooms"));
        for (JsonElement u : data.getAsJsonArray("users")) users.put(id(u.getAsJsonObject()), u.getAsJsonObject());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            byte[] filler = new byte[256 * 1024];
            new Random(1).nextBytes(filler);
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(filler);
        }
        apk = bytes.toByteArray();
    }

    static {
        SERVICES.put("Default.Index", (p, f) -> {
            JsonObject o = obj("list", page(articles, p, BackendServer::news));
            JsonArray slides = new JsonArray();
            for (JsonElement id : data.getAsJsonArray("slides")) slides.add(news(article(id.getAsString())));
            o.add("position", slides);
            o.add("category", data.get("categories"));
            return o;
        });
        Service category = (p, f) -> {
            int catid = num(p, "catid");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : articles) if (catid == 0 || a.get("catid").getAsInt() == catid) items.add(a);
            JsonObject o = obj("list", page(items, p, BackendServer::news));
            o.add("list_menu", data.get("categories"));
            return o;
        };
        SERVICES.put("Category.Index", category);
        SERVICES.put("Category.Top", category);
        SERVICES.put("Search.Index", (p, f) -> {
            String q = p.containsKey("q") ? p.get("q").trim().toLowerCase() : "";
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : articles) {
                String text = a.get("title").getAsString() + " " + a.get("description").getAsString();
                if (!q.isEmpty() && text.toLowerCase().contains(q)) found.add(a);
            }
            return obj("list", page(found, p, BackendServer::news));
        });
        SERVICES.put("News.Geturl", (p, f) -> {
            JsonObject a = article(p.get("id"));
            if (a == null) throw new Refusal(404, "文章不存在");
            JsonArray one = new JsonArray();
            one.add(news(a));
            return one;
        });

        SERVICES.put("User_User_Login.Getcode", (p, f) -> {
            String mobile = p.get("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new Refusal(400, "手机号格式错误");
            codes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            System.out.println("[backend] SMS code for " + mobile + ": " + codes.get(mobile));
            return ack(0, "验证码已发送");
        });
        SERVICES.put("User_User_Login.Mobile", (p, f) -> {
            String mobile = p.get("mobile"), code = p.get("code");
            if (code == null || !code.equals(codes.get(mobile))) throw new Refusal(403, "验证码错误");
            codes.remove(mobile);
            JsonObject u = find("mobile", mobile);
            if (u == null) (u = newUser("用户" + mobile.substring(7), null)).addProperty("mobile", mobile);
            return login(u);
        });
        SERVICES.put("User_User_Login.Qq", social("qq"));
        SERVICES.put("User_User_Login.Weixin", social("wx"));
        SERVICES.put("User_User_Info.GetUserInfo", (p, f) -> userInfo(user(p), p.get("token"), ""));
        SERVICES.put("User_User_Info.EditNickName", (p, f) -> {
            JsonObject u = user(p);
            String nick = p.containsKey("nickname") ? p.get("nickname").trim() : "";
            if (nick.isEmpty() || nick.length() > 16) return ack(1, "昵称须为1到16个字");
            u.addProperty("nickname", nick);
            return userInfo(u, p.get("token"), "修改成功");
        });
        SERVICES.put("User_User_Info.EditAvatar", (p, f) -> {
            JsonObject u = user(p);
            byte[] image = f.get("avatar");
            if (image == null || image.length == 0) return ack(1, "请选择头像");
            String path = "upload/avatar" + id(u) + "-" + (uploads.size() + 1) + ".png";
            uploads.put("/" + path, image);
            u.addProperty("avatar", path);
            JsonObject o = ack(0, "头像已更新");
            o.add("info", obj("avatar", path));
            return o;
        });

        SERVICES.put("Paycheck.Goldsurplus", (p, f) -> obj("list", obj("num", user(p).get("gold"))));
        SERVICES.put("Pay.Goldlist", (p, f) -> obj("list", data.get("goldlist")));
        SERVICES.put("Pay.Sublist", (p, f) -> {
            JsonObject plans = new JsonObject();
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("sublist").entrySet()) {
                plans.add(e.getKey(), pick(e.getValue().getAsJsonObject(), "title", "title2", "gold"));
            }
            return obj("list", plans);
        });
        SERVICES.put("Paycheck.Alipayorder", order(false));
        SERVICES.put("Paycheck.Wechatorder", order(true));
        SERVICES.put("Paycheck.Goldorder", (p, f) -> {
            JsonObject u = user(p), plan = plan(p.get("sub"));
            if (room(num(p, "uid")) == null || plan == null) throw new Refusal(400, "订阅信息错误");
            if (!subscribe(u, num(p, "uid"), plan)) throw new Refusal(402, "金币不足，请先充值");
            return obj("status", 1);
        });
        SERVICES.put("Paycheck.Subscribelist", (p, f) -> obj("list", subscribedRooms(user(p))));
        SERVICES.put("Paycheck.Vip", (p, f) -> obj("status", subscribedRooms(user(p)).size() > 0 ? 1 : 0));
        SERVICES.put("Paycheck.Subscribe", (p, f) ->
                obj("status", subscribed(id(user(p)) + ":" + num(p, "uid")) ? 1 : 0));

        SERVICES.put("Live.Listdata", (p, f) -> obj("list", page(rooms, p, r -> pick(r, LIVE))));
        SERVICES.put("Live.Count", (p, f) -> obj("focus", liveRoom(p).get("focus")));
        SERVICES.put("Live.Isfocus", (p, f) ->
                obj("isfocus", follows.contains(p.get("userid") + ":" + liveRoom(p).get("uid")) ? 1 : 0));
        SERVICES.put("Livecheck.Focus", (p, f) -> {
            JsonObject u = user(p), room = liveRoom(p);
            String key = id(u) + ":" + room.get("uid");
            boolean on = !follows.remove(key);
            if (on) follows.add(key);
            room.addProperty("focus", room.get("focus").getAsInt() + (on ? 1 : -1));
            JsonObject o = ack(0, on ? "关注成功" : "已取消关注");
            o.addProperty("isfocus", on ? 1 : 0);
            o.add("focus", room.get("focus"));
            return o;
        });
        SERVICES.put("Livecheck.Focuslist", (p, f) -> {
            long user = id(user(p));
            JsonArray list = new JsonArray();
            for (JsonObject room : rooms) if (follows.contains(user + ":" + room.get("uid"))) list.add(pick(room, LIVE));
            return obj("list", list);
        });
        SERVICES.put("Live.Detail", (p, f) -> {
            JsonObject room = liveRoom(p);
            if (room.get("tid").getAsInt() != num(p, "tid")) throw new Refusal(404, "直播不存在");
            JsonObject n = obj("id", room.get("tid"));
            n.add("title", room.get("introduction"));
            n.add("catname", room.get("room"));
            n.add("thumb", room.get("head"));
            n.addProperty("inputtime", time(System.currentTimeMillis()));
            n.addProperty("url", "live/" + room.get("tid") + ".html");
            return n;
        });

        SERVICES.put("Favorite.Add", (p, f) -> {
            List<JsonObject> mine = favorites(user(p));
            mine.removeIf(i -> i.get("url").getAsString().equals(p.get("url")));
            JsonObject item = obj("title", p.get("title"));
            item.addProperty("thumb", p.get("thumb"));
            item.addProperty("url", p.get("url"));
            item.addProperty("inputtime", time(System.currentTimeMillis()));
            mine.add(0, item);
            return ack(0, "收藏成功");
        });
        SERVICES.put("Favorite.Del", (p, f) -> favorites(user(p)).removeIf(i -> i.get("url").getAsString()
                .equals(p.get("url"))) ? ack(0, "已取消收藏") : ack(1, "未收藏该文章"));
        SERVICES.put("Favorite.Listdata", (p, f) -> obj("list", page(favorites(user(p)), p, i -> i)));
        SERVICES.put("Feedback.Add", (p, f) -> {
            String content = p.containsKey("content") ? p.get("content").trim() : "";
            if (content.isEmpty()) return ack(1, "请输入反馈内容");
            JsonObject item = obj("content", content);
            item.addProperty("contact", p.get("contact"));
            item.addProperty("time", time(System.currentTimeMillis()));
            feedback.add(item);
            System.out.println("[backend] feedback: " + item);
            return ack(0, "感谢您的反馈");
        });

        SERVICES.put("Upgrade.Index", (p, f) -> obj("list", data.get("upgrade")));
        SERVICES.put("Setting.About", (p, f) -> obj("info", data.get("about")));
        SERVICES.put("Setting.Bootimage", (p, f) -> data.get("bootimage"));
    }

    // ---------------------------------------------------------------- HTTP

    private static synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery(), false);
            Matcher page = PAGE.matcher(path);
            JsonObject order = orders.get(query.get("order"));
            if (path.equals("/Public/v9/")) {
                api(ex, query);
            } else if (page.matches()) {
                String html = page.group(1).equals("news") ? articlePage(page.group(2)) : livePage(page.group(2));
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "没有这篇文章" : html).getBytes(UTF_8));
            } else if (path.startsWith("/img/") || uploads.containsKey(path)) {
                send(ex, 200, "image/png", path.startsWith("/img/") ? PNG : uploads.get(path));
            } else if (path.equals("/files/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if (path.startsWith("/pay/wechat") && order != null) {
                send(ex, 200, "text/html; charset=utf-8", payPage(order, path.endsWith("/paid")).getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, Map<String, String> query) throws IOException {
        Map<String, String> p = new HashMap<>(query);
        Map<String, byte[]> files = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) in.write(buf, 0, n);
        if (type.startsWith("multipart/")) {
            multipart(in.toByteArray(), type.substring(type.indexOf("boundary=") + 9), p, files);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            p.putAll(form(new String(in.toByteArray(), UTF_8), true));
        }
        JsonObject r = obj("ret", 200);
        r.addProperty("msg", "");
        try {
            if (!sign(p).equals(p.get("sign"))) throw new Refusal(400, "签名错误");
            Service service = SERVICES.get(p.get("service"));
            if (service == null) throw new Refusal(404, "未知接口");
            r.add("data", absolute(GSON.toJsonTree(service.answer(p, files))));
        } catch (Refusal e) {
            r.addProperty("ret", e.ret);
            r.addProperty("msg", e.getMessage());
        } catch (NumberFormatException e) {
            r.addProperty("ret", 400);
            r.addProperty("msg", "参数错误");
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(UTF_8));
    }

    /** Md5Factory's scheme: md5(md5(key1value1key2value2... sorted by key, sign left out) + suffix). */
    private static String sign(Map<String, String> p) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!e.getKey().equals("sign")) s.append(e.getKey()).append(e.getValue());
        }
        return md5(md5(s.toString()) + SIGN_SUFFIX);
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A query keeps a literal '+' (OkHttp leaves it unescaped there); a form body escapes it. */
    private static Map<String, String> form(String s, boolean plusIsSpace) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String kv : s == null ? new String[0] : s.split("&")) {
            if (!plusIsSpace) kv = kv.replace("+", "%2B");
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    /** Text parts go into p, parts with a filename into files. */
    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(ISO_8859_1);
        for (int at = indexOf(body, delimiter, 0), next; at >= 0; at = next) {
            int start = at + delimiter.length + 2;
            next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) return;
            String head = new String(body, start, headEnd - start, UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = PART_NAME.matcher(head);
            if (!name.find()) continue;
            if (head.contains("filename=")) files.put(name.group(1), content);
            else p.put(name.group(1), new String(content, UTF_8));
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    // ---------------------------------------------------------------- pages

    /** The detail screen looks for "deta-news" and drops its first child (the title, which it shows itself). */
    private static String html(String title, String time, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<div class=\"deta-news\"><h1>" + title + "</h1><p class=\"time\">" + time + "</p><p>"
                + text + "</p></div></body></html>";
    }

    private static String articlePage(String id) {
        JsonObject a = article(id);
        return a == null ? null : html(a.get("title").getAsString(), a.get("inputtime").getAsString(),
                a.get("description").getAsString());
    }

    private static String livePage(String tid) {
        for (JsonObject room : rooms) {
            if (room.get("tid").getAsString().equals(tid)) {
                return html(room.get("room").getAsString(), time(System.currentTimeMillis()), room.get("introduction").getAsString());
            }
        }
        return null;
    }

    /** The pay page; its "paid" link credits the order once and tells the app through JsInterface. */
    private static String payPage(JsonObject order, boolean pay) {
        if (pay && !order.get("paid").getAsBoolean()) {
            order.addProperty("paid", true);
            JsonObject u = users.get(order.get("user_id").getAsLong());
            u.addProperty("gold", u.get("gold").getAsInt() + order.get("gold").getAsInt());
            if (order.get("category").getAsInt() == 2) subscribe(u, order.get("uid").getAsInt(), plan(order.get("sub").getAsString()));
        }
        String id = order.get("orderId").getAsString(), html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>微信支付</title></head><body><h3>订单 " + id + "：" + order.get("gold") + " 金币</h3>";
        return html + (order.get("paid").getAsBoolean()
                ? "<p>支付成功</p><script>window.JsInterface && JsInterface.checkPayOrderState();</script>"
                : "<a href=\"" + base + "pay/wechat/paid?order=" + id + "\">确认支付</a> "
                + "<a href=\"javascript:window.JsInterface && JsInterface.checkPayOrderfail()\">取消</a>") + "</body></html>";
    }

    // ---------------------------------------------------------------- state

    private static Service social(String platform) {
        return (p, f) -> {
            String openid = p.get(platform + "_openid");
            if (openid == null || openid.isEmpty()) throw new Refusal(400, "授权信息缺失");
            JsonObject u = find(platform + "_openid", openid);
            if (u == null) (u = newUser(p.get("name"), p.get("avatar"))).addProperty(platform + "_openid", openid);
            return login(u);
        };
    }

    /** category 1 recharges, 2 recharges then subscribes (uid, sub); gold names a Goldlist preset, num a custom amount. */
    private static Service order(boolean wechat) {
        return (p, f) -> {
            JsonObject u = user(p);
            JsonElement preset = p.containsKey("gold") ? data.getAsJsonObject("goldlist").get(p.get("gold")) : null;
            int gold = preset != null ? preset.getAsJsonObject().get("gold").getAsInt() : num(p, "num");
            int category = num(p, "category");
            if (gold <= 0 || category < 1 || category > 2) throw new Refusal(400, "充值金额错误");
            if (category == 2 && (room(num(p, "uid")) == null || plan(p.get("sub")) == null)) {
                throw new Refusal(400, "订阅信息错误");
            }
            String id = "D" + (100000 + orders.size());
            JsonObject order = obj("orderId", id);
            order.addProperty("user_id", id(u));
            order.addProperty("category", category);
            order.addProperty("gold", gold);
            order.addProperty("uid", num(p, "uid"));
            order.addProperty("sub", String.valueOf(p.get("sub")));
            order.addProperty("paid", false);
            orders.put(id, order);
            JsonObject answer = obj("orderId", id);
            // A real Alipay app-pay order string also carries app_id and sign. The one built below
            // holds only out_trade_no, total_amount and subject, with total_amount as gold / 10,
            // so 100 gold gives 10.0.
            if (wechat) answer.addProperty("url", "pay/wechat?order=" + id);
            else answer.addProperty("orderString", "out_trade_no=" + id + "&total_amount=" + gold / 10.0 + "&subject=" + gold + "金币");
            return answer;
        };
    }

    /** Takes the plan's gold and extends the subscription; false when the balance is short. */
    private static boolean subscribe(JsonObject u, int uid, JsonObject plan) {
        int price = plan.get("gold").getAsInt(), gold = u.get("gold").getAsInt();
        if (gold < price) return false;
        u.addProperty("gold", gold - price);
        String key = id(u) + ":" + uid;
        long from = Math.max(subscriptions.getOrDefault(key, 0L), System.currentTimeMillis());
        subscriptions.put(key, from + plan.get("days").getAsInt() * DAY);
        return true;
    }

    private static JsonArray subscribedRooms(JsonObject u) {
        JsonArray list = new JsonArray();
        for (JsonObject room : rooms) {
            if (subscribed(id(u) + ":" + room.get("uid"))) list.add(pick(room, "uid", "room", "head", "score_grade"));
        }
        return list;
    }

    private static boolean subscribed(String key) {
        return subscriptions.getOrDefault(key, 0L) > System.currentTimeMillis();
    }

    /** The user behind token and user_id; an unknown, expired or foreign token is refused as logged out. */
    private static JsonObject user(Map<String, String> p) throws Refusal {
        long[] t = tokens.get(p.get("token"));
        if (t == null || t[1] < System.currentTimeMillis() || !String.valueOf(t[0]).equals(p.get("user_id"))) {
            throw new Refusal(401, "登录已过期");
        }
        return users.get(t[0]);
    }

    private static JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new long[]{id(u), System.currentTimeMillis() + 7 * DAY});
        return userInfo(u, token, "登录成功");
    }

    private static JsonObject userInfo(JsonObject u, String token, String msg) {
        JsonObject o = ack(0, msg), info = pick(u, "user_id", "nickname", "avatar");
        info.addProperty("token", token);
        o.add("info", info);
        return o;
    }

    private static JsonObject newUser(String nickname, String avatar) {
        long id = users.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
        JsonObject u = obj("user_id", id);
        u.addProperty("nickname", nickname == null || nickname.isEmpty() ? "用户" + id : nickname);
        u.addProperty("avatar", avatar == null ? "img/user.png" : avatar);
        u.addProperty("gold", 0);
        users.put(id, u);
        return u;
    }

    private static JsonObject find(String key, String value) {
        for (JsonObject u : users.values()) if (u.has(key) && u.get(key).getAsString().equals(value)) return u;
        return null;
    }

    private static List<JsonObject> favorites(JsonObject u) {
        return favorites.computeIfAbsent(id(u), k -> new ArrayList<>());
    }

    /** By id, or by its page URL. */
    private static JsonObject article(String idOrUrl) {
        for (JsonObject a : articles) {
            String id = a.get("id").getAsString();
            if (id.equals(idOrUrl) || String.valueOf(idOrUrl).endsWith("news/" + id + ".html")) return a;
        }
        return null;
    }

    /** An article as NewsInfo. */
    private static JsonObject news(JsonObject a) {
        JsonObject n = pick(a, "id", "catid", "title", "inputtime");
        // A seed without categories serves articles without a category name.
        for (JsonElement c : data.has("categories") ? data.getAsJsonArray("categories") : new JsonArray()) {
            if (c.getAsJsonObject().get("catid").equals(a.get("catid"))) n.add("catname", c.getAsJsonObject().get("catname"));
        }
        n.addProperty("thumb", "img/news" + a.get("id") + ".png");
        n.addProperty("url", "news/" + a.get("id") + ".html");
        return n;
    }

    private static JsonObject room(int uid) {
        for (JsonObject room : rooms) if (room.get("uid").getAsInt() == uid) return room;
        return null;
    }

    private static JsonObject liveRoom(Map<String, String> p) throws Refusal {
        JsonObject room = room(num(p, "uid"));
        if (room == null) throw new Refusal(404, "主播不存在");
        return room;
    }

    private static JsonObject plan(String key) {
        JsonElement plan = key == null ? null : data.getAsJsonObject("sublist").get(key);
        return plan == null ? null : plan.getAsJsonObject();
    }

    // ---------------------------------------------------------------- JSON helpers

    /** Items are newest first; lastid > 0 continues after that id, otherwise page (from 1) picks the slice. */
    private static JsonArray page(List<JsonObject> items, Map<String, String> p, Function<JsonObject, JsonObject> view) {
        int lastId = num(p, "lastid"), from = (Math.max(1, num(p, "page")) - 1) * PAGE_SIZE;
        if (lastId > 0) {
            from = 0;
            while (from < items.size() && items.get(from).get("id").getAsInt() >= lastId) from++;
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + PAGE_SIZE); i++) out.add(view.apply(items.get(i)));
        return out;
    }

    private static List<JsonObject> newestFirst(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        list.sort((x, y) -> Integer.compare(y.get("id").getAsInt(), x.get("id").getAsInt()));
        return list;
    }

    /** Works on the answer's own tree (toJsonTree copies), so state keeps its relative paths. */
    private static JsonElement absolute(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) absolute(x);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                String v = x.getValue().isJsonPrimitive() ? x.getValue().getAsString() : null;
                if (LINKS.contains(x.getKey()) && v != null && !v.isEmpty() && !v.startsWith("http")) {
                    x.setValue(new JsonPrimitive(base + v));
                } else {
                    absolute(x.getValue());
                }
            }
        }
        return e;
    }

    private static int num(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private static long id(JsonObject u) {
        return u.get("user_id").getAsLong();
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k));
        return out;
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return o;
    }

    private static JsonObject ack(int code, String msg) {
        JsonObject o = obj("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
