/*
 * Holds the three approval states of an assistant request, using the same strings for Moshi and
 * for encode/decode.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AssistantApprovalStatus(val value: String) {
    @Json(name = "PENDING") PENDING("PENDING"),
    @Json(name = "APPROVED") APPROVED("APPROVED"),
    @Json(name = "REJECTED") REJECTED("REJECTED");

    override fun toString(): String = value

    companion object {
        fun encode(data: kotlin.Any?): kotlin.String? = (data as? AssistantApprovalStatus)?.value
        fun decode(value: kotlin.Any?): AssistantApprovalStatus? =
            value?.let {
                // Both sides are compared lowercased, so "approved" or "Approved" gives APPROVED,
                // and unknown text gives null.
                val v = "$it".lowercase()
                AssistantApprovalStatus.entries.firstOrNull { "$it".lowercase() == v }
            }
    }
}
