/*
 * Gson-mapped access token tied to a parent id, with an expiry and an optional support token.
 */
package app.pribedor.v2.data.model.auth

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime
import java.util.UUID

data class AccessToken(
  @SerializedName("id")
  val id: UUID,
  @SerializedName("token")
  val token: String,
  @SerializedName("parentId")
  val parentId: UUID,
  @SerializedName("expiresAt")
  val expiresAt: OffsetDateTime,
  @SerializedName("supportToken")
  val supportToken: String? = null,
) {
  /**
   * True only while expiresAt is strictly later than the current time.
   */
  fun valid() = expiresAt.isAfter(OffsetDateTime.now())
}
