/*
 * Keeps the current refresh and access tokens in in-memory state flows, filling them from the
 * local DAO or from the auth service. Only tokens whose valid() is true are published; valid
 * fetched tokens are also persisted, and access-token updates pass the support token to the
 * Intercom service. refreshToken() and accessToken() return null until a load, fetch or update
 * publishes a value.
 */
package app.pribedor.v2.data.repository.auth

import app.pribedor.v2.data.local.auth.AuthTokenDao
import app.pribedor.v2.data.model.auth.AccessToken
import app.pribedor.v2.data.model.auth.RefreshToken
import app.pribedor.v2.data.remote.auth.AuthService
import app.pribedor.v2.data.remote.support.IntercomService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull

class AuthRepository(
    private val authService: AuthService,
    private val authTokenDao: AuthTokenDao,
    private val intercomService: IntercomService
) {
  private val refreshTokenFlow = MutableStateFlow<RefreshToken?>(null)
  suspend fun refreshToken() = refreshTokenFlow.value

  /**
   * Returns the stored token even when invalid; an invalid or missing one leaves the previous
   * in-memory value unchanged.
   */
  suspend fun storedRefreshToken(): RefreshToken? {
    val refreshToken = authTokenDao.refreshToken()
    refreshToken?.let {
      if (it.valid()) {
        refreshTokenFlow.emit(it)
      }
    }
    return refreshToken
  }

  suspend fun fetchRefreshToken(token: String): RefreshToken? {
    // Only the first emission is used; null if the flow completes without emitting.
    val refreshTokenResponse = authService.fetchRefreshToken(token).firstOrNull()
    refreshTokenResponse?.let {
      if (it.valid()) {
        refreshTokenFlow.emit(it)
        // Invalid responses are still returned but neither cached nor persisted.
        authTokenDao.updateRefreshToken(refreshTokenResponse)
      }
    }

    return refreshTokenResponse
  }

  private val accessTokenFlow = MutableStateFlow<AccessToken?>(null)
  suspend fun accessToken() = accessTokenFlow.value

  suspend fun storedAccessToken(): AccessToken? {
    val accessToken = authTokenDao.accessToken()
    accessToken?.let {
      if (it.valid()) {
        accessTokenFlow.emit(it)
      }
    }
    return accessToken
  }

  suspend fun fetchAccessToken(refreshToken: String): AccessToken? {
    val accessTokenResponse = authService.fetchAccessToken(refreshToken).firstOrNull()
    accessTokenResponse?.let {
      if (it.valid()) {
        updateAccessToken(it)
      }
    }
    return accessTokenResponse
  }

  /**
   * Performs no validity check, so callers must pass a token they accept.
   */
  suspend fun updateAccessToken(token: AccessToken) {
    accessTokenFlow.emit(token)
    authTokenDao.updateAccessToken(token)
    intercomService.setUserJwt(token.supportToken)
  }

  suspend fun clearTokens() {
    authTokenDao.clearTokens()
    accessTokenFlow.emit(null)
    refreshTokenFlow.emit(null)
  }
}
