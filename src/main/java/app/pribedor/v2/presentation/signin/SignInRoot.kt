/*
 * Draws the sign-in screen: a logo block, a body chosen by the view model's state, and a collision
 * dialog on top. SignInRoot collects the view model's uiState. Only when the state is Data does it
 * show SignInButtons and SignInTerms; the other states show an empty, loading or error view. User
 * actions go back to the view model as SignInEvent values, often carrying the navigator, so the
 * view model decides where to go after each result. SignInButtons keeps no state of its own and
 * reports each provider token through a callback tagged with its connection type, while
 * SignInTerms builds tappable text whose tagged spans open documents in a browser tab.
 */
package app.pribedor.v2.presentation.signin

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.UserConnectionType
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.app.theme.white
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.signin.component.FacebookSignInButton
import app.pribedor.v2.presentation.signin.component.GoogleSignInButton
import app.pribedor.v2.presentation.signin.component.SignInCollisionDialog
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.ramcosta.composedestinations.generated.destinations.EmailSignInRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.flowOf

/**
 * The activity may be null, in which case the terms links do nothing. The view model defaults to
 * the Hilt-provided instance for the current composition owner, and the screen reads all of its
 * data from that view model.
 */
@Composable
fun SignInRoot(
    activity: Activity?,
    navigator: DestinationsNavigator,
    viewModel: SignInViewModel = hiltViewModel()
) {
    // Each new uiState emission recomposes the screen. The state is read twice below: once for the
    // collision provider and once to pick the body.
    val state = viewModel.uiState.collectAsState()

    // The collision provider is itself a flow held inside the Data value. For any other state, a
    // flow of a single null is used, so collectAsState always has a flow to collect and the dialog
    // gets null.
    val cupProviderError = when (val current = state.value) {
        is BaseViewState.Data -> current.value.signInCollisionProvider
        else -> flowOf(null)
    }.collectAsState(null).value

    // The effect is keyed on the view model, so it runs once per view model instance and not on
    // every recomposition. The GDPR check is sent before ScreenAppeared.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(SignInEvent.CheckIfGdpr(navigator))
        viewModel.onTriggerEvent(SignInEvent.ScreenAppeared)
    }

    // Closing the dialog sends ClearError, the same event the error view's action sends. This
    // leaves the view model to reset the collision state.
    SignInCollisionDialog(
        provider = cupProviderError,
        close = {
            viewModel.onTriggerEvent(SignInEvent.ClearError)
        }
    )

    // The outer column centres the logo group and the body vertically on a primary-colour
    // background that fills the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(pribedorColors.primary),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_logo),
                contentDescription = "Pairly",
                modifier = Modifier.width(156.dp)
            )
            // Dark mode picks a separate wordmark drawable, and the image is sized by height
            // rather than width.
            Image(
                painter = painterResource(
                    id = if (pribedorDarkMode) {
                        R.drawable.ic_logo_name_dark
                    } else {
                        R.drawable.ic_logo_name
                    }
                ),
                contentDescription = "Pairly",
                modifier = Modifier.height(100.dp)
            )
        }

        Column(
            modifier = Modifier.padding(top = 48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This covers the four BaseViewState cases. Only Data shows the sign-in buttons and
            // the terms text.
            when (val current = state.value) {
                is BaseViewState.Data -> {
                    // Each callback wraps its arguments into a SignInEvent. The connection and
                    // passkey events also carry the navigator, so the view model can move on once
                    // sign-in finishes.
                    SignInButtons(
                        navigator = navigator,
                        onSignInError = { exception ->
                            viewModel.onTriggerEvent(
                                SignInEvent.SignInError(
                                    exception
                                )
                            )
                        },
                        signInWithConnection = { token, connection ->
                            viewModel.onTriggerEvent(
                                SignInEvent.SignInWithConnection(
                                    token,
                                    connection,
                                    navigator
                                )
                            )
                        },
                        signInWithPasskey = {
                            viewModel.onTriggerEvent(SignInEvent.LoginWithPasskeys(navigator))
                        },
                        gso = viewModel.gso
                    )
                    SignInTerms(activity = activity)
                }

                is BaseViewState.Empty -> EmptyView()

                is BaseViewState.Loading -> {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        LoadingView()
                    }
                }

                is BaseViewState.Error -> {
                    // The error view gets the throwable and the navigator, and its action sends
                    // ClearError.
                    ErrorView(
                        throwable = (current as BaseViewState.Error).throwable,
                        navigator = navigator,
                        action = {
                            viewModel.onTriggerEvent(SignInEvent.ClearError)
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun SignInTerms(activity: Activity?) {
    // The text is built in order: lead-in, terms span, the word for "and", privacy span, closing
    // text. Each pushStringAnnotation is closed by pop right after its styled words, so a tag
    // covers only the link text and not the rest of the sentence.
    val text = buildAnnotatedString {
        append(stringResource(R.string.sign_in_terms_1))
        append(" ")
        pushStringAnnotation(tag = "terms_of_use", annotation = "terms_of_use")
        withStyle(style = SpanStyle(color = pink)) {
            append(stringResource(R.string.terms_of_use))
        }
        pop()
        append(" ")
        append(stringResource(R.string.and))
        append(" ")
        pushStringAnnotation("privacy_policy", "privacy_policy")
        withStyle(
            style = SpanStyle(color = pink)
        ) {
            append(stringResource(R.string.privacy_policy))
        }
        pop()
        append(" ")
        append(stringResource(R.string.sign_in_terms_3))
    }

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // onClick receives the character offset that was tapped. Querying annotations with start
        // and end both at that offset returns only tags whose span covers that character. For
        // example, a tap inside the lead-in matches neither tag, so nothing opens. The two spans
        // do not overlap, so at most one tab opens per tap.
        ClickableText(
            text = text,
            style = TextStyle(
                color = if (pribedorDarkMode) Color.White else grey,
                textAlign = TextAlign.Center,
            ),
            onClick = { offset ->
                // Open the linked document for whichever annotated span was tapped
                val isTerms = text.getStringAnnotations(
                    tag = "terms_of_use",
                    start = offset,
                    end = offset
                ).firstOrNull() != null
                if (isTerms && activity != null) {
                    UniversalNavigator.openChromeTab(
                        activity,
                        "https://pairly.example/terms"
                    )
                }

                val isPrivacy = text.getStringAnnotations(
                    tag = "privacy_policy",
                    start = offset,
                    end = offset
                ).firstOrNull() != null

                if (isPrivacy && activity != null) {
                    UniversalNavigator.openChromeTab(
                        activity,
                        "https://pairly.example/privacy-policy"
                    )
                }

            }
        )
    }
}

/**
 * Stacks four 300 dp buttons: Facebook, Google, email and passkey, each with 16 dp bottom padding
 * except the last. gso defaults to null but is forced non-null for the Google button, so callers
 * must pass it; SignInRoot passes the view model's gso.
 */
@Composable
fun SignInButtons(
    navigator: DestinationsNavigator,
    onSignInError: (Exception) -> Unit,
    signInWithPasskey: () -> Unit,
    signInWithConnection: (token: String, connection: UserConnectionType) -> Unit,
    gso: GoogleSignInOptions? = null,
) {
    // A null token from onComplete is dropped silently. No error callback is made for it, and
    // onAuthBegin does nothing.
    FacebookSignInButton(
        width = 300.dp,
        paddingBottom = 16.dp,
        onComplete = { token ->
            token?.let {
                signInWithConnection(token, UserConnectionType.FACEBOOK)
            }
        },
        onAuthBegin = {},
        onError = {
            onSignInError(it)
        }
    )
    // Google follows the same rule as Facebook: a null token is ignored, and only exceptions reach
    // onSignInError.
    GoogleSignInButton(
        width = 300.dp,
        paddingBottom = 16.dp,
        onComplete = { token ->
            token?.let {
                signInWithConnection(token, UserConnectionType.GOOGLE)
            }
        },
        onAuthBegin = {},
        onError = {
            onSignInError(it)
        },
        gso = gso!!
    )
    // Email sign-in navigates straight to the email destination, without sending any view model
    // event.
    PribedorButton(
        onClick = { navigator.navigate(EmailSignInRootDestination) },
        modifier = Modifier
            .width(300.dp)
            .padding(bottom = 16.dp),
        backgroundColor = if (pribedorDarkMode) darkerGray else Color.Black,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(id = R.drawable.ic_email_24_white),
                contentDescription = null,
                tint = white
            )
            Text(
                text = stringResource(id = R.string.sign_in_email),
                color = white,
            )
        }
    }
    // The passkey button passes its callback straight through as onClick. Its label comes from the
    // sign_in_password string resource.
    PribedorButton(
        onClick = signInWithPasskey,
        modifier = Modifier
            .width(300.dp),
        backgroundColor = if (pribedorDarkMode) darkerGray else Color.Black,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(id = R.drawable.ic_passkey),
                contentDescription = null,
                tint = white
            )
            Text(
                text = stringResource(id = R.string.sign_in_password),
                color = white,
            )
        }

    }
}

@Preview
@Composable
private fun PreviewSignInRoot() {
    PribedorTheme {
    }
}
