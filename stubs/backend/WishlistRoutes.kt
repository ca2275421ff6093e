// Stand-in for the app's backend: wishlists and their items, sharing a list by link, and items drafted from a product URL.
package backend

import app.pribedor.network.api.model.AddSharedWishlistRequest
import app.pribedor.network.api.model.GenerateWishlistItemFromURLRequest
import app.pribedor.network.api.model.Url
import app.pribedor.network.api.model.UserWishlist
import app.pribedor.network.api.model.UserWishlistItem
import app.pribedor.network.api.model.UserWishlistWithItems
import app.pribedor.network.api.model.Wishlist
import app.pribedor.network.api.model.WishlistItem
import java.net.URI
import java.net.URLEncoder

internal fun Routes.wishlistRoutes() {
    get("wishlists") { many(UserWishlist::class.java, store.wishlists.values.mapNotNull { store.wishlistView(it, me) }) }
    post("wishlists") {
        val body = body(Wishlist::class.java)
        val id = body["wishlistId"] as String
        val existing = store.wishlists[id]?.also { if (it["_owner"] != me) throw HttpError(403, "not your wishlist") }
        val saved = store.put(store.wishlists, id, body, existing, me)
        store.changed(me, "WISHLIST")
        one(UserWishlist::class.java, store.wishlistView(saved, me))
    }
    delete("wishlists/{wishlistId}") {
        store.wishlists[id("wishlistId")]?.takeIf { it["_owner"] == me } ?: throw HttpError(404, "no such wishlist")
        store.wishlists.remove(id("wishlistId"))
        store.wishlistItems.values.removeIf { it["wishlistId"] == id("wishlistId") }
        store.changed(me, "WISHLIST")
        success("deleted")
    }
    post("wishlists/{wishlistId}/share") {
        val wishlist = store.wishlists[id("wishlistId")]?.takeIf { it["_owner"] == me } ?: throw HttpError(404, "no such wishlist")
        wishlist.getOrPut("_shareToken") { store.code(12) }
        one(Url::class.java, mapOf("url" to store.shareUrl(wishlist)))
    }
    post("wishlists/{wishlistId}/add") {
        val request = body(AddSharedWishlistRequest::class.java)
        val wishlist = store.wishlists[id("wishlistId")]?.takeIf { it["_shareToken"] != null && it["_shareToken"] == request["shareToken"] }
            ?: throw HttpError(404, "no such shared wishlist")
        if (store.wishlistView(wishlist, me) == null) wishlist["_sharedWith"] = (wishlist["_sharedWith"] as List<*>? ?: emptyList<Any?>()) + me
        store.changed(me, "WISHLIST")
        one(UserWishlist::class.java, store.wishlistView(wishlist, me))
    }
    get("wishlists/{wishlistId}/with_items") {
        val wishlist = store.wishlists[id("wishlistId")] ?: throw HttpError(404, "no such wishlist")
        val byLink = query("shareToken") != null && wishlist["_shareToken"] == query("shareToken")
        val view = store.wishlistView(wishlist, me) ?: if (byLink) store.wishlistView(wishlist, me, byLink = true) else null
        val items = store.wishlistItems.values.filter { it["wishlistId"] == wishlist["wishlistId"] }.mapNotNull { store.wishlistItemView(it, me, byLink) }
        one(UserWishlistWithItems::class.java, (view ?: throw HttpError(404, "no such wishlist")) + ("items" to items))
    }

    get("wishlists/items") { many(UserWishlistItem::class.java, store.wishlistItems.values.mapNotNull { store.wishlistItemView(it, me) }) }
    post("wishlists/items") {
        val body = body(WishlistItem::class.java)
        val id = body["wishlistItemId"] as String
        val wishlist = store.wishlists[body["wishlistId"]]?.takeIf { store.wishlistView(it, me) != null } ?: throw HttpError(400, "no such wishlist")
        val existing = store.wishlistItems[id]?.also { if (it["_owner"] != me) throw HttpError(403, "not your item") }
        val saved = store.put(store.wishlistItems, id, body, existing, me)
        // The app saves its own edits as seen by the one who made them.
        if (body["seen"] == true) store.markSeen(saved, me)
        if (existing == null && saved["privateItem"] != true && wishlist["privateList"] != true) {
            store.notifyPartner(me, "added \"${saved["name"]}\" to \"${wishlist["name"]}\"", "wishlistItemId" to id)
        }
        store.changed(me, "WISHLIST")
        one(UserWishlistItem::class.java, store.wishlistItemView(saved, me))
    }
    delete("wishlists/items/{wishlistItemId}") {
        store.wishlistItems[id("wishlistItemId")]?.takeIf { it["_owner"] == me } ?: throw HttpError(404, "no such item")
        store.wishlistItems.remove(id("wishlistItemId"))
        store.changed(me, "WISHLIST")
        success("deleted")
    }
    post("wishlists/items/{wishlistItemId}/mark_seen") {
        val item = store.wishlistItems[id("wishlistItemId")]?.takeIf { store.wishlistItemView(it, me) != null } ?: throw HttpError(404, "no such item")
        store.markSeen(item, me)
        one(UserWishlistItem::class.java, store.wishlistItemView(item, me))
    }
    // Pages are not fetched: the draft is named from the address and filed under "Uncategorized".
    post("wishlists/items/generate_from_url") {
        val url = (body(GenerateWishlistItemFromURLRequest::class.java)["url"] as String).trim()
        val uri = runCatching { URI(url) }.getOrNull()?.takeIf { it.host != null } ?: throw HttpError(400, "not a web address")
        val host = uri.host.removePrefix("www.")
        val name = uri.path.orEmpty().split('/').lastOrNull { it.isNotBlank() }
            ?.substringBeforeLast('.')?.replace(Regex("[-_+]+"), " ")?.trim()?.replaceFirstChar { it.uppercase() }
            ?.takeIf { it.isNotEmpty() } ?: host
        val sourceType = listOf("tiktok", "instagram", "youtube").firstOrNull { host.contains(it) }?.uppercase() ?: "WEBSITE"
        val draft = mutableMapOf<String, Any?>(
            "wishlistItemId" to store.newId(), "wishlistId" to store.uncategorizedWishlist(me)["wishlistId"], "name" to name,
            "privateItem" to false, "color" to "#9E9E9E", "sourceType" to sourceType, "archived" to false, "sourceUrl" to url,
            "createdAt" to store.now(), "updatedAt" to store.now(), "_owner" to me,
        )
        one(UserWishlistItem::class.java, store.wishlistItemView(draft, me))
    }
}

