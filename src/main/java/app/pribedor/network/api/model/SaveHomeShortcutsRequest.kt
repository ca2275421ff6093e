/*
 * Wraps SaveHomeShortcutEntry items; the Kotlin property propertyEntries is written under the JSON
 * key "entries".
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json


data class SaveHomeShortcutsRequest (

    @Json(name = "entries")
    val propertyEntries: kotlin.collections.List<SaveHomeShortcutEntry>

)
