/*
 * Gives Gson the UserTodoList type for parsing stored offline responses.
 */
package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.model.UserTodoList
import com.google.gson.reflect.TypeToken

class SaveTodoListTypeToken : TypeToken<UserTodoList>()
