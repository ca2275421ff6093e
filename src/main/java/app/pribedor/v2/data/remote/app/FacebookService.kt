/*
 * Wraps the injected Facebook LoginManager so callers can log out through a suspend call.
 */
package app.pribedor.v2.data.remote.app

import com.facebook.login.LoginManager

import javax.inject.Inject

class FacebookService @Inject constructor(
    private val loginManager: LoginManager
) {
    suspend fun signOut() {
        loginManager.logOut()
    }

}
