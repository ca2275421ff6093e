/*
 * Builds a location search screen whose text, results and selection all pass through one view
 * model and a few callbacks. LocationSearchRoot keeps the typed text in local state and collects
 * the view model's ui state. It sends a Search event at start, on each text change and on error
 * retry, and each event carries the device country code and whether both location permissions are
 * granted. Loading and Data states render LocationSearchScreen, where null results show as
 * placeholder rows. Empty and Error states get their own views, and a preview feeds sample rows
 * straight into the screen.
 */
package app.pribedor.v2.presentation.components.location

import android.Manifest
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.extensions.getDeviceCountryCode
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.location.LocationSearchResult
import app.pribedor.v2.presentation.components.AllowPermissionsTile
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.handler.handle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
@OptIn(ExperimentalPermissionsApi::class)
fun LocationSearchRoot(
    startSearchText: String?,
    onBack: () -> Unit,
    onLocationSelect: (LocationSearchResult) -> Unit,
    navigator: DestinationsNavigator,
    viewModel: LocationSearchViewModel = hiltViewModel()
) {
    // The field reads this local value rather than anything from the view model, so typed text
    // appears without waiting for a result. A null start text becomes an empty search.
    val searchText = remember { mutableStateOf(startSearchText ?: "") }
    // Each new ui state emitted by the view model recomposes this function and reselects the
    // branch below.
    val uiState = viewModel.uiState.collectAsState()
    // allPermissionsGranted is true only when both coarse and fine are granted, so a user who
    // grants only coarse still sends hasLocationPermission as false.
    val permissionsState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    )
    val context = LocalContext.current

    // Keyed on the view model, so this runs once per view model instance rather than on every
    // recomposition. The subscribe event is sent before the first Search event.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(LocationSearchEvent.SubscribeSearchTextChanges)
        // The first search uses the start text, or an empty string when none was given.
        viewModel.onTriggerEvent(
            LocationSearchEvent.Search(
                searchText = searchText.value,
                countryCode = context.getDeviceCountryCode(),
                hasLocationPermission = permissionsState.allPermissionsGranted
            )
        )
    }

    // Loading and Data share one branch so the search field stays on screen while results load.
    // For example, Data whose results are null shows the same three placeholder rows as Loading.
    when (uiState.value) {
        is BaseViewState.Data, BaseViewState.Loading -> {
            // Null entries are shown as placeholder rows
            val results: List<LocationSearchResult?> = if (uiState.value is BaseViewState.Data) {
                (uiState.value as BaseViewState.Data<LocationSearchViewState>).value.results
                    ?: listOf(null, null, null)
            } else {
                // Three nulls give three skeleton rows while loading.
                listOf(null, null, null)
            }
            // Each keystroke updates local text first and then sends one Search event with the new
            // value. The country code and permission state are read again on every change.
            LocationSearchScreen(
                searchText = searchText.value,
                onSearchTextChanged = {
                    searchText.value = it
                    viewModel.onTriggerEvent(
                        LocationSearchEvent.Search(
                            searchText = it,
                            countryCode = context.getDeviceCountryCode(),
                            hasLocationPermission = permissionsState.allPermissionsGranted
                        )
                    )
                },
                results = results,
                onBack = onBack,
                onLocationSelect = onLocationSelect,
                permissionsState = permissionsState,
            )
        }
        is BaseViewState.Empty -> EmptyView()
        is BaseViewState.Error -> {
            // Retry repeats the search with the current text and the permission state as it is at
            // the moment of the tap.
            ErrorView(
                throwable = (uiState.value as BaseViewState.Error).throwable,
                navigator = navigator,
                action = {
                    viewModel.onTriggerEvent(
                        LocationSearchEvent.Search(
                            searchText = searchText.value,
                            countryCode = context.getDeviceCountryCode(),
                            hasLocationPermission = permissionsState.allPermissionsGranted
                        )
                    )
                }
            )
        }
    }
}

