/*
 * Signs the user out as a cold flow: it drops the push device token, clears the stored auth and
 * Firebase tokens, signs out through the user repository, then removes subscribed calendar data
 * and fetched events before emitting a single Unit.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.data.repository.auth.AuthRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.calendar.RemoveSubscribedCalendar
import app.pribedor.v2.domain.usecase.calevent.ClearFetchedEvents
import io.customer.sdk.CustomerIO
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class SignOut @Inject constructor(
    internal val repository: UserRepository,
    internal val authRepository: AuthRepository,
    internal val customerIO: CustomerIO,
    private val removeSubscribedCalendar: RemoveSubscribedCalendar,
    private val clearFetchedEvents: ClearFetchedEvents,
    private val appStateRepository: AppStateRepository,
) : ReturnUseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit) = flow {
        try {
            // A failure here is only logged, so sign-out still goes on to clear the tokens.
            customerIO.deleteDeviceToken()
        } catch (e: Throwable) {
            Timber.tag("SignOut").e(e)
        }

        // Clear auth tokens
        authRepository.clearTokens()
        
        // Clear Firebase token
        appStateRepository.clearFirebaseToken()
        
        // This step and the two token clears above are not wrapped, so an exception from any of
        // them ends the flow without emitting.
        repository.signOut()

        // Clear local data; failures are only logged
        removeSubscribedCalendar(Unit)
            .catch { e ->
                Timber.tag("SignOut").e(e)
            }
            .collect()
        clearFetchedEvents(Unit)
            .catch { e ->
                Timber.tag("SignOut").e(e)
            }
            .collect()
        // Emitted only after both cleanup flows have completed.
        emit(Unit)
    }
}
