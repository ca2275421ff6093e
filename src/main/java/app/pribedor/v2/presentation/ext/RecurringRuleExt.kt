/*
 * Builds localized, readable text for recurrence rules inside Compose, using Android string and
 * plural resources. displayText reads the rule's interval, weekdays and frequency and picks an
 * "every N units" plural. For weekly rules with chosen days it returns a weekday-list phrase
 * instead. For monthly rules it appends a day-of-month or nth-weekday phrase from
 * monthlyDetailText and positionLabel. Day names come from java.time in the device's default
 * locale, and every function is composable because the resource lookups need the composition.
 */
package app.pribedor.v2.presentation.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.data.model.recurrence.MonthlyRecurrenceOption
import app.pribedor.v2.data.model.recurrence.MonthlyWeekPosition
import app.pribedor.v2.data.model.recurrence.RecurringRule
import app.pribedor.v2.data.model.recurrence.RecurringRuleFrequency
import app.pribedor.v2.data.model.recurrence.RecurringRuleFrequency.Daily
import app.pribedor.v2.data.model.recurrence.RecurringRuleFrequency.Monthly
import app.pribedor.v2.data.model.recurrence.RecurringRuleFrequency.Weekly
import app.pribedor.v2.data.model.recurrence.RecurringRuleFrequency.Yearly

import java.time.format.TextStyle
import java.util.Locale

// Extension function to get Display Name for Enum
@Composable
fun RecurringRuleFrequency.label(): String = when (this) {
    Yearly -> stringResource(R.string.yearly)
    Monthly -> stringResource(R.string.monthly)
    Weekly -> stringResource(R.string.weekly)
    Daily -> stringResource(R.string.daily)
}

@Composable
fun RecurringRuleFrequency.unitLabel(interval: Int): String = when (this) {
    // The interval is both the quantity that selects the plural form and the format argument, so 3
    // picks the plural form for 3 and fills in 3.
    Yearly -> pluralStringResource(R.plurals.numberOfYears, interval, interval)
    Monthly -> pluralStringResource(R.plurals.numberOfMonths, interval, interval)
    Weekly -> pluralStringResource(R.plurals.numberOfWeeks, interval, interval)
    Daily -> pluralStringResource(R.plurals.numberOfDays, interval, interval)
}

@Composable
fun RecurringRule.displayText(): String {

    val interval = this.interval()
    val selectedDaysOfWeek = this.daysOfWeek()
    val selectedFrequency = this.frequency()

    // This phrase is returned for daily and yearly rules, for weekly rules with no chosen days,
    // and for monthly rules that have no detail.
    val relativePeriode = when (selectedFrequency) {
        Yearly -> pluralStringResource(R.plurals.everyNumberOfYears, interval, interval)
        Monthly -> pluralStringResource(R.plurals.everyNumberOfMonths, interval, interval)
        Weekly -> pluralStringResource(R.plurals.everyNumberOfWeeks, interval, interval)
        Daily -> pluralStringResource(R.plurals.everyNumberOfDays, interval, interval)
    }

    if (selectedFrequency == Weekly && selectedDaysOfWeek.isNotEmpty()) {
        val dayOfWeek = selectedDaysOfWeek.joinToString(", ") {
            it.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        }

        // For interval 1 only the day list is passed; otherwise the interval comes first, as in
        // (2, "Mon, Wed"), so each plural form's placeholders must follow that order.
        val args =
            if (interval == 1) arrayOf(dayOfWeek) else arrayOf(interval, dayOfWeek)

        return pluralStringResource(R.plurals.everyNumberOfWeeks_on_s, interval, * args)
    } else if (selectedFrequency == Monthly) {
        val detail = monthlyDetailText(this)
        if (detail != null) {
            return "$relativePeriode $detail"
        }
    }
    return relativePeriode
}

@Composable
private fun monthlyDetailText(rule: RecurringRule): String? {
    // Explicit month days take precedence over a weekday option, and only the first listed day is
    // shown, so days 5 and 20 read as day 5.
    val monthDays = rule.monthDays()
    if (monthDays.isNotEmpty()) {
        return stringResource(R.string.on_day_s, monthDays.first())
    }

    val option = rule.monthlyOptionFromRule()
    if (option is MonthlyRecurrenceOption.Weekday) {
        val posLabel = positionLabel(option.position).lowercase(Locale.getDefault())
        val dayName = option.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
        return stringResource(R.string.on_the_s_s, posLabel, dayName)
    }

    return null
}

@Composable
private fun positionLabel(position: MonthlyWeekPosition): String = when (position) {
    MonthlyWeekPosition.First -> stringResource(R.string.first)
    MonthlyWeekPosition.Second -> stringResource(R.string.second)
    MonthlyWeekPosition.Third -> stringResource(R.string.third)
    MonthlyWeekPosition.Fourth -> stringResource(R.string.fourth)
    MonthlyWeekPosition.Fifth -> stringResource(R.string.fifth)
    MonthlyWeekPosition.Last -> stringResource(R.string.last)
}
