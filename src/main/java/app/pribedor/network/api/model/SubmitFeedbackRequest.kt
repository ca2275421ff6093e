package app.pribedor.network.api.model

import com.squareup.moshi.Json

/**
 * 
 * @param content Body of the feedback
 * @param emailAddress Email to reach that user back
 */

data class SubmitFeedbackRequest (
    /* Body of the feedback */
    @Json(name = "content")
    val content: kotlin.String,
    /* Email to reach that user back */
    @Json(name = "emailAddress")
    val emailAddress: kotlin.String? = null
)
