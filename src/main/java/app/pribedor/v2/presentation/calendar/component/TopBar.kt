package app.pribedor.v2.presentation.calendar.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.data.model.calendar.LocalMonth
import app.pribedor.v2.presentation.calendar.CalendarView
import app.pribedor.v2.presentation.components.PribedorTitleBar
import app.pribedor.v2.presentation.components.PribedorTitleIcon
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel

import com.ramcosta.composedestinations.generated.destinations.CalendarRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * The top bar for the calendar day view
 * 
 * @param filtersViewModel - Filter management view model
 * @param currentDay - The current selected day
 * @param setCurrentDay - Callback to update the shown day
 * @param navigator - Screen navigator
 * @param withFilters - Whether to show the filter icon in the top bar
 * @param icons - A list of configuration to add icons in the top bar
 */
@Composable
fun CalendarDayTopBar(
    filtersViewModel: PribedorFiltersViewModel,
    currentDay: LocalDate,
    setCurrentDay: (LocalDate) -> Unit,
    navigator: DestinationsNavigator,
    withFilters: Boolean = true,
    icons: List<PribedorTitleIcon>? = null,
) {
    val backIcon = ImageVector.vectorResource(R.drawable.ic_calendar_month_view)
    // The title shows only month and year, so every day in a month gets the same title. The month
    // name is the full form in the device's default locale.
    val title = stringResource(R.string.month_year_, currentDay.month.getDisplayName(TextStyle.FULL, Locale.getDefault()), currentDay.year, )
    // The "today" text appears only when another day is shown. LocalDate.now() is read on each
    // recomposition, so the label does not update by itself when midnight passes.
    val endIcon = if (currentDay != LocalDate.now()) stringResource(R.string.today) else null

    // The start icon opens the month view at currentDay. Tapping the end text jumps back to the
    // current date.
    PribedorTitleBar(
        title = title,
        navigator = navigator,
        withFilters = withFilters,
        filtersViewModel = filtersViewModel,
        onStartIconClick = { navigator.navigate(CalendarRootDestination(currentDay, CalendarView.Month)) },
        onEndIconClick = { setCurrentDay(LocalDate.now()) },
        startIcon = backIcon,
        endText = endIcon,
        icons = icons
    )
}

/**
 * The top bar for the calendar month view
 *
 * @param currentMonth - The month which is currently being viewed
 * @param navigator - The navigation
 * @param filtersViewModel - The filter viewModel
 * @param withFilters - Whether to show filter icon
 * @param icons - A list of configuration to add icons in the top bar
 * @param setToday - Callback to jump to today; not used by this bar
 * @param modifier - Modify as needed
 */
@Composable
fun CalendarMonthTopBar(
    currentMonth: LocalMonth,
    navigator: DestinationsNavigator,
    filtersViewModel: PribedorFiltersViewModel,
    withFilters: Boolean = true,
    icons: List<PribedorTitleIcon>? = null,
    setToday: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This bar leads to the day view, so it shows the day-view icon.
    val backIcon = ImageVector.vectorResource(R.drawable.ic_calendar_day_view)
    val title = stringResource(R.string.month_year_, currentMonth.month.getDisplayName(TextStyle.FULL, Locale.getDefault()), currentMonth.year)

    // There is no end text here. The start icon always opens the day view at today's date, not at
    // a day inside currentMonth.
    PribedorTitleBar(
        title = title,
        navigator = navigator,
        withFilters = withFilters,
        filtersViewModel = filtersViewModel,
        onStartIconClick = { navigator.navigate(CalendarRootDestination(LocalDate.now(), CalendarView.Day)) },
        startIcon = backIcon,
        icons = icons,
        modifier = modifier
    )
}

@Composable
private fun PreviewCalendarDayTopBar() {
    PribedorTheme {
        
    }
}

@Composable
private fun PreviewCalendarMonthTopBar() {
    PribedorTheme {
        
    }
}
