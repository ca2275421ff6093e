package app.pribedor.v2.presentation.todos.quickadd

import app.pribedor.v2.presentation.components.userslider.UserSliderValue
import app.pribedor.v2.presentation.todos.component.TodoDueAtSliderValue
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

sealed class QuickAddTodoEvent {
	/**
	 * The sender supplies the coroutine scope inside the event.
	 */
	data class SubscribeNetworkAvailabilityChanges(val scope: CoroutineScope) : QuickAddTodoEvent()
	data class SaveTodo(
		val name: String,
		val assignee: UserSliderValue,
		val dueAt: TodoDueAtSliderValue,
		val todoListId: UUID?,
		val itemId: UUID?,
		val itemCategoryId: UUID?
	) : QuickAddTodoEvent()
	data class GetList(val listId: UUID) : QuickAddTodoEvent()
	/**
	 * Events with no payload are data objects, which gives them a readable toString like the data
	 * classes.
	 */
	data object GetItems : QuickAddTodoEvent()
	data object GetItemCategories : QuickAddTodoEvent()
    data object ClearError : QuickAddTodoEvent()
	data object RefreshWidgetData : QuickAddTodoEvent()
}
