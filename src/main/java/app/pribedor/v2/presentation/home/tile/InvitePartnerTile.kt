/*
 * Renders a home-screen action tile that invites the partner by name, falling back to a generic
 * phrase, and passes the button tap to the given navigation callback.
 */
package app.pribedor.v2.presentation.home.tile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.purple

@Composable
fun InvitePartnerTile(
    navigateToInvitePartner: () -> Unit,
    partnerName: String? = null,
    modifier: Modifier = Modifier
) {
    // A null partnerName falls back to a localized generic phrase, so the title's format argument
    // is always filled.
    val name = partnerName ?: stringResource(R.string.your_partner)
    ActionTile(
        title = stringResource(R.string.invite_partner_to_pribedor_s, name),
        icon = R.drawable.ic_jigsaw_piece,
        backgroundColor = Color.White,
        color = purple,
        actionTitle = stringResource(R.string.invite),
        modifier = modifier,
        action = navigateToInvitePartner
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewInvitePartnerTile() {
    PribedorTheme {
        // Leaving out partnerName previews the fallback wording.
        InvitePartnerTile(navigateToInvitePartner = {})
    }
}
