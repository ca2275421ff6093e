/*
 * Builds deep-link strings from navigation directions and strips the deep-link or OAuth prefix
 * from incoming URIs to get back the route the navigator understands.
 */
package app.pribedor.v2.navigation

import android.net.Uri
import app.pribedor.v2.data.model.calendar.OAuthOrigin
import com.ramcosta.composedestinations.spec.Direction

object DeepLinks {

    const val BaseUri = "cuplaapp://deeplink"
    private val OAuthBaseUri = "cuplaapp://oauth"

    /**
     * Braced parts are argument placeholders filled from the callback's query string, and the
     * origin segment is the enum value's string form.
     */
    val calendarOnBoardingPattern: String =
        "cuplaapp://oauth/${OAuthOrigin.CalendarOnboarding}/callback/complete?code={code}&message={message}&connectionId={connectionId}&connectionType={connectionType}"

    val calendarSettingsPattern: String =
        "cuplaapp://oauth/${OAuthOrigin.CalendarSettings}/callback/complete?code={code}&message={message}&connectionId={connectionId}&connectionType={connectionType}"

    fun deepLink(destination: Direction): String {
        return "$BaseUri/${destination.route}"
    }

    fun route(uri: Uri): String {
        return uri.toString()
            .replace("$BaseUri/", "")
            .replace("$OAuthBaseUri/", "")
    }
}
