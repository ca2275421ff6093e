package app.pribedor.v2.presentation.components

/**
 * A suggestion offered under a text field: [text] is shown and matched, [value] identifies it and
 * [subtext] is shown below it.
 */
data class SearchOption(
    val text: String,
    val value: String,
    val subtext: String? = null,
)
