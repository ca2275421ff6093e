/*
 * Holds one shared stroke: a 2-pixel line broken into 8-pixel dashes and 8-pixel gaps.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke

object PribedorStrokes {

    val DottedBorder = Stroke(
        width = 2f,
        pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(8f, 8f),
            phase = 0f,
        ),
    )
}
