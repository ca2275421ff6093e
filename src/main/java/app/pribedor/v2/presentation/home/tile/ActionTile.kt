/*
 * Draws a full-width tile with rounded corners and a tinted background, holding an optional icon
 * and a title on the left and an outlined action button on the right. ActionTile is the reusable
 * composable, and PreviewActionTile shows it for the IDE preview. The single `color` parameter
 * tints the icons, the title, the button border and the button label, and it also sets the
 * background unless `backgroundColor` is given.
 */
package app.pribedor.v2.presentation.home.tile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.PribedorOutlinedButton
import app.pribedor.v2.presentation.components.PribedorSizes

/**
 * Each non-null icon is drawn, the drawable first, so passing both `icon` and `iconImageVector`
 * shows two icons side by side, and passing neither leaves only the title; the caller's `modifier`
 * comes before the tile's own sizing and styling.
 */
@Composable
fun ActionTile(
    title: String,
    @DrawableRes icon: Int?,
    iconImageVector: ImageVector? = null,
    color: Color,
    backgroundColor: Color? = null,
    actionTitle: String,
    modifier: Modifier = Modifier,
    action: () -> Unit
) {
    // Clipping comes before the background so the fill follows the medium shape, and padding comes
    // after so it sits inside the tinted area; with no `backgroundColor`, Color.Red becomes red at
    // alpha 0.1.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(pribedorShapes.medium)
            .background(backgroundColor ?: color.copy(alpha = 0.1f))
            .padding(
                start = PribedorSizes.padding,
                top = PribedorSizes.extraSmallPadding,
                end = PribedorSizes.smallPadding,
                bottom = PribedorSizes.extraSmallPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(PribedorSizes.padding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is the only weighted child of the outer row, so the button is measured at its
            // natural width first and this group takes whatever width is left, letting a long
            // title wrap instead of pushing the button off.
            Row(
                modifier = Modifier
                    .weight(1.5f),
                horizontalArrangement = Arrangement.spacedBy(
                    PribedorSizes.smallPadding
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                icon?.let {
                    Icon(
                        painter = painterResource(it),
                        contentDescription = "icon",
                        modifier = Modifier.size(PribedorSizes.largeIconSize),
                        tint = color
                    )
                }
                iconImageVector?.let {
                    Icon(
                        imageVector = it,
                        contentDescription = "icon",
                        modifier = Modifier.size(PribedorSizes.largeIconSize),
                        tint = color
                    )
                }
                // Text beyond two lines is cut off.
                Text(
                    text = title,
                    color = color,
                    maxLines = 2,
                    style = pribedorTypography.bodyMedium
                )
            }

            // Only the button reacts to taps; the tile itself has no click handler.
            PribedorOutlinedButton(
                borderColor = color,
                onClick = action
            ) {
                Text(
                    text = actionTitle,
                    color = color,
                    fontWeight = FontWeight.Bold,
                    style = pribedorTypography.bodyMedium
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewActionTile() {
    PribedorTheme(false) {
        // Passing both icon kinds previews the two-icon case; the empty title and action text
        // leave only the icons and an empty button, and the trailing lambda does nothing.
        ActionTile(
            "",
            R.drawable.ic_notification,
            iconImageVector = Icons.Filled.Warning,
            color = Color.Red,
            actionTitle = "",
        ) {
        }
    }
}
