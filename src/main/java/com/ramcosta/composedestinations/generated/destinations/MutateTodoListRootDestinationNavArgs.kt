/*
 * Holds the two nullable values carried by the list-editing destination route.
 */
package com.ramcosta.composedestinations.generated.destinations

import app.pribedor.network.api.model.UserTodoListType
import java.util.UUID

data class MutateTodoListRootDestinationNavArgs(
    val listId: UUID?,
    val listType: UserTodoListType?,
)
