/*
 * Shows the screen where a user enters an emailed sign-in code, with a Hilt view model behind a
 * page that holds no view-model logic of its own. EnterSignInCodeRoot collects the view model's
 * uiState and wraps its three events in remembered lambdas. It passes these to
 * EnterSignInCodePage, which picks one view for each BaseViewState variant inside SignInScreen. In
 * the Data state the code field submits through signInWithCode once it reports the code complete.
 * In the Error state the error view's action clears the error, first dropping the stored code when
 * the failure is a NotFoundException.
 */
package app.pribedor.v2.presentation.signin.email.code

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.remote.NotFoundException
import app.pribedor.v2.presentation.components.PribedorCodeTextField
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.signin.component.SignInScreen

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

@Composable
internal fun EnterSignInCodeRoot(
    emailAddress: String,
    navigator: DestinationsNavigator,
    enterSignInCodeViewModel: EnterSignInCodeViewModel = hiltViewModel(),
) {
    // collectAsState recomposes this function on each new uiState value, so the page always draws
    // the latest state.
    val uiState by enterSignInCodeViewModel.uiState.collectAsState()
    // Keyed on the view model and navigator, so the lambda keeps its identity across
    // recompositions and is rebuilt only when either changes. The navigator travels inside the
    // event, so the view model can navigate after a successful sign-in.
    val signInWithCode: (String) -> Unit = remember(enterSignInCodeViewModel, navigator) {
        { code: String ->
            enterSignInCodeViewModel.onTriggerEvent(
                EnterSignInCodeEvent.SignInWithCode(code, navigator),
            )
        }
    }
    // These two lambdas take no navigator, so they are keyed on the view model alone.
    val clearStoredSignInCode: () -> Unit = remember(enterSignInCodeViewModel) {
        { enterSignInCodeViewModel.onTriggerEvent(EnterSignInCodeEvent.ClearStoredSignInCode) }
    }
    val clearError: () -> Unit = remember(enterSignInCodeViewModel) {
        { enterSignInCodeViewModel.onTriggerEvent(EnterSignInCodeEvent.ClearError) }
    }
    EnterSignInCodePage(
        emailAddress = emailAddress,
        navigator = navigator,
        signInWithCode = signInWithCode,
        clearStoredSignInCode = clearStoredSignInCode,
        clearError = clearError,
        uiState = uiState,
    )
}

@Composable
internal fun EnterSignInCodePage(
    emailAddress: String,
    navigator: DestinationsNavigator,
    signInWithCode: (String) -> Unit,
    clearStoredSignInCode: () -> Unit,
    clearError: () -> Unit,
    uiState: BaseViewState<EnterSignInCodeViewState>,
) {
    // The image is hidden only while loading, so the spinner shows without it.
    SignInScreen(
        navigator = navigator,
        showImage = uiState !is BaseViewState.Loading,
    ) {
        when (uiState) {
            is BaseViewState.Data -> EnterSignInCodeScreen(emailAddress, signInWithCode)
            is BaseViewState.Empty -> EmptyView()
            is BaseViewState.Loading -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LoadingView()
            }

            is BaseViewState.Error -> ErrorView(
                throwable = uiState.throwable,
                navigator = navigator,
                action = remember(uiState, clearStoredSignInCode, clearError) {
                    {
                        // A code that is no longer known on the server is dropped before clearing the error
                        if (uiState.throwable is NotFoundException) {
                            clearStoredSignInCode.invoke()
                        }
                        // For any throwable other than NotFoundException, this is the only event
                        // the action sends.
                        clearError()
                    }
                },
            )
        }
    }
}

@Composable
private fun EnterSignInCodeScreen(emailAddress: String, signInWithCode: (String) -> Unit) {
    // The typed code lives in local remembered state. It resets whenever this composable leaves
    // the composition, for example when the state passes through Loading and back to Data.
    var code by remember { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.verification_code),
            modifier = Modifier.padding(bottom = 16.dp),
            color = if (pribedorDarkMode) Color.White else Color.Black,
            textAlign = TextAlign.Center,
            style = pribedorTypography.displayLarge,
        )
        // The email address fills the format argument of enter_verification_code.
        Text(
            text = stringResource(
                R.string.enter_verification_code,
                emailAddress,
            ),
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.check_junk_folder),
            modifier = Modifier.padding(bottom = 16.dp),
            textAlign = TextAlign.Center,
        )
        PribedorCodeTextField(
            text = code,
            onChange = { newCode, isComplete ->
                code = newCode
                if (isComplete) {
                    // No button submits the code; the field's completeness flag does. Each
                    // onChange call that reports isComplete true sends another SignInWithCode
                    // event.
                    signInWithCode(newCode)
                }
            },
            placeholder = stringResource(R.string.enter_code),
        )
    }
}

@Preview
@Composable
private fun PreviewEnterSignInCodeRoot() {
    PribedorTheme {
        // No view model is passed, so the default hiltViewModel() argument supplies it.
        EnterSignInCodeRoot(
            emailAddress = "user@mail.example",
            navigator = EmptyDestinationsNavigator,
        )
    }
}
