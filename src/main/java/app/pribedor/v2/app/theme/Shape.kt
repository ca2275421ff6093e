/*
 * Maps the shared corner sizes onto Material 3 shape slots.
 */
package app.pribedor.v2.app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes

import app.pribedor.v2.presentation.components.PribedorSizes

/**
 * Slots not set here, such as extraSmall and extraLarge, keep the Material defaults.
 */
val pribedorShapes = Shapes(
    small = RoundedCornerShape(PribedorSizes.smallShape),
    medium = RoundedCornerShape(PribedorSizes.mediumShape),
    large = RoundedCornerShape(PribedorSizes.largeShape),
)
