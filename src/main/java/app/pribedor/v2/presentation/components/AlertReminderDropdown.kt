package app.pribedor.v2.presentation.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.pribedor.network.api.model.CalendarEventAlertReminder
import app.pribedor.network.api.model.DurationUnit
import app.pribedor.v2.presentation.ext.CalendarEventAlertReminderExt
import app.pribedor.v2.presentation.ext.labelForEvent
import app.pribedor.v2.presentation.ext.labelForTodo

/**
 * Reminder with zero value and NONE unit, used as the selection whenever the caller passes null.
 */
private val DefaultReminder = CalendarEventAlertReminder(value = 0, unit = DurationUnit.NONE)

@Composable
fun AlertReminderDropdown(
  selectedReminder: CalendarEventAlertReminder?,
  label: String,
  onReminderSelected: (CalendarEventAlertReminder) -> Unit,
  modifier: Modifier = Modifier,
  mode: AlertReminderMode = AlertReminderMode.EVENT,
) {
  val selected: CalendarEventAlertReminder = selectedReminder ?: DefaultReminder

  PribedorDropdownMenu(
    modifier = modifier,
    label = label,
    selectedOption = selected,
    options = remember { CalendarEventAlertReminderExt.options() },
    onOptionSelected = onReminderSelected,
    contentPadding = PaddingValues(horizontal = PribedorSizes.padding),
    optionToLabel = { reminder: CalendarEventAlertReminder ->
      when (mode) {
        // The when covers both enum values, so it needs no else branch.
        AlertReminderMode.EVENT -> reminder.labelForEvent()
        AlertReminderMode.TODO -> reminder.labelForTodo()
      }
    },
  )
}
