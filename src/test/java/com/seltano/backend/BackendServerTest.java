/*
 * Every test gets its own server, started before the test and stopped after it, so accounts,
 * tokens and synced data never cross tests. Requests go through get, post and upload, and all
 * three end in send. send parses each reply as one JSON object, and the tests read errors from its
 * code field rather than from the HTTP status. login, userInfo and token chain the usual sign-in:
 * a wechat_app login, then the user info fetched with the access token that login returned.
 */
package com.seltano.backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the server stand-in over HTTP the way the app's calls do: GET with query parameters, POST with a JSON body. */
public class BackendServerTest {
    /**
     * Media type of every JSON body that post sends.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * One client serves all requests of the test instance; JUnit makes a new instance for each
     * test.
     */
    private final OkHttpClient client = new OkHttpClient();
    private BackendServer server;

    @Before
    public void startServer() throws IOException {
        // Runs before each test, so each test talks to a newly started server.
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        // Runs after each test, including a failed one.
        server.stop();
    }

    @Test
    public void loginFindsKnownUsersAndTokensLiveUntilLogoutOrDelete() throws IOException {
        // The first login with code wx-1 creates a user who isn't VIP.
        JsonObject first = get("/core/sys/auth/third", "code", "wx-1", "openType", "wechat_app", "state", "s");
        String userId = userInfo(first).get("id").getAsString();
        assertEquals(0, userInfo(first).get("isVip").getAsInt());
        // The same code and openType find the same user again.
        JsonObject again = get("/core/sys/auth/third", "code", "wx-1", "openType", "wechat_app", "state", "s");
        assertEquals(userId, userInfo(again).get("id").getAsString());
        // A login with openType qq and an openId makes a different user from the wx-1 one.
        JsonObject qq = get("/core/sys/auth/third", "openId", "qq-1", "openType", "qq", "token", "t");
        assertNotEquals(userId, userInfo(qq).get("id").getAsString());

        // Refreshing gives a new access token for the same user.
        JsonObject refreshed = get("/core/sys/auth/token", "refreshToken", first.get("refresh_token").getAsString());
        assertNotEquals(first.get("access_token"), refreshed.get("access_token"));
        assertEquals(userId, userInfo(refreshed).get("id").getAsString());
        // An unknown refresh token gets code 400, and an unknown access token gets code 401.
        assertEquals(400, get("/core/sys/auth/token", "refreshToken", "nope").get("code").getAsInt());
        assertEquals(401, get("/core/user/info", "access_token", "nope").get("code").getAsInt());

        // Logging out with the first access token also ends the access token refreshed from it and
        // the first refresh token.
        assertEquals(0, post("/core/sys/auth/logout", new JsonObject(), token(first)).get("code").getAsInt());
        assertEquals(401, get("/core/user/info", "access_token", token(refreshed)).get("code").getAsInt());
        assertEquals(400, get("/core/sys/auth/token", "refreshToken", first.get("refresh_token").getAsString()).get("code").getAsInt());

        // delete-account, sent with the token of the second wx-1 login, still answers 0 after that
        // logout. The next wx-1 login then gets a new user id.
        assertEquals(0, post("/core/sys/auth/delete-account", new JsonObject(), token(again)).get("code").getAsInt());
        JsonObject afterDelete = get("/core/sys/auth/third", "code", "wx-1", "openType", "wechat_app", "state", "s");
        assertNotEquals(userId, userInfo(afterDelete).get("id").getAsString());
        // A qq login that carries no token is refused with code 10001.
        assertEquals(10001, get("/core/sys/auth/third", "openType", "qq", "openId", "qq-2").get("code").getAsInt());
    }

