// Stand-in for the app's backend server (its .ashx API under ServiceConfig.Base_Url), which can't be
// had: a plain in-memory HTTP server on 127.0.0.1. It answers every POST path that the Rx*Service
// interfaces name with the CommonJson envelope the app reads (Code, Message, Data, Immsgs). Users
// register with a mobile code and log in with their password; what add/set/save calls send is kept
// per endpoint family (a kind the app reads apart, such as a doctor list, in a store of its own) and
// comes back from the get/getlist calls, paged as the request asks with its TotalRecordCount; delete
// calls remove it; a UserNumber 0 is the caller. A call with a token it does not know gets Code
// -2100097 (a visitor may only read Commons/*). It grants no purchase:
// what it holds stays as sent, unpaid (an order it creates costs the Price of what its PayType and
// ID, or the doctor's package it names, cost, and waits 待支付; a pay call answers unpaid). Each
// user's collections and likes are kept per family and
// show in the records' IsCollection / StatisticData.Handles; places (records with Latitude and
// Longitude) answer a point query with their Distance, nearest first.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.http.POST;

public class BackendServer {

    public static final int NOT_LOGIN = -2100097;

    private static final String[] SERVICES = {"RxAccountService", "RxAudioService", "RxCaseService",
            "RxClinicsFreeService", "RxClinicsService", "RxCommonService", "RxDoctorService",
            "RxFoundService", "RxIMFriendService", "RxLuckDrawService", "RxMavinService",
            "RxMedicineService", "RxPattientService", "RxPrescriptionService", "RxShareService",
            "RxShopService", "RxUserService"};
    /** Calls a visitor makes before logging in. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("sendmobilecode",
            "verifymobilecode", "register", "login", "forgetpassword", "getinit"));
    private static final Set<String> PAGING = new HashSet<>(Arrays.asList("pager", "pageno",
            "pagesize", "pageindex", "lastid", "ispaging", "desc", "keyword"));
    /** Reads of a kind of record that a handler keeps apart from its others (its orders): each has the store of its path. */
    private static final Set<String> KINDS = new HashSet<>(Arrays.asList("getdoctorlist", "getlicensedscopelist",
            "getprescriptionservices"));

    /** The point and radius of a place query, which records answer with their own Distance. */
    private static final Set<String> GEO = new HashSet<>(Arrays.asList("Latitude", "Longitude", "Distance"));

    private final HttpServer server;
    private final int port;
    /** path ("Users/User.ashx?action=login") -> shape of Data: none, value, object, list, pager */
    private final Map<String, String> shapes = new HashMap<>();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Tokens handed to visitors with a mobile code (before they register or log in). */
    private final Set<String> visitors = ConcurrentHashMap.newKeySet();
    private final Map<String, List<JsonObject>> families = new ConcurrentHashMap<>();
    /** Uploaded files by name, served back under /Upload/. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** "user family collection|like" -> the keys ("ID:5", "UserNumber:7") the user marked */
    private final Map<String, Set<String>> marks = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private long nextId = 1;

