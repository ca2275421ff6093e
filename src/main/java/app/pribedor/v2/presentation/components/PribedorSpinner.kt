/*
 * Wraps a third-party list picker as a themed, generic scroll selector whose text color follows
 * the app's dark-mode flag. The caller owns the selected value and feeds each change back in, as
 * both previews do with remembered state.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview

import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode

import com.chargemap.compose.numberpicker.ListItemPicker

/**
 * The picker chooses from allowedValues and reports the picked element through onChange.
 */
@Composable
fun <T> PribedorSpinner(
    allowedValues: List<T>,
    value: T,
    onChange: (T) -> Unit,
    modifier: Modifier = Modifier
) {
    // The color is chosen again on each recomposition: white in dark mode, black otherwise.
    val textStyle = TextStyle(
        color = if (pribedorDarkMode) {
            Color.White
        } else {
            Color.Black
        }
    )

    // Transparent dividers hide the picker's separator lines.
    ListItemPicker(
        modifier = modifier,
        value = value,
        onValueChange = { onChange(it) },
        dividersColor = Color.Transparent,
        list = allowedValues,
        textStyle = textStyle,
    )
}

@Preview
@Composable
private fun PreviewPribedorSpinner() {
    // The spinner shows only the value it is given, so the picked number is stored here and passed
    // back in.
    val spinnerValue = remember { mutableIntStateOf(0) }
    PribedorTheme {
        PribedorSpinner(
            allowedValues = (0..10).toList(),
            value = spinnerValue.intValue,
            onChange = { number ->
                spinnerValue.intValue = number
            },
        )
    }
}

@Preview
@Composable
private fun PreviewPribedorSpinnerDarkMode() {
    val spinnerValue = remember { mutableIntStateOf(0) }
    // Same as the light preview, wrapped with darkTheme = true.
    PribedorTheme(darkTheme = true) {
        PribedorSpinner(
            allowedValues = (0..10).toList(),
            value = spinnerValue.intValue,
            onChange = { number ->
                spinnerValue.intValue = number
            }
        )
    }
}
