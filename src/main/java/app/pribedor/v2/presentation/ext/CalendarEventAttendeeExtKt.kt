/*
 * Picks an attendee's display name. The current user comes first, then the partner when partnerId
 * is set, using a generic label if partnerName is missing. Otherwise it shows the name, then the
 * email, then a dash.
 */
package app.pribedor.v2.presentation.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.network.api.model.CalendarEventAttendee

import java.util.UUID

@Composable
fun CalendarEventAttendee.text(
    userId: UUID,
    partnerId: UUID?,
    partnerName: String?
): String {
    return when {
        this.userId == userId -> stringResource(R.string.me)
        partnerId != null && this.userId == partnerId -> partnerName ?: stringResource(R.string.your_partner)
        else -> name ?: emailAddress ?: "-"
    }
}
