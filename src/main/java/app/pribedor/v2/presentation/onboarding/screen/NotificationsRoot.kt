/*
 * Shows the onboarding step that asks the user to turn on notifications, worded around the
 * partner's name. OnboardingNotificationsRoot reads the onboarding view model's state, takes the
 * partner name when the state holds data, and otherwise falls back to a localized "your partner"
 * string before handing it to NotificationsPage. NotificationsPage builds a permission state only
 * on Android 13 and later. It passes the progress, colors, next destination and an onNext callback
 * that launches the permission request to the shared onboarding scaffold. A preview renders the
 * page with an empty navigator and a fixed name.
 */
package app.pribedor.v2.presentation.onboarding.screen

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.onboarding.OnboardingViewModel
import app.pribedor.v2.presentation.onboarding.OnboardingViewState
import app.pribedor.v2.presentation.onboarding.component.OnboardingPageScaffold
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.ramcosta.composedestinations.generated.destinations.OnboardingInvitePartnerRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import com.google.accompanist.permissions.ExperimentalPermissionsApi

@Composable
fun OnboardingNotificationsRoot(
    navigator: DestinationsNavigator,
    viewModel: OnboardingViewModel,
) {
    // collectAsState makes this composable recompose each time uiState emits a new value.
    val state = viewModel.uiState.collectAsState()
    // The safe cast yields null for any state other than Data, so the name chain below ends in
    // null and the string resource fallback is shown.
    val data = state.value as? BaseViewState.Data<OnboardingViewState>
    val partnerName = data?.value?.user?.partnerName()
    NotificationsPage(
        navigator = navigator,
        partnersName = partnerName ?: stringResource(id = R.string.your_partner)
    )
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationsPage(navigator: DestinationsNavigator, partnersName: String) {
    // Stays null below Android 13, so the safe call in onNext turns the Continue tap into a no-op
    // for the permission part on those versions.
    var multiplePermissionState: MultiplePermissionsState? = null

    // The notification permission only has to be requested at runtime from Android 13 on
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Calling a remember function inside an if is stable here because the SDK level cannot
        // change while the process runs, so every recomposition takes the same branch.
        multiplePermissionState = rememberMultiplePermissionsState(
            permissions = listOf(
                Manifest.permission.POST_NOTIFICATIONS,
            )
        )
    }

    // Continue is always enabled. The permission request launched by onNext opens the system
    // dialog asynchronously and does not wait for the user's answer.
    OnboardingPageScaffold(
        progress = 0.8f,
        backgroundColor = blue,
        topBarColor = Color.White,
        backgroundImageId = R.drawable.bg_onboarding_5,
        continueEnabled = true,
        withBack = true,
        withSkip = true,
        navigator = navigator,
        nextDestination = OnboardingInvitePartnerRootDestination,
        onNext = {
            multiplePermissionState?.launchMultiplePermissionRequest()
        },
        continueButtonText = stringResource(R.string.enable),
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The partner name fills the format argument of the heading string.
                Text(
                    modifier = Modifier.padding(vertical = 24.dp, horizontal = 0.dp),
                    text = stringResource(id = R.string.get_notifications_from_s, partnersName),
                    style = pribedorTypography.displayMedium,
                    color = Color.White,
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp, horizontal = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon is decorative, so a null contentDescription keeps screen readers
                    // from announcing it.
                    Icon(
                        modifier = Modifier
                            .size(PribedorSizes.largeImageSize),
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_tab_alerts),
                        tint = Color.White,
                        contentDescription = null,
                    )
                }
                // weight(1f) takes all height the other children leave, pushing the explanation
                // text to the bottom of the full-size Column.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    modifier = Modifier.padding(vertical = 24.dp, horizontal = 0.dp),
                    text = stringResource(R.string.pribedor_will_notify_you_about_s, partnersName),
                    style = pribedorTypography.displaySmall.copy(
                        fontWeight = FontWeight.Normal
                    ),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                )
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun PreviewNotificationsPage() {
    PribedorTheme {
        // EmptyDestinationsNavigator ignores navigation calls, so the preview needs neither a view
        // model nor a navigation graph.
        NotificationsPage(EmptyDestinationsNavigator, partnersName = "Partner")
    }
}
