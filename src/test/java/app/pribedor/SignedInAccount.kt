package app.pribedor

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import app.pribedor.v2.presentation.MainActivity
import com.google.firebase.auth.FirebaseAuth

/**
 * Signs [email] in by emailed code through the app's sign-in view models, as [SignedInApp.signIn]
 * does, but waits for the session in use rather than for the sign-in's routing (which is lost
 * when the first user fetch races the token exchange), and returns the account's id in the
 * backend stand-in.
 */
fun SignedInApp.signInAccount(rule: AndroidComposeTestRule<*, MainActivity>, email: String = "sam@mail.example"): String {
    enterEmailedCode(rule, email)
    rule.waitUntil(20_000) { rule.waitForIdle(); FirebaseAuth.getInstance().currentUser != null }
    val userId = FirebaseAuth.getInstance().currentUser!!.uid
    // The session is in use once the signed-in app has registered this device with the backend.
    rule.waitUntil(30_000) { rule.waitForIdle(); synchronized(backend.store) { backend.store.users[userId]?.get("_devices") != null } }
    return userId
}

/** Makes a partner account for [userId] in the backend stand-in and joins the two as a couple; returns its id. */
fun SignedInApp.addPartner(userId: String, firstName: String = "Alex"): String = synchronized(backend.store) {
    val store = backend.store
    val partnerId = store.newId()
    store.users[partnerId] = store.users.getValue(userId).toMutableMap().apply {
        put("userId", partnerId); put("externalId", partnerId); put("firstName", firstName); put("email", "partner@mail.example")
    }
    val coupleId = store.newId()
    store.couples[coupleId] = mutableMapOf("coupleId" to coupleId, "specialDates" to mutableListOf<Any?>(), "_members" to listOf(userId, partnerId))
    partnerId
}
