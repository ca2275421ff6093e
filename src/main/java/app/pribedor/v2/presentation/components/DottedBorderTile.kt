/*
 * Draws a tile with a grey dotted rounded border that fills the whole box, and lays the caller's
 * content over it from the top-left corner. Taps go through an event cutter before they reach the
 * optional callback.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.CornerRadius
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.presentation.ext.get
import app.pribedor.v2.presentation.ext.MultipleEventsCutter

@Composable
fun DottedBorderTile(
    modifier: Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val indication = LocalIndication.current
    Box(
        // Clicks go through a MultipleEventsCutter so rapid repeats are dropped.
        modifier = modifier.composed {
            // remember keeps the same cutter and interaction source across recompositions, so
            // every tap goes through one cutter.
            val multipleEventsCutter = remember { MultipleEventsCutter.get() }
            val clickInteractionSource = remember { MutableInteractionSource() }
            // The clickable is attached even when onClick is null, so the tile still shows press
            // indication and a tap then does nothing.
            then(
                Modifier.clickable(
                    indication = indication,
                    interactionSource = clickInteractionSource,
                    onClick = { multipleEventsCutter.processEvent { onClick?.invoke() } },
                ),
            )
        },
        contentAlignment = Alignment.TopStart,
    ) {
        // The border is drawn before the content, so it sits underneath it, and fillMaxSize makes
        // it follow the Box's size.
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawRoundRect(
                color = grey,
                cornerRadius = CornerRadius(16f,),
                style = PribedorStrokes.DottedBorder,
            )
        }
        content()
    }
}
