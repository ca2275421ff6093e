/*
 * Bundles required comment and entity UUIDs with the text content for Moshi JSON;
 * recurringEntityId is optional and defaults to null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID


data class SaveUserComment (

    @Json(name = "commentId")
    val commentId: UUID,

    @Json(name = "entityId")
    val entityId: UUID,

    @Json(name = "content")
    val content: kotlin.String,

    @Json(name = "recurringEntityId")
    val recurringEntityId: UUID? = null

)
