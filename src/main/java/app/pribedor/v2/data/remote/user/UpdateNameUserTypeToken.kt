/*
 * Supplies the User type to Gson when parsing a stored offline response.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.model.User
import com.google.gson.reflect.TypeToken

class UpdateNameUserTypeToken : TypeToken<User>() {
}
