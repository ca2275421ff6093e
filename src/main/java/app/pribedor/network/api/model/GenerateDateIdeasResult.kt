/*
 * Response that pairs a generation id with a list of date ideas and a status.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class GenerateDateIdeasResult(

    @Json(name = "generationId")
    val generationId: UUID,

    @Json(name = "dateIdeas")
    val dateIdeas: List<DateIdea>,

    @Json(name = "status")
    val status: GenerateDateIdeasStatus,

)
