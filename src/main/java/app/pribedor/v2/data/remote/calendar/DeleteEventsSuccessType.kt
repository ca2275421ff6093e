/*
 * Named Gson TypeToken subclass that carries the Success type for fromJson.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.model.Success
import com.google.gson.reflect.TypeToken

class DeleteEventsSuccessType : TypeToken<Success>()
