package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * @param commentId Identifier of this comment.
 * @param userId Identifier of the owner of this comment.
 * @param entityId Identifier of the related entity of this comment.
 * @param content Content of the comment.
 * @param createdAt Created datetime.
 * @param updatedAt Update datetime.
 * @param seen True, if this comment is seen.
 * @param seenByPartner True, if this comment is seen by the partner.
 * @param seenAt Datetime this comment was seen.
 * @param seenByPartnerAt Datetime this comment was seen by the partner.
 */
data class UserComment(

    /* Identifier of this comment. */
    @Json(name = "commentId")
    val commentId: UUID,

    /* Identifier of the owner of this comment. */
    @Json(name = "userId")
    val userId: UUID,

    /* Identifier of the related entity of this comment. */
    @Json(name = "entityId")
    val entityId: UUID,

    /* Content of the comment. */
    @Json(name = "content")
    val content: kotlin.String,

    /* Created datetime. */
    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,

    /* Update datetime. */
    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime,

    /* True, if this comment is seen. */
    @Json(name = "seen")
    val seen: kotlin.Boolean? = null,

    /* True, if this comment is seen by the partner. */
    @Json(name = "seenByPartner")
    val seenByPartner: kotlin.Boolean? = null,

    /* Datetime this comment was seen. */
    @Json(name = "seenAt")
    val seenAt: OffsetDateTime? = null,

    /* Datetime this comment was seen by the partner. */
    @Json(name = "seenByPartnerAt")
    val seenByPartnerAt: OffsetDateTime? = null

)
