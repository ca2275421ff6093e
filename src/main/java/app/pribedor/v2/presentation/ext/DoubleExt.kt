/*
 * Converts a pixel value to Dp using the system display density.
 */
package app.pribedor.v2.presentation.ext

import android.content.res.Resources
import androidx.compose.ui.unit.Dp

val Double.toDp: Dp
    get() = Dp((this / Resources.getSystem().displayMetrics.density).toFloat())
