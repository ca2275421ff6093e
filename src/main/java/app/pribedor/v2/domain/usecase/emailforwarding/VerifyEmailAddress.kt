/*
 * Verifies a forwarding email address with a code by passing both values from Params to the
 * repository and returning its flow of associated addresses.
 */
package app.pribedor.v2.domain.usecase.emailforwarding

import app.pribedor.v2.data.repository.emailforwarding.EmailForwardingRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.presentation.more.emailforwarding.AssociatedEmailAddress
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class VerifyEmailAddress @Inject constructor(
    internal val repository: EmailForwardingRepository
) : ReturnUseCase<VerifyEmailAddress.Params, List<AssociatedEmailAddress>>() {

    /**
     * Named arguments map each Params field to its matching parameter, so two same-typed strings
     * cannot be swapped by position.
     */
    override suspend fun execute(params: Params): Flow<List<AssociatedEmailAddress>> =
        repository.verifyEmailAddress(
            code = params.code,
            emailAddress = params.emailAddress
        )

    /**
     * Groups the two strings so one params object fits the use case's single input type.
     */
    data class Params(val code: String, val emailAddress: String)
}
