/*
 * Part of the stand-in for the app's back end (see BackendServer): accounts in memory. A third-party login (QQ openId
 * or WeChat code) finds or makes a user and opens a session with an access and a refresh token; VIP time is granted
 * only by a test's own call or by claiming a VIP gift from the inbox.
 */
package com.seltano.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Accounts {
    static final long ACCESS_TTL_MILLIS = 2L * 60 * 60 * 1000;
    static final long REFRESH_TTL_MILLIS = 30L * 24 * 60 * 60 * 1000;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> userByIdentity = new HashMap<>();
    private final Map<String, Session> sessionByAccess = new HashMap<>();
    private final Map<String, Session> sessionByRefresh = new HashMap<>();
    private long lastUserId = 100000;

    private static final class User {
        final String id;
        final String identity;
        long vipUntil;

        User(String id, String identity) {
            this.id = id;
            this.identity = identity;
        }
    }

    private static final class Session {
        final String userId;
        final String refreshToken;
        final long refreshExpires;
        final List<String> accessTokens = new ArrayList<>();
        final Map<String, Long> accessExpires = new HashMap<>();

        Session(String userId, String refreshToken, long refreshExpires) {
            this.userId = userId;
            this.refreshToken = refreshToken;
            this.refreshExpires = refreshExpires;
        }
    }

    /** Logs in the user behind a third-party identity, making the user on first sight; answers the LoginInfo fields. */
    JsonObject login(String identity) {
        String userId = userByIdentity.get(identity);
        if (userId == null) {
            userId = String.valueOf(++lastUserId);
            users.put(userId, new User(userId, identity));
            userByIdentity.put(identity, userId);
        }
        long now = System.currentTimeMillis();
        Session session = new Session(userId, newToken(), now + REFRESH_TTL_MILLIS);
        sessionByRefresh.put(session.refreshToken, session);
        return issueAccess(session, now);
    }

    /** A new access token for a valid refresh token (which stays the same), or null. */
    JsonObject refresh(String refreshToken) {
        Session session = sessionByRefresh.get(refreshToken);
        long now = System.currentTimeMillis();
        if (session == null || session.refreshExpires <= now) return null;
        return issueAccess(session, now);
    }

    /** The user id of a valid access token, or null. */
    String userOf(String accessToken) {
        Session session = sessionByAccess.get(accessToken);
        if (session == null || session.accessExpires.get(accessToken) <= System.currentTimeMillis()) return null;
        return session.userId;
    }

    /** Ends the session that the access token belongs to: its refresh token and every access token it issued. */
    void logout(String accessToken) {
        Session session = sessionByAccess.get(accessToken);
        if (session != null) close(session);
    }

    /** Deletes the user and every session of the user; a later login with the same identity makes a new user. */
    void delete(String userId) {
        User user = users.remove(userId);
        if (user != null) userByIdentity.remove(user.identity);
        for (Session session : new ArrayList<>(sessionByRefresh.values())) {
            if (session.userId.equals(userId)) close(session);
        }
    }

    boolean exists(String userId) {
        return users.containsKey(userId);
    }

    boolean isVip(String userId) {
        User user = users.get(userId);
        return user != null && user.vipUntil > System.currentTimeMillis();
    }

    /** Adds VIP days to a user, counted from now or from the end of the VIP time still running. */
    void grantVip(String userId, int days) {
        User user = users.get(userId);
        if (user == null) throw new IllegalArgumentException("no user " + userId);
        user.vipUntil = Math.max(user.vipUntil, System.currentTimeMillis()) + days * DAY_MILLIS;
    }

    /** The UserInfo fields of a user. */
    JsonObject info(String userId) {
        User user = users.get(userId);
        JsonObject info = new JsonObject();
        info.addProperty("id", user.id);
        info.addProperty("realName", "用户" + user.id);
        info.addProperty("avatar", "");
        info.addProperty("vipExpirationDate", user.vipUntil == 0 ? "" : format(user.vipUntil));
        info.addProperty("isVip", isVip(userId) ? 1 : 0);
        return info;
    }

    private JsonObject issueAccess(Session session, long now) {
        String accessToken = newToken();
        long expires = now + ACCESS_TTL_MILLIS;
        session.accessTokens.add(accessToken);
        session.accessExpires.put(accessToken, expires);
        sessionByAccess.put(accessToken, session);
        JsonObject login = new JsonObject();
        login.addProperty("access_token", accessToken);
        login.addProperty("refresh_token", session.refreshToken);
        login.addProperty("accessTokenExpire", format(expires));
        login.addProperty("refreshTokenExpire", format(session.refreshExpires));
        return login;
    }

    private void close(Session session) {
        sessionByRefresh.remove(session.refreshToken);
        session.accessTokens.forEach(sessionByAccess::remove);
    }

    private String newToken() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        return token.toString();
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }
}
