/*
 * Stand-in for the SDK's own server (a game's sign-in, anti-addiction and billing server, which
 * can't be had here). It answers every IHttpService path and the protocol text on 127.0.0.1 with
 * the JDK's HTTP server, from what each request carries: a channel user gets one YYH user id, a
 * real-name check keeps that user's age, and the pay and heartbeat checks answer by that age.
 * Every request is kept in `requests` and printed.
 */
package com.telmevia.sdk.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmevia.sdk.base.xutils.common.util.MD5;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkServer {

    private static final DateTimeFormatter BIRTHDAY = DateTimeFormatter.ofPattern("uuuuMMdd")
            .withResolverStyle(ResolverStyle.STRICT);

    /** Each request: its path under "path", then its fields as sent. */
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    /** The notice page that mix/init asks the SDK to open ("init", "afterLogin"), or "" for none. */
    public volatile String noticeType = "";

    private final Gson gson = new Gson();
    private final Map<String, String> yyhUserIds = new HashMap<>();
    private final Map<String, Integer> ages = new HashMap<>();
    private final Map<String, String> tokenUsers = new HashMap<>();
    private HttpServer server;

    /** Starts on a free port of 127.0.0.1 and gives the address to set as "yyh.server". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/api/", "");
        String form = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        Map<String, String> fields = parse(form);
        Map<String, String> record = new LinkedHashMap<>();
        record.put("path", path);
        record.putAll(fields);
        requests.add(record);
        String answer;
        synchronized (this) {
            answer = answer(path, fields);
        }
        System.out.println("[SdkServer] " + path + " " + fields + " -> " + answer);
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String path, Map<String, String> f) {
        switch (path) {
            case "packageConfig/getConfigInfo": {
                String gameId = f.getOrDefault("gameId", ""), thirdType = f.getOrDefault("thirdType", "");
                if (gameId.isEmpty() || thirdType.isEmpty()) return json(result(0, "缺少游戏或渠道"));
                Map<String, String> params = new LinkedHashMap<>();
                params.put("appId", thirdType + "_" + gameId);
                params.put("gameId", gameId);
                params.put("thirdType", thirdType);
                return json(result(1, "ok"), "data", params);
            }
            case "mix/init": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("switchFlag", !noticeType.isEmpty());
                data.put("switchType", noticeType);
                data.put("mobileConfig", "");
                return json(result("1", "ok"), "data", data);
            }
            case "protocol/gameProtocol": {
                String gameId = f.getOrDefault("jfGameId", "");
                return gameId.isEmpty() || "null".equals(gameId) ? "" : "《游戏 " + gameId + " 用户协议与隐私政策》";
            }
            case "mix/userInfoV2": {
                String token = f.getOrDefault("token", ""), userId = f.getOrDefault("userId", "");
                if (token.isEmpty() || userId.isEmpty()) return json(result(0, "渠道token或用户id为空"));
                String user = user(f.get("thirdType"), userId);
                tokenUsers.put(token, user);
                String yyhUserId = yyhUserIds.computeIfAbsent(user, k -> String.valueOf(10001 + yyhUserIds.size()));
                Integer age = age(f.getOrDefault("userCardId", ""));
                if (age != null) ages.put(user, age);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("age", ages.getOrDefault(user, 0));
                info.put("thirdUserId", userId);
                Map<String, Object> answer = result(1, "ok");
                answer.put("data", yyhUserId);
                answer.put("token", UUID.randomUUID().toString());
                return json(answer, "realNameInfo", info);
            }
            case "mix/jfSecondRealName":
                return ages.containsKey(user(f.get("thirdType"), f.get("userId")))
                        ? json(result(0, "已实名")) : json(result(1, "需要实名认证"));
            case "member/realName/nst": {
                Integer age = decode(f, "realName").isEmpty() ? null : age(decode(f, "cardId"));
                if (age == null) return json(result(0, "姓名或身份证号码有误"));
                String user = tokenUsers.get(decode(f, "token"));
                if (user != null) ages.put(user, age);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("age", age);
                return json(result(1, "认证成功"), "realNameInfo", info);
            }
            case "finance/antiAddition/pay": {
                Integer age = ages.get(user(decode(f, "thirdType"), decode(f, "thirdUserId")));
                if (age == null) return json(result(908, "请先完成实名认证"));
                return age < 18 ? json(result(904, "未成年人本次充值超出限额")) : json(result(900, "可以支付"));
            }
            case "comment/antiAddtion/heartbeat": {
                Integer age = ages.get(user(decode(f, "thirdType"), decode(f, "thirdUserId")));
                if (age == null) return json(result(908, "请先完成实名认证"));
                return age < 18 ? json(result(901, "未成年人游戏时间已用完")) : json(result(1, "ok"));
            }
            case "mix/orderInfoV2": {
                String ts = String.valueOf(System.currentTimeMillis());
                String orderId = "YYH" + ts + (requests.size() % 1000);
                Map<String, String> signed = new TreeMap<>();
                for (String key : new String[]{"cpOrderNo", "roleId", "tradeMoney", "thirdType"}) {
                    signed.put(key, decode(f, key));
                }
                Map<String, String> thirdData = new LinkedHashMap<>();
                thirdData.put("ts", ts);
                thirdData.put("signature", MD5.md5(orderId + signed + ts));
                Map<String, Object> answer = result(1, "ok");
                answer.put("data", orderId);
                return json(answer, "thirdData", thirdData);
            }
            case "mix/memRoleInfo":
                return f.getOrDefault("roleId", "").isEmpty() ? "0" : "1";
            case "member/loginOut":
                return json(result(1, "ok"));
            default:
                return json(result(0, "unknown path " + path));
        }
    }

    private static String user(String thirdType, String userId) {
        return thirdType + ":" + userId;
    }

    /** Age from an 18-character ID card number with a real birth date, else null. */
    private static Integer age(String idCard) {
        if (idCard.length() != 18) return null;
        try {
            return Period.between(LocalDate.parse(idCard.substring(6, 14), BIRTHDAY), LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String decode(Map<String, String> fields, String name) {
        return new String(Base64.getDecoder().decode(fields.getOrDefault(name, "")), StandardCharsets.UTF_8);
    }

    private static Map<String, Object> result(Object code, String msg) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        return result;
    }

    private String json(Map<String, Object> result) {
        return gson.toJson(result);
    }

    private String json(Map<String, Object> result, String key, Object value) {
        result.put(key, value);
        return gson.toJson(result);
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return fields;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }
}
