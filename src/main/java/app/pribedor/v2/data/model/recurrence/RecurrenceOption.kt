/*
 * Converts preset repeat choices to recurrence rule strings, and sorts a rule string back into a
 * preset. toRule builds a RecurringRule from a frequency and an interval. fromRule checks the
 * parsed rule against the presets in turn, falling back to Custom or Never.
 */
package app.pribedor.v2.data.model.recurrence

enum class RecurrenceOption {
    Never, EveryDay, EveryWeek, EveryFortnight, EveryMonth, EveryYear, Custom;

    fun toRule(): String? {
        val rule = when (this) {
            // Never and Custom have no fixed rule, so both return null.
            Never -> return null
            EveryDay -> ruleFromFreq(RecurringRuleFrequency.Daily)
            EveryWeek -> ruleFromFreq(RecurringRuleFrequency.Weekly)
            EveryFortnight -> ruleFromFreq(RecurringRuleFrequency.Weekly, 2)
            EveryMonth -> ruleFromFreq(RecurringRuleFrequency.Monthly)
            EveryYear -> ruleFromFreq(RecurringRuleFrequency.Yearly)
            Custom -> return null
        }
        return rule.rule()
    }

    private fun ruleFromFreq(freq: RecurringRuleFrequency, interval: Int = 1): RecurringRule {
        return RecurringRule(null).frequency(freq).interval(interval)
    }

    companion object {
        fun fromRule(ruleStr: String): RecurrenceOption {
            // An empty string means the event does not repeat.
            if (ruleStr.isEmpty()) {
                return Never
            }
            // Only the last line is parsed, with any RRULE: prefix removed.
            val rule = RecurringRule(ruleStr.split("\n").last().replace("RRULE:", ""))

            // A month-day, set-position or weekday-in-month part means the rule is more than a
            // plain preset.
            val hasMonthRule =
                rule.monthDays().isNotEmpty() ||
                        rule.bySetPos().isNotEmpty() ||
                        rule.monthlyOptionFromRule() is MonthlyRecurrenceOption.Weekday

            val simpleIntervalRule = rule.interval() == 1 &&
                    rule.daysOfWeek().isEmpty() &&
                    !hasMonthRule

            if (simpleIntervalRule) {
                return when (rule.frequency()) {
                    RecurringRuleFrequency.Daily -> EveryDay
                    RecurringRuleFrequency.Weekly -> EveryWeek
                    RecurringRuleFrequency.Monthly -> EveryMonth
                    RecurringRuleFrequency.Yearly -> EveryYear
                }
            }

            // Weekly with interval 2 and no weekdays is EveryFortnight; weekly with interval 2 and
            // listed weekdays falls through to Custom.
            val isFortnightlyRule = rule.interval() == 2 &&
                    rule.frequency() == RecurringRuleFrequency.Weekly &&
                    rule.daysOfWeek().isEmpty()

            if (isFortnightlyRule) {
                return EveryFortnight
            }

            // Any other positive interval is Custom, while zero or a negative interval ends as
            // Never.
            if (rule.interval() > 0) {
                return Custom
            }

            return Never
        }
    }
}
