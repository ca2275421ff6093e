/*
 * Both fields default to null, so a new state holds neither products nor user; copy() changes one
 * and keeps the other.
 */
package app.pribedor.v2.presentation.subscription

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.subscription.SubscriptionProduct

data class SubscriptionViewState(
    val subscriptionProducts: List<SubscriptionProduct>? = null,
    val user: User? = null
)
