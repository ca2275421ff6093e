/*
 * Turns subscription-screen events into use-case calls and keeps screen state as a
 * BaseViewState.Data wrapping a SubscriptionViewState. Two long-running streams feed state:
 * product changes replace the product list, and user changes replace the user. Purchase and
 * restore read the user from that state, so the user-changes subscription should be started first.
 * Otherwise they get the default state's user. On success, both re-fetch the user and then run the
 * caller's callback.
 */
package app.pribedor.v2.presentation.subscription

import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.AnalyticParameter
import app.pribedor.network.api.model.AnalyticScreenName
import app.pribedor.v2.data.model.subscription.SubscriptionProduct
import app.pribedor.v2.domain.usecase.subscription.FetchSubscriptionProducts
import app.pribedor.v2.domain.usecase.subscription.PurchaseSubscriptionProduct
import app.pribedor.v2.domain.usecase.subscription.RestorePurchases
import app.pribedor.v2.domain.usecase.subscription.SubscribeSubscriptionProductChanges
import app.pribedor.v2.domain.usecase.user.FetchUser
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

/**
 * Starts already in the Data state, so views can render an empty SubscriptionViewState before any
 * event arrives.
 */
class SubscriptionViewModel @Inject constructor(
    private val fetchSubscriptionProducts: FetchSubscriptionProducts,
    private val subscribeSubscriptionProductChanges: SubscribeSubscriptionProductChanges,
    private val purchaseSubscriptionProduct: PurchaseSubscriptionProduct,
    private val restorePurchases: RestorePurchases,
    private val subscribeUserChanges: SubscribeUserChanges,
    private val fetchUser: FetchUser
) : MviViewModel<SubscriptionViewState, BaseViewState<SubscriptionViewState>, SubscriptionEvent>(
    defaultState = BaseViewState.Data(SubscriptionViewState())
) {
    /**
     * Exhaustive dispatch: adding a SubscriptionEvent subtype fails compilation until it gets a
     * branch here.
     */
    override fun onTriggerEvent(eventType: SubscriptionEvent) = when (eventType) {
        SubscriptionEvent.LoadSubscriptionProducts -> onLoadSubscriptionProducts()

        SubscriptionEvent.SubscribeToSubscriptionProductChanges ->
            subscribeToSubscriptionProductChanges()

        is SubscriptionEvent.PurchaseSubscriptionProduct ->
            onPurchaseSubscriptionProduct(eventType.subscriptionProduct, eventType.onSuccess)

        is SubscriptionEvent.RestorePurchases ->
            onRestorePurchases(eventType.onSuccess)

        SubscriptionEvent.FetchUser ->
            fetchUser()

        is SubscriptionEvent.SubscribeUserChanges ->
            subscribeToUserChanges(eventType.scope)
    }

    private fun subscribeToUserChanges(coroutineScope: CoroutineScope) {
        // Collection runs in the scope carried by the event, so it lasts as long as that scope
        // rather than being tied to this ViewModel's own launches.
        safeLaunch(coroutineScope) {
            subscribeUserChanges(Unit).call {
                // Falls back to a fresh state when the current one is not Data; copy keeps the
                // products and swaps only the user.
                val currentState = dataStateOr(SubscriptionViewState())
                setState(BaseViewState.Data(currentState.copy(user = it)))
            }
        }
    }

    /**
     * The empty callback drops the result; in this class the user in state changes only through
     * subscribeToUserChanges.
     */
    private fun fetchUser() {
        safeLaunch {
            fetchUser(Unit).call {

            }
        }
    }

    /**
     * The result is dropped here; the product list in state changes only through
     * subscribeToSubscriptionProductChanges.
     */
    private fun onLoadSubscriptionProducts() {
        safeLaunch {
            fetchSubscriptionProducts(Unit).call {

            }
        }
    }

    private fun subscribeToSubscriptionProductChanges() {
        safeLaunch {
            // collectLatest cancels the handling of an older list when a newer one arrives.
            subscribeSubscriptionProductChanges(Unit).collectLatest {
                // Logs a screen-appeared event on every emission that holds a Black Friday
                // product, so repeated emissions log repeatedly.
                if (it.any(SubscriptionProduct::isBlackFriday)) {
                    onTrackEvent(
                        AnalyticEvent.SCREEN_APPEARED, mapOf(
                            AnalyticParameter.SCREEN_NAME.value to AnalyticScreenName.SUBSCRIPTION,
                            AnalyticParameter.BLACK_FRIDAY.value to true
                        )
                    )
                }

                val currentState = dataStateOr(SubscriptionViewState())
                setState(BaseViewState.Data(currentState.copy(subscriptionProducts = it)))
            }
        }
    }

    private fun onPurchaseSubscriptionProduct(
        subscriptionProduct: SubscriptionProduct,
        onSuccess: () -> Unit
    ) {
        safeIOLaunch {
            // The user is read once, when the coroutine starts, so a user update that arrives
            // during the purchase is not seen.
            val currentState = dataStateOr(SubscriptionViewState())
            purchaseSubscriptionProduct(
                PurchaseSubscriptionProduct.Params(subscriptionProduct, currentState.user)
            ).call { purchased ->
                // False when the store sign-in failed or the user cancelled: nothing was bought.
                if (!purchased) return@call
                // fetchUser only launches the refresh, so onSuccess runs without waiting for it to
                // finish.
                fetchUser()
                onSuccess.invoke()
            }
        }
    }

    private fun onRestorePurchases(onSuccess: () -> Unit) {
        safeIOLaunch {
            val currentState = dataStateOr(SubscriptionViewState())
            restorePurchases(RestorePurchases.Params(currentState.user)).call { restored ->
                if (!restored) return@call
                // As with purchase, onSuccess runs without waiting for the user refresh to
                // complete.
                fetchUser()
                onSuccess.invoke()
            }
        }
    }
}
