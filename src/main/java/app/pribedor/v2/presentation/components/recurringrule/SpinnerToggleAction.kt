/*
 * Flips the spinner visibility state, so repeated clicks alternate between shown and hidden.
 */
package app.pribedor.v2.presentation.components.recurringrule

import androidx.compose.runtime.MutableState

internal class SpinnerToggleAction(private val spinnerVisible: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    spinnerVisible.value = !spinnerVisible.value
  }
}
