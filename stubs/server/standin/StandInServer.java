// Stands in for the app's backend: the market REST API (api.php?mod=..., under /api/ and the push
// link's path), the commission page, stored photos, and (through ChatServer) the socket.io chat on
// the next port. Every reply is computed from the request and the State.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    static final int PAGE_SIZE = 10;

    public final State state = new State();
    public final int httpPort;
    public final int chatPort;

    final HttpServer http;
    final ExecutorService executor;
    final ChatServer chat;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    // while true, the API answers every request with 503, as a backend down for maintenance does
    public volatile boolean down;

    // a refusal answered with 404 (unknown item, user or page), where a 200 would hand the app empty fields
    static class NotFound extends RuntimeException {
        NotFound(String message) {
            super(message);
        }
    }

    // Starts HTTP on httpPort and the chat on httpPort + 1; httpPort 0 picks a free pair.
    public StandInServer(int httpPort) throws IOException {
        if (httpPort == 0) httpPort = freePortPair();
        this.httpPort = httpPort;
        this.chatPort = httpPort + 1;
        http = HttpServer.create(new InetSocketAddress(httpPort), 0);
        HttpHandler api = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serveApi(exchange);
            }
        };
        http.createContext("/api/api.php", api);
        http.createContext("/projects/apps/hafrelbaten/api.php", api);
        http.createContext("/api/commissionmobile.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serveCommission(exchange);
            }
        });
        http.createContext("/photos/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                servePhoto(exchange);
            }
        });
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
        chat = new ChatServer(state, chatPort);
    }

    public static StandInServer start(int httpPort) throws IOException {
        return new StandInServer(httpPort);
    }

    // "127.0.0.1:port", the value for the app's setting harajhafrelbatin.server
    public String address() {
        return "127.0.0.1:" + httpPort;
    }

    public void reset() {
        down = false;
        state.reset();
    }

    public void stop() {
        chat.stop();
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = start(port);
        System.out.println("Stand-in server: API http://localhost:" + server.httpPort + "/api/"
                + ", chat (socket.io) http://localhost:" + server.chatPort
                + "; point the app at it with -Dharajhafrelbatin.server=<this host>:" + server.httpPort);
        Thread.currentThread().join();
    }

    static int freePortPair() throws IOException {
        for (int i = 0; i < 50; i++) {
            try (ServerSocket first = new ServerSocket(0)) {
                int port = first.getLocalPort();
                if (port >= 65535) continue;
                try (ServerSocket second = new ServerSocket(port + 1)) {
                    return port;
                } catch (IOException e) {
                    // taken: try another pair
                }
            }
        }
        throw new IOException("no free pair of ports");
    }

    // ------------------------------------------------------------------ HTTP plumbing

    void serveApi(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            Object reply;
            int code = 200;
            if (down) {
                send(exchange, 503, "application/json; charset=utf-8", gson.toJson(error("الخدمة متوقفة مؤقتا")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                synchronized (state) {
                    reply = answer(request.get("mod"), request);
                }
            } catch (NotFound e) {
                code = 404;
                reply = error(e.getMessage());
            }
            send(exchange, code, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8", gson.toJson(error(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    void serveCommission(HttpExchange exchange) throws IOException {
        Request.readAll(exchange.getRequestBody());
        String html;
        synchronized (state) {
            html = "<!DOCTYPE html><html dir=\"rtl\" lang=\"ar\"><head><meta charset=\"utf-8\"><title>عمولة الموقع</title></head><body>"
                    + state.commission + "</body></html>";
        }
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    void servePhoto(HttpExchange exchange) throws IOException {
        Request.readAll(exchange.getRequestBody());
        String name = exchange.getRequestURI().getPath().substring("/photos/".length());
        byte[] data = null;
        if (name.matches("[A-Za-z0-9._-]+") && !name.contains("..")) {
            synchronized (state) {
                data = state.photos.get(name);
            }
            if (data == null) {
                InputStream in = StandInServer.class.getResourceAsStream("/photos/" + name);
                if (in != null) {
                    try {
                        data = Request.readAll(in);
                    } finally {
                        in.close();
                    }
                }
            }
        }
        if (data == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "no such photo".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif"
                : lower.endsWith(".webp") ? "image/webp" : "image/jpeg";
        send(exchange, 200, type, data);
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static Map<String, Object> done(String message) {
        return obj("status", "done", "message", message);
    }

    static Map<String, Object> error(String message) {
        return obj("status", "error", "message", message);
    }

    static String ago(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) return "الآن";
        if (minutes < 60) return "منذ " + minutes + " دقيقة";
        long hours = minutes / 60;
        if (hours < 24) return "منذ " + hours + " ساعة";
        return "منذ " + (hours / 24) + " يوم";
    }

    static int pageOf(Request r) {
        try {
            return Math.max(1, Integer.parseInt(r.get("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static <T> List<T> page(List<T> list, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    String photoUrl(Request r, String name) {
        return r.base + "/photos/" + name;
    }

    String itemUrl(Request r, State.Item item) {
        return r.base + "/api/api.php?mod=market&itemid=" + item.itemid;
    }

    // stores an uploaded file under a new name and returns that name
    String savePhoto(Request.Upload upload) {
        String extension = ".jpg";
        int dot = upload.filename == null ? -1 : upload.filename.lastIndexOf('.');
        if (dot >= 0 && upload.filename.substring(dot).matches("\\.[A-Za-z0-9]{1,5}")) {
            extension = upload.filename.substring(dot).toLowerCase();
        }
        String name = "upload" + state.newId() + extension;
        state.photos.put(name, upload.data);
        return name;
    }

    // items, newest first
    List<State.Item> newestItems() {
        List<State.Item> list = new ArrayList<>(state.items);
        Collections.sort(list, new Comparator<State.Item>() {
            @Override
            public int compare(State.Item a, State.Item b) {
                return Long.compare(b.created, a.created);
            }
        });
        return list;
    }

    Map<String, Object> itemRow(Request r, State.Item item) {
        State.User owner = state.user(item.userid);
        State.City city = state.city(item.cityid);
        return obj("itemid", item.itemid,
                "title", item.title,
                "photo", photoUrl(r, item.photo == null ? "no_photo.png" : item.photo),
                "datestring", ago(item.created),
                "cityname", city == null ? "" : city.name,
                "userId", item.userid,
                "userName", owner == null ? "" : owner.username,
                "catid", item.catid,
                "url", itemUrl(r, item));
    }

    List<Object> itemRows(Request r, List<State.Item> items) {
        List<Object> rows = new ArrayList<>();
        for (State.Item item : items) {
            rows.add(itemRow(r, item));
        }
        return rows;
    }

    // the items named by ids, last added first, skipping removed ones
    List<State.Item> itemsById(List<String> ids) {
        List<State.Item> list = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            State.Item item = state.item(ids.get(i));
            if (item != null) list.add(item);
        }
        return list;
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    static List<String> tagsOf(String tags) {
        List<String> list = new ArrayList<>();
        for (String tag : tags.split("_")) {
            if (!tag.trim().isEmpty()) list.add(tag.trim());
        }
        return list;
    }

    // ------------------------------------------------------------------ the API

    Object answer(String mod, Request r) {
        switch (mod) {
            case "loginphone": return login(r);
            case "logout": return logout(r);
            case "profile": return profile(r);
            case "updateaccount": return updateAccount(r);
            case "updatepassword": return updatePassword(r);
            case "socialmedia": return new LinkedHashMap<>(state.social);
            case "market": return market(r);
            case "marketsubtags": return subTags(r);
            case "followeritems": return itemRows(r, itemsById(state.followsOf(r.get("userid"))));
            case "deletefolloweritem": return removeFromList(r, state.followsOf(r.get("userid")), "الإعلان غير موجود في المتابعة", "تم إلغاء المتابعة");
            case "followads": return addToList(r, r.get("itemid"), state.followsOf(r.get("userid")), "أنت تتابع هذا الإعلان بالفعل", "تمت متابعة الإعلان");
            case "getmarketbyuser": return itemsOfUser(r);
            case "privatemsg": return privateMessages(r);
            case "msginbox": return inbox(r);
            case "ads": return ads(r);
            case "addtofavorites": return addToList(r, r.get("adsid"), state.favouritesOf(r.get("userid")), "الإعلان موجود في المفضلة بالفعل", "تمت الإضافة إلى المفضلة");
            case "deletechat": return deleteChat(r);
            case "cities": return cities();
            case "addmarketitem": return addItem(r);
            case "deletemarketphoto": return deletePhoto(r);
            case "addmarketphoto": return addPhoto(r);
            case "deletemarketitem": return deleteItem(r);
            case "repostmarketitem": return repostItem(r);
            case "phoneswitch": return phoneSwitch(r);
            case "report": return reportUser(r);
            case "contactus": return contactUs(r);
            case "userfav": return itemRows(r, itemsById(state.favouritesOf(r.get("userid"))));
            case "deletefav": return removeFromList(r, state.favouritesOf(r.get("userid")), "الإعلان غير موجود في المفضلة", "تم الحذف من المفضلة");
            case "marketrelated": return related(r);
            case "addmarketcomment": return addComment(r);
            case "marketcomments": return comments(r);
            case "reportads": return reportItem(r);
            case "pages": return page(r);
            case "searchmarket": return search(r);
            case "countmsgs": return counts(r);
            case "resetpassword": return resetPassword(r);
            case "android": return pushToken(r);
            case "changephone_sendcode": return changePhoneSendCode(r);
            case "changephone_confirm": return changePhoneConfirm(r);
            case "activatephone": return activatePhone(r);
            case "signupphone": return signUpPhone(r);
            case "sendactivecode": return sendActiveCode(r);
            case "updatemarketitem": return updateItem(r);
            case "completeaccount": return completeAccount(r);
            case "pushhistory": return pushHistory(r);
            case "clear_pushhistory": return clearPushHistory(r);
            default: throw new NotFound("unknown mod: " + mod);
        }
    }

    // ---- accounts

    Object login(Request r) {
        State.User user = state.userByPhone(r.get("username"));
        if (user == null) return error("رقم الجوال غير مسجل");
        // an account whose sign-up is not finished has no password yet
        if (user.password != null && !user.password.isEmpty() && !user.password.equals(r.get("password"))) {
            return error("كلمة المرور غير صحيحة");
        }
        user.lastSeen = System.currentTimeMillis();
        Map<String, Object> reply = done("تم تسجيل الدخول");
        reply.put("userid", user.userid);
        reply.put("enable", user.enable);
        reply.put("completeaccount", user.completeaccount);
        return reply;
    }

    Object logout(Request r) {
        State.User user = state.user(r.get("userid"));
        if (user == null) return error("المستخدم غير موجود");
        String token = r.get("token");
        if (user.userid.equals(state.pushTokens.get(token))) state.pushTokens.remove(token);
        return done("تم تسجيل الخروج");
    }

    Object profile(Request r) {
        State.User user = state.user(r.get("userid"));
        if (user == null) throw new NotFound("المستخدم غير موجود");
        return obj("userid", user.userid,
                "username", user.username,
                "email", user.email,
                "phone", user.phone,
                "photo", photoUrl(r, user.photo == null ? "no_user.png" : user.photo),
                "showphone", user.showphone,
                "lastseen", ago(user.lastSeen));
    }

    Object updateAccount(Request r) {
        State.User user = state.user(r.get("userid"));
        if (user == null) return error("المستخدم غير موجود");
        if (!r.get("password").equals(user.password)) return error("كلمة المرور غير صحيحة");
        String username = r.get("username");
        String email = r.get("email");
        String phone = r.get("phone");
        if (username.isEmpty() || email.isEmpty() || phone.isEmpty()) return error("من فضلك اكمل بياناتك");
        State.User byEmail = state.userByEmail(email);
        if (byEmail != null && byEmail != user) return error("البريد الإلكتروني مستخدم من قبل");
        State.User byPhone = state.userByPhone(phone);
        if (byPhone != null && byPhone != user) return error("رقم الجوال مستخدم من قبل");
        user.username = username;
        user.email = email;
        user.phone = phone;
        Request.Upload photo = r.files.get("photo");
        if (photo != null && photo.data.length > 0) user.photo = savePhoto(photo);
        return done("تم تحديث البيانات");
    }

    Object updatePassword(Request r) {
        State.User user = state.user(r.get("userid"));
        if (user == null) return error("المستخدم غير موجود");
        if (!r.get("password").equals(user.password)) return error("كلمة المرور الحالية غير صحيحة");
        String newPassword = r.get("newpassword");
        if (newPassword.isEmpty()) return error("من فضلك ادخل كلمة المرور الجديدة");
        if (!newPassword.equals(r.get("repassword"))) return error("كلمتا المرور غير متطابقتين");
        user.password = newPassword;
        return done("تم تغيير كلمة المرور");
    }

    Object phoneSwitch(Request r) {
        State.User user = state.user(r.get("userid"));
        if (user == null) return error("المستخدم غير موجود");
        String show = r.get("showphone");
        if (!show.equals("0") && !show.equals("1")) return error("قيمة غير صحيحة");
        user.showphone = show;
        return done(show.equals("1") ? "تم إظهار رقم الجوال" : "تم إخفاء رقم الجوال");
    }

    Object signUpPhone(Request r) {
        String phone = r.get("phone");
        if (phone.isEmpty()) return error("من فضلك ادخل رقم جوال");
        if (state.userByPhone(phone) != null) return error("رقم الجوال مسجل من قبل");
        State.User user = new State.User();
        user.userid = state.newId();
        user.phone = phone;
        user.username = "";
        user.email = "";
        user.lastSeen = System.currentTimeMillis();
        state.users.add(user);
        state.newCode(phone);
        return done("تم إرسال كود التفعيل إلى جوالك");
    }

    Object sendActiveCode(Request r) {
        String phone = r.get("phone");
        if (state.userByPhone(phone) == null) return error("رقم الجوال غير مسجل");
        state.newCode(phone);
        return done("تم إرسال كود تفعيل جديد");
    }

    Object activatePhone(Request r) {
        String phone = r.get("phone");
        State.User user = state.userByPhone(phone);
        if (user == null) return error("رقم الجوال غير مسجل");
        String code = state.codes.get(phone);
        if (code == null || !code.equals(r.get("code"))) return error("كود التفعيل غير صحيح");
        state.codes.remove(phone);
        user.enable = "1";
        Map<String, Object> reply = done("تم تفعيل رقم الجوال");
        reply.put("userid", user.userid);
        return reply;
    }

    Object completeAccount(Request r) {
        State.User user = state.user(r.get("userid"));
        if (user == null) return error("المستخدم غير موجود");
        if (!"1".equals(user.enable)) return error("من فضلك فعّل رقم الجوال أولاً");
        String username = r.get("username");
        String password = r.get("password");
        String email = r.get("email");
        if (username.isEmpty() || password.isEmpty() || email.isEmpty()) return error("من فضلك اكمل بياناتك");
        State.User byEmail = state.userByEmail(email);
        if (byEmail != null && byEmail != user) return error("البريد الإلكتروني مستخدم من قبل");
        user.username = username;
        user.password = password;
        user.email = email;
        user.enable = "1";
        user.completeaccount = 1;
        return done("تم إكمال الحساب بنجاح");
    }

    Object resetPassword(Request r) {
        String email = r.get("email");
        String phone = r.get("phone");
        if (email.isEmpty() && phone.isEmpty()) return error("من فضلك ادخل البريد الإلكتروني أو رقم الجوال");
        State.User user = email.isEmpty() ? state.userByPhone(phone) : state.userByEmail(email);
        if (user == null) return error(email.isEmpty() ? "رقم الجوال غير مسجل" : "البريد الإلكتروني غير مسجل");
        user.password = String.valueOf(100000 + state.random.nextInt(900000));
        System.out.println("[stand-in] new password for " + user.phone + ": " + user.password);
        return done(email.isEmpty() ? "تم إرسال كلمة مرور جديدة إلى جوالك" : "تم إرسال كلمة مرور جديدة إلى بريدك الإلكتروني");
    }

    Object changePhoneSendCode(Request r) {
        State.User user = state.user(r.get("userid"));
        if (user == null) return error("المستخدم غير موجود");
        if (!r.get("password").equals(user.password)) return error("كلمة المرور غير صحيحة");
        String phone = r.get("phone");
        if (phone.isEmpty()) return error("من فضلك ادخل رقم الجوال الجديد");
        if (phone.equals(user.phone)) return error("هذا هو رقم جوالك الحالي");
        if (state.userByPhone(phone) != null) return error("رقم الجوال مستخدم من قبل");
        user.pendingPhone = phone;
        state.newCode(phone);
        return done("تم إرسال كود التفعيل إلى الجوال الجديد");
    }

    Object changePhoneConfirm(Request r) {
        State.User user = state.user(r.get("userid"));
        if (user == null) return error("المستخدم غير موجود");
        if (user.pendingPhone == null) return error("لا يوجد طلب لتغيير رقم الجوال");
        String code = state.codes.get(user.pendingPhone);
        if (code == null || !code.equals(r.get("code"))) return error("كود التفعيل غير صحيح");
        state.codes.remove(user.pendingPhone);
        user.phone = user.pendingPhone;
        user.pendingPhone = null;
        return done("تم تغيير رقم الجوال");
    }

    // ---- catalogue

    Object market(Request r) {
        if (r.get("list").equals("sub")) {
            State.Category category = state.category(r.get("cid"));
            if (category == null || category.subs.isEmpty()) return error("لا توجد أقسام فرعية");
            List<Object> rows = new ArrayList<>();
            for (State.Sub sub : category.subs) {
                rows.add(obj("name", sub.name));
            }
            return rows;
        }
        if (!r.get("itemid").isEmpty()) return itemDetails(r);
        if (!r.get("cid").isEmpty()) {
            State.Category category = state.category(r.get("cid"));
            if (category == null) throw new NotFound("القسم غير موجود");
            List<State.Item> list = new ArrayList<>();
            for (State.Item item : newestItems()) {
                if (category.all || item.catid.equals(category.catid)) list.add(item);
            }
            return itemRows(r, page(list, pageOf(r)));
        }
        List<Object> rows = new ArrayList<>();
        for (State.Category category : state.categories) {
            rows.add(obj("catid", category.catid, "name", category.name,
                    "url", r.base + "/api/api.php?mod=market&cid=" + category.catid));
        }
        return rows;
    }

    Object subTags(Request r) {
        String name = r.get("tag");
        for (State.Category category : state.categories) {
            for (State.Sub sub : category.subs) {
                if (sub.name.trim().equals(name) && !sub.tags.isEmpty()) {
                    List<Object> rows = new ArrayList<>();
                    for (String tag : sub.tags) {
                        rows.add(obj("name", tag));
                    }
                    return rows;
                }
            }
        }
        return error("لا توجد أنواع لهذا القسم");
    }

    Object cities() {
        List<Object> rows = new ArrayList<>();
        for (State.City city : state.cities) {
            rows.add(obj("id", city.id, "name", city.name));
        }
        return rows;
    }

    Object itemDetails(Request r) {
        State.Item item = state.item(r.get("itemid"));
        if (item == null) throw new NotFound("الإعلان غير موجود");
        String viewer = r.get("userid");
        State.User owner = state.user(item.userid);
        State.City city = state.city(item.cityid);
        boolean showPhone = viewer.equals(item.userid) || (owner != null && "1".equals(owner.showphone));
        List<Object> photos = new ArrayList<>();
        for (State.Photo photo : item.photos) {
            photos.add(obj("photoid", photo.photoid, "photo", photoUrl(r, photo.name)));
        }
        return obj("itemid", item.itemid,
                "userId", item.userid,
                "userName", owner == null ? "" : owner.username,
                "title", item.title,
                "content", html(item.details),
                "description", item.details,
                "phone", showPhone && item.mobile != null ? item.mobile : "",
                "photo", photoUrl(r, item.photo == null ? "no_photo.png" : item.photo),
                "datestring", ago(item.created),
                "cityname", city == null ? "" : city.name,
                "cityid", item.cityid,
                "catid", item.catid,
                "car_year", item.caryear == null ? "" : item.caryear,
                "in_fav", state.favouritesOf(viewer).contains(item.itemid) ? 1 : 0,
                "follow", state.followsOf(viewer).contains(item.itemid) ? 1 : 0,
                "delete_code", item.deleteCode,
                "share", item.title + "\n" + itemUrl(r, item),
                "tags", new ArrayList<>(item.tags),
                "photolist2", photos);
    }

    Object search(Request r) {
        String categoryid = r.get("categoryid");
        String q = r.get("q");
        String year = r.get("year");
        boolean byNumber = r.get("num").equals("1");
        State.Category category = categoryid.isEmpty() ? null : state.category(categoryid);
        List<State.Item> found = new ArrayList<>();
        if (categoryid.isEmpty() || category != null) {
            for (State.Item item : newestItems()) {
                if (category != null && !category.all && !item.catid.equals(category.catid)) continue;
                if (byNumber) {
                    if (!item.itemid.equals(q)) continue;
                } else {
                    if (!year.isEmpty() && !year.equals(item.caryear)) continue;
                    if (!q.isEmpty() && !item.tags.contains(q) && !item.title.contains(q) && !item.details.contains(q)) continue;
                }
                found.add(item);
            }
        }
        if (found.isEmpty()) return error(byNumber ? "لا يوجد إعلان بهذا الرقم" : "لا توجد نتائج للبحث");
        return itemRows(r, page(found, pageOf(r)));
    }

    Object related(Request r) {
        String itemid = r.get("itemid");
        String catid = r.get("categoryid");
        State.Item self = state.item(itemid);
        if (catid.isEmpty() && self != null) catid = self.catid;
        List<State.Item> list = new ArrayList<>();
        for (State.Item item : newestItems()) {
            if (item.catid.equals(catid) && !item.itemid.equals(itemid) && list.size() < PAGE_SIZE) list.add(item);
        }
        return itemRows(r, list);
    }

    Object itemsOfUser(Request r) {
        String userid = r.get("userid");
        List<State.Item> list = new ArrayList<>();
        for (State.Item item : newestItems()) {
            if (item.userid.equals(userid)) list.add(item);
        }
        return itemRows(r, list);
    }

    Object ads(Request r) {
        String gid = r.get("gid");
        List<Object> rows = new ArrayList<>();
        for (State.Ad ad : state.ads) {
            if (gid.isEmpty() || gid.equals(ad.gid)) {
                rows.add(obj("title", ad.title, "photo", photoUrl(r, ad.photo), "phone", ad.phone,
                        "whatsapp", ad.whatsapp, "website", ad.website));
            }
        }
        return rows;
    }

    Object page(Request r) {
        for (State.Page page : state.pages) {
            if (page.pageid.equals(r.get("pageid"))) {
                return obj("pageid", page.pageid, "title", page.title, "content", page.content);
            }
        }
        throw new NotFound("الصفحة غير موجودة");
    }

    // ---- items

    Object addItem(Request r) {
        State.User user = state.user(r.get("userid"));
        if (user == null) return error("من فضلك سجل الدخول");
        if (r.get("title").isEmpty() || r.get("details").isEmpty()) return error("من فضلك اكمل بيانات الإعلان");
        State.Category category = state.category(r.get("categoryid"));
        if (category == null || category.all) return error("من فضلك اختر القسم");
        if (state.city(r.get("city")) == null) return error("من فضلك اختر المدينة");
        State.Item item = new State.Item();
        item.itemid = state.newId();
        item.userid = user.userid;
        item.catid = category.catid;
        item.cityid = r.get("city");
        item.title = r.get("title");
        item.details = r.get("details");
        item.mobile = r.get("mobile");
        item.caryear = r.get("caryear");
        item.tags = tagsOf(r.get("tags"));
        item.deleteCode = String.valueOf(1000 + state.random.nextInt(9000));
        item.created = System.currentTimeMillis();
        Request.Upload photo = r.files.get("photo");
        if (photo != null && photo.data.length > 0) item.photo = savePhoto(photo);
        state.items.add(item);
        Map<String, Object> reply = done("تم إضافة الإعلان بنجاح");
        reply.put("itemid", Integer.parseInt(item.itemid));
        return reply;
    }

    Object updateItem(Request r) {
        State.Item item = state.item(r.get("itemid"));
        if (item == null) return error("الإعلان غير موجود");
        if (!item.userid.equals(r.get("userid"))) return error("لا يمكنك تعديل هذا الإعلان");
        if (r.get("title").isEmpty() || r.get("details").isEmpty()) return error("من فضلك اكمل بيانات الإعلان");
        item.title = r.get("title");
        item.details = r.get("details");
        item.mobile = r.get("mobile");
        item.caryear = r.get("caryear");
        State.Category category = state.category(r.get("categoryid"));
        boolean newCategory = category != null && !category.all && !category.catid.equals(item.catid);
        if (newCategory) item.catid = category.catid;
        if (state.city(r.get("city")) != null) item.cityid = r.get("city");
        List<String> tags = tagsOf(r.get("tags"));
        if (!tags.isEmpty() || newCategory) item.tags = tags;
        Request.Upload photo = r.files.get("photo");
        if (photo != null && photo.data.length > 0) item.photo = savePhoto(photo);
        for (Map.Entry<String, List<String>> e : state.follows.entrySet()) {
            if (e.getValue().contains(item.itemid) && !e.getKey().equals(item.userid)) {
                state.notify(e.getKey(), "تم تحديث إعلان تتابعه: " + item.title, item.itemid);
            }
        }
        Map<String, Object> reply = done("تم تحديث الإعلان");
        reply.put("itemid", Integer.parseInt(item.itemid));
        return reply;
    }

    Object addPhoto(Request r) {
        State.Item item = state.item(r.get("itemid"));
        if (item == null) return error("الإعلان غير موجود");
        Request.Upload upload = r.files.get("photo");
        if (upload == null || upload.data.length == 0) return error("من فضلك اختر صورة");
        State.Photo photo = new State.Photo();
        photo.photoid = state.newId();
        photo.name = savePhoto(upload);
        item.photos.add(photo);
        return done("تم رفع الصورة");
    }

    Object deletePhoto(Request r) {
        for (State.Item item : state.items) {
            Iterator<State.Photo> it = item.photos.iterator();
            while (it.hasNext()) {
                State.Photo photo = it.next();
                if (photo.photoid.equals(r.get("photoid"))) {
                    it.remove();
                    state.photos.remove(photo.name);
                    return done("تم حذف الصورة");
                }
            }
        }
        return error("الصورة غير موجودة");
    }

    Object deleteItem(Request r) {
        State.Item item = state.item(r.get("itemid"));
        if (item == null) return error("الإعلان غير موجود");
        state.items.remove(item);
        return done("تم حذف الإعلان");
    }

    Object repostItem(Request r) {
        State.Item item = state.item(r.get("itemid"));
        if (item == null) return error("الإعلان غير موجود");
        item.created = System.currentTimeMillis();
        return done("تم إعادة نشر الإعلان");
    }

    // ---- favourites and follows

    Object addToList(Request r, String itemid, List<String> list, String already, String message) {
        if (state.user(r.get("userid")) == null) return error("من فضلك سجل الدخول");
        if (state.item(itemid) == null) return error("الإعلان غير موجود");
        if (list.contains(itemid)) return error(already);
        list.add(itemid);
        return done(message);
    }

    Object removeFromList(Request r, List<String> list, String missing, String message) {
        if (state.user(r.get("userid")) == null) return error("من فضلك سجل الدخول");
        if (!list.remove(r.get("itemid"))) return error(missing);
        return done(message);
    }

    // ---- comments, reports, contact

    Object addComment(Request r) {
        State.User user = state.user(r.get("userid"));
        if (user == null) return error("من فضلك سجل الدخول");
        State.Item item = state.item(r.get("itemid"));
        if (item == null) return error("الإعلان غير موجود");
        if (r.get("content").isEmpty()) return error("من فضلك اكتب نص التعليق");
        State.Comment comment = new State.Comment();
        comment.id = state.newId();
        comment.itemid = item.itemid;
        comment.userid = user.userid;
        comment.content = r.get("content");
        comment.created = System.currentTimeMillis();
        state.comments.add(comment);
        if (!user.userid.equals(item.userid)) state.notify(item.userid, "تعليق جديد على إعلانك: " + item.title, item.itemid);
        for (Map.Entry<String, List<String>> e : state.follows.entrySet()) {
            if (e.getValue().contains(item.itemid) && !e.getKey().equals(user.userid) && !e.getKey().equals(item.userid)) {
                state.notify(e.getKey(), "تعليق جديد على إعلان تتابعه: " + item.title, item.itemid);
            }
        }
        return done("تم إضافة التعليق");
    }

    Object comments(Request r) {
        List<Object> rows = new ArrayList<>();
        for (State.Comment comment : state.comments) {
            if (comment.itemid.equals(r.get("itemid"))) {
                State.User user = state.user(comment.userid);
                rows.add(obj("id", comment.id,
                        "userid", comment.userid,
                        "username", user == null ? "" : user.username,
                        "photo", photoUrl(r, user == null || user.photo == null ? "no_user.png" : user.photo),
                        "content", comment.content,
                        "datestring", ago(comment.created)));
            }
        }
        return rows;
    }

    Object reportItem(Request r) {
        State.User sender = state.user(r.get("senderid"));
        if (sender == null) return error("من فضلك سجل الدخول");
        State.Item item = state.item(r.get("adsid"));
        if (item == null) return error("الإعلان غير موجود");
        if (item.userid.equals(sender.userid)) return error("لا يمكنك الإبلاغ عن إعلانك");
        return report("item", sender, item.itemid, r.get("message"));
    }

    Object reportUser(Request r) {
        State.User sender = state.user(r.get("senderid"));
        if (sender == null) return error("من فضلك سجل الدخول");
        State.User target = state.user(r.get("receiverid"));
        if (target == null) return error("المستخدم غير موجود");
        if (target == sender) return error("لا يمكنك الإبلاغ عن نفسك");
        return report("user", sender, target.userid, r.get("message"));
    }

    Object report(String type, State.User sender, String targetid, String message) {
        if (message.isEmpty()) return error("من فضلك اكتب نص البلاغ");
        State.Report report = new State.Report();
        report.type = type;
        report.senderid = sender.userid;
        report.targetid = targetid;
        report.message = message;
        report.created = System.currentTimeMillis();
        state.reports.add(report);
        return done("تم إرسال البلاغ");
    }

    Object contactUs(Request r) {
        if (r.get("name").isEmpty() || r.get("email").isEmpty() || r.get("phone").isEmpty() || r.get("message").isEmpty()) {
            return error("من فضلك اكمل بياناتك");
        }
        State.Contact contact = new State.Contact();
        contact.name = r.get("name");
        contact.email = r.get("email");
        contact.phone = r.get("phone");
        contact.message = r.get("message");
        contact.created = System.currentTimeMillis();
        state.contacts.add(contact);
        return done("تم إرسال رسالتك بنجاح");
    }

    // ---- messages

    List<State.Message> messagesOf(State.Channel channel) {
        List<State.Message> list = new ArrayList<>();
        for (State.Message message : state.messages) {
            if (message.channelid.equals(channel.id)) list.add(message);
        }
        Collections.sort(list, new Comparator<State.Message>() {
            @Override
            public int compare(State.Message a, State.Message b) {
                return Long.compare(a.created, b.created);
            }
        });
        return list;
    }

    Object privateMessages(Request r) {
        List<Object> rows = new ArrayList<>();
        State.Channel channel = state.channel(r.get("userid"), r.get("otheruser"), r.get("itemid"));
        if (channel == null) return rows;
        for (State.Message message : messagesOf(channel)) {
            rows.add(obj("id", message.id,
                    "message", message.content,
                    "datecreate", ago(message.created),
                    "sender", message.sender,
                    "receiver", message.receiver,
                    "seen", message.seen ? "1" : "0"));
        }
        return rows;
    }

    Object inbox(Request r) {
        String userid = r.get("userid");
        // each conversation of the user with its last message, latest conversation first
        final List<State.Message> lasts = new ArrayList<>();
        for (State.Channel channel : state.channels) {
            if (!channel.user1.equals(userid) && !channel.user2.equals(userid)) continue;
            List<State.Message> list = messagesOf(channel);
            if (!list.isEmpty()) lasts.add(list.get(list.size() - 1));
        }
        Collections.sort(lasts, new Comparator<State.Message>() {
            @Override
            public int compare(State.Message a, State.Message b) {
                return Long.compare(b.created, a.created);
            }
        });
        List<Object> rows = new ArrayList<>();
        for (State.Message last : lasts) {
            State.Channel channel = state.channel(last.channelid);
            State.User other = state.user(channel.user1.equals(userid) ? channel.user2 : channel.user1);
            rows.add(obj("c_id", channel.id,
                    "itemid", channel.itemid,
                    "userid", other == null ? "" : other.userid,
                    "username", other == null ? "" : other.username,
                    "photo", photoUrl(r, other == null || other.photo == null ? "no_user.png" : other.photo),
                    "message", last.content,
                    "time", ago(last.created),
                    "lastRepUser", last.sender,
                    "is_read", last.seen ? "1" : "0"));
        }
        return rows;
    }

    Object deleteChat(Request r) {
        State.Channel channel = state.channel(r.get("channelid"));
        if (channel == null) return error("المحادثة غير موجودة");
        state.channels.remove(channel);
        Iterator<State.Message> it = state.messages.iterator();
        while (it.hasNext()) {
            if (it.next().channelid.equals(channel.id)) it.remove();
        }
        return done("تم حذف المحادثة");
    }

    Object counts(Request r) {
        String userid = r.get("userid");
        int unreadMessages = 0;
        for (State.Message message : state.messages) {
            if (message.receiver.equals(userid) && !message.seen) unreadMessages++;
        }
        int unreadNotifications = 0;
        for (State.Notification notification : state.notifications) {
            if (notification.userid.equals(userid) && !notification.read) unreadNotifications++;
        }
        return obj("contmsg", unreadMessages, "contpush", unreadNotifications);
    }

    // ---- notifications

    Object pushToken(Request r) {
        String token = r.get("token");
        if (token.isEmpty()) return error("لا يوجد رمز للإشعارات");
        state.pushTokens.put(token, r.get("userid"));
        return done("تم حفظ رمز الإشعارات");
    }

    Object pushHistory(Request r) {
        String userid = r.get("userid");
        List<State.Notification> list = new ArrayList<>();
        for (State.Notification notification : state.notifications) {
            if (notification.userid.equals(userid)) list.add(notification);
        }
        Collections.sort(list, new Comparator<State.Notification>() {
            @Override
            public int compare(State.Notification a, State.Notification b) {
                return Long.compare(b.created, a.created);
            }
        });
        List<Object> rows = new ArrayList<>();
        for (State.Notification notification : list) {
            notification.read = true;
            State.Item item = notification.itemid == null ? null : state.item(notification.itemid);
            rows.add(obj("id", notification.id,
                    "title", notification.title,
                    "itemid", notification.itemid,
                    "url", item == null ? "" : itemUrl(r, item),
                    "datestring", ago(notification.created)));
        }
        return rows;
    }

    Object clearPushHistory(Request r) {
        String userid = r.get("userid");
        if (state.user(userid) == null) return error("المستخدم غير موجود");
        Iterator<State.Notification> it = state.notifications.iterator();
        while (it.hasNext()) {
            if (it.next().userid.equals(userid)) it.remove();
        }
        return done("تم حذف الإشعارات");
    }
}
