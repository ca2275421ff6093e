package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.model.User
import com.google.gson.reflect.TypeToken

/**
 * Type capture for deserialize function.
 */
internal class UpdateCustomColorsUserTypeToken : TypeToken<User>()
