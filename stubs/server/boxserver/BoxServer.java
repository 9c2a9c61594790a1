// Stand-in for the box server that the box SDK (obnerel) talks to over HTTP: not the real server.
// It keeps accounts, tokens, SMS codes (printed instead of sent), orders and roles in memory, and
// answers forms posted to it with {"code": 1 or 0, "msg": ..., "data": ...}. It runs with the tests
// and the start: `main` takes the port, 18090 by default.
package boxserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BoxServer {
    private static final String ID_NUMBER = "\\d{17}[\\dXx]";
    private static final Map<String, String> DONE = Map.of("/user/login", "登录成功", "/user/sms_login", "登录成功",
            "/user/guest", "登录成功", "/user/register", "注册成功", "/sms/send", "验证码已发送",
            "/user/verify", "实名认证成功", "/user/reset_password", "密码修改成功");

    private final HttpServer server;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> smsCodes = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextUid = 10001;
    /** What the channel sent to /sdk/order and /sdk/role, in order. */
    public final List<Map<String, String>> orders = new ArrayList<>();
    public final List<Map<String, String>> roles = new ArrayList<>();

    static class Account {
        String uid, name, password, phone = "";
        boolean verified;
    }

    public BoxServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BoxServer box = new BoxServer(args.length > 0 ? Integer.parseInt(args[0]) : 18090);
        System.out.println("[box server] listening on " + box.url());
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Opens a real-name verified account with a phone, as the box app would. */
    public synchronized void addAccount(String name, String password, String phone) {
        Account account = open(name, password);
        account.phone = phone;
        account.verified = true;
    }

    /** The last code sent to phone. */
    public synchronized String smsCode(String phone) {
        String code = null;
        for (String[] sent : smsCodes.values()) {
            if (sent[0].equals(phone)) {
                code = sent[1];
            }
        }
        return code;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        String path = exchange.getRequestURI().getPath();
        try {
            reply.put("data", answer(path, form));
            reply.put("code", 1);
            reply.put("msg", DONE.getOrDefault(path, "成功"));
        } catch (IllegalArgumentException refused) {
            reply.put("code", 0);
            reply.put("msg", refused.getMessage());
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        switch (path) {
            case "/sdk/init": {
                Map<String, Object> init = new HashMap<>();
                init.put("login_status", form.getOrDefault("pkgid", "").isEmpty() ? "2" : "1");
                init.put("package_name", "");
                init.put("show_guoji", true);
                return init;
            }
            case "/sdk/channel_login": {
                String mwUid = require(form, "mw_uid", "渠道用户为空");
                require(form, "mw_token", "渠道token为空");
                String name = require(form, "mw_appid", "渠道appid为空") + "_" + mwUid;
                Account account = accounts.get(name);
                return login(account != null ? account : open(name, UUID.randomUUID().toString()));
            }
            case "/sdk/order": {
                user(form);
                require(form, "cpOrderId", "订单号为空");
                orders.add(form);
                return Map.of("oid", "HTB" + form.get("pkgid") + "_" + orders.size());
            }
            case "/sdk/role":
                user(form);
                roles.add(form);
                return Map.of();
            case "/user/login": {
                Account account = accounts.get(form.getOrDefault("username", ""));
                if (account == null || !account.password.equals(form.get("password"))) {
                    throw new IllegalArgumentException("账号或密码错误");
                }
                return login(account);
            }
            case "/user/register": {
                String name = require(form, "username", "账号为空");
                if (accounts.get(name) != null) {
                    throw new IllegalArgumentException("账号已存在");
                }
                return login(open(name, require(form, "password", "密码为空")));
            }
            case "/user/guest":
                return login(open("guest" + nextUid, UUID.randomUUID().toString()));
            case "/sms/country":
                return List.of(Map.of("code", "+86", "name", "中国"), Map.of("code", "+852", "name", "中国香港"),
                        Map.of("code", "+886", "name", "中国台湾"));
            case "/sms/send": {
                String code = String.format("%06d", random.nextInt(1000000));
                String token = UUID.randomUUID().toString();
                smsCodes.put(token, new String[]{require(form, "phone", "手机号为空"), code});
                System.out.println("[box server] SMS code " + code + " sent to " + form.get("area") + phone);
                return Map.of("token", token);
            }
            case "/user/sms_login": {
                checkCode(form);
                Account account = byPhone(phone);
                if (account == null) {
                    account = open(phone, UUID.randomUUID().toString());
                    account.phone = phone;
                }
                return login(account);
            }
            case "/user/info": {
                Account account = user(form);
                if (!account.uid.equals(form.get("uid"))) {
                    throw new IllegalArgumentException("登录已失效");
                }
                return Map.of("user", Map.of("uid", account.uid, "name", account.name, "idcard_verify", account.verified ? "1" : "0"));
            }
            case "/user/verify": {
                Account account = user(form);
                require(form, "name", "姓名为空");
                if (!form.getOrDefault("idcard", "").matches(ID_NUMBER)) {
                    throw new IllegalArgumentException("身份证号格式错误");
                }
                account.verified = true;
                return Map.of();
            }
            case "/user/reset_password": {
                checkCode(form);
                String password = require(form, "password", "密码为空");
                Account account = byPhone(phone);
                if (account == null) {
                    throw new IllegalArgumentException("该手机号未注册");
                }
                account.password = password;
                return Map.of();
            }
            default:
                throw new IllegalArgumentException("no such call: " + path);
        }
    }

    private static String require(Map<String, String> form, String key, String refusal) {
        String value = form.getOrDefault(key, "");
        if (value.isEmpty()) {
            throw new IllegalArgumentException(refusal);
        }
        return value;
    }

    private Account open(String name, String password) {
        Account account = new Account();
        account.uid = String.valueOf(nextUid++);
        account.name = name;
        account.password = password;
        accounts.put(name, account);
        return account;
    }

    /** The account with this phone, or null. */
    private Account byPhone(String phone) {
        for (Account account : accounts.values()) {
            if (account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    /** The account that the form's token was given to. */
    private Account user(Map<String, String> form) {
        String uid = tokens.get(form.getOrDefault("token", ""));
        for (Account account : accounts.values()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        throw new IllegalArgumentException("登录已失效");
    }

    private Map<String, String> login(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.uid);
        return Map.of("uid", account.uid, "token", token, "name", account.name, "idcard_verify", account.verified ? "1" : "0");
    }

    /** The form's code must be the one sent to its phone with its token; a code is used once. */
    private void checkCode(Map<String, String> form) {
        String[] sent = smsCodes.get(form.getOrDefault("token", ""));
        if (sent == null || !sent[0].equals(form.get("phone")) || !sent[1].equals(form.get("code"))) {
            throw new IllegalArgumentException("验证码错误");
        }
        smsCodes.remove(form.get("token"));
    }
}
