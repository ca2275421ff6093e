/*
 * Keeps the full Token type at runtime so Gson's fromJson can parse stored responses.
 */
package app.pribedor.v2.data.remote.auth

import app.pribedor.network.api.model.Token
import com.google.gson.reflect.TypeToken

class TokenTypeToken : TypeToken<Token>()
