/*
 * Binds one day to a callback, so invoking it passes that day on.
 */
package app.pribedor.v2.presentation.components.recurringrule

import java.time.DayOfWeek

internal class DayOfWeekClickAction(private val onClick: (DayOfWeek) -> Unit, private val day: DayOfWeek) : () -> Unit {
  override fun invoke() {
    onClick(day)
  }
}
