/*
 * Shows the screen that tells the user a sign-in link was sent to an email address, and picks what
 * to display from the view model's state. VerifyEmailRoot collects the view model's uiState,
 * starts a deep-link subscription, and passes the state and two event callbacks to
 * VerifyEmailPage. VerifyEmailPage chooses content by state. On an error, its callbacks clear the
 * error, and also the stored code when the error is a NotFoundException, before navigating back.
 * VerifyEmailScreen also offers a button that leads to manual code entry for the same address.
 */
package app.pribedor.v2.presentation.signin.email.verify

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.remote.NotFoundException
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorTextButton
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.BaseViewState.Data
import app.pribedor.v2.presentation.framework.BaseViewState.Empty
import app.pribedor.v2.presentation.framework.BaseViewState.Error
import app.pribedor.v2.presentation.framework.BaseViewState.Loading
import app.pribedor.v2.presentation.signin.component.SignInScreen

import com.ramcosta.composedestinations.generated.destinations.EnterSignInCodeRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

@Composable
fun VerifyEmailRoot(
    emailAddress: String,
    navigator: DestinationsNavigator,
    viewModel: VerifyEmailViewModel = hiltViewModel()
) {
    // collectAsState recomposes this function each time uiState emits, so the page always reflects
    // the latest state.
    val state by viewModel.uiState.collectAsState()

    // Keyed on the view model, so the subscription event is sent once on first composition and
    // again only if a different view model instance is passed in. State-driven recompositions do
    // not resubscribe.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(VerifyEmailEvent.SubscribeDeepLinkChanges(navigator))
    }

    // The page receives plain lambdas instead of the view model, which lets the preview below
    // drive it with no-op callbacks.
    VerifyEmailPage(
        emailAddress = emailAddress,
        navigator = navigator,
        clearStoredSignInCode = { viewModel.onTriggerEvent(VerifyEmailEvent.ClearStoredSignInCode) },
        clearError = { viewModel.onTriggerEvent(VerifyEmailEvent.ClearError) },
        uiState = state
    )
}

@Composable
internal fun VerifyEmailPage(
    emailAddress: String,
    navigator: DestinationsNavigator,
    clearStoredSignInCode: () -> Unit,
    clearError: () -> Unit,
    uiState: BaseViewState<VerifyEmailViewState>,
) {
    // The header image is hidden only in the Loading state and shown for Data, Empty and Error.
    SignInScreen(navigator = navigator, showImage = uiState !is Loading) {
        // The Data payload is never read. Only the email address and the navigator reach
        // VerifyEmailScreen.
        when (uiState) {
            is Data -> VerifyEmailScreen(
                emailAddress = emailAddress,
                navigator = navigator
            )

            is Empty -> EmptyView()
            is Loading -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LoadingView()
            }

            is Error -> ErrorView(
                throwable = uiState.throwable,
                navigator = navigator,
                action = {
                    if (uiState.throwable is NotFoundException) {
                        // Only a NotFoundException clears the stored sign-in code, and other
                        // errors keep it. The code is cleared first, then the error, and
                        // navigation back happens last.
                        clearStoredSignInCode()
                    }
                    clearError()
                    navigator.navigateBack()
                }
            )
        }
    }
}

@Composable
private fun VerifyEmailScreen(
    emailAddress: String,
    navigator: DestinationsNavigator,
) {
    // SpaceBetween keeps the text block at the top and pushes the button column to the bottom of
    // the full-height column.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // All three texts use white when pribedorDarkMode is true and black otherwise.
            Text(
                text = stringResource(id = R.string.verify_email_fragment_label),
                modifier = Modifier.padding(bottom = 8.dp),
                color = if (pribedorDarkMode) Color.White else Color.Black,
                textAlign = TextAlign.Center,
                style = pribedorTypography.displayLarge,
            )
            // emailAddress is passed as the format argument, so the description names the address
            // the link was sent to.
            Text(
                text = stringResource(
                    R.string.verify_email_description,
                    emailAddress
                ),
                color = if (pribedorDarkMode) Color.White else Color.Black,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(id = R.string.check_junk_folder),
                color = if (pribedorDarkMode) Color.White else Color.Black,
                textAlign = TextAlign.Center
            )
        }
        // The bottom padding of 64dp lifts the button above the screen edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 64.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Tapping the button navigates forward to code entry and passes the same address, so
            // that screen knows which email the code belongs to.
            PribedorTextButton(
                text = stringResource(R.string.link_not_working_enter_code),
                onClick = { navigator.navigate(EnterSignInCodeRootDestination(emailAddress)) },
                textColor = grey
            )
        }
    }
}

@Preview(name = "VerifyEmailPage_Light")
@Composable
fun PreviewVerifyEmailPage() =
    PribedorTheme {
        // The preview renders the Loading state, which shows a centred spinner with the image
        // hidden. The empty navigator makes any navigation a no-op.
        VerifyEmailPage(emailAddress = "user@mail.example",
            navigator = EmptyDestinationsNavigator,
            clearStoredSignInCode = {},
            clearError = {},
            uiState = Loading)
    }
