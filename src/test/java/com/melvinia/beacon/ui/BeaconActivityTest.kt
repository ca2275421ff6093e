/*
 * Tests BeaconActivity together with its web view bridge. Once the SDK is started with a config
 * and a user, opening the chat intent loads an inline wrapper page. As the page reports loaded and
 * then ready, the bridge evaluates the init, identify, navigate, open and config scripts in the
 * web view. Opened before any of that setup, the activity throws and no web view is held. Static
 * SDK state is cleared before each test, and evaluatedScripts records every script evaluated while
 * stepping the main looper.
 */
package com.melvinia.beacon.ui

import android.app.Application
import android.os.Looper
import app.core.BeaconSdk
import app.intent.BeaconIntents
import com.melvinia.beacon.SDKInitException
import com.melvinia.beacon.internal.domain.model.BeaconConfig
import com.melvinia.beacon.internal.domain.model.BeaconUser
import com.melvinia.beacon.internal.presentation.webview.DefaultWebViewHolder
import com.melvinia.beacon.internal.presentation.webview.WebViewProvider
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class BeaconActivityTest {

    // BeaconSdk and the web view holder are process-wide; each test starts from an unset SDK.
    @Before
    fun resetSdk() {
        listOf("coordinator", "webViewBridge").forEach { name ->
            BeaconSdk::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        (BeaconSdk::class.java.getDeclaredField("pendingEvents").apply { isAccessible = true }
            .get(null) as MutableList<*>).clear()
        DefaultWebViewHolder.webView = null
    }

    @Test
    fun openingTheChatScreenSendsTheBridgeCommandsToTheWebView() {
        val app = RuntimeEnvironment.getApplication()
        BeaconSdk.ensureCoordinator(app)
        BeaconSdk.start("beacon-1")
        BeaconSdk.setConfig(BeaconConfig(docsEnabled = true))
        // These values must appear in the identify script checked below.
        BeaconSdk.setUser(BeaconUser(email = "ann@example.com", name = "Ann"))

        Robolectric.buildActivity(BeaconActivity::class.java, BeaconIntents.createChatIntent(app)).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = WebViewProvider.get(app)
        val shadow = shadowOf(webView)
        // The wrapper page is loaded with its script inlined.
        assertTrue(shadow.lastLoadDataWithBaseURL.data.contains("window.initBeacon = function"))

        val page = shadow.getJavascriptInterface("Android")
        // The session id comes from the SDK, so the expected script is built from it rather than
        // fixed.
        val initScript = "window.initBeacon('beacon-1', '${BeaconSdk.getSessionId()}');"
        page.call("onBeaconSdkLoaded")
        // evaluatedScripts returns whatever it saw by its deadline, so the result is still
        // asserted here.
        assertTrue(evaluatedScripts(shadow) { initScript in it }.contains(initScript))

        page.call("onBeaconReady")
        val expected = setOf(
            "window.Beacon('identify', {'email':'ann@example.com', 'name':'Ann'});",
            "window.Beacon('navigate', '/ask/chat/');",
            "window.Beacon('open');",
        )
        // The config carries the hs_beacon_* labels read from the app's strings.
        val hasLabels = { scripts: Set<String> ->
            scripts.any { it.startsWith("window.Beacon('config',") && "'welcomeMessage':" in it }
        }
        val scripts = evaluatedScripts(shadow) { it.containsAll(expected) && hasLabels(it) }
        // The message lists every script seen, which shows what was missing.
        assertTrue(scripts.toString(), scripts.containsAll(expected) && hasLabels(scripts))
    }

    @Test
    fun openingBeforeTheBeaconIsConfiguredThrows() {
        assertThrows(SDKInitException::class.java) {
            // Built without an intent, on an SDK that was reset and never started or configured.
            Robolectric.buildActivity(BeaconActivity::class.java).setup()
        }
        // The failure leaves the shared holder empty.
        assertNull(DefaultWebViewHolder.webView)
    }

    private fun Any.call(method: String) {
        javaClass.getMethod(method).apply { isAccessible = true }.invoke(this)
    }

    // Commands reach the web view from a background thread through the main looper, one task
    // each; the looper is run a task at a time so no evaluated script is missed.
    private fun evaluatedScripts(shadow: ShadowWebView, done: (Set<String>) -> Boolean): Set<String> {
        // Keeps the order scripts arrived in and drops repeats.
        val seen = linkedSetOf<String>()
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        // Stops once done holds or after 10 seconds; a timeout is not an error here, and the
        // caller judges the result.
        while (!done(seen) && System.currentTimeMillis() < deadline) {
            // Sleeping while idle gives the background thread time to post its next command.
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            // lastEvaluatedJavascript holds only the newest script, so it is read after every
            // single task.
            shadow.lastEvaluatedJavascript?.let { seen += it }
        }
        return seen
    }
}
