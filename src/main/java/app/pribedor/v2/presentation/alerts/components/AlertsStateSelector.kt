/*
 * Renders a two-state toggle between new and replied alerts by handing every UserNotificationState
 * entry to the shared MultiSelector, with labels from string resources and colours picked from the
 * current dark-mode flag. The caller owns the selection: it passes the current state in and
 * receives taps through onOptionSelected, so the toggle only changes when the caller feeds back a
 * new selectedOption.
 */
package app.pribedor.v2.presentation.alerts.components

import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.backgroundGrey
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.data.model.notification.UserNotificationState
import app.pribedor.v2.presentation.components.MultiSelector

@Composable
fun AlertsStateSelector(
    selectedOption: UserNotificationState,
    onOptionSelected: (UserNotificationState) -> Unit
) {
    // Read once here so the background lambda and the colour arguments below all use the same
    // mode.
    val isDarkMode = pribedorDarkMode

    MultiSelector(
        options = UserNotificationState.entries,
        selectedOption = selectedOption,
        onOptionSelect = onOptionSelected,
        modifier = Modifier.heightIn(min = 32.dp),
        selectedBackgroundColor = { if (isDarkMode) Color.Gray else Color.White },
        optionToLabel = {
            when (it) {
                UserNotificationState.NEW -> stringResource(R.string.new_entries)
                UserNotificationState.READ -> stringResource(R.string.replied_entries)
            }
        },
        unselectedTextColor = if (isDarkMode) Color.White else Color.Black,
        selectedTextColor = if (isDarkMode) Color.White else Color.Black,
        unselectedBackgroundColor = if (isDarkMode) darkerGray else backgroundGrey,
        textSize = 12.sp
    )
}

@Preview
@Composable
private fun PreviewUpdatesStateSelector() {
    PribedorTheme {
        AlertsStateSelector(
            selectedOption = UserNotificationState.NEW,
            onOptionSelected = {}
        )
    }
}
