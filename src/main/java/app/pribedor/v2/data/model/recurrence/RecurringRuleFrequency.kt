/*
 * Maps the four supported repeat frequencies to the recurrence library's Freq values.
 */
package app.pribedor.v2.data.model.recurrence

import org.dmfs.rfc5545.recur.Freq

enum class RecurringRuleFrequency(internal val freq: Freq) {
  Daily(Freq.DAILY),
  Weekly(Freq.WEEKLY),
  Monthly(Freq.MONTHLY),
  Yearly(Freq.YEARLY)
}
