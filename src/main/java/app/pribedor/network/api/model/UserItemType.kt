package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: GROCERY,SHOPPING
 */
@JsonClass(generateAdapter = false)
enum class UserItemType(val value: String) {
    @Json(name = "GROCERY") GROCERY("GROCERY"),
    @Json(name = "SHOPPING") SHOPPING("SHOPPING");

    /**
     * Override [toString()] to return [value] instead of the enum variable name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is UserItemType) "$data" else null

        /**
         * Returns a valid [UserItemType] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): UserItemType? = data?.let {
          // Matching ignores case, so "grocery" or "Grocery" yields GROCERY; anything unmatched
          // yields null.
          val normalizedData = "$it".lowercase()
          values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
