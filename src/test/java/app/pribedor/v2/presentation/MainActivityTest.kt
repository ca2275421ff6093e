package app.pribedor.v2.presentation

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.pribedor.AppTestRunner
import app.pribedor.core.CUPApplication
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class MainActivityTest {
    // A standard test dispatcher resumes effect coroutines on the main thread, as the app's
    // dispatcher does (the default unconfined one resumes them on the thread that completed them).
    @get:Rule val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @Test
    fun freshInstallStartsOnTheWelcomeScreen() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is CUPApplication)
        // No signed-in user and the welcome not yet completed: the splash routes to the welcome.
        rule.waitUntil(20_000) {
            rule.onAllNodesWithText("See how it works", ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
