/*
 * Holds a day's schedule items, empty by default, and the colors, which are defaultCustomColors
 * until replaced.
 */
package app.pribedor.v2.presentation.schedule

import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.item.GenericItem

data class ScheduleDayViewState(
    val scheduleItems: List<GenericItem> = listOf(),
    val customColors: CustomColors = defaultCustomColors
)
