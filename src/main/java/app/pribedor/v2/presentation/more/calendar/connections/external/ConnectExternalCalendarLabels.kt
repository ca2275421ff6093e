package app.pribedor.v2.presentation.more.calendar.connections.external

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pribedor.R

/** Label of the Outlook button: its logo and text, white on the button's blue. */
@Composable
internal fun RowScope.connectOutlookButtonLabel() {
    Icon(painterResource(R.drawable.ic_outlook), null, Modifier.size(20.dp), tint = Color.Unspecified)
    Text(stringResource(R.string.connect_outlook_calendar), Modifier.padding(start = 8.dp), color = Color.White)
}

/** Label of the Google button: its logo and text, black on the button's white. */
@Composable
internal fun RowScope.connectGoogleButtonLabel() {
    Icon(painterResource(R.drawable.ic_google), null, Modifier.size(20.dp), tint = Color.Unspecified)
    Text(stringResource(R.string.connect_google_calendar), Modifier.padding(start = 8.dp), color = Color.Black)
}

/** Choice that shares the whole calendar (FULL_READ). */
@Composable
internal fun RowScope.permissionFullReadLabel() {
    Text(stringResource(R.string.full_schedule))
}

/** Choice that shares only busy times (FREE_BUSY). */
@Composable
internal fun RowScope.permissionFreeBusyLabel() {
    Text(stringResource(R.string.busy))
}
