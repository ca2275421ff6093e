/*
 * Supplies Gson the generic List<UserItemCategory> type for deserializing offline responses.
 */
package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.model.UserItemCategory
import com.google.gson.reflect.TypeToken

class FetchItemCategoriesTypeToken : TypeToken<List<UserItemCategory>>()
