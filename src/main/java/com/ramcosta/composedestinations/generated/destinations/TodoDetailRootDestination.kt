package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.presentation.todos.detail.TodoDetailRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.generated.navtype.uUIDNavType
import com.ramcosta.composedestinations.generated.navtype.userTodoListTypeEnumNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import java.util.UUID

object TodoDetailRootDestination : BaseRoute(), TypedDestinationSpec<TodoDetailRootDestinationNavArgs> {

    /**
     * Unpacks a nav-args object into the keyword overload so both entry points build the same
     * route string.
     */
    override fun invoke(
        navArgs: TodoDetailRootDestinationNavArgs,
    ): Direction = invoke(
        todoId = navArgs.todoId,
        listType = navArgs.listType,
        categoryName = navArgs.categoryName,
    )

    operator fun invoke(
        todoId: UUID,
        listType: UserTodoListType? = null,
        categoryName: String? = null,
    ): Direction = Direction(
        route = "$baseRoute/${uUIDNavType.serializeValue(todoId)}" +
                "?listType=${userTodoListTypeEnumNavType.serializeValue(value = listType)}" +
                "&categoryName=${stringNavType.serializeValue("categoryName", categoryName)}"
    )

    override val baseRoute: String = "todo_detail_root"

    /**
     * Each placeholder in braces is matched by name to an entry in the arguments list below.
     */
    override val route: String = "$baseRoute/{todoId}?listType={listType}&categoryName={categoryName}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("todoId") {
                type = uUIDNavType
            },
            navArgument("listType") {
                type = userTodoListTypeEnumNavType
                // Nullable with a null default, so a route without this value still matches and it
                // reads back as null.
                nullable = true
                defaultValue = null
            },
            navArgument("categoryName") {
                type = stringNavType
                nullable = true
                defaultValue = null
            },
        )

    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<TodoDetailRootDestinationNavArgs>.Content() {
        val (todoId, listType, categoryName) = navArgs
        TodoDetailRoot(
            todoId = todoId,
            listType = listType,
            categoryName = categoryName,
            navigator = destinationsNavigator
        )
    }

    override fun argsFrom(bundle: Bundle?): TodoDetailRootDestinationNavArgs {
        return TodoDetailRootDestinationNavArgs(
            todoId = uUIDNavType.safeGet(bundle, "todoId") ?: throw RuntimeException("'todoId' argument is mandatory, but was not present!"),
            listType = userTodoListTypeEnumNavType.safeGet(bundle, "listType"),
            categoryName = stringNavType.safeGet(bundle, "categoryName")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): TodoDetailRootDestinationNavArgs {
        return TodoDetailRootDestinationNavArgs(
            todoId = uUIDNavType.get(savedStateHandle, "todoId") ?: throw RuntimeException("'todoId' argument is mandatory, but was not present!"),
            listType = userTodoListTypeEnumNavType.get(savedStateHandle, "listType"),
            categoryName = stringNavType.get(savedStateHandle, "categoryName")
        )
    }

    override fun toString(): String = "TodoDetailRootDestination"
}
