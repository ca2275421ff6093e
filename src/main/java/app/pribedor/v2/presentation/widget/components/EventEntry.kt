/*
 * Renders one calendar event as a tappable widget row by handing it to BaseEntry: the event name
 * is the title, a given or start-time subtitle goes below it, and the background comes from the
 * owner type, custom colors and shared flag.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.action
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.preview.ExperimentalGlancePreviewApi
import androidx.glance.preview.Preview
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.color
import app.pribedor.v2.presentation.ext.monthDayTime
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs

@Composable
fun EventEntry(
    modifier: GlanceModifier = GlanceModifier,
    event: UserCalendarEvent,
    showSubtitle: Boolean,
    subtitle: String? = null,
    customColors: CustomColors,
    height: Dp? = PribedorSizes.genericItemHeight,
    width: Dp? = null,
    contentVerticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    onClick: Action
) {
    val context = LocalContext.current
    // The same color is used for day and night below, so the background does not change with dark
    // mode.
    val color = event.ownerType.color(customColors, event.shared)
    // Falls back to the event's start time when no subtitle is given
    val subtitleText = subtitle ?: event.startTime.monthDayTime(context)

    // The subtitle shows only if asked for and non-empty; subtitle = "" with showSubtitle = true
    // hides it, since the elvis replaces only null. Text is white in both modes to contrast with
    // the colored background.
    BaseEntry(
        modifier = modifier,
        text = event.name,
        subtitle = subtitleText,
        showSubtitle = showSubtitle && subtitleText.isNotEmpty(),
        height = height,
        width = width,
        onClick = onClick,
        backgroundColor = ColorProvider(day = color, night = color),
        textColor = ColorProvider(day = Color.White, night = Color.White),
        contentVerticalAlignment = contentVerticalAlignment
    )
}

@OptIn(ExperimentalGlancePreviewApi::class)
@Preview(widthDp = 300, heightDp = 100)
@Composable
fun PreviewEventEntryLightMode() {
    GlanceTheme {
        // The click action is empty because the preview needs an Action but does nothing on tap.
        EventEntry(
            event = CalendarEventStubs.soulBar,
            showSubtitle = true,
            subtitle = "My cool subtitle",
            customColors = defaultCustomColors,
            onClick = action {

            }
        )
    }
}
