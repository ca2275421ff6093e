/*
 * Renders the onboarding screen's full-width continue button, centred in a column. The caller
 * decides whether the button is enabled, what it does and what it says. The button's and label's
 * colours follow pribedorDarkMode.
 */
package app.pribedor.v2.presentation.onboarding.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.presentation.components.PribedorButton

/**
 * The label is uppercased here, so callers can pass buttonText in any case. continueEnabled is
 * forwarded unchanged as the button's enabled flag.
 */
@Composable
fun OnboardingFooter(
    onContinue: () -> Unit,
    continueEnabled: Boolean,
    buttonText: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Background and content colours swap with pribedorDarkMode so the button always contrasts
        // with the screen: white on dark, black on light.
        PribedorButton(
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth(),
            enabled = continueEnabled,
            backgroundColor = if (pribedorDarkMode) Color.White else Color.Black,
            contentColor = if (pribedorDarkMode) Color.Black else Color.White
        ) {
            // The text colour is set to the same value passed as contentColor. This keeps the
            // label matching the button's foreground without relying on the button to apply it.
            Text(
                text = buttonText.uppercase(),
                color = if (pribedorDarkMode) Color.Black else Color.White,
                textAlign = TextAlign.Center
            )
        }
    }
}
