/*
 * Checks a string against Android's built-in email pattern, which must match the whole string.
 */
package app.pribedor.v2.ext

import android.util.Patterns

fun String.validEmailAddress(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
