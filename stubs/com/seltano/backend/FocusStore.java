/*
 * Part of the stand-in for the app's back end (see BackendServer): focus sessions and their shares in memory. Sessions
 * are kept per owner (a user, or a device when nobody is logged in) in upload order; a query pages through them with
 * a cursor, and gives the whole history only to a VIP who asks for it, else today's sessions.
 */
package com.seltano.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class FocusStore {
    private static final String CURSOR_PREFIX = "fc-";
    private static final int MAX_PAGE_SIZE = 500;

    private final Map<String, LinkedHashMap<String, Stored>> sessionsByOwner = new HashMap<>();
    private final Map<String, Share> sharesById = new HashMap<>();
    private final Map<String, Share> sharesByClientId = new HashMap<>();
    private long lastSeq;

    private static final class Stored {
        final long seq;
        final JsonObject session;

        Stored(long seq, JsonObject session) {
            this.seq = seq;
            this.session = session;
        }
    }

    private static final class Share {
        final String shareId;
        final String createdAt;
        final Map<String, JsonObject> events = new LinkedHashMap<>();

        Share(String shareId, String createdAt) {
            this.shareId = shareId;
            this.createdAt = createdAt;
        }
    }

    /** Stores each new session; ids the owner already has come back as duplicated (FocusSessionBatchResult fields). */
    JsonObject batch(String owner, JsonArray sessions) {
        LinkedHashMap<String, Stored> stored = sessionsByOwner.computeIfAbsent(owner, o -> new LinkedHashMap<>());
        JsonArray accepted = new JsonArray();
        JsonArray duplicated = new JsonArray();
        for (JsonElement element : sessions) {
            if (!element.isJsonObject()) continue;
            JsonObject session = element.getAsJsonObject();
            JsonElement id = session.get("sessionId");
            if (id == null || id.isJsonNull() || id.getAsString().isBlank()) continue;
            String sessionId = id.getAsString();
            if (stored.containsKey(sessionId)) {
                duplicated.add(sessionId);
            } else {
                stored.put(sessionId, new Stored(++lastSeq, session.deepCopy()));
                accepted.add(sessionId);
            }
        }
        JsonObject result = new JsonObject();
        result.add("acceptedSessionIds", accepted);
        result.add("duplicatedSessionIds", duplicated);
        result.addProperty("serverTimeMillis", System.currentTimeMillis());
        return result;
    }

    /** One page of the owner's sessions after the cursor (FocusSessionQueryResult fields). */
    JsonObject query(String owner, boolean history, String cursor, long pageSize) {
        long after = 0;
        if (cursor.startsWith(CURSOR_PREFIX)) {
            try {
                after = Long.parseLong(cursor.substring(CURSOR_PREFIX.length()));
            } catch (NumberFormatException ignored) {
                // an unknown cursor starts from the beginning
            }
        }
        ZoneId zone = ZoneId.systemDefault();
        long todayStart = LocalDate.now(zone).atStartOfDay(zone).toInstant().toEpochMilli();
        long todayEnd = LocalDate.now(zone).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        List<Stored> visible = new ArrayList<>();
        for (Stored stored : sessionsByOwner.getOrDefault(owner, new LinkedHashMap<>()).values()) {
            long start = stored.session.has("startAtMillis") ? stored.session.get("startAtMillis").getAsLong() : 0;
            if (stored.seq > after && (history || start >= todayStart && start < todayEnd)) visible.add(stored);
        }
        int size = (int) Math.max(1, Math.min(MAX_PAGE_SIZE, pageSize));
        List<Stored> page = visible.subList(0, Math.min(size, visible.size()));
        JsonArray sessions = new JsonArray();
        for (Stored stored : page) {
            JsonObject session = stored.session.deepCopy();
            session.addProperty("reportStatus", "synced");
            if (!session.has("pausedAtMillis")) session.addProperty("pausedAtMillis", 0);
            sessions.add(session);
        }
        JsonObject result = new JsonObject();
        result.add("sessions", sessions);
        result.addProperty("nextCursor", CURSOR_PREFIX + (page.isEmpty() ? after : page.get(page.size() - 1).seq));
        result.addProperty("hasMore", visible.size() > page.size());
        result.addProperty("accessScope", history ? "HISTORY" : "TODAY");
        return result;
    }

    void drop(String owner) {
        sessionsByOwner.remove(owner);
    }

    /** Makes a share, or gives back the one already made for the same client share id (FocusShareCreateResult fields). */
    JsonObject share(String clientShareId) {
        Share share = clientShareId.isEmpty() ? null : sharesByClientId.get(clientShareId);
        if (share == null) {
            share = new Share("sh_" + UUID.randomUUID().toString().replace("-", ""), Accounts.format(System.currentTimeMillis()));
            sharesById.put(share.shareId, share);
            if (!clientShareId.isEmpty()) sharesByClientId.put(clientShareId, share);
        }
        JsonObject result = new JsonObject();
        result.addProperty("shareId", share.shareId);
        result.addProperty("createdAt", share.createdAt);
        return result;
    }

    /** Records an event of a share once per event id (FocusShareEventResult fields), or null for an unknown share. */
    JsonObject shareEvent(String shareId, String eventId, JsonObject event) {
        Share share = sharesById.get(shareId);
        if (share == null) return null;
        boolean fresh = !share.events.containsKey(eventId);
        if (fresh) share.events.put(eventId, event);
        JsonObject result = new JsonObject();
        result.addProperty("accepted", fresh);
        return result;
    }
}
