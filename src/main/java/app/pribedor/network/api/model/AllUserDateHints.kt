/*
 * Holds the current user's date hints and their partner's as two separate lists, which Moshi reads
 * from the JSON keys named in the annotations.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class AllUserDateHints(
    @Json(name = "myDateHints") val myDateHints: List<UserDateHint>,
    @Json(name = "partnersDateHints") val partnersDateHints: List<UserDateHint>
)
