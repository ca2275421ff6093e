package app.pribedor.v2.presentation.alerts.entry

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.pribedor.network.api.model.NavigationButton
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserNotificationEntry
import app.pribedor.v2.presentation.alerts.entry.event.EventEntryBlock
import app.pribedor.v2.presentation.components.PribedorDivider
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * One alert entry: the event block when the entry carries a calendar event, the text block
 * otherwise. The text block's button hands the entry and its button to [onNavigateToContactScreen].
 */
@Composable
fun Entry(
    entry: UserNotificationEntry,
    event: UserCalendarEvent?,
    onNavigateToClippingsScreen: DestinationsNavigator,
    onNavigateToContactScreen: (UserNotificationEntry, NavigationButton) -> Unit,
    showDivider: Boolean,
) {
    Column {
        if (event != null) {
            EventEntryBlock(
                entry = entry,
                calendarEvent = event,
                onCalendarEventBoxClicked = null,
                navigator = onNavigateToClippingsScreen,
            )
        } else {
            TextEntryBlock(
                entry = entry,
                onButtonClick = { entry.button?.let { onNavigateToContactScreen(entry, it) } },
                placeholders = false,
            )
        }
        if (showDivider) PribedorDivider()
    }
}
