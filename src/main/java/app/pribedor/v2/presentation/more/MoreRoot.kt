package app.pribedor.v2.presentation.more

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.network.api.model.User
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorTextButton
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.framework.BaseViewState
import com.melvinia.beacon.ui.BeaconActivity
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The activity may be null; it is passed on to MoreScreen and from there to SettingsSection
 * unchanged.
 */
@Composable
fun MoreRoot(
    activity: Activity?,
    navigator: DestinationsNavigator,
    viewModel: MoreViewModel,
) {
    // Reading value here means the when below branches on the current state, and the composable
    // recomposes whenever the view model emits a new one.
    val state = viewModel.uiState.collectAsState().value

    // Keyed on viewModel, so these events are sent once per view model instance rather than on
    // each recomposition. The effect's own coroutine scope is handed to both subscriptions, so
    // work launched in it ends when MoreRoot leaves composition or the view model changes.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(MoreEvent.LoadExperimentFlags)
        viewModel.onTriggerEvent(MoreEvent.SubscribeUserChanges(this))
        viewModel.onTriggerEvent(MoreEvent.SubscribeToCustomColorChanges(this))
    }

    when (state) {
        is BaseViewState.Data,
        BaseViewState.Loading -> {
            // Loading shares this branch with Data. For Loading the safe cast yields null, so user
            // is null, the colors fall back to defaultCustomColors and useIntercom is false. The
            // screen therefore draws placeholders instead of blanking out.
            val isSubscriberValue = (state as? BaseViewState.Data<MoreViewState>)?.value
            val user = isSubscriberValue?.user
            val customColors = isSubscriberValue?.customColors ?: defaultCustomColors
            val useIntercom = isSubscriberValue?.useIntercom ?: false
            val context = LocalContext.current

            val onSignOut = {
                viewModel.onTriggerEvent(MoreEvent.SignOut(navigator))
            }
            // When useIntercom is true, help is routed through the view model. Otherwise
            // BeaconActivity is opened directly with the composition's context. While loading, the
            // flag is false, so the BeaconActivity path is taken.
            val onHelpAndSupport = {
                if (useIntercom) {
                    viewModel.onTriggerEvent(MoreEvent.OpenHelpAndSupport)
                } else {
                    BeaconActivity.open(context)
                }
            }
            MoreScreen(
                user = user,
                navigator = navigator,
                activity = activity,
                onSignOut = onSignOut,
                onHelpAndSupport = onHelpAndSupport,
                colors = customColors,
            )
        }
        is BaseViewState.Empty -> {
            EmptyView()
        }

        is BaseViewState.Error -> {
            // The retry action sends FetchUser only; the startup subscriptions from the
            // LaunchedEffect are not resent.
            ErrorView(
                throwable = state.throwable,
                action = { viewModel.onTriggerEvent(MoreEvent.FetchUser) },
                navigator = navigator,
            )
        }
    }
}

@Composable
internal fun MoreScreen(
    user: User?,
    navigator: DestinationsNavigator,
    activity: Activity?,
    onSignOut: () -> Unit,
    onHelpAndSupport: () -> Unit,
    colors: CustomColors,
) {
    // Background and padding come before verticalScroll, so the primary color fills the full width
    // and the horizontal padding wraps the scrolling content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(pribedorColors.primary)
            .padding(horizontal = PribedorSizes.padding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(PribedorSizes.largePadding),
    ) {
        Text(
            modifier = Modifier.padding(top = PribedorSizes.padding),
            text = stringResource(R.string.more),
            style = pribedorTypography.headlineLarge,
            color = if (pribedorDarkMode) Color.White else Color.Black,
        )

        // The placeholders flag is true both during Loading and when a Data state carries no user.
        ProfilesSection(
            navigator = navigator,
            user = user,
            placeholders = user == null,
            colors,
        )
        // FeaturesSection takes no placeholder flag; it receives the nullable user directly along
        // with the help callback.
        FeaturesSection(user, navigator, onHelpAndSupport)
        SettingsSection(
            navigator,
            activity,
            placeholders = user == null,
            onSignOut = onSignOut,
        )

        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            PolicyLinks(navigator = navigator)
            CopyrightNotice()
        }
    }
}

@Composable
private fun PolicyLinks(navigator: DestinationsNavigator) {
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each link opens a fixed URL through UniversalNavigator, which receives both the context
        // and the navigator.
        PribedorTextButton(
            text = stringResource(id = R.string.privacy_policy),
            onClick = {
                UniversalNavigator.openUrl(
                    context,
                    navigator,
                    "https://vendor.example/privacy-policy",
                )
            },
            textColor = grey,
        )
        // A grey bullet, padded on both sides, separates the two link buttons.
        Text(
            modifier = Modifier
                .padding(horizontal = PribedorSizes.padding),
            text = "\u2022",
            color = grey,
        )
        PribedorTextButton(
            text = stringResource(id = R.string.terms_of_use),
            onClick = {
                UniversalNavigator.openUrl(context, navigator, "https://vendor.example/terms")
            },
            textColor = grey,
        )
    }
}

@Composable
private fun CopyrightNotice() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier
                .padding(vertical = 8.dp),
            text = stringResource(R.string.copyright_message, "2.6.4", "609"),
            textAlign = TextAlign.Center,
            color = grey,
        )
    }
}

@Preview
@Composable
fun PreviewMoreScreen() {
    PribedorTheme {
    }
}
