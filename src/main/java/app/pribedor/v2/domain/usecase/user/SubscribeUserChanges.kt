/*
 * Exposes the user repository's stream of user changes as a use case, passing its nullable User
 * values through unchanged.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject

class SubscribeUserChanges @Inject constructor(internal val repository: UserRepository) :
    ReturnUseCase<Unit, User?>() {
    override suspend fun execute(params: Unit) = repository.userChanges()
}
