/*
 * Stand-in for the app's own back end (the api.*.example hosts: paths under /core, and /file/clock/banner), which can't
 * be had here: a small server on the JDK's HttpServer that does the work in memory. Accounts (third-party login, where
 * a WeChat code "USER.N" is for WeChat user USER; token refresh, logout, delete, user info), countdown sync and image
 * upload, the countdown square, focus sessions and shares, the inbox, wallpapers, the splash banner, and VIP coupon
 * redeem, which stands in for a licence-like check and always refuses (code 30003). Every path takes GET or POST, with
 * parameters in the query, a form or a JSON body; the answer is JSON in the envelope the app reads: code 0 with the
 * payload in "data" and also at the top level.
 */
package com.seltano.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BackendServer {
    static final int OK = 0;
    static final int BANNER_OK = 1;
    static final int LOGOUT = 400;
    static final int INVALID_TOKEN = 401;
    static final int NOT_FOUND = 404;
    static final int BAD_REQUEST = 10001;
    static final int COUPON_INVALID = 30003;

    private static final Pattern SHARE_EVENTS = Pattern.compile("/core/focus/shares/([^/]+)/events");
    private static final Pattern INBOX_ACK = Pattern.compile("/core/message/([^/]+)/ack");
    private static final Pattern FILE = Pattern.compile("/files/([A-Za-z0-9_.-]+)");

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Accounts accounts = new Accounts();
    private final CountdownStore countdown = new CountdownStore();
    private final FocusStore focus = new FocusStore();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> square = new ArrayList<>();
    private final List<JsonObject> wallpapers = new ArrayList<>();
    private final Map<String, JsonObject> inbox = new LinkedHashMap<>();
    private final Map<String, String> inboxOwner = new HashMap<>();
    private String bannerUrl;
    private long lastId;

    private BackendServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        baseUrl = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort();
    }

    /** Starts a server on a free loopback port. */
    public static BackendServer start() throws IOException {
        return start(0);
    }

    /** Starts a server on the given loopback port (0: a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, the value for the app's clock.api.base setting. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Adds an entry to the countdown square; targetDate is yyyy-MM-dd, cover (JPEG) may be null. */
    public synchronized void addSquareItem(String title, String targetDate, String categoryName, String description, byte[] cover) {
        JsonObject item = new JsonObject();
        item.addProperty("id", "sq" + (++lastId));
        item.addProperty("title", title);
        item.addProperty("targetDate", targetDate);
        if (cover != null) item.addProperty("coverImageUrl", store(cover, ".jpg"));
        item.addProperty("categoryName", categoryName);
        item.addProperty("description", description);
        square.add(item);
    }

    /** Leaves a message in a user's inbox and answers its id; a "vip_gift" with vipDaysOffer > 0 grants those days on ack. */
    public synchronized String addInboxMessage(String userId, String title, String content, String messageType, int vipDaysOffer) {
        String id = "msg" + (++lastId);
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("messageType", messageType);
        if (vipDaysOffer > 0) {
            message.addProperty("vipDaysOffer", vipDaysOffer);
            message.addProperty("actionRoute", "/eoiiioe/vip/purchase");
        }
        inbox.put(id, message);
        inboxOwner.put(id, userId);
        return id;
    }

    /** Makes a user VIP for the given days (added to VIP time still running). */
    public synchronized void makeVip(String userId, int days) {
        accounts.grantVip(userId, days);
    }

    /** Adds a wallpaper (JPEG) to the list; desc as the app reads it ("top"/"bottom" show a placeholder). */
    public synchronized void addWallpaper(String desc, byte[] jpeg) {
        String url = store(jpeg, ".jpg");
        JsonObject wallpaper = new JsonObject();
        wallpaper.addProperty("id", "wp" + (++lastId));
        wallpaper.addProperty("desc", desc);
        wallpaper.addProperty("img", url);
        wallpaper.addProperty("thumb", url);
        wallpaper.addProperty("preview", url);
        JsonArray urls = new JsonArray();
        urls.add(url);
        wallpaper.add("url", urls);
        wallpaper.addProperty("atime", System.currentTimeMillis() / 1000.0);
        wallpaper.addProperty("status", 1);
        wallpapers.add(wallpaper);
    }

    /** Sets the splash banner image (JPEG); without one the banner answer has no image URL. */
    public synchronized void setBanner(byte[] jpeg) {
        bannerUrl = store(jpeg, ".jpg");
    }

    /** Starts a server for a manual run (port from the first argument, else a free one) with a few placeholder items. */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.addPlaceholders();
        System.out.println("Back-end stand-in on " + server.baseUrl() + " (run the app with -Dclock.api.base=" + server.baseUrl() + ")");
    }

    /** A few placeholder wallpapers, the splash banner and two countdown square items. */
    public void addPlaceholders() throws IOException {
        Color[] colors = {new Color(0x3F51B5), new Color(0x009688), new Color(0xFF7043), new Color(0x8E24AA)};
        for (Color color : colors) addWallpaper("", placeholder(color, 360, 640));
        setBanner(placeholder(colors[0], 360, 640));
        LocalDate today = LocalDate.now();
        addSquareItem("旅行", today.plusDays(30).toString(), "生活", "", placeholder(colors[2], 320, 180));
        addSquareItem("期末考试", today.plusDays(12).toString(), "学习", "", null);
    }

    private static byte[] placeholder(Color color, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher file = FILE.matcher(path);
            if (file.matches()) {
                byte[] bytes;
                synchronized (this) {
                    bytes = files.get(file.group(1));
                }
                send(exchange, bytes == null ? 404 : 200, "image/jpeg", bytes == null ? new byte[0] : bytes);
                return;
            }
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            JsonObject reply;
            try {
                Call call = new Call(path, exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body);
                synchronized (this) {
                    reply = route(call);
                }
            } catch (RuntimeException e) {
                reply = status(BAD_REQUEST, "请求参数错误: " + e.getMessage());
            }
            int httpStatus = reply == null ? 404 : 200;
            if (reply == null) reply = status(NOT_FOUND, "接口不存在: " + path);
            send(exchange, httpStatus, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer for one call, or null for a path that the app doesn't call. */
    private JsonObject route(Call call) {
        String path = call.path.replace("/core/api/v1/countdown/", "/core/countdown/");
        Matcher shareEvents = SHARE_EVENTS.matcher(path);
        if (shareEvents.matches()) return shareEvent(decode(shareEvents.group(1)), call);
        Matcher ack = INBOX_ACK.matcher(path);
        if (ack.matches()) return ack(decode(ack.group(1)), call);
        switch (path) {
            case "/core/sys/auth/third": return login(call);
            case "/core/sys/auth/token": return refresh(call);
            case "/core/user/vip/redeem": return status(COUPON_INVALID, "兑换码无效");
            case "/core/api/wallpaper/vertical": return wallpapers(call);
            case "/core/countdown/square": return square(call);
            case "/core/countdown/image/upload": return upload(call);
            case "/core/focus/shares": return share(call);
            case "/file/clock/banner": return banner();
            case "/core/focus/sessions/batch":
            case "/core/focus/sessions/query":
                return focus(path, call);
            case "/core/sys/auth/logout":
            case "/core/sys/auth/delete-account":
            case "/core/user/info":
            case "/core/countdown/sync":
            case "/core/message/pending":
                return forUser(path, call);
            default:
                return null;
        }
    }

    private JsonObject login(Call call) {
        String openType = call.str("openType");
        String subject = "";
        if (openType.equals("qq") && !call.str("token").isEmpty()) subject = call.str("openId");
        if (openType.equals("wechat_app")) {
            // WeChat's code exchange: a code is for one login, and the part before its last '.' is the WeChat user
            // it was given for, so each login of one WeChat user finds the same account.
            String code = call.str("code");
            subject = code.lastIndexOf('.') > 0 ? code.substring(0, code.lastIndexOf('.')) : code;
        }
        if (subject.isEmpty()) return status(BAD_REQUEST, "登录参数错误");
        return ok(accounts.login(openType + ":" + subject));
    }

    private JsonObject refresh(Call call) {
        // Never 401 here: the app answers 401 by calling this very path.
        JsonObject login = accounts.refresh(call.str("refreshToken"));
        return login == null ? status(LOGOUT, "登录已过期，请重新登录") : ok(login);
    }

    /** The paths that need a logged-in caller: 401 without a valid access token. */
    private JsonObject forUser(String path, Call call) {
        String token = call.accessToken();
        String userId = accounts.userOf(token);
        if (userId == null) return status(INVALID_TOKEN, "登录已失效");
        switch (path) {
            case "/core/sys/auth/logout":
                accounts.logout(token);
                return ok(new JsonObject());
            case "/core/sys/auth/delete-account":
                accounts.delete(userId);
                countdown.drop(userId);
                focus.drop(userId);
                inboxOwner.values().removeIf(userId::equals);
                inbox.keySet().retainAll(inboxOwner.keySet());
                return ok(new JsonObject());
            case "/core/user/info":
                return ok(accounts.info(userId));
            case "/core/countdown/sync":
                return ok(countdown.sync(userId, call));
            default:
                return pending(userId, call);
        }
    }

    private JsonObject pending(String userId, Call call) {
        long limit = call.num("limit", 20);
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonObject> message : inbox.entrySet()) {
            if (items.size() < limit && userId.equals(inboxOwner.get(message.getKey()))) items.add(message.getValue());
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        return ok(result);
    }

    /** Takes a message out of the inbox; claiming a VIP gift grants its days to the message's user. */
    private JsonObject ack(String id, Call call) {
        String owner = inboxOwner.get(id);
        String caller = accounts.userOf(call.accessToken());
        if (owner == null || caller != null && !caller.equals(owner)) return status(NOT_FOUND, "消息不存在");
        JsonObject message = inbox.remove(id);
        inboxOwner.remove(id);
        int offer = message.has("vipDaysOffer") ? message.get("vipDaysOffer").getAsInt() : 0;
        if ("vip_gift".equals(message.get("messageType").getAsString()) && offer > 0 && accounts.exists(owner)) {
            accounts.grantVip(owner, offer);
        }
        return ok(new JsonObject());
    }

    private JsonObject focus(String path, Call call) {
        String owner = accounts.userOf(call.accessToken());
        if (owner == null) owner = call.str("userId");
        if (owner.isEmpty() && !call.str("deviceId").isEmpty()) owner = "device:" + call.str("deviceId");
        if (owner.isEmpty()) return status(BAD_REQUEST, "缺少用户或设备标识");
        if (path.endsWith("/batch")) return ok(focus.batch(owner, call.array("sessions")));
        boolean history = call.bool("historyRequested") && accounts.isVip(owner);
        return ok(focus.query(owner, history, call.str("cursor"), call.num("pageSize", 100)));
    }

    private JsonObject share(Call call) {
        if (call.str("sessionId").isEmpty() || call.str("shareType").isEmpty()) return status(BAD_REQUEST, "缺少分享参数");
        return ok(focus.share(call.str("clientShareId")));
    }

    private JsonObject shareEvent(String shareId, Call call) {
        if (call.str("eventId").isEmpty() || call.str("eventType").isEmpty()) return status(BAD_REQUEST, "缺少事件参数");
        JsonObject event = new JsonObject();
        event.addProperty("eventType", call.str("eventType"));
        event.addProperty("channel", call.str("channel"));
        JsonObject result = focus.shareEvent(shareId, call.str("eventId"), event);
        return result == null ? status(NOT_FOUND, "分享不存在") : ok(result);
    }

    private JsonObject upload(Call call) {
        Call.Part file = call.files.get("file");
        String purpose = call.str("purpose");
        if (file == null || file.bytes.length == 0 || !(purpose.equals("cover") || purpose.equals("background"))) {
            return status(BAD_REQUEST, "缺少图片或用途");
        }
        String sha256 = call.str("sha256");
        if (!sha256.isEmpty() && !sha256.equalsIgnoreCase(sha256Hex(file.bytes))) return status(BAD_REQUEST, "图片校验失败");
        JsonObject result = new JsonObject();
        result.addProperty("url", store(file.bytes, ".jpg"));
        return ok(result);
    }

    private JsonObject square(Call call) {
        int pageSize = (int) Math.max(1, Math.min(100, call.num("pageSize", 20)));
        int page = (int) Math.max(1, call.num("page", 1));
        Set<String> categories = new LinkedHashSet<>();
        for (JsonObject item : square) categories.add(item.get("categoryName").getAsString());
        JsonArray items = new JsonArray();
        square.stream().skip((long) (page - 1) * pageSize).limit(pageSize).forEach(items::add);
        JsonObject result = new JsonObject();
        JsonArray categoryList = new JsonArray();
        categories.forEach(categoryList::add);
        result.add("categories", categoryList);
        result.add("items", items);
        result.addProperty("total", square.size());
        result.addProperty("page", page);
        result.addProperty("pageSize", pageSize);
        return ok(result);
    }

    private JsonObject wallpapers(Call call) {
        int limit = (int) Math.max(1, Math.min(100, call.num("limit", 30)));
        int page = (int) Math.max(1, call.num("page", 1));
        JsonArray list = new JsonArray();
        wallpapers.stream().skip((long) (page - 1) * limit).limit(limit).forEach(list::add);
        JsonObject reply = status(OK, "ok");
        reply.add("data", list);
        return reply;
    }

    private JsonObject banner() {
        JsonObject data = new JsonObject();
        if (bannerUrl != null) data.addProperty("imageUrl", bannerUrl);
        JsonObject reply = status(BANNER_OK, "ok");
        reply.add("data", data);
        return reply;
    }

    /** Keeps the bytes under their SHA-256 and answers the URL that serves them. */
    private String store(byte[] bytes, String extension) {
        String name = sha256Hex(bytes) + extension;
        files.put(name, bytes);
        return baseUrl + "/files/" + name;
    }

    /** The envelope of an object answer: the payload in "data" and its fields at the top level too. */
    private static JsonObject ok(JsonObject payload) {
        JsonObject reply = status(OK, "ok");
        reply.add("data", payload);
        for (Map.Entry<String, JsonElement> field : payload.entrySet()) {
            if (!reply.has(field.getKey())) reply.add(field.getKey(), field.getValue());
        }
        return reply;
    }

    private static JsonObject status(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.addProperty("message", msg);
        return reply;
    }

    private static String decode(String segment) {
        return URLDecoder.decode(segment, StandardCharsets.UTF_8);
    }

    private static String sha256Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
