/*
 * Captures the generic Success type so Gson can deserialize stored offline responses.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.model.Success
import com.google.gson.reflect.TypeToken

internal class UploadHomeImageTypeToken : TypeToken<Success>()
