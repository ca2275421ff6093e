/*
 * Builds a lambda of the same type as saveItemFlow's requestFn, which saves one item.
 */
package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Item
import app.pribedor.network.api.model.SaveUserItemResponse

import retrofit2.Response

// ========== save item request ==========

internal fun saveItemRequest(item: Item): suspend (DefaultApi) -> Response<SaveUserItemResponse> {
    // The POST runs only when the lambda is invoked.
    return { defaultApi -> defaultApi.itemsSavePost(item) }
}
