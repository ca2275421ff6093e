// Stand-in for Firebase Authentication (firebase-auth is not served): signs in with the backend stand-in's custom tokens, in memory.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the signed-in user of this process. Custom tokens from the backend stand-in are checked
 * with [StandInTokens]; Google and Facebook credentials cannot be checked here and are refused.
 */
class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val listeners = CopyOnWriteArrayList<AuthStateListener>()

    /** Emails that have signed in here, by the method they used. */
    private val knownEmails = mutableMapOf<String, String>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCustomToken(token: String): Task<AuthResult> {
        val decoded = StandInTokens.verifyCustomToken(token)
            ?: return Tasks.forException(
                FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token is invalid or expired.")
            )
        val email = decoded.getClaim("email").asString()
        if (email != null) synchronized(knownEmails) { knownEmails[email.lowercase()] = EmailAuthProvider.EMAIL_LINK_SIGN_IN_METHOD }
        val user = FirebaseUser(decoded.subject, email)
        currentUser = user
        notifyListeners()
        return Tasks.forResult(AuthResult(user))
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        Tasks.forException(
            FirebaseAuthInvalidCredentialsException(
                "ERROR_INVALID_CREDENTIAL",
                "${credential.provider} sign-in is not available in this stand-in."
            )
        )

    fun fetchSignInMethodsForEmail(email: String): Task<SignInMethodQueryResult> {
        val method = synchronized(knownEmails) { knownEmails[email.lowercase()] }
        return Tasks.forResult(SignInMethodQueryResult(listOfNotNull(method)))
    }

    fun signOut() {
        if (currentUser == null) return
        currentUser = null
        notifyListeners()
    }

    /** Like the real service, a new listener hears the current state at once. */
    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    private fun notifyListeners() = listeners.forEach { it.onAuthStateChanged(this) }

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
