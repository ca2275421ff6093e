/*
 * Supplies the Gson Type used to parse stored offline UserTodo responses.
 */
package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.model.UserTodo
import com.google.gson.reflect.TypeToken

internal class TodosServiceFetchTodoFlowTypeToken : TypeToken<UserTodo>()
