/*
 * Starts a purchase of one subscription product for a user. It turns the user's id into lowercase
 * text and passes it with the product to the repository, then returns the repository's Boolean
 * flow unchanged.
 */
package app.pribedor.v2.domain.usecase.subscription

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.subscription.SubscriptionProduct
import app.pribedor.v2.data.repository.subscription.SubscriptionRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Purchases the given subscription product for the user
 */
class PurchaseSubscriptionProduct @Inject constructor(
    internal val repository: SubscriptionRepository
) : ReturnUseCase<PurchaseSubscriptionProduct.Params, Boolean>() {

    data class Params(
        val subscriptionProduct: SubscriptionProduct,
        val user: User?
    )

    override suspend fun execute(params: Params): Flow<Boolean> {
        /**
         * The string template turns a null user or a null id into the text "null". Any other id
         * goes through toString and is then lowercased.
         */
        val uuid = "${params.user?.userId}".lowercase()
        return repository.purchaseSubscriptionProduct(params.subscriptionProduct, uuid)
    }
}
