/*
 * Compose screens for viewing, adding, verifying and deleting forwarded email addresses, driven by
 * EmailForwardingViewModel. State moves one way: EmailForwardingRoot collects the view model's
 * uiState and chooses content by its BaseViewState branch. User actions go back up as
 * EmailForwardingEvent values through onTriggerEvent. The add and verify bottom sheets and the
 * delete dialog are not navigated to; each appears only while a matching flag in the Data view
 * state is true, and its callbacks send the events that change that flag. On first composition the
 * root sends the subscribe event before the load event, and it handles any deep link code in a
 * separate effect.
 */
package app.pribedor.v2.presentation.more.emailforwarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.pribedor.v2.app.theme.containerRed
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.darkGreen
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.orange
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorDialog
import app.pribedor.v2.presentation.components.PribedorFab
import app.pribedor.v2.presentation.components.PribedorOutlinedButton
import app.pribedor.v2.presentation.components.PribedorPageScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingIndicator
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.MaterialIconButton
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.framework.BaseViewState

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Entry composable for the screen. It wires the view model's state to the scaffold, the floating
 * button, the body and the three overlays. An optional deep link code is passed to the view model
 * whenever it changes.
 */
@Composable
fun EmailForwardingRoot(
    navigator: DestinationsNavigator,
    code: String? = null,
    viewModel: EmailForwardingViewModel = hiltViewModel()
) {
    // Each new uiState emission causes recomposition, so every branch and overlay below reflects
    // the latest state.
    val uiState by viewModel.uiState.collectAsState()
    // Null for Loading, Empty and Error. Because of that, the overlay checks at the end evaluate
    // to false and nothing is shown over a non-Data state. Generic type arguments are erased, so
    // this cast matches any Data instance.
    val viewState = (uiState as? BaseViewState.Data<EmailForwardingViewState>)?.value

    // Keyed on the view model, so it runs once for each view model instance and not on every
    // recomposition. The subscribe event carries this effect's coroutine scope, which is cancelled
    // when the effect leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(EmailForwardingEvent.SubscribeToEmailChanges(this))
        viewModel.onTriggerEvent(EmailForwardingEvent.LoadEmailAddresses)
    }

    // Handle deep link code
    LaunchedEffect(code) {
        // A null code sends nothing. The effect reruns only when the code value changes, so the
        // same code is not sent twice while the screen stays composed.
        code?.let {
            viewModel.onTriggerEvent(EmailForwardingEvent.HandleDeepLinkCode(it))
        }
    }

    // Remembered by navigator so the scaffold gets the same lambda instance across recompositions.
    val onBackClick = remember(navigator) {
        {
            navigator.navigateBack()
        }
    }

    PribedorPageScaffold(
        title = "Email Forwarding",
        onBack = onBackClick,
        backButton = { onBack ->
            IconButton(onClick = onBack) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null
                )
            }
        },
        withVerticalScroll = false,
        floatingActionButton = {
            if (uiState is BaseViewState.Data) {
                PribedorFab(
                    onClick = {
                        viewModel.onTriggerEvent(
                            EmailForwardingEvent.ShowAddEmailBottomSheet(true)
                        )
                    }
                )
            }
        }
    ) {
        // Exactly one body is chosen per state. Error offers a retry that sends LoadEmailAddresses
        // again, the same event used on first load.
        when (uiState) {
            is BaseViewState.Data -> {
                EmailForwardingScreen(
                    state = viewState ?: EmailForwardingViewState(),
                    onEvent = { viewModel.onTriggerEvent(it) }
                )
            }
            is BaseViewState.Empty -> {
                EmptyView()
            }
            is BaseViewState.Error -> {
                ErrorView(
                    throwable = (uiState as BaseViewState.Error).throwable,
                    navigator = navigator,
                    action = { viewModel.onTriggerEvent(EmailForwardingEvent.LoadEmailAddresses) }
                )
            }
            is BaseViewState.Loading -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LoadingView()
                }
            }
        }
    }

    // The three overlays are checked independently after the scaffold, so more than one can be
    // shown if several flags are true at once.
    if (viewState?.showAddEmailBottomSheet == true) {
        EmailAddBottomSheet(
            emailAddress = viewState.emailAddress,
            onEmailChanged = { email ->
                viewModel.onTriggerEvent(EmailForwardingEvent.UpdateEmailAddress(email))
            },
            onAddEmail = { email ->
                viewModel.onTriggerEvent(EmailForwardingEvent.AddEmailAddress(email))
            },
            onDismiss = {
                viewModel.onTriggerEvent(EmailForwardingEvent.ShowAddEmailBottomSheet(false))
            }
        )
    }

    if (viewState?.showVerificationBottomSheet == true) {
        EmailVerificationBottomSheet(
            emailAddress = viewState.emailAddress,
            onVerifyCode = { verificationCode ->
                viewModel.onTriggerEvent(EmailForwardingEvent.VerifyEmailAddress(verificationCode, viewState.emailAddress))
            },
            onDismiss = {
                viewModel.onTriggerEvent(EmailForwardingEvent.ClearVerification)
            },
            onCodeChanged = {
                viewModel.onTriggerEvent(EmailForwardingEvent.ClearVerificationError)
            },
            error = viewState.verificationError
        )
    }

    if (viewState?.showDeleteConfirmation == true) {
        DeleteConfirmationDialog(
            emailAddress = viewState.selectedEmail?.emailAddress ?: "",
            onConfirm = { viewModel.onTriggerEvent(EmailForwardingEvent.ConfirmDeleteEmail) },
            onDismiss = { viewModel.onTriggerEvent(EmailForwardingEvent.CancelDeleteEmail) }
        )
    }
}

