/*
 * Supplies Gson with the User type used to parse stored offline response bodies.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.model.User
import com.google.gson.reflect.TypeToken

internal class UpdateWorkShiftsUserType : TypeToken<User>()
