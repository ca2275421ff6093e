/*
 * Carries the generic List<UserTodo> type so Gson can deserialize it.
 */
package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.model.UserTodo

import com.google.gson.reflect.TypeToken

class UserTodoListToken : TypeToken<List<UserTodo>>()
