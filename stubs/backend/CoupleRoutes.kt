// Stand-in for the app's backend: partner invites and invite codes, the couple (time settings, special dates) and disconnecting.
package backend

import app.pribedor.network.api.model.Couple
import app.pribedor.network.api.model.CreateCoupleRequest
import app.pribedor.network.api.model.CreateUserInviteRequest
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UpdateCoupleRequest
import app.pribedor.network.api.model.UpdateUserInviteRequest
import app.pribedor.network.api.model.UserInvite
import java.net.URLEncoder

internal fun Routes.coupleRoutes() {
    post("user_invites/mine") {
        val request = body(CreateUserInviteRequest::class.java)
        val user = store.user(me)
        val id = store.newId()
        val token = generateSequence { store.code(8) }.first { code -> store.invites.values.none { it["inviteToken"] == code } }
        val link = listOf(
            "inviteToken" to token, "fromFirstName" to user["firstName"], "fromLastName" to user["lastName"],
            "toFirstName" to request["firstName"], "toLastName" to request["lastName"],
        ).filter { it.second != null }.joinToString("&") { "${it.first}=${URLEncoder.encode(it.second as String, "UTF-8")}" }
        val invite = mutableMapOf<String, Any?>("inviteId" to id, "inviteToken" to token, "status" to "CREATED", "inviteUrl" to "${store.url}/open/invite?$link", "_owner" to me)
        store.invites[id] = invite
        one(UserInvite::class.java, invite)
    }
    put("user_invites/mine/{inviteId}") {
        val invite = store.invites[id("inviteId")]?.takeIf { it["_owner"] == me } ?: throw HttpError(404, "no such invite")
        body(UpdateUserInviteRequest::class.java)["status"]?.let { invite["status"] = it }
        one(UserInvite::class.java, invite)
    }

    // Accepting an invite code joins its sender and this user as a couple.
    post("couples/mine") {
        val token = (body(CreateCoupleRequest::class.java)["inviteToken"] as String).trim()
        val invite = store.invites.values.firstOrNull { it["inviteToken"] == token && it["status"] != "ACCEPTED" }
            ?: throw HttpError(404, "unknown invite code")
        val inviter = invite["_owner"] as String
        when {
            inviter == me -> throw HttpError(400, "this is your own invite code")
            store.coupleOf(me) != null -> throw HttpError(409, "you already have a partner")
            store.coupleOf(inviter) != null -> throw HttpError(409, "the sender already has a partner")
        }
        val id = store.newId()
        val couple = mutableMapOf<String, Any?>("coupleId" to id, "specialDates" to mutableListOf<Json>(), "_members" to listOf(inviter, me))
        store.couples[id] = couple
        invite["status"] = "ACCEPTED"
        store.changed(me, "COUPLE", "USER", "CALENDAR", "TODO", "WISHLIST")
        store.changed(inviter, "COUPLE", "USER", "CALENDAR", "TODO", "WISHLIST")
        one(Couple::class.java, couple)
    }
    get("couples/mine") { one(Couple::class.java, store.coupleOf(me) ?: throw HttpError(404, "no partner yet")) }
    put("couples/mine") {
        val couple = store.coupleOf(me) ?: throw HttpError(404, "no partner yet")
        val request = body(UpdateCoupleRequest::class.java)
        request["coupleTimeSettings"]?.let { couple["coupleTimeSettings"] = it }
        (request["specialDates"] as List<*>?)?.let { dates ->
            couple["specialDates"] = dates.map { (it as Json).apply { put("updatedAt", store.now()) } }
        }
        store.changed(me, "COUPLE", "CALENDAR")
        one(Couple::class.java, couple)
    }
    delete("couples/mine") {
        store.leaveCouple(me)
        one(Success::class.java, mapOf("message" to "disconnected"))
    }
}
