package app.pribedor.v2.data.model.location

/**
 * A point on the map in degrees, as the device reports it and as search results are biased to.
 */
data class Location(
    val lat: Double,
    val lon: Double,
)
