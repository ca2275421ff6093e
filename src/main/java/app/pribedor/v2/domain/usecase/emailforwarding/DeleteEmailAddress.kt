/*
 * Deletes a forwarding email address by passing the given string to the repository and returning
 * the repository's flow of associated addresses unchanged.
 */
package app.pribedor.v2.domain.usecase.emailforwarding

import app.pribedor.v2.data.repository.emailforwarding.EmailForwardingRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.presentation.more.emailforwarding.AssociatedEmailAddress
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeleteEmailAddress @Inject constructor(
    internal val repository: EmailForwardingRepository
) : ReturnUseCase<String, List<AssociatedEmailAddress>>() {

    /**
     * The params string is forwarded as is, with no checks here.
     */
    override suspend fun execute(params: String): Flow<List<AssociatedEmailAddress>> =
        repository.deleteEmailAddress(params)
}
