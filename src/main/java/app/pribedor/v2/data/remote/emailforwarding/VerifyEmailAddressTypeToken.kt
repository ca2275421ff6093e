/*
 * Keeps the generic list type so Gson can parse stored offline responses.
 */
package app.pribedor.v2.data.remote.emailforwarding

import app.pribedor.network.api.model.AssociatedEmailAddress
import com.google.gson.reflect.TypeToken

internal class VerifyEmailAddressTypeToken : TypeToken<List<AssociatedEmailAddress>>()
