/*
 * Caps a session attribute map at maxEntries accepted entries in iteration order. Keys outside
 * 1..maxKeyLength are dropped, and values longer than maxValueLength are cut, with each change
 * logged.
 */
package sanitize

import banner.Logger

/**
 * Sanitizes session attributes.
 */
class SessionAttributeSanitizer(
    private val maxEntries: Int = 20,
    private val maxKeyLength: Int = 100,
    private val maxValueLength: Int = 10000
) : Sanitizer<Map<String, String>> {

    override fun sanitize(input: Map<String, String>): Map<String, String> {
        if (input.isEmpty()) return emptyMap()
        // A LinkedHashMap keeps the input order, and its initial capacity never exceeds
        // maxEntries.
        val result = LinkedHashMap<String, String>(input.size.coerceAtMost(maxEntries))
        var count = 0
        for ((key, value) in input) {
            // count only grows for kept entries, so invalid keys do not use a slot; with 25 inputs
            // of which 2 have empty keys, the first 20 valid ones are kept.
            if (count >= maxEntries) {
                if (input.size - count > 0) {
                    Logger.d(TAG, "Session attributes exceed maximum allowed entries and will be truncated")
                }
                break
            }
            if (!isValidKey(key)) {
                Logger.d(TAG, "Session attribute with invalid key removed")
                continue
            }
            result[key] = trimValue(key, value)
            count++
        }
        return result
    }

    private fun isValidKey(key: String): Boolean {
        val length = key.length
        // An empty key fails, and so does a 101-character key with the default limit.
        return length in 1..maxKeyLength
    }

    private fun trimValue(key: String, value: String): String {
        return if (value.length > maxValueLength) {
            Logger.d(TAG, "Session attribute value exceeds max length and will be trimmed")
            value.take(maxValueLength)
        } else {
            value
        }
    }

    companion object {
        private const val TAG = "SessionAttributeSanitizer"
    }
}
