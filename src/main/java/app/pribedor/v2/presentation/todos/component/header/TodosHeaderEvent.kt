package app.pribedor.v2.presentation.todos.component.header

import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.User
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

sealed class TodosHeaderEvent {

    data class GetList(
        val listId: UUID
    ) : TodosHeaderEvent()

    object SubscribeListChanges : TodosHeaderEvent()

    object ClearError : TodosHeaderEvent()

    data class GetUnreadMessageCount(
        val scope: CoroutineScope,
        val user: User
    ) : TodosHeaderEvent()

    data class TrackEvent(
        val event: AnalyticEvent
    ) : TodosHeaderEvent()

    data class CheckNetworkAvailability(
        val scope: CoroutineScope
    ) : TodosHeaderEvent()

    data class SubscribeNetworkAvailabilityChanges(
        val scope: CoroutineScope
    ) : TodosHeaderEvent()
}
