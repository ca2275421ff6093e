/*
 * Formats an event's date and time label and provides previews of the event detail screen.
 * timeText picks its format by whether the event is all-day and whether it starts and ends on the
 * same local date. Each preview wraps CalendarEventDetailScreen in PribedorTheme with no-op callbacks
 * and an empty navigator. It either fills the screen's trailing content slot with
 * CalendarEventDetailPage built from stub user, event and calendar data, or leaves the slot empty
 * for the loading state.
 */
package app.pribedor.v2.presentation.calendar.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import app.pribedor.R
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.ext.format
import app.pribedor.v2.presentation.ext.withDayAndMonthName
import app.pribedor.v2.presentation.ext.withDayOfWeek
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs
import app.pribedor.v2.presentation.previewstubs.CalendarStubs
import app.pribedor.v2.presentation.previewstubs.UserStubs
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.util.UUID

/**
 * Marked composable because the timed branches read LocalContext.current for formatting. A null
 * event yields null rather than an empty string.
 */
@Composable
private fun timeText(event: UserCalendarEvent?): String? =
    if (event == null) {
        null
    } else {
        if (event.allDay) {
            // Only local dates are compared, ignoring times, so an all-day event that begins and
            // ends on the same day shows a single day-and-month label. Otherwise both ends are
            // joined with " - ".
            if (event.startTime.toLocalDate() == event.endTime.toLocalDate()) {
                event.startTime.toLocalDate().withDayAndMonthName()
            } else {
                "${event.startTime.toLocalDate().withDayAndMonthName()} - ${event.endTime.toLocalDate().withDayAndMonthName()}"
            }
        } else {
            // For a timed event on one day, the end shows only its time because the start already
            // carries the day of week. An event crossing midnight shows the full day-of-week form
            // on both sides.
            if (event.startTime.toLocalDate() == event.endTime.toLocalDate()) {
                "${event.startTime.withDayOfWeek(LocalContext.current)} - ${event.endTime.toLocalTime().format(LocalContext.current)}"
            } else {
                "${event.startTime.withDayOfWeek(LocalContext.current)} - ${
                    event.endTime.withDayOfWeek(LocalContext.current)
                }"
            }
        }
    }

/**
 * Shared body for the non-loading previews. The flags are copied onto the shared stub event with
 * allDay forced to true, so the page renders the all-day variant with or without key-date and
 * countdown styling.
 */
@Composable
private fun PreviewCalendarEventDetailScreenBase(
    keyDate: Boolean = false,
    countdown: Boolean = false,
) {
    PribedorTheme {
        CalendarEventDetailScreen(
            navigator = EmptyDestinationsNavigator,
            sharedTransitionScope = null,
            ownCalendarId = UUID.randomUUID(),
            isSharedCalendarEvent = true,
            isEditable = true,
            onNotificationResponseStatusChange = {},
            onBack = {},
            onRecurringUpdateAction = {},
            calendarOwnerType = CalendarOwnerType.USER_PRIBEDOR,
            responseStatus = CalendarEventUserResponseStatus.CONFIRMED,
            eventNotificationType = null,
            isLoading = false,
            isActivityTransitionPlaying = false,
            showDeleteDialog = remember { mutableStateOf(false) },
            onDelete = {},
        ) {
            // Trailing lambda passed as the screen's content slot, holding the page body.
            CalendarEventDetailPage(
                animatedTransitionScope = null,
                pribedorAnimatedVisibilityScope = null,
                onPhotoClick = remember { {} },
                user = UserStubs.user,
                event = CalendarEventStubs.sharedEvent.copy(
                    allDay = true,
                    keyDate = keyDate,
                    countdown = countdown,
                ),
                sharedCalendar = CalendarStubs.userCalendar,
                navigator = EmptyDestinationsNavigator,
                customColors = defaultCustomColors,
                coverImage = painterResource(R.drawable.date_memory_cover),
            )
        }
    }
}

/**
 * Sets isLoading and isActivityTransitionPlaying to true and leaves the content slot empty, so
 * only the screen's own loading chrome is rendered.
 */
@Composable
@PreviewLightDark
private fun PreviewCalendarEventDetailScreenLoading() {
    PribedorTheme {
        CalendarEventDetailScreen(
            navigator = EmptyDestinationsNavigator,
            sharedTransitionScope = null,
            ownCalendarId = UUID.randomUUID(),
            isSharedCalendarEvent = true,
            isEditable = true,
            onNotificationResponseStatusChange = {},
            onBack = {},
            onRecurringUpdateAction = {},
            calendarOwnerType = CalendarOwnerType.USER_PRIBEDOR,
            responseStatus = CalendarEventUserResponseStatus.CONFIRMED,
            eventNotificationType = null,
            isLoading = true,
            isActivityTransitionPlaying = true,
            showDeleteDialog = remember { mutableStateOf(false) },
            onDelete = {},
        ) { }
    }
}

/**
 * Default variant with keyDate and countdown both false.
 */
@Composable
@PreviewLightDark
private fun PreviewCalendarEventDetailScreen() = PreviewCalendarEventDetailScreenBase()

/**
 * Same as the default preview except the stub event is marked as a key date.
 */
@Composable
@PreviewLightDark
private fun PreviewCalendarEventDetailScreenWithKeyDate() = PreviewCalendarEventDetailScreenBase(
    keyDate = true,
)
