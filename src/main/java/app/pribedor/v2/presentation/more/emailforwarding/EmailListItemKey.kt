/*
 * Turns a lazy-list index, cast from Number, into that item's key.
 */
package app.pribedor.v2.presentation.more.emailforwarding

class EmailListItemKey<T>(
    private val key: (item: T) -> Any,
    private val items: List<T>,
) : (Any?) -> Any {
    override fun invoke(index: Any?): Any =
        key(items[(index as Number).toInt()])
}
