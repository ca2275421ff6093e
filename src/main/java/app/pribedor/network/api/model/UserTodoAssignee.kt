package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
* Assignee of a user todo list.
*/
@JsonClass(generateAdapter = false)
enum class UserTodoAssignee(val value: String) {
    @Json(name = "USER")
    USER("USER"),
    @Json(name = "PARTNER")
    PARTNER("PARTNER"),
    @Json(name = "BOTH")
    BOTH("BOTH");

    /**
     * Returns the wire value, which encode sends and decode compares against.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided data to a [String].
         */
        fun encode(data: Any?): String? = if (data is UserTodoAssignee) data.toString() else null

        /**
         * Returns a valid [UserTodoAssignee] for [data], null otherwise.
         */
        fun decode(data: Any?): UserTodoAssignee? = data?.let {
            // Matching is case-insensitive, so "partner" decodes to PARTNER; input that matches no
            // entry gives null.
            val normalizedData = "$data".lowercase()
            UserTodoAssignee.entries.firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
