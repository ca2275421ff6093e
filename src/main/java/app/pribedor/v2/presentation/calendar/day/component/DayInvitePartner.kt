package app.pribedor.v2.presentation.calendar.day.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.pribedor.R
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.PribedorTextButton

/**
 * Shown on today's page while the user has no partner: a note and a button that opens the invite.
 */
@Composable
fun DayInvitePartner(
    modifier: Modifier = Modifier,
    onInvitePartnerClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.invite_your_partner_calendar_message),
            style = pribedorTypography.bodyMedium,
            color = grey,
            textAlign = TextAlign.Center,
        )
        PribedorTextButton(
            text = stringResource(R.string.invite_your_partner_calendar_button_message),
            onClick = onInvitePartnerClicked,
            textStyle = pribedorTypography.bodyLarge,
            textColor = pink,
        )
    }
}
