/*
 * Sign-in screen state holding a flow of the colliding sign-in provider, which by default emits
 * only null.
 */
package app.pribedor.v2.presentation.signin

import app.pribedor.network.CUPSignInProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

data class SignInViewState(
    val signInCollisionProvider: Flow<CUPSignInProvider?> = flowOf(null)
)
