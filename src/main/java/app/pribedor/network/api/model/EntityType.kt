package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: CALENDAR_EVENT,DATE_IDEA_CATEGORY,TODO_LIST,DATE_MEMORY_EDIT,DATE_IDEA,TODO,WISHLIST,WISHLIST_ITEM,AGENTIC_CHAT
 */
@JsonClass(generateAdapter = false)
enum class EntityType(val value: kotlin.String){

    @Json(name = "CALENDAR_EVENT") CALENDAR_EVENT("CALENDAR_EVENT"),
    @Json(name = "DATE_IDEA_CATEGORY") DATE_IDEA_CATEGORY("DATE_IDEA_CATEGORY"),
    @Json(name = "TODO_LIST") TODO_LIST("TODO_LIST"),
    @Json(name = "DATE_MEMORY_EDIT") DATE_MEMORY_EDIT("DATE_MEMORY_EDIT"),
    @Json(name = "DATE_IDEA") DATE_IDEA("DATE_IDEA"),
    @Json(name = "TODO") TODO("TODO"),
    @Json(name = "WISHLIST") WISHLIST("WISHLIST"),
    @Json(name = "WISHLIST_ITEM") WISHLIST_ITEM("WISHLIST_ITEM"),
    @Json(name = "AGENTIC_CHAT") AGENTIC_CHAT("AGENTIC_CHAT");

    /**
     * Returns the wire [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is EntityType) "$data" else null

        /**
         * Returns a valid [EntityType] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): EntityType? = data?.let {
          // Any argument is turned into text first, so decode("wishlist_item") returns
          // WISHLIST_ITEM. A number or an unknown name yields null rather than throwing.
          val normalizedData = "$it".lowercase()
          entries.firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
