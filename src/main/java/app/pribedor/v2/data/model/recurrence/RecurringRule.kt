/*
 * Wraps a mutable RFC 5545 recurrence rule parsed from text. Each setter changes that one parsed
 * rule in place and returns the same instance, so calls chain, and rule() turns the current state
 * back into text. The monthly helpers translate between BYMONTHDAY, BYDAY and BYSETPOS and a
 * MonthlyRecurrenceOption. Setting one monthly form clears the parts of the other.
 */
package app.pribedor.v2.data.model.recurrence

import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.ZoneOffset

import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.Weekday
import org.dmfs.rfc5545.recur.RecurrenceRule
import org.dmfs.rfc5545.recur.RecurrenceRule.WeekdayNum

import timber.log.Timber

data class RecurringRule(
  private val rule: String?
) {
  // Falls back to a weekly rule when the input has no FREQ part or cannot be parsed.
  private val recurrenceRule: RecurrenceRule = runCatching {
    // Newlines become ';' and the RRULE: prefix is dropped, so "RRULE:FREQ=DAILY;INTERVAL=2" is
    // parsed as "FREQ=DAILY;INTERVAL=2"; null input or input without FREQ= falls back to weekly
    // without logging.
    rule?.replace("\n", ";")
      ?.replace("RRULE:", "")
      ?.trim()
      .let { newRule ->
        RecurrenceRule(
          if (newRule?.contains("FREQ=", ignoreCase = true) == true) {
            newRule.trim()
          } else {
            "FREQ=WEEKLY;INTERVAL=1;"
          }
        )
      }
  }.getOrElse { throwable ->
    Timber.tag("RecurringRule failed to parse, $rule")
      .e(throwable, "rule is [$rule]")

    // A thrown parse error is logged with the raw input before the weekly default is used.
    RecurrenceRule("FREQ=WEEKLY;INTERVAL=1;")
  }

  fun frequency(): RecurringRuleFrequency {
    // Throws NoSuchElementException when the parsed frequency has no matching entry, such as
    // FREQ=HOURLY.
    return RecurringRuleFrequency.entries.first { it.freq == recurrenceRule.freq }
  }

  fun frequency(freq: RecurringRuleFrequency): RecurringRule {
    recurrenceRule.setFreq(freq.freq, true)
    return this
  }

  fun interval(): Int {
    return recurrenceRule.interval
  }

  fun interval(interval: Int): RecurringRule {
    recurrenceRule.interval = interval
    return this
  }

  fun until(timestamp: Long): RecurringRule {
    recurrenceRule.until = DateTime(timestamp)
    return this
  }

  fun untilAsLocalDateTime(): LocalDateTime? {
    // The end timestamp is read in UTC, with no local zone shift.
    return if (recurrenceRule.until == null) null
    else LocalDateTime.ofInstant(
      java.time.Instant.ofEpochMilli(recurrenceRule.until.timestamp),
      ZoneOffset.UTC
    )
  }

  fun removeUntil(): RecurringRule {
    recurrenceRule.until = null
    return this
  }

  fun hasUntil(): Boolean {
    return recurrenceRule.until != null
  }

  fun daysOfWeek(): List<DayOfWeek> {
    // Sunday is mapped to 7 because DayOfWeek runs from Monday=1 to Sunday=7; other weekdays use
    // their ordinal directly, so MO gives MONDAY. An ordinal prefix such as the 2 in 2TU is
    // dropped.
    return recurrenceRule.byDayPart
      ?.map { weekdayNum ->
        val ordinal =
          if (weekdayNum.weekday == Weekday.SU) 7
          else weekdayNum.weekday.ordinal

        DayOfWeek.of(ordinal)
      }
      ?: emptyList()
  }

  fun toggleDayOfWeek(dayOfWeek: DayOfWeek): RecurringRule {
    val oldDayOfWeeks = this.daysOfWeek()
    return if (oldDayOfWeeks.contains(dayOfWeek)) {
      val daysWithoutDay = oldDayOfWeeks.filter { dow -> dow != dayOfWeek }
      this.daysOfWeek(daysWithoutDay)
    } else {
      // A newly toggled day is appended after the existing days.
      val daysWithDay = oldDayOfWeeks + listOf(dayOfWeek)
      this.daysOfWeek(daysWithDay)
    }
  }

  fun daysOfWeek(daysOfWeek: List<DayOfWeek>): RecurringRule {
    // The first two letters of the Java name are the RFC code, e.g. WEDNESDAY becomes WE.
    recurrenceRule.byDayPart =
      daysOfWeek.map { dayOfWeek ->
        WeekdayNum.valueOf(dayOfWeek.name.substring(0, 2))
      }

    return this
  }

  fun monthDays(): List<Int> {
    // An absent part comes back as null and is reported as an empty list.
    return recurrenceRule.getByPart(RecurrenceRule.Part.BYMONTHDAY)
      ?: emptyList()
  }

  fun monthDays(monthDays: List<Int>): RecurringRule {
    return setByPartSafely(RecurrenceRule.Part.BYMONTHDAY, monthDays)
  }

  fun bySetPos(): List<Int> {
    return recurrenceRule.getByPart(RecurrenceRule.Part.BYSETPOS)
      ?: emptyList()
  }

  fun bySetPos(bySetPos: List<Int>): RecurringRule {
    return setByPartSafely(RecurrenceRule.Part.BYSETPOS, bySetPos)
  }

  fun monthlyOption(startDate: LocalDateTime): MonthlyRecurrenceOption {
    return monthlyOptionFromRule()
      ?: MonthlyRecurrenceOption.fromStartDate(startDate)
  }

  fun monthlyOptionFromRule(): MonthlyRecurrenceOption? {
    if (frequency() != RecurringRuleFrequency.Monthly) return null
    if (monthDays().isNotEmpty()) return MonthlyRecurrenceOption.SameDayEachMonth

    val byDay = recurrenceRule.byDayPart?.firstOrNull()
    // BYSETPOS takes priority; otherwise a nonzero BYDAY ordinal is used, e.g. BYDAY=-1FR gives -1
    // and BYDAY=FR gives none.
    val setPos = bySetPos().firstOrNull() ?: byDay?.pos?.takeIf { it != 0 }

    // A weekday with a position gives the weekday option, or null if fromSetPos rejects the
    // number. Neither gives same day each month. One without the other returns null.
    return when {
      byDay != null && setPos != null -> {
        MonthlyWeekPosition.fromSetPos(setPos)?.let { position ->
          MonthlyRecurrenceOption.Weekday(
            position = position,
            dayOfWeek = DayOfWeek.of(
              if (byDay.weekday == Weekday.SU) 7 else byDay.weekday.ordinal
            )
          )
        }
      }

      byDay == null && setPos == null -> MonthlyRecurrenceOption.SameDayEachMonth
      else -> null
    }
  }

  fun setMonthlyOption(
    option: MonthlyRecurrenceOption,
    startDate: LocalDateTime
  ): RecurringRule {
    when (option) {
      MonthlyRecurrenceOption.SameDayEachMonth -> {
        // Takes the day from the start date, e.g. the 15th gives BYMONTHDAY=15.
        monthDays(listOf(startDate.dayOfMonth))
        bySetPos(emptyList())
        recurrenceRule.byDayPart = emptyList()
      }
      is MonthlyRecurrenceOption.Weekday -> {
        monthDays(emptyList())
        bySetPos(listOf(option.position.setPos))
        // Ordinal 0 leaves the week position only in BYSETPOS, which is where
        // monthlyOptionFromRule reads it first.
        recurrenceRule.byDayPart = listOf(
          WeekdayNum(0, option.dayOfWeek.toRfcWeekday())
        )
      }
    }

    return this
  }

  fun rule(): String? {
    // A non-positive interval yields null instead of a rule string.
    return if (recurrenceRule.interval > 0) {
      recurrenceRule.toString()
    } else {
      null
    }
  }

  override fun equals(other: Any?): Boolean = rule()?.equals(other) == true
  override fun hashCode(): Int = rule().hashCode()

  private fun setByPartSafely(
    part: RecurrenceRule.Part,
    values: List<Int>
  ): RecurringRule {
    // Library failures are logged as warnings and swallowed, so the chain still returns this.
    runCatching {
      recurrenceRule.setByPart(part, values)
    }.onFailure { throwable ->
      Timber.tag("RecurringRule")
        .w(throwable, "Failed to set %s to %s", part.name, values)
    }

    return this
  }

  private fun DayOfWeek.toRfcWeekday(): Weekday {
    return when (this) {
      DayOfWeek.MONDAY -> Weekday.MO
      DayOfWeek.TUESDAY -> Weekday.TU
      DayOfWeek.WEDNESDAY -> Weekday.WE
      DayOfWeek.THURSDAY -> Weekday.TH
      DayOfWeek.FRIDAY -> Weekday.FR
      DayOfWeek.SATURDAY -> Weekday.SA
      DayOfWeek.SUNDAY -> Weekday.SU
    }
  }
}
