/*
 * Wraps a day click: each invocation builds a DayOfWeekClickAction for the stored day and hands it
 * to handle together with the disabled state.
 */
package app.pribedor.v2.presentation.components.recurringrule

import androidx.compose.runtime.MutableState
import app.pribedor.v2.presentation.handler.handle
import java.time.DayOfWeek

class DayOfWeekClickHandler(
  private val disabled: MutableState<Boolean>,
  private val onClick: (DayOfWeek) -> Unit,
  private val day: DayOfWeek
) : () -> Unit {
  override fun invoke() {
    handle(DayOfWeekClickAction(onClick, day), disabled)
  }
}
