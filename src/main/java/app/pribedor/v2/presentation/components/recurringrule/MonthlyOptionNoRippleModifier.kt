package app.pribedor.v2.presentation.components.recurringrule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.pribedor.v2.data.model.recurrence.MonthlyRecurrenceOption

/**
 * Provides no ripple modifier.
 *
 * @property disabled state used by the click handler to suppress repeated clicks
 * @property onClick called with the clicked option
 * @property option the option this modifier is attached to
 */
class MonthlyOptionNoRippleModifier(
  private val disabled: MutableState<Boolean>,
  private val onClick: (MonthlyRecurrenceOption) -> Unit,
  private val option: MonthlyRecurrenceOption
) : @Composable (Modifier) -> Modifier {
  @Composable
  override fun invoke(modifier: Modifier): Modifier {
    // Remembered so the same interaction source is kept across recompositions of this call site.
    val interactionSource = remember {
      MutableInteractionSource()
    }
    // A null indication gives the clickable area no ripple. A new handler is built on each
    // recomposition with the current values.
    return modifier.then(
      modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = MonthlyOptionClickHandler(disabled, onClick, option)
      )
    )
  }
}
