package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UploadType(
    val value: String
) {
    @Json(name = "ChatAttachment")
    CHAT_ATTACHMENT("ChatAttachment"),
    @Json(name = "EventAttachment")
    EVENT_ATTACHMENT("EventAttachment"),
    @Json(name = "TodoAttachment")
    TODO_ATTACHMENT("TodoAttachment"),
    @Json(name = "DailyImage")
    DAILY_IMAGE("DailyImage");

    companion object {
        /**
         * Returns the string value of [data] if it is an [UploadType], null otherwise.
         */
        fun encode(data: Any?): String? = if (data is UploadType) "$data" else null

        /**
         * Returns a valid [UploadType] for [data], null otherwise.
         */
        fun decode(data: Any?): UploadType? = data?.let {
            // Matching ignores case: "dailyimage" decodes to DAILY_IMAGE, but "DAILY_IMAGE"
            // matches nothing and returns null.
            val normalizedData = "$it".lowercase()

            values().firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }

    /**
     * Returns the wire value rather than the constant name, so encode gives "ChatAttachment" and
     * decode's lowercase match compares against wire values.
     */
    override fun toString(): String {
        return value
    }

}
