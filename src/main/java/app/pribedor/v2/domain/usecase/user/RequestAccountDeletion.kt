/*
 * Forwards a deletion request's reason and extra info to the repository, exposing the repository's
 * result only as completion signals.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Requests deletion of the user's account
 */
class RequestAccountDeletion @Inject constructor(
    internal val repository: UserRepository
) : ReturnUseCase<RequestAccountDeletion.Params, Unit>() {
    /**
     * Both strings are handed on exactly as given, with no trimming or checks for blank values.
     */
    data class Params(
        val reason: String,
        val extraInfo: String,
    )

    /**
     * map {} replaces every repository emission with Unit, so callers see that each one arrived
     * but not its value.
     */
    override suspend fun execute(params: Params): Flow<Unit> =
        repository.requestAccountDeletion(params.reason, params.extraInfo).map {}
}
