/*
 * Shows a Google sign-in button and turns the result of the sign-in screen into callbacks. Each
 * click builds a sign-in client from the given options and launches its sign-in intent through a
 * launcher that is remembered across recompositions. When the sign-in activity returns, the
 * launcher calls onAuthBegin and then does one of two things: it hands the account's ID token to
 * onComplete, or it passes an ApiException that is not a cancellation to onError.
 */
package app.pribedor.v2.presentation.signin.component

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

import app.pribedor.R
import app.pribedor.v2.presentation.components.PribedorButton

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status

@Composable
fun GoogleSignInButton(
    width: Dp,
    paddingBottom: Dp,
    onComplete: (token: String) -> Unit,
    onAuthBegin: () -> Unit,
    onError: (error: Exception) -> Unit,
    gso: GoogleSignInOptions,
) {
    // The launcher has to be obtained here in composition, because the remember call is composable
    // and onClick is not. The same launcher is reused on every click.
    val launcher = rememberGoogleFirebaseAuthLauncher(
        onAuthBegin,
        onComplete,
        onError
    )
    val context = LocalContext.current
    PribedorButton(
        onClick = {
            val googleSignInClient = GoogleSignIn.getClient(context, gso)
            launcher.launch(googleSignInClient.signInIntent)
        },
        modifier = Modifier
            .width(width)
            .padding(bottom = paddingBottom),
        contentColor = Color.White,
    ) {
        Image(
            painter = painterResource(R.drawable.google_icon),
            contentDescription = null,
        )
        Text(stringResource(R.string.sign_in_with_google))
    }
}

/**
 * The handler below treats this status code as a user cancellation, alongside
 * Status.RESULT_CANCELED.
 */
private const val CancelledSignInErrorCode = 12501

@Composable
fun rememberGoogleFirebaseAuthLauncher(
    onAuthBegin: () -> Unit,
    onAuthComplete: (idToken: String) -> Unit,
    onAuthError: (error: ApiException) -> Unit,
): ManagedActivityResultLauncher<Intent, ActivityResult> = rememberLauncherForActivityResult(
    ActivityResultContracts.StartActivityForResult(),
) { result ->
    onAuthBegin()

    // By this point onAuthBegin has already run for every returned result, including cancelled and
    // failed ones.
    val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
    try {
        // getResult rethrows the task's failure as ApiException, so a failed or cancelled sign-in
        // goes to the catch block.
        val account = task.getResult(ApiException::class.java)
        account.idToken!!.also(onAuthComplete)
    } catch (e: ApiException) {
        val cancelledSignIn = e.status == Status.RESULT_CANCELED ||
                e.statusCode == CancelledSignInErrorCode
        // A cancellation is silent. Neither onAuthError nor onAuthComplete runs, so onAuthBegin is
        // the only callback the caller sees.
        if (!cancelledSignIn) {
            onAuthError(e)
        }
    }
}
