/*
 * Draws a fixed-width home-screen tile with a square external image on the left and, to its right,
 * a title, body text and an outlined button whose label comes from string resources and whose
 * click calls the caller's onClick. The placeholders flag sets the tile's loading look in one
 * place: it switches the background to white through an animated color change, is passed on to the
 * image, masks both texts and the button with rounded placeholder shapes, and adds small gaps
 * between the masked texts. A preview renders the tile inside the app theme.
 */
package app.pribedor.v2.presentation.home.tile

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.PribedorOutlinedButton
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.extimage.ExternalImage
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.ext.shadow

@Composable
fun PlanDateTile(
    imageUrl: String,
    onClick: () -> Unit,
    placeholders: Boolean
) {
    // The width is the screen width minus the padding on both sides, so the tile spans the screen
    // with one padding margin at each edge; for example, if the padding were 16dp, a 360dp-wide
    // screen would give a 328dp tile.
    val tileWidth = LocalConfiguration.current.screenWidthDp.dp - PribedorSizes.padding - PribedorSizes.padding
    // The color animates between white and blue whenever placeholders changes, instead of
    // switching at once.
    val backgroundColor by animateColorAsState(if (placeholders) Color.White else blue)
    // Shadow comes before clip so the shadow is not cut away, and clip comes before background so
    // the fill takes the rounded shape. The height is only a minimum, so the tile can grow taller
    // if the text wraps.
    Column(
        modifier = Modifier
            .shadow()
            .heightIn(min = PribedorSizes.homeScreenTileHeight)
            .width(tileWidth)
            .clip(pribedorShapes.medium)
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image box is a square whose side equals the tile's minimum height.
            Box(
                modifier = Modifier.size(PribedorSizes.homeScreenTileHeight),
                contentAlignment = Alignment.TopStart
            ) {
                ExternalImage(imageUrl, placeholders, Modifier.fillMaxSize())
            }
            // Padding is applied before fillMaxWidth, so the text column takes the row's remaining
            // width with a horizontal inset on each side.
            Column(
                modifier = Modifier
                    .padding(horizontal = PribedorSizes.padding)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier
                        .padding(bottom = if (placeholders) PribedorSizes.extraSmallPadding else 0.dp)
                        .placeholder(placeholders, RoundedCornerShape(8.dp)),
                    text = stringResource(R.string.plan_a_date),
                    color = Color.White,
                    style = pribedorTypography.displaySmall
                )

                Text(
                    modifier = Modifier
                        .padding(bottom = if (placeholders) PribedorSizes.extraSmallPadding else 0.dp).padding(end = if (placeholders) PribedorSizes.extraSmallPadding else 0.dp)
                        .placeholder(placeholders, RoundedCornerShape(8.dp)),
                    text = stringResource(R.string.plan_a_date_body),
                    color = Color.White,
                    style = pribedorTypography.bodyMedium
                )
                PribedorOutlinedButton(
                    modifier = Modifier.placeholder(placeholders, RoundedCornerShape(8.dp))
                        .padding(top = PribedorSizes.extraSmallPadding),
                    borderColor = Color.White,
                    onClick = onClick) {
                        Text(stringResource(R.string.let_s_go), style = pribedorTypography.labelMedium)
                        // The icon has a null description because the text beside it already
                        // labels the button.
                        Icon(painter = painterResource(R.drawable.ic_chevron_right), contentDescription = null)
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewPlanDateTile() {
    PribedorTheme {
        // The preview uses an empty image URL with placeholders off.
        PlanDateTile("", {}, false)
    }
}
