/*
 * Provides a taller variant of the app's text field and a small grey text for hints under inputs.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.pribedorTypography

/**
 * Multi-line [PribedorTextField].
 */
@Composable
fun PribedorTextArea(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // minLines 3 makes the field at least three lines high even when value is empty.
    PribedorTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        minLines = 3,
    )
}

@Composable
fun PribedorTextDescription(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = grey,
        style = pribedorTypography.bodySmall,
    )
}
