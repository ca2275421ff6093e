/*
 * Loads the associated forwarding email addresses by returning the repository's flow directly, so
 * each emitted list reaches the caller as is.
 */
package app.pribedor.v2.domain.usecase.emailforwarding

import app.pribedor.v2.data.repository.emailforwarding.EmailForwardingRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.presentation.more.emailforwarding.AssociatedEmailAddress
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetEmailAddresses @Inject constructor(
    internal val repository: EmailForwardingRepository
) : ReturnUseCase<Unit, List<AssociatedEmailAddress>>() {

    /**
     * The Unit params value is ignored because the repository call takes no input.
     */
    override suspend fun execute(params: Unit): Flow<List<AssociatedEmailAddress>> =
        repository.getEmailAddresses()
}
