/*
 * Edits a recurring rule in a sheet. RecurringRuleScreen keeps a RecurringRule and a separate
 * monthly option in Compose state, and replaces the rule with whatever each builder-style call
 * returns as the user changes frequency, interval, weekdays or monthly option. Tapping done hands
 * the current rule to onDone. Frequency and interval share one input group. A weekday checklist
 * appears only for Weekly and a monthly-option checklist only for Monthly. The monthly choices
 * come from the start date's weekday via monthlyOptionsFor, and monthlyOptionLabel turns them into
 * text.
 */
package app.pribedor.v2.presentation.components.recurringrule

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.sharp.ArrowDropDown
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.recurrence.MonthlyRecurrenceOption
import app.pribedor.v2.data.model.recurrence.MonthlyWeekPosition
import app.pribedor.v2.data.model.recurrence.RecurringRule
import app.pribedor.v2.data.model.recurrence.RecurringRuleFrequency
import app.pribedor.v2.presentation.components.PribedorDropdownMenu
import app.pribedor.v2.presentation.components.PribedorInputField
import app.pribedor.v2.presentation.components.PribedorInputGroup
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSpinner
import app.pribedor.v2.presentation.ext.label
import app.pribedor.v2.presentation.ext.noRippleClickable
import app.pribedor.v2.presentation.ext.unitLabel
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale

/**
 * The title defaults to a string resource. startDate defaults to the current time and is used only
 * to derive and apply monthly options. onDone receives the rule as it stands when the done button
 * is pressed, not a copy made on entry.
 */
