package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import java.util.UUID
import retrofit2.Response

/**
 * The status is not checked here; the raw Retrofit response is returned.
 */
internal suspend fun DefaultApi.deleteTodoListRequest(
    listId: UUID,
): Response<Success> {
    return todoListsMineTodoListIdDelete(listId)
}
