/*
 * Gives Gson the full UserAuthToken type for parsing stored offline responses.
 */
package app.pribedor.v2.data.remote.passkey

import app.pribedor.network.api.model.UserAuthToken

import com.google.gson.reflect.TypeToken

class FinishLoginTokenType : TypeToken<UserAuthToken>()
