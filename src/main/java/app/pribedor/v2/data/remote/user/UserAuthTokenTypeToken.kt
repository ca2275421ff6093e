package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.model.UserAuthToken
import com.google.gson.reflect.TypeToken

/**
 * Gson type used to parse a stored offline response.
 */
class UserAuthTokenTypeToken : TypeToken<UserAuthToken>()
