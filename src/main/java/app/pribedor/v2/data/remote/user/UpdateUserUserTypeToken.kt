/*
 * Captures the generic User type so Gson can deserialize stored offline responses.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.model.User
import com.google.gson.reflect.TypeToken

class UpdateUserUserTypeToken : TypeToken<User>()
