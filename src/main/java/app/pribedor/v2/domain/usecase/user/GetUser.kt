/*
 * Emits one user: the one the repository already holds or, if there is none, the first one that
 * FetchUser emits.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/**
 * Emits the stored user, fetching it when none is stored
 */
class GetUser @Inject constructor(internal val repository: UserRepository, private val fetchUser: FetchUser) :
    ReturnUseCase<Unit, User>() {
    override suspend fun execute(params: Unit): Flow<User> = flow {
        // The fetch runs only when repository.user() returns null. firstOrNull takes just the
        // fetch's first emission, and an empty fetch flow makes collection fail with
        // RuntimeException.
        val user = repository.user() ?: (fetchUser(Unit).firstOrNull() ?: throw RuntimeException("unable to get user"))
        emit(user)
    }
}
