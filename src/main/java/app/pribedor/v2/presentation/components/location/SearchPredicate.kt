/*
 * Pairs the search text with an optional country, which is null by default.
 */
package app.pribedor.v2.presentation.components.location

data class SearchPredicate(val text: String, val country: String? = null)
