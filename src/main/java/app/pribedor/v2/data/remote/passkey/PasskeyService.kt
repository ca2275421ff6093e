/*
 * Wraps passkey registration, login and deletion calls as Flows through the inherited
 * performRequestAsFlow. Registration and login each take two steps: a begin call, then a finish
 * call. Each finish call takes a session id and the JSON string produced on the client. It copies
 * selected fields from that string into a request model and posts it. The caller supplies the
 * session id for each finish call, and nothing here keeps state between the steps.
 */
package app.pribedor.v2.data.remote.passkey

import app.pribedor.network.api.model.BeginLogin
import app.pribedor.network.api.model.BeginRegister
import app.pribedor.network.api.model.FinishLoginRequest
import app.pribedor.network.api.model.FinishRegisterRequest
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserAuthToken
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import dagger.Lazy
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

class PasskeyService @Inject constructor(helper: Lazy<ServiceHelper>) : Service(helper) {

    suspend fun beginRegistration(): Flow<BeginRegister> = performRequestAsFlow {
        beginRegistrationRequest(this)
    }

    suspend fun finishRegistration(sessionId: UUID, registrationResponse: String): Flow<Success> {
        // Parsing runs eagerly, before any Flow exists, so a malformed string or a missing key
        // throws JSONException from this call rather than inside the Flow.
        val json = JSONObject(registrationResponse)
        val responseObj = json.getJSONObject("response")
        val clientDataJson = responseObj.getString("clientDataJSON")
        val id = json.getString("id")
        val attestationObject = responseObj.getString("attestationObject")
        val transportsArray = responseObj.getJSONArray("transports")
        // Copies the transports array in order into a list sized to match it; an empty array
        // yields an empty list.
        val transports = ArrayList<String>(transportsArray.length())
        for (i in 0 until transportsArray.length()) {
            transports.add(transportsArray.getString(i))
        }
        val request = FinishRegisterRequest(
            sessionId,
            id,
            clientDataJson,
            attestationObject,
            transports
        )
        return performRequestAsFlow {
            passkeyRegisterFinishPost(request)
        }
    }

    suspend fun beginLogin(): Flow<BeginLogin> = performRequestAsFlow {
        beginLoginRequest(this)
    }

    suspend fun finishLogin(sessionId: UUID, loginResponse: String): Flow<UserAuthToken> {
        val json = JSONObject(loginResponse)
        val response = json.getJSONObject("response")
        val id = json.getString("id")
        val clientDataJSON = response.getString("clientDataJSON")
        val authenticatorData = response.getString("authenticatorData")
        val signature = response.getString("signature")
        // Using getString makes userHandle required, so a login response without it fails here.
        val userHandle = response.getString("userHandle")
        // The fifth argument is always the constant "platform"; it is not read from the response.
        val request = FinishLoginRequest(
            sessionId,
            id,
            clientDataJSON,
            authenticatorData,
            "platform",
            signature,
            userHandle
        )
        return performRequestAsFlow {
            passkeyLoginFinishPost(request)
        }
    }

    /**
     * Only the credential id is passed through; no response parsing is needed here.
     */
    suspend fun deletePasskey(userCredentialId: UUID): Flow<Success> = performRequestAsFlow {
        deletePasskeyRequest(userCredentialId)
    }

}
