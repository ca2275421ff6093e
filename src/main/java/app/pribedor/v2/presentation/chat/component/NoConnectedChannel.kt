package app.pribedor.v2.presentation.chat.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.teal
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.presentation.components.PribedorOutlinedButton
import app.pribedor.v2.presentation.components.PribedorPageScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import com.ramcosta.composedestinations.generated.destinations.InvitePartnerRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * A null navigator makes the back action and the button press do nothing, and a null user is
 * handled the same as a user without a partner.
 */
@Composable
fun NoConnectedChannel(navigator: DestinationsNavigator? = null, user: User? = null) {
    PribedorPageScaffold(
        title = "",
        onBack = { navigator?.navigateBack() },
        backgroundColor = pribedorColors.primary
    ) {
        // The tint recolours the drawable with the theme's teal, whatever colours the drawable has
        // itself.
        Image(
            painter = painterResource(id = R.drawable.ic_chat_large),
            contentDescription = "Chat",
            modifier = Modifier.padding(top = PribedorSizes.padding),
            colorFilter = ColorFilter.tint(teal)
        )

        // Falls back to the generic partner title when there is no partner or the partner's first
        // name is null; only the with-partner branches below read it.
        val partnerName = user?.partner?.firstName ?: stringResource(R.string.your_partner_title)
        Column {
            // The safe call means a null user and a user without a partner both get the invite
            // text.
            val description = if (user?.partner == null) {
                stringResource(R.string.connect_with_partner)
            } else {
                stringResource(R.string.update_latest_version_chat, partnerName)
            }
            Text(
                text = description,
                modifier = Modifier.padding(top = PribedorSizes.largePadding),
                fontSize = pribedorTypography.displayLarge.fontSize,
                fontWeight = FontWeight.Bold
            )
        }

        Column(
            modifier = Modifier.padding(top = PribedorSizes.largePadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The same three feature lines appear in both variants, 16 dp apart.
            Feature(text = stringResource(R.string.chat_feature_1))
            Feature(text = stringResource(R.string.chat_feature_2))
            Feature(text = stringResource(R.string.chat_feature_3))
        }

        Column(
            modifier = Modifier
                .padding(top = PribedorSizes.largePadding)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This is resolved during composition rather than inside onClick, because
            // stringResource is composable and cannot be called from the click lambda.
            val updatePribedorChatMessage: String = stringResource(R.string.new_todo_update_pribedor_chat)
            PribedorOutlinedButton(
                onClick = {
                    if (user?.partner == null) {
                        navigator?.navigate(InvitePartnerRootDestination)
                    } else if (navigator != null) {
                        UniversalNavigator.navigateToNewTodo(
                            navigator,
                            false,
                            updatePribedorChatMessage,
                            UserTodoAssignee.PARTNER
                        )
                    }
                }
            ) {
                Text(
                    text = if (user?.partner == null) {
                        stringResource(R.string.invite_your_partner).uppercase()
                    } else {
                        stringResource(R.string.set_todo_for_partner, partnerName).uppercase()
                    },
                    color = if (pribedorDarkMode) {
                        Color.White
                    } else {
                        Color.Black
                    },
                    style = pribedorTypography.titleLarge
                )
            }
        }
    }
}

/**
 * Draws one checklist line with a 24 dp check icon beside the text, top-aligned so that wrapped
 * text starts next to the icon; the small top padding moves the text's first line down.
 */
@Composable
fun Feature(text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_check_circle),
            contentDescription = "Pribedor",
            modifier = Modifier.size(24.dp),
        )
        Text(
            text = text,
            modifier = Modifier.padding(top = PribedorSizes.extraSmallPadding)
        )
    }
}

/**
 * The preview passes no navigator and no user, so it renders the invite-partner variant, and its
 * buttons do nothing.
 */
@Preview
@Composable
fun NoConnectedChannelPreview() {
    NoConnectedChannel()
}
