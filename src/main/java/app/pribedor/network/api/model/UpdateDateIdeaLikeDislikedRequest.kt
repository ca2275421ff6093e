/*
 * Request body setting both the liked and disliked flags, with an optional list of feedback
 * strings.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UpdateDateIdeaLikeDislikedRequest(
    @Json(name = "liked")
    val liked: Boolean,
    @Json(name = "disliked")
    val disliked: Boolean,
    @Json(name = "feedback")
    val feedback: List<String>? = null
)
