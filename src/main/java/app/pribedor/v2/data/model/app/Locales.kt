/*
 * Pairs a user locale string with a supported locale string.
 */
package app.pribedor.v2.data.model.app

data class Locales(
    val userLocale: String,
    val supportedLocale: String,
)
