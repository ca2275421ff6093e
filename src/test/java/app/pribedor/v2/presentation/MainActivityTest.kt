package app.pribedor.v2.presentation

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.pribedor.core.CUPApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MainActivityTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun freshInstallStartsOnTheWelcomeScreen() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is CUPApplication)
        // No signed-in user and the welcome not yet completed: the splash routes to the welcome.
        rule.waitUntil(20_000) {
            rule.onAllNodesWithText("See how it works", ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
