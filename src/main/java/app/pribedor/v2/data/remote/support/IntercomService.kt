/*
 * Wraps the Intercom SDK for push handling, user identity and support screens. Push calls go
 * straight to the injected IntercomPushClient with the application context. Identity, attribute
 * and UI calls first check isConfigured and return silently when it is false, then use the global
 * Intercom client. Login and attribute updates share one status callback that only logs failures.
 */
package app.pribedor.v2.data.remote.support

import android.app.Application

import com.google.firebase.messaging.RemoteMessage

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomSpace
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient

import timber.log.Timber

class IntercomService(
    private val application: Application,
    private val intercomPushClient: IntercomPushClient
) {
    fun isIntercomMessage(message: RemoteMessage): Boolean {
        return intercomPushClient.isIntercomPush(message.data)
    }

    fun handleMessage(message: RemoteMessage) {
        intercomPushClient.handlePush(application, message.data)
    }

    fun updateToken(token: String) {
        intercomPushClient.sendTokenToIntercom(application, token)
    }

    /**
     * The email is attached only when it is not blank. The push token is sent after the login
     * request is issued, and updateToken does not check isConfigured itself.
     */
    fun loginUser(userId: String, email: String? = null, token: String? = null) {
        if (!isConfigured()) return
        val registration = Registration.create().withUserId(userId).run {
            if (!email.isNullOrBlank()) withEmail(email) else this
        }
        Intercom.client().loginIdentifiedUser(registration, statusCallback)
        if (!token.isNullOrBlank()) updateToken(token)
    }

    fun setUserJwt(jwt: String?) {
        if (!isConfigured()) return
        if (!jwt.isNullOrBlank()) {
            Intercom.client().setUserJwt(jwt)
        }
    }

    /**
     * Each non-blank value is added to the builder, and when both are blank no request is sent.
     * For example, name "Ann" with a null email sends only the name.
     */
    fun updateUser(email: String? = null, name: String? = null) {
        if (!isConfigured()) return
        if (email.isNullOrBlank() && name.isNullOrBlank()) return
        val attributes = UserAttributes.Builder().run {
            if (!email.isNullOrBlank()) withEmail(email) else this
        }.run {
            if (!name.isNullOrBlank()) withName(name) else this
        }.build()
        Intercom.client().updateUser(attributes, statusCallback)
    }

    fun logout() {
        if (!isConfigured()) return
        Intercom.client().logout()
    }

    fun presentHelpCenter() {
        if (!isConfigured()) return
        Intercom.client().present(IntercomSpace.Home)
    }

    /**
     * Updates the user first so the report carries the given name and email. It then opens the
     * composer prefilled with the header, the throwable's toString and one stack frame per line.
     */
    fun presentErrorReport(name: String?, email: String?, throwable: Throwable) {
        if (!isConfigured()) return
        updateUser(email = email, name = name)
        val stackTrace = throwable.stackTrace.joinToString(separator = "\n")
        Intercom.client().displayMessageComposer(
            """
            Pribedor Android Error

            $ErrorReportHeader
            Error: $throwable
            Stack:
            $stackTrace
            """.trimIndent()
        )
    }

    /**
     * Shared by loginUser and updateUser, and success is ignored.
     */
    private val statusCallback = object : IntercomStatusCallback {
        override fun onSuccess() {
            // no-op
        }

        override fun onFailure(intercomError: IntercomError) {
            Timber.tag("Intercom").w("Intercom call failed: ${intercomError.errorMessage}")
        }
    }

    private fun isConfigured(): Boolean = "".isNotBlank() &&
        "".isNotBlank()

    private companion object {
        const val ErrorReportHeader = "--------------Pribedor Debug Information (DO NOT CHANGE)--------------"
    }
}
