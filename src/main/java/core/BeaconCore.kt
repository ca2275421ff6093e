/*
 * Keeps a set of callbacks and one SDK listener that forwards each SDK event to every callback in
 * the set: opened goes to onOpen, minimised to onHide and closed to close. addCallback registers
 * that listener with the SDK each time it is called. removeCallback only takes the callback out of
 * the set and leaves the listener registered.
 */
package core

import androidx.appcompat.app.AppCompatActivity
import app.core.BeaconListener
import app.core.BeaconSdk
import bridge.BeaconJsBridge
import com.melvinia.beacon.internal.domain.model.BeaconConfig
import com.melvinia.beacon.internal.domain.model.BeaconRoute
import com.melvinia.beacon.internal.domain.model.BeaconUser
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds the one bridge host activities use. It hands every call on to [BeaconSdk]; attaching an
 * activity runs BeaconSdk.init, and the SDK's open, minimise and close events reach the added
 * callbacks.
 */
internal object BeaconCore {
    /**
     * A copy-on-write set: adding the same callback twice keeps a single entry. A callback may
     * also add or remove callbacks while an event is being delivered without disturbing that
     * delivery's iteration.
     */
    private val callbacks = CopyOnWriteArraySet<BeaconCallback>()

    private val listener = object : BeaconListener() {
        override fun onOpened() = callbacks.forEach { it.onOpen() }

        override fun onMinimized() = callbacks.forEach { it.onHide() }

        override fun onClosed() = callbacks.forEach { it.close() }
    }

    private val bridge = object : BeaconJsBridge {
        // Both are getters, so each read asks BeaconSdk afresh instead of keeping a copy.
        override val config: BeaconConfig? get() = BeaconSdk.getConfig()
        override val user: BeaconUser? get() = BeaconSdk.getUser()

        override fun setUser(user: BeaconUser) = BeaconSdk.setUser(user)

        override fun attach(activity: AppCompatActivity) = BeaconSdk.init(activity)

        override fun addCallback(callback: BeaconCallback) {
            callbacks.add(callback)
            BeaconSdk.addListener(listener)
        }

        override fun removeCallback(callback: BeaconCallback) {
            callbacks.remove(callback)
        }

        override fun navigate(route: BeaconRoute) = BeaconSdk.navigate2(route)

        override fun openSearch(query: String) = BeaconSdk.search(query)

        override fun openArticle(articleId: String) = BeaconSdk.openArticle(articleId)

        override fun askQuestion(question: String) = BeaconSdk.askQuestion2(question)
    }

    fun getBridge(): BeaconJsBridge = bridge
}
