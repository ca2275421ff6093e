/*
 * Returns null for every index, so no item gets an explicit key.
 */
package app.pribedor.v2.presentation.dateplanner

class UpcomingNullKey: (Int) -> Any? {
    override fun invoke(input: Int): Any? = null
}
