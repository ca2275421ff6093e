package com.ramcosta.composedestinations.generated.destinations

import app.pribedor.network.api.model.UserTodoListType
import java.util.UUID

/**
 * Field order matters because Content destructures these in this order.
 */
data class TodoDetailRootDestinationNavArgs(
    val todoId: UUID,
    val listType: UserTodoListType? = null,
    val categoryName: String? = null,
)