    public BackendServer(int port) throws IOException {
        readShapes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to a mobile number: what the SMS would have carried. */
    public String getMobileCode(String mobile) {
        return codes.get(mobile);
    }

    /** Serves a file (as an upload would) and gives its URL. */
    public String putFile(String name, byte[] bytes) {
        uploads.put(name, bytes);
        return "http://127.0.0.1:" + port + "/Upload/" + name;
    }

    /** The records kept for an endpoint family, e.g. "Users/Friend.ashx". */
    public List<JsonObject> getRecords(String family) {
        return family(family);
    }

    private void readShapes() {
        for (String service : SERVICES) {
            Class<?> type;
            try {
                type = Class.forName("com.brabelor.library.rxjava.interfaces." + service);
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Method method : type.getMethods()) {
                POST post = method.getAnnotation(POST.class);
                if (post != null)
                    shapes.put(post.value().replaceFirst("^/+", ""), shapeOf(method.getGenericReturnType()));
            }
        }
    }

    /** Observable<CommonJson<X>>: the shape of X. */
    private static String shapeOf(Type observable) {
        Type json = argument(observable);
        Type data = json == null ? null : argument(json);
        if (data == null)
            return "none";
        Class<?> raw = (Class<?>) (data instanceof ParameterizedType
                ? ((ParameterizedType) data).getRawType() : data instanceof Class ? data : Object.class);
        if (List.class.isAssignableFrom(raw)) {
            Type item = argument(data);
            return item == String.class || item instanceof Class && Number.class.isAssignableFrom((Class<?>) item)
                    ? "values" : "list";
        }
        if (raw.getSimpleName().equals("CommonPager"))
            return "pager";
        if (raw == String.class || Number.class.isAssignableFrom(raw) || raw == Boolean.class)
            return "value";
        return "object";
    }

    private static Type argument(Type type) {
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
    }

    private List<JsonObject> family(String name) {
        return families.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] file = uploads.get(exchange.getRequestURI().getRawPath().replaceFirst("^/Upload/", ""));
        if (file != null && exchange.getRequestMethod().equals("GET")) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        JsonObject reply;
        try {
            String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
            String query = exchange.getRequestURI().getRawQuery();
            String action = "";
            if (query != null)
                for (String pair : query.split("&"))
                    if (pair.startsWith("action="))
                        action = pair.substring(7).toLowerCase();
            Map<String, String> form = readForm(exchange);
            reply = answer(path, action, query == null ? path : path + "?" + query, form);
        } catch (RuntimeException e) {
            reply = envelope(0, "服务器错误：" + e, null);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject answer(String family, String action, String path, Map<String, String> form) {
        String token = form.getOrDefault("token", "");
        JsonObject data = parse(form.get("data"));
        String user = tokens.get(token);
        if (family.equals("Users/User.ashx")) {
            switch (action) {
                case "sendmobilecode":
                    String code = String.format("%06d", random.nextInt(1000000));
                    codes.put(string(data, "mobilenumber"), code);
                    // the token the code goes with: the caller's session, or a visitor's new one
                    JsonObject sent = new JsonObject();
                    if (!tokens.containsKey(token)) {
                        token = UUID.randomUUID().toString().replace("-", "");
                        visitors.add(token);
                    }
                    sent.addProperty("Token", token);
                    return envelope(1, "验证码已发送", sent);
                case "verifymobilecode":
                    return checkCode(data) ? envelope(1, "验证成功", null) : envelope(0, "验证码错误", null);
                case "register":
                    return register(data);
                case "login":
                    return login(data);
                case "forgetpassword":
                    JsonObject found = users.get(string(data, "mobilenumber"));
                    if (found == null || !checkCode(data))
                        return envelope(0, found == null ? "该手机号未注册" : "验证码错误", null);
                    found.addProperty("Password", password(data));
                    return envelope(1, "密码已重置", null);
                default:
                    break;
            }
        }
        if (user == null && !((token.isEmpty() || visitors.contains(token)) && (OPEN.contains(action) || family.startsWith("Commons/") && reads(action))))
            return envelope(NOT_LOGIN, "登录已失效，请重新登录", null);
        if (action.equals("pay"))
            return envelope(0, "支付未完成，订单未支付", null);
        if (user != null && string(data, "UserNumber").equals("0")) // 0: the caller
            data.addProperty("UserNumber", user);
        if (family.equals("Users/User.ashx")) {
            JsonObject account = users.get(user);
            switch (action) {
                case "checktoken":
                    return envelope(1, "", null);
                case "logout":
                    tokens.remove(token);
                    return envelope(1, "已退出", null);
                case "getinfo":
                    String number = string(data, "UserNumber");
                    JsonObject info = number.isEmpty() ? account : users.get(number);
                    if (info == null)
                        return envelope(0, "用户不存在", null);
                    info = unset(info.deepCopy()); // with its IM account (as its session names it) and its age in years
                    info.addProperty("IMAccess", "p" + string(info, "UserNumber"));
                    info.addProperty("Age", string(info, "Birthdate").isEmpty() ? 0 : age(string(info, "Birthdate")));
                    return envelope(1, "", info);
                case "setinfoforlist":
                    // UpdateList: [{NameType, Value}], each field set on the account
                    for (JsonElement e : data.getAsJsonArray("UpdateList"))
                        account.add(string(e.getAsJsonObject(), "NameType"), e.getAsJsonObject().get("Value"));
                    return envelope(1, "保存成功", null);
                case "setinfo":
                    for (Map.Entry<String, JsonElement> e : data.entrySet())
                        if (!e.getKey().equals("Password"))
                            account.add(e.getKey(), e.getValue());
                    return envelope(1, "保存成功", null);
                case "setpassword":
                    if (!string(data, "mobilecode").equals(codes.get(user)))
                        return envelope(0, "验证码错误", null);
                    account.addProperty("Password", password(data));
                    return envelope(1, "密码已修改", null);
                case "setmobilenumber":
                    String mobile = string(data, "newmobilenumber");
                    if (!string(data, "mobilecode").equals(codes.get(user))
                            || !string(data, "newmobilecode").equals(codes.get(mobile)))
                        return envelope(0, "验证码错误", null);
                    if (users.containsKey(mobile))
                        return envelope(0, "该手机号已注册", null);
                    users.remove(user);
                    account.addProperty("UserNumber", mobile);
                    account.addProperty("MobileNumber", mobile);
                    users.put(mobile, account);
                    tokens.replaceAll((t, u) -> u.equals(user) ? mobile : u);
                    return envelope(1, "手机号已修改", null);
                default:
                    break;
            }
        }
        String shape = shapes.getOrDefault(path, "object");
        if (family.equals("Generic/Upload.ashx") && form.containsKey("upload")) {
            // the file is kept and its URL answered: in Message, and as Data (the value, or {Url})
            String name = UUID.randomUUID() + form.get("upload.name").replaceFirst("^[^.]*", "");
            uploads.put(name, form.get("upload").getBytes(StandardCharsets.ISO_8859_1));
            String url = "http://127.0.0.1:" + port + "/Upload/" + name;
            if (action.equals("headportrait"))
                users.get(user).addProperty("HeadPortrait", url);
            JsonObject info = new JsonObject();
            info.addProperty("Url", url);
            return envelope(1, url, shape.equals("value") ? new JsonPrimitive(url) : shape.equals("object") ? info : null);
        }
        if (family.equals("Users/UserConfig.ashx") && action.equals("set") && data.has("Configs")) {
            // each setting is kept as its own record (what get answers), the user's earlier value replaced
            List<JsonObject> records = family(family);
            for (JsonElement e : data.getAsJsonArray("Configs")) {
                JsonObject config = e.getAsJsonObject().deepCopy();
                config.addProperty("UserNumber", user);
                records.removeIf(r -> string(r, "UserNumber").equals(user) && string(r, "ModularName").equals(string(config, "ModularName"))
                        && string(r, "Name").equals(string(config, "Name")));
                records.add(config);
            }
            return envelope(1, "保存成功", null);
        }
        if (family.equals("Commons/Tools.ashx") && (action.equals("getage") || action.equals("getbaseinfofromidcard"))) {
            // the age in whole years from the birth day ("yyyy-MM-dd..."); an 18-digit ID card
            // number gives the birth day (digits 7-14) and the sex (digit 17: odd 男, even 女)
            String card = string(data, "IDCard");
            if (action.equals("getbaseinfofromidcard") && !card.matches("\\d{17}[\\dXx]"))
                return envelope(0, "身份证号码有误", null);
            String birthDay = card.isEmpty() ? string(data, "BirthDay").substring(0, 10)
                    : card.substring(6, 10) + "-" + card.substring(10, 12) + "-" + card.substring(12, 14);
            JsonObject info = new JsonObject();
            info.addProperty("BirthDay", birthDay);
            info.addProperty("Age", age(birthDay) + "岁");
            if (!card.isEmpty())
                info.addProperty("Sex", (card.charAt(16) - '0') % 2 == 1 ? "男" : "女");
            return envelope(1, "", info);
        }
        if (action.equals("scancode")) {
            // a code the server issued (a record of the family with that Code) answers that record
            JsonObject issued = null;
            for (JsonObject r : family(family))
                if (r.has("Code") && r.get("Code").getAsString().equals(string(data, "Code")))
                    issued = r;
            return issued == null ? envelope(0, "无法识别的二维码", null) : envelope(1, "", issued.deepCopy());
        }
        if (action.equals("checkurl")) { // no site sessions here: the page opens as given, with no cookies
            JsonObject page = new JsonObject();
            page.addProperty("Url", string(data, "Url"));
            page.add("Cookie", new JsonArray());
            return envelope(1, "", page);
        }
        if (action.equals("registerinquiry"))
            return envelope(1, "提交成功", registerInquiry(family, data, user));
        if (action.equals("buymedicine")) { // the pharmacy's app, and the URL that hands the order to it
            JsonObject drugStore = named(familyNamed("DrugStore"), string(data, "DrugStoreID"));
            if (drugStore == null)
                return envelope(0, "药店不存在", null);
            JsonObject app = new JsonObject();
            app.addProperty("APPName", string(drugStore, "APPName"));
            app.addProperty("URL", string(drugStore, "URL"));
            return envelope(1, "", app);
        }
        if (user != null && family.equals("Users/FriendGroup.ashx") && action.equals("getgroup")) // each user has a default group
            defaultGroup(user, string(data, "GroupType"));
        if (user != null && (action.contains("collection") || action.equals("like")))
            return mark(family, action, shapes.getOrDefault(path, "object"), data, user);
        return store(KINDS.contains(action) ? path : family, action, shapes.getOrDefault(path, "object"), data, user);
    }

    /** Whole years since a day ("yyyy-MM-dd..."). */
    private static int age(String day) {
        return java.time.Period.between(java.time.LocalDate.parse(day.substring(0, 10)), java.time.LocalDate.now())
                .getYears();
    }

    /** Now, as the records' times are written. */
    private static String now() {
        return java.time.LocalDateTime.now()
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Calls that only read. */
    private static boolean reads(String action) {
        return action.startsWith("get") || action.startsWith("search") || action.startsWith("check")
                || action.startsWith("find") || action.startsWith("query");
    }

    /** A user record with each text field that the app reads (UserBaseInfo) empty where the user never set it. */
    private static JsonObject unset(JsonObject info) {
        try {
            for (java.lang.reflect.Field f : Class.forName("com.brabelor.library.model.usercenter.UserBaseInfo").getDeclaredFields())
                if (f.getType() == String.class && !info.has(f.getName()))
                    info.addProperty(f.getName(), "");
        } catch (ClassNotFoundException e) {
            // no app classes: the record as it is
        }
        return info;
    }

    /**
     * A filled inquiry form: a new record of the user's health (HealthyType 问诊, the form as its
     * Inquiry, as the history lists read it), or the one its ID names; answers {ID}.
     */
    private JsonObject registerInquiry(String family, JsonObject data, String user) {
        JsonObject record = null;
        for (JsonObject r : family(family))
            if (!string(data, "ID").matches("0?") && string(r, "ID").equals(string(data, "ID")))
                record = r;
        if (record == null) {
            record = new JsonObject();
            record.addProperty("ID", nextId++);
            record.addProperty("HealthyType", "问诊");
            record.addProperty("CreateDate", now());
            family(family).add(record);
        }
        JsonObject inquiry = data.deepCopy();
        inquiry.add("ID", record.get("ID"));
        record.addProperty("UserNumber", user);
        record.add("DoctorUserNumber", data.get("DoctorUserNumber"));
        record.add("Inquiry", inquiry);
        JsonObject id = new JsonObject();
        id.add("ID", record.get("ID"));
        return id;
    }

    /**
     * Collections and likes: a set per user and family of the records (by ID, IDs or UserNumber)
     * the user collected or liked. like and collection toggle and answer {"Do": marked}; a call that
     * names its object by ObjectType and ObjectID (Commons/Interact) marks the record of the family
     * of that name ("Audio": Cases/Audio.ashx); getcollectionids answers {"<Family>IDs": [...]};
     * getcollectionlist the collected records.
     */
    private JsonObject mark(String family, String action, String shape, JsonObject data, String user) {
        String named = familyNamed(string(data, "ObjectType"));
        if (named != null && data.has("ObjectID")) {
            family = named;
            data = data.deepCopy();
            data.add("ID", data.get("ObjectID"));
        }
        Set<String> set = marks(user, family, action.equals("like") ? "like" : "collection");
        if (action.startsWith("get")) {
            if (action.endsWith("ids")) {
                JsonArray ids = new JsonArray();
                for (String key : set)
                    if (key.startsWith("ID:"))
                        ids.add(Long.parseLong(key.substring(3)));
                JsonObject result = new JsonObject();
                result.add(family.replaceAll(".*/|\\.ashx$", "") + "IDs", ids);
                return envelope(1, "", result);
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : family(family))
                if (marked(set, r) && matches(r, data)) { // a collection entry also names its record as <Family>ID, e.g. ArticleID
                    JsonObject entry = near(handled(family, r, user), data).deepCopy();
                    if (r.has("ID"))
                        entry.add(fileName(family) + "ID", r.get("ID"));
                    found.add(entry);
                }
            if (data.has("Latitude"))
                found.sort((a, b) -> Double.compare(distance(a), distance(b)));
            return envelope(1, "", shape.equals("pager") ? page(found, data) : array(found));
        }
        List<String> keys = new ArrayList<>();
        Set<Long> ids = ids(data);
        if (ids != null)
            for (long id : ids)
                keys.add("ID:" + id);
        else if (data.has("ID"))
            keys.add("ID:" + data.get("ID").getAsLong());
        else
            keys.add("UserNumber:" + string(data, "UserNumber"));
        if (action.equals("like") || action.equals("collection")) {
            boolean marked = !set.remove(keys.get(0));
            if (marked)
                set.add(keys.get(0));
            JsonObject result = new JsonObject();
            result.addProperty("Do", marked);
            return envelope(1, action.equals("like") ? (marked ? "点赞成功" : "已取消点赞") : (marked ? "收藏成功" : "已取消收藏"), result);
        }
        if (action.startsWith("add"))
            set.addAll(keys);
        else
            set.removeAll(keys);
        return envelope(1, action.startsWith("add") ? "收藏成功" : "已取消收藏", null);
    }

    /** The family a type names by its file name ("Audio": Cases/Audio.ashx), or null. */
    private String familyNamed(String type) {
        if (type.isEmpty())
            return null;
        for (String path : shapes.keySet()) {
            String family = path.replaceFirst("\\?.*", "");
            if (fileName(family).equalsIgnoreCase(type))
                return family;
        }
        return null;
    }

    /** A family's file name without its extension ("Cases/Audio.ashx": Audio). */
    private static String fileName(String family) {
        return family.replaceAll(".*/|\\.ashx$", "");
    }

    /** The record a call names by ID, else by the owner's UserNumber; null when none. */
    private JsonObject named(String family, String id) {
        JsonObject owned = null;
        for (JsonObject r : family(family)) {
            if (string(r, "ID").equals(id))
                return r;
            if (owned == null && string(r, "UserNumber").equals(id))
                owned = r;
        }
        return owned;
    }

    private Set<String> marks(String user, String family, String kind) {
        return marks.computeIfAbsent(user + " " + family + " " + kind, k -> Collections.synchronizedSet(new java.util.LinkedHashSet<>()));
    }

    private static boolean marked(Set<String> set, JsonObject record) {
        return record.has("ID") && set.contains("ID:" + record.get("ID").getAsString())
                || record.has("UserNumber") && set.contains("UserNumber:" + record.get("UserNumber").getAsString());
    }

    /**
     * A record as this user sees it: its IsCollection, or its StatisticData.Handles, tell whether
     * the user collected or liked it.
     */
    private JsonObject handled(String family, JsonObject record, String user) {
        if (user != null && record.has("IsCollection")) {
            JsonObject copy = record.deepCopy();
            copy.addProperty("IsCollection", marked(marks(user, family, "collection"), record));
            return copy;
        }
        if (user == null || !record.has("StatisticData") || !record.get("StatisticData").isJsonObject())
            return record;
        JsonObject copy = record.deepCopy();
        JsonObject statistic = copy.getAsJsonObject("StatisticData");
        if (!statistic.has("Handles") || !statistic.get("Handles").isJsonObject())
            statistic.add("Handles", new JsonObject());
        JsonObject handles = statistic.getAsJsonObject("Handles");
        handles.addProperty("Collection", marked(marks(user, family, "collection"), record));
        handles.addProperty("Like", marked(marks(user, family, "like"), record));
        if (statistic.has("Counts") && statistic.get("Counts").isJsonObject()) { // the likes kept here add to the record's count
            JsonObject counts = statistic.getAsJsonObject("Counts");
            int likes = counts.has("LikeCount") ? counts.get("LikeCount").getAsInt() : 0;
            for (Map.Entry<String, Set<String>> m : marks.entrySet())
                if (m.getKey().endsWith(" " + family + " like") && marked(m.getValue(), record))
                    likes++;
            counts.addProperty("LikeCount", likes);
        }
        return copy;
    }

    /**
     * A place (a record with Latitude and Longitude) seen from the request's point: its Distance in
     * metres; a request Distance above 0 keeps only places that near.
     */
    private static JsonObject near(JsonObject record, JsonObject data) {
        if (!data.has("Latitude") || !record.has("Latitude") || !record.has("Longitude"))
            return record;
        double la1 = Math.toRadians(data.get("Latitude").getAsDouble()), la2 = Math.toRadians(record.get("Latitude").getAsDouble());
        double dLo = Math.toRadians(record.get("Longitude").getAsDouble() - data.get("Longitude").getAsDouble());
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        JsonObject copy = record.deepCopy();
        copy.addProperty("Distance", Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))));
        return copy;
    }

