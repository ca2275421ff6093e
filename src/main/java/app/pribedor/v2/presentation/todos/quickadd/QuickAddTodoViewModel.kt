package app.pribedor.v2.presentation.todos.quickadd

import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.todos.FetchItemCategories
import app.pribedor.v2.domain.usecase.todos.FetchItems
import app.pribedor.v2.domain.usecase.todos.GetTodoList
import app.pribedor.v2.domain.usecase.todos.SaveTodo
import app.pribedor.v2.domain.usecase.widget.RefreshGroceriesWidgetData
import app.pribedor.v2.domain.usecase.widget.RefreshTodoListWidgetData
import app.pribedor.v2.presentation.components.userslider.UserSliderValue
import app.pribedor.v2.presentation.ext.lastDayOfWeek
import app.pribedor.v2.presentation.ext.toTodoAssignee
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import app.pribedor.v2.presentation.todos.component.TodoDueAtSliderValue
import java.time.LocalDate
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts in a Data state holding a default QuickAddTodoViewState, so handlers reading dataStateOr
 * have populated data from the first event.
 */
class QuickAddTodoViewModel @Inject constructor(
    private val saveTodo: SaveTodo,
    private val getTodoList: GetTodoList,
    private val fetchItemCategories: FetchItemCategories,
    private val fetchItems: FetchItems,
    private val subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
    private val refreshTodoListWidgetData: RefreshTodoListWidgetData,
    private val refreshGroceriesWidgetData: RefreshGroceriesWidgetData,
) : MviViewModel<QuickAddTodoViewState, BaseViewState<QuickAddTodoViewState>, QuickAddTodoEvent>(
    defaultState = BaseViewState.Data(QuickAddTodoViewState()),
) {

    /**
     * The when is exhaustive over QuickAddTodoEvent, so adding an event type requires a branch
     * here.
     */
    override fun onTriggerEvent(eventType: QuickAddTodoEvent) {
        when (eventType) {
            is QuickAddTodoEvent.SaveTodo -> onSaveTodo(
                name = eventType.name,
                assignee = eventType.assignee,
                dueAt = eventType.dueAt,
                todoListId = eventType.todoListId,
                itemId = eventType.itemId,
                itemCategoryId = eventType.itemCategoryId,
            )

            // ClearError resets the whole view state, not only an error field.
            QuickAddTodoEvent.ClearError -> onClearError()
            is QuickAddTodoEvent.GetList -> onGetList(listId = eventType.listId)
            is QuickAddTodoEvent.GetItemCategories -> onGetItemCategories()
            is QuickAddTodoEvent.GetItems -> onGetItems()
            is QuickAddTodoEvent.SubscribeNetworkAvailabilityChanges -> onSubscribeNetworkAvailabilityChanges()
            is QuickAddTodoEvent.RefreshWidgetData -> onRefreshWidgetData()
        }
    }

    private fun onRefreshWidgetData() {
        safeLaunch {
            val refreshTodoListWidgetDataFlow = refreshTodoListWidgetData(Unit)
            call(refreshTodoListWidgetDataFlow) { }

            val groceriesWidgetDataFlow = refreshGroceriesWidgetData(Unit)
            call(groceriesWidgetDataFlow) { }
        }
    }

    private fun onSubscribeNetworkAvailabilityChanges() {
        safeLaunch {
            val subscribeNetworkAvailabilityChangesFlow = subscribeNetworkAvailabilityChanges(
                params = Unit,
            )
            // Each emission copies only isNetworkAvailable onto the current data state, so the
            // list, categories and items already loaded are kept.
            call(subscribeNetworkAvailabilityChangesFlow) { networkAvailable ->
                setState(
                    BaseViewState.Data(
                        value = dataStateOr(defaultDataState = QuickAddTodoViewState()).copy(
                            isNetworkAvailable = networkAvailable,
                        ),
                    ),
                )
            }
        }
    }

    private fun onGetList(listId: UUID) {
        safeLaunch {
            // Loading is moved to Dispatchers.IO.
            withContext(Dispatchers.IO) {
                val getTodoListFlow = getTodoList(
                    params = GetTodoList.Params(
                        todoListId = listId,
                    ),
                )
                // Only the list field is replaced. If categories or items arrive in between, they
                // are kept because the copy starts from the latest state.
                call(getTodoListFlow) { todoList ->
                    setState(
                        BaseViewState.Data(
                            value = dataStateOr(defaultDataState = QuickAddTodoViewState()).copy(
                                list = todoList,
                            ),
                        ),
                    )
                }
            }
        }
    }

    private fun onGetItemCategories() {
        safeLaunch {
            withContext(Dispatchers.IO) {
                val fetchItemCategoriesFlow = fetchItemCategories(Unit)

                // Item categories are merged the same way as the list, leaving the other fields
                // untouched.
                call(fetchItemCategoriesFlow) { itemCategories ->
                    setState(
                        BaseViewState.Data(
                            value = dataStateOr(defaultDataState = QuickAddTodoViewState()).copy(
                                itemCategories = itemCategories,
                            ),
                        ),
                    )
                }
            }
        }
    }

    private fun onGetItems() {
        safeLaunch {
            withContext(Dispatchers.IO) {
                val fetchItemsFlow = fetchItems(Unit)

                // Items are merged the same way, replacing only the items field.
                call(fetchItemsFlow) { items ->
                    setState(
                        BaseViewState.Data(
                            value = dataStateOr(defaultDataState = QuickAddTodoViewState()).copy(
                                items = items,
                            ),
                        ),
                    )
                }
            }
        }
    }

    private fun onClearError() {
        safeLaunch {
            // Replacing the state with a fresh default drops every loaded value, including the
            // network flag. Callers must re-send the Get events afterwards to repopulate the
            // screen.
            setState(
                BaseViewState.Data(QuickAddTodoViewState()),
            )
        }
    }

    private fun onSaveTodo(
        name: String,
        assignee: UserSliderValue,
        dueAt: TodoDueAtSliderValue,
        todoListId: UUID?,
        itemId: UUID?,
        itemCategoryId: UUID?,
    ) {
        // Unlike the loaders, this handler uses safeIOLaunch instead of an explicit withContext.
        safeIOLaunch {
            // The due-date window runs from today to startDate.lastDayOfWeek(). Both dates are
            // computed at save time, so the chosen slider value is resolved against the current
            // week.
            val startDate = LocalDate.now()
            val endDate = startDate.lastDayOfWeek()

            val saveTodoFlow = saveTodo(
                params = SaveTodo.Params(
                    name = name,
                    assignee = assignee.toTodoAssignee(),
                    dueAt = dueAt.toDateTime(startDate, endDate),
                    todoListId = todoListId,
                    itemId = itemId,
                    itemCategoryId = itemCategoryId,
                ),
            )
            // Re-dispatching through onTriggerEvent reuses onRefreshWidgetData, so both widgets
            // are refreshed after the save flow emits.
            call(saveTodoFlow) {
                onTriggerEvent(QuickAddTodoEvent.RefreshWidgetData)
            }
        }
    }
}
