/*
 * Checks that a bottom-sheet destination under BottomSheetCloseDialog follows the back stack both
 * ways. showHost composes the dialog and keeps the navigator it hands out. It adds the sheet
 * layout and a NavHost, with a home route and a sheet route bound to that navigator, only on a
 * second pass. The tests then navigate, pop or hide the sheet through the kept controller, scope
 * and navigator. showHost must run first, because these lateinit fields are set only from inside
 * its composition.
 */
package app.pribedor.v2.presentation.components.bottomsheet

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.presentation.components.PribedorModalBottomSheetLayout
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomSheetCloseDialogTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Read before showHost has composed, any of these three throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavHostController
    private lateinit var sheets: BottomSheetNavigator
    private lateinit var scope: CoroutineScope

    /**
     * As in the app, the nav host is composed only after the dialog has registered its navigator.
     */
    private fun showHost() {
        // The first frame composes the dialog alone; setting this after idle recomposes the lambda
        // with the host included.
        var hostShown by mutableStateOf(false)
        rule.setContent {
            navController = rememberNavController()
            scope = rememberCoroutineScope()
            PribedorTheme {
                BottomSheetCloseDialog(navController) { navigator ->
                    sheets = navigator
                    if (hostShown) {
                        PribedorModalBottomSheetLayout(bottomSheetNavigator = navigator) {
                            NavHost(navController, startDestination = "home") {
                                composable("home") { Text("Home") }
                                // Built directly on the kept navigator with its route set by hand,
                                // so navigating to "sheet" shows this content in the modal layout.
                                addDestination(
                                    BottomSheetNavigator.Destination(navigator) { Text("Sheet content") }
                                        .apply { route = "sheet" },
                                )
                            }
                        }
                    }
                }
            }
        }
        rule.waitForIdle()
        hostShown = true
        rule.waitForIdle()
    }

    @Test
    fun sheetDestinationOpensAndClosesWithTheBackStack() {
        showHost()

        // The navigation runs on the UI thread once idle, and assertExists waits for idle again
        // before it looks for the sheet content.
        rule.runOnIdle { navController.navigate("sheet") }
        rule.onNodeWithText("Sheet content").assertExists()
        assertTrue(sheets.sheetState.isVisible)

        rule.runOnIdle { navController.popBackStack() }
        rule.waitForIdle()
        rule.onNodeWithText("Sheet content").assertDoesNotExist()
        assertEquals("home", navController.currentDestination?.route)
    }

    @Test
    fun hidingTheSheetPopsItsDestination() {
        showHost()
        rule.runOnIdle { navController.navigate("sheet") }
        rule.waitForIdle()

        // hide() suspends while the sheet animates, so it is launched in the composition's scope;
        // the check then expects closing the sheet to pop its route and leave home current.
        rule.runOnIdle { scope.launch { sheets.sheetState.hide() } }
        rule.waitForIdle()

        assertEquals("home", navController.currentDestination?.route)
    }
}