@Composable
fun RecurringRuleScreen(
    initialRule: String?,
    onBack: () -> Unit,
    title: String = stringResource(id = R.string.custom_repeat),
    startDate: LocalDateTime = LocalDateTime.now(),
    onDone: (RecurringRule) -> Unit,
) {
    // The rule is parsed from initialRule once on first composition; because remember has no key,
    // a different initialRule passed later is not picked up.
    var rrule by remember { mutableStateOf(RecurringRule(initialRule)) }
    // The monthly option is held apart from the rule so the monthly checklist always has a
    // selection to mark. It is seeded from what the rule reports for this start date.
    var monthlyOption by remember { mutableStateOf(rrule.monthlyOption(startDate)) }
    // Reruns whenever the rule's string form or the start date changes, so monthlyOption follows
    // edits made elsewhere in the rule. It runs after composition, so the first frame uses the
    // value seeded above.
    LaunchedEffect(rrule.rule(), startDate) {
        monthlyOption = rrule.monthlyOption(startDate)
    }
    // Controls whether the interval spinner is shown; the click handler on the outer column resets
    // it, so a tap anywhere outside the interval row closes the spinner.
    var expanded by remember { mutableStateOf(false) }
    // Done calls onDone with the latest rrule state; back only calls onBack, so edits are dropped.
    PribedorSheetScaffold(
        title = title,
        onBack = onBack,
        backButton = { onClick ->
            IconButton(onClick = onClick) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                )
            }
        },
        doneButton = { onClick ->
            IconButton(onClick = onClick) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                )
            }
        },
        onDone = { onDone(rrule) },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .noRippleClickable { expanded = false }
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Frequency and interval sit in one grouped card, separated by a thin divider.
            PribedorInputGroup(
                modifier = Modifier.padding(bottom = 24.dp),
            ) {
                val contentPadding = PaddingValues(12.dp, 0.dp)
                // Choosing Monthly also fixes the monthly option. If Monthly was already selected,
                // the option the rule derives is kept; otherwise it resets to SameDayEachMonth, so
                // going from Weekly to Monthly always starts on the same day each month. The
                // option is then written back into the rule so rule and state agree. The read at
                // the inner branch happens after frequency(it) has been applied.
                PribedorDropdownMenu(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.frequency),
                    options = RecurringRuleFrequency.values().toList(),
                    selectedOption = rrule.frequency(),
                    onOptionSelected = {
                        val previousFrequency = rrule.frequency()
                        rrule = rrule.frequency(it)
                        if (it == RecurringRuleFrequency.Monthly) {
                            // Keep the current monthly option only when monthly was already selected
                            val option = if (previousFrequency == RecurringRuleFrequency.Monthly) {
                                rrule.monthlyOption(startDate)
                            } else {
                                MonthlyRecurrenceOption.SameDayEachMonth
                            }
                            monthlyOption = option
                            rrule = rrule.setMonthlyOption(option, startDate)
                        }
                    },
                    contentPadding = contentPadding,
                    optionToLabel = { it.label() },
                )
                Divider(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    thickness = 0.5.dp,
                    color = grey
                )
                // Interval row: tapping it toggles the spinner below, and the header shows the
                // frequency's unit label.
                PribedorInputField(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .noRippleClickable { expanded = !expanded },
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                stringResource(id = R.string.every),
                            )
                            // The unit label is given the interval so its wording can depend on
                            // the count, for example an interval of 3 with Weekly.
                            val unit = rrule.frequency().unitLabel(rrule.interval())
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(unit)
                                Icon(
                                    modifier = Modifier
                                        .size(24.dp)
                                        .padding(start = 4.dp),
                                    imageVector = Icons.Sharp.ArrowDropDown,
                                    contentDescription = null,
                                )
                            }
                        }
                        AnimatedVisibility(
                            visible = expanded,
                        ) {
                            // The spinner offers 1 through 100. The positive check in onChange
                            // stops any value of zero or below from reaching the rule.
                            PribedorSpinner(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .fillMaxWidth(),
                                allowedValues = (1..100).toList(),
                                value = rrule.interval(),
                                onChange = {
                                    if (it > 0) {
                                        rrule = rrule.interval(it)
                                    }
                                },
                            )
                        }
                    }
                }
            }
            // The weekday checklist is visible only while the frequency is Weekly. Its selection
            // stays in the rule after switching away.
            AnimatedVisibility(
                visible = rrule.frequency() == RecurringRuleFrequency.Weekly,
            ) {
                // Each tap toggles that day in the rule's day list and recomposes the checklist
                // from daysOfWeek().
                DayOfWeekSection(rrule.daysOfWeek()) {
                    rrule = rrule.toggleDayOfWeek(it)
                }
            }
            AnimatedVisibility(
                visible = rrule.frequency() == RecurringRuleFrequency.Monthly,
            ) {
                // The option list is rebuilt from startDate on each composition. A tap updates
                // both the checked option and the rule, the same pairing the frequency handler
                // keeps.
                MonthlyOptionSection(
                    monthlyOptionsFor(startDate),
                    monthlyOption,
                ) {
                    monthlyOption = it
                    rrule = rrule.setMonthlyOption(it, startDate)
                }
            }
        }
    }
}

/**
 * Lists all seven days in java.time order, Monday through Sunday, whatever the locale's first day
 * of the week. A check mark shows on each day in selectedDays, and a tap reports the day to
 * onClick.
 */
@Composable
private fun DayOfWeekSection(
    selectedDays: List<DayOfWeek>,
    onClick: (DayOfWeek) -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    PribedorInputGroup(
        modifier = Modifier.fillMaxWidth(),
    ) {
        DayOfWeek.values().forEachIndexed { index, it ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable {
                        expanded.value = false
                        onClick(it)
                    }
                    .height(48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.size(28.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The check fades in and out as selection changes. The fixed 28dp column keeps
                    // the day labels aligned whether or not a check is shown.
                    AnimatedVisibility(
                        modifier = Modifier,
                        visible = selectedDays.contains(it),
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null,
                        )
                    }
                }
                // Uses the device default locale's full day name, so the labels follow the system
                // language, not the app's.
                val day = it.getDisplayName(TextStyle.FULL, Locale.getDefault())
                Text(day)
            }
            // Dividers go only between rows, so seven days give six dividers.
            if (index < (DayOfWeek.values().size - 1)) {
                Divider(
                    thickness = 0.5.dp,
                    color = grey
                )
            }
        }
    }
}

