// Stand-in for the community app's backend (DataRepository's api_base_url), not to be had here.
// State in memory: users (phone, password, token, push device), the SMS codes sent to each phone.
// Setting a password with a code registers the phone; resetting one needs an existing account.
// A user's info, rooms, cars, month cards, parked car and orders are read and written with the token given
// at login. An order stays 待支付 until markPaid, the payment platform's notice, which only a test calls.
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
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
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
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private final Map<String, String> orderOwners = new ConcurrentHashMap<>();
    private static final String AREA_ID = "A1";
    private static final String AREA_NAME = "示例小区";
    private static final double MONTH_PRICE = 200.0;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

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
        public final List<JSONObject> cards = new CopyOnWriteArrayList<>();
        /** the car now in the car park, or null */
        public JSONObject parked;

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

    /** A month card of the phone's owner. */
    public void addCard(String phone, String vehicleNo, String startDate, String endDate) throws JSONException {
        user(phone).cards.add(new JSONObject().put("cardId", "k" + random.nextInt(1000000)).put("vehicleNo", vehicleNo)
                .put("areaName", AREA_NAME).put("startDate", startDate).put("endDate", endDate).put("monthPrice", MONTH_PRICE));
    }

    /** The owner's car entered the car park minutesAgo minutes ago and owes fee. */
    public void park(String phone, String vehicleNo, long minutesAgo, String fee) throws JSONException {
        user(phone).parked = new JSONObject().put("vehicleNo", vehicleNo)
                .put("createTime", LocalDateTime.now().minusMinutes(minutesAgo).format(MINUTE)).put("chargeTotal", fee);
    }

    /** The payment platform tells the backend that the order is paid: the card is issued or extended, the fee cleared. */
    public void markPaid(String orderNo, String payType) throws JSONException {
        JSONObject order = orders.get(orderNo);
        User owner = users.get(orderOwners.get(orderNo));
        order.put("payResult", "已支付").put("payType", payType).put("payTime", System.currentTimeMillis());
        switch (order.getString("kind")) {
            case "buy":
                owner.cards.add(new JSONObject().put("cardId", "k" + random.nextInt(1000000)).put("vehicleNo", order.getString("carNo"))
                        .put("areaName", AREA_NAME).put("startDate", order.getString("startDate"))
                        .put("endDate", order.getString("endDate")).put("monthPrice", MONTH_PRICE));
                break;
            case "renew":
                for (JSONObject card : owner.cards) {
                    if (card.getString("cardId").equals(order.getString("cardId"))) {
                        card.put("endDate", order.getString("endDate"));
                    }
                }
                break;
            default:
                owner.parked = null;
        }
    }

    /** The orders of a phone's owner, newest first. */
    public List<JSONObject> ordersOf(String phone) {
        List<JSONObject> mine = new ArrayList<>();
        orderOwners.forEach((orderNo, owner) -> {
            if (owner.equals(phone)) {
                mine.add(orders.get(orderNo));
            }
        });
        mine.sort(Comparator.comparing((JSONObject o) -> o.optLong("created")).reversed());
        return mine;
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
            boolean signedIn = path.startsWith("user/info") || path.startsWith("room/") || path.startsWith("car/")
                    || path.startsWith("park/");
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
                String phone = query(query).getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) {
                    return bean(400, "手机号码格式不正确", null);
                }
                // The code is only stored here, for codeSentTo to read; no text message goes to
                // the phone, as one would from a real SMS endpoint.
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
                if (json.optString("pwd").length() < 6) {
                    return bean(400, "密码至少 6 位", null);
                }
                if (!checkCode(phone, json.optString("code"))) {
                    return bean(400, "验证码错误", null);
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
            case "park/card/list":
                return bean(200, "成功", page(me.cards, query));
            case "park/card/price":
                return bean(200, "成功", new JSONObject().put("areaName", AREA_NAME).put("monthPrice", MONTH_PRICE));
            case "park/card/buy": {
                int months = json.optInt("months");
                String start = json.optString("startDate");
                if (me.cars.stream().noneMatch(c -> c.optString("vehicleNo").equals(json.optString("vehicleNo")))) {
                    return bean(400, "请选择车辆", null);
                }
                if (start.isEmpty() || months < 1) {
                    return bean(400, "请选择开始日期和月数", null);
                }
                String end = LocalDate.parse(start, DAY).plusMonths(months).minusDays(1).format(DAY);
                return order(me, new JSONObject().put("kind", "buy").put("bizType", "月卡购买").put("carNo", json.optString("vehicleNo"))
                        .put("startDate", start).put("endDate", end).put("amount", MONTH_PRICE * months));
            }
            case "park/card/renew": {
                JSONObject card = me.cards.stream().filter(c -> c.optString("cardId").equals(json.optString("cardId"))).findFirst().orElse(null);
                int months = json.optInt("months");
                if (card == null || months < 1) {
                    return bean(400, "月卡不存在", null);
                }
                String end = LocalDate.parse(card.getString("endDate"), DAY).plusDays(1).plusMonths(months).minusDays(1).format(DAY);
                return order(me, new JSONObject().put("kind", "renew").put("bizType", "月卡续费").put("carNo", card.getString("vehicleNo"))
                        .put("cardId", card.getString("cardId")).put("startDate", card.getString("startDate")).put("endDate", end)
                        .put("amount", card.getDouble("monthPrice") * months));
            }
            case "park/pay/records": {
                Map<String, String> q = query(query);
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject order : ordersOf(me.phone)) {
                    String day = order.getString("createTime").substring(0, 10);
                    boolean inRange = (q.get("startDate").isEmpty() || day.compareTo(q.get("startDate")) >= 0)
                            && (q.get("endDate").isEmpty() || day.compareTo(q.get("endDate")) <= 0);
                    if (inRange && ("全部".equals(q.get("status")) || order.getString("payResult").equals(q.get("status")))) {
                        found.add(new JSONObject().put("orderNo", order.getString("orderNo")).put("bizType", order.getString("bizType"))
                                .put("vehicleNo", order.getString("carNo")).put("amount", order.getString("amount"))
                                .put("payResult", order.getString("payResult")).put("createTime", order.getString("createTime")));
                    }
                }
                return bean(200, "成功", page(found, query));
            }
            case "park/pay/detail": {
                JSONObject order = orders.get(query(query).get("orderNo"));
                if (order == null || !me.phone.equals(orderOwners.get(order.getString("orderNo")))) {
                    return bean(404, "订单不存在", null);
                }
                return bean(200, "成功", order);
            }
            case "park/detail": {
                JSONObject detail = new JSONObject().put("parked", me.parked != null);
                if (me.parked != null) {
                    Duration stay = Duration.between(LocalDateTime.parse(me.parked.getString("createTime"), MINUTE), LocalDateTime.now());
                    detail.put("vehicleNo", me.parked.getString("vehicleNo")).put("areaName", AREA_NAME)
                            .put("createTime", me.parked.getString("createTime")).put("chargeTotal", me.parked.getString("chargeTotal"))
                            .put("stopTime", stay.toHours() + "小时" + stay.toMinutesPart() + "分");
                }
                return bean(200, "成功", detail);
            }
            case "park/fee/pay":
                if (me.parked == null) {
                    return bean(400, "没有在场车辆", null);
                }
                return order(me, new JSONObject().put("kind", "fee").put("bizType", "临停缴费")
                        .put("carNo", me.parked.getString("vehicleNo")).put("amount", Double.parseDouble(me.parked.getString("chargeTotal"))));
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
                .put("loginToken", user.token)
                .put("areaId", AREA_ID);
        return bean(200, "登录成功", new JSONObject().put("loginUser", loginUser));
    }

    /** A new unpaid order; its pay info, one URL-safe token, is what the cashier of Alipay or WeChat gets. */
    private JSONObject order(User me, JSONObject order) throws JSONException {
        String orderNo = "P" + System.currentTimeMillis() + random.nextInt(1000);
        String amount = String.format("%.2f", order.getDouble("amount"));
        // The pay info is only the Base64 of the trade number and amount, with no signature or
        // merchant fields, so a real Alipay or WeChat cashier could not open a payment with it;
        // the order is settled only through markPaid.
        order.put("orderNo", orderNo).put("amount", amount).put("payResult", "待支付").put("payType", "")
                .put("created", System.nanoTime()).put("payTime", System.currentTimeMillis())
                .put("createTime", LocalDateTime.now().format(MINUTE))
                .put("validPeriod", order.has("endDate") ? order.getString("startDate") + " 至 " + order.getString("endDate") : "")
                .put("payInfo", Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(("out_trade_no=" + orderNo + "&total_amount=" + amount).getBytes(StandardCharsets.UTF_8)));
        orders.put(orderNo, order);
        orderOwners.put(orderNo, me.phone);
        return bean(200, "下单成功", new JSONObject().put("orderNo", orderNo));
    }

    /** One page of a list: {records, total}. */
    private static JSONObject page(List<JSONObject> all, String query) throws JSONException {
        Map<String, String> q = query(query);
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int size = Integer.parseInt(q.getOrDefault("size", "10"));
        List<JSONObject> records = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return new JSONObject().put("records", new org.json.JSONArray(records)).put("total", all.size());
    }

    private static Map<String, String> query(String query) {
        Map<String, String> params = new java.util.HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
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
