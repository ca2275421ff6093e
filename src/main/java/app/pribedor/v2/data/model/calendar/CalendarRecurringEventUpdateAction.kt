/*
 * Lists the choices for applying an edit to a recurring event and maps each to the network update
 * type.
 */
package app.pribedor.v2.data.model.calendar

import app.pribedor.network.api.model.CalendarRecurringEventUpdateType

enum class CalendarRecurringEventUpdateAction {
    This,
    ThisFuture,
    All;

    /**
     * This maps to null, so only ThisFuture and All yield an explicit type.
     */
    fun toType(): CalendarRecurringEventUpdateType? = when (this) {
        This -> null
        ThisFuture -> CalendarRecurringEventUpdateType.THIS_AND_FUTURE
        All -> CalendarRecurringEventUpdateType.ALL
    }
}
