/*
 * Contract for passing an action through an event filter.
 */
package app.pribedor.v2.presentation.ext

interface MultipleEventsCutter {

    fun processEvent(event: () -> Unit)

    companion object
}
