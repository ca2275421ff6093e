/*
 * Shows a searchable timezone picker inside a sheet and sends the chosen timezone back through a
 * callback. TimezoneSearchRoot triggers view-model events, collects its uiState and, by the kind
 * of BaseViewState, draws the screen, an empty view or an error view with a retry.
 * TimezoneSearchScreen is stateless: it takes search text, system timezone, selection and results
 * as plain values and reports typing and taps through lambdas. Each row is drawn by
 * TimezoneSearchResultEntry, which turns into a placeholder shape when its data is null.
 */
package app.pribedor.v2.presentation.components.timezone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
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
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.ext.displayNameWithOffset
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.clickableSingle
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.framework.BaseViewState

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun TimezoneSearchRoot(
    selectedTimezone: TimezoneLocationData?,
    onTimezoneSelect: (TimezoneLocationData) -> Unit,
    navigator: DestinationsNavigator,
    viewModel: TimezoneSearchViewModel,
) {
    // Keyed on selectedTimezone, so these three events are sent again whenever the caller passes a
    // different selection: load first, then the selection, then a search with an empty string.
    LaunchedEffect(selectedTimezone) {
        viewModel.onTriggerEvent(TimezoneSearchEvent.LoadData)
        viewModel.onTriggerEvent(TimezoneSearchEvent.SetSelectedTimezone(selectedTimezone))
        viewModel.onTriggerEvent(TimezoneSearchEvent.Search(""))
    }
    val state by viewModel.uiState.collectAsState()
    PribedorSheetScaffold(
        title = stringResource(R.string.timezone),
        onBack = { navigator.navigateBack() },
    ) {
        when (state) {
            is BaseViewState.Data, BaseViewState.Loading -> {
                // Loading carries no value, so searchData is null and the screen gets null text,
                // system timezone and results. The field then shows empty text and the list holds
                // only the selected row, if there is one.
                val searchData = (state as? BaseViewState.Data<TimezoneSearchViewState>)?.value
                TimezoneSearchScreen(
                    searchText = searchData?.searchText,
                    onSearch = {
                        viewModel.onTriggerEvent(TimezoneSearchEvent.Search(it))
                    },
                    selectedTimezone = selectedTimezone,
                    systemTimezone = searchData?.systemTimezone,
                    onTimezoneSelect = onTimezoneSelect,
                    timezoneResults = searchData?.searchResults,
                )
            }
            BaseViewState.Empty -> EmptyView()
            is BaseViewState.Error -> {
               // Retry sends only LoadData. The selection and search events from the effect above
               // are not sent again.
               ErrorView(
                   throwable = (state as BaseViewState.Error).throwable,
                   navigator = navigator,
                   action = {
                       viewModel.onTriggerEvent(TimezoneSearchEvent.LoadData)
                   },
               )
            }
        }
    }
}

@Composable
internal fun TimezoneSearchScreen(
    searchText: String?,
    onSearch: (search: String) -> Unit,
    selectedTimezone: TimezoneLocationData?,
    systemTimezone: TimezoneLocationData?,
    onTimezoneSelect: (timezone: TimezoneLocationData) -> Unit,
    timezoneResults: List<TimezoneLocationData>?,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PribedorTextField(
            value = searchText.orEmpty(),
            onValueChange = onSearch,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            label = stringResource(R.string.search_timezone),
            maxLines = 1,
        )
        LazyColumn {
            // Without a search: the system timezone (unless it is the selected one), then the selected timezone
            if (searchText.isNullOrEmpty()) {
                // The names are compared, not whole objects. When both name the same zone, for
                // example system "Europe/Berlin" and selection "Europe/Berlin", only the checked
                // selected row is shown. That also keeps two items from sharing the same
                // LazyColumn key, which Compose rejects.
                systemTimezone?.takeIf {
                    it.timeZoneName != selectedTimezone?.timeZoneName
                }?.let { systemTimezone ->
                    item(key = systemTimezone.timeZoneName) {
                        TimezoneSearchResultEntry(
                            data = systemTimezone,
                            onClick = { onTimezoneSelect(systemTimezone) },
                            selected = false,
                        )
                    }
                }

                // The selection is listed with its check mark ahead of the results only while the
                // search text is empty. During a search it shows up only if it is among the
                // results.
                selectedTimezone?.let { selectedTimezone ->
                    item(key = selectedTimezone.timeZoneName) {
                        TimezoneSearchResultEntry(
                            data = selectedTimezone,
                            onClick = { onTimezoneSelect(selectedTimezone) },
                            selected = true,
                        )
                    }
                }
            }
            // Result rows have no keys, and they are marked as selected by full equality (==), not
            // by name as above. Indexing runs over the size of the same orEmpty list, so getOrNull
            // always finds an item here; a null entry would be drawn as a placeholder that does
            // nothing when tapped.
            items(timezoneResults.orEmpty().size) { index ->
                val timezone = timezoneResults.orEmpty().getOrNull(index)
                TimezoneSearchResultEntry(
                    data = timezone,
                    onClick = { timezone?.let { onTimezoneSelect(it) } },
                    selected = timezone == selectedTimezone,
                )
            }
        }
    }
}

@Composable
private fun TimezoneSearchResultEntry(
    data: TimezoneLocationData?,
    onClick: () -> Unit,
    selected: Boolean,
) {
    // The placeholder covers the whole row when data is null. The click handler stays attached, so
    // any no-op for missing data has to come from the onClick the caller passes in.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .placeholder(
                visible = data == null,
                shape = RoundedCornerShape(8.dp),
            )
            .clickableSingle {
                onClick()
            },
    ) {
        // With null data the Column has no children, so only the placeholder shape is visible.
        data?.let {
            Row(
                modifier = Modifier
                    .padding(top = PribedorSizes.padding)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                if (selected) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        modifier = Modifier.size(PribedorSizes.iconSize),
                    )
                }
                Text(
                    text = data.displayNameWithOffset(),
                    modifier = Modifier.padding(start = if (selected) PribedorSizes.extraSmallPadding else 0.dp),
                )
            }
            // The divider lies inside the data branch, so placeholder rows have no separator.
            Divider(
                modifier = Modifier.padding(top = PribedorSizes.smallPadding),
                thickness = 0.5.dp,
                color = grey,
            )
        }
    }
}

@Preview
@Composable
private fun PreviewTimezoneSearchScreen() {
    PribedorTheme {
        // With empty search text and no timezones, the preview shows the search field and an empty
        // list.
        TimezoneSearchScreen(
            searchText = "",
            onSearch = {},
            selectedTimezone = null,
            systemTimezone = null,
            onTimezoneSelect = {},
            timezoneResults = null,
        )
    }
}
