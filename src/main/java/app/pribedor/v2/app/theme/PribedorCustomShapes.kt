/*
 * Provides rounded shapes that curve only one edge, both using the shared medium corner size.
 */
package app.pribedor.v2.app.theme

import androidx.compose.foundation.shape.RoundedCornerShape

import app.pribedor.v2.presentation.components.PribedorSizes

object PribedorCustomShapes {
    /**
     * Bottom corners stay square.
     */
    val mediumTop = RoundedCornerShape(
        topStart = PribedorSizes.mediumShape,
        topEnd = PribedorSizes.mediumShape
    )

    /**
     * Top corners stay square.
     */
    val mediumBottom = RoundedCornerShape(
        bottomStart = PribedorSizes.mediumShape,
        bottomEnd = PribedorSizes.mediumShape
    )
}
