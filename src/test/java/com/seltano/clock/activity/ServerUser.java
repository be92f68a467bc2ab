/*
 * Logs a user in against the test backend and leaves the app as its login would. It posts the
 * third-party login, fetches the user info with the returned token, and optionally grants VIP. It
 * then saves the login and the info in the app's prefs.
 */
package com.seltano.clock.activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltano.backend.BackendServer;
import com.seltano.clock.bean.LoginInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import obrora.ApiClient;
import obrora.JsonUtils;
import obrora.PrefsStore;

/** A user of the server stand-in, logged in on the app as LoginViewModel leaves it (login_info, USER_INFO). */
public final class ServerUser {
    /**
     * The user's id, as the server's user info returned it.
     */
    public final String id;

    private ServerUser(String id) {
        this.id = id;
    }

    /** Points the app at the server, logs a WeChat user in, and makes them VIP for vipDays (0: not VIP). */
    public static ServerUser logIn(BackendServer server, String code, int vipDays) throws IOException {
        // The base URL property must be set before initService so the app's API client is rebuilt
        // against this server.
        System.setProperty(ApiClient.API_BASE_PROPERTY, server.baseUrl());
        ApiClient.getInstance().initService();
        JsonObject login = call(server, "/core/sys/auth/third", "{\"openType\":\"wechat_app\",\"code\":\"" + code + "\"}");
        String token = login.get("access_token").getAsString();
        JsonObject info = call(server, "/core/user/info?access_token=" + token, "{}");
        ServerUser user = new ServerUser(info.get("id").getAsString());
        // The info is fetched again after granting VIP so the saved info already shows the VIP
        // state.
        if (vipDays > 0) {
            server.makeVip(user.id, vipDays);
            info = call(server, "/core/user/info?access_token=" + token, "{}");
        }
        // The login answer is read back as LoginInfo through the app's own JSON helper before it
        // is saved.
        LoginInfo.Companion.saveLoginInfo(JsonUtils.fromJson(login.toString(), LoginInfo.class));
        PrefsStore.put("USER_INFO", info.toString());
        return user;
    }

    /** The "data" of the server's answer to a JSON POST. */
    public static JsonObject call(BackendServer server, String path, String json) throws IOException {
        // Posts the JSON as UTF-8, parses the whole answer and returns only its data object. An
        // HTTP error status makes getInputStream throw IOException.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
