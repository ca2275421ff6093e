/*
 * Builds a Glance preview of one EventEntry from three nested composable lambdas. The outer
 * preview makes a fixed-size padded Column, the column content adds a padded Row, and the row
 * content renders the entry. Each lambda is stored in a val and reads the next one by name only
 * when it runs.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.action
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs

// Sample content showing a small event entry inside a fixed-size column.
internal object ComposableSingletonsEventEntry {
    /**
     * Renders the CalendarEventStubs.soulBar event with its subtitle hidden and the default custom
     * colors. The click action is built from an empty block, so a tap does nothing.
     */
    internal val eventEntryRowContent: @Composable RowScope.() -> Unit = {
        val event: UserCalendarEvent = CalendarEventStubs.soulBar
        val onClick: Action = action { }
        EventEntry(
            event = event,
            showSubtitle = false,
            onClick = onClick,
            customColors = defaultCustomColors,
        )
    }

    /**
     * The 8 dp bottom padding leaves room below the row in the column.
     */
    internal val eventEntryColumnContent: @Composable ColumnScope.() -> Unit = {
        val modifier: GlanceModifier =
            GlanceModifier
                .padding(bottom = 8.dp)
        Row(
            modifier = modifier,
            content = eventEntryRowContent,
        )
    }

    /**
     * The box is 300 by 200 dp, and 12 dp of padding on every side leaves 276 by 176 dp for the
     * entry.
     */
    internal val eventEntryPreview: @Composable () -> Unit = {
        val modifier: GlanceModifier =
            GlanceModifier
                .height(200.dp)
                .width(300.dp)
                .padding(12.dp)
        Column(
            modifier = modifier,
            content = eventEntryColumnContent,
        )
    }
}
