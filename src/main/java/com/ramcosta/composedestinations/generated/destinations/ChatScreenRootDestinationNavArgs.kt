/*
 * Holds the chat screen's optional navigation arguments; each defaults to null, so callers pass
 * any subset.
 */
package com.ramcosta.composedestinations.generated.destinations

import app.pribedor.network.api.model.UserTodoListType
import java.util.UUID

public data class ChatScreenRootDestinationNavArgs(
  public val todoId: UUID? = null,
  public val todoListId: UUID? = null,
  public val eventId: UUID? = null,
  public val listType: UserTodoListType? = null,
)
