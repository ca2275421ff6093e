/*
 * Lists every action the chat screen can send, with one subclass per action carrying its inputs.
 * Because the class is sealed, a when over it can cover all cases without an else branch.
 */
package app.pribedor.v2.presentation.chat

import app.pribedor.network.api.model.User

import java.util.UUID

import kotlinx.coroutines.CoroutineScope

sealed class ChatScreenEvent {
    data class ConnectUser(val user: User) : ChatScreenEvent()
    data class SetupChannel(val user: User) : ChatScreenEvent()
    /**
     * Unlike the others, these two carry a caller-supplied CoroutineScope rather than domain data.
     */
    data class SubscribeToUserChanges(
        val scope: CoroutineScope,
    ) : ChatScreenEvent()

    data class SubscribeToCustomColorChanges(
        val scope: CoroutineScope,
    ) : ChatScreenEvent()

    /**
     * The only action with no payload.
     */
    data object SubscribeToChatChannel : ChatScreenEvent()
    data class LoadCalendar(val calendarId: UUID) : ChatScreenEvent()
    data class LoadEvent(val eventId: UUID) : ChatScreenEvent()
    data class GetChannel(val user: User) : ChatScreenEvent()

    data class GetTodoList(val todoListId: UUID, val onlyIfNotLoaded: Boolean) : ChatScreenEvent()
    data class GetTodo(val todoId: UUID, val onlyIfNotLoaded: Boolean) : ChatScreenEvent()
}
