/*
 * Keeps the local countdown events, categories and reminder settings, stored as LitePal rows, in
 * two-way sync with a server for the logged-in user, and manages the data left behind at login and
 * logout. scheduleSync starts at most one IO coroutine per burst of calls. Each run uploads
 * pending local images, then builds a change request capped at 200 items. The request draws on
 * per-user sync state, which holds an entity id, a revision and a fingerprint for each local row,
 * and on a shared ownership map that ties local row ids to a user. Each server page is then
 * acknowledged and applied under the object lock, and paging continues by token while the server
 * reports more. Logout bumps a session counter so an in-flight run drops its results, deletes the
 * user's rows and may seed a guest Spring Festival event, which login and sync remove again.
 */
package com.seltano.clock.countdown

import android.app.Activity
import android.app.Application
import android.icu.util.Calendar
import android.icu.util.ChineseCalendar
import android.os.Bundle
import android.util.Log
import com.seltano.clock.bean.LoginInfo
import com.seltano.clock.bean.RequestResult
import com.seltano.clock.bean.countdown.CountdownCategoryChange
import com.seltano.clock.bean.countdown.CountdownCategoryData
import com.seltano.clock.bean.countdown.CountdownCategoryRecord
import com.seltano.clock.bean.countdown.CountdownEventChange
import com.seltano.clock.bean.countdown.CountdownEventData
import com.seltano.clock.bean.countdown.CountdownEventRecord
import com.seltano.clock.bean.countdown.CountdownImagePurpose
import com.seltano.clock.bean.countdown.CountdownSettingsChange
import com.seltano.clock.bean.countdown.CountdownSettingsData
import com.seltano.clock.bean.countdown.CountdownSettingsRecord
import com.seltano.clock.bean.countdown.CountdownSyncOperation
import com.seltano.clock.bean.countdown.CountdownSyncRequest
import com.seltano.clock.bean.countdown.CountdownSyncResult
import com.seltano.clock.bean.countdown.EventDayNotice
import com.seltano.clock.data.Config
import com.seltano.clock.data.Event
import com.seltano.clock.utils.AccountUtil
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.util.GregorianCalendar
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.litepal.LitePal
import obrora.ApiClient
import obrora.AppContextProvider
import obrora.DeviceInfo
import obrora.JsonUtils
import org.greenrobot.eventbus.EventBus
import obrora.PrefsStore
import obrora.RxAwait
import obrora.RxRequests

/**
 * Logout, login preparation, the busy check in scheduleSync and the write-back of each sync page
 * all synchronize on this object, so none of them interleave with each other.
 */
object CountdownSyncManager {
    /**
     * Holds the id of the last user a sync was scheduled for; logout falls back to it when no user
     * id is passed in.
     */
    private const val LAST_USER_ID_KEY = "countdown_sync_last_user_id"
    /**
     * Per-user key prefix under which the JSON of that user's CountdownSyncState (token plus
     * per-row revision and fingerprint) is kept.
     */
    private const val STATE_KEY_PREFIX = "countdown_sync_state_"
    /**
     * A single ownership map shared by all users, mapping local row ids to the user id that
     * claimed them, so rows of different accounts on one device stay apart.
     */
    private const val OWNERSHIP_KEY = "countdown_sync_ownership"
    /**
     * Written as true at logout and read by canCreateDefaultData.
     */
    private const val SUPPRESS_DEFAULT_DATA_KEY = "countdown_suppress_default_data"
    /**
     * Stores the row id of the guest Spring Festival event; the notes marker below lets removal
     * still find that event if this id is missing.
     */
    private const val LOGGED_OUT_DEFAULT_EVENT_ID_KEY = "countdown_logged_out_default_event_id"
    private const val LOGGED_OUT_DEFAULT_EVENT_MARKER = "countdown_logged_out_default_event"
    /**
     * Fingerprint sentinel meaning the server has recorded the entity as deleted; change builders
     * skip metas carrying it, so a delete is sent only until acknowledged.
     */
    private const val DELETED = "#deleted#"
    /**
     * True while a sync coroutine is running; a second scheduleSync call sets syncAgain instead of
     * starting another coroutine.
     */
    private val syncing = AtomicBoolean(false)
    private val syncAgain = AtomicBoolean(false)
    /**
     * Incremented at each logout; a sync run compares it with the value it captured at its start
     * to tell whether its results still belong to the current session.
     */
    private val sessionVersion = AtomicLong()

    /** 未设置抑制标记时才允许创建默认数据（退出登录后会设置该标记）。 */
    @JvmStatic
    fun canCreateDefaultData(): Boolean =
        !PrefsStore.getBoolean(SUPPRESS_DEFAULT_DATA_KEY, false)

    /**
     * 登录前清理游客默认春节事件，其它本地数据保留。
     */
    @JvmStatic
    fun prepareLocalDataForLogin() {
        // Taken under the object lock so the removal cannot interleave with a sync page being
        // written back.
        synchronized(this) {
            if (removeLoggedOutDefaultEventLocked()) {
                // Notifies EventBus subscribers only when a guest event was actually deleted.
                EventBus.getDefault().post(EventDayNotice().apply { event = "EVENT_SYNC_DAY_MATTER" })
            }
        }
    }

    /** 本地编辑、登录后拉取等场景触发一次后台合并同步。 */
    @JvmStatic
    fun scheduleSync() {
        val userInfo = AccountUtil.getUserInfo()
        val userId = userInfo?.id?.takeIf { it.isNotBlank() }
        // Both a stored login record and a non-blank user id are required; otherwise nothing is
        // scheduled and the remembered user id stays unchanged.
        if (LoginInfo.getLoginInfo() == null || userInfo == null || userId == null) return
        // Saved before the busy check, so logout can still find the owner even if this call only
        // sets syncAgain.
        PrefsStore.put(LAST_USER_ID_KEY, userId)
        synchronized(this) {
            // If a run is already active, the call only raises syncAgain and returns, and the
            // running loop does one more pass. For example, three edits during one pass cause a
            // single extra pass, not three.
            if (!syncing.compareAndSet(false, true)) {
                syncAgain.set(true)
                return
            }
        }
        GlobalScope.launch(Dispatchers.IO) {
            // runCatching makes an exception end the loop while still reaching the reset below;
            // without it syncing would stay true and no later sync could start.
            runCatching {
                do {
                    // Cleared before each pass, so only calls arriving during that pass cause a
                    // repeat.
                    syncAgain.set(false)
                    syncCurrentUser()
                } while (syncAgain.getAndSet(false))
            }
            syncing.set(false)
        }
    }

