/*
 * Wraps the itemCategoriesGet call on a given DefaultApi so it can be passed along as a request
 * function.
 */
package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserItemCategory
import retrofit2.Response

internal class FetchItemCategoriesApiCall {
    suspend operator fun invoke(api: DefaultApi): Response<List<UserItemCategory>> {
        return api.itemCategoriesGet()
    }
}
