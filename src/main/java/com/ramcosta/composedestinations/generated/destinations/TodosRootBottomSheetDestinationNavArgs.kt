/*
 * Holds the three destination arguments; the defaults match the navArgument declarations.
 */
package com.ramcosta.composedestinations.generated.destinations

import java.util.UUID

public data class TodosRootBottomSheetDestinationNavArgs(
    public val listId: UUID? = null,
    public val isNetworkAvailable: Boolean? = null,
    public val navigatedFromLists: Boolean = false,
)
