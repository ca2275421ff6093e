/*
 * Defines a composable lambda that renders MonthPage with fixed sample data: three months built
 * from six stub week rows, fixed base and current months, and no-op navigation and callbacks. The
 * filters view model still comes from hiltViewModel(), so the lambda needs a Hilt-enabled host.
 */
package app.pribedor.v2.presentation.calendar.month

import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.pribedor.v2.data.model.calendar.CalendarMonth
import app.pribedor.v2.data.model.calendar.CalendarMonths
import app.pribedor.v2.data.model.calendar.LocalMonth
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.ext.toLocalMonth
import app.pribedor.v2.presentation.previewstubs.CalendarMonthStubs.monthWeekRow1
import app.pribedor.v2.presentation.previewstubs.CalendarMonthStubs.monthWeekRow2
import app.pribedor.v2.presentation.previewstubs.CalendarMonthStubs.monthWeekRow3
import app.pribedor.v2.presentation.previewstubs.CalendarMonthStubs.monthWeekRow4
import app.pribedor.v2.presentation.previewstubs.CalendarMonthStubs.monthWeekRow5
import app.pribedor.v2.presentation.previewstubs.CalendarMonthStubs.monthWeekRow6

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

import java.time.LocalDate
import java.time.Month

/**
 * The lambda takes no input. Each time it runs, it rebuilds the CalendarMonths map, which is why
 * identical calls give identical months.
 */
@Suppress("FunctionName")
internal val lambda897688567: @Composable (() -> Unit) = @Composable {
    // Map keys come from the week rows' own start and end dates, so the months shown follow the
    // stubs. Where two keys map to the same LocalMonth, mapOf keeps only the later entry.
    // selectedDate is read from the clock, so the highlighted day changes with the run date, and
    // the empty callbacks make taps do nothing.
    MonthPage(
        filtersViewModel = hiltViewModel(),
        calendarMonths = CalendarMonths(
            mapOf(
                monthWeekRow1.start.toLocalMonth() to CalendarMonth(
                    monthWeekRow1.start.toLocalMonth(),
                    listOf(monthWeekRow1)
                ),
                monthWeekRow1.end.toLocalMonth() to CalendarMonth(
                    monthWeekRow1.end.toLocalMonth(),
                    listOf(
                        monthWeekRow1,
                        monthWeekRow2,
                        monthWeekRow3,
                        monthWeekRow4,
                        monthWeekRow5,
                        monthWeekRow6
                    )
                ),
                monthWeekRow6.end.toLocalMonth() to CalendarMonth(
                    monthWeekRow6.end.toLocalMonth(),
                    listOf(monthWeekRow6)
                )
            ),
            4
        ),
        baseMonth = LocalMonth(2022, Month.JANUARY),
        currentMonth = LocalMonth(2021, Month.NOVEMBER),
        selectedDate = LocalDate.now(),
        navigator = EmptyDestinationsNavigator,
        customColors = defaultCustomColors,
        setCurrentMonth = { },
        setToday = { },
        onTriggerChatTappedEvent = { }
    )
}
