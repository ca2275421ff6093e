/*
 * Lists the action tile kinds the home screen JSON can name, each holding its exact wire string.
 * The companion's encode and decode convert between constants and that text, both going through
 * toString, which returns the wire value.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class HomeActionTileType(val value: String) {
    @Json(name = "SET_PROFILE_PHOTO")
    SET_PROFILE_PHOTO("SET_PROFILE_PHOTO"),

    @Json(name = "SET_HOME_PHOTO")
    SET_HOME_PHOTO("SET_HOME_PHOTO"),

    @Json(name = "CREATE_TODO")
    CREATE_TODO("CREATE_TODO"),

    @Json(name = "CREATE_WISHLIST")
    CREATE_WISHLIST("CREATE_WISHLIST"),

    @Json(name = "CREATE_WISHLIST_ITEM")
    CREATE_WISHLIST_ITEM("CREATE_WISHLIST_ITEM"),

    @Json(name = "CREATE_DATE_EVENT")
    CREATE_DATE_EVENT("CREATE_DATE_EVENT"),

    @Json(name = "CREATE_SHARED_EVENT")
    CREATE_SHARED_EVENT("CREATE_SHARED_EVENT"),

    @Json(name = "CONNECT_WITH_PARTNER")
    CONNECT_WITH_PARTNER("CONNECT_WITH_PARTNER"),

    @Json(name = "ENABLE_NOTIFICATIONS")
    ENABLE_NOTIFICATIONS("ENABLE_NOTIFICATIONS"),

    @Json(name = "ADD_CALENDARS")
    ADD_CALENDARS("ADD_CALENDARS"),

    @Json(name = "SELECT_SIGN_IN_METHOD")
    SELECT_SIGN_IN_METHOD("SELECT_SIGN_IN_METHOD");

    companion object {
        /**
         * Returns the wire string only for a constant of this enum; any other input, including
         * null, gives null.
         */
        fun encode(data: Any?): String? =
            if (data is HomeActionTileType) data.toString() else null

        // Matches the same constant, or a value whose text equals a constant's ignoring case.
        fun decode(data: Any?): HomeActionTileType? =
            data?.let { value ->
                val normalized = value.toString().lowercase()
                entries.firstOrNull {
                    value == it || normalized == it.toString().lowercase()
                }
            }
    }

    override fun toString(): String = value
}
