/*
 * Shows a picker for adding a shortcut, driven by the shared shortcuts settings view model. On
 * entry it subscribes the view model to saved and available shortcut changes, then reads the
 * available list from its data state. Each available shortcut appears as a tile in a three-column
 * grid. Tapping a tile sends an add event for it and pops the back stack, and a message stands in
 * when no list is available.
 */
package app.pribedor.v2.presentation.more.shortcuts.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.home.tile.ShortcutTile
import app.pribedor.v2.presentation.more.shortcuts.ShortcutsSettingsEvent
import app.pribedor.v2.presentation.more.shortcuts.ShortcutsSettingsViewModel

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun AddShortcutRoot(
    navigator: DestinationsNavigator,
    viewModel: ShortcutsSettingsViewModel = hiltViewModel()
) {
    // Subscriptions live in the effect's coroutine scope
    LaunchedEffect(viewModel) {
        // The effect is keyed on the view model, so both subscriptions start once per view model
        // instance rather than on every recomposition.
        viewModel.onTriggerEvent(ShortcutsSettingsEvent.SubscribeToSavedShortcutChanges(this))
        viewModel.onTriggerEvent(ShortcutsSettingsEvent.SubscribeToAvailableShortcutChanges(this))
    }

    val state by viewModel.uiState
        .collectAsState()
    // Any state other than BaseViewState.Data gives null here, which the check below treats like
    // an empty list.
    val data = (state as? BaseViewState.Data)?.value

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(PribedorSizes.padding)
    ) {
        Text(
            stringResource(id = R.string.add_shortcut),
            color = if (pribedorDarkMode) Color.White else Color.Black,
            style = pribedorTypography.headlineSmall,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(PribedorSizes.padding))

        // isNullOrEmpty is true both when there is no data yet and when the list is empty.
        if (data?.availableShortcuts.isNullOrEmpty()) {
            Text(
                stringResource(id = R.string.no_shortcuts_available),
                modifier = Modifier.padding(top = PribedorSizes.padding),
                color = if (pribedorDarkMode) Color.White else Color.Black,
                style = pribedorTypography.bodyMedium,
            )
        } else {
            data?.availableShortcuts?.let { shortcuts ->
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.height(400.dp),
                    contentPadding = PaddingValues(PribedorSizes.smallPadding),
                    verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
                    horizontalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
                ) {
                    items(count = shortcuts.size) {
                        val shortcut = shortcuts[it]
                        // Keyed on view model, shortcut and navigator, so each tile keeps the same
                        // click lambda across recompositions until one of these changes.
                        val onClick: () -> Unit = remember(viewModel, shortcut, navigator) {
                            {
                                viewModel.onTriggerEvent(ShortcutsSettingsEvent.AddShortcut(shortcut))
                                // The screen closes after any single selection, so each visit adds
                                // at most one shortcut.
                                navigator.popBackStack()
                            }
                        }
                        ShortcutTile(
                            shortcut,
                            onClick = onClick
                        )
                    }
                }
            }
        }
    }
}
