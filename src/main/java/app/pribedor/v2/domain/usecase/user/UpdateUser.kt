/*
 * Passes the four profile fields straight to the repository's updateUser and returns its flow of
 * the updated User.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateUser @Inject constructor(
    internal val repository: UserRepository,
) : ReturnUseCase<UpdateUser.Params, User>() {

    override suspend fun execute(params: Params): Flow<User> = repository.updateUser(
        firstName = params.firstName,
        lastName = params.lastName,
        email = params.email,
        dateOfBirth = params.dateOfBirth,
    )

    /**
     * All four fields are nullable, and nulls are forwarded unchanged. Their meaning rests with
     * the repository.
     */
    data class Params(
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val dateOfBirth: LocalDate?,
    )
}