    /**
     * In this test a change whose baseRevision equals the record's current revision is accepted,
     * and one behind it conflicts. Each answer also returns the records changed since the
     * request's syncToken.
     */
    @Test
    public void countdownSyncCarriesChangesBetweenDevicesAndRefusesStaleRevisions() throws IOException {
        String token = token(login("wx-sync"));
        // With no syncToken the request is a full sync; c1, e1 and s1 create their records from
        // revision 0.
        JsonObject upload = syncRequest(null);
        upload.get("categoryChanges").getAsJsonArray().add(change("c1", "categoryId", "work", 0, "{\"name\":\"Work\",\"sortOrder\":2}"));
        upload.get("eventChanges").getAsJsonArray().add(change("e1", "eventId", "ev", 0, "{\"title\":\"Trip\",\"year\":2030}"));
        // The settings change has no id field and no operation, unlike the record changes.
        JsonObject settings = change("s1", null, null, 0, "{\"currentDayRemind\":true,\"currentRemindHour\":9}");
        upload.add("settingsChange", settings);
        JsonObject first = post("/core/countdown/sync", upload, token);
        assertEquals(Set.of("c1", "e1", "s1"), strings(first.getAsJsonArray("acceptedChangeIds")));

        // A second device sends to the v1 path and gets the same store back: ev as written, and
        // settings at revision 1 after one write.
        JsonObject secondDevice = post("/core/api/v1/countdown/sync", syncRequest(null), token);
        assertEquals("Trip", secondDevice.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("data").get("title").getAsString());
        assertEquals(1, secondDevice.getAsJsonObject("settings").get("revision").getAsLong());
        // The edit uses the second device's token and baseRevision 1, the current revision, so e2
        // is accepted and ev moves to revision 2.
        JsonObject edit = syncRequest(secondDevice.get("syncToken").getAsString());
        edit.get("eventChanges").getAsJsonArray().add(change("e2", "eventId", "ev", 1, "{\"title\":\"Trip 2\",\"year\":2030}"));
        assertEquals(Set.of("e2"), strings(post("/core/countdown/sync", edit, token).getAsJsonArray("acceptedChangeIds")));

        // This request uses the older token from the first answer.
        JsonObject stale = syncRequest(first.get("syncToken").getAsString());
        // e3 still claims base revision 1 while ev is at 2, so it conflicts with serverRevision 2.
        stale.get("eventChanges").getAsJsonArray().add(change("e3", "eventId", "ev", 1, "{\"title\":\"Other\",\"year\":2031}"));
        // e1 is resent with its old id. It is listed as accepted again, yet the server copy below
        // stays Trip 2 at revision 2, so the replay is not applied.
        stale.get("eventChanges").getAsJsonArray().add(change("e1", "eventId", "ev", 0, "{\"title\":\"Trip\",\"year\":2030}"));
        JsonObject answer = post("/core/countdown/sync", stale, token);
        assertEquals(Set.of("e1"), strings(answer.getAsJsonArray("acceptedChangeIds")));
        JsonObject conflict = answer.getAsJsonArray("conflicts").get(0).getAsJsonObject();
        assertEquals("e3", conflict.get("changeId").getAsString());
        assertEquals("STALE_REVISION", conflict.get("reason").getAsString());
        assertEquals(2, conflict.get("serverRevision").getAsLong());
        // The answer includes the server's current copy of ev, because ev changed after the old
        // token.
        JsonObject serverCopy = answer.getAsJsonArray("events").get(0).getAsJsonObject();
        assertEquals(2, serverCopy.get("revision").getAsLong());
        assertEquals("Trip 2", serverCopy.getAsJsonObject("data").get("title").getAsString());

        // Another user sees none of these events.
        JsonObject otherUser = post("/core/countdown/sync", syncRequest(null), token(login("wx-other")));
        assertEquals(0, otherUser.getAsJsonArray("events").size());
        // Without a bearer token the sync is refused with code 401.
        assertEquals(401, post("/core/countdown/sync", syncRequest(null), null).get("code").getAsInt());
    }

    /**
     * Five uploaded events are read back two per page until hasMore turns false.
     */
    @Test
    public void countdownSyncPagesWithHasMoreUntilTheTokenCatchesUp() throws IOException {
        String token = token(login("wx-pages"));
        JsonObject upload = syncRequest(null);
        // Creates ev0 to ev4 from revision 0 in one upload.
        for (int i = 0; i < 5; i++) {
            upload.get("eventChanges").getAsJsonArray().add(change("p" + i, "eventId", "ev" + i, 0, "{\"title\":\"E" + i + "\"}"));
        }
        post("/core/countdown/sync", upload, token);
        Set<String> seen = new HashSet<>();
        JsonObject page = syncRequest(null);
        page.addProperty("pageSize", 2);
        int pages = 0;
        JsonObject answer;
        do {
            answer = post("/core/countdown/sync", page, token);
            for (JsonElement event : answer.getAsJsonArray("events")) seen.add(event.getAsJsonObject().get("eventId").getAsString());
            // Each later page sends the previous answer's syncToken as an incremental request.
            page.addProperty("syncToken", answer.get("syncToken").getAsString());
            page.addProperty("fullSync", false);
            pages++;
        } while (answer.get("hasMore").getAsBoolean());
        // Five events at two per page give pages of 2, 2 and 1, and hasMore is false only on the
        // third.
        assertEquals(3, pages);
        assertEquals(5, seen.size());
        // Once caught up, the final token brings back no events.
        assertEquals(0, post("/core/countdown/sync", page, token).getAsJsonArray("events").size());
    }

