/*
 * Draws a square home-screen tile: a shadowed, rounded box whose upper part shows an image fetched
 * from imageUrl and whose lower part shows the title, with the whole tile clickable and no ripple.
 * The placeholders flag switches the background to white and is passed both to ExternalImage and
 * to the title's placeholder modifier. A remembered disabled flag wraps each onClick call.
 */
package app.pribedor.v2.presentation.home.tile

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.extimage.ExternalImage
import app.pribedor.v2.presentation.ext.shadow
import app.pribedor.v2.presentation.ext.placeholder

@Composable
fun WebLinkTile(
    imageUrl: String,
    title: String,
    onClick: () -> Unit,
    @Suppress("SameParameterValue") placeholders: Boolean,
) {
    // Set to true before onClick and back to false after it, all inside one synchronous click
    // callback, so it only stops a click that arrives while onClick is still running.
    var disabled by remember { mutableStateOf(false) }
    // When placeholders changes, the color animates to the new target rather than jumping; the
    // empty label only names the animation for tooling.
    val background =
        animateColorAsState(
            if (placeholders) {
                Color.White
            } else {
                pribedorColors.surfaceContainerLow
            },
            label = "",
        )

    // Clip comes before background so the fill takes the rounded shape of pribedorShapes.medium.
    Column(
        modifier = Modifier
            .shadow()
            .size(PribedorSizes.homeScreenTileHeight)
            .clip(pribedorShapes.medium)
            .background(background.value)
            .composed {
                // Click without ripple indication
                val source = remember { MutableInteractionSource() }
                // composed is used so that remember can run inside the modifier chain, keeping one
                // MutableInteractionSource for this tile across recompositions.
                then(
                    clickable(interactionSource = source, indication = null) {
                        if (!disabled) {
                            disabled = true
                            onClick()
                            disabled = false
                        }
                    }
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 0.7 and 0.3 weights split the tile height between image and title; for a tile 100dp
        // tall, the image gets 70dp and the title area 30dp.
        Column(
            modifier = Modifier.weight(0.7f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ExternalImage(imageUrl, placeholders, Modifier.fillMaxSize())
        }

        // Padding applies inside the 30% slot, so the title has that slot's height minus the
        // vertical padding.
        Column(
            modifier = Modifier
                .weight(0.3f)
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = PribedorSizes.smallPadding, vertical = PribedorSizes.extraSmallPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                modifier = Modifier.placeholder(placeholders, RoundedCornerShape(8.dp)),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = pribedorTypography.bodySmall,
            )
        }
    }
}

@Composable
@Preview
private fun PreviewWebLinkTile() {
    PribedorTheme {
        // The theme wrapper is needed because the tile reads colors, shapes and typography from
        // it.
        WebLinkTile(
            imageUrl = "",
            title = "Linkedin",
            onClick = {},
            placeholders = false,
        )
    }
}
