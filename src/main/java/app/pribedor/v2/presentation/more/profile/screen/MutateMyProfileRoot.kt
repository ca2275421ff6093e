/*
 * Shows a sheet for editing the signed-in user's profile. It takes the user from the view model's
 * loaded state and keeps an editable copy in local Compose state. The page fields replace that
 * copy with altered copies. Done sends the copy to the view model as a SaveProfile event and
 * navigates back, while Back drops the edits. While the state is not Data, or holds no user, the
 * root composable returns before drawing anything.
 */
package app.pribedor.v2.presentation.more.profile.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.network.api.model.User
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.DoneButton
import app.pribedor.v2.presentation.components.PribedorDatePicker
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.more.MoreEvent
import app.pribedor.v2.presentation.more.MoreViewModel
import app.pribedor.v2.presentation.more.MoreViewState

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.time.LocalDate

@Composable
fun MutateMyProfileRoot(
    navigator: DestinationsNavigator,
    viewModel: MoreViewModel
) {
    val uiState by viewModel.uiState.collectAsState()
    // Nothing to edit until the profile data has loaded
    val user = (if (uiState is BaseViewState.Data<*>) {
        (uiState as BaseViewState.Data<MoreViewState>).value.user
    } else {
        null
    }) ?: return

    // Because remember has no keys, the copy is seeded from the user seen on the first composition
    // that had one. Later user changes from uiState do not reset it, so edits in progress survive
    // recompositions.
    val mutatingUser = remember {
        mutableStateOf(user)
    }

    // Done saves first and then navigates back. Back navigates without sending any event, so
    // unsaved edits are lost.
    PribedorSheetScaffold(
        title = stringResource(R.string.edit_my_profile),
        onBack = {
            navigator.navigateBack()
        },
        doneButton = { DoneButton(stringResource(R.string.save).uppercase(), it) },
        onDone = {
            viewModel.onTriggerEvent(MoreEvent.SaveProfile(mutatingUser.value))
            navigator.navigateBack()
        }
    ) {
        // The page holds no state of its own: it gets the current copy and a setter, and every
        // change goes back through that setter.
        MutateMyProfilePage(
            mutatingUser = mutatingUser.value,
            onSetMutatingUser = { mutatingUser.value = it }
        )
    }
}

/**
 * Each field's callback copies the given user with one property changed and passes the result to
 * onSetMutatingUser. The caller therefore owns the state, and the fields never mutate the user in
 * place.
 */
@Composable
internal fun MutateMyProfilePage(
    mutatingUser: User,
    onSetMutatingUser: (User) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 0.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
    ) {
        // A null first name is shown as empty text. The callback is remembered with the setter and
        // current user as keys, so it is rebuilt after each edit and always copies the latest
        // user, not a stale one.
        PribedorTextField(
            value = mutatingUser.firstName ?: "",
            onValueChange = remember(onSetMutatingUser, mutatingUser) {
                {
                    onSetMutatingUser(
                        mutatingUser.copy(firstName = it)
                    )
                }
            },
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.first_name)
        )

        PribedorTextField(
            value = mutatingUser.lastName ?: "",
            onValueChange = remember(onSetMutatingUser, mutatingUser) {
                {
                    onSetMutatingUser(
                        mutatingUser.copy(lastName = it)
                    )
                }
            },
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.last_name)
        )

        // When dateOfBirth is null, the picker shows the date thirty years before today. The
        // user's field stays null until the picker reports a change.
        PribedorDatePicker(
            date = mutatingUser.dateOfBirth ?: LocalDate.now().minusYears(30),
            onChange = remember(onSetMutatingUser, mutatingUser) {
                {
                    onSetMutatingUser(
                        mutatingUser.copy(dateOfBirth = it)
                    )
                }
            },
            label = stringResource(R.string.birthday),
            modifier = Modifier.fillMaxWidth()
        )
    }
}


/**
 * The preview draws only the theme with empty content.
 */
@Preview
@Composable
private fun PreviewMutateMyProfilePage() {
    PribedorTheme {
    }
}