/**
 * Builds seven choices: SameDayEachMonth plus one Weekday option for each position, all using the
 * start date's weekday. For a start on a Tuesday this yields first through fifth Tuesday and last
 * Tuesday. Fifth is offered even for months that have only four such weekdays.
 */
private fun monthlyOptionsFor(startDate: LocalDateTime): List<MonthlyRecurrenceOption> {
    val dayOfWeek = startDate.toLocalDate().dayOfWeek
    return listOf(
        MonthlyRecurrenceOption.SameDayEachMonth,
        MonthlyRecurrenceOption.Weekday(MonthlyWeekPosition.First, dayOfWeek),
        MonthlyRecurrenceOption.Weekday(MonthlyWeekPosition.Second, dayOfWeek),
        MonthlyRecurrenceOption.Weekday(MonthlyWeekPosition.Third, dayOfWeek),
        MonthlyRecurrenceOption.Weekday(MonthlyWeekPosition.Fourth, dayOfWeek),
        MonthlyRecurrenceOption.Weekday(MonthlyWeekPosition.Fifth, dayOfWeek),
        MonthlyRecurrenceOption.Weekday(MonthlyWeekPosition.Last, dayOfWeek),
    )
}

/**
 * A row shows its check when its option equals selectedOption, so the list and the selection must
 * compare equal for a match to appear. A tap passes that row's option to onClick.
 */
@Composable
private fun MonthlyOptionSection(
    options: List<MonthlyRecurrenceOption>,
    selectedOption: MonthlyRecurrenceOption,
    onClick: (MonthlyRecurrenceOption) -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    PribedorInputGroup(
        modifier = Modifier.fillMaxWidth(),
    ) {
        options.forEachIndexed { index, option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable {
                        expanded.value = false
                        onClick(option)
                    }
                    .height(48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.size(28.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    AnimatedVisibility(
                        modifier = Modifier,
                        visible = option == selectedOption,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null,
                        )
                    }
                }
                Text(monthlyOptionLabel(option))
            }
            // As with the weekday list, n options get n-1 dividers between them.
            if (index < (options.size - 1)) {
                Divider(
                    thickness = 0.5.dp,
                    color = grey,
                )
            }
        }
    }
}

/**
 * Builds the text for one monthly option. It is composable because it reads string resources. The
 * when is used as the return value, so its branches must cover every option kind and every week
 * position.
 */
@Composable
private fun monthlyOptionLabel(option: MonthlyRecurrenceOption): String {
    return when (option) {
        MonthlyRecurrenceOption.SameDayEachMonth -> {
            stringResource(id = R.string.same_day_each_month)
        }
        is MonthlyRecurrenceOption.Weekday -> {
            val position = when (option.position) {
                MonthlyWeekPosition.First -> stringResource(id = R.string.first)
                MonthlyWeekPosition.Second -> stringResource(id = R.string.second)
                MonthlyWeekPosition.Third -> stringResource(id = R.string.third)
                MonthlyWeekPosition.Fourth -> stringResource(id = R.string.fourth)
                MonthlyWeekPosition.Fifth -> stringResource(id = R.string.fifth)
                MonthlyWeekPosition.Last -> stringResource(id = R.string.last)
            }
            // The position word comes first, then the default-locale weekday name, for example the
            // Second resource followed by "Wednesday". This order is the same for every language.
            val weekday = option.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
            "$position $weekday"
        }
    }
}

/**
 * Preview in the light theme with an empty rule string and the current time as start date; done
 * does nothing.
 */
@Preview
@Composable
private fun PreviewRecurringRuleScreen() {
    PribedorTheme {
        RecurringRuleScreen(
            initialRule = "",
            onBack = { },
            title = "Custom repeat",
            startDate = LocalDateTime.now(),
        ) {
            // No op
        }
    }
}

/**
 * Same preview as above, rendered with the dark theme.
 */
@Preview
@Composable
private fun PreviewRecurringRuleScreenDarkMode() {
    PribedorTheme(darkTheme = true) {
        RecurringRuleScreen(
            initialRule = "",
            onBack = { },
            title = "Custom repeat",
            startDate = LocalDateTime.now(),
        ) {
            // No op
        }
    }
}
