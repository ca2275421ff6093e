/*
 * Binds one monthly option to a callback, so invoking it passes that option on.
 */
package app.pribedor.v2.presentation.components.recurringrule

import app.pribedor.v2.data.model.recurrence.MonthlyRecurrenceOption

internal class MonthlyOptionClickAction(
  private val onClick: (MonthlyRecurrenceOption) -> Unit,
  private val option: MonthlyRecurrenceOption
) : () -> Unit {
  override fun invoke() {
    onClick(option)
  }
}
