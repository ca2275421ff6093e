package app.pribedor.v2.presentation.todos.detail

import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.comment.DeleteComment
import app.pribedor.v2.domain.usecase.comment.GetComments
import app.pribedor.v2.domain.usecase.comment.MarkCommentsSeen
import app.pribedor.v2.domain.usecase.comment.SaveComment
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.experiment.GetSeenStartDate
import app.pribedor.v2.domain.usecase.todos.DeleteTodo
import app.pribedor.v2.domain.usecase.todos.GetTodo
import app.pribedor.v2.domain.usecase.todos.GetTodoList
import app.pribedor.v2.domain.usecase.todos.MarkTodoSeen
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoDetailChanges
import app.pribedor.v2.domain.usecase.todos.UpdateTodoCompleted
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

/**
 * The state starts as Loading, and the first handler that publishes a result switches it to Data.
 */
class TodoDetailViewModel @Inject constructor(
    private val subscribeUserChanges: SubscribeUserChanges,
    private val getTodo: GetTodo,
    private val deleteTodo: DeleteTodo,
    private val updateTodoCompleted: UpdateTodoCompleted,
    private val subscribeTodoDetailChanges: SubscribeTodoDetailChanges,
    private val getTodoList: GetTodoList,
    private val subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
    private val subscribeCustomColorChanges: SubscribeCustomColorChanges,
    private val getComments: GetComments,
    private val saveComment: SaveComment,
    private val deleteComment: DeleteComment,
    private val markCommentsSeen: MarkCommentsSeen,
    private val markTodoSeen: MarkTodoSeen,
    private val getSeenStartDate: GetSeenStartDate,
) : MviViewModel<TodoDetailViewState, BaseViewState<TodoDetailViewState>, TodoDetailEvent>(
    BaseViewState.Loading,
) {
    /**
     * Each event maps to exactly one handler, and the event's fields are passed through as
     * arguments.
     */
    override fun onTriggerEvent(eventType: TodoDetailEvent) {
        when (eventType) {
            is TodoDetailEvent.LoadTodo -> onLoadTodo(eventType.todoId)
            is TodoDetailEvent.DeleteTodo -> onDeleteTodo(eventType.todoId)
            is TodoDetailEvent.UpdateTodoCompleted -> onCompleteTodo(eventType.todoId, eventType.completed)
            is TodoDetailEvent.SubscribeUserChanges -> onSubscribeToUserChanges()
            is TodoDetailEvent.SubscribeTodoDetailChanges -> onSubscribeTodoDetailChanges(eventType.todoId)
            is TodoDetailEvent.GetList -> onGetList(eventType.listId)
            is TodoDetailEvent.TrackEvent -> onTrackEvent(eventType.event)
            is TodoDetailEvent.SubscribeNetworkAvailabilityChanges -> onSubscribeNetworkAvailabilityChanges()
            is TodoDetailEvent.SubscribeToCustomColorChanges -> subscribeToCustomColorChanges(eventType.scope)
            is TodoDetailEvent.LoadComments -> onLoadComments(eventType.todoId)
            is TodoDetailEvent.SubmitComment -> onSubmitComment(eventType.todoId, eventType.content)
            is TodoDetailEvent.DeleteComment -> onDeleteComment(eventType.commentId)
            is TodoDetailEvent.MarkCommentsSeen -> onMarkCommentsSeen(eventType.todoId)
            is TodoDetailEvent.MarkTodoSeen -> onMarkTodoSeen(eventType.todoId)
            // This event carries no data, so it is matched by equality instead of a type check.
            TodoDetailEvent.LoadSeenStartDate -> onLoadSeenStartDate()
        }
    }

    private fun onLoadSeenStartDate() = safeLaunch {
        val startDate = getSeenStartDate(Unit)
        val current = dataStateOr(TodoDetailViewState())
        // A null start date keeps the value already in state instead of clearing it.
        setState(BaseViewState.Data(current.copy(seenStartDate = startDate ?: current.seenStartDate)))
    }

    /**
     * Runs in the scope the caller supplies rather than the default one, so the color subscription
     * lives exactly as long as that scope.
     */
    private fun subscribeToCustomColorChanges(coroutineScope: CoroutineScope) = safeLaunch(coroutineScope) {
        call(subscribeCustomColorChanges(Unit)) { colors ->
            val current = dataStateOr(TodoDetailViewState())
            setState(BaseViewState.Data(current.copy(customColors = colors)))
        }
    }

    private fun onSubscribeNetworkAvailabilityChanges() = safeLaunch {
        call(subscribeNetworkAvailabilityChanges(Unit)) { networkAvailable ->
            val current = dataStateOr(TodoDetailViewState())
            setState(BaseViewState.Data(current.copy(isNetworkAvailable = networkAvailable)))
        }
    }

    private fun onGetList(listId: UUID) = safeLaunch {
        // The list lookup and the state update inside its callback both run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            call(getTodoList(GetTodoList.Params(listId))) { todoList ->
                val current = dataStateOr(TodoDetailViewState())
                setState(BaseViewState.Data(current.copy(list = todoList)))
            }
        }
    }

    private fun onLoadTodo(todoId: UUID) = safeLaunch {
        call(getTodo(GetTodo.Params(todoId))) { todo ->
            val current = dataStateOr(TodoDetailViewState())
            setState(BaseViewState.Data(current.copy(todo = todo)))

            // Mark as seen if we haven't already
            if (todo.seen != true) {
                // A null seen flag counts as unseen. Calling back through onTriggerEvent starts
                // marking in its own coroutine instead of blocking this load.
                onTriggerEvent(TodoDetailEvent.MarkTodoSeen(todo.todoId))
            }
        }
    }

    private fun onDeleteTodo(todoId: UUID) = safeIOLaunch {
        withContext(Dispatchers.IO) {
            call(deleteTodo(DeleteTodo.Params(todoId)))
        }
    }

    private fun onCompleteTodo(todoId: UUID, completed: Boolean) = safeIOLaunch {
        withContext(Dispatchers.IO) {
            call(updateTodoCompleted(UpdateTodoCompleted.Params(todoId, completed)))
        }
    }

    private fun onSubscribeToUserChanges() = safeLaunch {
        // With collectLatest, a newer user emission cancels handling of an older one that has not
        // finished, so the latest user wins.
        subscribeUserChanges(Unit).collectLatest { user ->
            val current = dataStateOr(TodoDetailViewState())
            setState(BaseViewState.Data(current.copy(user = user)))
        }
    }

    private fun onSubscribeTodoDetailChanges(todoId: UUID) = safeLaunch {
        subscribeTodoDetailChanges(SubscribeTodoDetailChanges.Params(todoId)).collectLatest { todo ->
            val current = dataStateOr(TodoDetailViewState())
            setState(BaseViewState.Data(current.copy(todo = todo)))
        }
    }

    private fun onLoadComments(todoId: UUID) = safeIOLaunch {
        call(getComments(GetComments.Params(todoId, false))) { comments ->
            val current = dataStateOr(TodoDetailViewState())
            setState(BaseViewState.Data(current.copy(comments = comments)))
        }
    }

    private fun onSubmitComment(todoId: UUID, content: String) = safeIOLaunch {
        // Content made only of whitespace is dropped without a save, for example "  " trims to an
        // empty string.
        if (content.trim().isEmpty()) return@safeIOLaunch

        // The comment id is generated on the client
        val commentUuid = UUID.randomUUID()

        // The trimmed text is saved, so the stored comment never carries leading or trailing
        // whitespace.
        call(saveComment(SaveComment.Params(commentUuid, todoId, content.trim(), false))) { savedComment ->
            // Replace any existing copy of the comment and keep the list ordered by creation time
            val current = dataStateOr(TodoDetailViewState())
            // Removing a comment with the same id first means a repeated save cannot produce
            // duplicates.
            val existingComments = current.comments.filter { it.commentId != savedComment.commentId }
            // With comments A at t1 and B at t3, saving C at t2 gives A, C, B.
            val updatedComments = (existingComments + savedComment).sortedBy { it.createdAt }
            setState(BaseViewState.Data(current.copy(comments = updatedComments)))
        }
    }

    private fun onDeleteComment(commentId: UUID) = safeIOLaunch {
        // The comment leaves the list only after this call returns. If the call throws, the block
        // stops and the list stays unchanged.
        deleteComment(commentId)
        val current = dataStateOr(TodoDetailViewState())
        val updatedComments = current.comments.filter { it.commentId != commentId }
        setState(BaseViewState.Data(current.copy(comments = updatedComments)))
    }

    private fun onMarkCommentsSeen(todoId: UUID) = safeIOLaunch {
        // Only the use case is invoked here, and the comments in state are not modified.
        markCommentsSeen(MarkCommentsSeen.Params(todoId, false))
    }

    private fun onMarkTodoSeen(todoId: UUID) = safeIOLaunch {
        markTodoSeen(todoId)
    }
}
