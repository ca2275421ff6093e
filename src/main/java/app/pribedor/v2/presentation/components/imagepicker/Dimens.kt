package app.pribedor.v2.presentation.components.imagepicker

import androidx.compose.ui.unit.dp

/**
 * Picker grid measures in 8dp units: sixteen units for a tile, six for the camera icon and an
 * eighth of a unit between tiles.
 */
object Dimens {
    val halfQuarter = 1.dp
    val six = 48.dp
    val sixteen = 128.dp
}
