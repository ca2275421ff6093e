/*
 * Sealed hierarchy of two events: a data-free singleton, and one carrying a navigator, a resumed
 * flag and a nullable coroutine scope.
 */
package app.pribedor.v2.presentation.splash

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.CoroutineScope

sealed class SplashScreenEvent {
    object ClearError : SplashScreenEvent()
    data class SubscribeFirebaseUserChanges(
        val navigator: DestinationsNavigator,
        val wasResumed: Boolean,
        val scope: CoroutineScope?,
    ): SplashScreenEvent()
}
