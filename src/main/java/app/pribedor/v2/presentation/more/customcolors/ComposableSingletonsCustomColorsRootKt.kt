/*
 * Keeps composable lambdas as fields of a singleton object, so each is created once and reused: a
 * back-button navigation icon and a preview of the custom colors page. The preview passes stub
 * user data, the default custom colors, a remembered handler that ignores every color change, and
 * a calendar day for today holding one stub event group and an empty second group list.
 */
package app.pribedor.v2.presentation.more.customcolors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import app.pribedor.v2.data.model.calendar.CalendarDay
import app.pribedor.v2.data.model.calendar.CalendarDayGroup
import app.pribedor.v2.data.model.customcolors.CustomColorType
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.components.BackButton
import app.pribedor.v2.presentation.previewstubs.CalendarDayStubs
import app.pribedor.v2.presentation.previewstubs.UserStubs

import java.time.LocalDate

object ComposableSingletonsCustomColorsRoot {
    // Navigation icon that calls the given back action when clicked.
    internal val backNavigationIcon: @Composable (() -> Unit) -> Unit = {
        BackButton(it)
    }

    // Custom colors page filled with stub data and a no-op color change handler.
    internal val customColorsPagePreview: @Composable () -> Unit = {
        CustomColorsPage(
            UserStubs.user,
            defaultCustomColors,
            remember { { _: CustomColorType, _: Color -> } },
            CalendarDay(
                LocalDate.now(),
                listOf(CalendarDayStubs.myEventDayGroup),
                emptyList<CalendarDayGroup>(),
            ),
        )
    }
}
