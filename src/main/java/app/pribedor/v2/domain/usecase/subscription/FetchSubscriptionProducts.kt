/*
 * Triggers a fetch of subscription products through the repository and reports only progress, as
 * Unit values, never the fetched data.
 */
package app.pribedor.v2.domain.usecase.subscription

import app.pribedor.v2.data.repository.subscription.SubscriptionRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Fetches subscription products
 */
class FetchSubscriptionProducts @Inject constructor(
    internal val repository: SubscriptionRepository
) : ReturnUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Flow<Unit> {
        // Each repository emission is replaced by Unit, so callers learn that a step happened, not
        // what it produced.
        return repository.fetchSubscriptionProducts().map { Unit }
    }
}
