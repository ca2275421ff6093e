package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.color.ColorProvider
import androidx.glance.layout.size
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.presentation.components.PribedorSizes

/**
 * A plain grey icon that runs the action when tapped, for the trailing end of a widget row.
 */
@Composable
fun PribedorIconButton(resourceId: Int, action: Action) {
    Image(
        provider = ImageProvider(resourceId),
        contentDescription = null,
        modifier = GlanceModifier.size(PribedorSizes.smallIconSize).clickable(action),
        colorFilter = ColorFilter.tint(ColorProvider(day = grey, night = grey)),
    )
}
