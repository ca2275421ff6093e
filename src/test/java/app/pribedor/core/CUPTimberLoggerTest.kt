package app.pribedor.core

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.v2.domain.usecase.app.WatchAndPublishLogs
import app.pribedor.v2.presentation.MainActivity
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import timber.log.Timber

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class CUPTimberLoggerTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @Test
    fun anAppLogLineIsShippedToTheBackend() {
        app.signIn(rule)
        val console = ByteArrayOutputStream()
        val original = System.out
        // Autoflush is on, so each printed line reaches the buffer before the wait condition reads
        // it.
        System.setOut(PrintStream(console, true))
        try {
            // Lines go out in batches: a full one at once, a smaller one after a few quiet seconds.
            repeat(WatchAndPublishLogs.BatchSize) { Timber.w("the fridge door is open") }
            // waitForIdle lets the app's queued work run before each check; the condition is given
            // up to 20 seconds.
            rule.waitUntil(20_000) {
                rule.waitForIdle()
                "app log [WARN] the fridge door is open" in console.toString()
            }
        } finally {
            // Standard output is restored before printing, so the captured text goes to the real
            // console and not back into the buffer.
            System.setOut(original)
            print(console)
        }
    }
}
