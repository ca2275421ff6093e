package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: `PRIBEDOR`,`USER`
 */

@JsonClass(generateAdapter = false)
enum class ChatMessageSenderType(val value: String) {
    /**
     * These JSON names match each constant's value, so Moshi reads and writes the same strings
     * that encode produces.
     */
    @Json(name = "PRIBEDOR")
    PRIBEDOR("PRIBEDOR"),
    @Json(name = "USER")
    USER("USER");

    /**
     * Returns the serialized [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is ChatMessageSenderType) "$data" else null

        /**
         * Returns a valid [ChatMessageSenderType] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): ChatMessageSenderType? = data?.let {
          // Matching ignores case: "user" and "USER" both give USER. An unrecognized string gives
          // null rather than throwing.
          val normalizedData = "$it".lowercase()
          entries.firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
