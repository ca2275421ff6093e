package app.pribedor.v2.presentation.calendar.mutate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.pribedor.R
import app.pribedor.extensions.toCalendarEvent
import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.OffsetDateTime

@Composable
private fun PreviewMutateCalendarEventRoot() {
    PreviewMutateCalendarEventRootBase()
}

@Composable
private fun PreviewMutateCalendarEventRootKeyDate() {
    // Key date with countdown left false, unlike the preview below.
    PreviewMutateCalendarEventRootBase(keyDate = true)
}

@Composable
private fun PreviewMutateCalendarEventRootKeyDateWithCountdown() {
    PreviewMutateCalendarEventRootBase(countdown = true, keyDate = true)
}

@Suppress("MagicNumber")
@Composable
private fun PreviewMutateCalendarEventRootSpecialDate(
    darkTheme: Boolean = false,
    eventType: CalendarEventType,
) {
    // Start and end take their time of day from two separate now() calls, so the end falls one day
    // plus a few nanoseconds after the start. The date is pinned to the 14th of the second month
    // of the current year.
    PreviewMutateCalendarEventRootBase(
        darkTheme = darkTheme,
        countdown = true,
        eventType = eventType,
        existingEvent =
            CalendarEventStubs.soulBar.copy(
                type = eventType,
                eventStart =
                    OffsetDateTime.now().withMonth(2).withDayOfMonth(14),
                eventEnd =
                    OffsetDateTime.now().withMonth(2).withDayOfMonth(14).plusDays(1),
            ),
    )
}

// Renders the mutate screen with stubbed data and no-op callbacks.
@Suppress("LongMethod")
@Composable
private fun PreviewMutateCalendarEventRootBase(
    darkTheme: Boolean = false,
    keyDate: Boolean = false,
    countdown: Boolean = false,
    eventType: CalendarEventType? = CalendarEventType.GENERIC,
    existingEvent: UserCalendarEvent? = null,
    previewMode: Boolean = true,
) {
    PribedorTheme(darkTheme) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The mutation always comes from the soulBar stub with only type, countdown and
            // key-date overridden. initialData is null unless existingEvent is given, so it can
            // differ from the mutation.
            MutateCalendarEventRoot(
                initialData = existingEvent,
                mutation =
                    CalendarEventStubs.soulBar.toCalendarEvent().copy(
                        type = eventType,
                        countdown = countdown,
                        isKeyDate = keyDate,
                    ),
                selectedDate = null,
                occurrenceDate = null,
                onMutationChange = {},
                onSave = { _, _, _ -> },
                error = null,
                navigator = EmptyDestinationsNavigator,
                coverImage = null,
                isSaving = false,
                isDeleting = false,
                isUploading = false,
                onDelete = {},
                onImageSelected = {},
                previewMode = previewMode,
                backgroundPainter = painterResource(R.drawable.date_memory_cover),
            )
        }
    }
}