    @Test
    public void focusBatchReportsDuplicatesAndQueryPagesTodayOrVipHistory() throws IOException {
        JsonObject login = login("wx-focus");
        String userId = userInfo(login).get("id").getAsString();
        long now = System.currentTimeMillis();
        JsonObject batch = new JsonObject();
        batch.addProperty("userId", userId);
        batch.addProperty("deviceId", "dev");
        // Session old starts three days (3 × 86,400,000 ms) before the others.
        batch.add("sessions", sessions("a", now, "b", now, "old", now - 3 * 86_400_000L));
        // Batches carry userId and deviceId in the body and no bearer token.
        JsonObject first = post("/core/focus/sessions/batch", batch, null);
        assertEquals(Set.of("a", "b", "old"), strings(first.getAsJsonArray("acceptedSessionIds")));
        // b is sent again together with the new c: only c is accepted, and b is reported as
        // duplicated.
        batch.add("sessions", sessions("b", now, "c", now));
        JsonObject second = post("/core/focus/sessions/batch", batch, null);
        assertEquals(Set.of("c"), strings(second.getAsJsonArray("acceptedSessionIds")));
        assertEquals(Set.of("b"), strings(second.getAsJsonArray("duplicatedSessionIds")));

        // Without VIP, the history query leaves out the three-day-old session.
        assertEquals(Set.of("a", "b", "c"), queryAll(userId));
        server.makeVip(userId, 30);
        // After makeVip, the same query also returns old.
        assertEquals(Set.of("a", "b", "c", "old"), queryAll(userId));
    }

    @Test
    public void inboxAckTakesTheMessageAndClaimsItsVipDays() throws IOException {
        JsonObject login = login("wx-inbox");
        String userId = userInfo(login).get("id").getAsString();
        // addInboxMessage returns the new message's id.
        String id = server.addInboxMessage(userId, "Gift", "7 days", "vip_gift", 7);
        JsonArray items = post("/core/message/pending", new JsonObject(), token(login)).getAsJsonArray("items");
        assertEquals(id, items.get(0).getAsJsonObject().get("id").getAsString());
        // Another user's pending list stays empty.
        assertEquals(0, post("/core/message/pending", new JsonObject(), token(login("wx-else"))).getAsJsonArray("items").size());

        // Ack needs no token. It removes the message and claims its VIP days, so isVip turns 1.
        assertEquals(0, post("/core/message/" + id + "/ack", new JsonObject(), null).get("code").getAsInt());
        assertEquals(1, userInfo(login).get("isVip").getAsInt());
        assertEquals(0, post("/core/message/pending", new JsonObject(), token(login)).getAsJsonArray("items").size());
        // A second ack of the same id is refused with code 404.
        assertEquals(404, post("/core/message/" + id + "/ack", new JsonObject(), null).get("code").getAsInt());
    }

    @Test
    public void couponRedeemAlwaysRefuses() throws IOException {
        JsonObject login = login("wx-coupon");
        server.makeVip(userInfo(login).get("id").getAsString(), 1);
        // Redeem refuses any code with 30003, even for a user who is already VIP.
        JsonObject answer = get("/core/user/vip/redeem", "vipCode", "ANY-CODE", "userId", userInfo(login).get("id").getAsString());
        assertEquals(30003, answer.get("code").getAsInt());
    }

    @Test
    public void uploadedImageIsServedBackAndAChecksumMismatchIsRefused() throws IOException {
        // Any byte content works here, since the test only compares what is served back.
        byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        JsonObject answer = upload(image, null);
        // The returned url is fetched directly and must give back exactly the uploaded bytes.
        try (Response served = client.newCall(new Request.Builder().url(answer.get("url").getAsString()).build()).execute()) {
            assertArrayEquals(image, served.body().bytes());
        }
        // A sha256 part that doesn't match the bytes gets code 10001.
        assertEquals(10001, upload(image, "00ff").get("code").getAsInt());
    }

    private JsonObject upload(byte[] image, String sha256) throws IOException {
        // Posts one multipart form with the file part and purpose cover, and adds the sha256 part
        // only when one is given.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "up_1_720_80.jpg", RequestBody.create(image, MediaType.get("image/jpeg")))
                .addFormDataPart("purpose", "cover");
        if (sha256 != null) body.addFormDataPart("sha256", sha256);
        return send(new Request.Builder().url(server.baseUrl() + "/core/countdown/image/upload").post(body.build()));
    }

