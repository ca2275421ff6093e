package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.model.UserTodo
import com.google.gson.reflect.TypeToken

/** Gson [TypeToken] for stored offline mark-seen responses. */
internal class TodosServiceMarkSeenResponseType : TypeToken<UserTodo>()
