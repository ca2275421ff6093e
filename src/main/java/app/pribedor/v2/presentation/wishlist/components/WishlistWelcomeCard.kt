/*
 * Draws a dismissible wishlist welcome card: a rounded surface whose fill follows the dark mode
 * flag, holding a centered title above WishlistEmptyContent, with a clear button layered over the
 * top end corner. The card keeps no state of its own. onDismiss goes to the icon button, while
 * onActionClick and onSupportingLinkClick pass unchanged into WishlistEmptyContent. Box stacks the
 * content Column and the IconButton, and zIndex keeps the button above the content.
 */
package app.pribedor.v2.presentation.wishlist.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.presentation.components.PribedorSizes

/**
 * Tapping the clear button only calls onDismiss and never hides the card, so the caller must stop
 * composing it. The caller's modifier starts the chain, so its modifiers apply before
 * fillMaxWidth, clip and background.
 */
@Composable
fun WishlistWelcomeCard(
    onDismiss: () -> Unit,
    onActionClick: () -> Unit,
    onSupportingLinkClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip comes before background so the fill follows the rounded corners of pribedorShapes.large.
    // Horizontal padding is zero here, so each child sets its own side inset. The title row adds
    // PribedorSizes.padding, and the empty content gets none from the card.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = pribedorShapes.large)
            .background(color = if (pribedorDarkMode) darkerGray else Color.White)
            .padding(
                vertical = PribedorSizes.padding,
                horizontal = 0.dp
            )
    ) {
        // PribedorSizes.padding separates the title row from the content below.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(space = PribedorSizes.padding),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = PribedorSizes.padding,
                        vertical = 0.dp
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This spacer and the one after the title have equal weight, so they split the
                // leftover row width evenly and center the title. For example, a 300dp inner width
                // and a 180dp title leave 60dp on each side.
                Spacer(modifier = Modifier.weight(1f))
                // The title color flips with dark mode to contrast with the darkerGray or white
                // fill, and alpha 0.7 softens it.
                Text(
                    text = stringResource(id = R.string.wishlist_first_time_title),
                    style = pribedorTypography.headlineMedium,
                    color = (if (pribedorDarkMode) Color.White else Color.Black).copy(alpha = 0.7f),
                    textAlign = TextAlign.Center
                )
                // Without this second weighted spacer, the first one would take all the free width
                // and push the title to the end.
                Spacer(modifier = Modifier.weight(1f))
            }

            // All strings are resolved from resources here, so WishlistEmptyContent receives plain
            // text along with the two forwarded callbacks.
            WishlistEmptyContent(
                description = stringResource(id = R.string.wishlist_empty_description),
                supportingLinkTitle = stringResource(id = R.string.show_me_how),
                onSupportingLinkClick = onSupportingLinkClick,
                actionTitle = stringResource(id = R.string.wishlist_empty_action),
                onActionClick = onActionClick
            )
        }
        // Dismiss button drawn above the card content in the top end corner
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .align(alignment = Alignment.TopEnd)
                .size(size = PribedorSizes.wishlistWelcomeIconButtonSize)
                .zIndex(1f),
            content = {
                Icon(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = null
                )
            }
        )
    }
}
