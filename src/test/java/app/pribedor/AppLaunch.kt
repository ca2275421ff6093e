package app.pribedor

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.Manifest.permission.INTERNET
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.presentation.MainActivity
import backend.BackendStandIn
import java.io.File
import java.time.Duration
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does, under Robolectric: CUPApplication (from the manifest) with its
 * Hilt graph, then MainActivity. Prints the text of the first screen once it shows and writes a
 * PNG screenshot. Not a *Test class, so the test run skips it; main() runs it, against the backend
 * stand-in on this machine.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLaunch {
    // A standard test dispatcher resumes effect coroutines on the main thread, as the app's
    // dispatcher does (the default unconfined one resumes them on the thread that completed them).
    @get:Rule val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    private val hasText = SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)

    private fun screenText(): List<String> =
        rule.onAllNodes(hasText, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun start() {
        // Android grants a manifest's normal permissions at install; Robolectric does not.
        shadowOf(rule.activity.application).grantPermissions(INTERNET, ACCESS_NETWORK_STATE)
        // The splash shows no text; the screen has settled once the next one shows some.
        rule.waitUntil(30_000) { screenText().isNotEmpty() }
        rule.waitForIdle()
        println("APP STARTED: " + rule.activity.javaClass.name)
        screenText().forEach { println("  text: $it") }
        val out = File(System.getProperty("launch.out", "target/launch.png"))
        println("screenshot: " + snap(out).absolutePath)
    }

    private fun snap(file: File): File {
        val window = rule.activity.window
        val view = window.decorView
        view.invalidate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        var result = -1
        PixelCopy.request(window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        check(result == PixelCopy.SUCCESS) { "PixelCopy result $result" }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // The same settings the test run passes to its JVM.
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
            // The app talks to the backend stand-in on this machine, unless a base URL is given.
            val backend = if (System.getProperty(Service.baseUrlProperty) == null) BackendStandIn().start() else null
            backend?.let { System.setProperty(Service.baseUrlProperty, it.baseUrl) }
            val result = JUnitCore.runClasses(AppLaunch::class.java)
            result.failures.forEach { println(it.trace) }
            backend?.close()
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
