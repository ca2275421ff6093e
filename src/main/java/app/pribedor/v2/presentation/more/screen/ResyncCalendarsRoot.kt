/*
 * Shows a sheet that explains calendar resync and offers a single button to start it.
 * ResyncCalendarsRoot connects the stateless ResyncCalendarsPage to navigation and MoreViewModel.
 * The close icon only navigates back. The page's button sends MoreEvent.ForceResyncCalendars and
 * then navigates back. The preview renders the page by itself with a no-op click.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.more.MoreEvent
import app.pribedor.v2.presentation.more.MoreViewModel

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun ResyncCalendarsRoot(
    navigator: DestinationsNavigator,
    viewModel: MoreViewModel,
) {
    // onBack is remembered with navigator as its key, so the same lambda is reused across
    // recompositions until navigator changes. The backButton slot wraps the click action it is
    // handed in a close-icon IconButton, and the icon has no content description.
    PribedorSheetScaffold(
        title = stringResource(R.string.resync_calendars),
        onBack = remember(navigator) { { navigator.navigateBack() } },
        backButton = {
            IconButton(onClick = it) { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
        },
    ) {
        ResyncCalendarsPage(
            onClick = remember(viewModel, navigator) {
                {
                    // The event is sent before navigating back, so the resync request is issued
                    // before this sheet is dismissed. The lambda is keyed on both viewModel and
                    // navigator.
                    viewModel.onTriggerEvent(MoreEvent.ForceResyncCalendars)
                    navigator.navigateBack()
                }
            },
        )
    }
}

@Composable
fun ResyncCalendarsPage(onClick: () -> Unit) {
    // SpaceBetween keeps the description block at the top and the button block at the bottom of
    // the full-size column.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(R.string.resync_calendars_description),
                modifier = Modifier.padding(
                    vertical = PribedorSizes.padding,
                ),
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The button forwards onClick unchanged, so the page holds no state and its behaviour
            // comes entirely from the caller.
            PribedorButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                content = {
                    Text(text = stringResource(R.string.resync_calendars))
                },
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewResyncCalendarsPage() {
    PribedorTheme {
        // An empty click lambda lets the page render without a navigator or view model.
        ResyncCalendarsPage(onClick = {})
    }
}
