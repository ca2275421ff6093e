/*
 * Holds one location search hit: its address, display texts, optional distance and a URL flag.
 */
package app.pribedor.v2.data.model.location

data class LocationSearchResult(
    val address: String,
    val primaryText: String?,
    val secondaryText: String?,
    val distanceMetres: Int?,
    val isUrl: Boolean,
)
