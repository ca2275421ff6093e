/*
 * Filters a translation map, keeping input order and imposing no entry limit. It drops blank keys
 * and cuts values to maxValueLength characters, 160 by default, logging each change.
 */
package sanitize

import banner.Logger

/**
 * Drops invalid keys and trims values that exceed [maxValueLength].
 */
class TranslationSanitizer(
    private val maxValueLength: Int = 160
) : Sanitizer<Map<String, String>> {

    override fun sanitize(input: Map<String, String>): Map<String, String> {
        if (input.isEmpty()) return emptyMap()
        val result = LinkedHashMap<String, String>(input.size)
        for ((key, value) in input) {
            if (!isValidKey(key)) {
                Logger.d(TAG, "Translation with invalid key removed")
                continue
            }
            result[key] = trimValue(value)
        }
        return result
    }

    /**
     * Whitespace-only keys such as " " are rejected as well as empty ones.
     */
    private fun isValidKey(key: String): Boolean =
        !key.isBlank()

    private fun trimValue(value: String): String {
        return if (value.length > maxValueLength) {
            Logger.d(TAG, "Translation value exceeds max length and will be trimmed")
            // A 200-character value keeps its first 160 characters.
            value.take(maxValueLength)
        } else {
            value
        }
    }

    companion object {
        private const val TAG = "TranslationSanitizer"
    }
}
