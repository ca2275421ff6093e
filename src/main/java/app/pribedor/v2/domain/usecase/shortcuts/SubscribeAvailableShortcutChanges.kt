package app.pribedor.v2.domain.usecase.shortcuts

import app.pribedor.R
import app.pribedor.network.api.model.EntityType
import app.pribedor.network.api.model.IconType
import app.pribedor.network.api.model.NavigationButton
import app.pribedor.network.api.model.NavigationButtonType
import app.pribedor.network.api.model.ScreenId
import app.pribedor.network.api.model.Shortcut
import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.todos.FetchTodoLists
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoListChanges

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

class SubscribeAvailableShortcutChanges @Inject constructor(
    private val subscribeSavedShortcuts: SubscribeSavedShortcuts,
    private val subscribeTodoListChanges: SubscribeTodoListChanges,
    private val fetchTodoLists: FetchTodoLists,
    private val appResources: AppResources
) : ReturnUseCase<Unit, List<Shortcut>>() {

    /**
     * channelFlow lets launch run the fetch alongside the combine collection. The fetch is a child
     * of the producer scope, so it is cancelled when the collector stops, and the flow only
     * completes once both the fetch and the combine have finished.
     */
    override suspend fun execute(params: Unit): Flow<List<Shortcut>> = channelFlow {
        // Fetch the todo lists in the background while the shortcuts are collected
        launch { fetchTodoLists(Unit).collect() }

        val savedShortclts = subscribeSavedShortcuts(Unit)
        // Start with an empty todo list so combine emits before the first todo list update
        val todoListChanges = subscribeTodoListChanges(Unit).onStart { emit(emptyList()) }

        combine(
            flow = savedShortclts,
            flow2 = todoListChanges
        ) { saved, todoLists ->

            val shortcuts = staticShortcuts()
                .filterNot { static ->
                    saved.any { it.iconType == static.iconType }
                }

            val todoShortcuts = todoLists.map { todoList ->
                Shortcut(
                    title = appResources.getString(R.string.todo_list_s, todoList.name),
                    button = NavigationButton(
                        type = NavigationButtonType.NAVIGATE_TO_ENTITY,
                        navigateToEntityType = EntityType.TODO_LIST,
                        navigateToEntityId = todoList.todoListId
                    ),
                    iconType = IconType.TODO_LISTS,
                    shortcutId = todoList.todoListId
                )
            }.filterNot { shortcut ->
                saved.any { it.shortcutId == shortcut.shortcutId }
            }

            shortcuts + todoShortcuts
        }.collect { send(it) }
    }

    /**
     * Each call makes fresh random UUIDs, so the fixed shortcuts get different ids on every
     * emission. That is why they are filtered out by icon type rather than by id.
     */
    private fun staticShortcuts(): List<Shortcut> {
        return listOf(
            Shortcut(
                title = appResources.getString(R.string.calendar_day_view),
                shortcutId = UUID.randomUUID(),
                iconType = IconType.CALENDAR_DAY_VIEW,
                button = NavigationButton(
                    type = NavigationButtonType.NAVIGATE_TO_SCREEN,
                    navigateToScreenId = ScreenId.CALENDAR_DAY_VIEW
                )
            ),
            Shortcut(
                title = appResources.getString(R.string.calendar_month_view),
                shortcutId = UUID.randomUUID(),
                iconType = IconType.CALENDAR_MONTH_VIEW,
                button = NavigationButton(
                    type = NavigationButtonType.NAVIGATE_TO_SCREEN,
                    navigateToScreenId = ScreenId.CALENDAR_MONTH_VIEW
                )
            ),
            Shortcut(
                title = appResources.getString(R.string.date_planner),
                shortcutId = UUID.randomUUID(),
                iconType = IconType.DATE_PLANNER,
                button = NavigationButton(
                    type = NavigationButtonType.NAVIGATE_TO_SCREEN,
                    navigateToScreenId = ScreenId.DATE_PLANNER
                )
            ),
            Shortcut(
                title = appResources.getString(R.string.todos_fragment_label),
                shortcutId = UUID.randomUUID(),
                iconType = IconType.CHECKLIST,
                button = NavigationButton(
                    type = NavigationButtonType.NAVIGATE_TO_SCREEN,
                    navigateToScreenId = ScreenId.TODOS
                )
            )
        )
    }
}
