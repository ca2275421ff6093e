/*
 * Models a navigation icon as a sealed type with two forms, a drawable resource id or a vector
 * image, each drawing itself through the shared Icon(selected) composable. The selected flag
 * changes only the tint: the resource form switches between pink and the theme's
 * onSecondaryContainer colour, the vector form between blue and black. Both fill the available
 * size and give no content description.
 */
package app.pribedor.v2.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource

import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.presentation.components.PribedorSizes

sealed class NavItemIcon {
    data class PainterIcon(
        val iconId: Int
    ) : NavItemIcon() {
        @Composable
        override fun Icon(selected: Boolean) {
            val painter = painterResource(iconId)
            val color = if (selected) {
                pink
            } else {
                pribedorColors.onSecondaryContainer
            }
            Icon(
                painter = painter,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = PribedorSizes.smallPadding),
                contentDescription = null,
                tint = color
            )
        }
    }

    data class MaterialIcon(
        val icon: ImageVector
    ) : NavItemIcon() {
        @Composable
        override fun Icon(selected: Boolean) {
            val tint = if (selected) blue else Color.Black
            Icon(
                imageVector = icon,
                modifier = Modifier.fillMaxSize(),
                contentDescription = null,
                tint = tint
            )
        }
    }

    /**
     * Callers draw any NavItemIcon through this without knowing which form it is.
     */
    @Composable
    abstract fun Icon(selected: Boolean)
}
