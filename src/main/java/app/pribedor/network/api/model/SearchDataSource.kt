package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SearchDataSource(val value: String) {

    @Json(name = "GOOGLE")
    GOOGLE("GOOGLE"),
    @Json(name = "PRIBEDOR")
    PRIBEDOR("PRIBEDOR");

    /**
     * Returns [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is SearchDataSource) "$data" else null

        /**
         * Returns a valid [SearchDataSource] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): SearchDataSource? = data?.let {
            val normalizedData = "$it".lowercase()
            // Case-insensitive match: "google" yields GOOGLE, and unmatched input yields null.
            values().firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
