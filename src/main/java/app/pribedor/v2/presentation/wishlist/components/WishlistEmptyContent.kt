/*
 * Renders a centered, vertically stacked placeholder for an empty wishlist: an optional image, an
 * optional title, a description, an underlined link-style button and an optional full-width action
 * button. Every text color depends on pribedorDarkMode: 70% opacity for the informational texts
 * and a solid color for the action label. Clicks are not handled here; they are passed to the two
 * callbacks the caller supplies.
 */
package app.pribedor.v2.presentation.wishlist.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorSizes

/**
 * The caller provides every string and both click handlers. A null imageRes or title leaves that
 * slot out of the layout, and canCreateItems defaults to true, so the action button appears unless
 * the caller turns it off.
 */
@Composable
fun WishlistEmptyContent(
    description: String,
    supportingLinkTitle: String,
    onSupportingLinkClick: () -> Unit,
    actionTitle: String,
    onActionClick: () -> Unit,
    canCreateItems: Boolean = true,
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int? = null,
    title: String? = null
) {
    // The caller's modifier comes first and full width plus horizontal padding are added after it.
    // The spacedBy gap goes only between children that are present.
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = PribedorSizes.padding),
        verticalArrangement = Arrangement.spacedBy(PribedorSizes.padding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes accessibility services treat the image as decorative.
        if (imageRes != null) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.width(PribedorSizes.wishlistEmptyImageWidth)
            )
        }
        // Title, description and link form an inner group spaced by wishlistInnerSpacing, separate
        // from the outer gap.
        Column(
            verticalArrangement = Arrangement.spacedBy(PribedorSizes.wishlistInnerSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (title != null) {
                Text(
                    text = title,
                    color = if (pribedorDarkMode) Color.White.copy(alpha = 0.7f) else Color.Black.copy(alpha = 0.7f),
                    style = pribedorTypography.headlineMedium,
                    textAlign = TextAlign.Center
                )
            }
            // The description is always shown, and its own horizontal padding narrows its wrapping
            // width inside the already padded column.
            Text(
                text = description,
                modifier = Modifier.padding(horizontal = PribedorSizes.wishlistTextHorizontalPadding),
                color = if (pribedorDarkMode) Color.White.copy(alpha = 0.7f) else Color.Black.copy(alpha = 0.7f),
                style = pribedorTypography.headlineSmall,
                textAlign = TextAlign.Center
            )
            // TextButton provides the click target, and the underlined label makes it read as a
            // link.
            TextButton(onClick = onSupportingLinkClick) {
                Text(
                    text = supportingLinkTitle,
                    style = pribedorTypography.bodyMedium.copy(
                        textDecoration = TextDecoration.Underline
                    ),
                    color = if (pribedorDarkMode) Color.White.copy(alpha = 0.7f) else Color.Black.copy(alpha = 0.7f)
                )
            }
        }
        // When canCreateItems is false, the button is left out entirely and actionTitle and
        // onActionClick are ignored.
        if (canCreateItems) {
            PribedorButton(
                onClick = onActionClick,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The label color is inverted by theme (black in dark mode, white otherwise)
                // instead of using the 70% alpha of the texts above.
                Text(
                    text = actionTitle,
                    color = if (pribedorDarkMode) Color.Black else Color.White,
                    style = pribedorTypography.headlineMedium
                )
            }
        }
    }
}
