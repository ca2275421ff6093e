/*
 * Sends an OnDismiss event to the view model when the Compose disposable effect is disposed.
 */
package app.pribedor.v2.presentation.wishlist.items

import androidx.compose.runtime.DisposableEffectResult

class WishlistItemDisposer(
    private val viewModel: WishlistItemsViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.onTriggerEvent(WishlistItemsEvent.OnDismiss)
    }
}
