/*
 * Turns screen events into wishlist screen state. The two subscription events run on a scope the
 * caller supplies, and each emitted wishlist list or colour set is merged into the current data
 * state. The welcome-card events read or write a boolean in private shared preferences and copy it
 * into state. The fetch event runs two use cases but writes nothing to state, so fetched data
 * reaches the screen only through the wishlist-detail subscription. Every update copies the
 * existing state, so fields it does not touch are kept.
 */
package app.pribedor.v2.presentation.wishlist.lists

import android.content.Context
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.wishlist.FetchWishlistItems
import app.pribedor.v2.domain.usecase.wishlist.FetchWishlists
import app.pribedor.v2.domain.usecase.wishlist.SubscribeWishlistDetailChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

class WishlistsViewModel @Inject constructor(
    private val fetchWishlists: FetchWishlists,
    private val fetchWishlistItems: FetchWishlistItems,
    private val subscribeWishlistDetailChanges: SubscribeWishlistDetailChanges,
    private val subscribeCustomColorChanges: SubscribeCustomColorChanges,
    @ApplicationContext private val context: Context,
) : MviViewModel<WishlistsViewState, BaseViewState<WishlistsViewState>, WishlistsEvent>(BaseViewState.Loading) {

    private val sharedPreferences =
        context.getSharedPreferences("wishlist_prefs", Context.MODE_PRIVATE)
    /**
     * Key under which the welcome-card dismissal persists across launches.
     */
    private val WELCOME_CARD_DISMISSED_KEY = "has_dismissed_first_time_wishlist_card"

    override fun onTriggerEvent(eventType: WishlistsEvent) {
        when (eventType) {
            is WishlistsEvent.SubscribeWishlistChanges -> subscribeToWishlistChanges(eventType.scope)

            WishlistsEvent.FetchWishlists -> onFetchWishlists()

            is WishlistsEvent.SubscribeToCustomColorChanges -> subscribeToCustomColorChanges(eventType.scope)

            WishlistsEvent.DismissWelcomeCard -> onDismissWelcomeCard()
            WishlistsEvent.LoadWelcomeCardState -> onLoadWelcomeCardState()
        }
    }

    private fun onDismissWelcomeCard() = safeLaunch {
        // The flag is persisted before the state changes, so the dismissal outlasts this view
        // model; apply() writes in the background.
        sharedPreferences.edit().putBoolean(WELCOME_CARD_DISMISSED_KEY, true).apply()

        // Copies from dataStateOr's result, with a fresh default state as the fallback.
        val currentState = dataStateOr(WishlistsViewState())
        setState(
            BaseViewState.Data(currentState.copy(hasDismissedWelcomeCard = true))
        )
    }

    private fun onLoadWelcomeCardState() = safeLaunch {
        // A missing key reads as false, so the card counts as not dismissed until the user
        // dismisses it.
        val hasDismissed = sharedPreferences.getBoolean(WELCOME_CARD_DISMISSED_KEY, false)
        val currentState = dataStateOr(WishlistsViewState())
        setState(
            BaseViewState.Data(currentState.copy(hasDismissedWelcomeCard = hasDismissed))
        )
    }

    private fun subscribeToCustomColorChanges(coroutineScope: CoroutineScope) =
        safeLaunch(coroutineScope) {
            call(subscribeCustomColorChanges.invoke(Unit)) { colors ->
                val currentState = dataStateOr(WishlistsViewState())
                setState(
                    BaseViewState.Data(currentState.copy(customColors = colors))
                )
            }
        }

    private fun onFetchWishlists() = safeLaunch {
        // The result lambdas are empty; wishlists then items are fetched in that order, and state
        // changes arrive through the subscription instead.
        call(fetchWishlists.invoke(Unit)) {}
            call(fetchWishlistItems.invoke(Unit)) {}
    }

    private fun subscribeToWishlistChanges(scope: CoroutineScope) = safeLaunch(scope) {
        call(subscribeWishlistDetailChanges.invoke(Unit)) { wishlists ->
            val currentState = dataStateOr(WishlistsViewState())
            setState(
                BaseViewState.Data(
                    currentState.copy(
                        wishlistDetails = wishlists,
                        hasWishlists = wishlists.isNullOrEmpty().not()
                    )
                )
            )
        }
    }
}
