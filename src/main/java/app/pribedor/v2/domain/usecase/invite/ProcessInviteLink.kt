/*
 * Turns a stored pending deep link into a couple-creation request when it is an invite link. The
 * flow reads the last deep link from app state, skips partnered users, takes the invite token from
 * the query and calls couple creation. The stored link is cleared for partnered users, after
 * success and after failure. Every return path emits one Unit, so collectors learn only that
 * processing ended.
 */
package app.pribedor.v2.domain.usecase.invite

import android.net.Uri
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.invite.InviteData
import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.couple.CreateCouple
import app.pribedor.v2.domain.usecase.user.GetUser
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class ProcessInviteLink @Inject constructor(
    private val getUser: GetUser,
    private val createCouple: CreateCouple,
    private val appStateRepository: AppStateRepository,
) : ReturnUseCase<Unit, Unit>() {

    companion object {
        const val InvitePath = "/open/invite"
        const val InvitePathOld = "/invite"
    }

    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        val lastDeepLinkUri = appStateRepository.lastDeepLink()?.let { Uri.parse(it) }
        // Matches substrings of the whole URI string, so both "/open/invite?inviteToken=a" and
        // "/invite?inviteToken=a" pass; any other stored link stays stored.
        if (lastDeepLinkUri == null || !(lastDeepLinkUri.toString().contains(InvitePath)
                    || lastDeepLinkUri.toString().contains(InvitePathOld))
        ) {
            emit(Unit)
            return@flow
        }

        // A user who already has a partner cannot accept an invite; drop the pending link.
        val currentUser: User? = getUser(Unit).firstOrNull()
        if (currentUser?.partner != null) {
            appStateRepository.updateLastDeepLink(null)
            emit(Unit)
            return@flow
        }

        // With no token the link is left in app state, so a later run sees it again.
        val inviteToken = lastDeepLinkUri.getQueryParameter("inviteToken") ?: run {
            emit(Unit)
            return@flow
        }

        val inviteData = InviteData(
            inviteToken,
            lastDeepLinkUri.getQueryParameter("fromFirstName"),
            lastDeepLinkUri.getQueryParameter("fromLastName"),
            lastDeepLinkUri.getQueryParameter("toFirstName"),
            lastDeepLinkUri.getQueryParameter("toLastName")
        )

        createCouple(CreateCouple.Params(inviteData.inviteToken))
            .map {
                // Runs for each value createCouple emits, clearing the link once creation
                // succeeds.
                appStateRepository.updateLastDeepLink(null)
                Unit
            }
            .catch {
                // The error is logged and swallowed, so the emit below still runs; clearing the
                // link keeps a failing token from being retried.
                Timber.tag("CreateCouple").e(it)
                appStateRepository.updateLastDeepLink(null)
            }
            .collect()
        emit(Unit)
    }
}
