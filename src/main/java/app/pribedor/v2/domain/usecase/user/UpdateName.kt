/*
 * Splits one free-text name into a first and a last name and passes both to the repository,
 * returning its user flow.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateName @Inject constructor(
    internal val repository: UserRepository
) : ReturnUseCase<UpdateName.Params, User>() {

    data class Params(
        val name: String?
    )

    /**
     * For "Ann Marie Lee" the first name is "Ann" and the last is "Lee"; a name with no space
     * leaves the last name null, and a null name leaves both null.
     */
    override suspend fun execute(params: Params): Flow<User> =
        repository.updateName(
            firstName = params.name?.split(" ")?.firstOrNull()?.trim(),
            lastName = params.name?.takeIf { it.contains(" ") }?.split(" ")?.lastOrNull()?.trim()
        )
}
