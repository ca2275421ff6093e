/*
 * Draws one tappable menu entry: a white, shadowed Surface with the theme's large shape that wraps
 * its size around a padded Row holding a single black text label, and forwards taps to onClick.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun FabMenuItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Surface itself takes the click, so the whole padded area is the touch target, and
    // wrapContentSize keeps it no larger than its content.
    Surface(
        onClick = onClick,
        modifier = modifier.wrapContentSize(),
        shape = MaterialTheme.shapes.large,
        color = Color.White,
        shadowElevation = PribedorSizes.lightElevation
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = PribedorSizes.padding,
                vertical = PribedorSizes.mediumPadding
            ),
            horizontalArrangement = Arrangement.spacedBy(PribedorSizes.mediumPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Colors are fixed to black on white instead of coming from the theme.
            Text(
                text = text,
                color = Color.Black,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
