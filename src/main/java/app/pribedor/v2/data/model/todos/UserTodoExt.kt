/*
 * Adds a filterType property to UserTodo derived from its assignee.
 */
package app.pribedor.v2.data.model.todos

import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.v2.data.model.filters.FilterType

val UserTodo.filterType: FilterType
  get() =
    when (this.assignee) {
      UserTodoAssignee.USER -> FilterType.Me
      UserTodoAssignee.PARTNER -> FilterType.Partner
      UserTodoAssignee.BOTH -> FilterType.Shared
    }
