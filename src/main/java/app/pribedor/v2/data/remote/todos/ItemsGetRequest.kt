/*
 * Request lambda that calls the API's itemsGet, for use as a requestFn.
 */
package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserItem
import retrofit2.Response

private val itemsGetRequest: suspend (DefaultApi) -> Response<List<UserItem>> = { defaultApi ->
    defaultApi.itemsGet()
}