    private static double distance(JsonObject record) {
        return record.has("Distance") ? record.get("Distance").getAsDouble() : Double.MAX_VALUE;
    }

    /**
     * A page of records grouped by the day of their ReleaseDate: {Data: [{Date, DataList, LastID}]},
     * newest day first when Desc, DayCount days a page, after the day whose LastID the request names.
     */
    private static JsonObject byDay(List<JsonObject> found, JsonObject data) {
        Map<String, JsonArray> days = new java.util.TreeMap<>();
        for (JsonObject r : found) {
            String date = string(r, "ReleaseDate");
            days.computeIfAbsent(date.length() > 10 ? date.substring(0, 10) : date, k -> new JsonArray()).add(r);
        }
        List<String> order = new ArrayList<>(days.keySet());
        if (string(data, "Desc").equals("true"))
            Collections.reverse(order);
        long lastId = string(data, "LastID").isEmpty() ? 0 : Long.parseLong(string(data, "LastID"));
        int count = string(data, "DayCount").isEmpty() ? order.size() : Integer.parseInt(string(data, "DayCount"));
        JsonArray page = new JsonArray();
        for (String day : order) {
            JsonArray list = days.get(day);
            long last = list.get(list.size() - 1).getAsJsonObject().get("ID").getAsLong();
            if (lastId > 0) {
                if (last == lastId)
                    lastId = 0;
                continue;
            }
            if (page.size() < count) {
                JsonObject group = new JsonObject();
                group.addProperty("Date", day);
                group.add("DataList", list);
                group.addProperty("LastID", last);
                page.add(group);
            }
        }
        JsonObject pager = new JsonObject();
        pager.add("Data", page);
        return pager;
    }

