/*
 * Splash state holding a sign-in collision provider stream, empty by default.
 */
package app.pribedor.v2.presentation.splash

import app.pribedor.network.CUPSignInProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class SplashScreenViewState(
    val signInCollisionProvider: Flow<CUPSignInProvider> = emptyFlow(),
)
