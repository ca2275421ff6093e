/*
 * Writes a wishlist and its items directly into the backend Store's maps under the store's lock,
 * with each record tagged with the owner. It returns the list's id together with the item ids.
 */
package app.pribedor.v2.presentation.wishlist

import backend.Store
import java.util.UUID

/** Puts a list of [owner]'s with the named items straight into the backend stand-in; returns their ids. */
fun Store.seedWishlist(owner: String, name: String, vararg items: String, systemId: String? = null): Pair<UUID, List<UUID>> =
    synchronized(this) {
        val id = newId()
        wishlists[id] = mutableMapOf(
            "wishlistId" to id, "name" to name, "privateList" to false, "listType" to "GENERIC", "archived" to false,
            "systemId" to systemId, "createdAt" to now(), "updatedAt" to now(), "_owner" to owner,
        )
        // Ids are kept as strings in the store and returned parsed as UUIDs; the item ids are in
        // the same order as items.
        UUID.fromString(id) to items.map { item ->
            val itemId = newId()
            wishlistItems[itemId] = mutableMapOf(
                "wishlistItemId" to itemId, "wishlistId" to id, "name" to item, "privateItem" to false, "color" to "#FFFFFF",
                "sourceType" to "NONE", "archived" to false, "createdAt" to now(), "updatedAt" to now(), "_owner" to owner,
            )
            UUID.fromString(itemId)
        }
    }
