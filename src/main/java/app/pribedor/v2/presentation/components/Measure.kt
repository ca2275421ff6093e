/*
 * Measures how wide a string renders in a given style, in pixels, and converts that width to Dp at
 * the current screen density.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp

@Composable
fun calculateTextWidth(
    text: String,
    style: TextStyle
): Dp {
    val textMeasurer = rememberTextMeasurer()
    val textPx = textMeasurer.measure(text, style).size.width
    return LocalDensity.current.run { textPx.toDp() }
}
