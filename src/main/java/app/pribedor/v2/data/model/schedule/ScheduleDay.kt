/*
 * Pairs one calendar date with the generic items listed for it.
 */
package app.pribedor.v2.data.model.schedule

import app.pribedor.v2.data.model.item.GenericItem
import java.time.LocalDate

data class ScheduleDay(
    val date: LocalDate,
    val items: List<GenericItem>
)
