/*
 * Reusable composable lambdas for the sign-in screen: row content for the email and passkey
 * buttons, each a white icon followed by a white label, and a preview that renders SignInButtons.
 * Because they are vals in an object, each lambda is created once and can be passed directly as
 * RowScope content to a button composable.
 */
package app.pribedor.v2.presentation.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.pribedor.R

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

object ComposableSingletons {
    /**
     * size(32.dp) is applied first, so the later width(300.dp) cannot widen the icon, and the 8 dp
     * end padding is taken from inside that 32 dp box to space the icon from the text.
     */
    val emailButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            painterResource(R.drawable.ic_email_alt),
            "email",
            modifier = Modifier
                .size(32.dp)
                .width(300.dp)
                .padding(end = 8.dp), tint = Color.White
        )
        Text(stringResource(R.string.action_continue_with_email), color = Color.White)
    }

    /**
     * Uses the same icon sizing and white colouring as emailButtonContent, with the passkey
     * drawable and label.
     */
    val passkeyButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            painterResource(R.drawable.ic_passkey),
            "email",
            modifier = Modifier
                .size(32.dp)
                .width(300.dp)
                .padding(end = 8.dp), tint = Color.White
        )
        Text(stringResource(R.string.action_continue_with_passkey), color = Color.White)
    }

    // Sign-in buttons with a no-op navigator and callbacks
    val signInButtonsPreview: @Composable () -> Unit = {
        SignInButtons(
            EmptyDestinationsNavigator,
            { _ -> },
            {},
            { _, _ -> },
        )
    }
}
