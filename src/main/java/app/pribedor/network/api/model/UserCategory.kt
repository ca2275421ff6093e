package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * @param categoryId Identifier of the category.
 * @param userId Identifier of the owner of this category.
 * @param color Color of the category.
 * @param name Name of the category.
 * @param createdAt Created datetime.
 * @param updatedAt Updated datetime.
 * @param isPartners True, if this is a partners category.
 */
data class UserCategory(

    /* Identifier of the category. */
    @Json(name = "categoryId")
    val categoryId: UUID,

    /* Identifier of the owner of this category. */
    @Json(name = "userId")
    val userId: UUID,

    /* Color of the category. */
    @Json(name = "color")
    val color: kotlin.String,

    /* Name of the category. */
    @Json(name = "name")
    val name: kotlin.String,

    /* Created datetime. */
    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,

    /* Updated datetime. */
    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime,

    /* True, if this is a partners category. */
    @Json(name = "isPartners")
    val isPartners: kotlin.Boolean

)
