/*
 * Pairs a tag's UUID with its display text, mapped by Moshi.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class DateIdeaTag(

    @Json(name = "tagId")
    val tagId: java.util.UUID,

    @Json(name = "displayName")
    val displayName: kotlin.String
)
