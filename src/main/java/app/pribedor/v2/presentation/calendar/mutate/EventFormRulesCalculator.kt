package app.pribedor.v2.presentation.calendar.mutate

import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.presentation.ext.isPribedor
import java.time.OffsetDateTime

/** Calculates which sections of the event form are visible. */
class EventFormRulesCalculator {
    /**
     * Delete is offered only when editing an existing event while the network is available, and
     * only for special dates or owner types passing isPribedor().
     */
    fun calculateVisibility(
        event: CalendarEvent,
        existingEvent: UserCalendarEvent? = null,
        dateMemory: Boolean,
        isNetworkAvailable: Boolean = true,
    ): FormVisibilityRules {
        val special = event.eventType.isSpecialDate()
        // The memory field compares start time against the clock at call time, so visibility goes
        // stale for events starting later; the image picker always shows.
        return FormVisibilityRules(
            showDateTimeSection = !dateMemory && !special,
            showUserSlider = !dateMemory && !special,
            showLocationField = !dateMemory && !special,
            showDateEventSwitch = !dateMemory && event.shared && !special,
            showCategorySection = !dateMemory && !special,
            showRecurrenceSection = !dateMemory && !special,
            showInviteesSection = !dateMemory && !special,
            showAlertReminders = !dateMemory && !special,
            showKeyDateOption = !special,
            showCountdownOption = event.keyDate || special,
            showNotesField = !dateMemory && !special,
            showMemoryField = event.dateEvent && event.startTime < OffsetDateTime.now() && !special,
            showImagePicker = true,
            showSpecialDateField = special,
            showDeleteButton = existingEvent != null && (special || event.ownerType?.isPribedor() == true) && isNetworkAvailable,
        )
    }
}
