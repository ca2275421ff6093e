/*
 * Holds the two search-origin values, serialized under their @Json names, plus string encode and
 * decode helpers.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SearchOrigin(val value: kotlin.String) {

    @Json(name = "HINTS") HINTS("HINTS"),
    @Json(name = "HOME") HOME("HOME");
    override fun toString(): String = value
    companion object {
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is SearchOrigin) "$data" else null
        /**
         * Matching ignores case, so "home" or "Home" yields HOME; null or unmatched input yields
         * null.
         */
        fun decode(data: kotlin.Any?): SearchOrigin? = data?.let {val normalizedData = "$it".lowercase(); SearchOrigin.entries.firstOrNull { it == data || normalizedData == "$it".lowercase() }}
    }
}
