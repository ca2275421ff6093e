/*
 * Renders a form section that edits a recurrence rule string and reports every change through
 * onRuleChange instead of keeping the rule itself. The first dropdown picks the repeat option.
 * When a rule is present, a second dropdown chooses whether the repeat ends, and a date picker
 * sets that end date. Whether an end is set, and the chosen end date, are kept in local state that
 * starts from the incoming rule.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.v2.data.model.recurrence.RecurrenceOption
import app.pribedor.v2.data.model.recurrence.RecurringRule
import app.pribedor.v2.presentation.ext.displayText
import app.pribedor.v2.presentation.ext.label
import java.time.LocalDateTime
import java.time.ZoneOffset

@Composable
fun PribedorRecurrenceSection(
    modifier: Modifier = Modifier,
    rule: String?,
    onCustomRuleSelected: () -> Unit,
    onRuleChange: (String?) -> Unit,
) {
    // The rule is wrapped again on every recomposition, so it always matches the latest rule
    // argument.
    val recurringRule = RecurringRule(rule)
    // remember has no keys, so these two values come from the rule only on first composition; a
    // later rule from the caller does not reset them.
    var hasUntil by remember { mutableStateOf(recurringRule.hasUntil()) }
    var untilAsLocalDateTime by remember { mutableStateOf(recurringRule.untilAsLocalDateTime()) }

    PribedorInputGroup(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = PribedorSizes.padding, vertical = 0.dp),
    ) {
        PribedorDropdownMenu(
            modifier = Modifier,
            label = stringResource(R.string.repeat),
            selectedOption = RecurrenceOption.fromRule(rule.orEmpty()),
            options = RecurrenceOption.entries,
            onOptionSelected = {
                if (it == RecurrenceOption.Custom) {
                    // Picking Custom leaves the rule unchanged here and hands control to the
                    // caller.
                    onCustomRuleSelected()
                } else {
                    onRuleChange(it.toRule())
                }
            },
            contentPadding = PaddingValues(),
            selectedOptionToLabel = { it.label() },
            optionToLabel = {
                // A custom option shows the current rule's own description
                if (it == RecurrenceOption.Custom && rule.orEmpty().isNotEmpty()) {
                    RecurringRule(rule.orEmpty()).displayText()
                } else {
                    it.label()
                }
            },
        )

        // A null or empty rule hides the whole end-repeat part, since there is nothing to end.
        if (!rule.isNullOrEmpty()) {
            PribedorDivider(thickness = 0.dp)

            PribedorDropdownMenu(
                modifier = Modifier,
                label = stringResource(R.string.end_repeat),
                selectedOption = hasUntil,
                options = listOf(false, true),
                onOptionSelected = {
                    if (!it) {
                        // Choosing Never strips the end from the rule at once, while choosing On
                        // date only shows the picker; the rule gets an end only after a date is
                        // picked.
                        onRuleChange(RecurringRule(rule).removeUntil().rule())
                    }
                    hasUntil = it
                },
                contentPadding = PaddingValues(),
                selectedOptionToLabel = { stringResource(if (it) R.string.on_date else R.string.never) },
                optionToLabel = { stringResource(if (it) R.string.on_date else R.string.never) }
            )

            if (hasUntil) {
                PribedorDivider(thickness = 0.dp)

                PribedorDateTimePicker(
                    value = untilAsLocalDateTime ?: LocalDateTime.now().plusMonths(1),
                    onChange = {
                        untilAsLocalDateTime = it
                        it.atZone(ZoneOffset.UTC)?.toInstant()?.toEpochMilli()?.let { until ->
                            onRuleChange(RecurringRule(rule).until(until).rule())
                        }
                    },
                    modifier = Modifier,
                    label = stringResource(R.string.end_date),
                    withTime = false,
                    contentPadding = PaddingValues(vertical = PribedorSizes.smallPadding),
                )
            }
        }
    }
}
