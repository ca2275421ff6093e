/*
 * Backs a wishlist items screen with a single view state that starts as Loading and becomes Data
 * once any handler writes to it. onTriggerEvent sends each event to a handler. Every handler reads
 * the latest Data state through dataStateOr, copies it with its own fields changed and stores it
 * with setState, so fields written by other handlers are kept. Item ids reported as visible are
 * collected in the state and marked seen on dismiss. Share links are sent once through
 * shareWishlistFlow, generating a link only when the wishlist has no cached one.
 */
package app.pribedor.v2.presentation.wishlist.items

import app.pribedor.R
import app.pribedor.network.api.model.UserWishlist
import app.pribedor.v2.domain.usecase.experiment.GetSeenStartDate
import app.pribedor.v2.domain.usecase.wishlist.GenerateWishlistShareUrl
import app.pribedor.v2.domain.usecase.wishlist.GetWishlist
import app.pribedor.v2.domain.usecase.wishlist.MarkWishlistItemSeen
import app.pribedor.v2.domain.usecase.wishlist.SubscribeWishlistItemChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.UUID
import javax.inject.Inject

class WishlistItemsViewModel @Inject constructor(
    private val subscribeWishlistItemChanges: SubscribeWishlistItemChanges,
    private val getWishlist: GetWishlist,
    private val generateWishlistShareUrl: GenerateWishlistShareUrl,
    private val markWishlistItemSeen: MarkWishlistItemSeen,
    private val getSeenStartDate: GetSeenStartDate,
) : MviViewModel<WishlistItemsViewState, BaseViewState<WishlistItemsViewState>, WishlistItemsEvent>(BaseViewState.Loading) {

    /**
     * With no replay, a payload emitted while nothing collects is dropped; the one-slot buffer
     * lets tryEmit succeed for a slow collector, but a second emit while that slot is full returns
     * false and is lost.
     */
    private val _shareWishlistFlow = MutableSharedFlow<WishlistSharePayload>(extraBufferCapacity = 1)
    val shareWishlistFlow: SharedFlow<WishlistSharePayload> = _shareWishlistFlow.asSharedFlow()

    override fun onTriggerEvent(eventType: WishlistItemsEvent) {
        when (eventType) {
            is WishlistItemsEvent.SubscribeWishlistItemChanges -> {
                subscribeToWishlistItemChanges(eventType.wishlistId, eventType.scope)
            }
            is WishlistItemsEvent.GetWishlist -> {
                onGetWishlist(eventType.wishlistId)
            }
            is WishlistItemsEvent.ShareWishlistTapped -> {
                onShareWishlistTapped(eventType.wishlistId)
            }
            is WishlistItemsEvent.ItemBecameVisible -> {
                onTrackItemVisible(eventType.wishlistItemId)
            }
            is WishlistItemsEvent.OnDismiss -> {
                onDismiss()
            }
            WishlistItemsEvent.LoadSeenStartDate -> onLoadSeenStartDate()
        }
    }

    private fun onLoadSeenStartDate() {
        safeLaunch {
            // A null start date returns early and leaves the state as it is.
            val startDate = getSeenStartDate(Unit) ?: return@safeLaunch
            val currentState = dataStateOr(WishlistItemsViewState())
            setState(BaseViewState.Data(currentState.copy(seenStartDate = startDate)))
        }
    }

    private fun onTrackItemVisible(wishlistItemId: UUID) {
        safeLaunch {
            val currentState = dataStateOr(WishlistItemsViewState())
            // The id is only recorded here; nothing is marked seen until the screen is dismissed.
            setState(BaseViewState.Data(currentState.copy(unseenVisibleItems = currentState.unseenVisibleItems + wishlistItemId)))
        }
    }

    private fun onDismiss() {
        // This reads the state synchronously and then starts one IO job per recorded id, so the
        // marks run independently and in no set order.
        val currentState = dataStateOr(WishlistItemsViewState())
        currentState.unseenVisibleItems.forEach { wishlistItemId ->
            safeIOLaunch {
                markWishlistItemSeen(wishlistItemId)
            }
        }
    }

    private fun onGetWishlist(wishlistId: UUID) {
        safeLaunch {
            val flow = getWishlist(
                params = GetWishlist.Params(
                    wishlistId = wishlistId
                )
            )

            call(flow) { wishlist ->
                val state = dataStateOr(WishlistItemsViewState())
                setState(
                    BaseViewState.Data(
                        state.copy(wishlist = wishlist, wishlistId = wishlistId)
                    )
                )
            }
        }
    }

    private fun subscribeToWishlistItemChanges(wishlistId: UUID, scope: CoroutineScope) {
        // This launches in the caller's scope rather than the view model's, so the subscription
        // lasts only as long as that scope.
        safeLaunch(scope = scope) {
            // The id is written before the flow's first emission, so later handlers can see which
            // wishlist is shown.
            val state = dataStateOr(WishlistItemsViewState().copy(wishlistId = wishlistId))
            setState(BaseViewState.Data(state))

            val flow = subscribeWishlistItemChanges(
                SubscribeWishlistItemChanges.Params(wishlistId),
            )

            call(flow) { items ->
                val currentState = dataStateOr(WishlistItemsViewState())
                // Each emission replaces the whole item list and rewrites the id.
                setState(BaseViewState.Data(currentState.copy(wishlistItems = items, wishlistId = wishlistId)))
            }
        }
    }

    private fun onShareWishlistTapped(wishlistId: UUID) {
        safeLaunch {
            val currentViewState = dataStateOr(WishlistItemsViewState())
            val currentWishlist: UserWishlist? = currentViewState.wishlist

            val existingUrl = currentWishlist?.shareUrl
            // Fast path: with a cached non-blank URL and a non-blank name, the payload is emitted
            // straight away and nothing is generated.
            if (!existingUrl.isNullOrBlank() && !currentWishlist?.name.isNullOrBlank()) {
                _shareWishlistFlow.tryEmit(WishlistSharePayload(currentWishlist?.name ?: "", existingUrl))
                return@safeLaunch
            }

            // This flag stops repeated taps from starting a second generation while one is still
            // running.
            if (currentViewState.isGeneratingShareUrl) {
                return@safeLaunch
            }

            setState(BaseViewState.Data(currentViewState.copy(isGeneratingShareUrl = true)))

            var shareUrl: String? = null
            // shareUrl is read right after call returns, so this relies on call collecting the
            // flow before it returns. On failure the error notification is shown and shareUrl
            // stays null.
            call(
                flow = generateWishlistShareUrl(
                    GenerateWishlistShareUrl.Params(wishlistId),
                ),
                errorHandler = ErrorHandler.ErrorNotification(R.string.failed_to_share_wishlist),
            ) { url ->
                shareUrl = url
            }

            // The state is read again because other handlers may have changed it while the URL was
            // being generated.
            val latestViewState = dataStateOr(WishlistItemsViewState())
            val updatedWishlist = latestViewState.wishlist?.copy(shareUrl = shareUrl)
            // The flag is cleared whether or not generation worked, so a later tap can retry. If
            // the wishlist is null, it stays null.
            setState(
                BaseViewState.Data(
                    latestViewState.copy(
                        wishlist = updatedWishlist,
                        isGeneratingShareUrl = false,
                    )
                )
            )

            val generatedUrl = shareUrl
            // For example, with a name of "Gifts" and a generated URL u, one payload ("Gifts", u)
            // is emitted. A blank name or a null URL emits nothing.
            if (!generatedUrl.isNullOrBlank() && !updatedWishlist?.name.isNullOrBlank()) {
                _shareWishlistFlow.tryEmit(WishlistSharePayload(updatedWishlist?.name ?: "", generatedUrl))
            }
        }
    }
}
