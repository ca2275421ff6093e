/*
 * Exposes the repository's flow of subscription product lists directly, with no parameters and no
 * extra mapping.
 */
package app.pribedor.v2.domain.usecase.subscription

import app.pribedor.v2.data.model.subscription.SubscriptionProduct
import app.pribedor.v2.data.repository.subscription.SubscriptionRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * This use case creates a new flow over the subscription product list
 */
class SubscribeSubscriptionProductChanges @Inject constructor(
    internal val repository: SubscriptionRepository
) : ReturnUseCase<Unit, List<SubscriptionProduct>>() {

    override suspend fun execute(params: Unit): Flow<List<SubscriptionProduct>> {
        // Each list the repository emits reaches the collector unchanged. This use case neither
        // filters the lists nor triggers a fetch.
        return repository.subscriptionProductsChanges()
    }
}
