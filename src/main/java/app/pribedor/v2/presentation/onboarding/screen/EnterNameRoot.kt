/*
 * Two onboarding steps ask for the user's first name and then the partner's first name, and both
 * render through one private screen. Each public destination reads a starting name from the view
 * model's shared state and wraps a callback that turns a submitted name into a view model event.
 * EnterNameRoot keeps the typed text in local state, enables continue only while that text is
 * non-empty, and hands the scaffold the navigator and the next destination. The user-name step
 * points to the partner step, and the partner step points to the calendar explanation.
 */
package app.pribedor.v2.presentation.onboarding.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.purple
import app.pribedor.v2.app.theme.teal
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.onboarding.OnboardingEvent
import app.pribedor.v2.presentation.onboarding.OnboardingViewModel
import app.pribedor.v2.presentation.onboarding.OnboardingViewState
import app.pribedor.v2.presentation.onboarding.component.OnboardingPageScaffold

import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.ConnectCalendarsExplainRootDestination
import com.ramcosta.composedestinations.generated.destinations.EnterPartnersNameRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction

@Destination<RootGraph>
@Composable
fun EnterYourNameRoot(navigator: DestinationsNavigator, viewModel: OnboardingViewModel) {
    val state by viewModel.uiState.collectAsState()
    // When the collected state is anything other than Data, or when it holds no user, the field
    // starts empty because this value is null.
    val userFirstName = if (state is BaseViewState.Data) {
        (state as BaseViewState.Data<OnboardingViewState>).value.user?.firstName
    } else null

    // Remembering this lambda per view model keeps one instance across recompositions.
    // EnterNameRoot keys its own remembered callbacks on onContinue, so a fresh lambda on each
    // recomposition would rebuild them. A null name sends no event here.
    val onContinue = remember(viewModel) {
        { name: String? ->
            if (name != null) {
                viewModel.onTriggerEvent(OnboardingEvent.SetName(name))
            }
        }
    }

    EnterYourNamePage(navigator, onContinue, userFirstName)
}

@Composable
internal fun EnterYourNamePage(navigator: DestinationsNavigator, onContinue: (String?) -> Unit, name: String? = null) {
    // Progress 0.2 marks this as the first step, and the screen offers neither back nor skip.
    EnterNameRoot(
        progress = 0.2f,
        topBarColor = Color.Black,
        backgroundColor = teal,
        placeholder = stringResource(R.string.enter_your_first_name),
        label = stringResource(R.string.your_first_name),
        header = stringResource(R.string.sign_up_name_fragment_label),
        onContinue = onContinue,
        withBack = false,
        withSkip = false,
        initialName = name,
        navigator = navigator,
        nextDestination = EnterPartnersNameRootDestination,
        backgroundImageId = R.drawable.bg_onboarding_1,
    )
}

@Destination<RootGraph>
@Composable
fun EnterPartnersNameRoot(navigator: DestinationsNavigator, viewModel: OnboardingViewModel) {
    val state by viewModel.uiState.collectAsState()
    // partnerName() is an extension on the user model. Its result only prefills the field and can
    // be null.
    val partnersName = if (state is BaseViewState.Data) {
        (state as BaseViewState.Data<OnboardingViewState>).value.user?.partnerName()
    } else null

    // A null name means the step was skipped. In that case only an analytics event is sent and the
    // stored partner name is left unchanged.
    val onContinue = remember(viewModel) {
        { name: String? ->
            if (name != null) {
                viewModel.onTriggerEvent(OnboardingEvent.SetPartnersName(name))
            } else {
                viewModel.onTriggerEvent(OnboardingEvent.TrackEvent(AnalyticEvent.ONBOARDING_ENTER_PARTNER_NAME_SKIPPED))
            }
        }
    }

    EnterPartnersNamePage(navigator, onContinue, partnersName)
}

@Composable
internal fun EnterPartnersNamePage(navigator: DestinationsNavigator, onContinue: (String?) -> Unit, name: String? = null) {
    // Progress 0.4 follows the first step's 0.2. Back and skip are both enabled here, so a null
    // submission can happen.
    EnterNameRoot(
        progress = 0.4f,
        topBarColor = Color.White,
        backgroundColor = purple,
        placeholder = stringResource(R.string.enter_your_partner_first_name),
        label = stringResource(R.string.your_partner_first_name),
        header = stringResource(R.string.sign_up_partner_name_fragment_label),
        onContinue = onContinue,
        withBack = true,
        withSkip = true,
        initialName = name,
        navigator = navigator,
        nextDestination = ConnectCalendarsExplainRootDestination,
        backgroundImageId = R.drawable.bg_onboarding_2,
    )
}

@Composable
private fun EnterNameRoot(
    progress: Float,
    topBarColor: Color,
    backgroundColor: Color,
    placeholder: String,
    label: String,
    header: String,
    onContinue: (String?) -> Unit,
    withSkip: Boolean,
    withBack: Boolean,
    initialName: String?,
    navigator: DestinationsNavigator,
    nextDestination: Direction,
    backgroundImageId: Int
) {
    // remember has no key, so initialName is read only on the first composition. If the state
    // later changes to Data with a name, the text already in the field is not replaced.
    var name by remember { mutableStateOf(initialName.orEmpty()) }
    // Any non-empty text counts as valid, including a single space. For example, "" keeps continue
    // disabled, while "A" enables it.
    val nameValid = name.isNotEmpty()
    // Keyed only on onContinue, yet it still submits the latest text: `name` is a delegated state
    // property, so the lambda reads its current value when called, not the value from the
    // composition that created it. A skip submits no name (null).
    val next = remember(onContinue) {
        { isSkip: Boolean ->
            onContinue(if (isSkip) null else name)
        }
    }
    // The scaffold receives next as onNext, a callback that takes a Boolean. Passing true submits
    // null, and passing false submits the current text.
    OnboardingPageScaffold(
        progress = progress,
        backgroundColor = backgroundColor,
        topBarColor = topBarColor,
        backgroundImageId = backgroundImageId,
        withBack = withBack,
        withSkip = withSkip,
        continueEnabled = nameValid,
        navigator = navigator,
        nextDestination = nextDestination,
        onNext = next,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.padding(vertical = 24.dp),
                text = header,
                color = Color.White,
                style = pribedorTypography.displayMedium,
            )
            // The field is controlled: each keystroke writes to name, which recomposes the screen
            // and re-evaluates nameValid.
            PribedorTextField(
                modifier = Modifier.fillMaxWidth(),
                value = name,
                onValueChange = { name = it },
                placeholder = placeholder,
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done
                ),
                // Any IME action submits the entered name.
                keyboardActions = KeyboardActions(
                    onAny = remember(onContinue) { { onContinue(name) } },
                ),
            )
        }
    }
}

@Preview
@Composable
private fun PreviewEnterYourNameRoot() {
    // This preview forces the dark theme, while the partner preview below uses the theme's
    // default.
    PribedorTheme(darkTheme = true) {
        Surface {
            Column(modifier = Modifier.padding(22.dp)) {
                // An empty lambda and no initial name give a blank field. The library's
                // EmptyDestinationsNavigator means navigation does nothing in the preview.
                EnterYourNamePage(EmptyDestinationsNavigator, {})
            }
        }
    }
}

@Preview
@Composable
private fun PreviewEnterPartnersNameRoot() {
    PribedorTheme {
        Surface {
            Column(modifier = Modifier.padding(22.dp)) {
                // The partner page is previewed with the same empty callback and blank field,
                // showing its back and skip options.
                EnterPartnersNamePage(EmptyDestinationsNavigator, {})
            }
        }
    }
}
