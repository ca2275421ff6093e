/*
 * Describes a bottom-sheet navigation destination that takes an optional list id and list type.
 * Callers get a Direction from invoke, which serializes both values into the query string of the
 * route pattern. argsFrom later reads them back from a Bundle or SavedStateHandle under the same
 * keys, and Content passes the decoded args and the navigator to MutateTodoListRoot. The keys
 * listId and listType must match across route, arguments, invoke and both argsFrom methods.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.v2.presentation.todos.lists.mutate.MutateTodoListRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.generated.navtype.uUIDNavType
import com.ramcosta.composedestinations.generated.navtype.userTodoListTypeEnumNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object MutateTodoListRootDestination : BaseRoute(), TypedDestinationSpec<MutateTodoListRootDestinationNavArgs> {
    override val baseRoute: String = "mutate_todo_list_root"

    /**
     * Both values travel as query parameters, which fits their nullable declarations below.
     */
    override val route: String = "${baseRoute}?listId={listId}&listType={listType}"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("listId") {
                type = uUIDNavType
                nullable = true
            },
            navArgument("listType") {
                type = userTodoListTypeEnumNavType
                nullable = true
            }
        )

    /**
     * Builds the concrete route, for example mutate_todo_list_root?listId=…&listType=…; it must
     * use the same nav types as arguments so that argsFrom can decode what was written.
     */
    operator fun invoke(
        listId: java.util.UUID?,
        listType: app.pribedor.network.api.model.UserTodoListType?,
    ): Direction = Direction(
        route = baseRoute +
            "?listId=${uUIDNavType.serializeValue(listId)}" +
            "&listType=${userTodoListTypeEnumNavType.serializeValue(listType)}",
    )

    /**
     * Delegates to the typed overload so both entry points produce the same route.
     */
    override operator fun invoke(navArgs: MutateTodoListRootDestinationNavArgs): Direction = invoke(
        listId = navArgs.listId, 
        listType = navArgs.listType, 
    )

    @Composable
    override fun DestinationScope<MutateTodoListRootDestinationNavArgs>.Content() {
        MutateTodoListRoot(
            listId = navArgs.listId, 
            listType = navArgs.listType, 
            navigator = destinationsNavigator, 
        )
    }

    /**
     * Reads from a possibly null Bundle via safeGet; the SavedStateHandle variant below uses get
     * with the same keys.
     */
    override fun argsFrom(bundle: Bundle?): MutateTodoListRootDestinationNavArgs {
        return MutateTodoListRootDestinationNavArgs(
            listId = uUIDNavType.safeGet(bundle, "listId"),
            listType = userTodoListTypeEnumNavType.safeGet(bundle, "listType"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): MutateTodoListRootDestinationNavArgs {
        return MutateTodoListRootDestinationNavArgs(
            listId = uUIDNavType.get(savedStateHandle, "listId"),
            listType = userTodoListTypeEnumNavType.get(savedStateHandle, "listType"),
        )
    }

    override fun toString(): String = "MutateTodoListRootDestination"
}
