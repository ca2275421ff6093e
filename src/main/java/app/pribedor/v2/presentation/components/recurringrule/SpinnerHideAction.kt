/*
 * Click action that sets the spinner visibility state to false.
 */
package app.pribedor.v2.presentation.components.recurringrule

import androidx.compose.runtime.MutableState

internal class SpinnerHideAction(private val spinnerVisible: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    spinnerVisible.value = false
  }
}
