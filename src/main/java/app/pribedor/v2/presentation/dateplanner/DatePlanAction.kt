/*
 * Wraps a navigator as a function of a start date, so a card's plan click passes that date and the
 * navigator on to onPlanClick.
 */
package app.pribedor.v2.presentation.dateplanner

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.time.LocalDate

internal class DatePlanAction(
    private val navigator: DestinationsNavigator,
): (LocalDate) -> Unit {
    override fun invoke(startDate: LocalDate) {
        onPlanClick(
            startDate = startDate,
            navigator = navigator
        )
    }
}
