/*
 * Wraps PribedorTextField as a fixed-length code input that reports each accepted edit with
 * whether the code is complete, and previews it in both themes. The caller holds the text, so an
 * edit shows only once the caller passes it back as text.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview

import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.darkerGray

/**
 * With length 6, typing "12345" calls onChange("12345", false), "123456" gives true, and "1234567"
 * makes no call, so the field keeps its old text.
 */
@Composable
fun PribedorCodeTextField(
    text: String,
    onChange: (text: String, complete: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    length: Int = 6,
    label: String? = null,
    placeholder: String? = null,
    darkModeBackgroundColor: Color = darkerGray,
) {
    PribedorTextField(
        value = text,
        onValueChange = remember(onChange, length) {
            {
                // Input longer than the code is dropped; complete is true once the full length is reached
                if (it.length <= length) {
                    onChange(it, it.length == length)
                }
            }
        },
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        darkModeBackgroundColor = darkModeBackgroundColor,
    )
}

@Composable
private fun PreviewPribedorCodeTextField(darkTheme: Boolean) {
    // Starts with six digits, so the preview shows a complete code.
    val state = remember { mutableStateOf("654321") }
    PribedorTheme(darkTheme = darkTheme) {
        // The completion flag is ignored here and only the text is saved.
        PribedorCodeTextField(
            text = state.value,
            onChange = remember { { text, _ -> state.value = text } },
            label = "Enter code",
        )
    }
}

@Composable
@Preview
private fun PreviewPribedorCodeTextFieldLightMode() {
    PreviewPribedorCodeTextField(darkTheme = false)
}

@Composable
@Preview
private fun PreviewPribedorCodeTextFieldDarkMode() {
    PreviewPribedorCodeTextField(darkTheme = true)
}
