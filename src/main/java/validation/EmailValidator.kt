package validation

import banner.Logger

/**
 * Validates whether or not a string is a legitimate email.
 */
class EmailValidator : Validator<String> {

    override fun isValid(input: String): Boolean {
        // Blank input is rejected before the regex runs and without logging.
        if (input.isBlank()) return false

        val isValid = input.matches(
            regex = EMAIL_VALIDATION_REGEX
        )

        if (!isValid) {
            Logger.d(TAG, "Invalid email provided")
        }

        return isValid
    }

    companion object {
        private const val TAG = "EmailValidator"
        /**
         * The top-level domain must be 2 to 64 letters.
         */
        private val EMAIL_VALIDATION_REGEX = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}".toRegex()
    }
}
