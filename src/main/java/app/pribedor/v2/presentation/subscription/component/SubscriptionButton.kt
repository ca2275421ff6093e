package app.pribedor.v2.presentation.subscription.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkGreen
import app.pribedor.v2.data.model.subscription.SubscriptionProduct
import app.pribedor.v2.ext.buttonColor
import app.pribedor.v2.ext.durationTitle
import app.pribedor.v2.ext.weeklyPriceString
import app.pribedor.v2.presentation.ext.clickableSingle
import app.pribedor.v2.presentation.ext.placeholder

/**
 * Draws a tappable subscription card whose text and chevron use textColor if given, otherwise the
 * product's button colour; the background and border always use the product's button colour, so
 * textColor changes only the foreground. isPlaceholder gives the outer box placeholder styling and
 * hides the save badge.
 */
@Composable
fun SubscriptionButton(
    product: SubscriptionProduct,
    hasBlackFridayOffer: Boolean = false,
    freeTrialAvailable: Boolean = true,
    saveBadge: String? = null,
    isPlaceholder: Boolean = false,
    textColor: Color? = null,
    alpha: Float = 0.1f,
    onClick: () -> Unit = {},
) {
    // Single foreground colour shared by both text lines, the weekly price and the chevron tint,
    // so all foreground content changes together.
    val color = textColor ?: product.buttonColor(hasBlackFridayOffer)
    val shape = RoundedCornerShape(8.dp)

    // The outer Box lets the badge be laid over the card. The placeholder uses the same 8dp
    // rounded shape.
    Box(
        modifier = Modifier.placeholder(isPlaceholder, shape),
        contentAlignment = Alignment.TopStart,
    ) {
        // The click modifier comes first, so the tappable area covers the background, border and
        // the 16dp padding. The padding comes last, which keeps content inside the border. The
        // background is the button colour at the given alpha (0.1 by default, so 10% opacity),
        // while the border uses the same colour at full opacity.
        Row(
            modifier = Modifier
                .clickableSingle(onClick = onClick)
                .fillMaxWidth()
                .background(
                    color = product.buttonColor(hasBlackFridayOffer).copy(alpha = alpha),
                    shape = pribedorShapes.small,
                )
                .border(
                    width = 1.dp,
                    color = product.buttonColor(hasBlackFridayOffer),
                    shape = pribedorShapes.small,
                )
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                // Headline joins the duration title and the full price with a bullet separator.
                Text(
                    text = "${product.durationTitle()} \u2022 ${product.priceString}",
                    color = color,
                    fontSize = pribedorTypography.headlineMedium.fontSize,
                    fontWeight = FontWeight.Bold,
                )
                // The free-trial line appears only when the caller allows it, and the default
                // allows it, so callers must pass false to hide it.
                if (freeTrialAvailable) {
                    Text(
                        text = stringResource(R.string.subscription_button_freeTrial),
                        color = color,
                        fontSize = pribedorTypography.bodyMedium.fontSize,
                    )
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Hidden when the product itself is flagged isBlackFriday. This is a separate
                // check from the hasBlackFridayOffer argument, which only picks the colour.
                if (!product.isBlackFriday) {
                    Text(
                        text = product.weeklyPriceString(),
                        color = color,
                        fontSize = pribedorTypography.bodySmall.fontSize,
                    )
                }
                // The chevron stays visible even when the weekly price is hidden, so the right
                // side is never empty.
                Icon(
                    imageVector = Icons.Sharp.ChevronRight,
                    contentDescription = "chevron",
                    tint = color,
                )
            }
        }
        // Badge overlapping the top end corner of the button
        if (!isPlaceholder && saveBadge != null) {
            // The badge sits at the top-end corner. The -8dp y offset lifts it across the top
            // border, and the -16dp x offset pulls it in by the card's inner padding.
            Text(
                modifier = Modifier
                    .offset(x = (-16).dp, y = (-8).dp)
                    .align(Alignment.TopEnd)
                    .background(darkGreen, pribedorShapes.small)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                text = saveBadge,
                color = Color.White,
                fontSize = pribedorTypography.bodySmall.fontSize,
            )
        }
    }
}

@Preview
@Composable
fun SubscriptionButtonPreview() {
    // The preview renders inside PribedorTheme in a 16dp-padded column whose children are spaced
    // 16dp apart.
    PribedorTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
        }
    }
}
