/*
 * Composable gate that shows content only while the feature toggle for id is true.
 */
package app.pribedor.v2.presentation.components.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.v2.presentation.framework.BaseViewState

@Composable
fun WithFeatureToggle(
    id: String,
    viewModel: WithFeatureToggleViewModel = hiltViewModel(),
    content: @Composable () -> Unit
) {
    // Keyed on viewModel, so the subscription starts once per view model, not on each
    // recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(WithFeatureToggleEvent.SubscribeFeatureToggleChanges)
    }
    when (val viewState = viewModel.uiState.collectAsState().value) {
        is BaseViewState.Data -> {
            // A null map, a missing id or false hides content, and so does a non-Data state.
            if ((viewState.value.toggles ?: mapOf())[id] == true) {
                content()
            }
        }
        else -> {
        }
    }
}
