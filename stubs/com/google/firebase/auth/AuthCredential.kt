// Stand-in for Firebase Authentication's credentials and provider names.
package com.google.firebase.auth

class AuthCredential internal constructor(val provider: String)

object GoogleAuthProvider {
    const val GOOGLE_SIGN_IN_METHOD = "google.com"

    /**
     * Tokens are ignored here; Firebase's credential carries them for sign-in.
     */
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(GOOGLE_SIGN_IN_METHOD)
}

object FacebookAuthProvider {
    const val PROVIDER_ID = "facebook.com"

    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential = AuthCredential(PROVIDER_ID)
}

object EmailAuthProvider {
    const val EMAIL_PASSWORD_SIGN_IN_METHOD = "password"
    const val EMAIL_LINK_SIGN_IN_METHOD = "emailLink"
}
