/*
 * Defines the events an alert entry sends to its view model: open the entry's target, mark it
 * read, or answer a calendar event invitation.
 */
package app.pribedor.v2.presentation.alerts.components

import android.app.Activity
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.UserNotificationEntry
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.util.UUID

sealed class AlertEntryEvent {
    data class Navigate(
        val activity: Activity,
        val entry: UserNotificationEntry,
        val navigator: DestinationsNavigator
    ) : AlertEntryEvent()

    /**
     * Carries one entry id; the view model wraps it in a one-element list for the read update.
     */
    data class MarkAsRead(val entryId: UUID) : AlertEntryEvent()

    data class RespondEvent(
        var eventId: UUID,
        val userResponseStatus: CalendarEventUserResponseStatus,
    ) : AlertEntryEvent()
}
