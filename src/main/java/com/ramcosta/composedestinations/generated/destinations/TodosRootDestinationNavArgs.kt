package com.ramcosta.composedestinations.generated.destinations

import java.util.UUID

/**
 * Defaults mirror the navArgument defaults, so equal args give equal routes.
 */
public data class TodosRootDestinationNavArgs(
  public val listId: UUID? = null,
  public val isNetworkAvailable: Boolean? = null,
  public val navigatedFromLists: Boolean = false,
)
