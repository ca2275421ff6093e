/*
 * Draws a clickable text button: a row with a label and, by default, a trailing sharp chevron,
 * both tinted with one colour that defaults to pink. A remembered flag wraps each call to the
 * click callback. Any click that arrives while the callback is still running is dropped. A preview
 * shows the default look.
 */
package app.pribedor.v2.presentation.home.section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pink

@Composable
fun PribedorTextButton(
    text: String,
    showChevron: Boolean = true,
    modifier: Modifier = Modifier,
    color: Color = pink,
    onClick: () -> Unit = {}
) {
    // Remembered, so the flag keeps its value across recompositions of this button.
    val state = remember { mutableStateOf(false) }
    Row(
        modifier = modifier.clickable(onClick = {
            if (!state.value) {
                state.value = true
                onClick()
                state.value = false
            }
        }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = color
        )
        // The chevron takes the same tint as the label, and its content description repeats the
        // label text.
        if (showChevron) {
            Icon(
                imageVector = Icons.Sharp.ChevronRight,
                contentDescription = text,
                tint = color,
            )
        }
    }
}

@Composable
@Preview
private fun PreviewViewMoreButton() {
    PribedorTheme {
        // Uses the defaults: pink, chevron shown, no-op click.
        PribedorTextButton(
            text = "Text example",
            modifier = Modifier.padding(12.dp)
        )
    }
}
