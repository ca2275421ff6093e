/*
 * Passes a date of birth to the repository and returns the repository's flow of the resulting
 * user.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SetDateOfBirth @Inject constructor(
    internal val repository: UserRepository
) : ReturnUseCase<SetDateOfBirth.Params, User?>() {
    /**
     * The date is nullable, and null is forwarded to the repository unchanged.
     */
    data class Params(
        val dateofBirth: LocalDate?
    )

    override suspend fun execute(params: Params): Flow<User?> =
        repository.updateDateOfBirth(params.dateofBirth)
}
