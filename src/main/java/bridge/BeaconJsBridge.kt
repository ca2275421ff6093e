/*
 * Declares what a host uses to control the beacon. A host can read the current config and user,
 * bind the beacon to an activity, manage callback registration, and use several navigation entry
 * points that each take a route or one string.
 */
package bridge

import androidx.appcompat.app.AppCompatActivity
import com.melvinia.beacon.internal.domain.model.BeaconConfig
import com.melvinia.beacon.internal.domain.model.BeaconRoute
import com.melvinia.beacon.internal.domain.model.BeaconUser
import core.BeaconCallback

/**
 * The beacon as a host activity drives it: state, navigation, attaching and callbacks.
 */
internal interface BeaconJsBridge {
    val config: BeaconConfig?
    val user: BeaconUser?

    fun setUser(user: BeaconUser)

    fun attach(activity: AppCompatActivity)

    fun addCallback(callback: BeaconCallback)

    fun removeCallback(callback: BeaconCallback)

    fun navigate(route: BeaconRoute)

    fun openSearch(query: String)

    fun openArticle(articleId: String)

    fun askQuestion(question: String)
}
