/*
 * Renders a branded button that runs a Facebook login when clicked and reports the outcome through
 * the caller's lambdas. The click handler calls onAuthBegin first, then registers a callback on
 * the shared LoginManager and starts the login, so onComplete receives the access token string on
 * success and onError receives the FacebookException on failure.
 */
package app.pribedor.v2.presentation.signin.component

import android.content.Context
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.v2.presentation.components.PribedorButton
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

@Composable
fun FacebookSignInButton(
    width: Dp,
    paddingBottom: Dp,
    onComplete: (accessToken: String) -> Unit,
    onAuthBegin: () -> Unit,
    onError: (Exception) -> Unit
) {
    // This context is later cast to ActivityResultRegistryOwner, so the composable must sit under
    // a host that implements it, or the click throws.
    val context = (LocalContext.current) as Context

    // Keyed on all three callbacks and the context, so the click lambda is rebuilt whenever any of
    // them changes and kept across other recompositions.
    val signInWithFacebookOnClick = remember(onComplete, context, onError, onAuthBegin) {
        {
            onAuthBegin.invoke()

            // Each click creates a fresh CallbackManager and registers it again on the
            // LoginManager singleton, passing that same manager to the login call below.
            val callbackManager = CallbackManager.Factory.create()
            val loginManager = LoginManager.getInstance()
            loginManager.registerCallback(callbackManager, object :
                FacebookCallback<LoginResult> {
                // Cancelling calls none of the caller's lambdas.
                override fun onCancel() {}
                override fun onError(error: FacebookException) {
                    onError(error)
                }

                override fun onSuccess(result: LoginResult) {
                    onComplete.invoke(result.accessToken.token)
                }
            })

            loginManager.logInWithReadPermissions(
                context as ActivityResultRegistryOwner,
                callbackManager,
                listOf("email", "public_profile")
            )
        }
    }

    PribedorButton(
        onClick = signInWithFacebookOnClick,
        modifier = Modifier
            .width(width)
            .padding(bottom = paddingBottom),
        backgroundColor = Color(0xFF2E89FF)
    ) {
        // The 8 dp end padding sits inside the 32 dp size, so it spaces the icon from the label
        // text.
        Image(
            painter = painterResource(id = R.drawable.ic_facebook),
            contentDescription = "facebook",
            modifier = Modifier
                .size(32.dp)
                .padding(end = 8.dp)
        )

        Text(text = stringResource(id = R.string.action_continue_with_facebook))
    }
}
