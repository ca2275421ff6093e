/*
 * Holds date planner state mapped by Moshi: date slots, two date counts and text fields.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

/**
 * Only imageUrl is nullable, defaulting to null; all others are non-null.
 */
data class DatePlannerState(
    @Json(name = "slots")
    val slots: List<DateSlot>,
    @Json(name = "upcomingDatesCount")
    val upcomingDatesCount: Int,
    @Json(name = "totalDatesCount")
    val totalDatesCount: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "dateFrequencyRule")
    val dateFrequencyRule: String,
    @Json(name = "imageUrl")
    val imageUrl: String? = null
)
