/*
 * Describes one user's subscription as read from JSON, each property bound to the key in its @Json
 * annotation. Store, type and period type are enums, and the three timestamps carry UTC offsets.
 * Only nonPayingUserId is nullable, defaulting to null when not given.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * As a data class, equals and hashCode compare all twelve properties.
 */
data class UserSubscription (
    @Json(name = "userSubscriptionId")
    val userSubscriptionId: UUID,
    @Json(name = "payingUserId")
    val payingUserId: UUID,
    @Json(name = "store")
    val store: UserSubscriptionStore,
    @Json(name = "type")
    val type: UserSubscriptionType,
    @Json(name = "cancelled")
    val cancelled: kotlin.Boolean,
    @Json(name = "billingIssue")
    val billingIssue: kotlin.Boolean,
    @Json(name = "expiresAt")
    val expiresAt: OffsetDateTime,
    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,
    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime,
    @Json(name = "periodType")
    val periodType: SubscriptionPeriodType,
    @Json(name = "externalProductId")
    val externalProductId: kotlin.String,
    @Json(name = "nonPayingUserId")
    val nonPayingUserId: UUID? = null
)
