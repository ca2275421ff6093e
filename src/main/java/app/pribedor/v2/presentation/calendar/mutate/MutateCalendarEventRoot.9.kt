package app.pribedor.v2.presentation.calendar.mutate

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.pribedor.R
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.red
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.presentation.components.PribedorDateTimePicker
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.ext.toOffsetDateTime
import app.pribedor.v2.presentation.ext.toSystemZoneLocalDateTime
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/*
 * This file holds part of the mutate-calendar-event screen: the notes, memory and
 * special-date sections, plus a helper that finds the next yearly occurrence of a date.
 */

@Composable
private fun NotesSection(
    event: CalendarEvent,
    setEvent: (CalendarEvent) -> Unit,
) = PribedorTextField(
    value = event.description ?: "",
    onValueChange = { setEvent(event.copy(description = it)) },
    modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = PribedorSizes.padding),
    label = stringResource(R.string.notes),
    minLines = 3,
    maxLines = 3,
)

@Composable
private fun MemorySection(
    event: CalendarEvent,
    setEvent: (CalendarEvent) -> Unit,
) = PribedorTextField(
    value = event.memoryDescription ?: "",
    onValueChange = { setEvent(event.copy(memoryDescription = it)) },
    modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = PribedorSizes.padding),
    label = stringResource(R.string.date_memories),
    minLines = 3,
    maxLines = 3,
)

/**
 * Shows the picker and a hint line under it: either an error or the next occurrence.
 */
@Composable
private fun SpecialDateSection(
    event: CalendarEvent,
    setEvent: (CalendarEvent) -> Unit,
    mutatingEventTzData: TimezoneLocationData?,
    existingEvent: UserCalendarEvent? = null,
) {
    // Only birthdays and anniversaries have a special-date picker. Other event types return early
    // and show nothing.
    val datePickerLabel = when (event.eventType) {
        CalendarEventType.BIRTHDAY -> stringResource(R.string.date_of_birth)
        CalendarEventType.ANNIVERSARY -> stringResource(R.string.first_occurrence)
        else -> return
    }

    val startDateTime = event
        .startTime
        .toSystemZoneLocalDateTime()

    // The chosen day becomes an all-day event running from its start to one nanosecond before the
    // next day. For example, 10 March 00:00 runs to 23:59:59.999999999, so the end stays on the
    // same date.
    PribedorDateTimePicker(
        dateTime = startDateTime,
        onDateTimeSelected = { newDateTime: LocalDateTime ->
            val newStart = newDateTime.toOffsetDateTime(mutatingEventTzData?.tz)
            val newEnd = newStart
                .plusDays(1)
                .minusNanos(1)

            setEvent(
                event.copy(
                    startTime = newStart,
                    endTime = newEnd,
                    allDay = true,
                )
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.padding),
        label = datePickerLabel,
        showTabs = false,
        contentPadding = PaddingValues(horizontal = PribedorSizes.padding, vertical = PribedorSizes.smallPadding),
    )

    // A start date after today in the system offset shows a red error instead of the
    // next-occurrence hint.
    if (event.startTime.toLocalDate().isAfter(OffsetDateTime
            .now()
            .toLocalDate())) {
        Text(
            text = when (event.eventType) {
                CalendarEventType.BIRTHDAY -> stringResource(R.string.date_of_birth_must_be_in_past)
                CalendarEventType.ANNIVERSARY -> stringResource(R.string.first_occurrence_must_be_in_past)
                else -> ""
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = PribedorSizes.padding)
                .padding(bottom = PribedorSizes.padding),
            color = red,
            textAlign = TextAlign.End,
            style = pribedorTypography.bodySmall,
        )

    } else {
        // Calculate next occurrence
        val nextDate = calculateNextOccurrence(event.startTime)
        // Formatted in the device locale, for example "10 March 2026" in English.
        val nextDateStr = nextDate.toLocalDate()
            .format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.getDefault()))
        Text(
            text = when (event.eventType) {
                CalendarEventType.BIRTHDAY -> stringResource(R.string.next_birthday, nextDateStr)
                CalendarEventType.ANNIVERSARY -> stringResource(R.string.next_anniversary, nextDateStr)
                else -> ""
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = PribedorSizes.padding)
                .padding(bottom = PribedorSizes.padding),
            color = grey,
            textAlign = TextAlign.End,
            style = pribedorTypography.bodySmall,
        )
    }
}

/**
 * Returns the first yearly repeat of the date that is strictly after now, comparing full
 * date-times, so a repeat earlier today counts as passed. For example, 1990-03-10T00:00 checked at
 * 2025-03-10T12:00 gives 2026-03-10. java.time's withYear turns 29 February into 28 February in
 * non-leap years.
 */
private fun calculateNextOccurrence(originalDate: OffsetDateTime): OffsetDateTime {
    val now = OffsetDateTime.now()
    val thisYearOccurrence = originalDate.withYear(now.year)

    return if (thisYearOccurrence.isAfter(now)) {
        thisYearOccurrence
    } else {
        originalDate.withYear(now.year + 1)
    }
}
