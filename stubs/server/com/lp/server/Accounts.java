/* Stand-in for the app's backend server (not the real service): written from the app's calls. */
package com.lp.server;

import static com.lp.server.BackendServer.BRAIN;
import static com.lp.server.BackendServer.V1;

import com.google.gson.JsonElement;
import com.lp.network.base.bean.StateCode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The backend stand-in's accounts, in memory: server time and base addresses (brain), verification
 * codes, sign-up, sign-in with the md5 password the app sends, sessions (token, refresh token,
 * expiry), the profile and linked third-party accounts.
 */
public class Accounts {
    /** Lifetime of a session token in seconds, answered as expire_time. */
    public static final int TOKEN_LIFETIME = 30 * 24 * 3600;

    private static final String REGISTER = "register";
    private static final String FORGET = "forget";

    /**
     * A registered account. Fields are guarded by the Accounts instance.
     */
    public static class User {
        public final String uid;
        public final String account;
        String password;
        final String country;
        String nickname = "";
        String photo = "";
        String level = "0";
        String token;
        String refreshToken;
        long expiresAt;
        final Map<String, JsonElement> report = new LinkedHashMap<>();
        final Map<Integer, String> linked = new TreeMap<>();

        User(String uid, String account, String password, String country) {
            this.uid = uid;
            this.account = account;
            this.password = password;
            this.country = country;
        }
    }

    private final BackendServer mServer;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, User> mByAccount = new HashMap<>();
    private final Map<String, User> mByUid = new HashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();

    Accounts(BackendServer server) {
        mServer = server;
    }

    void register() {
        mServer.route(BRAIN + "global/time", call -> map("time", (int) (now() / 1000)));
        mServer.route(BRAIN + "account/get-baseurl", this::baseUrlByEmail);
        mServer.route(BRAIN + "open/base", this::baseUrlByOpenId);
        mServer.route(BRAIN + "account/tuya", this::uidByAccount);
        mServer.route(V1 + "register/send", call -> sendCode(call, REGISTER));
        mServer.route(V1 + "login/send", call -> sendCode(call, FORGET));
        mServer.route(V1 + "register/verify", call -> verifyCode(call, REGISTER));
        mServer.route(V1 + "login/verify", call -> verifyCode(call, FORGET));
        mServer.route(V1 + "register/register", this::signUp);
        mServer.route(V1 + "login/login", this::signIn);
        mServer.route(V1 + "login/logout", this::signOut);
        mServer.route(V1 + "tuya/reset", this::resetPassword);
        mServer.route(V1 + "user/read", this::profile);
        mServer.route(V1 + "user/update", this::updateProfile);
        mServer.route(V1 + "user/put", this::report);
        mServer.route(V1 + "user/refresh", this::refresh);
        mServer.route(V1 + "third-party/login", this::thirdPartySignIn);
        mServer.route(V1 + "third-party/bind", this::link);
        mServer.route(V1 + "third-party/bind-type", this::linkedTypes);
        mServer.route(V1 + "third-party/remove", this::unlink);
    }

    /**
     * The account that uid and token sign in, for any endpoint that needs one.
     */
    public synchronized User signedIn(String uid, String token) throws ApiException {
        if (isEmpty(uid) || isEmpty(token)) {
            throw new ApiException(StateCode.HEAD_ERROR, "missing uid or token header");
        }
        User user = mByUid.get(uid);
        if (user == null || !token.equals(user.token) || now() >= user.expiresAt) {
            throw new ApiException(StateCode.TOKEN_EXPIRED);
        }
        return user;
    }

    /**
     * The account registered with the uid, or null.
     */
    public synchronized User userByUid(String uid) {
        return uid == null ? null : mByUid.get(uid);
    }

    /**
     * The account registered with this name, or null.
     */
    public synchronized User userByAccount(String account) {
        return account == null ? null : mByAccount.get(key(account));
    }

    private synchronized Object baseUrlByEmail(ApiCall call) throws ApiException {
        User user = mByAccount.get(key(call.required("account")));
        String country = call.param("country");
        return addresses(call, user != null ? user.country : country, user != null);
    }

