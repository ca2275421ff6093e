/*
 * Lists the assistant actions that need user approval; each entry's JSON name and value are the
 * same string, so Moshi and encode/decode read and write identical text.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AssistantApprovalRequestType(val value: String) {
    @Json(name = "DELETE_CALENDAR_EVENT") DELETE_CALENDAR_EVENT("DELETE_CALENDAR_EVENT"),
    @Json(name = "DELETE_TODO") DELETE_TODO("DELETE_TODO"),
    @Json(name = "DELETE_WISHLIST") DELETE_WISHLIST("DELETE_WISHLIST"),
    @Json(name = "DELETE_WISHLIST_ITEM") DELETE_WISHLIST_ITEM("DELETE_WISHLIST_ITEM"),
    @Json(name = "DELETE_TODO_LIST") DELETE_TODO_LIST("DELETE_TODO_LIST");

    override fun toString(): String = value

    companion object {
        /**
         * Anything that is not one of these entries, including null, encodes to null.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = (data as? AssistantApprovalRequestType)?.value
        fun decode(value: kotlin.Any?): AssistantApprovalRequestType? =
            value?.let {
                // Both sides are lowercased, and toString returns value, so "delete_todo" decodes
                // to DELETE_TODO; text with no match gives null.
                val v = "$it".lowercase()
                AssistantApprovalRequestType.entries.firstOrNull { "$it".lowercase() == v }
            }
    }
}
