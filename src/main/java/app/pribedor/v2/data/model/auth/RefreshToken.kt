/*
 * Gson-mapped refresh token with its own expiry check.
 */
package app.pribedor.v2.data.model.auth

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime
import java.util.UUID

data class RefreshToken(
  @SerializedName("id")
  val id: UUID,
  @SerializedName("token")
  val token: String,
  @SerializedName("expiresAt")
  val expiresAt: OffsetDateTime,
) {
  /**
   * A token expiring at this exact instant already counts as invalid.
   */
  fun valid() = expiresAt.isAfter(OffsetDateTime.now())
}
