/*
 * Shows the dark-mode setting as a sheet where the user picks a theme preference. DarkModeRoot
 * asks the shared MoreViewModel once to load the stored preference. It then observes the model's
 * uiState and shows a loading, error, empty or data view. In the data case, DarkModePage draws a
 * radio group and reports each choice back as a SetThemePreference event. DarkModePage keeps no
 * state of its own, so the highlighted option is always whatever the view model's state currently
 * holds.
 */
package app.pribedor.v2.presentation.more.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.data.model.preference.ThemePreference
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorRadioButton
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.more.MoreEvent
import app.pribedor.v2.presentation.more.MoreViewModel
import app.pribedor.v2.presentation.more.MoreViewState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun DarkModeRoot(navigator: DestinationsNavigator, viewModel: MoreViewModel) {
    // Keyed on the view model, this fires once when the screen enters composition and again only
    // if another view model instance is passed, never on plain recomposition.
    LaunchedEffect(key1 = viewModel) {
        viewModel.onTriggerEvent(MoreEvent.GetThemePreference)
    }

    val title = stringResource(R.string.dark_mode)
    PribedorSheetScaffold(
        title = title,
        onBack = { navigator.navigateBack() },
        backButton = { onBack ->
            IconButton(onClick = onBack) { Icon(imageVector = Icons.Default.Close, contentDescription = "Navigate back") }
        },
    ) {
        val state by viewModel.uiState.collectAsState()
        when (state) {
            is BaseViewState.Data -> {
                // A delegated `by` property cannot be smart-cast, so the branch casts explicitly;
                // the MoreViewState type argument is unchecked at runtime.
                val data = state as BaseViewState.Data<MoreViewState>
                DarkModePage(data.value.darkModePreference) {
                    viewModel.onTriggerEvent(MoreEvent.SetThemePreference(it))
                }
            }
            BaseViewState.Loading -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    LoadingView()
                }
            }
            is BaseViewState.Error -> {
                val error = state as BaseViewState.Error
                ErrorView(throwable = error.throwable, navigator = navigator, action = {})
            }
            is BaseViewState.Empty -> {
                EmptyView()
            }
        }
    }
}

@Composable
fun DarkModePage(
    darkModePreference: ThemePreference,
    onDarkModePreferenceSelected: (ThemePreference) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The options match the preference only when the preference's toString text equals one
            // of these labels exactly. On tap, the label is compared case-sensitively with each
            // ThemePreference constant name, so "Off" becomes the constant named exactly Off. A
            // label matching no constant falls back to System rather than being dropped.
            PribedorRadioButton(options = listOf("On", "Off", "System"), selected = darkModePreference.toString(), onSelected = { preference ->
                val pref =
                    ThemePreference.entries.firstOrNull { it.name == preference } ?: ThemePreference.System
                onDarkModePreferenceSelected(pref)
            })
            Text(text = stringResource(R.string.dark_mode_description), modifier = Modifier.padding(12.dp))
        }
    }
}

@Preview
@Composable
private fun PreviewDarkModePage() {
    PribedorTheme {
        // The preview passes an empty callback, so taps only redraw and nothing is saved.
        DarkModePage(ThemePreference.System, {})
    }
}
