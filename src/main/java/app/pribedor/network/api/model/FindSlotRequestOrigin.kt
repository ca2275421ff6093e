/*
 * Names where a slot search was started, sent as upper-case strings, with companion helpers
 * converting values to and from that form.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Suppress("EnumEntryName")
enum class FindSlotRequestOrigin(val value: String) {
    @Json(name = "HOME_SCREEN") HOME_SCREEN("HOME_SCREEN"),
    @Json(name = "CREATE_SHARED_EVENT") CREATE_SHARED_EVENT("CREATE_SHARED_EVENT");

    override fun toString(): String {
        return this.value
    }

    companion object {
        fun encode(data: Any?): String? {
            return (data as? FindSlotRequestOrigin)?.toString()
        }

        /**
         * Matches the same entry or a case-insensitive string, so "home_screen" gives HOME_SCREEN;
         * null or unknown input returns null.
         */
        fun decode(data: Any?): FindSlotRequestOrigin? {
            val str = data?.toString()?.lowercase()
            return entries.find { enum -> data == enum || str == enum.toString().lowercase()}
        }
    }
}