    /**
     * 在后台上传本地背景/封面到图床并回写 URL 到 DB，随后触发同步。
     * 立即返回，不阻塞调用线程。
     */
    @JvmStatic
    fun pushEventStyle(eventId: Int) {
        val userInfo = AccountUtil.getUserInfo()
        val userId = userInfo?.id?.takeIf { it.isNotBlank() }
        // Non-positive event ids are rejected along with logged-out states.
        if (LoginInfo.getLoginInfo() == null || userId == null || eventId <= 0) return
        // Runs off the calling thread; scheduleSync follows even when the upload throws.
        GlobalScope.launch(Dispatchers.IO) {
            runCatching { uploadEventStyleImages(eventId, userId) }
            scheduleSync()
        }
    }

    /**
     * 阻塞版：阻塞当前线程直到图片上传完成，然后触发同步。不可在主线程调用。
     * 返回是否有图片地址被更新。
     */
    @JvmStatic
    fun pushEventStyleBlocking(eventId: Int): Boolean {
        val userInfo = AccountUtil.getUserInfo()
        val userId = userInfo?.id?.takeIf { it.isNotBlank() }
        if (LoginInfo.getLoginInfo() == null || userId == null || eventId <= 0) {
            Log.w(TAG, "pushEventStyleBlocking skip: not login or bad id")
            return false
        }
        var changed = false
        // runBlocking on the IO dispatcher holds the calling thread until the upload finishes; a
        // failure is logged and leaves changed as false.
        runCatching { runBlocking(Dispatchers.IO) { changed = uploadEventStyleImages(eventId, userId) } }
            .onFailure { Log.e(TAG, "pushEventStyleBlocking upload failed", it) }
        // Sync is scheduled whatever the upload result was.
        scheduleSync()
        return changed
    }

    /**
     * Runs entirely under the object lock. It bumps the session version so a running sync discards
     * its next page, and clears syncAgain so no extra pass follows.
     */
    fun clearLocalDataOnLogout(_userId: String?) {
        synchronized(this) {
            sessionVersion.incrementAndGet()
            syncAgain.set(false)
            // The owner is the given id, else the remembered last user; if both are blank no rows
            // are deleted, but the suppression flag and the guest event are still handled.
            val ownerId = _userId?.takeIf { it.isNotBlank() }
                ?: PrefsStore.getString(LAST_USER_ID_KEY, "").takeIf { it.isNotBlank() }
            val ownership = loadOwnership()
            removeLoggedOutDefaultEventLocked()
            if (!ownerId.isNullOrBlank()) {
                // Deletes events owned by this owner or by nobody, and keeps other users' events.
                // Example: ownership {"5":"A","6":"B"} plus an unowned event 7 and owner A, so
                // events 5 and 7 are deleted and 6 stays.
                LitePal.findAll(Event::class.java)
                    .filter { ownership.events[it.id.toString()] == null || ownership.events[it.id.toString()] == ownerId }
                    .forEach {
                        ownership.events.remove(it.id.toString())
                        it.delete()
                    }
                // Categories get the same owner rule, except that local ids 1 to 3, which map to
                // the built-in default categories, are never deleted here.
                LitePal.findAll(Event.Sort::class.java)
                    .filter { defaultCategoryId(it.id) == null && (ownership.categories[it.id.toString()] == null || ownership.categories[it.id.toString()] == ownerId) }
                    .forEach {
                        ownership.categories.remove(it.id.toString())
                        it.delete()
                    }
                // Drops the remaining ownership entries of this owner whose rows were already gone
                // from the database.
                ownership.events.entries.removeAll { it.value == ownerId }
                ownership.categories.entries.removeAll { it.value == ownerId }
                // Dropping the state means the next login of this user starts with no token or
                // fingerprints, so every local row is offered again.
                PrefsStore.remove(STATE_KEY_PREFIX + ownerId)
            }
            saveOwnership(ownership)
            PrefsStore.put(SUPPRESS_DEFAULT_DATA_KEY, true)
            PrefsStore.remove(LAST_USER_ID_KEY)
            // A guest event is created only when no events remain at all, for example not when
            // another user's events are still on the device.
            if (LitePal.findAll(Event::class.java).isEmpty()) {
                createLoggedOutDefaultEventLocked()
            }
            EventBus.getDefault().post(EventDayNotice().apply { event = "EVENT_SYNC_DAY_MATTER" })
        }
    }

