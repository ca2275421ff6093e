/*
 * Splits an optional partner name into first and last parts and asks the invite repository to
 * create an invite, returning its Flow of nullable invites. A null name sends null for both parts.
 */
package app.pribedor.v2.domain.usecase.invite

import app.pribedor.network.api.model.UserInvite
import app.pribedor.v2.data.repository.invite.InviteRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.flow.Flow

class CreateInvite @Inject constructor(
    internal val repository: InviteRepository
) : ReturnUseCase<CreateInvite.Params, UserInvite?>() {

    override suspend fun execute(params: Params): Flow<UserInvite?> {
        // First name is every word but the last (at least one word); last name is the last word.
        val partnerNameParts = params.partnerName?.split(" ")
        val partnerFirstName = if (partnerNameParts.isNullOrEmpty()) null else {
            // Example: "Ann Marie Lee" gives "Ann Marie" and "Lee". A single word such as "Cher"
            // hits take(1), so it becomes both first and last name.
            partnerNameParts.take(max(partnerNameParts.size - 1, 1)).joinToString(" ")
        }
        val partnerLastName = if (partnerNameParts.isNullOrEmpty()) null else partnerNameParts.last()

        return repository.createInvite(partnerFirstName, partnerLastName)
    }

    data class Params(
        val partnerName: String?
    )
}
