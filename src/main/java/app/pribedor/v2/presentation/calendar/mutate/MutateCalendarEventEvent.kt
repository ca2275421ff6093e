/*
 * Defines the closed set of messages the calendar-event edit flow can send. Because the class is
 * sealed, a when over it can cover every case without an else branch. Messages with data are data
 * classes and messages without data are data objects.
 */
package app.pribedor.v2.presentation.calendar.mutate

import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.Couple
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.io.File
import java.util.UUID

sealed class MutateCalendarEventEvent {
    data class UploadEventImage(val file: File) : MutateCalendarEventEvent()
    data class LoadMutatingEvent(
        val existingEventId: UUID?,
        val mutatingEvent: CalendarEvent?,
        val onlyIfNotLoaded: Boolean,
        val couple: Couple? = null
    ) : MutateCalendarEventEvent()
    /**
     * DeleteEvent holds a DestinationsNavigator, and the data class equality and hashCode include
     * that navigator and the isFromKeyDates flag.
     */
    data class DeleteEvent(
        val event: UserCalendarEvent,
        val navigator: DestinationsNavigator,
        val isFromKeyDates: Boolean = false
    ) : MutateCalendarEventEvent()
    data class SetMutatingEvent(val event: CalendarEvent) : MutateCalendarEventEvent()
    data class GetCoupleSpecialDate(val specialDateId: UUID?) : MutateCalendarEventEvent()
    data object SubscribeUserChanges : MutateCalendarEventEvent()
    data object SubscribeCouple : MutateCalendarEventEvent()
    data object CloseDialogs : MutateCalendarEventEvent()
    data object HasSeenAppReviewPrompt : MutateCalendarEventEvent()
    data object SetHasSeenAppReviewPrompt : MutateCalendarEventEvent()
    /**
     * Equality includes the afterSave lambda, so two SaveEvent values are equal only when they
     * share the same lambda instance. sendInvites is a nullable Boolean, so it has three states.
     */
    data class SaveEvent(
        val stage: SaveEventStage,
        val sendInvites: Boolean?,
        val action: CalendarRecurringEventUpdateAction,
        val isFromKeyDates: Boolean = false,
        val afterSave: () -> Unit
    ) : MutateCalendarEventEvent()
}
