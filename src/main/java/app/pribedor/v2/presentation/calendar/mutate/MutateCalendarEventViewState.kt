/*
 * Holds the state of the event-editing screen as one immutable value: the event being edited, the
 * user and couple, the draft event with its category and timezone data, progress flags for image
 * upload and saving, and which dialogs are showing.
 */
package app.pribedor.v2.presentation.calendar.mutate

import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.Couple
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.data.model.timezone.TimezoneLocationData

/**
 * Every field has a default, so MutateCalendarEventViewState() is a complete empty state, and
 * sendInvites can be null as well as true or false.
 */
data class MutateCalendarEventViewState(
    val existingEvent: UserCalendarEvent? = null,
    val user: User? = null,
    val mutatingEvent: CalendarEvent? = null,
    val mutatingEventCategory: UserCategory? = null,
    val mutatingEventTzData: TimezoneLocationData? = null,
    val isUploadingImage: Boolean = false,
    val isSaving: Boolean = false,
    val sendInvites: Boolean? = null,
    val validationErrorStringId: Int? = null,
    val validationErrorDialogVisible: Boolean = false,
    val sendInvitesDialogVisible: Boolean = false,
    val updateRecurringDialogVisible: Boolean = false,
    val hasSeenAppReviewPrompt: Boolean = false,
    val couple: Couple? = null,
)
