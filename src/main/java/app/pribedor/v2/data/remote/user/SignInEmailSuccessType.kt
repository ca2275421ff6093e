package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.model.Success
import com.google.gson.reflect.TypeToken

/**
 * Type Reference of [Success]
 */
class SignInEmailSuccessType : TypeToken<Success>()
