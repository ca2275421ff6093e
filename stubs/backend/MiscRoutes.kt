// Stand-in for the app's backend: home sections and shortcuts, alerts, state changes, feature toggles, what's new, uploads, chat token and app links.
package backend

import app.pribedor.network.api.model.AppLink
import app.pribedor.network.api.model.ChatToken
import app.pribedor.network.api.model.CreateAppLinkRequest
import app.pribedor.network.api.model.CreateUploadRequest
import app.pribedor.network.api.model.FeatureToggle
import app.pribedor.network.api.model.HomeScreenSection
import app.pribedor.network.api.model.HomeScreenSectionEntry
import app.pribedor.network.api.model.SaveHomeShortcutsRequest
import app.pribedor.network.api.model.StateChangeType
import app.pribedor.network.api.model.Upload
import app.pribedor.network.api.model.Url
import app.pribedor.network.api.model.UserNotificationEntry
import app.pribedor.network.api.model.WhatsNew
import java.util.UUID

/** Toggles the server switches on, by default those the app asks about; "standin.featureToggles" overrides the list. */
private val enabledToggles: List<String> by lazy {
    (System.getProperty("standin.featureToggles") ?: "ANDROID_MODIFY_EVENT_CATEGORY,ANDROID_MODIFY_RECURRING_EVENT_RULE,ANDROID_MODIFY_RECURRING_TODO_RULE,ANDROID_MODIFY_EVENT_TIMEZONE")
        .split(',').map { it.trim() }.filter { it.isNotEmpty() }
}

internal fun Routes.miscRoutes() {
    get("home/sections") {
        val countdowns = store.keyDates(me).filter { it["countdown"] == true }
            .map { mapOf("entryType" to "COUNTDOWN_TILE", "calendarEvent" to it, "entryId" to it["calendarEventId"]) }
        val sections = listOfNotNull(
            mapOf("sectionType" to "SCHEDULE_VIEW", "entries" to emptyList<Any?>(), "title" to "Today"),
            countdowns.takeIf { it.isNotEmpty() }?.let { mapOf("sectionType" to "COUNTDOWN_LIST", "entries" to it, "title" to "Counting down") },
            mapOf("sectionType" to "SHORTCUT_LIST", "entries" to store.shortcuts(me), "title" to "Shortcuts"),
        )
        many(HomeScreenSection::class.java, sections)
    }
    post("home/save_shortcut_entries") {
        val entries = body(SaveHomeShortcutsRequest::class.java)["entries"] as List<*>
        store.user(me)["_shortcuts"] = entries.map { entry ->
            entry as Json
            mutableMapOf("entryType" to "SHORTCUT_TILE", "entryId" to (entry["entryId"] ?: store.newId()), "shortcut" to entry["shortcut"])
        }
        store.changed(me, "HOME")
        many(HomeScreenSectionEntry::class.java, store.shortcuts(me))
    }
    post("home/image") {
        val (name, bytes) = file()
        store.user(me)["homeImageUrl"] = store.saveFile(me, name, bytes)
        store.changed(me, "HOME_IMAGE", "USER")
        success("saved")
    }

    get("user_notifications/entries") {
        val offset = query("offset")?.toInt() ?: 0
        val limit = query("limit")?.toInt() ?: 50
        val entries = store.notifications.values.filter { it["userId"] == me }.sortedByDescending { it["createdAt"] as String }
            .drop(offset).take(limit).map { store.notificationView(it, me) }
        many(UserNotificationEntry::class.java, entries)
    }
    post("user_notifications/entries/mark_read") {
        bodyList(UUID::class.java).forEach { id ->
            store.notifications[id]?.takeIf { it["userId"] == me }?.apply {
                put("read", true)
                put("updatedAt", store.now())
            }
        }
        success("marked")
    }
    get("v2/state_changes") { many(StateChangeType::class.java, store.takeStateChanges(me)) }
    get("feature_toggles") { many(FeatureToggle::class.java, enabledToggles.map { mapOf("name" to it, "enabled" to true) }) }
    get("whats_new") {
        many(WhatsNew::class.java, store.whatsNew.filter { me !in (it["_seenBy"] as List<*>? ?: emptyList<Any?>()) })
    }
    post("whats_new/{whatsNewId}/mark_seen") {
        val entry = store.whatsNew.firstOrNull { it["whatsNewId"] == id("whatsNewId") } ?: throw HttpError(404, "no such entry")
        entry["_seenBy"] = (entry["_seenBy"] as List<*>? ?: emptyList<Any?>()) + me
        success("seen")
    }

    // Uploads: the record hands out an address the bytes are PUT to, and the file is served back from its url.
    post("uploads") {
        val request = body(CreateUploadRequest::class.java)
        one(Upload::class.java, store.createUpload(me, request["fileName"] as String, null).apply { put("_sensitive", request["sensitive"]) })
    }
    get("uploads/{uploadId}") {
        one(Upload::class.java, store.uploads[id("uploadId")]?.takeIf { store.visible(it["_owner"], me) } ?: throw HttpError(404, "no such upload"))
    }
    post("chat/attachment") {
        val (name, bytes) = file()
        one(Url::class.java, mapOf("url" to store.saveFile(me, name, bytes)))
    }
    // The chat service itself is not reachable; this is the token the app would hand it.
    get("chat/token") { one(ChatToken::class.java, mapOf("token" to store.chatToken(me))) }
    post("app_links") {
        val request = body(CreateAppLinkRequest::class.java)
        val id = store.newId()
        store.appLinks[id] = request.apply { put("appLinkId", id); put("url", "${store.url}/open/link/$id"); put("_owner", me) }
        one(AppLink::class.java, request)
    }
}

@Suppress("UNCHECKED_CAST")
internal fun Store.shortcuts(userId: String): List<Json> = user(userId)["_shortcuts"] as List<Json>? ?: emptyList()

/** An alert with what it points at, as the recipient sees it now (gone or hidden things are left out). */
internal fun Store.notificationView(entry: Json, viewer: String): Json = entry.toMutableMap().apply {
    fun <T> orNull(block: () -> T): T? = try { block() } catch (e: HttpError) { null }
    (entry["calendarEventId"] as String?)?.let { put("calendarEvent", orNull { eventFor(viewer, it) }) }
    (entry["todoId"] as String?)?.let { put("todo", orNull { todoFor(viewer, it) }) }
    (entry["commentId"] as String?)?.let { id -> put("comment", comments[id]?.takeIf { visible(it["_owner"], viewer) }) }
    (entry["wishlistItemId"] as String?)?.let { id -> put("wishlistItem", wishlistItems[id]?.let { wishlistItemView(it, viewer) }) }
}
