/*
 * A question string with its list of answer option strings.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class Question(
    @Json(name = "question") val question: String,
    @Json(name = "options") val options: List<String>,
)
