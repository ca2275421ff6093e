/*
 * Shows a Material 3 alert dialog with a title, custom content and optional confirm and dismiss
 * buttons, styled from the app theme's colors and typography. The overload that takes a
 * MutableState wraps both callbacks so that each one first sets the state to false and then runs
 * the caller's code, and it passes the current value to the overload that takes a plain Boolean.
 * That overload draws the dialog only while open is true. Colors come from pribedorDarkMode, and
 * textButtons chooses between text-style buttons and filled or outlined ones.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.creme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray

/**
 * Overload that keeps the dialog's visibility in state: because openState.value is reset before
 * the caller's callback runs, a confirm tap, a dismiss tap or a back press or outside tap closes
 * the dialog without extra caller code. textButtons is always false here, so this path always uses
 * the filled and outlined buttons.
 */
@Composable
fun PribedorDialog(
    modifier: Modifier = Modifier,
    title: String,
    confirmButtonText: String? = null,
    dismissButtonText: String? = null,
    onConfirm: () -> Unit = {},
    openState: MutableState<Boolean>,
    onDismiss: () -> Unit = {},
    content: @Composable() (() -> Unit),
) = PribedorDialog(
    modifier = modifier,
    title = title,
    confirmButtonText = confirmButtonText,
    dismissButtonText = dismissButtonText,
    onConfirm = {
        openState.value = false
        onConfirm()
    },
    open = openState.value,
    onDismiss = {
        openState.value = false
        onDismiss()
    },
    textButtons = false,
    content = content,
)

/**
 * Stateless overload: it never changes open itself, so the caller's onConfirm and onDismiss must
 * set it to false, or the dialog stays on screen after a tap.
 */
@Composable
fun PribedorDialog(
    modifier: Modifier = Modifier,
    title: String,
    confirmButtonText: String? = null,
    dismissButtonText: String? = null,
    onConfirm: () -> Unit = {},
    open: Boolean,
    onDismiss: () -> Unit = {},
    textButtons: Boolean = false,
    content: @Composable() (() -> Unit),
) {
    // Colors follow pribedorDarkMode rather than any theme flag of an enclosing PribedorTheme.
    PribedorTheme(pribedorDarkMode) {
        // When open is false, this Column is emitted empty and no dialog window is created.
        Column {
            if (open) {
                // onDismissRequest forwards to onDismiss, so a back press or an outside tap runs
                // the same code as the dismiss button.
                AlertDialog(
                    modifier = modifier,
                    onDismissRequest = { onDismiss() },
                    title = {
                        Text(
                            text = title,
                            color = if (pribedorDarkMode) Color.White else Color.Black,
                            style = pribedorTypography.displayMedium,
                        )
                    },
                    text = {
                        Column(
                            modifier = Modifier.padding(top = 8.dp),
                        ) {
                            content()
                        }
                    },
                    confirmButton = {
                        if (confirmButtonText != null) {
                            // Text buttons use PribedorSizes padding and the same text color as
                            // the title, while the filled button's label uses the reverse color,
                            // black in dark mode and white otherwise.
                            if (textButtons) {
                                PribedorTextButton(
                                    text = confirmButtonText,
                                    onClick = onConfirm,
                                    modifier = Modifier.padding(
                                        horizontal = PribedorSizes.padding,
                                        vertical = PribedorSizes.smallPadding,
                                    ),
                                    textStyle = pribedorTypography.bodyLarge,
                                    textColor = if (pribedorDarkMode) Color.White else Color.Black,
                                )
                            } else {
                                PribedorButton(
                                    onClick = { onConfirm() },
                                    modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                                ) {
                                    // Labels are upper-cased before display, so "Confirm" is shown
                                    // as "CONFIRM"; the text-button path shows the text unchanged.
                                    Text(
                                        text = confirmButtonText.uppercase(),
                                        color = if (pribedorDarkMode) Color.Black else Color.White,
                                    )
                                }
                            }
                        }
                    },
                    dismissButton = {
                        if (dismissButtonText != null) {
                            if (textButtons) {
                                PribedorTextButton(
                                    text = dismissButtonText,
                                    onClick = onDismiss,
                                    modifier = Modifier.padding(
                                        horizontal = PribedorSizes.padding,
                                        vertical = PribedorSizes.smallPadding,
                                    ),
                                    textStyle = pribedorTypography.bodyLarge,
                                    textColor = if (pribedorDarkMode) Color.White else Color.Black,
                                )
                            } else {
                                // The start padding of 8.dp spaces the outlined dismiss button
                                // from the confirm button, and its border and label both follow
                                // pribedorDarkMode.
                                PribedorOutlinedButton(
                                    modifier = Modifier.padding(
                                        start = 8.dp,
                                        top = 8.dp,
                                        bottom = 16.dp,
                                    ),
                                    borderColor = if (pribedorDarkMode) Color.White else Color.Black,
                                    onClick = { onDismiss() },
                                ) {
                                    Text(
                                        text = dismissButtonText.uppercase(),
                                        color = if (pribedorDarkMode) Color.White else Color.Black,
                                    )
                                }
                            }
                        }
                    },
                    containerColor = if (pribedorDarkMode) darkerGray else creme,
                )
            }
        }
    }
}


@Composable
private fun PreviewBasicPribedorDialog(darkTheme: Boolean) {
    // The darkTheme flag styles the theme and the sample text, but the dialog's own colors come
    // from pribedorDarkMode, so a preview can show dialog colors that differ from the flag.
    PribedorTheme(darkTheme) {
        PribedorDialog(
            title = "Basic Pribedor Dialog",
            confirmButtonText = "Confirm",
            dismissButtonText = "Cancel",
            onConfirm = { },
            openState = remember {
                // The state starts as true so the preview renders the dialog open; any button or
                // dismiss request would set it to false and hide it.
                mutableStateOf(true)
            },
            content = {
                Text(
                    text = "Hi there, this is a basic dialog",
                    color = if (darkTheme) Color.White else Color.Black,
                )
            },
        )
    }
}

@Composable
private fun PreviewPribedorDialogWithTextField(darkTheme: Boolean) {
    PribedorTheme(darkTheme) {
    }
}

/**
 * Each preview passes a fixed flag: false here and true in the dark-mode variant, so the same
 * sample dialog is drawn under both theme settings.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewPribedorDialogLightMode() {
    PreviewBasicPribedorDialog(false)
}

@Composable
@Preview(showBackground = true)
private fun PreviewPribedorDialogDarkMode() {
    PreviewBasicPribedorDialog(true)
}

@Composable
@Preview(showBackground = true)
private fun PreviewPribedorDialogWithTextFieldLightMode() {
    PreviewPribedorDialogWithTextField(false)
}

@Composable
@Preview(showBackground = true)
private fun PreviewPribedorDialogWithTextFieldDarkMode() {
    PreviewPribedorDialogWithTextField(true)
}
