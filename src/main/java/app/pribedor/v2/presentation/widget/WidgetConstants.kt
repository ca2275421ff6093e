/*
 * Fixed widget size buckets: a 110 dp small square, 250 by 110 and 110 by 250 rectangles, and a
 * 250 dp square.
 */
package app.pribedor.v2.presentation.widget

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

object WidgetConstants {
    // Widget sizes based on DP ranges
    val SMALL_SQUARE = DpSize(110.dp, 110.dp)
    val HORIZONTAL_RECTANGLE = DpSize(250.dp, 110.dp)
    val VERTICAL_RECTANGLE = DpSize(110.dp, 250.dp)
    val BIG_SQUARE = DpSize(250.dp, 250.dp)

}
