/*
 * Backs an error screen by routing events from onTriggerEvent to three handlers: keep the current
 * user up to date, open an error report with that user's details, or sign out and move to sign-in.
 * State starts as data holding no user, and only the user subscription fills it in. A report sent
 * before the first user update therefore goes out with no name or email.
 */
package app.pribedor.v2.presentation.components.error

import android.content.Context
import app.pribedor.R
import app.pribedor.v2.data.remote.support.IntercomService
import app.pribedor.v2.domain.usecase.user.SignOut
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.navigation.navigateSafely
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import com.ramcosta.composedestinations.generated.destinations.SignInRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class ErrorViewViewModel @Inject constructor(
    private val signOut: SignOut,
    private val subscribeUserChanges: SubscribeUserChanges,
    private val intercomService: IntercomService,
) : MviViewModel<ErrorViewViewState, BaseViewState<ErrorViewViewState>, ErrorViewEvent>(
    BaseViewState.Data(ErrorViewViewState())
) {

    override fun onTriggerEvent(eventType: ErrorViewEvent) {
        when (eventType) {
            is ErrorViewEvent.ReportError -> onReportError(eventType.context, eventType.error)
            is ErrorViewEvent.SubscribeUserChanges -> subscribeToUserChanges(eventType.scope)
            is ErrorViewEvent.SignOut -> onSignOut(eventType.navigator)
        }
    }

    private fun subscribeToUserChanges(coroutineScope: CoroutineScope) {
        // Unlike the other handlers, this launch is given the caller's scope from the event.
        safeLaunch(coroutineScope) {
            subscribeUserChanges(Unit).call {
                // Takes the current data state, or a fresh empty one, so that only the user field
                // is replaced on each update.
                val user = dataStateOr(ErrorViewViewState())
                setState(BaseViewState.Data(user.copy(user = it)))
            }
        }
    }

    private fun onReportError(context: Context, e: Throwable) {
        safeLaunch {
            val user = dataStateOr(ErrorViewViewState()).user
            // The name is built only when firstName exists, with a missing lastName trimmed away:
            // "Ann" plus null gives "Ann". No firstName gives a null name even if lastName is set.
            intercomService.presentErrorReport(
                name = user?.firstName?.let {
                    "$it ${user.lastName ?: ""}".trim()
                },
                email = user?.email,
                throwable = e,
            )
        }
    }

    private fun onSignOut(navigator: DestinationsNavigator) = safeIOLaunch {
        // Loading is shown first. Navigation to sign-in runs only if signOut succeeds; a failure
        // raises the failed_to_sign_out notification instead.
        setState(BaseViewState.Loading)
        signOut(Unit).call(
            errorHandler = ErrorHandler.ErrorNotification(
                messageId = R.string.failed_to_sign_out,
            ),
        ) {
            navigator.navigateSafely(
                destination = SignInRootDestination,
            )
        }
    }

}
