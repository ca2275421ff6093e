/*
 * Defines a closed set of request types, each carrying the UUIDs, comment text, analytic event or
 * coroutine scope for one action; because the class is sealed, an exhaustive `when` must cover
 * every subtype.
 */
package app.pribedor.v2.presentation.todos.detail

import app.pribedor.network.api.model.AnalyticEvent
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

sealed class TodoDetailEvent {
  data class LoadTodo(val todoId: UUID) : TodoDetailEvent()
  data class UpdateTodoCompleted(val todoId: UUID, val completed: Boolean) : TodoDetailEvent()
  data class DeleteTodo(val todoId: UUID) : TodoDetailEvent()
  data class SubmitComment(val todoId: UUID, val content: String) : TodoDetailEvent()
  data class LoadComments(val todoId: UUID) : TodoDetailEvent()
  data class DeleteComment(val commentId: UUID) : TodoDetailEvent()

  /**
   * The caller supplies the CoroutineScope, so work started with it belongs to that caller's
   * scope.
   */
  data class SubscribeToCustomColorChanges(val scope: CoroutineScope) : TodoDetailEvent()
  object SubscribeUserChanges : TodoDetailEvent()
  data class SubscribeTodoDetailChanges(val todoId: UUID) : TodoDetailEvent()
  data class TrackEvent(val event: AnalyticEvent) : TodoDetailEvent()
  data class GetList(val listId: UUID) : TodoDetailEvent()
  data class SubscribeNetworkAvailabilityChanges(val scope: CoroutineScope) : TodoDetailEvent()
  data class MarkTodoSeen(val todoId: UUID) : TodoDetailEvent()
  data class MarkCommentsSeen(val todoId: UUID) : TodoDetailEvent()
  /**
   * A singleton with no payload, so every use is the same instance.
   */
  data object LoadSeenStartDate : TodoDetailEvent()
}
