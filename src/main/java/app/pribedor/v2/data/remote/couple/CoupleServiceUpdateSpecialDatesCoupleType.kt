/*
 * Gson type token that lets stored JSON be read back as a Couple.
 */
package app.pribedor.v2.data.remote.couple

import app.pribedor.network.api.model.Couple
import com.google.gson.reflect.TypeToken

internal class CoupleServiceUpdateSpecialDatesCoupleType : TypeToken<Couple>()
