package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.presentation.chat.ChatScreenRoot

import com.ramcosta.composedestinations.generated.navtype.uUIDNavType
import com.ramcosta.composedestinations.generated.navtype.userTodoListTypeEnumNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

import java.util.UUID

public object ChatScreenRootDestination : BaseRoute(), TypedDestinationSpec<ChatScreenRootDestinationNavArgs> {

    /**
     * Forwards a prepared args object to the operator overload, keeping the same parameter order.
     */
    override fun invoke(navArgs: ChatScreenRootDestinationNavArgs): Direction = with(navArgs) {
        invoke(todoId, todoListId, eventId, listType)
    }

    /**
     * All four parameters default to null, so a call with no arguments is valid and still writes
     * every key into the route.
     */
    public operator fun invoke(
        todoId: UUID? = null,
        todoListId: UUID? = null,
        eventId: UUID? = null,
        listType: UserTodoListType? = null,
    ): Direction {
        // The three ids share uUIDNavType, so only their keys tell them apart; swapping two keys
        // here would still compile but would deliver ids under the wrong argument.
        return Direction(
            route = "$baseRoute" +
                    "?todoId=${uUIDNavType.serializeValue(todoId)}" +
                    "&todoListId=${uUIDNavType.serializeValue(todoListId)}" +
                    "&eventId=${uUIDNavType.serializeValue(eventId)}" +
                    "&listType=${userTodoListTypeEnumNavType.serializeValue(listType)}"
        )
    }

    override val baseRoute: String = "chat_screen_root"

    /**
     * Placeholder names must match the keys written by invoke and declared in arguments, since
     * navigation matches query parameters by name.
     */
    override val route: String = "$baseRoute?todoId={todoId}&todoListId={todoListId}&eventId={eventId}&listType={listType}"

    /**
     * Every argument is nullable with a null default, matching the defaults on invoke, so any
     * subset of them can be absent from the route.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("todoId") {
            type = uUIDNavType
            nullable = true
            defaultValue = null
        }, navArgument("todoListId") {
            type = uUIDNavType
            nullable = true
            defaultValue = null
        }, navArgument("eventId") {
            type = uUIDNavType
            nullable = true
            defaultValue = null
        }, navArgument("listType") {
            type = userTodoListTypeEnumNavType
            nullable = true
            defaultValue = null
        })

    @Composable
    override fun DestinationScope<ChatScreenRootDestinationNavArgs>.Content() {
        // Destructuring is positional, and three of the values are UUIDs, so their meaning comes
        // from the declaration order in ChatScreenRootDestinationNavArgs and not from these local
        // names.
        val (todoId, todoListId, eventId, listType) = navArgs
        ChatScreenRoot(
            todoId,
            todoListId,
            eventId,
            listType,
            destinationsNavigator,
        )
    }

    /**
     * Reads from a possibly null Bundle with safeGet, using the same keys as the route template.
     */
    override fun argsFrom(bundle: Bundle?): ChatScreenRootDestinationNavArgs {
        return ChatScreenRootDestinationNavArgs(
            todoId = uUIDNavType.safeGet(bundle, "todoId"),
            todoListId = uUIDNavType.safeGet(bundle, "todoListId"),
            eventId = uUIDNavType.safeGet(bundle, "eventId"),
            listType = userTodoListTypeEnumNavType.safeGet(bundle, "listType"),
        )
    }

    /**
     * Uses the same keys and nav types as the Bundle overload but reads the values from a
     * SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ChatScreenRootDestinationNavArgs {
        return ChatScreenRootDestinationNavArgs(
            todoId = uUIDNavType.get(savedStateHandle, "todoId"),
            todoListId = uUIDNavType.get(savedStateHandle, "todoListId"),
            eventId = uUIDNavType.get(savedStateHandle, "eventId"),
            listType = userTodoListTypeEnumNavType.get(savedStateHandle, "listType"),
        )
    }

    override fun toString(): String = "ChatScreenRootDestination"
}
