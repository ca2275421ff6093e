/*
 * Receives alert entry events and turns each into a use case call or a navigation. Events arrive
 * only through onTriggerEvent, which dispatches by type. Marking as read and responding to an
 * event are started with safeIOLaunch, and navigation is started with safeLaunch. When an entry's
 * button asks for an app review, the view model first records the review through
 * updateUserReviewedApp and then navigates. Other buttons navigate at once.
 */
package app.pribedor.v2.presentation.alerts.components

import android.app.Activity
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.NavigationButtonType
import app.pribedor.network.api.model.UserNotificationEntry
import app.pribedor.v2.domain.usecase.calevent.RespondEvent
import app.pribedor.v2.domain.usecase.updates.MarkUpdateEntriesRead
import app.pribedor.v2.domain.usecase.user.UpdateUserReviewedApp
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.util.UUID
import javax.inject.Inject

class AlertEntryViewModel @Inject constructor(
    private val markUpdateEntriesRead: MarkUpdateEntriesRead,
    private val respondEvent: RespondEvent,
    private val updateUserReviewedApp: UpdateUserReviewedApp
) : MviViewModel<Unit, BaseViewState<Unit>, AlertEntryEvent>(BaseViewState.Loading) {

    /* FUNCTIONS */
    override fun onTriggerEvent(eventType: AlertEntryEvent) {
        // There is one branch for each AlertEntryEvent subclass. Each branch only unpacks the
        // event's fields and hands them to a private handler.
        when (eventType) {
            is AlertEntryEvent.MarkAsRead -> onMarkAsRead(eventType.entryId)
            is AlertEntryEvent.RespondEvent -> onRespondEvent(
                eventType.eventId,
                eventType.userResponseStatus
            )
            is AlertEntryEvent.Navigate -> onNavigate(eventType.activity, eventType.navigator, eventType.entry)
        }
    }

    private fun onMarkAsRead(entryId: UUID) = safeIOLaunch {
        val params = MarkUpdateEntriesRead.Params(listOf(entryId))
        markUpdateEntriesRead(params).call()
    }

    private fun onRespondEvent(
        eventId: UUID,
        userResponseStatus: CalendarEventUserResponseStatus
    ) = safeIOLaunch {
        val params = RespondEvent.Params(eventId, userResponseStatus)
        respondEvent(params).call()
    }

    private fun onNavigate(
        activity: Activity,
        navigator: DestinationsNavigator,
        entry: UserNotificationEntry
    ) = safeLaunch {
        // Tapping an entry without a button does nothing, because the let body is skipped when the
        // button is null.
        entry.button?.let {
            if (it.type == NavigationButtonType.REVIEW_PRIBEDOR) {
                val params = UpdateUserReviewedApp.Params(true)
                // Navigation is passed as the lambda to call instead of being run directly. For
                // the review button, this ties navigation to the outcome of the reviewed-app
                // update.
                updateUserReviewedApp(params).call {
                    navigate(activity, navigator, entry)
                }
            } else {
                navigate(activity, navigator, entry)
            }
        }
    }

    /**
     * Precondition: entry.button must be non-null, or the !! throws. Both callers run inside
     * onNavigate's null check. All routing goes to UniversalNavigator, using the button's type,
     * target entity, screen, event date and URL.
     */
    private fun navigate(
        activity: Activity,
        navigator: DestinationsNavigator,
        entry: UserNotificationEntry
    ) = UniversalNavigator.navigate(activity, navigator,
        entry.button!!.type,
        entry.button.navigateToEntityType,
        entry.button.navigateToEntityId,
        entry.button.navigateToScreenId,
        entry.button.eventDate,
        entry.button.navigateToUrl,
    )
}
