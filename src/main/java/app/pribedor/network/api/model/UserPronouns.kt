package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * Values: HE_HIM_HIS,SHE_HER_HERS,THEY_THEM_THEIR,UNKNOWN
 */

@JsonClass(generateAdapter = false)
enum class UserPronouns(val value: kotlin.String) {

    @Json(name = "HE_HIM_HIS")
    HE_HIM_HIS("HE_HIM_HIS"),

    @Json(name = "SHE_HER_HERS")
    SHE_HER_HERS("SHE_HER_HERS"),

    @Json(name = "THEY_THEM_THEIR")
    THEY_THEM_THEIR("THEY_THEM_THEIR"),

    @Json(name = "UNKNOWN")
    UNKNOWN("UNKNOWN");

    /**
     * Returns the serialized [value] instead of the constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is UserPronouns) "$data" else null

        /**
         * Returns a valid [UserPronouns] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): UserPronouns? = data?.let {
          // Matching ignores case, so "she_her_hers" decodes to SHE_HER_HERS. Non-string input is
          // compared by its toString().
          val normalizedData = "$it".lowercase()
          // Unrecognized text returns null, not UNKNOWN. Callers must pick their own fallback.
          values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
