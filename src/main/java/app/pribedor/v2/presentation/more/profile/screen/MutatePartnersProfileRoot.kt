/*
 * Lets the user edit their partner's nickname in a sheet. MutatePartnersProfileRoot reads the user
 * from the view model's state and keeps the draft nickname in local Compose state. Save sends a
 * SavePartnersProfile event with the draft and navigates back, while Close only navigates back.
 * MutatePartnersProfilePage holds no state: it shows the text field and reports each edit through
 * onSetNickname.
 */
package app.pribedor.v2.presentation.more.profile.screen

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.more.MoreEvent
import app.pribedor.v2.presentation.more.MoreViewModel
import app.pribedor.v2.presentation.more.MoreViewState

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun MutatePartnersProfileRoot(navigator: DestinationsNavigator, viewModel: MoreViewModel) {

    val uiState by viewModel.uiState.collectAsState()
    // Any state other than Data leaves user null, so the title and field fall back to the generic
    // partner wording.
    val user = if (uiState is BaseViewState.Data) {
        (uiState as BaseViewState.Data<MoreViewState>).value.user
    } else {
        null
    }
    // The draft is seeded once, on first composition, with the existing partner name or an empty
    // string. Later changes to user do not reset it, so typed text survives recompositions.
    var nickname by remember { mutableStateOf(user?.partnerName().orEmpty()) }

    // This falls back to the generic string both when there is no user and when partnerName()
    // returns null.
    val partnerName = user?.partnerName() ?: stringResource(R.string.your_partner)
    val title = stringResource(R.string.edit_s_profile, partnerName)

    PribedorSheetScaffold(
        title = title,
        onBack = remember(navigator) { { navigator.navigateBack() } },
        backButton = {
            IconButton(onClick = it) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        },
        doneButton = { onAction ->
            TextButton(onClick = onAction) {
                Text(text = stringResource(R.string.save))
            }
        },
        onDone = remember(viewModel, navigator) {
            {
                viewModel.onTriggerEvent(MoreEvent.SavePartnersProfile(nickname))
                navigator.navigateBack()
            }
        },
    ) {
        MutatePartnersProfilePage(
            nickname = nickname,
            hasName = user?.partnerName() != null,
            onSetNickname = remember { { nickname = it } },
        )
    }
}

@Composable
internal fun MutatePartnersProfilePage(
    nickname: String,
    hasName: Boolean,
    onSetNickname: (String) -> Unit,
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .padding(vertical = 24.dp),
    verticalArrangement = Arrangement.SpaceBetween,
    horizontalAlignment = Alignment.Start,
) {
    // With hasName true and nickname "Sam", the placeholder is formatted with "Sam". If the field
    // is then cleared, it is formatted with an empty string.
    val messagePrefill = stringResource(
        id = R.string.how_do_you_usually_refer_to_,
        if (hasName) nickname else stringResource(R.string.your_partner),
    )
    PribedorTextField(
        value = nickname,
        onValueChange = onSetNickname,
        modifier = Modifier.fillMaxWidth(),
        placeholder = messagePrefill,
    )
}

/**
 * Preview with a fixed name and a no-op callback, so typing changes nothing.
 */
@Preview
@Composable
private fun PreviewMutatePartnersProfilePage() {
    PribedorTheme {
        MutatePartnersProfilePage(
            nickname = "Sam",
            hasName = true,
            onSetNickname = {},
        )
    }
}

/**
 * Same preview with the theme forced to dark.
 */
@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun PreviewMutatePartnersProfilePageDarkMode() {
    PribedorTheme(true) {
        MutatePartnersProfilePage(
            nickname = "Sam",
            hasName = true,
            onSetNickname = {},
        )
    }
}
