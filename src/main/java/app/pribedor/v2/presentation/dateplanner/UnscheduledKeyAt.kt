/*
 * Maps a grid index to the key that key gives its item.
 */
package app.pribedor.v2.presentation.dateplanner

class UnscheduledKeyAt<T>(
    @JvmField val key: (T) -> Any,
    @JvmField val items: List<T>
): (Int) -> Any {
    override fun invoke(input: Int): Any = key(items[input])
}
