/*
 * Describes one associated email address: its UUID id, the address text, and the verified and
 * canDelete flags read from JSON.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class AssociatedEmailAddress(
    @Json(name = "id") val id: UUID,
    @Json(name = "emailAddress") val emailAddress: kotlin.String,
    @Json(name = "verified") val verified: kotlin.Boolean,
    @Json(name = "canDelete") val canDelete: kotlin.Boolean
)
