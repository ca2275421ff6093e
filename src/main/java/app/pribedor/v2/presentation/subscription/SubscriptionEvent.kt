/*
 * Lists the closed set of events for subscriptions; a `when` over this sealed class can be
 * exhaustive without an else branch.
 */
package app.pribedor.v2.presentation.subscription

import app.pribedor.v2.data.model.subscription.SubscriptionProduct
import kotlinx.coroutines.CoroutineScope

sealed class SubscriptionEvent {

    data class SubscribeUserChanges(val scope: CoroutineScope) : SubscriptionEvent()

    /**
     * onSuccess defaults to an empty lambda, so senders may omit it; lambdas compare by reference,
     * which affects data class equality.
     */
    data class RestorePurchases(val onSuccess: () -> Unit = {}) : SubscriptionEvent()

    data object FetchUser : SubscriptionEvent()

    /**
     * Unlike FetchUser, this is a plain object, so its toString shows a hash rather than just the
     * name.
     */
    object LoadSubscriptionProducts : SubscriptionEvent()

    object SubscribeToSubscriptionProductChanges : SubscriptionEvent()

    data class PurchaseSubscriptionProduct(
        val subscriptionProduct: SubscriptionProduct,
        val onSuccess: () -> Unit = {},
    ) : SubscriptionEvent()
}
