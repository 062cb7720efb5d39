// Stand-in for the app's backend server (its .ashx API under ServiceConfig.Base_Url), which can't be
// had: a plain in-memory HTTP server on 127.0.0.1. It answers every POST path that the Rx*Service
// interfaces name with the CommonJson envelope the app reads (Code, Message, Data, Immsgs). Users
// register with a mobile code and log in with their password; what add/set/save calls send is kept
// per endpoint family and comes back from the get/getlist calls, paged as the request asks; delete
// calls remove it. A call with a token it does not know gets Code -2100097. It grants no purchase:
// what it holds stays as sent, unpaid.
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

    /** System property naming the port; the app's base URL setting points at the same port. */
    public static final String PORT_SETTING = "backend.port";
    public static final int DEFAULT_PORT = 18080;
    public static final int NOT_LOGIN = -2100097;

    private static final String[] SERVICES = {"RxAccountService", "RxAudioService", "RxCaseService",
            "RxClinicsFreeService", "RxClinicsService", "RxCommonService", "RxDoctorService",
            "RxFoundService", "RxIMFriendService", "RxLuckDrawService", "RxMavinService",
            "RxMedicineService", "RxPattientService", "RxPrescriptionService", "RxShareService",
            "RxShopService", "RxUserService"};
    /** Calls a visitor makes before logging in. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("sendmobilecode",
            "verifymobilecode", "register", "login", "forgetpassword"));
    private static final Set<String> PAGING = new HashSet<>(Arrays.asList("pager", "pageno",
            "pagesize", "pageindex", "lastid", "ispaging", "desc", "keyword"));

    private final HttpServer server;
    private final int port;
    /** path ("Users/User.ashx?action=login") -> shape of Data: none, value, object, list, pager */
    private final Map<String, String> shapes = new HashMap<>();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> families = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private long nextId = 1;

    public BackendServer(int port) throws IOException {
        readShapes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
    }

    /** Starts on the port of the setting (system property backend.port, else 18080). */
    public static BackendServer start() throws IOException {
        return new BackendServer(Integer.getInteger(PORT_SETTING, DEFAULT_PORT));
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return port;
    }

    /** The last code sent to a mobile number: what the SMS would have carried. */
    public String getMobileCode(String mobile) {
        return codes.get(mobile);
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
                    shapes.put(post.value(), shapeOf(method.getGenericReturnType()));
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
        if (List.class.isAssignableFrom(raw))
            return "list";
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
                    return envelope(1, "验证码已发送", new JsonObject());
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
        if (user == null && !(token.isEmpty() && (OPEN.contains(action) || family.startsWith("Commons/"))))
            return envelope(NOT_LOGIN, "登录已失效，请重新登录", null);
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
                    return info == null ? envelope(0, "用户不存在", null) : envelope(1, "", info.deepCopy());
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
                    String mobile = string(data, "mobilenumber");
                    if (!string(data, "mobilecode").equals(codes.get(user))
                            || !string(data, "newmobilecode").equals(codes.get(mobile)))
                        return envelope(0, "验证码错误", null);
                    if (users.containsKey(mobile))
                        return envelope(0, "该手机号已注册", null);
                    users.remove(user);
                    account.addProperty("UserNumber", mobile);
                    account.addProperty("Mobile", mobile);
                    users.put(mobile, account);
                    tokens.replaceAll((t, u) -> u.equals(user) ? mobile : u);
                    return envelope(1, "手机号已修改", null);
                default:
                    break;
            }
        }
        return store(family, action, shapes.getOrDefault(path, "object"), data, user);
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
        account.addProperty("Mobile", mobile);
        account.addProperty("UserName", mobile);
        account.addProperty("NickName", mobile);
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
        long id = data.has("ID") && data.get("ID").isJsonPrimitive() ? data.get("ID").getAsLong() : 0;
        if (action.startsWith("delete") || action.startsWith("del") || action.startsWith("remove")) {
            if (id == 0 && action.contains("all"))
                records.clear();
            else
                records.removeIf(r -> matches(r, data));
            return envelope(1, "删除成功", null);
        }
        if (action.startsWith("get") || action.startsWith("search") || action.startsWith("check")
                || action.startsWith("find") || action.startsWith("query")) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : records)
                if (matches(r, data))
                    found.add(r);
            switch (shape) {
                case "list":
                    return envelope(1, "", array(found));
                case "pager":
                    return envelope(1, "", page(found, data));
                case "value":
                    return envelope(1, "", new JsonPrimitive(found.size()));
                case "none":
                    return envelope(1, "", null);
                default:
                    return envelope(1, "", found.isEmpty() ? new JsonObject() : found.get(found.size() - 1));
            }
        }
        // add, set, save, update, submit and the other calls that hand something over
        JsonObject record = null;
        if (id > 0)
            for (JsonObject r : records)
                if (r.has("ID") && r.get("ID").getAsLong() == id)
                    record = r;
        if (record == null) {
            record = new JsonObject();
            record.addProperty("ID", id > 0 ? id : nextId++);
            record.addProperty("UserNumber", user == null ? "" : user);
            records.add(record);
        }
        for (Map.Entry<String, JsonElement> e : data.entrySet())
            if (!e.getKey().equals("ID"))
                record.add(e.getKey(), e.getValue());
        switch (shape) {
            case "value":
                return envelope(1, "提交成功", record.get("ID"));
            case "object":
                return envelope(1, "提交成功", record);
            default:
                return envelope(1, "提交成功", null);
        }
    }

    /** A record matches when each plain field of the request that it also holds is equal. */
    private static boolean matches(JsonObject record, JsonObject data) {
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            String key = e.getKey();
            if (PAGING.contains(key.toLowerCase()) || !e.getValue().isJsonPrimitive())
                continue;
            JsonElement value = record.get(key);
            if (value != null && value.isJsonPrimitive()
                    && !value.getAsString().equals(e.getValue().getAsString()))
                return false;
        }
        String keyword = string(data, "KeyWord");
        return keyword.isEmpty() || record.toString().contains(keyword);
    }

    /** CommonPager: the request's pager settings with one page of Data, by PageNo or after LastID. */
    private static JsonObject page(List<JsonObject> found, JsonObject data) {
        JsonObject pager = data.has("Pager") && data.get("Pager").isJsonObject()
                ? data.getAsJsonObject("Pager").deepCopy() : new JsonObject();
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
                if (list.get(i).get("ID").getAsLong() == lastId)
                    from = i + 1;
        boolean paging = !pager.has("IsPaging") || pager.get("IsPaging").getAsBoolean();
        int to = paging && size > 0 ? Math.min(list.size(), from + size) : list.size();
        pager.add("Data", array(list.subList(Math.min(from, to), to)));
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

    /** Form fields of a urlencoded body, or the text parts of a multipart one. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceFirst(".*boundary=", "");
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]+)\"").matcher(part);
                if (split > 0 && m.find() && !part.substring(0, split).contains("filename="))
                    form.put(m.group(1), part.substring(split + 4).replaceFirst("\r\n$", ""));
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
