/*
 * Lets Gson recover the Success type at run time despite erasure.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.model.Success

import com.google.gson.reflect.TypeToken

internal class RequestAccountDeletionTypeToken : TypeToken<Success>()
