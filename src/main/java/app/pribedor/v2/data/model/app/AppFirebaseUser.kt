/*
 * Snapshot of the Firebase user, or null, with auth status flags and a timestamp.
 */
package app.pribedor.v2.data.model.app

import com.google.firebase.auth.FirebaseUser

data class AppFirebaseUser(
    val firebaseUser: FirebaseUser?,
    val authInitialized: Boolean,
    val hasValidAccessToken: Boolean,
    val updatedAt: Long,
)
