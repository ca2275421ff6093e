/*
 * Composables for the calendar event detail screen: a response section for confirming or declining
 * an event, a row of top-bar actions, and a content wrapper. The actions read the user's feature
 * flags and subscription state. The chat button sends subscribers to the event's chat, first
 * logging an analytics event through the optional view model, and sends everyone else to the
 * subscription screen. Edit taps go to the caller's onClick.
 */
package app.pribedor.v2.presentation.calendar.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import app.pribedor.R
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.FeatureFlag
import app.pribedor.network.api.model.User
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.data.model.user.hasFlag
import app.pribedor.v2.data.model.user.hasValidSubscription
import app.pribedor.v2.presentation.components.PribedorSizes

import com.ramcosta.composedestinations.generated.destinations.ChatScreenRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestination
import com.ramcosta.composedestinations.generated.destinations.SubscriptionRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.util.UUID

// Confirm/decline buttons, shown only for pending invitations the user may answer.
@Composable
fun CalendarEventResponseSection(
    showResponse: Boolean,
    isHost: Boolean,
    ownerType: CalendarOwnerType?,
    isPending: Boolean?,
    status: CalendarEventUserResponseStatus,
    onRespond: (CalendarEventUserResponseStatus) -> Unit,
) {
    // A null isPending counts as not pending, so no buttons appear. For example, showResponse
    // true, isHost false and ownerType null gives false.
    val canRespond = showResponse &&
            (isHost || ownerType == CalendarOwnerType.USER_PRIBEDOR) &&
            isPending == true

    if (canRespond) {
        // Both callbacks are remembered with onRespond as the key. RespondButtons gets the same
        // lambdas across recompositions, and they are rebuilt only when the parent passes a new
        // onRespond.
        RespondButtons(
            modifier = Modifier
                .padding(top = PribedorSizes.padding)
                .background(pribedorColors.primary)
                .padding(horizontal = PribedorSizes.padding),
            status = status,
            onConfirm = remember(onRespond) {
                { onRespond(CalendarEventUserResponseStatus.CONFIRMED) }
            },
            onDecline = remember(onRespond) {
                { onRespond(CalendarEventUserResponseStatus.DECLINED) }
            },
        )
    }
}

@Composable
fun RowScope.CalendarEventDetailActions(
    isAvailable: Boolean?,
    canEdit: Boolean,
    user: User?,
    model: CalendarEventDetailViewModel?,
    navigator: DestinationsNavigator,
    uuid: UUID,
    onClick: () -> Unit
) {
    // A null isAvailable is treated like false, so neither the edit button nor the chat button is
    // drawn.
    if (isAvailable == true) {
        if (canEdit) {
            IconButton(
                onClick = onClick,
                modifier = Modifier
            ) {
                Icon(imageVector = Icons.Rounded.Edit, contentDescription = "Edit Calendar Event")
            }
        }

        // The chat button needs a non-null user with the CHAT flag. Subscription is checked only
        // when it is tapped, so users without a subscription still see it.
        if (user != null && user.hasFlag(flag = FeatureFlag.CHAT)) {
            // Keyed on all four inputs so the click lambda always uses the current user, model,
            // navigator and event id.
            val openChatAction = remember(user, model, navigator, uuid) {
                {
                    openChatOrSubscription(
                        user = user,
                        model = model,
                        navigator = navigator,
                        uuid = uuid
                    )
                }
            }

            IconButton(
                onClick = openChatAction
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.icon_message_square),
                    contentDescription = "Chat"
                )
            }
        }
    }
}

private fun openChatOrSubscription(
    user: User,
    model: CalendarEventDetailViewModel?,
    navigator: DestinationsNavigator,
    uuid: UUID
) {
    // Tracking runs only for subscribers and is skipped when model is null. Navigation to the chat
    // happens either way.
    if (user.hasValidSubscription()) {
        model?.onTriggerEvent(CalendarEventDetailEvent.TrackEvent(AnalyticEvent.CHAT_TAPPED))
        navigator.navigate(ChatScreenRootDestination(calendarEventUuid = uuid))
    } else {
        navigator.navigate(SubscriptionRootDestination)
    }
}

/**
 * Opens the event editor for uuid, passing null as the second destination argument.
 */
private fun openMutateEvent(navigator: DestinationsNavigator, uuid: UUID) {
    navigator.navigate(MutateCalendarEventRootDestination(uuid, null))
}

/**
 * Calls content directly and adds no layout or state around it.
 */
@Composable
fun CalendarEventDetailContent(
    content: @Composable () -> Unit
) {
    content()
}