    /** The uid of a registered account (to share with it); ACCOUNT_NOT_EXIST for any other. */
    private synchronized Object uidByAccount(ApiCall call) throws ApiException {
        User user = mByAccount.get(key(call.required("account")));
        if (user == null) {
            throw new ApiException(StateCode.ACCOUNT_NOT_EXIST);
        }
        return map("uid", user.uid);
    }

    private synchronized Object baseUrlByOpenId(ApiCall call) throws ApiException {
        User user = linkedUser(call.requiredInt("user_type"), call.required("open_id"));
        if (user == null) {
            throw new ApiException(StateCode.ACCOUNT_NOT_EXIST);
        }
        return addresses(call, user.country, true);
    }

    private static Map<String, Object> addresses(ApiCall call, String region, boolean exist) {
        String origin = call.origin();
        Map<String, Object> result = map("web", origin + V1.substring(1));
        result.put("s3", origin + BackendServer.REST_V2.substring(1));
        result.put("region", region == null ? "" : region);
        result.put("p2p", origin);
        result.put("exist", exist ? 1 : 0);
        return result;
    }

    private synchronized Object sendCode(ApiCall call, String purpose) throws ApiException {
        String account = call.required("account");
        if (!account.contains("@") && !account.matches("\\+?[0-9]{5,}")) {
            throw new ApiException(StateCode.ACCOUNT_FORMAT_ERROR);
        }
        boolean exists = mByAccount.containsKey(key(account));
        if (REGISTER.equals(purpose) && exists) {
            throw new ApiException(StateCode.USER_EXISTED);
        }
        if (FORGET.equals(purpose) && !exists) {
            throw new ApiException(StateCode.ACCOUNT_NOT_EXIST);
        }
        String code = String.format(Locale.ROOT, "%06d", mRandom.nextInt(1_000_000));
        mCodes.put(purpose + ":" + key(account), code);
        mServer.log("verification code for " + account + " (" + purpose + "): " + code);
        return null;
    }

    private synchronized Object verifyCode(ApiCall call, String purpose) throws ApiException {
        checkCode(purpose, call.required("account"), call.required("code"));
        return null;
    }

    private void checkCode(String purpose, String account, String code) throws ApiException {
        if (!code.equals(mCodes.get(purpose + ":" + key(account)))) {
            throw new ApiException(StateCode.CODE_INCORRECT);
        }
    }

    private synchronized Object signUp(ApiCall call) throws ApiException {
        String account = call.required("account");
        String password = call.required("password");
        if (mByAccount.containsKey(key(account))) {
            throw new ApiException(StateCode.USER_EXISTED);
        }
        checkCode(REGISTER, account, call.required("code"));
        mCodes.remove(REGISTER + ":" + key(account));
        String uid;
        do {
            uid = randomHex(8);
        } while (mByUid.containsKey(uid));
        User user = new User(uid, account, password, call.param("country"));
        mByAccount.put(key(account), user);
        mByUid.put(uid, user);
        mServer.log("registered " + account + " as uid " + uid);
        return map("uid", uid);
    }

    private synchronized Object signIn(ApiCall call) throws ApiException {
        User user = mByAccount.get(key(call.required("account")));
        if (user == null) {
            throw new ApiException(StateCode.ACCOUNT_NOT_EXIST);
        }
        if (!user.password.equalsIgnoreCase(call.required("password"))) {
            throw new ApiException(StateCode.PASSWORD_ERROR);
        }
        return startSession(user);
    }

    private Map<String, Object> startSession(User user) {
        user.token = randomHex(16);
        user.refreshToken = randomHex(16);
        user.expiresAt = now() + TOKEN_LIFETIME * 1000L;
        Map<String, Object> result = map("uid", user.uid);
        result.put("api_token", user.token);
        result.put("refresh_token", user.refreshToken);
        result.put("expire_time", TOKEN_LIFETIME);
        result.put("register_country", user.country);
        return result;
    }

    private synchronized Object signOut(ApiCall call) throws ApiException {
        User user = call.user();
        user.token = null;
        user.refreshToken = null;
        return null;
    }

