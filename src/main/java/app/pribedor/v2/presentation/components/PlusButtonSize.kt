/*
 * Couples a plus button's side length with the shape it is drawn in, so the two are chosen
 * together.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class PlusButtonSize(val size: Dp, val shape: Shape) {
    Medium(56.dp, RoundedCornerShape(PribedorSizes.largeShape)),
    Large(72.dp, CircleShape),
}
