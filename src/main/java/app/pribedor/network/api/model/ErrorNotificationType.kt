/*
 * Lists error categories with their wire strings, which Moshi reads through @Json and toString
 * returns, and the companion converts to and from them.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ErrorNotificationType(val value : String) {
    @Json(name = "GENERIC")
    GENERIC("GENERIC"),

    @Json(name = "CHAT")
    CHAT("CHAT");

    override fun toString(): String = value

    companion object {
        fun encode(data: Any?): String? = (data as? ErrorNotificationType)?.toString()

        fun decode(data: Any?): ErrorNotificationType? = if (data == null) null else {
            // Matching ignores case, so "chat" decodes to CHAT; an unknown value gives null.
            val dataString = data.toString().lowercase()
            ErrorNotificationType.values().firstOrNull { data == it || dataString == it.toString().lowercase() }
        }
    }
}
