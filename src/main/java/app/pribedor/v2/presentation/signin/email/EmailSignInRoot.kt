/*
 * Shows an email sign-in step inside the shared sign-in screen and picks what to draw from the
 * view model's ui state: the email form for data, an error view, an empty view, or a centered
 * loading indicator. The typed email is remembered state owned by the root and passed into the
 * form. The form reads and writes it as the user types. Both the keyboard action and the continue
 * button send the same sign-in request event to the model, carrying the current text and the
 * navigator.
 */
package app.pribedor.v2.presentation.signin.email

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.ext.validEmailAddress
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.signin.component.SignInScreen
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun EmailSignInRoot(
    navigator: DestinationsNavigator,
    model: EmailSignInViewModel = hiltViewModel()
){
    // This is held here rather than inside the form, so the typed text is kept while an error or
    // loading state replaces the form. It is plain remember, so it is not restored after the
    // composition is recreated.
    val email = remember { mutableStateOf("") }

    // Each new state the view model emits recomposes this function and re-runs the when below.
    val uiState by model.uiState.collectAsState()
    // The second argument is false only while the state is Loading and true for data, error and
    // empty.
    SignInScreen(navigator, uiState !is BaseViewState.Loading) {
        when(val state = uiState) {
            is BaseViewState.Data -> {
                EnterEmailScreen(email, navigator, model)
            }

            is BaseViewState.Error -> {
                // The error view's action sends ClearError. Which state follows, and so whether
                // the form comes back, is decided by the view model.
                ErrorView(
                    throwable = state.throwable,
                    navigator = navigator,
                    action = {
                        model.onTriggerEvent(EmailSignInEvent.ClearError)
                    }
                )
            }

            BaseViewState.Empty -> {
                EmptyView()
            }

            BaseViewState.Loading -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    LoadingView()
                }
            }
        }
    }
}


/**
 * The opt-in is needed for WindowInsets.isImeVisible, which is read for the button padding below.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun EnterEmailScreen(
    email: MutableState<String>,
    navigator: DestinationsNavigator,
    model: EmailSignInViewModel
) {
    // SpaceBetween pins the title and field group to the top and the button to the bottom of the
    // available height.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.your_email),
                modifier = Modifier.padding(bottom = 16.dp),
                color = if (pribedorDarkMode) Color.White else Color.Black,
                textAlign = TextAlign.Center,
                style = pribedorTypography.displayLarge
            )

            // Each change writes to the shared state, which recomposes the form and so re-checks
            // the button's enabled flag.
            PribedorTextField(
                value = email.value,
                onValueChange = {
                    email.value = it
                },
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.enter_your_email),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Go),
                keyboardActions = KeyboardActions(
                    onAny = { model.onTriggerEvent(EmailSignInEvent.RequestSignInEmail(email.value, navigator)) }
                )
            )
            Text(
                text = stringResource(R.string.we_never_share_your_address), modifier = Modifier
                    .padding(top = 8.dp, bottom = 16.dp), color = grey,
                textAlign = TextAlign.Center
            )
        }

        // This is recomputed on every recomposition, so after each keystroke the button is enabled
        // only while the text passes validEmailAddress.
        val isEnabled = email.value.validEmailAddress()

        // The bottom padding is 24dp normally and 0dp while the soft keyboard is showing, so the
        // button sits directly above the keyboard.
        PribedorButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = if(WindowInsets.isImeVisible) 0.dp else 24.dp),
            onClick = {
                model.onTriggerEvent(EmailSignInEvent.RequestSignInEmail(email.value, navigator))
            },
            enabled = isEnabled,
        ) {
            // In dark mode the label is black only when the email is valid. Otherwise it is white,
            // as it always is in light mode.
            Text(
                stringResource(R.string.action_continue).uppercase(),
                color = if (pribedorDarkMode && email.value.validEmailAddress()) Color.Black else Color.White,
            )
        }
    }
}
