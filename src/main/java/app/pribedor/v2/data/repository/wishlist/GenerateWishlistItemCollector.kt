/*
 * Stores each emitted item in a shared Ref.ObjectRef, so the caller can read the item after
 * collection ends.
 */
package app.pribedor.v2.data.repository.wishlist

import app.pribedor.network.api.model.UserWishlistItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class GenerateWishlistItemCollector(
    private val generatedItem: Ref.ObjectRef<UserWishlistItem?>,
) : FlowCollector<UserWishlistItem> {
    override suspend fun emit(value: UserWishlistItem) {
        // Overwrites rather than appends: only the last emission remains.
        generatedItem.element = value
    }
}
