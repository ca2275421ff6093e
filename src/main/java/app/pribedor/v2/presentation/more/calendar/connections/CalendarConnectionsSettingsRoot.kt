package app.pribedor.v2.presentation.more.calendar.connections

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.data.model.calendar.OAuthOrigin
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorPageTopBar

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Settings entry to the shared connections screen, with origin CalendarSettings, a Save button,
 * no automatic selection and the screen shown as is. Saving returns to the previous screen.
 */
@Composable
fun CalendarConnectionsSettingsRoot(navigator: DestinationsNavigator) {
    // System back and the top-bar back arrow both call navigateBack.
    CalendarConnectionsRoot(
        autoSelect = false,
        onContinue = { navigator.navigateBack() },
        topBar = {
            PribedorPageTopBar(
                title = stringResource(id = R.string.calendar_connections),
                onBack = { navigator.navigateBack() },
            )
        },
        saveButtonText = stringResource(id = R.string.save),
        oAuthOrigin = OAuthOrigin.CalendarSettings,
        navigator = navigator,
        content = { it() },
    )
}
