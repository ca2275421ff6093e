/*
 * Makes an element clickable with no press indication, so that each click flips the spinner
 * visibility state through SpinnerToggleAction, for example from false to true.
 */
package app.pribedor.v2.presentation.components.recurringrule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Provides spinner toggle modifier.
 *
 * @property spinnerVisible visibility state of the spinner
 */
class SpinnerToggleModifier(private val spinnerVisible: MutableState<Boolean>) : @Composable (Modifier) -> Modifier {
  @Composable
  override fun invoke(modifier: Modifier): Modifier {
    // remember returns the same interaction source on every recomposition at this call site.
    val interactionSource = remember {
      MutableInteractionSource()
    }
    // With indication set to null, a press shows no ripple and the click only runs the toggle
    // action.
    return modifier.then(
      modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = SpinnerToggleAction(spinnerVisible)
      )
    )
  }
}