    /** The Collection / Subscribe filters of a list request: 1 (or true) = only those, 2 = only the others. */
    private static boolean filtered(JsonObject record, JsonObject data) {
        if (data.has("Distance") && data.get("Distance").getAsDouble() > 0 && distance(record) > data.get("Distance").getAsDouble())
            return false;
        String[][] filters = {{"Collection", "Collection"}, {"CollectType", "Collection"},
                {"IsCollection", "Collection"}, {"Subscribe", "Subscribe"}, {"SubscribeType", "Subscribe"}};
        JsonObject handles = record.has("StatisticData") && record.get("StatisticData").isJsonObject()
                && record.getAsJsonObject("StatisticData").has("Handles")
                ? record.getAsJsonObject("StatisticData").getAsJsonObject("Handles") : new JsonObject();
        for (String[] f : filters) {
            String want = string(data, f[0]);
            boolean has = handles.has(f[1]) && handles.get(f[1]).getAsBoolean();
            if ((want.equals("1") || want.equals("true")) && !has || want.equals("2") && has)
                return false;
        }
        return true;
    }

    private boolean checkCode(JsonObject data) {
        String code = codes.get(string(data, "mobilenumber"));
        return code != null && code.equals(string(data, "mobilecode"));
    }

    private JsonObject register(JsonObject data) {
        String mobile = string(data, "mobilenumber");
        if (users.containsKey(mobile))
            return envelope(0, "该手机号已注册", null);
        if (!checkCode(data))
            return envelope(0, "验证码错误", null);
        JsonObject account = new JsonObject();
        account.addProperty("ID", nextId++);
        account.addProperty("UserNumber", mobile);
        account.addProperty("MobileNumber", mobile);
        account.addProperty("UserName", mobile);
        account.addProperty("NickName", mobile);
        account.addProperty("UserType", "患者"); // the patient app registers patients (FriendType.Suffer)
        account.addProperty("Password", password(data));
        users.put(mobile, account);
        return envelope(1, "注册成功", session(account));
    }

