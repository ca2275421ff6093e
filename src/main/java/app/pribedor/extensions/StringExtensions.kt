package app.pribedor.extensions

import java.security.MessageDigest

/**
 * SHA-256 of the string's UTF-8 bytes as 64 lower-case hex digits.
 */
fun String.sha256(): String =
    MessageDigest.getInstance("SHA-256")
        .digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
