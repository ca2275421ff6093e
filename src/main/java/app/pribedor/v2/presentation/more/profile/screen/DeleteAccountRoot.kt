/*
 * Builds the account-deletion screen. DeleteAccountRoot wraps DeleteAccountPage in a sheet
 * scaffold whose back action pops the navigator. DeleteAccountPage keeps the chosen reason, the
 * free-text feedback and the button's enabled flag in remembered Compose state. When the button is
 * pressed, the page hands both strings back to the root. The root then sends a
 * RequestAccountDeletion event to MoreViewModel and navigates back.
 */
package app.pribedor.v2.presentation.more.profile.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorDropdownMenu
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.more.MoreEvent
import app.pribedor.v2.presentation.more.MoreViewModel

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun DeleteAccountRoot(
    navigator: DestinationsNavigator,
    viewModel: MoreViewModel
) {
    PribedorSheetScaffold(
        title = stringResource(R.string.delete_account),
        onBack = { navigator.navigateBack() },) {
        // The deletion event is dispatched before navigateBack, so the request is queued while
        // this screen is still on the stack. The navigator itself is passed inside the event for
        // the view model's use.
        DeleteAccountPage(
            onCloseAccountClicked = { reason, extraInfo ->
                viewModel.onTriggerEvent(
                    eventType = MoreEvent.RequestAccountDeletion(
                        navigator = navigator,
                        reason = reason,
                        extraInfo = extraInfo
                    )
                )
                navigator.navigateBack()
            }
        )
    }
}

@Composable
internal fun DeleteAccountPage(onCloseAccountClicked: (String, String) -> Unit) {
    // The localized display strings themselves are the options, so the reason that reaches the
    // view model is the translated text the user saw, not a stable key.
    val reasons: List<String> = listOf(
        stringResource(R.string.partner_doesnt_use_pribedor),
        stringResource(R.string.problem_calendar_syncing),
        stringResource(R.string.missing_features),
        stringResource(R.string.bugs_with_app),
        stringResource(R.string.found_alt_app),
        stringResource(R.string.too_many_notifications),
        stringResource(R.string.other_please_specify)
    )

    // Null means nothing has been picked yet, which makes the dropdown show the select_reason
    // placeholder instead of an option.
    val reason = remember { mutableStateOf<String?>(null) }
    val extra = remember { mutableStateOf("") }
    // This flag is set to true on the first selection and is never set back to false, so once a
    // reason is chosen the button stays enabled for the life of this composition.
    val validationState = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 24.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {

            Text(
                text = stringResource(R.string.sad_to_see_you_go),
                modifier = Modifier.padding(vertical = 12.dp)
            )

            PribedorDropdownMenu(
                modifier = Modifier.padding(vertical = 12.dp),
                label = stringResource(R.string.reason_for_leaving),
                selectedOption = reason.value ?: stringResource(R.string.select_reason),
                options = reasons,
                onOptionSelected = {
                    reason.value = it
                    validationState.value = true
                }
            )

            val value = extra.value

            PribedorTextField(
                value = value,
                onValueChange = { extra.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.extra_info),
                placeholder = stringResource(R.string.any_thoughts_or_feedback),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    {
                        // The Done key only clears focus, which dismisses the keyboard. It does
                        // not submit the form.
                        focusManager.clearFocus()
                    }
                ),
                maxLines = 8
            )
        }

        Column(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PribedorButton(
                onClick = { onCloseAccountClicked(reason.value ?: "-", extra.value) },
                enabled = validationState.value
            ) {
                Text(text = stringResource(R.string.delete))
            }
        }
    }
}

/**
 * Renders the page inside the app theme with a callback that ignores its arguments, so pressing
 * Delete has no effect here.
 */
@Composable
private fun PreviewDeleteAccountPage() = PribedorTheme {
    DeleteAccountPage(
        onCloseAccountClicked = { _, _ -> }
    )
}
