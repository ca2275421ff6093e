/*
 * Shows the user's profile screen, driven by the state flow of the MoreViewModel passed in. On
 * first composition it asks the view model to subscribe to user and custom-color changes, passing
 * the effect's coroutine scope. Empty and error states get their own views, and retrying an error
 * sends a user fetch. Any other state is unpacked into fields for ProfileScreen, and user actions
 * go back to the view model as events.
 */
package app.pribedor.v2.presentation.more.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.data.model.customcolors.getDefaultCustomColors
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.more.MoreEvent
import app.pribedor.v2.presentation.more.MoreViewModel
import app.pribedor.v2.presentation.more.MoreViewState

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun MyProfileRoot(
    navigator: DestinationsNavigator,
    viewModel: MoreViewModel,
) {
    // Each new state emitted by the view model recomposes this function.
    val viewState by viewModel.uiState.collectAsState()

    // Keyed on the view model, so the subscriptions are requested again only when a different view
    // model instance is passed, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(MoreEvent.SubscribeUserChanges(this))
        viewModel.onTriggerEvent(MoreEvent.SubscribeToCustomColorChanges(this))
    }

    when (viewState) {
        is BaseViewState.Empty -> EmptyView()
        is BaseViewState.Error -> ErrorView(
            throwable = (viewState as BaseViewState.Error).throwable,
            navigator = navigator,
            action = {
                viewModel.onTriggerEvent(MoreEvent.FetchUser)
            },
        )

        else -> {
            // A state that is not Data gives a null state here, which leaves the user null and
            // shows placeholders.
            val state = (viewState as? BaseViewState.Data<MoreViewState>)?.value

            val user = state?.user
            // Without loaded state, the default colors are used so the screen still has a palette.
            val customColors = state?.customColors ?: getDefaultCustomColors()

            val firstName = user?.firstName
            val lastName = user?.lastName
            // Prefers the top-level email and falls back to the contact-info address.
            val email = user?.email ?: user?.contactInfo?.emailAddress
            val phoneNumber = user?.contactInfo?.phoneNumber
            val dateOfBirth = user?.dateOfBirth
            // A null user counts as still loading, so skeleton placeholders show until one
            // arrives.
            val showSkeleton = user == null

            val textMyProfile = stringResource(id = R.string.my_profile)

            // Passkey deletion sends only the credential id of the chosen passkey.
            ProfileScreen(
                false,
                nickname = null,
                firstName = firstName,
                lastName = lastName,
                email = email,
                phoneNumber = phoneNumber,
                dateOfBirth = dateOfBirth,
                placeholders = showSkeleton,
                passkeys = user?.passkeys,
                navigator = navigator,
                onSignOut = { viewModel.onTriggerEvent(MoreEvent.SignOut(navigator)) },
                onCreatePassKey = { viewModel.onTriggerEvent(MoreEvent.CreatePasskey) },
                onDeletePasskey = {
                    viewModel.onTriggerEvent(MoreEvent.DeletePasskey(it.userCredentialId))
                },
                onUploadPhoto = {
                    viewModel.onTriggerEvent(MoreEvent.UploadProfilePhoto(it))
                },
                title = textMyProfile,
                customColors = customColors,
            )
        }
    }
}
