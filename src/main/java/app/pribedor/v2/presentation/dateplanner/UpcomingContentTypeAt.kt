/*
 * Turns a per-item content type lambda into a lookup by grid index over items.
 */
package app.pribedor.v2.presentation.dateplanner

class UpcomingContentTypeAt<T>(
    @JvmField val contentType: (T) -> Any?,
    @JvmField val items: List<T>
): (Int) -> Any? {
    override fun invoke(input: Int): Any? {
        return contentType(items[input])
    }
}
