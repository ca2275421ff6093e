/*
 * Holds the optional list id that ExpandedQuickAddTodoRootDestination builds routes from and
 * parses back.
 */
package com.ramcosta.composedestinations.generated.destinations

import java.util.UUID

public data class ExpandedQuickAddTodoRootDestinationNavArgs(
    public val listId: UUID?,
)
