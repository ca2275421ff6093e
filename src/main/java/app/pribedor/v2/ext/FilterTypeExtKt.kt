/*
 * Maps a filter choice to the matching to-do assignee, with Shared becoming BOTH.
 */
package app.pribedor.v2.ext

import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.v2.data.model.filters.FilterType

fun FilterType.toTodoAssignee(): UserTodoAssignee {
    return when (this) {
        FilterType.Me -> UserTodoAssignee.USER
        FilterType.Partner -> UserTodoAssignee.PARTNER
        FilterType.Shared -> UserTodoAssignee.BOTH
    }
}
