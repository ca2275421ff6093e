/*
 * Immutable search state holding a nullable result list (null by default, not empty) and a
 * locationAllowed flag defaulting to false.
 */
package app.pribedor.v2.presentation.components.location

import app.pribedor.v2.data.model.location.LocationSearchResult

data class LocationSearchViewState(
    val results: List<LocationSearchResult>? = null,
    val locationAllowed: Boolean = false
)
