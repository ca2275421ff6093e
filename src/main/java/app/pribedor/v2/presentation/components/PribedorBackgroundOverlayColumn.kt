/*
 * Draws an optional full-size background, either a drawable resource or an image loaded from a
 * URL, tinted by an optional translucent color, and then emits the caller's content. Tapping the
 * background clears keyboard focus through a focus manager read once at the top. Content is
 * emitted even when neither image source is set.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource

import app.pribedor.v2.presentation.components.extimage.ExternalImage

@Composable
fun PribedorBackgroundOverlayColumn(
    backgroundColor: Color? = null,
    backgroundImageId: Int? = null,
    backgroundImageUrl: String? = null,
    content: @Composable () -> Unit,
) {
    // Read once here, in composable scope, so both click lambdas can capture it.
    val focusManager = LocalFocusManager.current

    // The resource id wins over the URL, so if both are set the URL is ignored. If neither is set,
    // no background is drawn and backgroundColor goes unused.
    when {
        backgroundImageId != null -> {
            Box(
                modifier = Modifier
                    // Tapping the background clears focus, without a ripple.
                    .composed {
                        // composed lets remember run inside the modifier chain, which keeps one
                        // interaction source per call site across recompositions.
                        then(
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    focusManager.clearFocus()
                                },
                            ),
                        )
                    }
                    .paint(
                        painterResource(id = backgroundImageId),
                        contentScale = ContentScale.Crop,
                    )
                    .fillMaxSize(),
            ) {
                // matchParentSize makes the tint cover exactly this Box, which fills the available
                // space.
                BackgroundColorOverlay(
                    color = backgroundColor,
                    modifier = Modifier.matchParentSize(),
                )
            }
        }

        backgroundImageUrl != null -> {
            Box(
                modifier = Modifier
                    // Tapping the background clears focus, without a ripple.
                    .composed {
                        then(
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    focusManager.clearFocus()
                                },
                            ),
                        )
                    }
                    .fillMaxSize(),
            ) {
                // Emitted before the overlay so the tint stacks above the image.
                ExternalImage(backgroundImageUrl, false)
                BackgroundColorOverlay(
                    color = backgroundColor,
                    modifier = Modifier.matchParentSize(),
                )
            }
        }
    }
    // Called outside the Box, so the content is a sibling of the background in the caller's
    // layout, not its child.
    content()
}

@Composable
private fun BackgroundColorOverlay(
    color: Color?,
    modifier: Modifier,
) {
    // A null color means no tint. Any alpha in the color is replaced by 0.85, so opaque black
    // becomes 85% black over the image.
    if (color != null) {
        Box(
            modifier = modifier.background(color.copy(alpha = 0.85f)),
        )
    }
}
