/*
 * Keeps small items of app state as single SharedPreferences keys through Dao: whether the app is
 * in the foreground, the last deep link, the Firebase token, the last sign-in email address, and
 * the date the review prompt was last shown, stored as an ISO-8601 string.
 */
package app.pribedor.v2.data.local.app

import android.content.SharedPreferences
import app.pribedor.v2.data.local.Dao
import java.time.LocalDate
import javax.inject.Inject

class AppStateDao @Inject constructor(preferences: SharedPreferences) : Dao(preferences) {

    companion object {
        val AppForegroundedId = "APP_FOREGROUNDED"
        val LastDeepLinkId = "LAST_DEEP_LINK"
        val LastSeenAppReviewPrompt = "LAST_SEEN_APP_REVIEW_PROMPT"
        val FirebaseTokenId = "FIREBASE_TOKEN"
        val LastRequestedSignInEmailAddress = "LAST_REQUESTED_SIGN_IN_EMAIL_ADDRESS"
    }

    fun hasSeenAppReviewPrompt(): Boolean {
        val value = getString(LastSeenAppReviewPrompt) ?: return false
        // For example, if the prompt was shown 60 days ago, now minus 8 weeks is 56 days ago, so
        // isAfter is false and the prompt counts as unseen. A malformed stored string makes parse
        // throw.
        return LocalDate.parse(value).isAfter(LocalDate.now().minusWeeks(8))
    }

    fun lastRequestedSignInEmailAddress(): String? =  getString(LastRequestedSignInEmailAddress)

    fun setLastRequestedSignInEmailAddress(emailAddress: String?) = setString(LastRequestedSignInEmailAddress, emailAddress)
    fun setHasSeenAppReviewPrompt() = setString(LastSeenAppReviewPrompt, LocalDate.now().toString())
    fun updateLastDeepLink(link: String?) = setString(LastDeepLinkId, link)
    fun lastDeepLink() = getString(LastDeepLinkId)
    fun updateForegrounded(foregrounded: Boolean) = setBoolean(AppForegroundedId, foregrounded)
    /**
     * When nothing is stored yet, both foregrounded() and backgrounded() return false.
     */
    fun foregrounded() = getBoolean(AppForegroundedId) ?: false
    fun backgrounded() = !(getBoolean(AppForegroundedId) ?: true)
    fun updateFirebaseToken(token: String?) = setString(FirebaseTokenId, token)
    fun firebaseToken() = getString(FirebaseTokenId)
    /**
     * Writing null removes the key, so firebaseToken() then returns null.
     */
    fun clearFirebaseToken() = setString(FirebaseTokenId, null)

}
