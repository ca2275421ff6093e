/*
 * Renders a three-column grid of filter toggles, one per FilterType, driven by
 * PribedorFiltersViewModel. PribedorFilters starts the view model's filter, user and color
 * subscriptions once, collects its UI state, and picks an error view with retry, an empty view, or
 * the grid. Until data arrives, the grid shows placeholders with every toggle checked. Each cell
 * reports the flipped value through onChange, which becomes a SetFilterState event.
 */
package app.pribedor.v2.presentation.components.filters

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.getDefaultCustomColors
import app.pribedor.v2.data.model.filters.FilterType
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.presentation.components.PribedorCheckbox
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.components.filters.PribedorFiltersEvent.LoadState
import app.pribedor.v2.presentation.components.filters.PribedorFiltersEvent.SetFilterState
import app.pribedor.v2.presentation.components.filters.PribedorFiltersEvent.SubscribeFilterChanges
import app.pribedor.v2.presentation.components.filters.PribedorFiltersEvent.SubscribeToCustomColorChanges
import app.pribedor.v2.presentation.components.filters.PribedorFiltersEvent.SubscribeUserChanges
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.handler.handle

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun PribedorFilters(
    navigator: DestinationsNavigator,
    viewModel: PribedorFiltersViewModel,
) {
    // Keyed on viewModel, so the subscriptions are triggered once per view model instance and
    // again only if a different instance is passed. The color subscription receives this effect's
    // coroutine scope, which Compose cancels when the effect leaves composition or its key
    // changes.
    LaunchedEffect(viewModel) {
        with(viewModel) {
            onTriggerEvent(SubscribeFilterChanges)
            onTriggerEvent(SubscribeUserChanges)
            onTriggerEvent(SubscribeToCustomColorChanges(this@LaunchedEffect))
        }
    }
    val state by viewModel.uiState.collectAsState()
    // Binding the state to s lets the branches smart-cast it, which the delegated property alone
    // does not allow.
    when (val s = state) {
        is BaseViewState.Error -> {
            ErrorView(throwable = s.throwable, navigator = navigator) {
                // The retry action asks the view model to reload through LoadState.
                viewModel.onTriggerEvent(LoadState)
            }
        }
        BaseViewState.Empty -> EmptyView()
        else -> {
            // This branch covers Data and any other non-error, non-empty state. When the state is
            // not Data, data is null and every fallback below applies, including placeholder mode.
            val data = (state as? BaseViewState.Data)?.value
            val filterValues = data?.filterValues
            // The localized partner label is used when there is no user or partnerName() returns
            // null.
            val partnerName = data?.user?.partnerName() ?: stringResource(id = R.string.partner)
            val customColors = data?.customColors ?: getDefaultCustomColors()
            PribedorFiltersView(
                filterValues = filterValues ?: emptyMap(),
                onChange = { fType, state ->
                    viewModel.onTriggerEvent(SetFilterState(fType, state))
                },
                partnerName = partnerName,
                placeholders = filterValues == null,
                height = 28.dp,
                customColors = customColors,
            )
        }
    }
}

@Composable
internal fun PribedorFiltersView(
    filterValues: Map<FilterType, Boolean>,
    onChange: (FilterType, Boolean) -> Unit,
    partnerName: String,
    placeholders: Boolean = false,
    height: Dp,
    customColors: CustomColors,
) {
    // Cells always appear in FilterType declaration order, whatever order the map uses.
    val orderedTypes = FilterType.entries
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        modifier = Modifier.fillMaxWidth(),
    ) {
        items(orderedTypes.size) { i ->
            val type = orderedTypes[i]
            // A filter counts as enabled unless it is explicitly false. For example, the empty map
            // used before loading gives true for all three types, and a map holding only
            // Partner=false unchecks only the Partner cell.
            val value = filterValues[type] != false
            PribedorFilter(
                type = type,
                enabled = value,
                partnerName = partnerName,
                onChange = { onChange(type, it) },
                placeholder = placeholders,
                height = height,
                colors = customColors,
            )
        }
    }
}

@Composable
private fun PribedorFilter(
    type: FilterType,
    enabled: Boolean,
    partnerName: String,
    onChange: (Boolean) -> Unit,
    placeholder: Boolean,
    height: Dp,
    colors: CustomColors,
) {
    // These when expressions are exhaustive over FilterType, so adding a new entry will not
    // compile until it has a color and a label here.
    val color = when (type) {
        FilterType.Me -> colors.me
        FilterType.Partner -> colors.partner
        FilterType.Shared -> colors.shared
    }
    val name = when (type) {
        FilterType.Me -> stringResource(id = R.string.me)
        FilterType.Partner -> partnerName
        FilterType.Shared -> stringResource(id = R.string.us)
    }
    val verticalPadding = 4.dp
    // The pending flag is remembered per cell across recompositions and passed to handle together
    // with the toggle action.
    val pending = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .placeholder(
                placeholder,
                RoundedCornerShape(8.dp),
            )
            .clip(RoundedCornerShape(8.dp))
            .background(color)
            .padding(horizontal = 8.dp, vertical = verticalPadding)
            .fillMaxSize()
            .clickable(interactionSource = remember {
                MutableInteractionSource()
            }, indication = null) {
                handle({
                    onChange(!enabled)
                }, pending)
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PribedorCheckbox(
            checked = enabled,
            onCheckedChange = onChange,
            checkedColor = Color.White,
            checkmarkColor = color,
            uncheckedColor = color,
            size = height - verticalPadding * 2,
        )
        Text(
            text = name,
            color = Color.White,
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}

@Preview
@Composable
fun PreviewPribedorFilters() {
    PribedorTheme {
    }
}
