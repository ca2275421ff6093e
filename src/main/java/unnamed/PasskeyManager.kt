/*
 * Wraps the Android Credential Manager for passkeys. It turns server-supplied begin-registration
 * and begin-login options into WebAuthn request JSON, hands that JSON to the platform on the IO
 * dispatcher, and returns the authenticator's response JSON as a Result string for the caller to
 * send on. Both suspend methods share one CredentialManager built from the constructor's context,
 * which is also passed to each platform call. Platform errors become Result.failure instead of
 * being thrown.
 */
package unnamed

import android.content.Context
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import app.pribedor.network.api.model.BeginLogin
import app.pribedor.network.api.model.BeginRegister
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class PasskeyManager(private val context: Context) {

    private val credentialManager = CredentialManager.create(context)

    suspend fun createPasskey(response: BeginRegister): Result<String> = withContext(Dispatchers.IO) {
        try {

            val publicKey = response.publicKey
            val requestJson = JSONObject().apply {

                // Values are copied unchanged, so the server must already supply the challenge and
                // ids in the encoding the WebAuthn JSON format expects.
                put("challenge", publicKey.challenge)
                put("rp", JSONObject().apply {
                    put("name", publicKey.rp.name)
                    put("id", publicKey.rp.id)
                })

                put("user", JSONObject().apply {
                    put("name", publicKey.user.name)
                    put("displayName", publicKey.user.displayName)
                    put("id", publicKey.user.id)
                })

                // One entry is added per server-listed algorithm, in server order; an empty list
                // yields an empty array.
                put("pubKeyCredParams", JSONArray().apply {
                    publicKey.pubKeyCredParams.forEach { cred ->
                        put(JSONObject().apply {
                            put("type", cred.type)
                            put("alg", cred.alg)
                        })
                    }
                })

                put("timeout", publicKey.timeout)
                put("authenticatorSelection", JSONObject().apply {
                    put("authenticatorAttachment", publicKey.authenticatorSelection.authenticatorAttachment)
                    put("requireResidentKey", publicKey.authenticatorSelection.requireResidentKey)
                    put("userVerification", publicKey.authenticatorSelection.userVerification)
                })
            }.toString()

            val request = CreatePublicKeyCredentialRequest(requestJson = requestJson)

            val result = credentialManager.createCredential(
                context = context,
                request = request
            )

            // Only a public-key response carries registrationResponseJson; any other response type
            // is reported as a failure.
            when (result) {
                is CreatePublicKeyCredentialResponse -> Result.success(result.registrationResponseJson)
                else -> Result.failure(Exception("Failed to create passkey"))
            }
        } catch (e: CreateCredentialException) {
            // Only CreateCredentialException is caught here, so any other exception, such as one
            // from building the JSON, propagates to the caller.
            Timber.tag("LocalPasskeyManager").e(e, "Error creating passkey")
            Result.failure(e)
        }
    }

    suspend fun getCredential(loginResponse: BeginLogin): Result<String> = withContext(Dispatchers.IO) {
        try {

            val publicKey = loginResponse.options.publicKey
            val requestJson = JSONObject().apply {

                put("challenge", publicKey.challenge)
                put("timeout", publicKey.timeout)
                // No allowCredentials list is sent, so the platform may offer any passkey stored
                // for this rpId.
                put("rpId", publicKey.rpId)
                put("userVerification", publicKey.userVerification)

            }.toString()

            // Create the Get request
            val getRequest = GetCredentialRequest(
                credentialOptions = listOf(
                    GetPublicKeyCredentialOption(
                        requestJson = requestJson
                    )
                ),
                preferImmediatelyAvailableCredentials = true // Fail fast when no credential is available locally
            )

            // The inner try sorts platform errors. NoCredentialException is a subclass of
            // GetCredentialException, so its catch must come first or it would never be reached.
            try {

                val result = credentialManager.getCredential(context, getRequest)

                val credential = result.credential

                // return@withContext exits the withContext block with this Result as the method's
                // value.
                return@withContext when (credential) {
                    is PublicKeyCredential -> {
                        val responseJson = credential.authenticationResponseJson;
                        Result.success(responseJson)
                    }

                    else -> Result.failure(Exception("Failed to get credential"))
                }

            } catch (e: NoCredentialException) {
                // A missing credential is logged only as a warning, but the caller still receives
                // it as a failure.
                Timber.tag("PasskeyManager").w(e, "No credential available")
                return@withContext Result.failure(e)
            } catch (e: GetCredentialException) {
                Timber.tag("PasskeyManager").e(e, "Error getting credential")
                return@withContext Result.failure(e)
            }

        } catch (e: Exception) {

            // The outer catch turns any remaining exception, for example one thrown while building
            // the request JSON, into a failure.
            Timber.tag("PasskeyManager").e(e, "Unexpected error getting credential")
            Result.failure(e)

        }
    }

}