    /**
     * Every activity start calls scheduleSync, which returns at once when logged out and folds
     * into the current run when a sync is active.
     */
    fun registerAutoSync(application: Application) {
        application.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityStarted(activity: Activity) = scheduleSync()
                override fun onActivityStopped(activity: Activity) = Unit
                override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit
                override fun onActivityResumed(activity: Activity) = Unit
                override fun onActivityPaused(activity: Activity) = Unit
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
                override fun onActivityDestroyed(activity: Activity) = Unit
            }
        )
    }

    private suspend fun syncCurrentUser() {
        val user = AccountUtil.getUserInfo() ?: return
        val userId = user.id?.takeIf { it.isNotBlank() } ?: return
        // Captured before any network call, so each page's write-back can check that no logout
        // happened while the request was in flight.
        val version = sessionVersion.get()
        removeLoggedOutDefaultEventIfNeeded()
        val state = loadState(userId)
        val ownership = loadOwnership()
        // Images go first, because toSyncData only carries http(s) URLs; uploading now lets this
        // run's changes include the new URLs, and it clears fingerprints of events whose images
        // changed or are still pending.
        uploadPendingLocalImages(userId, state, ownership)
        // Remembers the token the previous page was requested with, so a server that returns the
        // same token again does not cause endless paging.
        var localToken = state.syncToken
        var payload = buildRequest(userId, state, ownership, includeChanges = true)
        // True when more than 200 local changes existed and some were left for a later pass.
        val hasMoreLocal = payload.second
        var result = executeRequest(payload.first)
        var processedPages = 0
        // Ends when executeRequest returns null, which happens after failure on every address or
        // on a 400/401 code.
        while (result != null) {
            // 网络请求期间若已退出或切换账号，结果不再可信，不能写回本地。
            val complete = synchronized(this) {
                if (version != sessionVersion.get() || LoginInfo.getLoginInfo() == null ||
                    AccountUtil.getUserInfo()?.id != userId
                ) {
                    false
                } else {
                    // Acknowledging before applying remote records means a record echoing this
                    // run's own accepted change already matches the updated revision and
                    // fingerprint.
                    acknowledge(payload.first, result, state)
                    applyRemote(userId, result, state, ownership)
                    // Keeps the previous token when the server omits one.
                    state.syncToken = result.normalizedSyncToken(state.syncToken)
                    saveState(userId, state)
                    saveOwnership(ownership)
                    true
                }
            }
            if (!complete) return
            // Example: with MAX_REMOTE_PAGES at 100, the hundredth processed page ends paging even
            // when the server still reports more.
            processedPages++
            val nextToken = result.normalizedSyncToken()
            // 仅当 hasMore 且 token 前进时才翻页，并限制最大页数。
            val shouldFetchNextPage = result.hasMore == true &&
                processedPages < MAX_REMOTE_PAGES &&
                !nextToken.isNullOrBlank() &&
                nextToken != localToken
            if (!shouldFetchNextPage) {
                // The local changes left out of the first request are sent by another pass of the
                // loop in scheduleSync.
                if (hasMoreLocal) syncAgain.set(true)
                return
            }
            localToken = nextToken
            // Pages after the first send no local changes, only the advanced token.
            payload = buildRequest(userId, state, ownership, includeChanges = false)
            result = executeRequest(payload.first)
        }
    }

    /**
     * Returns the request plus a flag telling whether local changes were left out. Categories fill
     * the 200-item budget first, events take what is left, and settings go in only if fewer than
     * 200 items were taken. Example: 150 category and 80 event changes give 150 plus 50 events,
     * settings are dropped because 200 is not below 200, and the flag is true.
     */
    private fun buildRequest(
        userId: String,
        state: CountdownSyncState,
        ownership: CountdownOwnership,
        includeChanges: Boolean
    ): Pair<CountdownSyncRequest, Boolean> {
        // Paging requests carry only the device id and token, with fullSync false, and never
        // report leftovers.
        if (!includeChanges) {
            return CountdownSyncRequest(
                deviceId = deviceId(),
                syncToken = state.syncToken,
                fullSync = false
            ) to false
        }
        val categories = buildCategoryChanges(userId, state, ownership)
        val categoryChunk = categories.take(200)
        val events = buildEventChanges(userId, state, ownership)
        val eventChunk = events.take(200 - categoryChunk.size)
        val settings = buildSettingsChange(state)
        val settingsChunk = settings.takeIf { categoryChunk.size + eventChunk.size < 200 }
        val hasMoreLocal =
            categories.size > categoryChunk.size ||
                events.size > eventChunk.size ||
                settings != null && settingsChunk == null
        return CountdownSyncRequest(
            deviceId = deviceId(),
            syncToken = state.syncToken,
            categoryChanges = categoryChunk,
            eventChanges = eventChunk,
            settingsChange = settingsChunk
        ) to hasMoreLocal
    }

    /**
     * Rows owned by another user are skipped; unowned rows are claimed for this user in the
     * in-memory ownership map. A new meta gets the fixed default id for local ids 1 to 3,
     * otherwise a random UUID. An UPSERT is emitted only when the row's JSON differs from the last
     * acknowledged fingerprint.
     */
    private fun buildCategoryChanges(userId: String, state: CountdownSyncState, ownership: CountdownOwnership): List<CountdownCategoryChange> {
        val result = mutableListOf<CountdownCategoryChange>()
        val activeLocalIds = mutableSetOf<String>()
        for (sort in LitePal.findAll(Event.Sort::class.java)) {
            val localId = sort.id.toString()
            activeLocalIds += localId
            if (!claim(ownership.categories, localId, userId)) continue
            val meta = state.categories.getOrPut(localId) {
                SyncMeta(defaultCategoryId(sort.id) ?: UUID.randomUUID().toString())
            }
            val data = CountdownCategoryData(sort.name.orEmpty(), sort.isDefaultSort || defaultCategoryId(sort.id) != null, sort.id)
            val fingerprint = JsonUtils.toJson(data)
            if (fingerprint != meta.fingerprint) {
                result += CountdownCategoryChange(changeId(meta.entityId, meta.revision, fingerprint), meta.entityId, CountdownSyncOperation.UPSERT, meta.revision, System.currentTimeMillis(), data)
            }
        }
        // Metas whose local row no longer exists produce a DELETE, resent on each build until
        // acknowledgement or a remote delete sets the DELETED sentinel.
        state.categories.entries.filter { it.key !in activeLocalIds && it.value.fingerprint != DELETED }.forEach { (_, meta) ->
            result += CountdownCategoryChange(changeId(meta.entityId, meta.revision, DELETED), meta.entityId, CountdownSyncOperation.DELETE, meta.revision, System.currentTimeMillis())
        }
        return result
    }

    /**
     * Works like the category builder, but each event is rendered twice: the fingerprint is taken
     * from data without image markers, and the sent data carries "SET" markers for images that
     * have URLs.
     */
    private fun buildEventChanges(userId: String, state: CountdownSyncState, ownership: CountdownOwnership): List<CountdownEventChange> {
        val result = mutableListOf<CountdownEventChange>()
        val activeLocalIds = mutableSetOf<String>()
        for (event in LitePal.findAll(Event::class.java)) {
            val localId = event.id.toString()
            activeLocalIds += localId
            if (!claim(ownership.events, localId, userId)) continue
            val meta = state.events.getOrPut(localId) { SyncMeta(UUID.randomUUID().toString()) }
            val data = event.toSyncData(state, materializeLocalImages = false)
            val outboundData = event.toSyncData(state, materializeLocalImages = true)
            val fingerprint = fingerprintOf(data)
            // The change time is the row's lastUpdateTime, or the current time when that is 0 or
            // negative.
            if (fingerprint != meta.fingerprint) {
                result += CountdownEventChange(
                    changeId(meta.entityId, meta.revision, fingerprint),
                    meta.entityId,
                    CountdownSyncOperation.UPSERT,
                    meta.revision,
                    event.lastUpdateTime.takeIf { it > 0L } ?: System.currentTimeMillis(),
                    outboundData
                )
            }
        }
        state.events.entries.filter { it.key !in activeLocalIds && it.value.fingerprint != DELETED }.forEach { (_, meta) ->
            result += CountdownEventChange(changeId(meta.entityId, meta.revision, DELETED), meta.entityId, CountdownSyncOperation.DELETE, meta.revision, System.currentTimeMillis())
        }
        return result
    }

    /**
     * Settings come from config row 1 and are one entity with the fixed id "settings"; null means
     * nothing changed since the last acknowledged fingerprint.
     */
    private fun buildSettingsChange(state: CountdownSyncState): CountdownSettingsChange? {
        val data = getConfig().toSyncData()
        val fingerprint = JsonUtils.toJson(data)
        if (fingerprint == state.settings.fingerprint) return null
        return CountdownSettingsChange(changeId("settings", state.settings.revision, fingerprint), state.settings.revision, System.currentTimeMillis(), data)
    }

    /**
     * Uses the server's accepted id list when present; otherwise every change in the request not
     * listed in conflicts counts as accepted. An accepted change moves its meta to baseRevision +
     * 1, for example 4 to 5, and stores the sent data as fingerprint, or DELETED for a delete.
     * Conflicted changes keep their meta and are offered again next run unless a remote record
     * replaces that meta.
     */
    private fun acknowledge(request: CountdownSyncRequest, result: CountdownSyncResult, state: CountdownSyncState) {
        val conflicts = result.conflicts.orEmpty().mapTo(hashSetOf()) { it.changeId }
        val accepted = result.acceptedChangeIds?.toSet() ?: buildSet {
            request.categoryChanges.forEach { if (it.changeId !in conflicts) add(it.changeId) }
            request.eventChanges.forEach { if (it.changeId !in conflicts) add(it.changeId) }
            request.settingsChange?.changeId?.takeIf { it !in conflicts }?.let(::add)
        }
        request.categoryChanges.filter { it.changeId in accepted }.forEach {
            // Metas are matched by entity id, not by local row key, because the request carries
            // only entity ids.
            state.categories.values.firstOrNull { meta -> meta.entityId == it.categoryId }?.apply {
                revision = it.baseRevision + 1
                fingerprint = it.data?.let(JsonUtils::toJson) ?: DELETED
            }
        }
        request.eventChanges.filter { it.changeId in accepted }.forEach {
            state.events.values.firstOrNull { meta -> meta.entityId == it.eventId }?.apply {
                revision = it.baseRevision + 1
                // fingerprintOf ignores the two marker fields, so this equals the fingerprint
                // computed in buildEventChanges from the marker-free data.
                fingerprint = it.data?.let { data -> fingerprintOf(data.copy()) } ?: DELETED
            }
        }
        request.settingsChange?.takeIf { it.changeId in accepted }?.let {
            state.settings.revision = it.baseRevision + 1
            state.settings.fingerprint = JsonUtils.toJson(it.data)
        }
    }

    /**
     * Invalid records are dropped, and each record is applied inside its own runCatching so one
     * failing record does not stop the rest. The change notice is posted only when categories or
     * events arrived.
     */
    private fun applyRemote(userId: String, result: CountdownSyncResult, state: CountdownSyncState, ownership: CountdownOwnership) {
        result.categories.orEmpty().filter(::isValidCategoryRecord).forEach { runCatching { applyCategory(userId, it, state, ownership) } }
        result.events.orEmpty().filter(::isValidEventRecord).forEach { runCatching { applyEvent(userId, it, state, ownership) } }
        result.settings?.takeIf(::isValidSettingsRecord)?.let { runCatching { applySettings(it, state) } }
        if (result.categories.orEmpty().isNotEmpty() || result.events.orEmpty().isNotEmpty()) {
            EventBus.getDefault().post(EventDayNotice().apply { event = "EVENT_SYNC_DAY_MATTER" })
        }
    }

    /**
     * Default remote ids map straight to local ids 1 to 3; other ids are found through the meta
     * with the same entity id.
     */
    private fun applyCategory(userId: String, record: CountdownCategoryRecord, state: CountdownSyncState, ownership: CountdownOwnership) {
        val existing = state.categories.entries.find { it.value.entityId == record.categoryId }
        val defaultLocalId = localDefaultCategoryId(record.categoryId)
        val localId = defaultLocalId ?: existing?.key?.toIntOrNull()
        if (record.operation == CountdownSyncOperation.DELETE) {
            // A remote delete never removes a default category row, but the meta is still marked
            // DELETED so no DELETE is sent back for it.
            if (defaultLocalId == null && localId != null) LitePal.delete(Event.Sort::class.java, localId.toLong())
            existing?.value?.apply { revision = record.revision; fingerprint = DELETED }
            return
        }
        val data = record.data ?: return
        val fingerprint = JsonUtils.toJson(data)
        val current = localId?.let { LitePal.find(Event.Sort::class.java, it.toLong()) }
        // The local row was deleted while the remote copy is unchanged since the last sync;
        // returning here keeps the local delete, which the next build sends as DELETE.
        if (existing != null && current == null && record.revision == existing.value.revision && fingerprint == existing.value.fingerprint) return
        val sort = current ?: Event.Sort()
        if (existing != null && sort.id > 0 && record.revision == existing.value.revision && fingerprint == existing.value.fingerprint) {
            val local = CountdownCategoryData(sort.name.orEmpty(), sort.isDefaultSort || defaultCategoryId(sort.id) != null, sort.id)
            // 版本号一致但本地分类已被改动时，不覆盖本地修改。
            if (JsonUtils.toJson(local) != fingerprint) return
        }
        // Default categories are written under their fixed local id even when no row existed yet.
        if (defaultLocalId != null) sort.id = defaultLocalId
        sort.name = data.name
        sort.isDefaultSort = data.defaultCategory
        // A row with a known or forced id is upserted by id; a new row gets its id from save, and
        // that id is then used as the ownership and meta key.
        if (sort.id > 0) sort.saveOrUpdate("id = ?", sort.id.toString()) else sort.save()
        val actualLocalId = sort.id.toString()
        ownership.categories[actualLocalId] = userId
        state.categories[actualLocalId] = SyncMeta(record.categoryId, record.revision, fingerprint)
    }

    /**
     * Follows the same rules as applyCategory, except that no event is protected from remote
     * deletes and local images may be kept.
     */
    private fun applyEvent(userId: String, record: CountdownEventRecord, state: CountdownSyncState, ownership: CountdownOwnership) {
        val existing = state.events.entries.find { it.value.entityId == record.eventId }
        val localId = existing?.key?.toLongOrNull()
        if (record.operation == CountdownSyncOperation.DELETE) {
            localId?.let { LitePal.delete(Event::class.java, it) }
            existing?.value?.apply { revision = record.revision; fingerprint = DELETED }
            return
        }
        val data = record.data ?: return
        val fingerprint = fingerprintOf(data)
        val current = localId?.let { LitePal.find(Event::class.java, it) }
        if (existing != null && current == null && record.revision == existing.value.revision && fingerprint == existing.value.fingerprint) return
        val event = current ?: Event()
        // Example: meta at revision 3, remote revision 3 with the same fingerprint, and a local
        // title edit, so the local fingerprint differs and the row is left for the next upload.
        if (existing != null && event.id > 0 && record.revision == existing.value.revision && fingerprint == existing.value.fingerprint) {
            val local = event.toSyncData(state, materializeLocalImages = false)
            // 版本号一致时，若本地显示字段被改动，必须等云端新版本，不能用相同版本号抢先覆盖。
            if (fingerprintOf(local) != fingerprint) return
        }
        // An unknown, blank or failing category id falls back to local category 1.
        val localCategoryId = runCatching {
            data.categoryId.takeIf { it.isNotBlank() }?.let { categoryLocalId(it, state) }
        }.getOrNull() ?: 1
        // 待上传或内置的本地图片不被云端数据覆盖
        val preservedCover = event.coverImage.takeIf { shouldPreserveLocalImage(it) }
        // Images that are still waiting for upload, or that are built-in resources, stay in place
        // even if the remote record has a URL.
        val preservedBackground = event.backgroundImage.takeIf { shouldPreserveLocalImage(it) }
        applySyncData(event, data, localCategoryId)
        if (preservedCover != null) event.coverImage = preservedCover
        if (preservedBackground != null) event.backgroundImage = preservedBackground
        // Only when no local image was kept does the meta adopt the remote revision and
        // fingerprint, so a row that now differs from the remote fingerprint is compared again on
        // the next build.
        if (preservedCover == null && preservedBackground == null) {
            event.lastUpdateTime = record.changedAtMillis
            if (event.id > 0) event.saveOrUpdate("id = ?", event.id.toString()) else event.save()
            ownership.events[event.id.toString()] = userId
            state.events[event.id.toString()] = SyncMeta(record.eventId, record.revision, fingerprint)
            return
        }
        // 保留了本地图片时不更新同步元数据
        event.lastUpdateTime = maxOf(event.lastUpdateTime, record.changedAtMillis)
        if (event.id > 0) event.saveOrUpdate("id = ?", event.id.toString()) else event.save()
        ownership.events[event.id.toString()] = userId
    }

    /**
     * Skips a record whose revision and fingerprint match the stored meta while the local config
     * differs, so a local settings edit waiting to upload is not overwritten. Otherwise config row
     * 1 is replaced and the meta set to the remote values.
     */
    private fun applySettings(record: CountdownSettingsRecord, state: CountdownSyncState) {
        val config = getConfig()
        val fingerprint = JsonUtils.toJson(record.data)
        if (record.revision == state.settings.revision && fingerprint == state.settings.fingerprint &&
            JsonUtils.toJson(config.toSyncData()) != fingerprint
        ) {
            return
        }
        config.applySyncData(record.data)
        config.saveOrUpdate("id = 1")
        state.settings = SyncMeta("settings", record.revision, fingerprint)
    }

    /**
     * Returns the parsed result on success, or null. An exception moves on to the next address. A
     * 30-second timeout becomes a failed result with code -1 and also moves on. Any other
     * non-success code moves on as well. Codes 400 and 401 end the loop at once.
     */
    private suspend fun executeRequest(payload: CountdownSyncRequest): CountdownSyncResult? {
        val urls = listOf(SYNC_URL, DUPLICATE_PREFIX_SYNC_URL)
        // 依次尝试各同步地址；成功或返回 400/401 时不再尝试下一个。
        for (url in urls) {
            val result = runCatching {
                val observable = RxRequests.toObservable(
                    ApiClient.postJson(url)
                        .add("schemaVersion", payload.schemaVersion)
                        .add("deviceId", payload.deviceId)
                        .add("syncToken", payload.syncToken)
                        .add("fullSync", payload.fullSync)
                        .add("pageSize", payload.pageSize)
                        .add("categoryChanges", payload.categoryChanges)
                        .add("eventChanges", payload.eventChanges)
                        .add("settingsChange", payload.settingsChange)
                )
                withTimeoutOrNull(30000L) { RxAwait.await<CountdownSyncResult>(observable) }
                    ?: RequestResult(false, CountdownSyncResult::class.java.newInstance().apply {
                        code = -1
                        msg = "请求超时"
                    })
            }.getOrNull() ?: continue
            if (result.isSuccess) return result.data
            if (result.data.code == 400 || result.data.code == 401) return null
        }
        return null
    }

    /**
     * Called without a fallback when checking for a next page, so a missing token stops paging.
     */
    private fun CountdownSyncResult.normalizedSyncToken(fallback: String? = null): String? =
        syncToken ?: fallback

    /**
     * Returns false without changes if the event does not exist or is owned by another user.
     * Built-in or other local sources are first turned into uploadable files. Each image still
     * needing upload is sent under the event's sync entity id. The event is saved and its
     * fingerprint cleared even when no upload succeeded. The result is true only if at least one
     * URL was replaced.
     */
    private suspend fun uploadEventStyleImages(eventId: Int, userId: String): Boolean {
        val event = LitePal.find(Event::class.java, eventId.toLong()) ?: return false
        val ownership = loadOwnership()
        val localId = eventId.toString()
        if (!claim(ownership.events, localId, userId)) {
            Log.w(TAG, "pushEventStyle claim failed id=$localId")
            return false
        }
        val state = loadState(userId)
        // 上传使用该事件的同步 entityId
        val meta = state.events.getOrPut(localId) { SyncMeta(UUID.randomUUID().toString()) }
        Log.i(TAG, "uploadEventStyleImages id=$eventId cover=${CountdownImageUploader.logUrl(event.coverImage)} bg=${CountdownImageUploader.logUrl(event.backgroundImage)}")
        var urlChanged = false
        // Without an application context the images are not materialized, and upload is attempted
        // on the paths as stored.
        val ctx = AppContextProvider.getContext()
        if (ctx != null) {
            val backgroundDir = File(ctx.filesDir, "countdown_backgrounds")
            // 上传前把内置资源等转为可上传的本地文件
            event.coverImage = CountdownImageUploader.materializeForUpload(
                ctx, event.coverImage, CountdownImagePurpose.COVER, backgroundDir
            )
            event.backgroundImage = CountdownImageUploader.materializeForUpload(
                ctx, event.backgroundImage, CountdownImagePurpose.BACKGROUND, backgroundDir
            )
        }
        if (CountdownImageUploader.needsCloudUpload(event.coverImage)) {
            val url = CountdownImageUploader.uploadLocalImage(event.coverImage!!, CountdownImagePurpose.COVER, meta.entityId)
            if (!url.isNullOrBlank()) {
                event.coverImage = url
                urlChanged = true
            } else Log.w(TAG, "cover upload returned null, will retry later")
        }
        if (CountdownImageUploader.needsCloudUpload(event.backgroundImage)) {
            val url = CountdownImageUploader.uploadLocalImage(event.backgroundImage!!, CountdownImagePurpose.BACKGROUND, meta.entityId)
            if (!url.isNullOrBlank()) {
                event.backgroundImage = url
                urlChanged = true
            } else Log.w(TAG, "background upload returned null, will retry later")
        }
        // 清空 fingerprint，使下次同步重新提交该事件
        meta.fingerprint = ""
        event.lastUpdateTime = System.currentTimeMillis()
        event.saveOrUpdate("id = ${event.id}")
        saveState(userId, state)
        saveOwnership(ownership)
        Log.i(
            TAG,
            "pushEventStyle id=$eventId imagesChanged=$urlChanged coverHttp=${event.coverImage?.startsWith("http") == true} bgHttp=${event.backgroundImage?.startsWith("http") == true} pendingCover=${CountdownImageUploader.needsCloudUpload(event.coverImage)} pendingBg=${CountdownImageUploader.needsCloudUpload(event.backgroundImage)}"
        )
        return urlChanged
    }

    /**
     * Runs at the start of each sync over every event this user owns or can claim. An event is
     * handled when an image needs upload or either image is a built-in resource. Materializing a
     * path also counts as a change. A changed event is saved with a new timestamp, and its
     * fingerprint is cleared whether it changed or still has uploads pending, so the event is
     * always offered again.
     */
    private suspend fun uploadPendingLocalImages(
        userId: String,
        state: CountdownSyncState,
        ownership: CountdownOwnership
    ) {
        for (event in LitePal.findAll(Event::class.java)) {
            val localId = event.id.toString()
            if (!claim(ownership.events, localId, userId)) continue
            val meta = state.events.getOrPut(localId) { SyncMeta(UUID.randomUUID().toString()) }
            val beforeCover = event.coverImage
            val beforeBackground = event.backgroundImage
            val builtin = beforeCover?.startsWith("android.resource://") == true ||
                beforeBackground?.startsWith("android.resource://") == true
            val pendingCover = CountdownImageUploader.needsCloudUpload(event.coverImage)
            val pendingBg = CountdownImageUploader.needsCloudUpload(event.backgroundImage)
            // Events with nothing pending and no built-in image are left untouched.
            if (!pendingCover && !pendingBg && !builtin) continue
            var urlChanged = false
            Log.i(TAG, "retry pending images localId=$localId cover=$pendingCover bg=$pendingBg builtin=$builtin coverUrl=${CountdownImageUploader.logUrl(beforeCover)} bgUrl=${CountdownImageUploader.logUrl(beforeBackground)}")
            val ctx = AppContextProvider.getContext()
            if (ctx != null) {
                val dir = File(ctx.filesDir, "countdown_backgrounds")
                val cover = CountdownImageUploader.materializeForUpload(ctx, event.coverImage, CountdownImagePurpose.COVER, dir)
                val bg = CountdownImageUploader.materializeForUpload(ctx, event.backgroundImage, CountdownImagePurpose.BACKGROUND, dir)
                if (cover != event.coverImage) {
                    event.coverImage = cover
                    urlChanged = true
                }
                if (bg != event.backgroundImage) {
                    event.backgroundImage = bg
                    urlChanged = true
                }
            }
            if (CountdownImageUploader.needsCloudUpload(event.coverImage)) {
                val url = CountdownImageUploader.uploadLocalImage(event.coverImage!!, CountdownImagePurpose.COVER, meta.entityId)
                if (!url.isNullOrBlank()) {
                    event.coverImage = url
                    urlChanged = true
                } else {
                    Log.w(TAG, "retry cover failed localId=$localId, keep local for next sync")
                }
            }
            if (CountdownImageUploader.needsCloudUpload(event.backgroundImage)) {
                val url = CountdownImageUploader.uploadLocalImage(event.backgroundImage!!, CountdownImagePurpose.BACKGROUND, meta.entityId)
                if (!url.isNullOrBlank()) {
                    event.backgroundImage = url
                    urlChanged = true
                } else {
                    Log.w(TAG, "retry background failed localId=$localId, keep local for next sync")
                }
            }
            if (urlChanged) {
                event.lastUpdateTime = System.currentTimeMillis()
                event.saveOrUpdate("id = ${event.id}")
                meta.fingerprint = ""
            } else if (CountdownImageUploader.needsCloudUpload(event.coverImage) || CountdownImageUploader.needsCloudUpload(event.backgroundImage)) {
                // 上传失败时也失效 fingerprint 强制重新入队，下次再尝试
                meta.fingerprint = ""
            }
        }
    }

    /**
     * True for images still waiting for upload or pointing at a built-in android.resource path,
     * after trimming.
     */
    private fun shouldPreserveLocalImage(path: String?): Boolean {
        if (CountdownImageUploader.needsCloudUpload(path)) return true
        return path?.trim().orEmpty().startsWith("android.resource://")
    }

    /**
     * Returns false when another user owns the id; otherwise it records the caller as owner.
     * Example: map {"3":"A"}, then claim("3","B") is false and claim("4","B") adds "4" to "B" and
     * returns true. The change stays in memory until saveOwnership runs.
     */
    private fun claim(map: MutableMap<String, String>, localId: String, userId: String): Boolean {
        val owner = map[localId]
        if (owner != null && owner != userId) return false
        map[localId] = userId
        return true
    }
    /**
     * An empty string is sent when the device id is null.
     */
    private fun deviceId(): String = DeviceInfo.getInstance().getDeviceId().orEmpty()

    /**
     * Settings always live in row id 1; when it is missing, a row with both reminders on at 9:00
     * is inserted and returned.
     */
    private fun getConfig(): Config {
        return LitePal.find(Config::class.java, 1) ?: Config().apply {
            id = 1
            currentDayRemind = 1
            currentRemindHour = 9
            currentRemindMin = 0
            beforeDayRemind = 1
            beforeRemindHour = 9
            beforeRemindMin = 0
            save()
        }
    }
    /**
     * Resolves a remote category id to a local one: default ids first, then the meta with that
     * entity id, and local category 1 otherwise.
     */
    private fun categoryLocalId(remoteId: String, state: CountdownSyncState): Int =
        localDefaultCategoryId(remoteId)
            ?: state.categories.entries.find { it.value.entityId == remoteId }?.key?.toIntOrNull()
            ?: 1
    /**
     * Works the other way round, falling back to the id of local category 1 when the category has
     * no meta.
     */
    private fun categoryId(localId: Int, state: CountdownSyncState): String = defaultCategoryId(localId)
        ?: state.categories[localId.toString()]?.entityId
        ?: defaultCategoryId(1).orEmpty()
    /**
     * This mapping and localDefaultCategoryId must stay exact inverses, since both sync directions
     * rely on it.
     */
    private fun defaultCategoryId(localId: Int): String? = when (localId) {
        1 -> "default-life"
        2 -> "default-work"
        3 -> "default-memory"
        else -> null
    }
    private fun localDefaultCategoryId(remoteId: String): Int? = when (remoteId) {
        "default-life" -> 1
        "default-work" -> 2
        "default-memory" -> 3
        else -> null
    }
    /**
     * Produces a name-based UUID, so the same entity, revision and fingerprint always yield the
     * same change id, and a resent unchanged change keeps its id. Deletes use DELETED as the
     * fingerprint part.
     */
    private fun changeId(entityId: String, revision: Long, fingerprint: String): String =
        UUID.nameUUIDFromBytes("$entityId:$revision:$fingerprint".toByteArray()).toString()

    // 指纹不含最后两个图片标记字段
    private fun fingerprintOf(data: CountdownEventData): String = JsonUtils.toJson(
        data.copy(
            data.title,
            data.year,
            data.month,
            data.day,
            data.weekDay,
            data.categoryId,
            data.top,
            data.repeatType,
            data.endSwitch,
            data.endYear,
            data.endMonth,
            data.endDay,
            data.endWeekday,
            data.notes,
            data.coverImage,
            data.backgroundImage,
            data.fontAsset,
            null,
            null
        )
    )
    /**
     * UPSERT needs a non-blank name, DELETE needs no data, and any other operation is rejected. A
     * blank id or a negative revision fails, and an exception, for example from a null in a field
     * declared non-null, also counts as invalid.
     */
    private fun isValidCategoryRecord(record: CountdownCategoryRecord): Boolean =
        runCatching {
            record.categoryId.isNotBlank() &&
                record.revision >= 0 &&
                when (record.operation) {
                    CountdownSyncOperation.UPSERT -> record.data?.name?.isNotBlank() == true
                    CountdownSyncOperation.DELETE -> true
                    else -> false
                }
        }.getOrDefault(false)
    /**
     * UPSERT needs a title of 1 to 100 characters, a repeatType from 0 to 3 and a valid start
     * date; the end date is checked only when endSwitch is on.
     */
    private fun isValidEventRecord(record: CountdownEventRecord): Boolean =
        runCatching {
            val data = record.data
            record.eventId.isNotBlank() &&
                record.revision >= 0 &&
                when (record.operation) {
                    CountdownSyncOperation.UPSERT ->
                        data != null &&
                            data.title.isNotBlank() &&
                            data.title.length <= 100 &&
                            data.repeatType in 0..3 &&
                            isValidDate(data.year, data.month, data.day) &&
                            (!data.endSwitch || isValidDate(data.endYear, data.endMonth, data.endDay))
                    CountdownSyncOperation.DELETE -> true
                    else -> false
                }
        }.getOrDefault(false)
    /**
     * Both reminder times must be real clock times, with hours 0 to 23 and minutes 0 to 59.
     */
    private fun isValidSettingsRecord(record: CountdownSettingsRecord): Boolean =
        runCatching {
            record.revision >= 0 &&
                record.data.currentRemindHour in 0..23 &&
                record.data.currentRemindMinute in 0..59 &&
                record.data.beforeRemindHour in 0..23 &&
                record.data.beforeRemindMinute in 0..59
        }.getOrDefault(false)

    /**
     * The non-lenient calendar throws when its time is computed for out-of-range fields, and
     * runCatching turns that into false. Example: 2023-02-29 fails, while 2024-02-29 passes if the
     * year lies in 1900 to 3000. The month is 1-based here and shifted to the calendar's 0-based
     * month.
     */
    private fun isValidDate(year: Int, month: Int, day: Int): Boolean =
        runCatching {
            GregorianCalendar(year, month - 1, day).apply {
                isLenient = false
                time
            }
            year in 1900..3000
        }.getOrDefault(false)

    /**
     * No stored state gives an empty state with no token and no metas.
     */
    private fun loadState(userId: String): CountdownSyncState {
        val json = PrefsStore.getString(STATE_KEY_PREFIX + userId, "")
        if (json.isBlank()) return CountdownSyncState()
        // 解析失败时使用空状态，即重新完整同步。
        return runCatching { JsonUtils.fromJson(json, CountdownSyncState::class.java) }.getOrNull()
            ?: CountdownSyncState()
    }
    private fun saveState(userId: String, state: CountdownSyncState) {
        PrefsStore.put(STATE_KEY_PREFIX + userId, JsonUtils.toJson(state))
    }
    /**
     * A missing or unreadable ownership map becomes empty, which lets the next claim take any row.
     */
    private fun loadOwnership(): CountdownOwnership {
        val json = PrefsStore.getString(OWNERSHIP_KEY, "")
        if (json.isBlank()) return CountdownOwnership()
        return runCatching { JsonUtils.fromJson(json, CountdownOwnership::class.java) }.getOrNull()
            ?: CountdownOwnership()
    }
    private fun saveOwnership(ownership: CountdownOwnership) {
        PrefsStore.put(OWNERSHIP_KEY, JsonUtils.toJson(ownership))
    }

    // ---- DB ↔ 同步 DTO 映射 ----
    // 同步只携带图片云端 URL（http/https）；本地路径（含 android.resource 预设）不推云端。

    private fun Event.toSyncData(state: CountdownSyncState, materializeLocalImages: Boolean): CountdownEventData {
        // 同步载荷只携带可展示的 http(s) URL
        val cover = coverImage?.trim()?.takeIf { it.startsWith("http://") || it.startsWith("https://") }
        val back = backgroundImage?.trim()?.takeIf { it.startsWith("http://") || it.startsWith("https://") }
        // Arguments are positional, so their order must match the CountdownEventData constructor;
        // the "SET" markers appear only in outbound data and only when that image has an http(s)
        // URL.
        return CountdownEventData(
            this@toSyncData.title.orEmpty(),
            year,
            month,
            day,
            weekDay,
            categoryId(sortId, state),
            isTop,
            repeatType,
            isEndSwitch,
            endYear,
            endMonth,
            endDay,
            endWeekday,
            this@toSyncData.notes,
            cover,
            back,
            fontAsset?.takeIf { it.isNotBlank() },
            if (materializeLocalImages && cover != null) "SET" else null,
            if (materializeLocalImages && back != null) "SET" else null
        )
    }

    /**
     * Copies remote data into the row. Images and font are written only when non-blank, so a
     * remote null keeps the local value.
     */
    private fun applySyncData(event: Event, data: CountdownEventData, localCategoryId: Int) {
        event.title = data.title
        event.year = data.year
        event.month = data.month
        event.day = data.day
        // Example: weekDay 0 for 2024-02-10 is replaced by the calendar weekday of that date, 7
        // (Saturday, with Sunday as 1).
        event.weekDay = data.weekDay.takeIf { it in 1..7 }
            ?: GregorianCalendar(data.year, data.month - 1, data.day).get(Calendar.DAY_OF_WEEK)
        event.sortId = localCategoryId
        event.isTop = data.top
        event.repeatType = data.repeatType
        event.isEndSwitch = data.endSwitch
        event.endYear = data.endYear
        event.endMonth = data.endMonth
        event.endDay = data.endDay
        // An out-of-range end weekday falls back to the start weekday just computed.
        event.endWeekday = data.endWeekday.takeIf { it in 1..7 } ?: event.weekDay
        event.notes = data.notes
        data.coverImage?.takeIf(String::isNotBlank)?.let { event.coverImage = it }
        data.backgroundImage?.takeIf(String::isNotBlank)?.let { event.backgroundImage = it }
        data.fontAsset?.takeIf(String::isNotBlank)?.let { event.fontAsset = it }
    }

    /**
     * The integer flags are stored as 1 for on; any other value maps to false.
     */
    private fun Config.toSyncData() = CountdownSettingsData(
        currentDayRemind = currentDayRemind == 1,
        currentRemindHour = currentRemindHour,
        currentRemindMinute = currentRemindMin,
        beforeDayRemind = beforeDayRemind == 1,
        beforeRemindHour = beforeRemindHour,
        beforeRemindMinute = beforeRemindMin
    )

    private fun Config.applySyncData(data: CountdownSettingsData) {
        currentDayRemind = if (data.currentDayRemind) 1 else 0
        currentRemindHour = data.currentRemindHour
        currentRemindMin = data.currentRemindMinute
        beforeDayRemind = if (data.beforeDayRemind) 1 else 0
        beforeRemindHour = data.beforeRemindHour
        beforeRemindMin = data.beforeRemindMinute
    }

    /**
     * Upper bound on pages processed in one sync run.
     */
    private const val MAX_REMOTE_PAGES = 100
    private const val TAG = "CountdownImageUploader"
    private const val SYNC_URL = "https://api.sync.example/core/countdown/sync"
    private const val DUPLICATE_PREFIX_SYNC_URL = "https://api.sync.example/core/api/v1/countdown/sync"

    /**
     * 清理游客默认节日事件。
     */
    private fun removeLoggedOutDefaultEventIfNeeded() {
        // Takes the object lock so the guest event is not removed while logout is creating it.
        synchronized(this) { removeLoggedOutDefaultEventLocked() }
    }

    /**
     * Called only inside synchronized blocks. It deletes the guest event by stored id and also any
     * event whose notes equal the marker, clears the stored id, and returns true if either way
     * removed something.
     */
    private fun removeLoggedOutDefaultEventLocked(): Boolean {
        val eventId = PrefsStore.getInt(LOGGED_OUT_DEFAULT_EVENT_ID_KEY, 0)
        val removedById = eventId > 0 && LitePal.delete(Event::class.java, eventId.toLong()) > 0
        val removedByMarker = LitePal.findAll(Event::class.java)
            .filter { it.notes == LOGGED_OUT_DEFAULT_EVENT_MARKER }
            .onEach(Event::delete)
            .isNotEmpty()
        PrefsStore.remove(LOGGED_OUT_DEFAULT_EVENT_ID_KEY)
        return removedById || removedByMarker
    }

    /**
     * Builds a pinned, non-repeating event in category 1, marked through its notes so it can be
     * found again later. Its lastUpdateTime is 0.
     */
    private fun createLoggedOutDefaultEventLocked() {
        val today = LocalDate.now()
        val springFestival = nextSpringFestivalDate(today)
        val weekday = GregorianCalendar(
            springFestival.year, springFestival.monthValue - 1, springFestival.dayOfMonth
        ).get(Calendar.DAY_OF_WEEK)
        val event = Event().apply {
            title = "${springFestival.year} 春节"
            year = springFestival.year
            month = springFestival.monthValue
            day = springFestival.dayOfMonth
            weekDay = weekday
            sortId = 1
            isTop = true
            repeatType = 0
            isEndSwitch = false
            endYear = springFestival.year
            endMonth = springFestival.monthValue
            endDay = springFestival.dayOfMonth
            endWeekday = weekday
            notes = LOGGED_OUT_DEFAULT_EVENT_MARKER
            lastUpdateTime = 0L
        }
        event.save()
        // The id is read after save, which is when LitePal assigns it.
        PrefsStore.put(LOGGED_OUT_DEFAULT_EVENT_ID_KEY, event.id)
    }

    /**
     * Scans day by day from today, with today included, for up to 500 days; a lunar year is
     * shorter than that, so the fallback of February 1 next year is reached only if the calendar
     * check never matches.
     */
    private fun nextSpringFestivalDate(from: LocalDate): LocalDate {
        var date = from
        repeat(500) {
            if (isSpringFestival(date)) return date
            date = date.plusDays(1)
        }
        return LocalDate.of(from.year + 1, 2, 1)
    }

    /**
     * ICU ChineseCalendar uses 0-based months, so MONTH equal to JANUARY (0) and day 1 is the
     * first day of the first lunar month, evaluated at the local start of the given date.
     */
    private fun isSpringFestival(date: LocalDate): Boolean {
        val lunar = ChineseCalendar().apply {
            timeInMillis = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }
        return lunar.get(Calendar.MONTH) == Calendar.JANUARY &&
            lunar.get(Calendar.DAY_OF_MONTH) == 1
    }
}
