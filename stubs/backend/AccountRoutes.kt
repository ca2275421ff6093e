// Stand-in for the app's backend: sign-in by emailed code, tokens, the user's profile, passkeys, email addresses and devices.
package backend

import app.pribedor.network.api.model.AssociateEmailRequest
import app.pribedor.network.api.model.AssociatedEmailAddress
import app.pribedor.network.api.model.BeginLogin
import app.pribedor.network.api.model.BeginRegister
import app.pribedor.network.api.model.CreateAccessTokenRequest
import app.pribedor.network.api.model.CreateLogRequest
import app.pribedor.network.api.model.CreateUserDeviceRequest
import app.pribedor.network.api.model.FinishLoginRequest
import app.pribedor.network.api.model.FinishRegisterRequest
import app.pribedor.network.api.model.OAuthUrl
import app.pribedor.network.api.model.SubmitFeedbackRequest
import app.pribedor.network.api.model.Token
import app.pribedor.network.api.model.UpdateUserColorsRequest
import app.pribedor.network.api.model.UpdateUserRequest
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserAuthToken
import app.pribedor.network.api.model.UserConsent
import app.pribedor.network.api.model.UserDeletionRequest
import app.pribedor.network.api.model.VerifyCodeRequest
import com.google.firebase.auth.StandInTokens
import java.net.URLEncoder

