/*
 * Enumerates read and write calendar access levels, each serialized as its upper-case value, with
 * companion encode and decode helpers.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CalendarAccess(val value: kotlin.String) {
    @Json(name = "READ")
    READ("READ"),

    @Json(name = "WRITE")
    WRITE("WRITE");

    override fun toString(): kotlin.String = value

    companion object {
        fun encode(data: Any?): kotlin.String? = if (data is CalendarAccess) data.toString() else null

        /**
         * Accepts the enum or any casing of its value, so "write" gives WRITE; anything else gives
         * null.
         */
        fun decode(data: Any?): CalendarAccess? =
            data?.let { d -> entries.firstOrNull { d == it || d.toString().lowercase() == it.toString().lowercase() } }
    }
}
