/*
 * Renders a consent screen where the user must accept the terms and may opt in to marketing before
 * continuing. ConsentRoot collects ConsentViewModel's uiState and chooses a view for each
 * BaseViewState. In the Data state it shows ConsentPage, whose Continue callback becomes a
 * ConsentEvent.SetConsentState that carries the navigator and both choices. ConsentPage keeps the
 * two checkbox values in its own composition state, and ConsentTermsText turns taps on tagged
 * spans into calls that open the matching document through UniversalNavigator.
 */
package app.pribedor.v2.presentation.signin.consent

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorCheckbox
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun ConsentRoot(
    activity: Activity?,
    navigator: DestinationsNavigator,
    viewModel: ConsentViewModel = hiltViewModel()
) {
    // collectAsState recomposes this function each time uiState emits, so the when below always
    // reflects the latest state.
    val state by viewModel.uiState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Binding state to a local val lets the Error branch smart-cast and read throwable.
        when(val viewState = state) {
            is BaseViewState.Data -> ConsentPage(activity = activity) { markAsRead, consentMarketing ->
                viewModel.onTriggerEvent(
                    ConsentEvent.SetConsentState(
                        navigator = navigator,
                        acceptedTerms = markAsRead,
                        receiveCommunications = consentMarketing,
                    )
                )
            }
            is BaseViewState.Empty -> EmptyView()
            is BaseViewState.Error -> ErrorView(
                navigator = navigator,
                throwable = viewState.throwable,
                action = {
                    viewModel.onTriggerEvent(ConsentEvent.ClearError)
                },
            )

            is BaseViewState.Loading ->
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) { LoadingView() }
        }
    }
}

@Composable
internal fun ConsentPage(activity: Activity?, onContinue: (Boolean, Boolean) -> Unit) {
    // Both flags are held with remember, not rememberSaveable, so they reset to false whenever
    // ConsentPage leaves composition, for example when the state switches to Loading and back to
    // Data.
    var markAsRead by remember { mutableStateOf(false) }
    var consentMarketing by remember { mutableStateOf(false) }

    // The title sits outside the SpaceBetween column, so ConsentRoot's outer column stacks it
    // above the checkboxes and button.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp),
        text = stringResource(R.string.terms_and_conditions),
        style = pribedorTypography.displayLarge,
        textAlign = TextAlign.Center,
    )

    // SpaceBetween keeps the checkbox group at the top and pushes the button group to the bottom
    // of the remaining height.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CheckboxTile(
                checked = markAsRead,
                onCheckedChange = { markAsRead = it },
            ) {
                ConsentTermsText(activity)
            }

            CheckboxTile(
                checked = consentMarketing,
                onCheckedChange = { consentMarketing = it },
                content = {
                    Text(text = stringResource(R.string.marketing_consent))
                },
            )
        }


        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Because enabled follows markAsRead, the button only fires once the terms box is
            // ticked. For example, with terms ticked and marketing unticked, onContinue receives
            // (true, false), which becomes SetConsentState(acceptedTerms = true,
            // receiveCommunications = false). Marketing consent stays optional.
            PribedorButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = {
                    onContinue(
                        markAsRead,
                        consentMarketing,
                    )
                },
                enabled = markAsRead,
                content = {
                    Text(text = stringResource(R.string.continue_text))
                },
            )
        }

    }
}

/**
 * Lays out one white rounded card holding a checkbox followed by caller-supplied content. The
 * checked state is owned by the caller and changes only through onCheckedChange.
 */
@Composable
private fun CheckboxTile(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // Padding is applied before clip and background, so the 8dp vertical gap lies outside the
    // card. Clip comes before background, so the white fill takes the rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PribedorCheckbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
            )

            content()
        }
    }
}

@Composable
private fun ConsentTermsText(activity: Activity?) {
    // Builds the sentence with two pink spans, each wrapped in a string annotation whose tag is
    // looked up later to decide which document a tap opens.
    val annotatedString = buildAnnotatedString {

        append(stringResource(R.string.sign_in_terms_2))

        append(" ")

        // The tag and the annotation value are the same string; the click handler matches only on
        // the tag.
        pushStringAnnotation(tag = "terms_of_use", annotation = "terms_of_use")
        withStyle(style = SpanStyle(color = pink)) {
            append(stringResource(R.string.terms_of_use))
        }
        // pop ends the annotation range, so the text that follows is not treated as part of the
        // terms link.
        pop()

        append(" ")
        append(stringResource(R.string.and))
        append(" ")

        pushStringAnnotation(tag = "privacy_policy", annotation = "privacy_policy")
        withStyle(style = SpanStyle(color = pink)) {
            append(stringResource(R.string.privacy_policy))
        }
        pop()

    }


    // getStringAnnotations with start and end both equal to the tapped offset returns the
    // annotations whose range covers that character. A tap on plain text matches neither tag, and
    // the two spans do not overlap, so at most one document opens per tap.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Opens the matching document when a tagged span is tapped
        ClickableText(text = annotatedString, onClick = { offset ->
            annotatedString.getStringAnnotations(tag = "terms_of_use", start = offset, end = offset)
                .firstOrNull()?.let {
                    // With a null activity, as in the preview, the tap is silently ignored.
                    activity?.let {
                        // The terms span opens its fixed address through
                        // UniversalNavigator.openChromeTab, using the current activity.
                        UniversalNavigator.openChromeTab(it, "https://consent-host.example/terms")
                    }
                }
            annotatedString.getStringAnnotations(tag = "privacy_policy", start = offset, end = offset)
                .firstOrNull()?.let {
                    activity?.let {
                        // The privacy span opens its fixed address through
                        // UniversalNavigator.openChromeTab in the same way.
                        UniversalNavigator.openChromeTab(it, "https://consent-host.example/privacy-policy")
                    }
                }
        })
    }
}


/**
 * The preview passes a null activity and a no-op callback, so the link taps and the Continue
 * button do nothing there.
 */
@Preview
@Composable
fun PreviewConsentPage() {
    PribedorTheme {
        ConsentPage(
            activity = null,
            onContinue = { markAsRead, consentMarketing -> },
        )
    }
}
