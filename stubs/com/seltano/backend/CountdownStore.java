/*
 * Part of the stand-in for the app's back end (see BackendServer): countdown sync in memory. Each user has categories,
 * events and settings with revisions; every accepted change gets the user's next sequence number, and a sync token
 * names the last number a device has seen, so a sync answers the records changed since then, a page at a time.
 */
package com.seltano.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CountdownStore {
    private static final String TOKEN_PREFIX = "cs-";
    private static final int MAX_PAGE_SIZE = 500;

    private final Map<String, Space> spaces = new HashMap<>();

    private static final class Space {
        long seq;
        final Map<String, Entry> categories = new HashMap<>();
        final Map<String, Entry> events = new HashMap<>();
        final Map<String, Entry> settings = new HashMap<>();
        final Set<String> appliedChangeIds = new HashSet<>();
    }

    private static final class Entry {
        final String type;
        final String id;
        final long revision;
        final String operation;
        final long changedAtMillis;
        final JsonElement data;
        final long seq;

        Entry(String type, String id, long revision, String operation, long changedAtMillis, JsonElement data, long seq) {
            this.type = type;
            this.id = id;
            this.revision = revision;
            this.operation = operation;
            this.changedAtMillis = changedAtMillis;
            this.data = data;
            this.seq = seq;
        }

        JsonObject record() {
            JsonObject record = new JsonObject();
            if (!type.equals("settings")) {
                record.addProperty(type + "Id", id);
                record.addProperty("operation", operation);
            }
            record.addProperty("revision", revision);
            record.addProperty("changedAtMillis", changedAtMillis);
            if (data != null) record.add("data", data);
            return record;
        }
    }

    /** Applies the request's changes, then answers the changes since its sync token (the CountdownSyncResult fields). */
    JsonObject sync(String userId, Call call) {
        Space space = spaces.computeIfAbsent(userId, id -> new Space());
        JsonArray accepted = new JsonArray();
        JsonArray conflicts = new JsonArray();
        List<Entry> conflicting = new ArrayList<>();
        for (JsonElement change : call.array("categoryChanges")) {
            apply(space, "category", space.categories, change.getAsJsonObject(), accepted, conflicts, conflicting);
        }
        for (JsonElement change : call.array("eventChanges")) {
            apply(space, "event", space.events, change.getAsJsonObject(), accepted, conflicts, conflicting);
        }
        JsonObject settingsChange = call.object("settingsChange");
        if (settingsChange != null) {
            settingsChange.addProperty("operation", "UPSERT");
            apply(space, "settings", space.settings, settingsChange, accepted, conflicts, conflicting);
        }

        long since = call.bool("fullSync") ? 0 : parseToken(call.str("syncToken"), space.seq);
        int pageSize = (int) Math.max(1, Math.min(MAX_PAGE_SIZE, call.num("pageSize", 200)));
        List<Entry> changed = new ArrayList<>();
        for (Map<String, Entry> map : List.of(space.categories, space.events, space.settings)) {
            for (Entry entry : map.values()) {
                if (entry.seq > since) changed.add(entry);
            }
        }
        changed.sort((a, b) -> Long.compare(a.seq, b.seq));
        boolean hasMore = changed.size() > pageSize;
        List<Entry> page = new ArrayList<>(changed.subList(0, Math.min(pageSize, changed.size())));
        long until = hasMore ? page.get(page.size() - 1).seq : space.seq;
        // The server's copy of each conflicting record goes along, so the device can take it even when its token is past it.
        for (Entry entry : conflicting) {
            if (!page.contains(entry)) page.add(entry);
        }

        JsonObject result = new JsonObject();
        result.add("acceptedChangeIds", accepted);
        JsonArray categories = new JsonArray();
        JsonArray events = new JsonArray();
        for (Entry entry : page) {
            if (entry.type.equals("category")) categories.add(entry.record());
            else if (entry.type.equals("event")) events.add(entry.record());
            else result.add("settings", entry.record());
        }
        result.add("categories", categories);
        result.add("events", events);
        result.add("conflicts", conflicts);
        result.addProperty("hasMore", hasMore);
        result.addProperty("syncToken", TOKEN_PREFIX + until);
        result.addProperty("serverTimeMillis", System.currentTimeMillis());
        return result;
    }

    void drop(String userId) {
        spaces.remove(userId);
    }

    /**
     * A change is accepted when its base revision is the server's revision of the record, and then gets that revision
     * plus one; a change id already applied is accepted again without a second write; anything else is a conflict.
     */
    private static void apply(Space space, String type, Map<String, Entry> map, JsonObject change,
                              JsonArray accepted, JsonArray conflicts, List<Entry> conflicting) {
        String changeId = text(change, "changeId");
        String id = type.equals("settings") ? "settings" : text(change, type + "Id");
        String operation = text(change, "operation");
        if (space.appliedChangeIds.contains(changeId)) {
            accepted.add(changeId);
            return;
        }
        Entry current = map.get(id);
        long serverRevision = current == null ? 0 : current.revision;
        JsonElement data = change.get("data");
        boolean upsert = operation.equals("UPSERT");
        String reason = null;
        if (changeId.isEmpty() || id.isEmpty() || !(upsert || operation.equals("DELETE"))
                || upsert && (data == null || !data.isJsonObject())) {
            reason = "INVALID_CHANGE";
        } else if (!change.has("baseRevision") || change.get("baseRevision").getAsLong() != serverRevision) {
            reason = "STALE_REVISION";
        }
        if (reason != null) {
            JsonObject conflict = new JsonObject();
            conflict.addProperty("changeId", changeId);
            conflict.addProperty("entityType", type);
            conflict.addProperty("entityId", id);
            conflict.addProperty("reason", reason);
            conflict.addProperty("serverRevision", serverRevision);
            conflicts.add(conflict);
            if (current != null) conflicting.add(current);
            return;
        }
        long changedAt = change.has("changedAtMillis") ? change.get("changedAtMillis").getAsLong() : System.currentTimeMillis();
        map.put(id, new Entry(type, id, serverRevision + 1, operation, changedAt, upsert ? data : null, ++space.seq));
        space.appliedChangeIds.add(changeId);
        accepted.add(changeId);
    }

    /** The sequence number a token names; a blank, foreign or future token (from before a restart) means a full sync. */
    private static long parseToken(String token, long latest) {
        if (!token.startsWith(TOKEN_PREFIX)) return 0;
        try {
            long seq = Long.parseLong(token.substring(TOKEN_PREFIX.length()));
            return seq >= 0 && seq <= latest ? seq : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
