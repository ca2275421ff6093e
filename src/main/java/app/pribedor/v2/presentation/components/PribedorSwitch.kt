/*
 * Renders a labelled on/off toggle inside the shared input-field container. The caller owns the
 * state: the switch shows `checked` and only reports taps through `onCheckedChange`, so the parent
 * must pass back a new `checked` value for the toggle to move. Background and track colours follow
 * the theme's dark-mode flag.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.v2.app.theme.backgroundGrey
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.pink

/**
 * `modifier` styles the surrounding container, while `switchModifier` reaches only the switch
 * itself. The default background is white in light mode and darkerGray in dark mode.
 */
@Composable
fun PribedorSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    switchModifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(PribedorSizes.padding),
    backgroundColor: Color = if (pribedorDarkMode) darkerGray else Color.White,
    shape: Shape = pribedorShapes.medium,
    label: String? = null
) {

    PribedorInputField(
        modifier = modifier,
        label = label,
        backgroundColor = backgroundColor,
        padding = padding,
        shape = shape
    ) {

        // Only the unchecked track colour differs between the two modes. In both modes the checked
        // track is pink, the thumb is white and the borders are transparent.
        val colors = if (!pribedorDarkMode) {
            SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = pink,
                checkedBorderColor = Color.Transparent,

                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = backgroundGrey,
                uncheckedBorderColor = Color.Transparent
            )
        } else {
            SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = pink,
                checkedBorderColor = Color.Transparent,

                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color.DarkGray,
                uncheckedBorderColor = Color.Transparent
            )
        }

        // The 8dp start padding is chained after `switchModifier`, so it is added on top of any
        // padding the caller sets and cannot be overridden through that parameter.
        Switch(
            modifier = switchModifier.padding(start = 8.dp),
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = colors
        )
    }
}

@Preview
@Composable
private fun PreviewPribedorSwitch() {
    PribedorTheme {
        // The checked value is fixed and the callback does nothing, so the preview always shows
        // the on state.
        PribedorSwitch(
            label = "Label",
            checked = true,
            onCheckedChange = {}
        )
    }
}
