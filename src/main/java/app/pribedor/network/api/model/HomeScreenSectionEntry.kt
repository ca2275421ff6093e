/*
 * Holds one home screen entry as Moshi reads it from or writes it to JSON, with each property
 * mapped to the key named in its Json annotation.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

/**
 * Only entryType is required; every other property defaults to null when its key is absent, and
 * nothing here checks which payload properties go with which entryType.
 */
data class HomeScreenSectionEntry (

    @Json(name = "entryType")
    val entryType: HomeScreenSectionEntryType,

    @Json(name = "calendarEvent")
    val calendarEvent: UserCalendarEvent? = null,

    @Json(name = "dateSlot")
    val dateSlot: DateSlot? = null,

    @Json(name = "webLink")
    val webLink: WebLink? = null,

    @Json(name = "text")
    val text: String? = null,

    @Json(name = "referralState")
    val referralState: UserReferralState? = null,

    @Json(name = "backgroundImageUrl")
    val backgroundImageUrl: String? = null,

    @Json(name = "config")
    val config: HomeScreenEntryConfig? = null,

    @Json(name = "entryId")
    val entryId: UUID? = null,

    @Json(name = "shortcut")
    val shortcut: Shortcut? = null,

    @Json(name = "actionTile")
    val actionTile: HomeActionTile? = null

)
