// Stand-in for the app's backend (Urls.baseUrl, http://app.server.example:10086, the /api/... paths) and
// its notice-file server (SplashActivity's http://203.0.113.9:8000/WebService/8.js), written from the
// app's callers. Test-only code: a small HTTP server on 127.0.0.1 that keeps tokens,
// users, SMS codes, comments, replies, views and downloads in memory, pages and searches the catalogue
// seeded from stubs/backend/catalogue.json, and serves the images, videos and APK files its answers
// point at (every URL points back at this server).
package com.dradera.taldelia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final String DATA_FILE = "stubs/backend/catalogue.json";
    public static final String NOTICE_PATH = "/WebService/8.js";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final ExecutorService pool;
    private final String base;
    private final long startedAt = System.currentTimeMillis();

    private final Map<String, JsonElement> settings = new LinkedHashMap<>();
    private final JsonObject files;
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    private final Map<String, Integer> itemPictures = new HashMap<>();
    private final Map<String, List<String>> groups = new HashMap<>();
    private final Map<String, String> itemGroup = new HashMap<>();
    private final Map<String, List<String>> sections = new HashMap<>();
    private final Map<String, Integer> hotTerms = new LinkedHashMap<>();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, List<Comment>> comments = new HashMap<>();
    private final Map<String, Comment> commentById = new HashMap<>();
    private final Map<Integer, LinkedList<String>> views = new HashMap<>();
    private final Map<Integer, LinkedList<String>> downloads = new HashMap<>();
    private final Map<String, BackendFiles.Part> uploads = new ConcurrentHashMap<>();
    private int nextUserId = 1;
    private int nextCommentId = 1;
    private int nextUploadId = 1;

    private static final class User {
        int id;
        String mobile;
        String passwd;
        String nickname;
        String face;
    }

    private static final class Comment {
        int id;
        int userId;
        String num;
        String txt;
        long dateline;
        final List<Comment> sub = new ArrayList<>();
    }

    /** An answer with a non-zero code; its message is shown by the app as a toast. */
    private static final class ApiError extends Exception {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Starts a server on 127.0.0.1 at port (0 = a free port), seeded from the data file. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        JsonObject data = loadData();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("settings").entrySet()) {
            settings.put(e.getKey(), e.getValue());
        }
        files = data.getAsJsonObject("files");
        seedCatalogue(data);
        seedUsers(data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(6, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.out.println("[backend] listening on " + base);
    }

    public String baseUrl() {
        return base;
    }

    public String noticeUrl() {
        return base + NOTICE_PATH;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * Changes a setting of the data file's "settings" (e.g. app_version, app_url, notice_enabled,
     * notice_str); a setting that was a number stays a number.
     */
    public synchronized void setSetting(String key, String value) {
        JsonElement old = settings.get(key);
        JsonElement now = new JsonPrimitive(value);
        if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
            try {
                now = new JsonPrimitive(Long.parseLong(value));
            } catch (NumberFormatException e) {
                // not a number: it stays the string
            }
        }
        settings.put(key, now);
    }

    // ---- data file ----

    private static JsonObject loadData() throws IOException {
        File file = new File(DATA_FILE);
        InputStream in = file.isFile() ? new FileInputStream(file) : BackendServer.class.getResourceAsStream("/catalogue.json");
        if (in == null) {
            throw new IOException("data file not found: " + file.getAbsolutePath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private void seedCatalogue(JsonObject data) {
        for (JsonElement ge : data.getAsJsonArray("groups")) {
            JsonObject g = ge.getAsJsonObject();
            int start = g.get("start").getAsInt();
            String groupKey = String.valueOf(start);
            List<String> ids = new ArrayList<>();
            JsonArray words = g.getAsJsonArray("words");
            boolean video = "video".equals(g.get("kind").getAsString());
            for (int n = 1; n <= g.get("count").getAsInt(); n++) {
                String id = String.valueOf(start + n - 1);
                Map<String, String> vars = new HashMap<>();
                vars.put("n", String.valueOf(n));
                vars.put("d", String.valueOf(n % 10));
                vars.put("dd", String.format(Locale.US, "%02d", n));
                vars.put("id", id);
                vars.put("w", words.get((n - 1) % words.size()).getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("app", fill(files.get(video ? "video" : "apk").getAsString(), vars));
                String title = fill(g.get("title").getAsString(), vars);
                vars.put("title", title);
                item.addProperty("title", title);
                for (String key : new String[]{"name", "label", "score", "app_size", "bt_time_format", "content"}) {
                    item.addProperty(key, fill(g.get(key).getAsString(), vars));
                }
                item.addProperty("thumb", fill(files.get("thumb").getAsString(), vars));
                if (g.has("pan") && g.get("pan").getAsBoolean()) {
                    item.addProperty("wangpandizhi", fill(files.get("pan").getAsString(), vars));
                }
                items.put(id, item);
                itemPictures.put(id, g.get("pictures").getAsInt());
                itemGroup.put(id, groupKey);
                ids.add(id);
            }
            groups.put(groupKey, ids);
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("sections").entrySet()) {
            List<String> ids = new ArrayList<>();
            for (JsonElement range : e.getValue().getAsJsonArray()) {
                int from = range.getAsJsonArray().get(0).getAsInt();
                int count = range.getAsJsonArray().get(1).getAsInt();
                for (int i = 0; i < count; i++) {
                    if (items.containsKey(String.valueOf(from + i))) {
                        ids.add(String.valueOf(from + i));
                    }
                }
            }
            sections.put(e.getKey(), ids);
        }
        for (JsonElement t : data.getAsJsonArray("hot_terms")) {
            hotTerms.put(t.getAsJsonObject().get("val").getAsString(), t.getAsJsonObject().get("cnt").getAsInt());
        }
    }

    private void seedUsers(JsonObject data) {
        for (JsonElement ue : data.getAsJsonArray("users")) {
            JsonObject u = ue.getAsJsonObject();
            User user = new User();
            user.id = u.get("id").getAsInt();
            user.mobile = u.get("mobile").getAsString();
            user.passwd = u.get("passwd").getAsString();
            user.nickname = u.get("nickname").getAsString();
            user.face = files.get("face").getAsString();
            users.put(user.id, user);
            nextUserId = Math.max(nextUserId, user.id + 1);
        }
        for (JsonElement ce : data.getAsJsonArray("comments")) {
            JsonObject c = ce.getAsJsonObject();
            Comment comment = seedComment(c);
            String item = c.get("item").getAsString();
            commentsOf(item).add(0, comment);
            commentById.put(String.valueOf(comment.id), comment);
            for (JsonElement se : c.getAsJsonArray("sub")) {
                comment.sub.add(seedComment(se.getAsJsonObject()));
            }
        }
    }

    private Comment seedComment(JsonObject c) {
        Comment comment = new Comment();
        comment.id = nextCommentId++;
        comment.userId = c.get("user").getAsInt();
        comment.num = c.get("num").getAsString();
        comment.txt = c.get("txt").getAsString();
        comment.dateline = startedAt - c.get("minutes_ago").getAsLong() * 60000L;
        return comment;
    }

    private static String fill(String template, Map<String, String> vars) {
        String s = template;
        for (Map.Entry<String, String> v : vars.entrySet()) {
            s = s.replace("{" + v.getKey() + "}", v.getValue());
        }
        return s;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status;
        try {
            if (path.startsWith("/api/")) {
                status = api(ex, path);
            } else if (path.equals(NOTICE_PATH)) {
                status = notice(ex);
            } else if (path.startsWith("/files/") || path.equals("/")) {
                status = file(ex, path);
            } else {
                status = sendText(ex, 404, "text/plain; charset=utf-8", "not found");
            }
        } catch (IOException e) {
            status = -1;
            System.out.println("[backend] " + path + ": " + e);
        } catch (Exception e) {
            e.printStackTrace();
            status = sendText(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " " + (status < 0 ? "aborted" : status));
    }

    private int api(HttpExchange ex, String path) throws IOException {
        Map<String, String> form = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        byte[] body = BackendFiles.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, BackendFiles.Part> parts = new HashMap<>();
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parts = BackendFiles.multipart(body, type);
            for (BackendFiles.Part p : parts.values()) {
                if (p.filename == null) {
                    form.put(p.name, new String(p.data, StandardCharsets.UTF_8));
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), form);
        }
        String token = ex.getRequestHeaders().getFirst("token");
        JsonObject out;
        synchronized (this) {
            try {
                out = answer(path, form, parts, token == null ? "" : token);
                if (out == null) {
                    return sendText(ex, 404, "text/plain; charset=utf-8", "not found");
                }
                out.add("msg", out.get("message"));
            } catch (ApiError e) {
                out = new JsonObject();
                out.addProperty("code", e.code);
                out.addProperty("message", e.getMessage());
                out.addProperty("msg", e.getMessage());
            }
        }
        return send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void parseForm(String s, Map<String, String> form) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private JsonObject answer(String path, Map<String, String> form, Map<String, BackendFiles.Part> parts, String token)
            throws ApiError {
        JsonObject out = ok();
        switch (path) {
            case "/api/access": {
                byte[] b = new byte[16];
                RANDOM.nextBytes(b);
                StringBuilder t = new StringBuilder();
                for (byte x : b) {
                    t.append(String.format("%02x", x & 0xFF));
                }
                sessions.put(t.toString(), 0);
                out.addProperty("data", t.toString());
                return out;
            }
            case "/api/sms": {
                String phone = checkPhone(form.get("val"));
                String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[backend] SMS to " + phone + ": " + code);
                out.addProperty("message", "验证码已发送");
                return out;
            }
            case "/api/passport_signup": {
                String phone = checkPhone(form.get("mobile"));
                checkCode(phone, form.get("mcode"));
                if (findUser(phone) != null) {
                    throw new ApiError("1003", "该手机号已注册");
                }
                String passwd = checkPassword(form.get("passwd"));
                String nickname = value(form, "nickname").trim();
                if (nickname.isEmpty()) {
                    throw new ApiError("1001", "请输入昵称");
                }
                User user = new User();
                user.id = nextUserId++;
                user.mobile = phone;
                user.passwd = passwd;
                user.nickname = nickname;
                user.face = files.get("face").getAsString();
                users.put(user.id, user);
                smsCodes.remove(phone);
                out.addProperty("message", "注册成功");
                out.addProperty("user_id", String.valueOf(user.id));
                return out;
            }
            case "/api/passport_login": {
                User user = findUser(value(form, "mobile"));
                if (user == null || !user.passwd.equals(value(form, "passwd"))) {
                    throw new ApiError("1004", "手机号或密码错误");
                }
                if (!token.isEmpty()) {
                    sessions.put(token, user.id);
                }
                out.addProperty("message", "登录成功");
                out.addProperty("user_id", String.valueOf(user.id));
                out.addProperty("nickname", user.nickname);
                out.addProperty("face", url(user.face));
                return out;
            }
            case "/api/passport_find_password": {
                String phone = checkPhone(form.get("mobile"));
                User user = findUser(phone);
                if (user == null) {
                    throw new ApiError("1005", "该手机号未注册");
                }
                checkCode(phone, form.get("mcode"));
                String passwd = checkPassword(form.get("new_passwd"));
                if (!passwd.equals(value(form, "new_passwd2"))) {
                    throw new ApiError("1001", "两次输入的密码不一致");
                }
                user.passwd = passwd;
                smsCodes.remove(phone);
                out.addProperty("message", "密码已重置");
                return out;
            }
            case "/api/supply":
                out.add("data", supply(form));
                return out;
            case "/api/app_search_list": {
                List<String> terms = new ArrayList<>(hotTerms.keySet());
                Collections.sort(terms, (a, b) -> hotTerms.get(b) - hotTerms.get(a));
                JsonArray list = new JsonArray();
                for (String term : page(terms, intOf(form.get("pi"), 1), intOf(form.get("ps"), 10))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("val", term);
                    o.addProperty("cnt", String.valueOf(hotTerms.get(term)));
                    list.add(o);
                }
                paged(out, list, terms.size(), form);
                return out;
            }
            case "/api/app_search": {
                String val = value(form, "val").trim();
                if (!val.isEmpty()) {
                    hotTerms.put(val, hotTerms.containsKey(val) ? hotTerms.get(val) + 1 : 1);
                }
                String needle = val.toLowerCase(Locale.ROOT);
                List<String> found = new ArrayList<>();
                for (JsonObject item : items.values()) {
                    if (item.get("title").getAsString().toLowerCase(Locale.ROOT).contains(needle)
                            || item.get("name").getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                        found.add(item.get("id").getAsString());
                    }
                }
                JsonArray list = new JsonArray();
                for (String id : page(found, intOf(form.get("pi"), 1), intOf(form.get("ps"), 10))) {
                    list.add(itemJson(id));
                }
                paged(out, list, found.size(), form);
                return out;
            }
            case "/api/apply_detail": {
                String id = form.containsKey("id") ? form.get("id") : value(form, "val");
                JsonObject data = itemJson(checkItem(id));
                JsonArray pictures = new JsonArray();
                for (int k = 1; k <= itemPictures.get(id); k++) {
                    pictures.add(url(files.get("picture").getAsString().replace("{id}", id).replace("{k}", String.valueOf(k))));
                }
                data.add("picture", pictures);
                JsonArray list = new JsonArray();
                for (Comment c : commentsOf(id)) {
                    JsonObject o = commentJson(c);
                    o.addProperty("id", String.valueOf(c.id));
                    o.addProperty("addtime_format", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(c.dateline)));
                    o.addProperty("comment_cnt", String.valueOf(c.sub.size()));
                    JsonArray sub = new JsonArray();
                    for (Comment r : c.sub) {
                        sub.add(commentJson(r));
                    }
                    o.add("sub", sub);
                    list.add(o);
                }
                data.add("comment", list);
                User user = sessionUser(token);
                if (user != null) {
                    remember(views, user.id, id);
                }
                out.add("data", data);
                return out;
            }
            case "/api/apply_download": {
                String id = checkItem(value(form, "val"));
                User user = sessionUser(token);
                if (user != null) {
                    remember(downloads, user.id, id);
                }
                out.addProperty("data", url(items.get(id).get("app").getAsString()));
                return out;
            }
            case "/api/apply_download_list": {
                String id = checkItem(value(form, "val"));
                List<String> related = new ArrayList<>(groups.get(itemGroup.get(id)));
                related.remove(id);
                JsonArray list = new JsonArray();
                for (String rid : page(related, intOf(form.get("pi"), 1), intOf(form.get("ps"), 10))) {
                    JsonObject full = itemJson(rid);
                    JsonObject o = new JsonObject();
                    for (String key : new String[]{"id", "app", "thumb", "title"}) {
                        o.add(key, full.get(key));
                    }
                    list.add(o);
                }
                out.add("data", list);
                return out;
            }
            case "/api/app_comment": {
                User user = requireUser(token);
                String id = checkItem(value(form, "id"));
                Comment c = newComment(user, form);
                commentsOf(id).add(0, c);
                commentById.put(String.valueOf(c.id), c);
                out.addProperty("message", "发表成功");
                out.addProperty("data", String.valueOf(c.id));
                return out;
            }
            case "/api/app_comment_reply": {
                User user = requireUser(token);
                Comment parent = commentById.get(value(form, "id"));
                if (parent == null) {
                    throw new ApiError("1006", "评论不存在");
                }
                parent.sub.add(newComment(user, form));
                out.addProperty("message", "回复成功");
                return out;
            }
            case "/api/user_face": {
                User user = requireUser(token);
                BackendFiles.Part part = parts.get("user_info");
                if (part == null || part.data.length == 0) {
                    throw new ApiError("1001", "请选择图片");
                }
                String name = part.filename == null ? "" : part.filename.toLowerCase(Locale.ROOT);
                String ext = name.endsWith(".png") ? ".png" : name.endsWith(".gif") ? ".gif" : name.endsWith(".webp") ? ".webp" : ".jpg";
                String facePath = "/files/face/u" + user.id + "-" + (nextUploadId++) + ext;
                uploads.put(facePath, part);
                user.face = facePath;
                JsonObject data = new JsonObject();
                data.addProperty("face", url(facePath));
                out.add("data", data);
                out.addProperty("message", "上传成功");
                return out;
            }
            case "/api/app_view_delete": {
                User user = requireUser(token);
                LinkedList<String> list = views.get(user.id);
                if (list == null || !list.remove(value(form, "val"))) {
                    throw new ApiError("1007", "记录不存在");
                }
                out.addProperty("message", "删除成功");
                return out;
            }
            default:
                return null;
        }
    }

    private JsonObject supply(Map<String, String> form) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"val", "aps"}) {
            String specs = form.get(field);
            if (specs == null) {
                continue;
            }
            for (String spec : specs.split(",")) {
                spec = spec.trim();
                if (spec.isEmpty()) {
                    continue;
                }
                String[] p = spec.split("-");
                if (p.length >= 3 && isInt(p[p.length - 1]) && isInt(p[p.length - 2])) {
                    String name = spec.substring(0, spec.length() - p[p.length - 1].length() - p[p.length - 2].length() - 2);
                    List<String> ids = sections.containsKey(name) ? sections.get(name) : Collections.<String>emptyList();
                    data.add(name, itemList(page(ids, intOf(p[p.length - 2], 1), intOf(p[p.length - 1], 10))));
                } else {
                    data.add(spec, setting(spec));
                }
            }
        }
        User user = users.get(intOf(form.get("user_id"), 0));
        if (form.containsKey("apply_view_list")) {
            data.add("apply_view_list", userList(views, user, form.get("apply_view_list")));
        }
        if (form.containsKey("ucenter_download_list")) {
            data.add("apply_download_list", userList(downloads, user, form.get("ucenter_download_list")));
        }
        return data;
    }

    private JsonArray userList(Map<Integer, LinkedList<String>> lists, User user, String spec) {
        String[] p = spec.split("-");
        List<String> ids = user == null || !lists.containsKey(user.id) ? Collections.<String>emptyList() : lists.get(user.id);
        return itemList(page(ids, intOf(p[0], 1), p.length > 1 ? intOf(p[1], 10) : 10));
    }

    private JsonElement setting(String name) {
        JsonElement v = settings.get(name);
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/")) {
            return new JsonPrimitive(url(v.getAsString()));
        }
        return v;
    }

    private JsonArray itemList(List<String> ids) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            list.add(itemJson(id));
        }
        return list;
    }

    /** A copy of the item with every path turned into a URL on this server. */
    private JsonObject itemJson(String id) {
        JsonObject item = items.get(id).deepCopy();
        for (String key : new String[]{"app", "thumb", "wangpandizhi"}) {
            if (item.has(key)) {
                item.addProperty(key, url(item.get(key).getAsString()));
            }
        }
        return item;
    }

    private JsonObject commentJson(Comment c) {
        User author = users.get(c.userId);
        JsonObject o = new JsonObject();
        o.addProperty("user_nickname", author.nickname);
        o.addProperty("user_face", url(author.face));
        o.addProperty("txt", c.txt);
        o.addProperty("num", c.num);
        o.addProperty("dateline", String.valueOf(c.dateline));
        return o;
    }

    private Comment newComment(User user, Map<String, String> form) throws ApiError {
        String num = value(form, "num").trim();
        float stars;
        try {
            stars = Float.parseFloat(num);
        } catch (NumberFormatException e) {
            stars = 0;
        }
        if (stars <= 0 || stars > 5) {
            throw new ApiError("1001", "请评分");
        }
        String txt = value(form, "txt").trim();
        if (txt.isEmpty()) {
            throw new ApiError("1001", "请输入内容");
        }
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.userId = user.id;
        c.num = num;
        c.txt = txt;
        c.dateline = System.currentTimeMillis();
        return c;
    }

    private List<Comment> commentsOf(String itemId) {
        List<Comment> list = comments.get(itemId);
        if (list == null) {
            list = new ArrayList<>();
            comments.put(itemId, list);
        }
        return list;
    }

    private static void remember(Map<Integer, LinkedList<String>> lists, int userId, String id) {
        LinkedList<String> list = lists.get(userId);
        if (list == null) {
            list = new LinkedList<>();
            lists.put(userId, list);
        }
        list.remove(id);
        list.addFirst(id);
    }

    private User findUser(String phone) {
        for (User u : users.values()) {
            if (u.mobile.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private User sessionUser(String token) {
        Integer id = sessions.get(token);
        return id == null ? null : users.get(id);
    }

    private User requireUser(String token) throws ApiError {
        User user = sessionUser(token);
        if (user == null) {
            throw new ApiError("1002", "请先登录");
        }
        return user;
    }

    private String checkItem(String id) throws ApiError {
        if (id == null || !items.containsKey(id)) {
            throw new ApiError("1008", "应用不存在");
        }
        return id;
    }

    private static String checkPhone(String phone) throws ApiError {
        if (phone == null || !phone.matches("\\d{11}")) {
            throw new ApiError("1001", "请输入11位手机号");
        }
        return phone;
    }

    private void checkCode(String phone, String code) throws ApiError {
        String issued = smsCodes.get(phone);
        if (issued == null || !issued.equals(code)) {
            throw new ApiError("1001", "验证码错误");
        }
    }

    private static String checkPassword(String passwd) throws ApiError {
        if (passwd == null || passwd.length() < 6) {
            throw new ApiError("1001", "密码至少6位");
        }
        return passwd;
    }

    private static JsonObject ok() {
        JsonObject out = new JsonObject();
        out.addProperty("code", "0000");
        out.addProperty("message", "ok");
        out.addProperty("msg", "ok");
        return out;
    }

    private static void paged(JsonObject out, JsonArray list, int total, Map<String, String> form) {
        int pi = intOf(form.get("pi"), 1);
        int ps = Math.max(1, intOf(form.get("ps"), 10));
        out.add("list", list);
        out.addProperty("list_pi", pi);
        out.addProperty("list_ps", ps);
        out.addProperty("list_pc", (total + ps - 1) / ps);
        out.addProperty("list_cnt", String.valueOf(total));
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1 || size < 1 || (long) (page - 1) * size >= all.size()) {
            return Collections.emptyList();
        }
        int from = (page - 1) * size;
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static String value(Map<String, String> form, String key) {
        String v = form.get(key);
        return v == null ? "" : v;
    }

    private static boolean isInt(String s) {
        return s.matches("\\d{1,9}");
    }

    private static int intOf(String s, int def) {
        return s != null && isInt(s.trim()) ? Integer.parseInt(s.trim()) : def;
    }

    private String url(String path) {
        return path.startsWith("/") ? base + path : path;
    }

    // ---- notice file and files ----

    private int notice(HttpExchange ex) throws IOException {
        JsonObject o = new JsonObject();
        synchronized (this) {
            o.addProperty("Enabled", settings.get("notice_enabled").getAsString());
            o.addProperty("NoticeStr", settings.get("notice_str").getAsString());
        }
        Charset gb = Charset.forName("GB2312");
        return send(ex, 200, "application/javascript; charset=gb2312", GSON.toJson(o).getBytes(gb));
    }

    private int file(HttpExchange ex, String path) throws Exception {
        String[] seg = path.split("/");
        if (path.equals("/")) {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h1>关于我们</h1>");
            synchronized (this) {
                for (String key : new String[]{"sina", "wechat", "kefu_qq", "kefu_email", "kefu_phone"}) {
                    html.append("<p>").append(key).append(": ").append(setting(key).getAsString()).append("</p>");
                }
            }
            return sendText(ex, 200, "text/html; charset=utf-8", html.append("</body></html>").toString());
        }
        if (seg.length == 4) {
            String dir = seg[2];
            String name = seg[3];
            BackendFiles.Part upload = uploads.get(path);
            if (upload != null) {
                String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif"
                        : name.endsWith(".webp") ? "image/webp" : "image/jpeg";
                return send(ex, 200, type, upload.data);
            }
            if ((dir.equals("thumb") || dir.equals("pic") || dir.equals("face")) && name.matches("[\\w-]+\\.png")) {
                boolean pic = dir.equals("pic");
                return send(ex, 200, "image/png", BackendFiles.png(path, pic ? 180 : 96, pic ? 320 : 96));
            }
            if (dir.equals("apk") && name.endsWith(".apk")) {
                String label = apkLabel(path);
                if (label != null) {
                    String pkg = files.get("apk_package_prefix").getAsString() + name.substring(0, name.length() - 4);
                    byte[] apk = BackendFiles.apk(pkg, label, files.get("apk_asset_bytes").getAsInt());
                    return send(ex, 200, "application/vnd.android.package-archive", apk);
                }
            }
            if (dir.equals("video") && name.endsWith(".mp4") && itemWithApp(path) != null) {
                return send(ex, 200, "video/mp4", BackendFiles.filler(path, files.get("video_bytes").getAsInt()));
            }
            if (dir.equals("pan") && items.containsKey(name) && items.get(name).has("wangpandizhi")) {
                JsonObject item = items.get(name);
                return sendText(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"></head><body><h1>"
                        + item.get("title").getAsString() + "</h1><p>网盘资源</p><a href=\"" + url(item.get("app").getAsString())
                        + "\">下载</a></body></html>");
            }
        }
        return sendText(ex, 404, "text/plain; charset=utf-8", "not found");
    }

    /** The label of the APK at path (the item title, or "update" for app_url), or null if none is listed. */
    private synchronized String apkLabel(String path) {
        JsonObject item = itemWithApp(path);
        if (item != null) {
            return item.get("title").getAsString();
        }
        JsonElement appUrl = settings.get("app_url");
        return appUrl != null && path.equals(appUrl.getAsString()) ? "update" : null;
    }

    private JsonObject itemWithApp(String path) {
        for (JsonObject item : items.values()) {
            if (item.get("app").getAsString().equals(path)) {
                return item;
            }
        }
        return null;
    }

    private static int sendText(HttpExchange ex, int status, String type, String text) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        return status;
    }

    /** Pause between 16 KB chunks of an answer, so a run can catch a download half-way (0 = none). */
    public static volatile int chunkPauseMs;

    /** Sends body, or the part asked for by a Range header (206 + Content-Range). */
    private static int send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type);
        h.set("Accept-Ranges", "bytes");
        int total = body.length;
        int from = 0;
        int to = total - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String r = range.substring(6).split(",")[0].trim();
            int dash = r.indexOf('-');
            String a = dash < 0 ? r : r.substring(0, dash).trim();
            String b = dash < 0 ? "" : r.substring(dash + 1).trim();
            if (a.isEmpty() && isInt(b)) {
                from = Math.max(0, total - Integer.parseInt(b));
            } else if (isInt(a)) {
                from = Integer.parseInt(a);
                if (isInt(b)) {
                    to = Math.min(to, Integer.parseInt(b));
                }
            }
            if (from >= total || from > to) {
                h.set("Content-Range", "bytes */" + total);
                ex.sendResponseHeaders(416, -1);
                return 416;
            }
            status = 206;
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + total);
        }
        int length = to - from + 1;
        if ("HEAD".equals(ex.getRequestMethod())) {
            h.set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(status, -1);
            return status;
        }
        ex.sendResponseHeaders(status, length <= 0 ? -1 : length);
        OutputStream out = ex.getResponseBody();
        for (int off = from; off <= to; off += 16384) {
            out.write(body, off, Math.min(16384, to + 1 - off));
            if (chunkPauseMs > 0) {
                out.flush();
                try {
                    Thread.sleep(chunkPauseMs);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        return status;
    }
}
