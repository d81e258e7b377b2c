// Stand-in for the community app's backend (DataRepository's api_base_url), not to be had here.
// State in memory: users (phone, password, token, push device), the SMS codes sent to each phone.
// Setting a password with a code registers the phone; resetting one needs an existing account.
// A user's info, rooms and cars are read and written with the token given at login.
// Every answer is a BaseBean: {"code": 200 or an error code, "msg": ..., "data": ...}.
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
    private final HttpServer http;
    private final Random random = new Random();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    /** An account of the community app. */
    public static class User {
        public final String phone;
        public final String userId;
        public String pwd;
        public String token;
        public String deviceSN;
        public JSONObject info = new JSONObject();
        public final List<JSONObject> rooms = new CopyOnWriteArrayList<>();
        public final List<JSONObject> cars = new CopyOnWriteArrayList<>();

        User(String phone, String userId) {
            this.phone = phone;
            this.userId = userId;
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    /** An account whose password is set. */
    public User addUser(String phone, String pwd) {
        User user = user(phone);
        user.pwd = pwd;
        return user;
    }

    /** A room (house) that the phone's owner lives in. */
    public void addRoom(String phone, String roomId, String houseName) throws JSONException {
        user(phone).rooms.add(new JSONObject().put("roomId", roomId).put("houseName", houseName));
    }

    /** A car of the phone's owner, parked for one of the owner's rooms. */
    public void addCar(String phone, String vehicleNo, String roomId) throws JSONException {
        User user = user(phone);
        String houseName = "";
        for (JSONObject room : user.rooms) {
            if (room.getString("roomId").equals(roomId)) {
                houseName = room.getString("houseName");
            }
        }
        user.cars.add(new JSONObject().put("carId", "c" + random.nextInt(1000000)).put("vehicleNo", vehicleNo)
                .put("roomId", roomId).put("houseName", houseName));
    }

    public User findUser(String phone) {
        return users.get(phone);
    }

    /** The last SMS code sent to a phone, as its owner reads it. */
    public String codeSentTo(String phone) {
        return codes.get(phone);
    }

    private User user(String phone) {
        return users.computeIfAbsent(phone, p -> new User(p, String.valueOf(10000 + users.size())));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        JSONObject reply;
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            String text = body.toString(StandardCharsets.UTF_8);
            JSONObject json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            User user = byToken(exchange.getRequestHeaders().getFirst("token"));
            boolean signedIn = path.startsWith("user/info") || path.startsWith("room/") || path.startsWith("car/");
            reply = signedIn && user == null ? bean(401, "请重新登录", null)
                    : answer(path, exchange.getRequestURI().getRawQuery(), json, user);
        } catch (JSONException e) {
            reply = bean(400, "参数错误", null);
        }
        byte[] out = (reply == null ? bean(404, "接口不存在", null) : reply).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JSONObject answer(String path, String query, JSONObject json, User me) throws JSONException {
        switch (path) {
            case "sms/code": {
                String phone = query == null ? "" : URLDecoder.decode(query.replaceFirst("^phone=", ""), StandardCharsets.UTF_8);
                if (!phone.matches("1\\d{10}")) {
                    return bean(400, "手机号码格式不正确", null);
                }
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return bean(200, "验证码已发送", null);
            }
            case "login/code": {
                String phone = json.optString("account");
                if (!checkCode(phone, json.optString("code"))) {
                    return bean(400, "验证码错误", null);
                }
                return login(user(phone), json);
            }
            case "login/pwd": {
                User user = users.get(json.optString("account"));
                if (user == null || user.pwd == null || !user.pwd.equals(json.optString("pwd"))) {
                    return bean(400, "账号或密码错误", null);
                }
                return login(user, json);
            }
            case "user/password":
            case "user/password/reset": {
                String phone = json.optString("account");
                boolean register = path.equals("user/password");
                if (!register && !users.containsKey(phone)) {
                    return bean(400, "账号不存在", null);
                }
                if (!checkCode(phone, json.optString("code"))) {
                    return bean(400, "验证码错误", null);
                }
                if (json.optString("pwd").length() < 6) {
                    return bean(400, "密码至少 6 位", null);
                }
                user(phone).pwd = json.optString("pwd");
                return bean(200, register ? "密码已设置" : "密码已重设", null);
            }
            case "user/info":
                if (json.length() > 0) {
                    for (String field : new String[] {"nickName", "name", "gender", "idCard", "birthday", "email", "avatarUrl"}) {
                        me.info.put(field, json.opt(field));
                    }
                }
                return bean(200, "成功", info(me));
            case "room/list":
                return bean(200, "成功", new org.json.JSONArray(me.rooms));
            case "car/list":
                return bean(200, "成功", new org.json.JSONArray(me.cars));
            case "car/add": {
                String vehicleNo = json.optString("vehicleNo");
                if (me.rooms.stream().noneMatch(r -> r.optString("roomId").equals(json.optString("roomId")))) {
                    return bean(400, "房屋不存在", null);
                }
                if (me.cars.stream().anyMatch(c -> c.optString("vehicleNo").equals(vehicleNo))) {
                    return bean(400, "车辆已存在", null);
                }
                addCar(me.phone, vehicleNo, json.optString("roomId"));
                return bean(200, "添加成功", null);
            }
            case "car/delete": {
                org.json.JSONArray ids = json.optJSONArray("carIds");
                if (ids == null || ids.length() == 0) {
                    return bean(400, "请选择车辆", null);
                }
                for (int i = 0; i < ids.length(); i++) {
                    String id = ids.getString(i);
                    me.cars.removeIf(c -> c.optString("carId").equals(id));
                }
                return bean(200, "删除成功", null);
            }
            default:
                return null;
        }
    }

    /** A code is good once, and only for the phone it was sent to. */
    private boolean checkCode(String phone, String code) {
        return !code.isEmpty() && codes.remove(phone, code);
    }

    private JSONObject login(User user, JSONObject params) throws JSONException {
        user.token = UUID.randomUUID().toString();
        JSONObject pushBind = params.optJSONObject("pushBind");
        user.deviceSN = pushBind == null ? null : pushBind.optString("deviceSN", null);
        JSONObject loginUser = new JSONObject()
                .put("userId", user.userId)
                .put("account", user.phone)
                .put("nickName", info(user).getString("nickName"))
                .put("initPwdFlag", user.pwd == null ? 0 : 1)
                .put("loginToken", user.token);
        return bean(200, "登录成功", new JSONObject().put("loginUser", loginUser));
    }

    private User byToken(String token) {
        for (User user : users.values()) {
            if (user.token != null && user.token.equals(token)) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject info(User user) throws JSONException {
        JSONObject info = new JSONObject(user.info.toString()).put("phone", user.phone)
                .put("rooms", new org.json.JSONArray(user.rooms)).put("cars", new org.json.JSONArray(user.cars));
        if (!info.has("nickName")) {
            info.put("nickName", "用户" + user.phone.substring(7));
        }
        return info;
    }

    private static JSONObject bean(int code, String msg, Object data) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
