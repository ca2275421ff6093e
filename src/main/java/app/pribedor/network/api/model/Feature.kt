/*
 * Lists feature names the API exchanges as exact upper-case strings, with companion helpers that
 * convert a value to that string and back.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Suppress("unused", "EnumEntryName")
enum class Feature(val value: String) {
    @Json(name = "DATE_PLANNER") DATE_PLANNER("DATE_PLANNER"),
    @Json(name = "AI_ASSISTANT") AI_ASSISTANT("AI_ASSISTANT");

    override fun toString(): String {
        return this.value
    }

    companion object {
        fun encode(data: Any?): String? {
            return (data as? Feature)?.toString()
        }

        /**
         * Accepts the enum itself or any object whose string form matches ignoring case, so
         * "date_planner" gives DATE_PLANNER; anything else yields null.
         */
        fun decode(data: Any?): Feature? {
            val str = data?.toString()?.lowercase()
            return entries.find { enum -> data == enum || str == enum.toString().lowercase()}
        }
    }
}
