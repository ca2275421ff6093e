// Stand-in (not Firebase): the token format shared by the FirebaseAuth stand-in and the backend stand-in (HS256 JWTs).
package com.google.firebase.auth

import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import com.auth0.jwt.exceptions.JWTVerificationException
import com.auth0.jwt.interfaces.DecodedJWT
import java.time.Instant

/**
 * The backend stand-in mints custom tokens and checks ID tokens; the FirebaseAuth stand-in checks
 * custom tokens and mints ID tokens. Both sign with one key, settable by the
 * "standin.auth.secret" system property.
 */
object StandInTokens {
    private const val CustomIssuer = "backend-stand-in"
    private const val IdIssuer = "firebase-auth-stand-in"
    const val LifetimeSeconds = 3600L

    private val algorithm: Algorithm by lazy {
        Algorithm.HMAC256(System.getProperty("standin.auth.secret") ?: "pribedor-stand-in-secret")
    }

    fun createCustomToken(uid: String, email: String?): String = sign(CustomIssuer, uid, email)

    fun createIdToken(uid: String, email: String?): String = sign(IdIssuer, uid, email)

    /** Returns the decoded token, or null when it is not a valid, unexpired custom token. */
    fun verifyCustomToken(token: String): DecodedJWT? = verify(CustomIssuer, token)

    /** Returns the decoded token, or null when it is not a valid, unexpired ID token. */
    fun verifyIdToken(token: String): DecodedJWT? = verify(IdIssuer, token)

    private fun sign(issuer: String, uid: String, email: String?): String {
        val now = Instant.now()
        return JWT.create()
            .withIssuer(issuer)
            .withSubject(uid)
            .withClaim("email", email)
            .withIssuedAt(now)
            .withExpiresAt(now.plusSeconds(LifetimeSeconds))
            .sign(algorithm)
    }

    private fun verify(issuer: String, token: String): DecodedJWT? = try {
        JWT.require(algorithm).withIssuer(issuer).build().verify(token)
    } catch (e: JWTVerificationException) {
        null
    }
}
