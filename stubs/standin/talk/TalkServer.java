// Stand-in for the cloud-talk server that the SDK calls at http://talk.example:91 (not to be had here).
// It keeps its state in memory: the phones and houses registered for cloud talk, the RTC uids issued per
// channel, the pushes that door stations asked for (with their times), the phones' reports and accepts.
// Pushes are only recorded: a host reads pushes() and starts the phone's call screen with their extras.
package standin.talk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class TalkServer {
    private final HttpServer http;
    private final Map<String, List<String>> phones = new ConcurrentHashMap<>();
    private final Map<String, String> houseRooms = new ConcurrentHashMap<>();
    private final Map<String, List<String>> houseUids = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> lastUid = new ConcurrentHashMap<>();
    private final List<Map<String, String>> pushes = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> accepts = new CopyOnWriteArrayList<>();

    private TalkServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    public static TalkServer start(int port) throws IOException {
        return new TalkServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    /** A phone that supports cloud talk, with the IM accounts (uids) it answers on. */
    public void addPhone(String mobile, String... uids) {
        phones.put(mobile, Arrays.asList(uids));
    }

    /** A house (area id and 10-digit door code) with its room id and the IM accounts of its phones. */
    public void addHouse(String areaId, String doorCode, String roomId, String... uids) {
        houseRooms.put(areaId + "/" + doorCode, roomId);
        houseUids.put(areaId + "/" + doorCode, Arrays.asList(uids));
    }

    public List<Map<String, String>> pushes() {
        return pushes;
    }

    public List<Map<String, String>> reports() {
        return reports;
    }

    public List<Map<String, String>> accepts() {
        return accepts;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(read(exchange.getRequestBody())));
        }
        String path = exchange.getRequestURI().getPath();
        JSONObject reply;
        try {
            reply = answer(path.substring(path.lastIndexOf('/') + 1), params);
        } catch (JSONException e) {
            reply = error("500", e.toString());
        }
        byte[] body = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String endpoint, Map<String, String> p) throws JSONException {
        switch (endpoint) {
            case "CheckMobileCode":
                List<String> phoneUids = phones.get(p.getOrDefault("mobile", ""));
                return phoneUids == null ? error("404", "mobile not registered") : ok().put("data", uids(phoneUids));
            case "CheckHouseCode":
                String house = house(p);
                if (!houseRooms.containsKey(house)) {
                    return error("404", "house not registered");
                }
                return ok().put("room_id", houseRooms.get(house)).put("data", uids(houseUids.get(house)));
            case "GetAccessToken":
                String channel = p.getOrDefault("_channelName", "");
                if (channel.isEmpty()) {
                    return error("400", "channel name required");
                }
                // Uids simply count up from 1001 per channel, and the token is a random UUID
                // rather than a token that Agora's RTC service could verify.
                int uid = lastUid.computeIfAbsent(channel, c -> new AtomicInteger(1000)).incrementAndGet();
                return ok().put("data", new JSONObject().put("token", UUID.randomUUID().toString()).put("uid", uid));
            case "ReceivedCall":
                if (findPush(p.get("msg_id")) == null) {
                    return error("404", "no call with this msg_id");
                }
                accepts.add(p);
                return ok();
            case "PushToDeviceNew":
                String target = house(p);
                if (!houseRooms.containsKey(target)) {
                    return error("404", "house not registered");
                }
                return recordPush(p, houseUids.get(target));
            case "PushToDeviceInDoor":
                if (!phones.containsKey(p.getOrDefault("mobile", ""))) {
                    return error("404", "mobile not registered");
                }
                return recordPush(p, phones.get(p.get("mobile")));
            case "NoticePushResult":
                Map<String, String> push = findPush(p.get("msg_id"));
                if (push == null) {
                    return error("404", "no push with this msg_id");
                }
                reports.add(p);
                JSONObject ext = new JSONObject().put("push_time", Long.parseLong(push.get("push_time")))
                        .put("chat_room", push.get("chat_room"));
                return ok().put("data", new JSONObject().put("msg_id", push.get("msg_id"))
                        .put("server_time", now()).put("ext_parameters", ext));
            default:
                return null;
        }
    }

    /** A door code is the 10 digits of a 12-character address (type letter and slave digit left out). */
    private static String house(Map<String, String> p) {
        String doorCode = p.getOrDefault("door_code", "");
        return p.get("area_id") + "/" + (doorCode.length() > 10 ? doorCode.substring(1, 11) : doorCode);
    }

    private JSONObject recordPush(Map<String, String> p, List<String> targets) throws JSONException {
        p.put("push_time", String.valueOf(now()));
        p.put("targets", String.join(",", targets));
        pushes.add(p);
        return ok();
    }

    private Map<String, String> findPush(String msgId) {
        for (Map<String, String> push : pushes) {
            if (push.get("msg_id").equals(msgId)) {
                return push;
            }
        }
        return null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JSONArray uids(List<String> uids) throws JSONException {
        JSONArray array = new JSONArray();
        for (String uid : uids) {
            array.put(new JSONObject().put("uid", uid));
        }
        return array;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("error", "200");
    }

    private static JSONObject error(String code, String description) {
        try {
            return new JSONObject().put("error", code).put("error_description", description);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
