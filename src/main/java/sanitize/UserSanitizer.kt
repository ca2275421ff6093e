/*
 * Normalizes a BeaconUser's display fields. Blank name, company, job title or avatar become null.
 * Over-length text fields are cut, while an over-length avatar is discarded. A new user is built
 * only when some field changed; email, signature and customer properties always pass through
 * unchanged.
 */
package sanitize

import banner.Logger
import com.melvinia.beacon.internal.domain.model.BeaconUser

/**
 * Sanitizes the fields of a [BeaconUser].
 */
class UserSanitizer(
    private val maxNameLength: Int = 80,
    private val maxCompanyLength: Int = 60,
    private val maxJobTitleLength: Int = 60,
    private val maxAvatarLength: Int = 200
) : Sanitizer<BeaconUser> {

    override fun sanitize(input: BeaconUser): BeaconUser {
        val sanitizedName = truncateField(input.name, maxNameLength, "name")
        val sanitizedCompany = truncateField(input.company, maxCompanyLength, "company")
        val sanitizedJobTitle = truncateField(input.jobTitle, maxJobTitleLength, "jobTitle")
        val sanitizedAvatar = validateField(input.avatar, maxAvatarLength, "avatar")
        // Returns the same instance when every field survived as is, so callers avoid an extra
        // object in the common case.
        if (input.name == sanitizedName &&
            input.company == sanitizedCompany &&
            input.jobTitle == sanitizedJobTitle &&
            input.avatar == sanitizedAvatar
        ) {
            return input
        }
        // Arguments are positional, so their order must match the BeaconUser constructor.
        return BeaconUser(
            input.email,
            sanitizedName,
            sanitizedCompany,
            sanitizedJobTitle,
            sanitizedAvatar,
            input.signature,
            input.customerProperties
        )
    }

    /**
     * A 100-character name with the default limit of 80 keeps its first 80 characters, and "  "
     * becomes null.
     */
    private fun truncateField(value: String?, maxLength: Int, fieldName: String): String? =
        when {
            value.isNullOrBlank() -> null
            value.length > maxLength -> {
                Logger.d(TAG, "User $fieldName exceeds max length and will be truncated")
                value.take(maxLength)
            }
            else -> value
        }

    /**
     * Unlike the text fields, an avatar longer than the limit is dropped rather than cut, so a
     * 201-character value becomes null.
     */
    private fun validateField(value: String?, maxLength: Int, fieldName: String): String? =
        when {
            value.isNullOrBlank() -> null
            value.length > maxLength -> {
                Logger.d(TAG, "User $fieldName exceeds max length and will be ignored")
                null
            }
            else -> value
        }

    companion object {
        private const val TAG = "UserSanitizer"
    }
}
