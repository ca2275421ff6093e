/*
 * Shares two lambdas: a divider preview that uses default arguments, and an empty slot.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable

internal val pribedorDividerPreview: @Composable () -> Unit = {
    PribedorDivider()
}
/**
 * Draws nothing when invoked.
 */
internal val pribedorDividerEmptyContent: @Composable () -> Unit = {  }
