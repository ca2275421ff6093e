/*
 * Draws a tappable tile holding an optional icon followed by a text label, styled by the app
 * theme. The caller's modifier is applied first, followed by shadow, clipping, a background that
 * depends on dark mode, the click handler and the inner padding.
 */
package app.pribedor.v2.presentation.more.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.noRippleClickable
import app.pribedor.v2.presentation.ext.shadow

/**
 * The vector wins over the painter: when both are non-null only the vector is drawn, and when both
 * are null the row holds just the label. The name is used both as the visible label and as the
 * icon's content description.
 */
@Composable
fun FeatureTile(
    vector: ImageVector?,
    painter: Painter?,
    iconTint: Color,
    name: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip runs before background so the fill follows the medium shape. Padding comes after the
    // click modifier, so the padded margin is tappable too.
    Row(
        modifier = modifier
            .shadow()
            .clip(pribedorShapes.medium)
            .background(
                color = if (pribedorDarkMode) darkerGray else Color.White,
            )
            .noRippleClickable { onClick() }
            .padding(PribedorSizes.padding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            if (vector != null) {
                Icon(
                    imageVector = vector,
                    tint = iconTint,
                    contentDescription = name,
                )
            } else if (painter != null) {
                // Reached only when vector is null, so a painter alone still shows an icon.
                Icon(
                    painter = painter,
                    tint = iconTint,
                    contentDescription = name,
                )
            }
            Text(
                text = name,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(start = PribedorSizes.smallPadding),
            )
        },
    )
}

/*
 **************** PREVIEWS ****************
 */

@Preview
@Composable
private fun PreviewFeatureTile() {
    // Both icons are null here, so the preview shows only the label on the tile.
    PribedorTheme(
        content = {
            FeatureTile(
                vector = null,
                painter = null,
                iconTint = Color.Black,
                name = "Name",
                onClick = {},
                modifier = Modifier.padding(PribedorSizes.padding),
            )
        },
    )
}
