/*
 * Previews the sign-in code page inside the app theme, using a sample address and a navigator that
 * does nothing.
 */
package app.pribedor.v2.presentation.signin.email.code

import androidx.compose.runtime.Composable
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

@Composable
@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
internal fun EnterSignInCodeRootPreview() {
    PribedorTheme {
        // All callbacks are empty lambdas and the state is data with an empty view state, so the
        // preview shows the idle page and never loads.
        EnterSignInCodePage(
            emailAddress = "test@mail.example",
            navigator = EmptyDestinationsNavigator,
            signInWithCode = {},
            clearStoredSignInCode = {},
            clearError = {},
            uiState = BaseViewState.Data(
                value = EnterSignInCodeViewState(),
            ),
        )
    }
}
