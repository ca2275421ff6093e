/*
 * Pairs a required Shortcut with an optional entry UUID that defaults to null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID


data class SaveHomeShortcutEntry (

    @Json(name = "shortcut")
    val shortcut: Shortcut,

    @Json(name = "entryId")
    val entryId: UUID? = null

)
