/*
 * Wraps the fused location provider and Places autocomplete as suspend calls that return the app's
 * own model types. The Location from getLocation can be passed to search as the origin, so that
 * predictions carry distances and are sorted by them. search puts a query shaped like a URL ahead
 * of the Places predictions. The class keeps no mutable state between calls.
 */
package app.pribedor.v2.data.remote.location

import android.util.Patterns
import app.pribedor.v2.data.model.location.LocationSearchResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.tasks.await
import javax.inject.Inject

class LocationService @Inject constructor(
    val placesClient: PlacesClient,
    val fusedLocationProviderClient: FusedLocationProviderClient,
) {

    /**
     * Gets the last known location.
     */
    @Suppress("MissingPermission")
    suspend fun getLocation(): app.pribedor.v2.data.model.location.Location? {
        // await suspends until the task finishes, and a null last fix gives null instead of a
        // Location.
        return fusedLocationProviderClient
            .lastLocation
            .await()?.let { location ->
                app.pribedor.v2.data.model.location.Location(
                    location.latitude,
                    location.longitude,
                )
            }
    }

    /**
     *  Searches for locations.
     */
    suspend fun search(
        query: String,
        country: String?,
        location: app.pribedor.v2.data.model.location.Location?,
    ): List<LocationSearchResult> {
        // Queries of zero or one character return an empty list without calling Places, so "a"
        // gives nothing and "ab" goes on.
        if (query.length < 2) {
            return emptyList()
        }

        val predictions = arrayListOf<LocationSearchResult>()

        // Only a query whose whole text matches WEB_URL is added, always as the first entry.
        if (Patterns.WEB_URL.matcher(query).matches()) {
            predictions.add(
                LocationSearchResult(
                    address = query,
                    primaryText = null,
                    secondaryText = null,
                    distanceMetres = null,
                    isUrl = true,
                ),
            )
        }

        // A new token each call makes every search its own session.
        val token = AutocompleteSessionToken.newInstance()
        val requestBuilder = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(token)
            .setQuery(query)

        // Only a two-letter code narrows the search, so null, "" or "USA" leave it worldwide.
        if (country?.length == 2) {
            requestBuilder.setCountries(listOf(country))
        }

        if (location != null) {
            requestBuilder.setOrigin(LatLng(location.lat, location.lon))
        }

        val response = placesClient
            .findAutocompletePredictions(requestBuilder.build())
            .await()

        // sortedBy puts null distances first, so distances 500, null and 120 come out as null,
        // 120, 500, after any URL entry.
        predictions.addAll(
            response
                .autocompletePredictions
                .map { result ->
                    LocationSearchResult(
                        address = result.getFullText(null).toString(),
                        primaryText = result.getPrimaryText(null).toString(),
                        secondaryText = result.getSecondaryText(null).toString(),
                        distanceMetres = result.distanceMeters,
                        isUrl = false,
                    )
                }.sortedBy { prediction ->
                    prediction.distanceMetres
                },
        )

        return predictions
    }
}
