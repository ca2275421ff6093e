package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class YourYearWrapped(
    @Json(name = "totalDatesOccurred") val totalDatesOccurred: Int,
    @Json(name = "totalSharedEventDurationMins") val totalSharedEventDurationMins: Int,
    @Json(name = "totalTodosComleted") val totalTodosComleted: Int,
    @Json(name = "totalWishlistItemsCreated") val totalWishlistItemsCreated: Int,
    @Json(name = "userSharedLoadPercentage") val userSharedLoadPercentage: Int,
    @Json(name = "partnerSharedLoadPercentage") val partnerSharedLoadPercentage: Int,
)