internal fun Routes.accountRoutes() {
    get("users/request_login", Auth.NONE) {
        store.requestLogin(query("emailAddress") ?: throw HttpError(400, "emailAddress is required"))
        success("code sent")
    }
    post("v2/users/sign_in", Auth.NONE) {
        val request = body(VerifyCodeRequest::class.java)
        val userId = store.signIn(request["emailAddress"] as String?, request["code"] as String?)
        val refresh = store.issueRefreshToken(userId)
        one(
            UserAuthToken::class.java,
            mapOf(
                "token" to StandInTokens.createCustomToken(userId, store.user(userId)["email"] as String?),
                "refreshToken" to refresh,
                "accessToken" to store.issueAccessToken(refresh["token"] as String),
            ),
        )
    }
    // The Firebase ID token buys a refresh token; the refresh token buys short-lived access tokens.
    post("auth/refresh_token", Auth.ID_TOKEN) { one(Token::class.java, store.issueRefreshToken(me)) }
    post("auth/access_token", Auth.NONE) {
        one(Token::class.java, store.issueAccessToken(body(CreateAccessTokenRequest::class.java)["refreshToken"] as String))
    }
    delete("auth/{tokenId}/revoke") {
        store.revokeRefreshToken(me, id("tokenId"))
        success("revoked")
    }

    get("users/mine") { one(User::class.java, store.userView(me)) }
    put("users/mine") {
        val request = body(UpdateUserRequest::class.java)
        val user = store.user(me)
        request.forEach { (key, value) ->
            when (key) {
                "sizeHints" -> user["_sizeHints"] = value
                "email" -> store.changeEmail(me, value as String)
                // Only the server grants a subscription exemption.
                "flags" -> user[key] = (value as List<*>).filter { it != "SUBSCRIPTION_EXEMPT" }
                "workShifts" -> user[key] = (value as List<*>).map { shift ->
                    (shift as Json).apply {
                        putIfAbsent("userWorkShiftId", store.newId())
                        putIfAbsent("createdAt", store.now())
                        put("updatedAt", store.now())
                    }
                }
                "notificationSettings" -> {
                    @Suppress("UNCHECKED_CAST")
                    val settings = user[key] as MutableList<Json>
                    (value as List<*>).forEach { change ->
                        change as Json
                        val setting = settings.firstOrNull { it["settingType"] == change["settingType"] }
                            ?: mutableMapOf<String, Any?>("settingType" to change["settingType"], "createdAt" to store.now(), "userNotificationSettingId" to store.newId())
                                .also { settings += it }
                        setting["enabled"] = change["enabled"]
                        setting["updatedAt"] = store.now()
                    }
                }
                else -> user[key] = value
            }
        }
        store.calendars.values.filter { it["_owner"] == me && it["source"] == "PRIBEDOR" && request["timezone"] != null }
            .forEach { it["timezone"] = request["timezone"] }
        user["updatedAt"] = store.now()
        store.changed(me, "USER")
        one(User::class.java, store.userView(me))
    }
    put("users/mine/colors") {
        store.user(me)["customColors"] = body(UpdateUserColorsRequest::class.java)
        store.changed(me, "USER")
        one(User::class.java, store.userView(me))
    }
    post("users/mine/profile_image") {
        val (name, bytes) = file()
        store.user(me)["profileImageUrl"] = store.saveFile(me, name, bytes)
        store.changed(me, "PARTNERS_PROFILE_IMAGE", "USER")
        success("saved")
    }
    get("users/mine/oauth") {
        val type = query("connectionType") ?: throw HttpError(400, "connectionType is required")
        one(OAuthUrl::class.java, mapOf("url" to "${store.url}/oauth/start?connectionType=${URLEncoder.encode(type, "UTF-8")}", "connectionType" to type))
    }
    post("v2/users/mine/consent") {
        val consent = body(UserConsent::class.java)
        store.user(me)["consent"] = consent
        one(UserConsent::class.java, consent)
    }
    post("user_deletions/APP/create") {
        store.received += body(UserDeletionRequest::class.java).apply { put("_owner", me); put("_kind", "deletion") }
        println("Backend stand-in: account ${store.user(me)["email"]} deleted")
        store.deleteUser(me)
        success("deleted")
    }

    // Passkeys: the stand-in registers them but cannot check a signed assertion, so passkey
    // sign-in is refused.
    post("passkey/register/begin") {
        val user = store.user(me)
        val sessionId = store.newId()
        user["_passkeySession"] = sessionId
        one(
            BeginRegister::class.java,
            mapOf(
                "sessionId" to sessionId,
                "publicKey" to mapOf(
                    "rp" to mapOf("name" to "Backend stand-in", "id" to "127.0.0.1"),
                    "user" to mapOf("id" to me, "name" to user["email"], "displayName" to (user["firstName"] ?: user["email"])),
                    "challenge" to store.code(32), "pubKeyCredParams" to listOf(mapOf("type" to "public-key", "alg" to -7)),
                    "timeout" to 60000,
                    "authenticatorSelection" to mapOf("authenticatorAttachment" to "platform", "requireResidentKey" to true, "userVerification" to "required"),
                ),
            ),
        )
    }
    post("passkey/register/finish") {
        val request = body(FinishRegisterRequest::class.java)
        val user = store.user(me)
        if (user.remove("_passkeySession") != request["sessionId"]) throw HttpError(400, "unknown registration session")
        @Suppress("UNCHECKED_CAST")
        val passkeys = user.getOrPut("passkeys") { mutableListOf<Json>() } as MutableList<Json>
        passkeys += mutableMapOf("userCredentialId" to store.newId(), "createdAt" to store.now(), "updatedAt" to store.now(), "_credentialId" to request["credentialId"])
        success("registered")
    }
    delete("passkey/{userCredentialId}") {
        val passkeys = store.user(me)["passkeys"] as MutableList<*>?
        if (passkeys?.removeIf { (it as Json)["userCredentialId"] == id("userCredentialId") } != true) throw HttpError(404, "no such passkey")
        success("deleted")
    }
    post("passkey/login/begin", Auth.NONE) {
        one(
            BeginLogin::class.java,
            mapOf(
                "sessionId" to store.newId(),
                "options" to mapOf("publicKey" to mapOf("challenge" to store.code(32), "timeout" to 60000, "rpId" to "127.0.0.1", "userVerification" to "required")),
            ),
        )
    }
    post("passkey/login/finish", Auth.NONE) {
        body(FinishLoginRequest::class.java)
        throw HttpError(400, "passkey sign-in is not available with the backend stand-in")
    }

    // Extra addresses whose forwarded invitations reach the user; each is confirmed by a code.
    get("users/email_addresses") { many(AssociatedEmailAddress::class.java, store.emailAddressesOf(me)) }
    post("users/email_addresses") {
        val address = (body(AssociateEmailRequest::class.java)["emailAddress"] as String).trim().lowercase()
        if (store.emailAddressesOf(me).any { it["emailAddress"] == address }) throw HttpError(409, "address already added")
        val id = store.newId()
        val code = store.code()
        store.emailAddresses[id] = mutableMapOf("id" to id, "emailAddress" to address, "verified" to false, "canDelete" to true, "_owner" to me, "_code" to code)
        println("Backend stand-in: verification code for $address is $code")
        many(AssociatedEmailAddress::class.java, store.emailAddressesOf(me))
    }
    post("users/email_addresses/verify") {
        val request = body(VerifyCodeRequest::class.java)
        val address = store.emailAddresses.values.firstOrNull {
            it["_owner"] == me && it["verified"] == false && it["_code"] == request["code"] &&
                (request["emailAddress"] == null || it["emailAddress"] == (request["emailAddress"] as String).trim().lowercase())
        } ?: throw HttpError(400, "invalid code")
        address["verified"] = true
        many(AssociatedEmailAddress::class.java, store.emailAddressesOf(me))
    }
    delete("users/email_addresses/{id}") {
        store.emailAddresses[id("id")]?.takeIf { it["_owner"] == me } ?: throw HttpError(404, "no such address")
        store.emailAddresses.remove(id("id"))
        many(AssociatedEmailAddress::class.java, store.emailAddressesOf(me))
    }

    post("v2/user_devices/add") {
        val device = body(CreateUserDeviceRequest::class.java)
        val user = store.user(me)
        @Suppress("UNCHECKED_CAST")
        val devices = user.getOrPut("_devices") { mutableListOf<Json>() } as MutableList<Json>
        devices.removeIf { it["externalId"] != null && it["externalId"] == device["externalId"] }
        devices += device
        user["lastPlatform"] = device["os"]
        success("saved")
    }
    post("log") {
        (body(CreateLogRequest::class.java)["logs"] as List<*>).forEach { log ->
            log as Json
            println("Backend stand-in: app log [${log["level"]}] ${log["message"]}")
        }
        success("logged")
    }
    post("feedback") {
        val feedback = body(SubmitFeedbackRequest::class.java)
        store.received += feedback.apply { put("_owner", me); put("_kind", "feedback") }
        println("Backend stand-in: feedback from ${store.user(me)["email"]}: ${feedback["content"]}")
        success("thanks")
    }
}

/** The sign-in address first (it can't be removed), then the added ones. */
internal fun Store.emailAddressesOf(userId: String): List<Json> =
    listOf(mutableMapOf<String, Any?>("id" to userId, "emailAddress" to user(userId)["email"], "verified" to true, "canDelete" to false)) +
        emailAddresses.values.filter { it["_owner"] == userId }
