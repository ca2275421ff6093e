/*
 * Describes one entry by its icon or painter, its name and an optional destination. The default
 * navigate action opens that destination and does nothing when the destination is null.
 */
package app.pribedor.v2.presentation.more

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction

data class Feature(
    val icon: ImageVector? = null,
    val painter: Painter? = null,
    val name: String,
    val destination: Direction?,
    val navigateTo: (DestinationsNavigator) -> Unit = {
        if (destination != null) it.navigate(destination)
    },
    val requiresPartner: Boolean = false,
)
