/*
 * Loads one wishlist item for a details screen and keeps it current. A LoadItem event fetches the
 * item and stores it. It then subscribes to changes in the item's parent wishlist and shows each
 * matching update. LoadSeenStartDate fetches a date once. Each update copies the data that
 * dataStateOr returns, with a fresh default state as the fallback, and changes only its own
 * fields.
 */
package app.pribedor.v2.presentation.wishlist.details

import app.pribedor.v2.domain.usecase.experiment.GetSeenStartDate
import app.pribedor.v2.domain.usecase.wishlist.GetWishlistItem
import app.pribedor.v2.domain.usecase.wishlist.SubscribeWishlistItemChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class WishlistItemDetailsViewModel @Inject constructor(
    private val getWishlistItem: GetWishlistItem,
    private val subscribeWishlistItemChanges: SubscribeWishlistItemChanges,
    private val getSeenStartDate: GetSeenStartDate,
) : MviViewModel<WishlistItemDetailsViewState, BaseViewState<WishlistItemDetailsViewState>, WishlistItemDetailsEvent>(BaseViewState.Loading) {

    override fun onTriggerEvent(eventType: WishlistItemDetailsEvent) {
        when (eventType) {
            is WishlistItemDetailsEvent.LoadItem -> onLoadItem(eventType.wishlistItemId)
            WishlistItemDetailsEvent.LoadSeenStartDate -> onLoadSeenStartDate()
        }
    }

    private fun onLoadSeenStartDate() {
        safeLaunch {
            // A null date ends the launch without calling setState.
            val seenStartDate = getSeenStartDate(Unit) ?: return@safeLaunch
            setState(BaseViewState.Data(dataStateOr(WishlistItemDetailsViewState()).copy(seenStartDate = seenStartDate)))
        }
    }

    private fun onLoadItem(wishlistItemId: UUID) {
        safeLaunch {
            val wishlistItemFlow = getWishlistItem(GetWishlistItem.Params(wishlistItemId))

            call(wishlistItemFlow) {
                setState(BaseViewState.Data(dataStateOr(WishlistItemDetailsViewState()).copy(wishlistItem = it, wishlistItemId = wishlistItemId)))

                // The subscription needs the parent wishlist id, which is known only after the
                // item has been read.
                onSubscribeToWishlistItemChanges(it.wishlistId, wishlistItemId)
            }
        }
    }

    private fun onSubscribeToWishlistItemChanges(wishlistId: UUID, wishlistItemId: UUID) {
        safeLaunch {
            val wishlistItemsFlow = subscribeWishlistItemChanges(SubscribeWishlistItemChanges.Params(wishlistId))
            wishlistItemsFlow.catch {
                // Errors from the change subscription are ignored
            }.collectLatest {
                // Each emission lists the wishlist's items. When this id is absent, the emission
                // is skipped and the item shown before stays.
                val item = it.firstOrNull { it.wishlistItemId == wishlistItemId } ?: return@collectLatest

                // Only wishlistItem changes here, while wishlistItemId and seenStartDate come from
                // the state that dataStateOr returns.
                setState(BaseViewState.Data(dataStateOr(WishlistItemDetailsViewState()).copy(wishlistItem = item)))
            }
        }
    }
}
