/*
 * Caches the subscription product list from SubscriptionService in a nullable StateFlow that stays
 * empty to observers until the first fetch. fetchSubscriptionProducts must run before
 * subscriptionProductsChanges emits anything, and each later fetch replaces the list for every
 * collector. Purchase and restore run eagerly and wrap their Boolean result in a one-value flow.
 */
package app.pribedor.v2.data.repository.subscription

import app.pribedor.v2.data.model.subscription.SubscriptionProduct
import app.pribedor.v2.data.remote.subscription.SubscriptionService
import app.pribedor.v2.data.repository.activity.ActivityRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf

class SubscriptionRepository
@Inject
constructor(
    private val service: SubscriptionService,
    private val activityRepository: ActivityRepository,
) {
    // Null means nothing has been fetched yet; filterNotNull keeps that state from reaching
    // collectors.
    private val subscriptionProductsFlow = MutableStateFlow<List<SubscriptionProduct>?>(null)

    suspend fun fetchSubscriptionProducts(): Flow<List<SubscriptionProduct>> {
        subscriptionProductsFlow.emit(service.fetchSubscriptionProducts())
        return subscriptionProductsFlow.asStateFlow().filterNotNull()
    }

    suspend fun subscriptionProductsChanges(): Flow<List<SubscriptionProduct>> {
        return subscriptionProductsFlow.asStateFlow().filterNotNull()
    }

    suspend fun purchaseSubscriptionProduct(
        subscriptionProduct: SubscriptionProduct,
        userId: String,
    ): Flow<Boolean> {
        // The service call runs when this function is called, not when the flow is collected,
        // because flowOf receives a value that has already been computed.
        return flowOf(
            service.purchaseSubscriptionProduct(
                subscriptionProduct,
                activityRepository.mainActivity,
                userId,
            )
        )
    }

    suspend fun restorePurchases(userId: String): Flow<Boolean> {
        return flowOf(service.restorePurchases(userId))
    }
}
