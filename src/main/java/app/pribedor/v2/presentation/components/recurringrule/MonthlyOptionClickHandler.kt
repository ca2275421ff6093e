/*
 * Wraps a monthly option click: each invocation creates a MonthlyOptionClickAction for the stored
 * option and hands it, together with the disabled state, to handle.
 */
package app.pribedor.v2.presentation.components.recurringrule

import androidx.compose.runtime.MutableState
import app.pribedor.v2.data.model.recurrence.MonthlyRecurrenceOption
import app.pribedor.v2.presentation.handler.handle

class MonthlyOptionClickHandler(
  private val disabled: MutableState<Boolean>,
  private val onClick: (MonthlyRecurrenceOption) -> Unit,
  private val option: MonthlyRecurrenceOption
) : () -> Unit {
  override fun invoke() {
    handle(MonthlyOptionClickAction(onClick, option), disabled)
  }
}
