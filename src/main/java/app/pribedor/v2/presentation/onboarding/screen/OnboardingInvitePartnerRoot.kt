/*
 * Shows the last onboarding page, which offers the user's invite link and code for sharing with a
 * partner and reports whether they shared or skipped. The root composable reads the invite view
 * model's state and takes the URL, token and partner name from it. It hands them to the screen
 * with a callback that logs an analytics event through the onboarding view model. The screen
 * builds the share message and wires the scaffold's continue action to the system share call, with
 * the home screen set as the next destination.
 */
package app.pribedor.v2.presentation.onboarding.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.invite.InvitePartnerScreen
import app.pribedor.v2.presentation.invite.InvitePartnerViewModel
import app.pribedor.v2.presentation.invite.InvitePartnerViewState
import app.pribedor.v2.presentation.invite.ShareInviteHelpers
import app.pribedor.v2.presentation.onboarding.OnboardingEvent
import app.pribedor.v2.presentation.onboarding.OnboardingViewModel
import app.pribedor.v2.presentation.onboarding.component.OnboardingPageScaffold
import com.ramcosta.composedestinations.generated.destinations.HomescreenRootDestination
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The invite view model defaults to a Hilt-provided one, while the onboarding view model must be
 * passed in by the caller.
 */
@Composable
fun OnboardingInvitePartnerRoot(
    navigator: DestinationsNavigator,
    onboardingViewModel: OnboardingViewModel,
    invitePartnerViewModel: InvitePartnerViewModel = hiltViewModel(),
) {
    val uiState by invitePartnerViewModel.uiState.collectAsState()
    // For any state that is not BaseViewState.Data, state is null, so all three values below are
    // null and continue stays disabled on the screen.
    val state = (uiState as? BaseViewState.Data<InvitePartnerViewState>)?.value
    val inviteUrl = state?.invite?.inviteUrl
    val inviteToken = state?.invite?.inviteToken
    val partnerNameValue = state?.user?.partnerName()

    // Tracks whether the invite was shared or skipped
    val onShareResult = remember(onboardingViewModel) {
        { shared: Boolean ->
            val event = if (shared) AnalyticEvent.ONBOARDING_SHARE_INVITE_TAPPED
                        else AnalyticEvent.ONBOARDING_SHARE_INVITE_SKIPPED
            onboardingViewModel.onTriggerEvent(OnboardingEvent.TrackEvent(event))
        }
    }

    OnboardingInvitePartnerScreen(
        navigator = navigator,
        link = inviteUrl,
        code = inviteToken,
        partnerName = partnerNameValue,
        onComplete = onShareResult,
    )
}

/**
 * All data arrives as parameters; onComplete gets true after a share call and false on skip.
 */
@Composable
internal fun OnboardingInvitePartnerScreen(
    navigator: DestinationsNavigator,
    link: String?,
    code: String?,
    partnerName: String?,
    onComplete: (shared: Boolean) -> Unit,
) {
    // Rebuilt on each recomposition; when the message changes, the remember keys below produce a
    // new onNext lambda that carries the new text.
    val message = ShareInviteHelpers.message(link, code, partnerName)
    val context = LocalContext.current

    // Continue needs both link and code: a URL with a null token, for example, keeps it disabled.
    OnboardingPageScaffold(
        progress = 1f,
        backgroundColor = blue,
        topBarColor = Color.White,
        backgroundImageId = R.drawable.bg_onboarding_6,
        withBack = true,
        withSkip = true,
        continueEnabled = link != null && code != null,
        navigator = navigator,
        nextDestination = HomescreenRootDestination,
        onNext = remember(context, message, onComplete) {
            { isSkip: Boolean ->
                if (!isSkip) ShareInviteHelpers.onShareText(context, message)
                // Shared unless skipped; reported after any share call above.
                onComplete(!isSkip)
            }
        },
        continueButtonText = stringResource(R.string.share),
        content = { InvitePartnerScreen(withShareButton = false, navigator = navigator) }
    )
}

/**
 * Unlike the real screen, back is hidden, continue is always enabled with a literal label, and
 * onNext does nothing, so no share or tracking runs.
 */
@Preview
@Composable
private fun PreviewOnboardingInvitePartnerScreen() {
    PribedorTheme {
        // Renders the scaffold directly, without either view model, so the preview needs no
        // injected state, and an empty navigator.
        OnboardingPageScaffold(
            progress = 1f,
            backgroundColor = blue,
            topBarColor = Color.White,
            backgroundImageId = R.drawable.bg_onboarding_6,
            withBack = false,
            withSkip = true,
            continueButtonText = "Skip",
            continueEnabled = true,
            navigator = EmptyDestinationsNavigator,
            nextDestination = HomescreenRootDestination,
            onNext = { },
        ) {
        }
    }
}
