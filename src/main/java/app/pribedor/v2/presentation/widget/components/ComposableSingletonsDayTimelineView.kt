/*
 * Keeps a single reusable row-scoped lambda that draws NowIndicator.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxWidth

/**
 * fillMaxWidth stretches the indicator across the whole enclosing row.
 */
internal val nowIndicatorRowContent: @Composable RowScope.() -> Unit = {
    NowIndicator(modifier = GlanceModifier.fillMaxWidth())
}
