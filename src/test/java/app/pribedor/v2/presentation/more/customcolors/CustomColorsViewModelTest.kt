/*
 * Checks that changing the partner color reaches the account in the backend store and also comes
 * back into the view model's state. The test subscribes to color changes before sending
 * ChangeColor. It waits until the stored user's customColors map has partnerColor "#12AB34". It
 * then waits until the state's customColors flow yields a partner color equal to
 * Color(0xFF12AB34), which is the same RGB with full alpha.
 */
package app.pribedor.v2.presentation.more.customcolors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.v2.data.model.customcolors.CustomColorType
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class CustomColorsViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @Test
    fun aChosenColorIsShownAndSavedToTheAccount() {
        app.signIn(rule)
        val vm = ViewModelProvider(rule.activity)[CustomColorsViewModel::class.java]
        vm.onTriggerEvent(CustomColorsEvent.SubscribeCustomColorChanges)
        vm.onTriggerEvent(CustomColorsEvent.ChangeColor(CustomColorType.Partner, "#12AB34"))

        val me = app.backend.store.users.values.first { it["email"] == "sam@mail.example" }
        // A missing customColors map gives null, so the wait keeps polling instead of failing.
        rule.waitUntil(10_000) { rule.waitForIdle(); (me["customColors"] as Map<*, *>?)?.get("partnerColor") == "#12AB34" }
        rule.waitUntil(5_000) {
            rule.waitForIdle()
            // runBlocking takes the flow's first value inside the poll; an empty flow gives null,
            // and the wait continues.
            val colors = (vm.uiState.value as? BaseViewState.Data)?.value?.customColors?.let { runBlocking { it.firstOrNull() } }
            colors?.partner == Color(0xFF12AB34)
        }
    }
}
