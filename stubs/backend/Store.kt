// Stand-in for the app's backend: the in-memory state (users, couples, tokens, everything saved) and the rules shared by its endpoints.
package backend

import app.pribedor.network.api.model.UserNotificationSettingType
import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import com.auth0.jwt.exceptions.JWTVerificationException
import com.google.firebase.auth.StandInTokens
import java.net.URLConnection
import java.security.SecureRandom
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Base64
import java.util.UUID

/**
 * Entities are kept as JSON values in the shape of the app's API models; keys starting with "_"
 * are the stand-in's own bookkeeping and never reach a reply (the model classes drop them).
 * Callers hold the store's lock.
 */
class Store(val url: String) {
    private val random = SecureRandom()
    private val accessKey = Algorithm.HMAC256(ByteArray(32).also(random::nextBytes))

    val users = mutableMapOf<String, Json>()
    private val usersByEmail = mutableMapOf<String, String>()
    private val loginCodes = mutableMapOf<String, String>()
    private val refreshTokens = mutableMapOf<String, Json>()
    val couples = mutableMapOf<String, Json>()
    val invites = mutableMapOf<String, Json>()
    val calendars = mutableMapOf<String, Json>()
    val subscriptions = mutableMapOf<String, Json>()
    val events = mutableMapOf<String, Json>()
    /** Generated occurrences of recurring events: occurrence id to its series id and start. */
    val occurrenceIds = mutableMapOf<String, Pair<String, String>>()
    val comments = mutableMapOf<String, Json>()
    val todos = mutableMapOf<String, Json>()
    val todoLists = mutableMapOf<String, Json>()
    val items = mutableMapOf<String, Json>()
    val itemCategories = mutableMapOf<String, Json>()
    val userCategories = mutableMapOf<String, Json>()
    val wishlists = mutableMapOf<String, Json>()
    val wishlistItems = mutableMapOf<String, Json>()
    val notifications = mutableMapOf<String, Json>()
    val uploads = mutableMapOf<String, Json>()
    private val files = mutableMapOf<String, ByteArray>()
    val emailAddresses = mutableMapOf<String, Json>()
    val appLinks = mutableMapOf<String, Json>()
    val received = mutableListOf<Json>()
    val whatsNew = mutableListOf<Json>()
    private val stateChanges = mutableMapOf<String, MutableSet<String>>()

    init {
        // The server's own grocery and shopping aisles, offered to every user.
        listOf(
            "GROCERY" to listOf("Fruit & vegetables", "Dairy & eggs", "Bakery", "Meat & fish", "Pantry", "Frozen", "Drinks", "Household"),
            "SHOPPING" to listOf("Clothing", "Electronics", "Home", "Gifts"),
        ).forEach { (type, names) ->
            names.forEach { name ->
                val id = newId()
                itemCategories[id] = mutableMapOf(
                    "itemCategoryId" to id, "name" to name, "itemType" to type, "userId" to SystemUser,
                    "createdAt" to now(), "updatedAt" to now(), "global" to true,
                )
            }
        }
    }

    fun now(): String = OffsetDateTime.now(ZoneOffset.UTC).toString()

    fun newId(): String = UUID.randomUUID().toString()

    fun code(digits: Int = 6): String = (1..digits).joinToString("") { random.nextInt(10).toString() }

