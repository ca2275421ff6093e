/*
 * Renders a home-screen widget with one day's event timeline and two shortcut buttons. Both
 * provideGlance and providePreview compose WidgetContentWithFreshData inside GlanceTheme. That
 * function gets DAOs from WidgetDependencyProvider and reads the stored calendar day, custom
 * colors and the two timezones. It hands them to PribedorDayWidgetContent, which builds buttons
 * that open MainActivity with an "action" parameter and a DayTimelineView sized from the widget's
 * current width. The preview composables skip stored state and pass stub data straight into the
 * content function.
 */
package app.pribedor.v2.presentation.widget.day

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.glance.GlanceTheme
import app.pribedor.v2.data.model.calendar.CalendarDay
import app.pribedor.v2.data.model.customcolors.getDefaultCustomColors
import app.pribedor.v2.presentation.previewstubs.CalendarDayStubs
import java.time.LocalDate
import android.content.Context
import androidx.compose.runtime.remember
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Box
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import app.pribedor.R
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.widget.WidgetDependencyProvider
import app.pribedor.v2.presentation.widget.components.CircleButton
import app.pribedor.v2.presentation.widget.components.PribedorWidget
import app.pribedor.v2.presentation.widget.components.DayTimelineView

/**
 * Builds today's CalendarDay from one stub event group, with no all-day groups and default colors;
 * the timezones stay null, so the preview always shows the single-timezone layout.
 */
@Composable
fun PribedorDayWidgetPreview() {
    GlanceTheme {
        PribedorDayWidget().PribedorDayWidgetContent(
            calendarDay = CalendarDay(
                date = LocalDate.now(),
                groups = listOf(CalendarDayStubs.myEventDayGroup),
                allDayEventGroups = emptyList()
            ),
            customColors = getDefaultCustomColors()
        )
    }
}

@Preview(locale = "en")
@Composable
fun PribedorDayWidgetPreviewLightMode() {
    PribedorDayWidgetPreview()
}

/**
 * Renders the same stub content under the night UI mode, so the dark palette of GlanceTheme can be
 * checked.
 */
@Preview(locale = "en", uiMode = UI_MODE_NIGHT_YES)
@Composable
fun PribedorDayWidgetPreviewNoDataLightMode() {
    PribedorDayWidgetPreview()
}

class PribedorDayWidget : GlanceAppWidget() {

    /**
     * With Exact sizing, content is composed for each instance's actual size, so LocalSize.current
     * in the content reflects the real widget width used in the timeline width calculation.
     */
    override val sizeMode = SizeMode.Exact

    override suspend fun providePreview(context: Context, widgetCategory: Int) {
        super.providePreview(context, widgetCategory)
        // Preview generation goes through the same stored-state path as live rendering rather than
        // using stub data.
        provideContent {
            GlanceTheme {
                WidgetContentWithFreshData(context)
            }
        }
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceTheme {
                WidgetContentWithFreshData(context)
            }
        }
    }

    /**
     * Composable that fetches fresh data and renders the widget content.
     */
    @Composable
    private fun WidgetContentWithFreshData(context: Context) {
        // remember keeps the DAO instances across recompositions, so the provider is asked only
        // once per composition.
        val widgetStateDao = remember {
            WidgetDependencyProvider.provideWidgetStateDao(context)
        }
        val customColorsStateDao = remember {
            WidgetDependencyProvider.provideCustomColorsStateDao(context)
        }

        // Read the current day, colors and timezones from the stored widget state.
        val calendarDay = widgetStateDao.getWidgetCalendarDay()
        // Unlike the DAOs, these reads are not remembered and run again on every recomposition.
        val customColors = customColorsStateDao.getColors()
        // Either timezone may be null; the content uses the dual-timezone layout only when both
        // are present and differ.
        val userTimezone = widgetStateDao.getUserTimezone()
        val partnerTimezone = widgetStateDao.getPartnerTimezone()

        PribedorDayWidgetContent(calendarDay, customColors, userTimezone, partnerTimezone)
    }

    /**
     * Renders the day widget: quick-action buttons and the day timeline.
     */
    @Composable
    fun PribedorDayWidgetContent(
        calendarDay: CalendarDay?,
        customColors: CustomColors,
        userTimezone: TimezoneLocationData? = null,
        partnerTimezone: TimezoneLocationData? = null
    ) {
        // The Glance context is needed to resolve the button labels from string resources.
        val context = LocalContext.current

        PribedorWidget(
            buttons = {
                CircleButton(
                    iconRes = R.drawable.ic_tab_calendar,
                    iconColor = ColorProvider(
                        day = androidx.compose.ui.graphics.Color.White,
                        night = androidx.compose.ui.graphics.Color.White
                    ),
                    label = context.getString(R.string.new_event),
                    color = ColorProvider(day = pink, night = pink),
                    onClick = actionStartActivity<MainActivity>(
                        actionParametersOf(ActionParameters.Key<String>("action") to "new_event")
                    )
                )

                Spacer(modifier = GlanceModifier.width(PribedorSizes.smallPadding))

                CircleButton(
                    iconRes = R.drawable.ic_tab_todos,
                    iconColor = ColorProvider(
                        day = androidx.compose.ui.graphics.Color.White,
                        night = androidx.compose.ui.graphics.Color.White
                    ),
                    label = context.getString(R.string.new_todo),
                    color = ColorProvider(day = pink, night = pink),
                    onClick = actionStartActivity<MainActivity>(
                        actionParametersOf(ActionParameters.Key<String>("action") to "new_todo")
                    )
                )
            },
            content = {
                Box {
                    // Sizes
                    val assets = PribedorSizes
                    // Constants
                    val hourStartHeight = assets.genericItemHeight
                    // In dual mode two label columns are reserved, one per timezone, so the label
                    // width is doubled below.
                    val timelineLabelWidth = assets.timelineLabelWidth
                    val gap = assets.smallPadding
                    val boxWidth = LocalSize.current.width
                    // Two timezones with the same timeZoneName count as one, which avoids drawing
                    // a duplicate label column.
                    val isDualTimezone =
                        userTimezone != null && partnerTimezone != null && userTimezone.timeZoneName != partnerTimezone.timeZoneName
                    val timelineTotalWidth = if (isDualTimezone) timelineLabelWidth * 2 else timelineLabelWidth

                    val currentButtonsWidth = assets.padding
                    // The remaining width goes to the event area; for example, a 300dp box with
                    // 16dp padding and 40dp labels in dual mode leaves 300 − 16 − 80 = 204dp.
                    val mainContentWidth = boxWidth - currentButtonsWidth - timelineTotalWidth

                    // A null calendar day is shown as a timeline with no event groups rather than
                    // skipped.
                    val dayGroups = calendarDay?.groups ?: emptyList()

                    DayTimelineView(
                        dayGroups, customColors, hourStartHeight, timelineLabelWidth,
                        gap, mainContentWidth, userTimezone, partnerTimezone, isDualTimezone
                    )
                }
            }
        )
    }
}
