/*
 * Gives fixed blank space from a set of named sizes. Modifier.size sets width and height alike, so
 * the gap works in rows and columns.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

enum class PribedorSpacerSize(val size: Dp) {
    XSmall(PribedorSizes.extraSmallPadding),
}

@Composable
fun PribedorSpacer(size: PribedorSpacerSize) {
    Spacer(modifier = Modifier.size(size.size))
}