@Composable
@OptIn(ExperimentalPermissionsApi::class)
private fun LocationSearchScreen(
    searchText: String,
    onSearchTextChanged: (String) -> Unit,
    results: List<LocationSearchResult?>,
    onBack: () -> Unit,
    onLocationSelect: (LocationSearchResult) -> Unit,
    permissionsState: MultiplePermissionsState
) {
    // The requester is remembered so the same instance stays attached to the text field across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()

    PribedorSheetScaffold(
        title = stringResource(R.string.location),
        onBack = onBack
    ) {
        PribedorTextField(
            value = searchText,
            onValueChange = onSearchTextChanged,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onPlaced {
                    // onPlaced runs whenever the field is placed, and each time it starts a new
                    // coroutine that waits 300 ms and then requests focus. The coroutine uses the
                    // remembered scope, so it is cancelled if this screen leaves the composition.
                    scope.launch {
                        delay(300)
                        focusRequester.requestFocus()
                    }
                }
                .padding(bottom = 24.dp),
            placeholder = stringResource(R.string.enter_a_location_or_url),
            maxLines = 1,
        )

        // The tile receives the same permission state that Search events read, so granting here
        // changes hasLocationPermission on the next search.
        AllowPermissionsTile(
            permissionsState = permissionsState,
            text = stringResource(R.string.enable_location_permission)
        )

        LazyColumn {
            // Rows are built by index, so null placeholder entries take a slot just like real
            // results.
            items(results.size) {
                val result = results[it]
                LocationSearchResultEntry(
                    result = result,
                    onClick = {
                        if (result != null) {
                            // Only real results reach the caller, so taps on placeholder rows do
                            // nothing.
                            onLocationSelect(result)
                        }
                    }
                )
            }
        }
    }
}

@Composable
private fun LocationSearchResultEntry(
    result: LocationSearchResult?,
    onClick: () -> Unit
) {
    // Per-row flag handed to handle as doubleClick.
    val oneClick = remember { mutableStateOf(false) }
    // When the result is null, the placeholder modifier draws a rounded 8 dp skeleton, and the row
    // has no text or divider inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .placeholder(
                visible = result == null,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable {
                if (result != null) {
                    // Clicks go through handle with this row's flag rather than calling onClick
                    // directly. Placeholder rows never reach handle.
                    handle(
                        onClick = onClick,
                        doubleClick = oneClick
                    )
                }
            }
    ) {
        if (result != null) {
            Text(
                text = result.primaryText ?: result.address,
                modifier = Modifier.padding(top = 8.dp)
            )
            // The second line appears when there is secondaryText or the result is a URL. A URL
            // with no secondaryText shows the link string resource instead.
            if (result.secondaryText != null || result.isUrl) {
                Text(
                    text = result.secondaryText ?: stringResource(R.string.link),
                    style = pribedorTypography.bodySmall,
                    color = grey
                )
            }
            // The divider sits inside the non-null branch, so placeholder rows have no separator.
            Divider(
                modifier = Modifier.padding(top = 4.dp),
                thickness = 0.5.dp,
                color = grey
            )
        }
    }
}

@Composable
@OptIn(ExperimentalPermissionsApi::class)
@Preview
private fun PreviewLocationSearchRoot() {
    // Local state lets an interactive preview echo typed text without a view model.
    val searchText = remember { mutableStateOf("") }
    val permissionsState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    )

    PribedorTheme {
        // Four filled results followed by two nulls show real rows, a URL row and placeholder rows
        // together. Selection and back do nothing here.
        LocationSearchScreen(
            searchText = searchText.value,
            onSearchTextChanged = { searchText.value = it },
            results = listOf(
                LocationSearchResult(
                    address = "123 Some St Auckland, New Zealand",
                    primaryText = "123 Some St",
                    secondaryText = "Auckland, New Zealand",
                    distanceMetres = 60_000,
                    isUrl = false
                ),
                LocationSearchResult(
                    address = "456 Some St Auckland, New Zealand",
                    primaryText = "456 Some St",
                    secondaryText = "Auckland, New Zealand",
                    distanceMetres = 80_000,
                    isUrl = false
                ),
                LocationSearchResult(
                    address = "789 Some St Auckland, New Zealand",
                    primaryText = "789 Some St",
                    secondaryText = "Auckland, New Zealand",
                    distanceMetres = 100_000,
                    isUrl = false
                ),
                LocationSearchResult(
                    address = "https://link.example",
                    primaryText = null,
                    secondaryText = null,
                    distanceMetres = null,
                    isUrl = true
                ),
                null, null
            ),
            onBack = {},
            onLocationSelect = {},
            permissionsState = permissionsState
        )
    }
}
