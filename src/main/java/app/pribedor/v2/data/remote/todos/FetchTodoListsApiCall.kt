package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserTodoList
import retrofit2.Response

/**
 * Raw Response, so the caller checks status and body.
 */
internal suspend fun fetchTodoListsApiCall(api: DefaultApi): Response<List<UserTodoList>> =
    api.todoListsMineGet()