    private Set<String> queryAll(String userId) throws IOException {
        Set<String> ids = new HashSet<>();
        // The first query sends an empty cursor; each later one sends the previous nextCursor.
        String cursor = "";
        JsonObject page;
        do {
            // pageSize 1 forces one session per page, so every session passes through the cursor
            // paging.
            page = get("/core/focus/sessions/query", "deviceId", "dev", "userId", userId, "historyRequested", "true",
                    "cursor", cursor, "pageSize", "1");
            for (JsonElement session : page.getAsJsonArray("sessions")) ids.add(session.getAsJsonObject().get("sessionId").getAsString());
            cursor = page.get("nextCursor").getAsString();
        } while (page.get("hasMore").getAsBoolean());
        return ids;
    }

    private static JsonArray sessions(Object... idAndStart) {
        JsonArray sessions = new JsonArray();
        // Arguments alternate id and start time. Each start must be a long, since the cast to Long
        // fails on an Integer.
        for (int i = 0; i < idAndStart.length; i += 2) {
            JsonObject session = new JsonObject();
            session.addProperty("sessionId", (String) idAndStart[i]);
            session.addProperty("mode", "NORMAL");
            session.addProperty("startAtMillis", (Long) idAndStart[i + 1]);
            // Every session uses mode NORMAL and a duration of 1500 seconds.
            session.addProperty("actualDurationSeconds", 1500);
            sessions.add(session);
        }
        return sessions;
    }

    private static JsonObject syncRequest(String syncToken) {
        JsonObject request = new JsonObject();
        request.addProperty("schemaVersion", 1);
        request.addProperty("deviceId", "device");
        if (syncToken != null) request.addProperty("syncToken", syncToken);
        // fullSync is true exactly when no token is given.
        request.addProperty("fullSync", syncToken == null);
        // pageSize stays 200 unless a test overwrites it, as the paging test does with 2.
        request.addProperty("pageSize", 200);
        request.add("categoryChanges", new JsonArray());
        request.add("eventChanges", new JsonArray());
        return request;
    }

    private static JsonObject change(String changeId, String idField, String id, long baseRevision, String data) {
        JsonObject change = new JsonObject();
        change.addProperty("changeId", changeId);
        // Without an idField the change is a settings change, with no id and no operation.
        if (idField != null) {
            change.addProperty(idField, id);
            change.addProperty("operation", "UPSERT");
        }
        change.addProperty("baseRevision", baseRevision);
        // changedAtMillis is fixed at 1000 for every change.
        change.addProperty("changedAtMillis", 1000L);
        change.add("data", JsonParser.parseString(data));
        return change;
    }

    private static Set<String> strings(JsonArray array) {
        // A set makes the comparisons ignore order and repeats.
        Set<String> set = new HashSet<>();
        array.forEach(e -> set.add(e.getAsString()));
        return set;
    }

    private JsonObject login(String code) throws IOException {
        // Logs in with openType wechat_app, so each distinct code names one user.
        return get("/core/sys/auth/third", "code", code, "openType", "wechat_app", "state", "s");
    }

    private JsonObject userInfo(JsonObject login) throws IOException {
        // The access token goes in the query, not in a header.
        return get("/core/user/info", "access_token", token(login));
    }

    private static String token(JsonObject login) {
        return login.get("access_token").getAsString();
    }

    private JsonObject get(String path, String... params) throws IOException {
        HttpUrl.Builder url = HttpUrl.get(server.baseUrl() + path).newBuilder();
        // params alternate name and value, and HttpUrl encodes both.
        for (int i = 0; i < params.length; i += 2) url.addQueryParameter(params[i], params[i + 1]);
        return send(new Request.Builder().url(url.build()));
    }

    private JsonObject post(String path, JsonObject body, String token) throws IOException {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(RequestBody.create(body.toString(), JSON));
        // A null token sends no Authorization header, which the tests of missing tokens rely on.
        if (token != null) request.header("Authorization", "Bearer " + token);
        return send(request);
    }

    private JsonObject send(Request.Builder request) throws IOException {
        // The body is parsed whatever the HTTP status, and try-with-resources closes the response.
        // A reply that isn't a JSON object makes getAsJsonObject throw.
        try (Response response = client.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
