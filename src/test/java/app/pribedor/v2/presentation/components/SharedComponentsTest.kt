/*
 * Robolectric Compose UI tests for three shared building blocks: a confirm dialog bound to an
 * outside open flag, a segmented option selector, and a click modifier that drops a quick second
 * tap. Each test sets its content inside PribedorTheme and drives it through the activity rule. It
 * then waits for idle and checks counters or state held outside the composition.
 */
package app.pribedor.v2.presentation.components

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.presentation.ext.clickableSingle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedComponentsTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun dialogConfirmClosesItselfAndReportsTheChoice() {
        // Kept outside the composition so the test can see the dialog write false into it when it
        // closes itself.
        val open = mutableStateOf(true)
        var confirmed = 0
        rule.setContent {
            PribedorTheme {
                PribedorDialog(
                    title = "Discard changes?",
                    confirmButtonText = "Discard",
                    dismissButtonText = "Cancel",
                    onConfirm = { confirmed++ },
                    openState = open,
                ) { Text("Your edits will be lost") }
            }
        }
        rule.onNodeWithText("Your edits will be lost").assertExists()
        // The button is given "Discard" but is found as upper case, so the test expects the dialog
        // to show its button text in capitals.
        rule.onNodeWithText("DISCARD").performClick()
        rule.waitForIdle()

        assertEquals(1, confirmed)
        assertFalse(open.value)
        rule.onNodeWithText("Discard changes?").assertDoesNotExist()
    }

    @Test
    fun multiSelectorReportsTheTappedOption() {
        // Only the current value goes into the selector, so the callback's write here is the one
        // thing the assertion can observe.
        val selected = mutableStateOf("Me")
        rule.setContent {
            PribedorTheme {
                MultiSelector(
                    options = listOf("Me", "Partner", "Us"),
                    selectedOption = selected.value,
                    onOptionSelect = { selected.value = it },
                    selectedBackgroundColor = { androidx.compose.ui.graphics.Color.Red },
                )
            }
        }
        rule.onNodeWithText("Partner").performClick()
        rule.waitForIdle()

        assertEquals("Partner", selected.value)
    }

    @Test
    fun singleClickDropsARepeatedTapWithin100ms() {
        var clicks = 0
        rule.setContent {
            PribedorTheme {
                Text("Save", Modifier.testTag("save").clickableSingle { clicks++ })
            }
        }
        // Two clicks in a row with no wait between them fall inside the drop window, so only the
        // first may reach the counter.
        rule.onNodeWithTag("save").performClick()
        rule.onNodeWithTag("save").performClick()
        rule.waitForIdle()

        assertEquals(1, clicks)
    }
}
