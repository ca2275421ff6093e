/*
 * Checks how the recurrence presets, the monthly options and RRULE text held by RecurringRule
 * convert into one another. The presets are turned into rules and read back, while rules carrying
 * extra detail read back as Custom. Monthly options are written into a rule as a set position or a
 * month day, then parsed again from the rule's text. The remaining checks cover weekday toggling,
 * the fallback for unparsable text and an UNTIL limit on RecurringRule directly.
 */
package app.pribedor.v2.data.model.recurrence

import java.time.DayOfWeek
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RecurrenceRuleTest {

    @Test
    fun presetOptionsSurviveTheirOwnRule() {
        // Each preset must produce a rule that fromRule reads back as the same preset; the !!
        // relies on these five presets all having a rule.
        listOf(
            RecurrenceOption.EveryDay,
            RecurrenceOption.EveryWeek,
            RecurrenceOption.EveryFortnight,
            RecurrenceOption.EveryMonth,
            RecurrenceOption.EveryYear,
        ).forEach { option ->
            assertEquals(option, RecurrenceOption.fromRule(option.toRule()!!))
        }
        // Never is the one option that produces no rule at all.
        assertNull(RecurrenceOption.Never.toRule())
        assertEquals(RecurrenceOption.Never, RecurrenceOption.fromRule(""))
    }

    @Test
    fun dayDetailsOrAStoredStartLineMakeACustomRule() {
        // A DTSTART line together with a BYDAY list, or an interval of 3 as on the next assertion,
        // cannot be a preset, so fromRule answers Custom.
        assertEquals(
            RecurrenceOption.Custom,
            RecurrenceOption.fromRule("DTSTART:20240101T090000Z\nRRULE:FREQ=WEEKLY;INTERVAL=1;BYDAY=MO,WE"),
        )
        assertEquals(RecurrenceOption.Custom, RecurrenceOption.fromRule("FREQ=DAILY;INTERVAL=3"))
    }

    @Test
    fun monthlyOptionsAreWrittenAndReadBack() {
        val start = LocalDateTime.of(2024, 5, 31, 9, 0)
        val lastFriday = MonthlyRecurrenceOption.Weekday(MonthlyWeekPosition.Last, DayOfWeek.FRIDAY)

        // The 31st of May 2024 is the month's last Friday.
        assertEquals(lastFriday, MonthlyRecurrenceOption.fromStartDate(start))

        // Choosing the last-Friday option stores a set position of -1, which is how "last" is
        // written into the rule.
        val weekdayRule = RecurringRule("FREQ=MONTHLY;INTERVAL=1").setMonthlyOption(lastFriday, start)
        assertEquals(listOf(-1), weekdayRule.bySetPos())
        // Parsing the rule's text in a new RecurringRule proves the option survives serialisation,
        // not just the in-memory object.
        assertEquals(lastFriday, RecurringRule(weekdayRule.rule()).monthlyOptionFromRule())

        // Switching the same rule to SameDayEachMonth takes the month day from the start date, 31,
        // and must also clear the -1 set position written before.
        val sameDayRule = RecurringRule(weekdayRule.rule())
            .setMonthlyOption(MonthlyRecurrenceOption.SameDayEachMonth, start)
        assertEquals(listOf(31), sameDayRule.monthDays())
        assertEquals(emptyList<Int>(), sameDayRule.bySetPos())
        assertEquals(MonthlyRecurrenceOption.SameDayEachMonth, RecurringRule(sameDayRule.rule()).monthlyOptionFromRule())
    }

    @Test
    fun weekdaysToggleAndUnparsableRulesFallBackToWeekly() {
        // Toggling adds a missing day and removes a present one: starting from Sunday, adding
        // Monday and then toggling Sunday leaves only Monday.
        val rule = RecurringRule("FREQ=WEEKLY;INTERVAL=1;BYDAY=SU")
            .toggleDayOfWeek(DayOfWeek.MONDAY)
            .toggleDayOfWeek(DayOfWeek.SUNDAY)
        assertEquals(listOf(DayOfWeek.MONDAY), rule.daysOfWeek())

        // Text that does not parse as a rule falls back to a weekly rule with interval 1.
        val fallback = RecurringRule("not a rule")
        assertEquals(RecurringRuleFrequency.Weekly, fallback.frequency())
        assertEquals(1, fallback.interval())

        // until(0) sets an UNTIL at epoch time 0, which reads back as midnight at the start of the
        // epoch.
        val until = RecurringRule("FREQ=DAILY").until(0)
        assertTrue(until.hasUntil())
        assertEquals(LocalDateTime.of(1970, 1, 1, 0, 0), until.untilAsLocalDateTime())
    }
}
