/*
 * Restores a user's purchases by passing the repository a lowercase text form of the user's id,
 * then returns the repository's Boolean flow as is.
 */
package app.pribedor.v2.domain.usecase.subscription

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.repository.subscription.SubscriptionRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Restores the purchases of the user
 */
class RestorePurchases @Inject constructor(
    internal val repository: SubscriptionRepository
) : ReturnUseCase<RestorePurchases.Params, Boolean>() {

    data class Params(
        val user: User?
    )

    override suspend fun execute(params: Params): Flow<Boolean> {
        /**
         * As when purchasing, a null user or null id becomes the text "null" before it is
         * lowercased.
         */
        val uuid = "${params.user?.userId}".lowercase()
        return repository.restorePurchases(uuid)
    }
}
