/*
 * Builds the profile tiles for the "more" screen: one card shows a user's badge and name, and one
 * dotted-border tile invites a partner by opening the invite destination. UserProfileTile puts its
 * content into the private ProfileTile. ProfileTile draws a full-width, shadowed, rounded card
 * whose background follows dark mode, and sends its clicks through a remembered
 * MultipleEventsCutter before calling onClick. The badge gets the same onClick directly, so a tap
 * on the badge or on the card runs the caller's callback. Two previews render each tile inside
 * PribedorTheme with sample values.
 */
package app.pribedor.v2.presentation.more.component

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.navigation.navigateSafely
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.DottedBorderTile
import app.pribedor.v2.presentation.components.badge.IconBadge
import app.pribedor.v2.presentation.components.badge.IconBadgeType
import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.get
import app.pribedor.v2.presentation.ext.shadow

import com.ramcosta.composedestinations.generated.destinations.InvitePartnerRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

@Composable
fun UserProfileTile(
    iconBadgeType: IconBadgeType,
    name: String,
    onClick: () -> Unit,
    customColors: CustomColors,
    modifier: Modifier = Modifier,
) {
    ProfileTile(
        onClick = onClick,
        modifier = modifier
    ) {
        val tint = when (iconBadgeType) {
            IconBadgeType.USER -> customColors.me
            else -> customColors.partner
        }
        // The badge calls onClick itself, not through the card's MultipleEventsCutter, so a tap on
        // the icon skips that filtering.
        IconBadge(
            type = iconBadgeType,
            onIconClick = onClick
        )

        // The color is chosen from pribedorDarkMode, white or black, and not from customColors;
        // the small top padding separates the name from the badge above it.
        Text(
            text = name,
            modifier = Modifier.padding(top = PribedorSizes.smallPadding),
            color = if (pribedorDarkMode) Color.White else Color.Black,
            style = pribedorTypography.bodyLarge.copy(fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun InvitePartnerProfileTile(
    navigator: DestinationsNavigator,
    partnerName: String,
    modifier: Modifier = Modifier
) {
    // The tile's click goes straight to navigateSafely, so it is not filtered by the
    // MultipleEventsCutter used in ProfileTile.
    DottedBorderTile(
        modifier = modifier,
        onClick = {
            navigator.navigateSafely(InvitePartnerRootDestination)
        }
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_jigsaw_piece),
                contentDescription = "",
                modifier = Modifier.padding(top = PribedorSizes.padding),
                tint = grey,
            )

            // partnerName fills the format argument of the better_together_description_ string, so
            // the sentence names the partner.
            Text(
                text = stringResource(R.string.better_together_description_, partnerName),
                modifier = Modifier.padding(PribedorSizes.padding),
                color = grey,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Lays the caller's content out top-down and centered inside a styled, clickable card, and is
 * shared by the public tiles above.
 */
@Composable
private fun ProfileTile(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The ambient indication is read in the composable body and captured by the composed block
    // below, so the click ripple matches the current theme.
    val indication = LocalIndication.current
    // clip comes before background and clickable, so both the fill and the ripple stay inside the
    // medium shape; padding comes last, so it only insets the content, and the padded border area
    // still responds to clicks.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow()
            .clip(pribedorShapes.medium)
            .background(if (pribedorDarkMode) darkerGray else Color.White)
            .composed {
                // Kept across clicks so rapid repeated clicks can be filtered out.
                val multipleEventsCutter = remember { MultipleEventsCutter.get() }
                // composed gives each use of this modifier its own remembered cutter and
                // interaction source, so they survive recomposition instead of being recreated on
                // every frame.
                this.then(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = indication,
                        enabled = true,
                        onClickLabel = null,
                        role = null,
                        onClick = { multipleEventsCutter.processEvent { onClick() } }
                    )
                )
            }
            .padding(PribedorSizes.padding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        content = content
    )
}

@Preview
@Composable
private fun PreviewUserProfileTile() {
    // The theme wrapper supplies the shapes, typography and dark-mode values that the tile reads.
    PribedorTheme {
        UserProfileTile(
            iconBadgeType = IconBadgeType.USER,
            name = "Eva",
            onClick = {},
            customColors = defaultCustomColors
        )
    }
}

@Preview
@Composable
private fun PreviewInvitePartnerProfileTile() {
    PribedorTheme {
        // EmptyDestinationsNavigator performs no navigation, so clicking the tile in the preview
        // does nothing.
        InvitePartnerProfileTile(
            navigator = EmptyDestinationsNavigator,
            partnerName = "Didier"
        )
    }
}
