/*
 * Trims a partner nickname, then hands it to the repository and returns the repository's flow of
 * the user.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SetPartnerNickname @Inject constructor(
    internal val repository: UserRepository
) : ReturnUseCase<SetPartnerNickname.Params, User?>() {
    data class Params(val nickname: String?)

    /**
     * trim strips only outer whitespace: "  Sam " becomes "Sam", a blank string becomes "", and
     * null stays null.
     */
    override suspend fun execute(params: Params): Flow<User?> =
        repository.updatePartnersNickname(params.nickname?.trim())
}
