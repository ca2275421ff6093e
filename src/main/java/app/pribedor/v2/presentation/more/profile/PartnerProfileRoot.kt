/*
 * Shows the user's partner profile by feeding MoreViewModel state into ProfileScreen with its
 * editing actions turned off. A launched effect starts the user and custom color subscriptions,
 * tied to this composable's lifetime. The collected ui state then picks what to draw: data and
 * loading both render the profile, empty shows an empty view, and error offers a retry that
 * fetches the user again.
 */
package app.pribedor.v2.presentation.more.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.more.MoreEvent
import app.pribedor.v2.presentation.more.MoreViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun PartnerProfileRoot(
    fromChat: Boolean? = null,
    navigator: DestinationsNavigator,
    viewModel: MoreViewModel,
) {

    /**
     * Subscribes to user and custom color changes for as long as this composable
     * stays in the composition; leaving it cancels the coroutine and the subscriptions.
     */
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(MoreEvent.SubscribeUserChanges(this))
        viewModel.onTriggerEvent(MoreEvent.SubscribeToCustomColorChanges(this))
    }

    // collectAsState recomposes on each new state. Loading shares the Data branch, so the profile
    // layout appears with placeholders instead of a separate loading view.
    when (val state = viewModel.uiState.collectAsState().value) {
        is BaseViewState.Data, BaseViewState.Loading -> {
            // In the Loading case the cast gives null, so user is null and placeholders is true,
            // and defaultCustomColors are used until data arrives.
            val mainViewState = (state as? BaseViewState.Data)?.value
            val user = mainViewState?.user
            val customColors = mainViewState?.customColors ?: defaultCustomColors
            // Every action callback here is empty or null and the phone number is null, so the
            // partner's profile can't be changed from this screen. The title uses the generic
            // partner label until the user is known.
            ProfileScreen(
                isPartner = true,
                firstName = user?.partner?.firstName,
                lastName = user?.partner?.lastName,
                email = user?.partner?.email,
                phoneNumber = null,
                nickname = user?.partnersNickname,
                dateOfBirth = user?.partner?.dateOfBirth,
                placeholders = user == null,
                navigator = navigator,
                onSignOut = {},
                onCreatePassKey = {},
                onDeletePasskey = {},
                onUploadPhoto = null,
                onBack = {},
                title = stringResource(
                    R.string.partners_profile,
                    user?.partnerName() ?: stringResource(R.string.partner),
                ),
                fromChat = fromChat,
                customColors = customColors,
            )
        }
        is BaseViewState.Empty -> {
            EmptyView()
        }
        is BaseViewState.Error -> {
            // Retry only sends FetchUser. The effect keyed on viewModel doesn't run again, so the
            // subscriptions it started are not restarted.
            ErrorView(
                throwable = state.throwable,
                navigator = navigator,
                action = { viewModel.onTriggerEvent(MoreEvent.FetchUser) },
            )
        }
    }
}
