/*
 * Describes a bottom-sheet destination that opens ExpandedQuickAddTodoRoot with an optional list
 * UUID passed as a query parameter. invoke serializes the UUID into the route. argsFrom rebuilds
 * ExpandedQuickAddTodoRootDestinationNavArgs from a Bundle or a SavedStateHandle. Content forwards
 * the list id and the navigator to the screen and builds no dependency container.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.v2.presentation.todos.quickadd.ExpandedQuickAddTodoRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.generated.navtype.uUIDNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import java.util.UUID

public object ExpandedQuickAddTodoRootDestination : BaseRoute(),
    TypedDestinationSpec<ExpandedQuickAddTodoRootDestinationNavArgs> {
    override fun invoke(navArgs: ExpandedQuickAddTodoRootDestinationNavArgs): Direction =
        invoke(navArgs.listId)

    override val baseRoute: String = "expanded_quick_add_todo_root"

    /**
     * A query parameter can be left out, unlike a path segment, which suits the nullable listId.
     */
    override val route: String = "expanded_quick_add_todo_root?listId={listId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
                navArgument("listId") { 
                    type = uUIDNavType
                    // Declaring the argument nullable makes a null list id a valid value for this
                    // route.
                    nullable = true
                }
            )

    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * A null listId is still passed to serializeValue, so the listId key always appears in the
     * route and only its value reflects the null.
     */
    public operator fun invoke(listId: UUID?):
        Direction =
        Direction("$baseRoute?listId=${uUIDNavType.serializeValue(listId)}")

    /**
     * An absent listId is not an error here, unlike a required argument: the null from safeGet
     * goes straight into the nav args.
     */
    override fun argsFrom(bundle: Bundle?): ExpandedQuickAddTodoRootDestinationNavArgs {
        val listIdArg = uUIDNavType.safeGet(bundle, "listId")
        return ExpandedQuickAddTodoRootDestinationNavArgs(
                listId = listIdArg
            )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle):
            ExpandedQuickAddTodoRootDestinationNavArgs {
        val listIdArg = uUIDNavType.get(savedStateHandle, "listId")
        return ExpandedQuickAddTodoRootDestinationNavArgs(
                listId = listIdArg
            )
    }

    @Composable
    override fun DestinationScope<ExpandedQuickAddTodoRootDestinationNavArgs>.Content() {
        ExpandedQuickAddTodoRoot(
                listId = navArgs.listId,
                navigator = destinationsNavigator
            )
    }

    override fun toString(): String = "ExpandedQuickAddTodoRootDestination"
}
