/*
 * Holds the custom colours screen state as three flows, each defaulting to emptyFlow, so an unset
 * field emits nothing until the view model replaces it.
 */
package app.pribedor.v2.presentation.more.customcolors

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.calendar.CalendarDay
import app.pribedor.v2.data.model.customcolors.CustomColors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class CustomColorsViewState(
    val customColors: Flow<CustomColors?> = emptyFlow(),
    val user: Flow<User?> = emptyFlow(),
    val previewCalendarDay: Flow<CalendarDay?> = emptyFlow(),
)
