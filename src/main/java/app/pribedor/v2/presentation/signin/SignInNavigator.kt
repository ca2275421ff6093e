/*
 * Turns a sign-in result into navigation: a newly signed-in user goes to
 * EnterYourNameRootDestination, and an existing user goes to HomescreenRootDestination.
 */
package app.pribedor.v2.presentation.signin

import app.pribedor.v2.data.model.signin.SignInResult

import com.ramcosta.composedestinations.generated.destinations.EnterYourNameRootDestination
import com.ramcosta.composedestinations.generated.destinations.HomescreenRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SignInNavigator {
    suspend fun handleSignInResult(
        result: SignInResult?,
        navigator: DestinationsNavigator
    ) {
        // Navigation is switched to the main dispatcher, so callers may call this from a
        // background coroutine.
        withContext(Dispatchers.Main) {
            // A null result navigates nowhere and leaves the current screen showing.
            result?.let {
                when (it.status) {
                    SignInResult.SignInStatus.SignedInNewUser -> navigator.navigate(EnterYourNameRootDestination)
                    SignInResult.SignInStatus.SignInExistingUser -> navigator.navigate(HomescreenRootDestination)
                    // A collision status throws RuntimeException instead of navigating, and the
                    // exception propagates to the calling coroutine.
                    SignInResult.SignInStatus.SignInCollision -> throw RuntimeException("not supported")
                }
            }
        }
    }
}