    private fun secret(): String = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also(random::nextBytes))

    // ---- sign-in and tokens ----

    fun requestLogin(email: String) {
        val key = email.trim().lowercase()
        if (key.isEmpty() || !key.contains('@')) throw HttpError(400, "not an email address")
        val code = code()
        loginCodes[key] = code
        println("Backend stand-in: sign-in code for $key is $code")
    }

    /** Checks the emailed code (it works once) and returns the account, made on first sign-in. */
    fun signIn(email: String?, code: String?): String {
        val key = email?.trim()?.lowercase() ?: throw HttpError(400, "emailAddress is required")
        if (code == null || loginCodes[key] != code.trim()) throw HttpError(400, "invalid or expired code")
        loginCodes.remove(key)
        return usersByEmail[key] ?: createUser(key)
    }

    fun issueRefreshToken(userId: String): Json {
        val id = newId()
        val token = mutableMapOf<String, Any?>(
            "id" to id, "token" to secret(), "supportToken" to supportToken(userId),
            "expiresAt" to OffsetDateTime.now(ZoneOffset.UTC).plusDays(60).toString(), "_userId" to userId,
        )
        refreshTokens[id] = token
        return token
    }

    /** The access token is a JWT naming its refresh token (parentId); revoking that ends it. */
    fun issueAccessToken(refreshToken: String): Json {
        val parent = refreshTokens.values.firstOrNull { it["token"] == refreshToken }
            ?.takeIf { it["_revoked"] != true && OffsetDateTime.parse(it["expiresAt"] as String).isAfter(OffsetDateTime.now()) }
            ?: throw HttpError(401, "unknown or expired refresh token")
        val userId = parent["_userId"] as String
        if (users[userId] == null) throw HttpError(401, "account deleted")
        val id = newId()
        val expires = Instant.now().plusSeconds(3600)
        val jwt = JWT.create().withClaim("id", id).withClaim("parentId", parent["id"] as String)
            .withSubject(userId).withExpiresAt(expires).sign(accessKey)
        return mutableMapOf(
            "id" to id, "token" to jwt, "supportToken" to parent["supportToken"],
            "expiresAt" to OffsetDateTime.ofInstant(expires, ZoneOffset.UTC).toString(), "parentId" to parent["id"],
        )
    }

    fun revokeRefreshToken(userId: String, tokenId: String) {
        val token = refreshTokens[tokenId]?.takeIf { it["_userId"] == userId } ?: throw HttpError(404, "no such token")
        token["_revoked"] = true
    }

    private fun supportToken(userId: String): String =
        JWT.create().withClaim("user_id", userId).withClaim("email", users[userId]?.get("email") as String?).sign(accessKey)

    fun chatToken(userId: String): String = JWT.create().withClaim("user_id", userId).sign(accessKey)

    fun userForIdToken(bearer: String?): String {
        val jwt = bearer?.let { StandInTokens.verifyIdToken(it) } ?: throw HttpError(401, "invalid ID token")
        return jwt.subject.takeIf { users.containsKey(it) } ?: throw HttpError(401, "no such account")
    }

    /** The app may also send its Firebase ID token in place of an access token, which is accepted. */
    fun userForAccessToken(bearer: String?): String {
        if (bearer == null) throw HttpError(401, "no access token")
        StandInTokens.verifyIdToken(bearer)?.let { return userForIdToken(bearer) }
        val jwt = try {
            JWT.require(accessKey).build().verify(bearer)
        } catch (e: JWTVerificationException) {
            throw HttpError(401, "invalid access token")
        }
        val parent = refreshTokens[jwt.getClaim("parentId").asString()]
        if (parent == null || parent["_revoked"] == true) throw HttpError(401, "session ended")
        return jwt.subject.takeIf { users.containsKey(it) } ?: throw HttpError(401, "no such account")
    }

    // ---- users and couples ----

    private fun createUser(email: String): String {
        val id = newId()
        val t = now()
        users[id] = mutableMapOf(
            "userId" to id, "gender" to "UNKNOWN", "timezone" to "UTC", "createdAt" to t, "updatedAt" to t,
            "pronouns" to "UNKNOWN", "calendarConfigurationState" to "PENDING", "workHoursEnabled" to false,
            "workShifts" to mutableListOf<Any?>(), "currencyCode" to "USD", "disabledFeatures" to mutableListOf<Any?>(),
            "onboardingQuizResponses" to mutableListOf<Any?>(), "externalId" to id,
            "notificationSettings" to UserNotificationSettingType.entries.map {
                mutableMapOf("settingType" to it.name, "enabled" to true, "createdAt" to t, "updatedAt" to t, "userNotificationSettingId" to newId())
            }.toMutableList(),
            "reviewedApp" to false,
            "contactInfo" to mutableMapOf(
                "phoneNumberVerified" to false, "emailAddressVerified" to true, "createdAt" to t, "updatedAt" to t, "emailAddress" to email,
            ),
            // The paywall's free-days test, as the server assigns it to every new account.
            "tests" to mutableListOf(mutableMapOf("type" to "SHOW_DAYS_FREE", "value" to "7")),
            "surveyResponses" to mutableListOf<Any?>(), "email" to email,
        )
        usersByEmail[email] = id
        val calendarId = newId()
        calendars[calendarId] = mutableMapOf(
            "calendarId" to calendarId, "name" to "Our calendar", "source" to "PRIBEDOR", "access" to "WRITE",
            "timezone" to "UTC", "shareEventDetails" to true, "createdAt" to t, "updatedAt" to t, "syncIssue" to false,
            "_owner" to id,
        )
        return id
    }

    fun deleteUser(userId: String) {
        coupleOf(userId)?.let { leaveCouple(userId) }
        val user = users.remove(userId) ?: return
        usersByEmail.remove(user["email"])
        refreshTokens.values.filter { it["_userId"] == userId }.forEach { it["_revoked"] = true }
        listOf(calendars, events, comments, todos, todoLists, items, userCategories, wishlists, wishlistItems, notifications, emailAddresses, invites)
            .forEach { map -> map.values.removeIf { it["_owner"] == userId } }
    }

    fun user(userId: String): Json = users[userId] ?: throw HttpError(404, "no such user")

    /** Signing in by code goes to the new address from now on. */
    fun changeEmail(userId: String, email: String) {
        val key = email.trim().lowercase()
        if (usersByEmail[key].let { it != null && it != userId }) throw HttpError(409, "address used by another account")
        usersByEmail.remove(user(userId)["email"])
        usersByEmail[key] = userId
        user(userId)["email"] = key
    }

    fun coupleOf(userId: String): Json? = couples.values.firstOrNull { userId in (it["_members"] as List<*>) }

    fun partnerOf(userId: String): String? = coupleOf(userId)?.let { couple -> (couple["_members"] as List<*>).firstOrNull { it != userId } as String? }

    fun leaveCouple(userId: String) {
        val couple = coupleOf(userId) ?: throw HttpError(404, "not in a couple")
        changed(userId, "COUPLE", "USER", "CALENDAR", "TODO", "WISHLIST")
        couples.remove(couple["coupleId"])
    }

    /** The User as [viewer] sees it: with the partner, the couple, open invites and passkeys. */
    fun userView(userId: String): Json {
        val view = user(userId).toMutableMap()
        val partner = partnerOf(userId)?.let { users[it] }
        view["partner"] = partner
        view["partnerProfileImageUrl"] = partner?.get("profileImageUrl")
        view["couple"] = coupleOf(userId)
        view["activeInvites"] = invites.values.filter { it["_owner"] == userId && it["status"] != "ACCEPTED" }
        return view
    }

    /** Whether [viewer] may see what [owner] saved: their own, or their partner's unless private. */
    fun visible(owner: Any?, viewer: String, private: Boolean = false): Boolean =
        owner == viewer || (!private && owner != null && partnerOf(viewer) == owner)

    // ---- changes the partner should hear about ----

    /** Records that [userId] changed data of these kinds, so the partner's next poll refetches them. */
    fun changed(userId: String, vararg types: String) {
        val partner = partnerOf(userId) ?: return
        stateChanges.getOrPut(partner) { mutableSetOf() }.addAll(types)
    }

    fun takeStateChanges(userId: String): List<String> = stateChanges.remove(userId)?.toList() ?: emptyList()

    /** Adds an alert for the partner of [actor] about something they did. */
    fun notifyPartner(actor: String, text: String, vararg refs: Pair<String, Any?>) {
        val partner = partnerOf(actor) ?: return
        val id = newId()
        val actorName = users[actor]?.get("firstName") as String? ?: "Your partner"
        notifications[id] = mutableMapOf(
            "userId" to partner, "read" to false, "createdAt" to now(), "updatedAt" to now(),
            "notificationEntryId" to id, "iconType" to "PARTNER", "text" to "$actorName $text",
            "iconImageUrl" to users[actor]?.get("profileImageUrl"), "_owner" to partner, *refs,
        )
        stateChanges.getOrPut(partner) { mutableSetOf() }.add("NOTIFICATION")
    }

    // ---- seen marks, kept per user ----

    fun markSeen(entity: Json, userId: String) {
        @Suppress("UNCHECKED_CAST")
        val seen = entity.getOrPut("_seen") { mutableMapOf<String, Any?>() } as Json
        if (seen[userId] == null) seen[userId] = now()
    }

    /** Fills seen/seenAt for [viewer] and seenByPartner/seenByPartnerAt for the viewer's partner. */
    fun withSeen(entity: Json, viewer: String): Json {
        val seen = entity["_seen"] as Map<*, *>?
        val partner = partnerOf(viewer)
        entity["seen"] = seen?.get(viewer) != null
        entity["seenAt"] = seen?.get(viewer)
        entity["seenByPartner"] = partner != null && seen?.get(partner) != null
        entity["seenByPartnerAt"] = partner?.let { seen?.get(it) }
        return entity
    }

    // ---- files and uploads ----

    fun attachments(uploadIds: Any?): List<Json> = (uploadIds as List<*>? ?: emptyList<Any?>()).mapNotNull { id ->
        uploads[id]?.let { mutableMapOf("uploadId" to it["id"], "fileName" to it["originalFileName"]) }
    }

    fun createUpload(owner: String, fileName: String, type: String?): Json {
        val id = newId()
        val upload = mutableMapOf<String, Any?>(
            "id" to id, "url" to "$url/files/$id", "originalFileName" to fileName,
            "contentType" to (URLConnection.guessContentTypeFromName(fileName) ?: "application/octet-stream"),
            "createdAt" to now(), "updatedAt" to now(), "uploadUrl" to "$url/files/$id/${secret()}",
            "uploadType" to type, "_owner" to owner,
        )
        uploads[id] = upload
        return upload
    }

    /** Stores bytes sent straight to an endpoint and returns the address they are served at. */
    fun saveFile(owner: String, fileName: String, bytes: ByteArray): String {
        val upload = createUpload(owner, fileName, null)
        files[upload["id"] as String] = bytes
        return upload["url"] as String
    }

    /** GET /files/{id} serves an uploaded file; PUT to the upload URL (/files/{id}/{secret}) stores it. */
    fun file(method: String, path: String, bytes: ByteArray, contentType: String?): Reply {
        val upload = uploads[path.substringBefore('/')] ?: throw HttpError(404, "no such file")
        return when (method) {
            "PUT" -> {
                if (upload["uploadUrl"] != "$url/files/$path") throw HttpError(403, "not this file's upload address")
                files[upload["id"] as String] = bytes
                if (contentType != null) upload["contentType"] = contentType
                upload["updatedAt"] = now()
                Reply(200, ByteArray(0))
            }
            "GET", "HEAD" -> Reply(200, files[upload["id"]] ?: throw HttpError(404, "nothing uploaded yet"), upload["contentType"] as String)
            else -> throw HttpError(405, "method not allowed")
        }
    }

    /** Plain pages for links meant for the app or for outside sign-in flows the stand-in can't offer. */
    fun page(path: String, query: Map<String, String>): Reply {
        val link = appLinks[path.removePrefix("open/link/")]
        val text = when {
            link != null -> "<h1>${link["title"]}</h1><p>${link["body"]}</p><p>${link["codeLabel"]}: <b>${link["code"]}</b></p>"
            path.startsWith("oauth/") -> "<p>Connecting ${query["connectionType"]} calendars needs the real service; the backend stand-in does not offer it.</p>"
            else -> "<p>Open this link on a phone with the app installed.</p>"
        }
        return Reply(200, "<html><body>$text</body></html>".toByteArray(), "text/html; charset=utf-8")
    }

    fun calendarFeed(subscriptionId: String, authorization: String?): Reply {
        val subscription = subscriptions[subscriptionId] ?: throw HttpError(404, "no such feed")
        val expected = "Basic " + Base64.getEncoder().encodeToString("${subscription["username"]}:${subscription["password"]}".toByteArray())
        if (authorization != expected) {
            return Reply(401, ByteArray(0), "text/plain", mapOf("WWW-Authenticate" to "Basic realm=\"calendar\""))
        }
        return Reply(200, icsFeed(subscription["_owner"] as String).toByteArray(), "text/calendar; charset=utf-8")
    }

    companion object {
        /** Owner of the server's global item categories. */
        const val SystemUser = "00000000-0000-0000-0000-000000000000"
    }
}
