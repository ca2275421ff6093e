package app.pribedor.network.api.model

import com.squareup.moshi.Json

/**
 * One page of a date idea search; total counts all matches, not just this page.
 */
data class PaginatedDateIdeas(
    @Json(name = "dateIdeas") val dateIdeas: List<DateIdea>,
    @Json(name = "total") val total: Int? = null
)
