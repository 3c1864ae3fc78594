/*
 * Stand-in for the auth server (a sign-in service), which is not rebuilt here. It runs on this
 * machine's loopback with the JDK's HttpServer and keeps users, passwords, verify codes, sessions
 * and anonymous users in memory. Each path takes a JSON object and answers one with "code" (0 for
 * success, else one of the codes below) and "message". A verify code is not mailed: lastCode
 * gives the code last sent to an account, as its owner would read it.
 */
package authserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class LocalAuthServer {
    public static final int BAD_REQUEST = 400;
    public static final int USER_EXISTS = 1001;
    public static final int USER_NOT_FOUND = 1002;
    public static final int WRONG_PASSWORD = 1003;
    public static final int WRONG_CODE = 1004;
    public static final int INVALID_TOKEN = 1005;

    static final int CODE_VALIDITY_SECONDS = 600;

    private static LocalAuthServer running;

    private final SecureRandom random = new SecureRandom();
    /** Users by account: e-mail, phone, provider:token or anonymous:aaid. */
    private final Map<String, User> accounts = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeExpiry = new HashMap<>();

    private static final class User {
        final String uid = UUID.randomUUID().toString();
        final List<String> keys = new ArrayList<>();
        final List<Integer> providers = new ArrayList<>();
        String email;
        String phone;
        String password;
    }

    private LocalAuthServer() {
    }

    /** Starts the server at the URL's port on the loopback once; later calls return the running one. */
    public static synchronized LocalAuthServer start(String url) throws IOException {
        if (running == null) {
            LocalAuthServer server = new LocalAuthServer();
            HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(url).getPort()), 0);
            http.createContext("/", server::handle);
            http.start();
            running = server;
        }
        return running;
    }

    /** The code last sent to the account (e-mail or "+country-number"), or null. */
    public synchronized String lastCode(String account) {
        return codes.get(account);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            answer = answer(exchange.getRequestURI().getPath(), new JSONObject(body.toString("UTF-8")));
        } catch (JSONException e) {
            answer = error(BAD_REQUEST, "bad request: " + e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(String path, JSONObject request) throws JSONException {
        switch (path) {
            case "/verifycode":
                return sendCode(request);
            case "/user/register":
                return register(request);
            case "/signin":
                return signIn(request);
            case "/signin/anonymous":
                return signInAnonymously(request);
            case "/signout":
                sessions.remove(request.optString("accessToken"));
                return ok();
            case "/user/delete":
                return delete(request);
            case "/user/password/reset":
                return resetPassword(request);
            default:
                return error(BAD_REQUEST, "unknown path " + path);
        }
    }

    private JSONObject sendCode(JSONObject request) throws JSONException {
        String account = request.optString("email", request.optString("phone", ""));
        if (account.isEmpty()) {
            return error(BAD_REQUEST, "no e-mail or phone");
        }
        codes.put(account, String.format("%06d", random.nextInt(1000000)));
        codeExpiry.put(account, System.currentTimeMillis() + CODE_VALIDITY_SECONDS * 1000L);
        return ok().put("shortestInterval", String.valueOf(request.optInt("sendInterval", 30)))
            .put("validityPeriod", String.valueOf(CODE_VALIDITY_SECONDS));
    }

    /** Takes the account's code when it matches and has not expired. */
    private boolean useCode(String account, String code) {
        Long expiry = codeExpiry.get(account);
        if (code == null || !code.equals(codes.get(account)) || expiry < System.currentTimeMillis()) {
            return false;
        }
        codes.remove(account);
        codeExpiry.remove(account);
        return true;
    }

    private JSONObject register(JSONObject request) throws JSONException {
        String email = request.optString("email", null);
        String phone = request.optString("phone", null);
        String account = email != null ? email : phone;
        if (account == null) {
            return error(BAD_REQUEST, "no e-mail or phone");
        }
        if (accounts.containsKey(account)) {
            return error(USER_EXISTS, "user already exists");
        }
        if (!useCode(account, request.optString("verifyCode", null))) {
            return error(WRONG_CODE, "verify code wrong or expired");
        }
        User user = new User();
        user.email = email;
        user.phone = phone;
        user.password = request.optString("password", null);
        return signedIn(add(user, account, email != null ? 12 : 11));
    }

    private JSONObject signIn(JSONObject request) throws JSONException {
        int provider = request.optInt("provider");
        String token = request.optString("token", "");
        if (provider == 11 || provider == 12) {
            User user = accounts.get(token);
            if (user == null) {
                return error(USER_NOT_FOUND, "user not found");
            }
            JSONObject extra = new JSONObject(request.optString("extraData", "{}"));
            String password = extra.optString("password", "");
            if (!password.isEmpty()) {
                return password.equals(user.password) ? signedIn(user) : error(WRONG_PASSWORD, "wrong password");
            }
            return useCode(token, extra.optString("verifyCode", null))
                ? signedIn(user) : error(WRONG_CODE, "verify code wrong or expired");
        }
        String key = provider + ":" + token + ":" + request.optString("extraData", "");
        User user = accounts.get(key);
        if (user == null) {
            if (request.optInt("autoCreateUser") != 1) {
                return error(USER_NOT_FOUND, "user not found");
            }
            user = add(new User(), key, provider);
        }
        return signedIn(user);
    }

    private JSONObject signInAnonymously(JSONObject request) throws JSONException {
        String key = "anonymous:" + request.optString("token", "");
        User user = accounts.get(key);
        if (user == null) {
            user = add(new User(), key, 0);
        }
        JSONObject answer = signedIn(user);
        return ok().put("uid", user.uid).put("accessToken", answer.get("accessToken"))
            .put("refreshToken", answer.get("refreshToken"));
    }

    private JSONObject delete(JSONObject request) {
        User user = sessions.get(request.optString("accessToken"));
        if (user == null) {
            return error(INVALID_TOKEN, "invalid access token");
        }
        for (String key : user.keys) {
            accounts.remove(key);
        }
        sessions.values().removeIf(session -> session == user);
        return ok();
    }

    private JSONObject resetPassword(JSONObject request) {
        String account = request.optString("account", "");
        User user = accounts.get(account);
        if (user == null) {
            return error(USER_NOT_FOUND, "user not found");
        }
        if (!useCode(account, request.optString("verifyCode", null))) {
            return error(WRONG_CODE, "verify code wrong or expired");
        }
        user.password = request.optString("newPassword", null);
        return ok();
    }

    private User add(User user, String key, int provider) {
        user.keys.add(key);
        user.providers.add(provider);
        accounts.put(key, user);
        return user;
    }

    /** A new session of the user, with its record and tokens. */
    private JSONObject signedIn(User user) throws JSONException {
        String accessToken = UUID.randomUUID().toString();
        sessions.put(accessToken, user);
        JSONObject info = new JSONObject().put("uid", user.uid).putOpt("email", user.email)
            .putOpt("phone", user.phone).put("passwordSetted", user.password == null || user.password.isEmpty() ? 0 : 1);
        return ok().put("userInfo", info).put("accessToken", accessToken)
            .put("refreshToken", UUID.randomUUID().toString()).put("providers", new JSONArray(user.providers));
    }

    private static JSONObject ok() {
        return error(0, "ok");
    }

    private static JSONObject error(int code, String message) {
        try {
            return new JSONObject().put("code", code).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
