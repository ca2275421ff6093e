/*
 * Draws a fixed-height header image with a fade into the theme's primary colour and lays an
 * optional top bar and content over it. Three children are stacked in one Box: the picture, a
 * gradient overlay and a column holding the top bar and content. Each is placed from the top-left
 * corner, and each later child draws over the earlier ones.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.presentation.components.extimage.ExternalImage

/**
 * The image comes from placeholderImageId or imageUrl. The placeholders flag decides which of them
 * is used and is also passed on to ExternalImage.
 */
@Composable
fun PribedorImageHeader(
    imageUrl: String?,
    placeholderImageId: Int,
    placeholders: Boolean,
    topBarHorizontalPadding: Dp = PribedorSizes.padding,
    topBar: @Composable (RowScope.() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The bundled drawable is used only when there is no URL and placeholders are off.
        // Otherwise ExternalImage is given the URL, even a null one, together with the flag.
        if (imageUrl == null && !placeholders) {
            Image(
                painter = painterResource(id = placeholderImageId),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(PribedorSizes.imageHeaderHeight),
                contentScale = ContentScale.Crop
            )
        } else {
            ExternalImage(
                imageUrl = imageUrl,
                placeholders = placeholders,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(PribedorSizes.imageHeaderHeight),
                contentScale = ContentScale.Crop
            )
        }
        // This layer covers the whole width and sits between the image and the foreground column.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The spacer pushes the gradient into the lower half of the image. For a 240dp header
            // the gradient runs from 120dp to 240dp, going from transparent to primary.
            Spacer(Modifier.fillMaxWidth().height(PribedorSizes.imageHeaderHeight / 2f))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(PribedorSizes.imageHeaderHeight / 2f)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(Color.Transparent, pribedorColors.primary)
                        )
                    )
            )
        }
        // Declared last, so the top bar and content draw above both the image and the gradient.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (topBar != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = topBarHorizontalPadding)
                        .padding(top = PribedorSizes.padding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    topBar()
                }
            }
            // The spacer is two thirds of the header height and comes after the top bar's own
            // height. With a 240dp header, content starts 160dp below the bar and overlaps the
            // faded bottom of the image.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(
                        PribedorSizes.imageHeaderHeight - (PribedorSizes.imageHeaderHeight / 3f)
                    )
            )
            // When content is null, nothing is drawn below the spacer.
            content?.invoke()
        }
    }
}
