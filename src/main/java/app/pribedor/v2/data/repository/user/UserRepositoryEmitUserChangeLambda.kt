package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User

import kotlinx.coroutines.CoroutineScope

// Stores the new user locally, or removes the previous one when there is no new user.
internal class UserRepositoryEmitUserChangeLambda(
    private val user: User?,
    private val repository: UserRepository,
    private val userBefore: User?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * With no new user, only the previous user's id is deleted; when both are null, nothing
     * changes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (user != null) {
            repository.userDao.upsert(repository.toLocalUser(user))
        } else if (userBefore != null) {
            repository.userDao.delete(userBefore.userId)
        }
    }
}
