/*
 * Shows a confirmation sheet for disconnecting, built from a stateful root and a stateless page.
 * DisconnectRoot supplies a close action that navigates back and a confirm action that sends
 * MoreEvent.Disconnect to the shared MoreViewModel before navigating to MoreRootDestination.
 * DisconnectPage only lays out the description and button and calls the onClick it is given, so
 * previews can render it with a no-op lambda.
 */
package app.pribedor.v2.presentation.more.profile.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.more.MoreEvent
import app.pribedor.v2.presentation.more.MoreViewModel

import com.ramcosta.composedestinations.generated.destinations.MoreRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun DisconnectRoot(
    navigator: DestinationsNavigator,
    viewModel: MoreViewModel,
) {
    val title = stringResource(id = R.string.disconnect_)

    // Keying remember on navigator keeps one lambda instance across recompositions, and a new one
    // is created only when a different navigator is passed.
    val onClose = remember(navigator) {
        { navigator.navigateBack() }
    }

    PribedorSheetScaffold(
        title = title,
        onBack = onClose,
        backButton = {
            IconButton(onClick = it) {
                // A null contentDescription leaves the close icon without a label for screen
                // readers.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                )
            }
        },
    ) {
        // Disconnect, then return to the More screen
        val onClick = remember(viewModel, navigator) {
            {
                // The event is sent before navigating, so the view model gets it while this screen
                // is still shown.
                viewModel.onTriggerEvent(MoreEvent.Disconnect)
                navigator.navigate(MoreRootDestination)
            }
        }
        DisconnectPage(onClick = onClick)
    }
}

@Composable
fun DisconnectPage(
    onClick: () -> Unit,
) {
    // SpaceBetween on a full-height column keeps the description at the top and the button at the
    // bottom, whatever the screen height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(R.string.disconnect_description),
                modifier = Modifier.padding(vertical = 12.dp),
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PribedorButton(
                onClick = onClick,
            ) {
                Text(
                    text = stringResource(R.string.disconnect),
                    color = MaterialTheme.colorScheme.error,
                )
            }
        }
    }
}

/**
 * Light-theme preview of the stateless page, with no view model or navigator needed.
 */
@Preview
@Composable
private fun PreviewDisconnectPage() {
    PribedorTheme {
        DisconnectPage(
            onClick = {},
        )
    }
}

/**
 * Same preview with darkTheme set to true, to check the error-colored label on a dark background.
 */
@Preview
@Composable
private fun PreviewDisconnectPageDarkMode() {
    PribedorTheme(darkTheme = true) {
        DisconnectPage(
            onClick = {},
        )
    }
}
