/*
 * Checks that when the Beacon chat page reports a started chat, the SDK stores the visitor's email
 * and name as its user. The SDK's static state is cleared by reflection before each test. Then the
 * SDK is started and configured and the chat activity is opened. The page's calls to the web
 * view's Android bridge are replayed in order: loaded, ready, chat started.
 */
package app.push

import android.app.Application
import android.os.Looper
import app.core.BeaconSdk
import app.intent.BeaconIntents
import com.melvinia.beacon.internal.domain.model.BeaconConfig
import com.melvinia.beacon.internal.presentation.webview.DefaultWebViewHolder
import com.melvinia.beacon.internal.presentation.webview.WebViewProvider
import com.melvinia.beacon.ui.BeaconActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PushSubscriptionHandlerTest {

    // BeaconSdk and the web view holder are process-wide; each test starts from an unset SDK.
    @Before
    fun resetSdk() {
        // These are static fields, so they are set with a null receiver.
        listOf("coordinator", "webViewBridge").forEach { name ->
            BeaconSdk::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        (BeaconSdk::class.java.getDeclaredField("pendingEvents").apply { isAccessible = true }
            .get(null) as MutableList<*>).clear()
        DefaultWebViewHolder.webView = null
    }

    @Test
    fun aChatStartedInThePageIdentifiesTheVisitorByTheEmailTheyGave() {
        val app = RuntimeEnvironment.getApplication()
        BeaconSdk.ensureCoordinator(app)
        BeaconSdk.start("beacon-1")
        BeaconSdk.setConfig(BeaconConfig())
        // setup drives the activity through create, start and resume.
        Robolectric.buildActivity(BeaconActivity::class.java, BeaconIntents.createChatIntent(app)).setup()
        // Runs the work posted during setup before the web view is read.
        shadowOf(Looper.getMainLooper()).idle()
        val shadow = shadowOf(WebViewProvider.get(app))
        val page = shadow.getJavascriptInterface("Android")
        page.call("onBeaconSdkLoaded")
        page.call("onBeaconReady")

        // The page's chat-started event, from a visitor the app had not identified.
        page.call("onChatStarted", """{"chatId":"chat-7","name":"Kim","email":"kim@mail.example","subject":"Sync"}""")

        // The push registration reads the visitor's identity from the stored user.
        shadowOf(Looper.getMainLooper()).idle()
        // Compared as a pair, so a failure shows both values.
        assertEquals("kim@mail.example" to "Kim", BeaconSdk.getUser()?.let { it.email to it.name })
    }

    // The page calls the bridge's @JavascriptInterface methods.
    private fun Any.call(method: String, vararg args: String) {
        // Finds the method that takes one String per given argument and invokes it on the bridge.
        javaClass.getMethod(method, *args.map { String::class.java }.toTypedArray()).apply { isAccessible = true }.invoke(this, *args)
    }
}
