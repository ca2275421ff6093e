/*
 * Signs a user in through the running MainActivity and waits until the calls logged under the
 * CustomerIO Timber tag include a USER_LOGGED_IN track and an identify call for that user.
 * SignedInApp is rule order 0 so it is in place before the compose rule, order 1, launches the
 * activity. The tree is planted when the test instance is built and uprooted after each test, so
 * it stops collecting once the test ends.
 */
package app.pribedor.v2.data.remote.analytics

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.v2.presentation.MainActivity
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import timber.log.Timber

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class AnalyticsServiceTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    // What the Customer.io stand-in records (it logs each call).
    private val customerIo = CopyOnWriteArrayList<String>()
    /**
     * The tree appends while waitUntil reads on the test thread, hence the thread-safe list.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (tag == "CustomerIO") customerIo += message
        }
    }.also { Timber.plant(it) }

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun signingInIsTrackedAndIdentifiesTheUser() {
        app.signIn(rule)
        // Reads the backend's store under its lock; single() also asserts that signing in created
        // exactly one user.
        val userId = synchronized(app.backend.store) { app.backend.store.users.keys.single() }
        // Polls for up to 20 seconds, letting the UI settle on each check, until both the track
        // call and the identify call for this user have been logged.
        rule.waitUntil(20_000) {
            rule.waitForIdle()
            customerIo.any { it.startsWith("track USER_LOGGED_IN ") } && "identify $userId" in customerIo
        }
    }
}