internal fun Store.shareUrl(wishlist: Json): String? = (wishlist["_shareToken"] as String?)?.let {
    "$url/open/add_wishlist?wishlistId=${wishlist["wishlistId"]}&shareToken=${URLEncoder.encode(it, "UTF-8")}"
}

/** A wishlist as [viewer] sees it: their own, their partner's unless private, or one shared with them. */
internal fun Store.wishlistView(wishlist: Json, viewer: String, byLink: Boolean = false): Json? {
    val sharedWith = wishlist["_sharedWith"] as List<*>? ?: emptyList<Any?>()
    if (!wishlistVisible(wishlist, viewer, byLink)) return null
    val items = wishlistItems.values.filter { it["wishlistId"] == wishlist["wishlistId"] }.mapNotNull { wishlistItemView(it, viewer, byLink) }
    return wishlist.toMutableMap().apply {
        put("attachments", attachments(listOfNotNull(wishlist["imageUploadId"])))
        put("imageUrl", wishlist["imageUrl"] ?: uploads[wishlist["imageUploadId"]]?.get("url"))
        put("sharedWithUser", wishlist["_owner"] != viewer)
        put("shareCount", sharedWith.size)
        put("itemCount", items.size)
        put("unseenItemCount", items.count { it["seen"] != true && it["userId"] != viewer })
        put("shareUrl", if (wishlist["_owner"] == viewer) shareUrl(wishlist) else null)
        put("isUncategorizedList", wishlist["systemId"] == "UNCATEGORIZED")
    }
}

private fun Store.wishlistVisible(wishlist: Json, viewer: String, byLink: Boolean): Boolean =
    byLink || visible(wishlist["_owner"], viewer, wishlist["privateList"] == true) ||
        viewer in (wishlist["_sharedWith"] as List<*>? ?: emptyList<Any?>())

internal fun Store.wishlistItemView(item: Json, viewer: String, byLink: Boolean = false): Json? {
    val wishlist = wishlists[item["wishlistId"]] ?: return null
    if (!wishlistVisible(wishlist, viewer, byLink) && item["_owner"] != viewer) return null
    if (item["privateItem"] == true && item["_owner"] != viewer) return null
    val id = item["wishlistItemId"]
    return withSeen(item.toMutableMap(), viewer).apply {
        put("userId", item["_owner"])
        put("sharedWithUser", item["_owner"] != viewer)
        put("attachments", attachments(listOfNotNull(item["imageUploadId"])))
        put("imageUrl", item["imageUrl"] ?: uploads[item["imageUploadId"]]?.get("url"))
        put("todoIds", todos.values.filter { it["wishlistItemId"] == id }.map { it["todoId"] })
        put("calendarEventIds", events.values.filter { it["wishlistItemId"] == id }.map { it["calendarEventId"] })
    }
}

internal fun Store.uncategorizedWishlist(userId: String): Json =
    wishlists.values.firstOrNull { it["_owner"] == userId && it["systemId"] == "UNCATEGORIZED" } ?: newId().let { id ->
        mutableMapOf<String, Any?>(
            "name" to "Uncategorized", "privateList" to false, "wishlistId" to id, "listType" to "GENERIC", "archived" to false,
            "systemId" to "UNCATEGORIZED", "createdAt" to now(), "updatedAt" to now(), "_owner" to userId,
        ).also { wishlists[id] = it }
    }
