/*
 * Draws a shortcut as one tappable column: a white circular badge holding the shortcut's icon,
 * with the shortcut's title centered below it. The icon's drawable and its size both come from the
 * shortcut's iconType, and the icon tint and label color switch on pribedorDarkMode. A preview
 * renders one sample shortcut inside PribedorTheme.
 */
package app.pribedor.v2.presentation.home.tile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import app.pribedor.network.api.model.IconType
import app.pribedor.network.api.model.NavigationButton
import app.pribedor.network.api.model.NavigationButtonType
import app.pribedor.network.api.model.Shortcut
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.noRippleClickableSingle
import app.pribedor.v2.presentation.ext.shadow
import app.pribedor.v2.presentation.ext.toDrawableRes
import app.pribedor.v2.presentation.ext.toShortcutIconSize
import java.util.UUID

@Composable
fun ShortcutTile(
    shortcut: Shortcut,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole column, badge and label together, is the click target, and the caller's onClick is
    // invoked through noRippleClickableSingle rather than the standard clickable modifier.
    Column(
        modifier = modifier.noRippleClickableSingle { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The badge side is the icon size plus twice the container padding, leaving that padding
        // on each side of the icon. The clip comes before the background, so the white fill is
        // drawn as a circle.
        Box(
            modifier = Modifier
                .size(PribedorSizes.shortcutTileIconSize + PribedorSizes.shortcutTileContainerPadding * 2)
                .shadow(elevation = PribedorSizes.hugePadding)
                .clip(CircleShape)
                .background(color = Color.White),
            contentAlignment = Alignment.Center
        ) {
            // The icon size comes from iconType rather than from the badge, and contentAlignment
            // centers it in the badge. With a null contentDescription, accessibility services skip
            // the icon and rely on the title text.
            Icon(
                modifier = Modifier.size(shortcut.iconType.toShortcutIconSize()),
                imageVector = ImageVector.vectorResource(shortcut.iconType.toDrawableRes()),
                contentDescription = null,
                tint = if (pribedorDarkMode) Color.White else Color.Black
            )
        }
        // The label has a fixed width, so a long title wraps onto more lines within the tile
        // instead of widening the column.
        Text(
            modifier = Modifier
                .width(PribedorSizes.shortcutTileLabelWidth)
                .padding(top = PribedorSizes.shortcutTileLabelTopPadding),
            text = shortcut.title,
            color = if (pribedorDarkMode) Color.White else Color.Black,
            textAlign = TextAlign.Center,
            style = pribedorTypography.labelSmall
        )
    }
}

@Preview
@Composable
private fun PreviewShortcutTile() {
    PribedorTheme {
        // The sample gets a fresh random shortcutId on each preview render; only its title and
        // iconType affect what is drawn.
        ShortcutTile(
            shortcut = Shortcut(title = "Allow Pairing", button = NavigationButton(NavigationButtonType.NAVIGATE_TO_SCREEN), iconType = IconType.TODOS, shortcutId = UUID.randomUUID()),
            onClick = {}
        )
    }
}
