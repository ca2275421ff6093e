/*
 * Maps a list index to its option's key through the supplied function.
 */
package app.pribedor.v2.presentation.components

class PribedorSearchOptionKey(
    private val key: (SearchOption) -> Any,
    private val items: List<SearchOption>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
