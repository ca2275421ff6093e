/*
 * Lists the generation states; Moshi maps each constant through its @Json name, and the companion
 * converts loosely typed values.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class GenerateDateIdeasStatus(val value: kotlin.String) {

    @Json(name = "COMPLETED")
    COMPLETED(value = "COMPLETED"),

    @Json(name = "FAILED")
    FAILED(value = "FAILED"),

    @Json(name = "PROCESSING")
    PROCESSING(value = "PROCESSING"),

    @Json(name = "TIMED_OUT")
    TIMED_OUT(value = "TIMED_OUT"),

    @Json(name = "PENDING")
    PENDING(value = "PENDING");

    override fun toString(): kotlin.String = value

    companion object {
        /**
         * Gives null for anything that is not this enum, otherwise the constant's value through
         * toString.
         */
        fun encode(data: Any?): kotlin.String? = if (data is GenerateDateIdeasStatus) "$data" else null

        /**
         * Matches by equality or by case-insensitive name, so "timed_out" gives TIMED_OUT; null or
         * unmatched input gives null.
         */
        fun decode(data: Any?): GenerateDateIdeasStatus? = data?.let {
            val normalizedValue = "$it".lowercase()
            values().firstOrNull { each ->
                it == each || normalizedValue == "$each".lowercase()
            }
        }
    }
}
