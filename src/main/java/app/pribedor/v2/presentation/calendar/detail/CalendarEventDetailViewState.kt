/*
 * Holds what the calendar event detail screen shows, as one immutable data class whose defaults
 * describe the state before loading: no event, category, timezone, calendar or user, no comments,
 * default custom colors and network treated as unavailable. Answering or deleting a recurring
 * event is staged across three fields: the dialog visibility flag, plus either a pending response
 * status or the pending delete flag.
 */
package app.pribedor.v2.presentation.calendar.detail

import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendar
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.network.api.model.UserComment
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.getDefaultCustomColors
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * seenStartDate defaults to the Unix epoch in UTC rather than null, so it always has a value to
 * compare or format.
 */
data class CalendarEventDetailViewState(
    val event: UserCalendarEvent? = null,
    val eventCategory: UserCategory? = null,
    val timezone: TimezoneLocationData? = null,
    val calendar: UserCalendar? = null,
    val user: User? = null,
    val respondRecurringDialogVisible: Boolean = false,
    val pendingRecurringUserResponseStatus: CalendarEventUserResponseStatus? = null,
    val pendingRecurringDelete: Boolean = false,
    val isNetworkAvailable: Boolean = false,
    val hasSeenAppReviewPrompt: Boolean = false,
    val customColors: CustomColors = getDefaultCustomColors(),
    val comments: List<UserComment> = emptyList(),
    val seenStartDate: OffsetDateTime = OffsetDateTime.ofInstant(Instant.EPOCH, ZoneOffset.UTC),
)