    private JsonObject login(JsonObject data) {
        JsonObject account = users.get(string(data, "username"));
        if (account == null || !account.get("Password").getAsString().equals(password(data)))
            return envelope(0, "用户名或密码错误", null);
        return envelope(1, "登录成功", session(account));
    }

    /** A new token and the IM account (its password in Base64, as the app decodes it). */
    private JsonObject session(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String number = account.get("UserNumber").getAsString();
        tokens.put(token, number);
        JsonObject result = new JsonObject();
        result.addProperty("Token", token);
        result.addProperty("UserNumber", number);
        result.addProperty("IMAccess", "p" + number);
        result.addProperty("IMPassword", Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)));
        return result;
    }

    private static String password(JsonObject data) {
        return new String(Base64.getMimeDecoder().decode(string(data, "password")), StandardCharsets.UTF_8);
    }

    private JsonObject store(String name, String action, String shape, JsonObject data, String user) {
        List<JsonObject> records = family(name);
        long id = data.has("ID") && data.get("ID").isJsonPrimitive() && !data.get("ID").getAsString().isEmpty()
                ? data.get("ID").getAsLong() : 0;
        if (action.startsWith("delete") || action.startsWith("del") || action.startsWith("remove")) {
            Set<Long> ids = ids(data);
            Set<String> lists = ids == null ? removeValues(records, data) : Collections.emptySet();
            if (id == 0 && action.contains("all"))
                records.clear();
            else if (ids != null)
                records.removeIf(r -> r.has("ID") && ids.contains(r.get("ID").getAsLong()));
            else if (!lists.isEmpty()) // a record whose list is left empty goes too
                records.removeIf(r -> lists.stream().anyMatch(k -> r.has(k) && r.get(k).isJsonArray()
                        && r.getAsJsonArray(k).size() == 0));
            else
                records.removeIf(r -> matches(r, data));
            return envelope(1, "删除成功", null);
        }
        if (reads(action)) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : records) {
                JsonObject seen = near(handled(name, name.equals("Share/LearningShare.ashx") ? commented(r) : r, user),
                        data);
                if (matches(r, data) && filtered(seen, data))
                    found.add(seen);
            }
            if (action.equals("getknowlist")) // the people one may know (each with its FriendState), not the requests kept beside them
                found.removeIf(r -> !r.has("FriendState"));
            if (data.has("Latitude"))
                found.sort((a, b) -> Double.compare(distance(a), distance(b)));
            if (action.endsWith("byday"))
                return envelope(1, "", byDay(found, data));
            switch (shape) {
                case "list":
                    return envelope(1, "", array(found));
                case "values": // plain values: the items of the lists the matching records hold
                    JsonArray values = new JsonArray();
                    for (JsonObject r : found)
                        for (Map.Entry<String, JsonElement> e : r.entrySet())
                            if (e.getValue().isJsonArray())
                                values.addAll(e.getValue().getAsJsonArray());
                    return envelope(1, "", values);
                case "pager":
                    return envelope(1, "", page(found, data));
                case "value":
                    return envelope(1, "", new JsonPrimitive(found.size()));
                case "none":
                    return envelope(1, "", null);
                default:
                    // one object: what the matching records that hold the asked numbers and IDs set, the later over
                    // the earlier; none when nothing matches. A get that names a part of it (getinquiry: Inquiry) answers that part.
                    found.removeIf(r -> !holds(r, data));
                    JsonObject merged = new JsonObject();
                    for (JsonObject r : found)
                        for (Map.Entry<String, JsonElement> e : r.entrySet())
                            merged.add(e.getKey(), e.getValue());
                    for (Map.Entry<String, JsonElement> e : merged.entrySet())
                        if (action.equals("get" + e.getKey().toLowerCase()) && e.getValue().isJsonObject())
                            return envelope(1, "", e.getValue());
                    return envelope(1, "", found.isEmpty() ? null : merged);
            }
        }
        // add, set, save, update, submit and the other calls that hand something over
        JsonObject record = null;
        if (id > 0)
            for (JsonObject r : records)
                if (r.has("ID") && r.get("ID").getAsLong() == id)
                    record = r;
        if (record == null && id == 0 && !name.endsWith("Comment.ashx")) // each comment is one of its own
            record = sameNumbers(records, data);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("ID", id > 0 ? id : nextId++);
            record.addProperty("UserNumber", user == null ? "" : user);
            records.add(record);
        }
        for (Map.Entry<String, JsonElement> e : data.entrySet())
            if (!e.getKey().equals("ID") && !(e.getKey().endsWith("ID") && e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty())) // no empty ID
                record.add(e.getKey(), e.getValue());
        if (name.equals("Share/LearningShare.ashx") && record.has("Remarks")) // a share's text (AddShareParams)
            record.add("Content", record.remove("Remarks")); // is its Content
        if (name.equals("Prescription/GrassrootsClinicPatient.ashx")) // a patient is entered at each visit
            record.addProperty("LastVisitTime", now());
        if (action.equals("create") && string(data, "ShareObject").equals("Study")) { // the user's 学习记录 page, by name
            String owner = string(data, "ShareObjectID");
            for (JsonObject r : family("Commons/Counts.ashx"))
                if (string(r, "UserNumber").equals(owner) && r.has("Url"))
                    record.add("Url", r.get("Url"));
            record.addProperty("Title", string(users.getOrDefault(owner, new JsonObject()), "NickName") + "的学习记录");
        }
        if (name.equals("Users/Friend.ashx") && action.equals("auth") && string(data, "AuthState").equals("同意") && string(record, "GroupID").matches("0?"))
            record.add("GroupID", defaultGroup(user, string(record, "FriendType"))); // a new friend goes to the default group
        if (name.equals("Users/Friend.ashx") && action.equals("add")) // the person's row among the people one may know waits (等待验证)
            for (JsonObject r : records)
                if (r.has("FriendState") && string(r, "UserNumber").equals(string(data, "FriendUserNumber")))
                    r.addProperty("FriendState", 1);
        if (action.equals("revoke")) { // a revoked order is cancelled
            record.addProperty("OrderStatus", -1);
            record.addProperty("OrderStatusString", "已取消");
        }
        if (action.equals("create") && !record.has("OrderID")) // what "create" makes is an order (unpaid)
            record.add("OrderID", record.get("ID"));
        String bought = action.equals("create") && !data.has("Price") ? familyNamed(string(data, "PayType")) : null;
        JsonObject item = bought == null ? null : named(bought, string(data, "ID"));
        if (item == null && action.equals("create") && name.endsWith("Order.ashx") && !data.has("Price")) // the seller's (UserNumber) package it names
            item = part(named(name.replace("Order.ashx", ".ashx"), string(data, "UserNumber")), data);
        if (item != null) { // an order costs what the thing it names costs: its Price, else its ...Price; it waits to be paid
            for (Map.Entry<String, JsonElement> e : item.entrySet())
                if (e.getKey().equals("Price") || e.getKey().endsWith("Price") && !item.has("Price"))
                    record.add("Price", e.getValue());
            record.addProperty("OrderState", "待支付");
        }
        switch (shape) {
            case "value":
                return envelope(1, "提交成功", record.get("ID"));
            case "object":
                return envelope(1, "提交成功", record);
            default:
                return envelope(1, "提交成功", null);
        }
    }

    /** The user's default group of friends of a type (Users/FriendGroup.ashx; made when there is none yet): its ID. */
    private JsonElement defaultGroup(String user, String type) {
        List<JsonObject> groups = family("Users/FriendGroup.ashx");
        for (JsonObject g : groups)
            if (string(g, "UserNumber").equals(user) && string(g, "FriendType").equals(type) && string(g, "IsDefault").equals("true"))
                return g.get("ID");
        JsonObject group = new JsonObject();
        group.addProperty("ID", nextId++);
        group.addProperty("UserNumber", user);
        group.addProperty("FriendType", type);
        group.addProperty("GroupType", type);
        group.addProperty("GroupName", "默认分组");
        group.addProperty("IsDefault", true);
        groups.add(group);
        return group.get("ID");
    }

    /**
     * The part of a record (an object at any depth) whose fields equal each plain field of the request
     * but its ...Number ones (a doctor's package by Name and PackageType); null when none.
     */
    private static JsonObject part(JsonElement e, JsonObject data) {
        if (e != null && e.isJsonArray())
            for (JsonElement x : e.getAsJsonArray()) {
                JsonObject found = part(x, data);
                if (found != null)
                    return found;
            }
        if (e == null || !e.isJsonObject())
            return null;
        JsonObject o = e.getAsJsonObject();
        int same = 0, asked = 0;
        for (Map.Entry<String, JsonElement> d : data.entrySet())
            if (d.getValue().isJsonPrimitive() && !d.getKey().endsWith("Number")) {
                asked++;
                if (string(o, d.getKey()).equals(d.getValue().getAsString()))
                    same++;
            }
        if (asked > 0 && same == asked)
            return o;
        for (Map.Entry<String, JsonElement> x : o.entrySet()) {
            JsonObject found = part(x.getValue(), data);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * A record holds each number, ID and IM account that a request asks for (non-empty, ID not 0), a ...ID
     * also as the ID of a part named with the rest (BuyID: DrugStoreBuyInfo.ID); an empty ID names none.
     */
    private static boolean holds(JsonObject record, JsonObject data) {
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            String key = e.getKey(), value = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "0";
            if (key.equals("ID") && value.isEmpty())
                return false;
            if ((key.endsWith("Number") || key.endsWith("ID") || key.equals("IMAccess")) && !value.matches("0?")
                    && !record.has(key) && record.entrySet().stream().noneMatch(p -> key.matches(".+ID")
                            && p.getKey().contains(key.replaceFirst("ID$", "")) && p.getValue().isJsonObject()
                            && string(p.getValue().getAsJsonObject(), "ID").equals(value)))
                return false;
        }
        return true;
    }

    /** A share as answered: its comments (Share/LearningShareComment.ashx, by ShareID) as its CommentList. */
    private JsonObject commented(JsonObject share) {
        JsonArray comments = new JsonArray();
        for (JsonObject c : family("Share/LearningShareComment.ashx"))
            if (string(c, "ShareID").equals(string(share, "ID")))
                comments.add(c);
        JsonObject copy = share.deepCopy();
        copy.add("CommentList", comments);
        return copy;
    }

    /** Takes the values a call lists (e.g. "Names") out of the records' lists of that name; gives the names of the lists. */
    private static Set<String> removeValues(List<JsonObject> records, JsonObject data) {
        Set<String> listed = new HashSet<>();
        for (Map.Entry<String, JsonElement> e : data.entrySet())
            if (e.getValue().isJsonArray()) {
                listed.add(e.getKey());
                for (JsonObject r : records)
                    if (r.has(e.getKey()) && r.get(e.getKey()).isJsonArray())
                        for (JsonElement value : e.getValue().getAsJsonArray())
                            while (r.getAsJsonArray(e.getKey()).remove(value))
                                ;
            }
        return listed;
    }

    /** The IDs a batch call names (a number list under a key like "IDs"), or null. */
    private static Set<Long> ids(JsonObject data) {
        for (Map.Entry<String, JsonElement> e : data.entrySet())
            if (e.getKey().toLowerCase().endsWith("ids") && e.getValue().isJsonArray()) {
                Set<Long> ids = new HashSet<>();
                for (JsonElement id : e.getValue().getAsJsonArray())
                    ids.add(id.getAsLong());
                return ids;
            }
        return null;
    }

    /**
     * Without an ID, the record a hand-over is about: the one with its ...Number fields not empty or 0
     * (FriendUserNumber, ...; not the owner's UserNumber).
     */
    private static JsonObject sameNumbers(List<JsonObject> records, JsonObject data) {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : data.entrySet())
            if (e.getKey().endsWith("Number") && !e.getKey().equals("UserNumber") && e.getValue().isJsonPrimitive()
                    && !e.getValue().getAsString().matches("0?"))
                keys.add(e.getKey());
        if (keys.isEmpty())
            return null;
        for (JsonObject r : records) {
            boolean same = true;
            for (String key : keys)
                same &= r.has(key) && r.get(key).isJsonPrimitive() && r.get(key).getAsString().equals(data.get(key).getAsString());
            if (same)
                return r;
        }
        return null;
    }

    /** A record matches when each plain, non-empty field of the request that it also holds is equal. */
    private static boolean matches(JsonObject record, JsonObject data) {
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            String key = e.getKey();
            if (PAGING.contains(key.toLowerCase()) || GEO.contains(key) && data.has("Latitude") || !e.getValue().isJsonPrimitive()
                    || key.endsWith("ID") && e.getValue().getAsString().equals("0") // ID 0: any
                    || e.getValue().getAsString().isEmpty())
                continue;
            JsonElement value = record.get(key), named = record.get(key + "String"); // a state asked by its name
            if (value != null && value.isJsonPrimitive()
                    && !value.getAsString().equals(e.getValue().getAsString())
                    && !(named != null && named.isJsonPrimitive() && named.getAsString().equals(e.getValue().getAsString())))
                return false;
        }
        String keyword = string(data, "KeyWord");
        return keyword.isEmpty() || record.toString().contains(keyword);
    }

    /**
     * CommonPager: the request's pager settings (its Pager, else its own PageNo, PageSize, LastID...)
     * with one page of Data, by PageNo or after LastID, and the TotalRecordCount of all pages.
     */
    private static JsonObject page(List<JsonObject> found, JsonObject data) {
        JsonObject pager = data.has("Pager") && data.get("Pager").isJsonObject()
                ? data.getAsJsonObject("Pager").deepCopy() : new JsonObject();
        if (!data.has("Pager"))
            for (Map.Entry<String, JsonElement> e : data.entrySet())
                if (PAGING.contains(e.getKey().toLowerCase()) && !e.getKey().equalsIgnoreCase("KeyWord"))
                    pager.add(e.getKey(), e.getValue());
        List<JsonObject> list = new ArrayList<>(found);
        if (pager.has("Desc") && pager.get("Desc").getAsBoolean())
            Collections.reverse(list);
        int size = pager.has("PageSize") ? pager.get("PageSize").getAsInt() : 0;
        int from = 0;
        long lastId = pager.has("LastID") ? pager.get("LastID").getAsLong() : 0;
        int pageNo = pager.has("PageNo") ? pager.get("PageNo").getAsInt() : 0;
        if (pageNo > 1 && size > 0)
            from = (pageNo - 1) * size;
        else if (lastId > 0)
            for (int i = 0; i < list.size(); i++)
                if (string(list.get(i), "ID").equals(String.valueOf(lastId)))
                    from = i + 1;
        boolean paging = !pager.has("IsPaging") || pager.get("IsPaging").getAsBoolean();
        int to = paging && size > 0 ? Math.min(list.size(), from + size) : list.size();
        pager.add("Data", array(list.subList(Math.min(from, to), to)));
        pager.addProperty("TotalRecordCount", list.size());
        return pager;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list)
            array.add(o);
        return array;
    }

    private static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("Code", code);
        json.addProperty("Message", message);
        json.add("Data", data == null ? JsonNull.INSTANCE : data);
        json.add("Immsgs", new JsonArray());
        return json;
    }

    private static String string(JsonObject data, String key) {
        for (Map.Entry<String, JsonElement> e : data.entrySet())
            if (e.getKey().equalsIgnoreCase(key) && e.getValue().isJsonPrimitive())
                return e.getValue().getAsString();
        return "";
    }

    private static JsonObject parse(String json) {
        if (json == null || json.trim().isEmpty())
            return new JsonObject();
        JsonElement e = new JsonParser().parse(json);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Form fields of a urlencoded body, or the parts of a multipart one (a file part: "upload", its bytes
     * as ISO-8859-1, and "upload.name"). */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceFirst(".*boundary=", "");
            String bytes = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : bytes.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]+)\"").matcher(part);
                if (split <= 0 || !m.find())
                    continue;
                String content = part.substring(split + 4).replaceFirst("\r\n$", "");
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
                if (file.find()) {
                    form.put("upload", content);
                    form.put("upload.name", file.group(1));
                } else {
                    form.put(m.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
