/*
 * Turns the stream of Firebase user changes into a Unit flow that, for each change, may load the
 * user and request an access token. The returned flow does no work until it is collected, and its
 * collector reads this object's internal getAccessToken and userRepository fields.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.v2.data.model.app.AppFirebaseUser
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.app.SubscribeFirebaseUserChanges
import app.pribedor.v2.domain.usecase.auth.GetAccessToken
import kotlinx.coroutines.flow.Flow

class FetchUserOnAuthChange(
    private val subscribeFirebaseUserChanges: SubscribeFirebaseUserChanges,
    internal val getAccessToken: GetAccessToken,
    internal val userRepository: UserRepository,
) : ReturnUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Flow<Unit> {
        val firebaseUserFlow: Flow<AppFirebaseUser> = subscribeFirebaseUserChanges(Unit)

        return FetchUserOnAuthChangeFlow(
            source = firebaseUserFlow,
            change = this,
        )
    }
}
