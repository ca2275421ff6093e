/*
 * Makes an element clickable with no press indication, so that a click hides the spinner by
 * setting the visibility state to false through SpinnerHideAction.
 */
package app.pribedor.v2.presentation.components.recurringrule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Provides spinner hide modifier.
 *
 * @property spinnerVisible visibility state of the spinner
 */
class SpinnerHideModifier(private val spinnerVisible: MutableState<Boolean>) : @Composable (Modifier) -> Modifier {
  @Composable
  override fun invoke(modifier: Modifier): Modifier {
    // remember keeps one interaction source across recompositions at this call site.
    val interactionSource = remember {
      MutableInteractionSource()
    }
    // With indication set to null, a press draws no ripple or other visual feedback.
    return modifier.then(
      modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = SpinnerHideAction(spinnerVisible)
      )
    )
  }
}
