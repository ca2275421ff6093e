/*
 * Draws a vector icon inside an IconButton, tinted white in dark mode and black otherwise unless a
 * tint is given, with an optional circular shadow. Size, shadow and clipping go on the Icon, not
 * on the IconButton.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.pribedor.v2.app.theme.pribedorDarkMode

// To apply custom icons
@Composable
fun MaterialIconButton(
    onClick: () -> Unit,
    icon: ImageVector,
    tint: Color = if (pribedorDarkMode) Color.White else Color.Black,
    size: Dp = PribedorSizes.iconSize,
    withShadow: Boolean = false
) {
// Base modifier
    var modifier = Modifier.size(size)

    // The order matters: the shadow is drawn first, then the content is clipped to the same circle
    // so both share one outline.
    if (withShadow) {
        // Add shadow and clip if withShadow is true
        modifier = modifier
            .shadow(
                elevation = 10.dp,
                shape = CircleShape
            )
            .clip(CircleShape)
            .background(Color.Transparent)
    }

    // Passing the modifier to Icon
    IconButton(onClick = onClick) {
        // A null contentDescription means accessibility services get no label for this button.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = modifier,
            tint = tint
        )
    }
}