    private synchronized Object resetPassword(ApiCall call) throws ApiException {
        String account = call.required("account");
        User user = mByAccount.get(key(account));
        if (user == null) {
            throw new ApiException(StateCode.ACCOUNT_NOT_EXIST);
        }
        checkCode(FORGET, account, call.required("code"));
        mCodes.remove(FORGET + ":" + key(account));
        user.password = call.required("password");
        user.token = null;
        user.refreshToken = null;
        return null;
    }

    private synchronized Object profile(ApiCall call) throws ApiException {
        User user = call.user();
        Map<String, Object> result = map("account", user.account);
        result.put("nickname", user.nickname);
        result.put("photo", user.photo);
        result.put("country", user.country);
        result.put("level", user.level);
        result.put("isdebug", 0);
        return result;
    }

    /**
     * Changes the fields sent: nickname, photo, level, and password when oldpwd matches.
     */
    private synchronized Object updateProfile(ApiCall call) throws ApiException {
        User user = call.user();
        String password = call.param("password");
        if (!isEmpty(password)) {
            if (!user.password.equalsIgnoreCase(call.required("oldpwd"))) {
                throw new ApiException(StateCode.PASSWORD_ERROR);
            }
            user.password = password;
        }
        if (call.param("nickname") != null) {
            user.nickname = call.param("nickname");
        }
        if (call.param("photo") != null) {
            user.photo = call.param("photo");
        }
        if (call.param("level") != null) {
            user.level = call.param("level");
        }
        return null;
    }

    /**
     * Keeps what the phone reports about itself (push token, model, language …) on the account.
     */
    private synchronized Object report(ApiCall call) throws ApiException {
        User user = call.user();
        for (Map.Entry<String, JsonElement> entry : call.body().entrySet()) {
            user.report.put(entry.getKey(), entry.getValue());
        }
        return null;
    }

    private synchronized Object refresh(ApiCall call) throws ApiException {
        User user = mByUid.get(call.required("uid"));
        if (user == null) {
            throw new ApiException(StateCode.UID_PARAM_ERROR);
        }
        if (user.refreshToken == null) {
            throw new ApiException(StateCode.TOKEN_EXPIRED);
        }
        if (!user.refreshToken.equals(call.required("refresh_token"))) {
            throw new ApiException(StateCode.OTHER_PLACE_LOGIN);
        }
        Map<String, Object> session = startSession(user);
        Map<String, Object> result = map("api_token", session.get("api_token"));
        result.put("refresh_token", session.get("refresh_token"));
        result.put("expire_time", session.get("expire_time"));
        return result;
    }

    private synchronized Object thirdPartySignIn(ApiCall call) throws ApiException {
        User user = linkedUser(call.requiredInt("user_type"), call.required("open_id"));
        if (user == null) {
            throw new ApiException(StateCode.ACCOUNT_NOT_EXIST);
        }
        return startSession(user);
    }

    private synchronized Object link(ApiCall call) throws ApiException {
        User user = call.user();
        int type = call.requiredInt("user_type");
        String openId = call.required("open_id");
        User owner = linkedUser(type, openId);
        if (owner != null && owner != user) {
            throw new ApiException(StateCode.FAILED, "this account is linked to another user");
        }
        user.linked.put(type, openId);
        return null;
    }

    private synchronized Object linkedTypes(ApiCall call) throws ApiException {
        return new ArrayList<>(call.user().linked.keySet());
    }

    private synchronized Object unlink(ApiCall call) throws ApiException {
        if (call.user().linked.remove(call.requiredInt("user_type")) == null) {
            throw new ApiException(StateCode.FAILED, "no account of this type is linked");
        }
        return null;
    }

    private User linkedUser(int type, String openId) {
        for (User user : mByUid.values()) {
            if (openId.equals(user.linked.get(type))) {
                return user;
            }
        }
        return null;
    }

    private String randomHex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append(String.format(Locale.ROOT, "%02x", mRandom.nextInt(256)));
        }
        return hex.toString();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String key(String account) {
        return account.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
