package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
* Type of a user todo list.
*/
@JsonClass(generateAdapter = false)
enum class UserTodoListType(val value: String) {
    @Json(name = "GENERIC")
    GENERIC("GENERIC"),
    @Json(name = "GROCERY")
    GROCERY("GROCERY"),
    @Json(name = "SHOPPING")
    SHOPPING("SHOPPING"),
    @Json(name = "SIMPLE")
    SIMPLE("SIMPLE"),
    @Json(name = "CHECKLIST")
    CHECKLIST("CHECKLIST");

    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided data to a [String].
         */
        fun encode(data: Any?): String? = if (data is UserTodoListType) data.toString() else null

        /**
         * Returns a valid [UserTodoListType] for [data], null otherwise.
         */
        fun decode(data: Any?): UserTodoListType? = data?.let {
            // Lowercased comparison, so "grocery" or "Grocery" give GROCERY; an entry passed in
            // also matches itself, and anything else gives null.
            val normalizedData = "$data".lowercase()
            UserTodoListType.entries.firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