/**
 * Body for the Data state. A loading flag takes priority over the list, and an empty list shows
 * the empty message instead of a list. For example, isLoading true with two addresses still shows
 * only the indicator.
 */
@Composable
internal fun EmailForwardingScreen(
    state: EmailForwardingViewState,
    onEvent: (EmailForwardingEvent) -> Unit
) {
    if (state.isLoading) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoadingIndicator()
        }
    } else if (state.emailAddresses.isEmpty()) {
        EmptyStateContent()
    } else {
        EmailListContent(
            emailAddresses = state.emailAddresses,
            onVerifyEmail = { email ->
                onEvent(EmailForwardingEvent.StartVerification(email))
            },
            onDeleteEmail = { email ->
                onEvent(EmailForwardingEvent.StartDelete(email))
            }
        )
    }

}

/**
 * Centered placeholder with an icon, a heading and a hint, used when the list is empty.
 */
@Composable
private fun EmptyStateContent() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Icon(
            imageVector = Icons.Default.Email,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = grey
        )

        Spacer(modifier = Modifier.height(PribedorSizes.padding))

        Text(
            text = "No email addresses",
            color = grey,
            style = pribedorTypography.headlineMedium,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(PribedorSizes.smallPadding))

        Text(
            text = "Add email addresses to forward emails from your partner",
            color = grey,
            style = pribedorTypography.bodyMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = PribedorSizes.largePadding)
        )
    }
}

/**
 * Lazily renders one card per address, spaced evenly. Each card's callbacks are bound to its own
 * address.
 */
@Composable
private fun EmailListContent(
    emailAddresses: List<AssociatedEmailAddress>,
    onVerifyEmail: (String) -> Unit,
    onDeleteEmail: (AssociatedEmailAddress) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(PribedorSizes.mediumPadding)
    ) {
        items(emailAddresses) { email ->
            EmailAddressCard(
                emailAddress = email,
                onVerifyClick = { onVerifyEmail(email.emailAddress) },
                onDeleteClick = { onDeleteEmail(email) }
            )
        }
    }
}

@Composable
internal fun EmailAddressCard(
    emailAddress: AssociatedEmailAddress,
    onVerifyClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(PribedorSizes.semiShape)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(PribedorSizes.padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight makes the text column take all leftover width, which pushes the action
            // buttons to the right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = emailAddress.emailAddress,
                    style = pribedorTypography.bodyLarge.copy(
                        fontWeight = FontWeight.Medium
                    ),
                    color = MaterialTheme.colorScheme.onPrimary
                )
                Spacer(modifier = Modifier.height(PribedorSizes.extraSmallPadding))

                StatusRow(isVerified = emailAddress.verified)
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Verify button shows only for unverified addresses and Delete only when
                // canDelete is true. A verified address that cannot be deleted therefore shows no
                // actions at all.
                if (!emailAddress.verified) {
                    PribedorOutlinedButton(
                        modifier = Modifier.height(36.dp),
                        onClick = onVerifyClick
                    ) {
                        Text(text = "Verify")
                    }
                }

                if (emailAddress.canDelete) {
                    MaterialIconButton(
                        onClick = onDeleteClick,
                        icon = Icons.Default.Delete,
                        tint = containerRed
                    )
                }
            }
        }
    }
}

/**
 * One flag selects the icon, the tint and the label together, so the verified and unverified
 * styles stay matched.
 */
@Composable
private fun StatusRow(isVerified: Boolean) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(PribedorSizes.extraSmallPadding)
    ) {
        Icon(
            imageVector = if (isVerified) Icons.Default.CheckCircle else Icons.Default.Warning,
            contentDescription = null,
            modifier = Modifier.size(PribedorSizes.smallIconSize),
            tint = if (isVerified) darkGreen else orange
        )
        Text(
            text = if (isVerified) "Verified" else "Unverified",
            color = if (isVerified) darkGreen else orange,
            style = pribedorTypography.labelSmall
        )
    }
}

/**
 * Always opened with open set to true, because the caller controls visibility by composing this
 * dialog or leaving it out.
 */
@Composable
private fun DeleteConfirmationDialog(
    emailAddress: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    PribedorDialog(
        title = "Delete Email",
        confirmButtonText = "Delete",
        dismissButtonText = "Cancel",
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        open = true
    ) {
        Text(text = "Are you sure you want to delete $emailAddress?")
    }
}

/**
 * Previews the body with a default view state. What it shows depends on that state's default
 * isLoading and emailAddresses values.
 */
@Preview
@Composable
private fun PreviewEmailForwardingScreen() {
    PribedorTheme {
        EmailForwardingScreen(
            state = EmailForwardingViewState(),
            onEvent = { /* No-op for preview */ }
        )
    }
}
