package app.pribedor

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.pribedor.v2.presentation.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does, under Robolectric: CUPApplication (from the manifest) with its
 * Hilt graph, then MainActivity. Prints the text of the first screen once it shows and writes a
 * PNG screenshot. Not a *Test class, so the test run skips it; main() runs it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLaunch {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val hasText = SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)

    private fun screenText(): List<String> =
        rule.onAllNodes(hasText, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun start() {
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
            val result = JUnitCore.runClasses(AppLaunch::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
