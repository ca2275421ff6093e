/*
 * Decides where the app goes after the splash screen by combining the app's user stream with the
 * Firebase auth stream. The screen sends SubscribeFirebaseUserChanges. Each time either stream
 * emits, the combined block checks auth initialization and the user id, then routes to name entry,
 * home, sign-in or the welcome flow. The collection is bounded by a 15-second timeout that becomes
 * an Error state, and ClearError puts the state back to Loading.
 */
package app.pribedor.v2.presentation.splash

import androidx.lifecycle.viewModelScope
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserCalendarConfigurationState
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.app.SubscribeFirebaseUserChanges
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.domain.usecase.welcome.HasCompletedWelcome
import app.pribedor.v2.navigation.navigateSafely
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import com.ramcosta.composedestinations.generated.destinations.EnterYourNameRootDestination
import com.ramcosta.composedestinations.generated.destinations.HomescreenRootDestination
import com.ramcosta.composedestinations.generated.destinations.SignInRootDestination
import com.ramcosta.composedestinations.generated.destinations.WelcomeNavGraphDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeout
import timber.log.Timber

/**
 * In this class the state is only set to Loading or Error; routing goes through the navigator
 * passed in the event, not through state.
 */
class SplashScreenViewModel
@Inject
constructor(
    private val subscribeUserChanges: SubscribeUserChanges,
    private val subscribeFirebaseUserChanges: SubscribeFirebaseUserChanges,
    private val hasCompletedWelcome: HasCompletedWelcome,
) : MviViewModel<SplashScreenViewState, BaseViewState<SplashScreenViewState>, SplashScreenEvent>(
        BaseViewState.Loading,
    ) {

    override fun onTriggerEvent(eventType: SplashScreenEvent) {
        when (eventType) {
            is SplashScreenEvent.SubscribeFirebaseUserChanges -> subscribeToFirebaseUserChanges(
                eventType.scope,
                eventType.navigator,
                eventType.wasResumed,
            )

            // ClearError only resets the state and does not restart the subscription, so routing
            // needs a new subscribe event.
            SplashScreenEvent.ClearError -> onClearError()
        }
    }

    private fun onClearError() {
        safeLaunch { setState(BaseViewState.Loading) }
    }

    private fun subscribeToFirebaseUserChanges(
        scope: CoroutineScope?,
        navigator: DestinationsNavigator,
        wasResumed: Boolean,
    ) {
        // A caller-supplied scope ties the work to that scope's lifetime; without one it lives as
        // long as the view model.
        safeLaunch(scope ?: viewModelScope) {
            try {
                // The timeout covers the whole collection, so expiry before it finishes lands in
                // the catch below as an Error state.
                withTimeout(15_000L) {
                    subscribeUserChanges(Unit)
                        .combine(subscribeFirebaseUserChanges(Unit)) { user, firebaseUser ->
                            if (firebaseUser.authInitialized && user?.userId != null) {
                                Timber.tag("SplashScreen")
                                    .i("User logged in ${user.userId} $firebaseUser ${user.calendarConfigurationState}")
                                // PENDING calendar configuration is treated as a new registration,
                                // so the event is tracked before routing to name entry.
                                if (user.calendarConfigurationState == UserCalendarConfigurationState.PENDING) {
                                    trackEvent(
                                        TrackEvent.Params(
                                            AnalyticEvent.USER_REGISTERED,
                                        ),
                                    ).collect()
                                    // wasResumed gates only the logged-in routes; the logged-out
                                    // routes below navigate regardless of it.
                                    if (wasResumed) {
                                        navigator.navigateSafely(
                                            EnterYourNameRootDestination,
                                        )
                                    }
                                } else {
                                    if (wasResumed) navigator.navigateSafely(HomescreenRootDestination)
                                }
                            } else {
                                if (firebaseUser.authInitialized) {
                                    Timber.tag("SplashScreen")
                                        .i("User not logged in after auth init $firebaseUser $user")
                                    // An empty flow or a null value counts as not completed, which
                                    // sends the user to the welcome graph.
                                    val hasWelcomeCompleted = hasCompletedWelcome(Unit).firstOrNull() ?: false
                                    if (hasWelcomeCompleted) navigator.navigateSafely(SignInRootDestination) else
                                        navigator.navigate(WelcomeNavGraphDestination)
                                }
                            }
                        }
                        .collect()
                }
            } catch (e: TimeoutCancellationException) {
                Timber.tag("SplashScreen").e(e, "Splash screen timeout after 15 seconds")
                setState(BaseViewState.Error(e))
            }
        }
    }
}
