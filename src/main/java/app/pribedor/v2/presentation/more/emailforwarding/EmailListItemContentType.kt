/*
 * Maps a lazy-list index, which must be a Number within range, to that item's content type.
 */
package app.pribedor.v2.presentation.more.emailforwarding

class EmailListItemContentType<T>(
    private val contentType: (item: T) -> Any?,
    private val items: List<T>,
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? =
        contentType(items[(index as Number).toInt()])
}
