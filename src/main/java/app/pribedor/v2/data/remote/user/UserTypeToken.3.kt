/*
 * Gives Gson the full User type for parsing stored offline responses.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.model.User
import com.google.gson.reflect.TypeToken

internal class UserTypeToken : TypeToken<User>()
