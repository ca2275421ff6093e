// Stand-in for Firebase Authentication's user: hands out ID tokens the backend stand-in accepts.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(
    val uid: String,
    val email: String?,
) {
    @Volatile
    private var idToken: GetTokenResult? = null

    /** A cached token is handed back until it is within a minute of expiry, or when forced. */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val cached = idToken
        if (!forceRefresh && cached != null &&
            cached.expirationTimestamp - 60 > System.currentTimeMillis() / 1000
        ) {
            return Tasks.forResult(cached)
        }
        val token = StandInTokens.createIdToken(uid, email)
        val result = GetTokenResult(token, System.currentTimeMillis() / 1000 + StandInTokens.LifetimeSeconds)
        idToken = result
        return Tasks.forResult(result)
    }

    /** Nothing to fetch: the account lives only in this process. */
    fun reload(): Task<Void> = Tasks.forResult(null)
}

/** [expirationTimestamp] is in seconds since the epoch. */
class GetTokenResult(val token: String?, val expirationTimestamp: Long)
