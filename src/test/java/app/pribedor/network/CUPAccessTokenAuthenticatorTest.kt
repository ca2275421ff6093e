/*
 * Drives CUPAccessTokenAuthenticator through a real OkHttpClient against LocalBackend. Each test
 * scripts the 401 and 200 replies and the tokens GetAccessToken returns, then checks which
 * Authorization headers reached the server and how the call ended. The tests cover one resend with
 * a new token, no resend when the token is unchanged or null, and a cap of three requests.
 */
package app.pribedor.network

import app.pribedor.v2.domain.usecase.auth.GetAccessToken
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mock

class CUPAccessTokenAuthenticatorTest {
    private val backend = LocalBackend()
    private val getAccessToken = mock(GetAccessToken::class.java)
    private val client = OkHttpClient.Builder()
        .authenticator(CUPAccessTokenAuthenticator(getAccessToken))
        .build()

    @After
    fun tearDown() = backend.close()

    /**
     * Stubs successive results: the first call returns the first value and each later call returns
     * the next one. The elvis gives Kotlin a non-null argument, because any() itself returns null
     * after registering its matcher.
     */
    private fun tokens(vararg values: String?) = runBlocking<Unit> {
        doReturn(values.first(), *values.drop(1).toTypedArray()).`when`(getAccessToken)
            .invoke(any(GetAccessToken.Params::class.java) ?: GetAccessToken.Params(true))
    }

    /**
     * Returns only the status code; use closes the response body.
     */
    private fun call(auth: String) = client.newCall(
        Request.Builder().url("${backend.url}/api/users/mine").header("Authorization", auth).build()
    ).execute().use { it.code }

    @Test
    fun challengedRequestIsResentOnceWithTheNewToken() {
        tokens("fresh")
        backend.reply(401)
        backend.reply(200, "{}")

        assertEquals(200, call("Bearer stale"))
        assertEquals(listOf("Bearer stale", "Bearer fresh"), backend.received.map { it.header("Authorization") })
    }

    @Test
    fun sameOrMissingTokenIsNotResent() {
        // The first challenge gets back the token it was sent with, and the second gets null; in
        // neither case is the request sent again.
        tokens("stale", null)
        backend.reply(401)
        backend.reply(401)

        val same = runCatching { call("Bearer stale") }.exceptionOrNull()
        val missing = runCatching { call("Bearer stale") }.exceptionOrNull()
        assertTrue(same is IOException && same.message!!.startsWith("Failed to retrieve a new token"))
        assertTrue(missing is IOException)
        // Two calls each reached the server once, so no resend happened.
        assertEquals(2, backend.received.size)
    }

    @Test
    fun givesUpAfterThreeChallenges() {
        // Four tokens and four 401 replies are queued, yet only three requests arrive before the
        // authenticator gives up.
        tokens("a", "b", "c", "d")
        repeat(4) { backend.reply(401) }

        val error = runCatching { call("Bearer stale") }.exceptionOrNull()
        assertTrue(error?.message.orEmpty().startsWith("Max retry attempts reached: 3"))
        assertEquals(3, backend.received.size)
    }
}
