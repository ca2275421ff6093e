/*
 * Turns a per-option content-type function into an index lookup on items.
 */
package app.pribedor.v2.presentation.components

class PribedorSearchOptionContentType(
    private val contentType: (SearchOption) -> Any?,
    private val items: List<SearchOption>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
