/*
 * Stores the refresh and access tokens in SharedPreferences as Gson JSON encrypted by a Crypter.
 * Writers serialize and then encrypt, while readers decrypt and then parse. Any failure during
 * reading clears both tokens and returns null, so the next read finds nothing instead of failing
 * again.
 */
package app.pribedor.v2.data.local.auth

import android.content.Context
import android.content.SharedPreferences
import app.pribedor.v2.data.local.Crypter
import app.pribedor.v2.data.local.Dao
import app.pribedor.v2.data.model.auth.AccessToken
import app.pribedor.v2.data.model.auth.RefreshToken
import com.fatboyindustrial.gsonjavatime.Converters
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

class AuthTokenDao @Inject constructor(@ApplicationContext context: Context,
                                       preferences: SharedPreferences) : Dao(preferences) {

    companion object {
        /**
         * registerAll adds the library's java.time type adapters, so time fields in the token
         * models serialize.
         */
        private val Gson: Gson = Converters.registerAll(GsonBuilder()).create()
        /**
         * Shared by every instance, so all tokens use the single keystore alias AUTH_TOKEN_KEY.
         */
        private val crypter = Crypter("AUTH_TOKEN_KEY")


        val RefreshTokenId = "REFRESH_TOKEN"
        val AccessTokenId = "ACCESS_TOKEN"
    }

    fun updateRefreshToken(token: RefreshToken) {
        val json = Gson.toJson(token)
        return setString(RefreshTokenId, crypter.encrypt(json))
    }

    fun updateAccessToken(token: AccessToken) {
        val json = Gson.toJson(token)
        return setString(AccessTokenId, crypter.encrypt(json))
    }

    fun refreshToken() = getString(RefreshTokenId)?.let {
        try {
            // Catching Throwable means decryption, Base64 and JSON errors all end up here.
            Gson.fromJson(crypter.decrypt(it), RefreshToken::class.java) } catch (e: Throwable) {
                Timber.tag("AuthTokenDao").w(e, "failed to decrypt refresh token")
                // Both tokens are cleared, not only the one that failed.
                clearTokens()
                null
            }
    }

    fun accessToken() = getString(AccessTokenId)?.let {
        try {
            Gson.fromJson(crypter.decrypt(it), AccessToken::class.java) } catch (e: Throwable) {
                Timber.tag("AuthTokenDao").w(e, "failed to decrypt access token")
                clearTokens()
                null
            }
    }

    fun clearTokens() {
        setString(RefreshTokenId, null)
        setString(AccessTokenId, null)
    }
}
