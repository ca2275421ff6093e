/*
 * Shows a full-screen error state with retry and sign-out buttons, plus a report-error button when
 * a throwable is present. ErrorView is the stateful entry point. It reads the view model's state
 * flow to decide whether the buttons are enabled, starts a user-change subscription, and wraps
 * view-model events in remembered lambdas. It then hands plain values and callbacks to
 * ErrorViewContent, which only lays out the icon, message and buttons, so previews can render it
 * without a view model.
 */
package app.pribedor.v2.presentation.components.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.framework.BaseViewState

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Retry is left to the caller's action, while sign-out and error reporting are sent to the view
 * model as events. By default the view model comes from hiltViewModel, scoped to the current view
 * model store owner.
 */
@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    throwable: Throwable?,
    navigator: DestinationsNavigator,
    viewModel: ErrorViewViewModel = hiltViewModel(),
    action: () -> Unit,
) {
    val state by viewModel.uiState.collectAsState()
    val viewState = (state as? BaseViewState.Data<ErrorViewViewState>)?.value
    // While the state is Loading, every button in the content is disabled.
    val isLoading = state is BaseViewState.Loading

    // Because the effect is keyed on viewModel, the subscription starts once per view model
    // instance and does not restart on recomposition. The effect's own coroutine scope is passed
    // in, so anything launched in it is cancelled when ErrorView leaves composition or the key
    // changes.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(
            ErrorViewEvent.SubscribeUserChanges(this),
        )
    }

    // The context is read during composition, since composition locals cannot be read inside the
    // click lambda, and is then captured for the report event.
    val context = LocalContext.current

    // The same lambda instance is kept across recompositions while viewModel and navigator stay
    // unchanged; a new navigator yields a new lambda that uses it.
    val onSignOutClick =
        remember(viewModel, navigator) {
            {
                viewModel.onTriggerEvent(
                    ErrorViewEvent.SignOut(navigator),
                )
            }
        }
    // Keyed on throwable as well, so a new throwable is reported instead of one captured earlier.
    val onReportErrorClick =
        remember(throwable, viewModel, context) {
            {
                // The report button only shows for a non-null throwable, but throwable is
                // nullable here, so the check is still needed.
                if (throwable != null) {
                    viewModel.onTriggerEvent(
                        ErrorViewEvent.ReportError(context, throwable),
                    )
                }
            }
        }

    // Only plain values and callbacks cross into the content, which never touches the view model.
    ErrorViewContent(modifier, action, isLoading, onSignOutClick, onReportErrorClick, throwable)
}

@Composable
fun ErrorViewContent(modifier: Modifier, action: () -> Unit, isLoading: Boolean, onSignOutClick: () -> Unit, onReportErrorClick: () -> Unit, e: Throwable?) {
    // Padding comes first, then fillMaxSize, then wrapContentHeight centred. The column spans the
    // screen minus the horizontal inset, and its children sit in the vertical middle.
    Column(
        modifier =
            modifier
                .padding(horizontal = PribedorSizes.padding)
                .fillMaxSize()
                .wrapContentHeight(align = Alignment.CenterVertically),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = rememberVectorPainter(Icons.Default.ErrorOutline),
            contentDescription = null,
            modifier = Modifier.size(PribedorSizes.largeIconSize),
            tint = Color.Red,
        )
        // The colour is chosen from the theme's dark-mode flag: white in dark mode, black
        // otherwise.
        Text(
            text = stringResource(R.string.something_went_wrong),
            modifier =
                modifier
                    .padding(vertical = PribedorSizes.padding)
                    .fillMaxWidth(),
            color = if (pribedorDarkMode) Color.White else Color.Black,
            textAlign = TextAlign.Center,
            style = pribedorTypography.displayMedium,
        )
        // spacedBy puts one padding step between buttons only, not before the first or after the
        // last.
        Column(
            modifier = Modifier.padding(vertical = PribedorSizes.padding),
            verticalArrangement = Arrangement.spacedBy(PribedorSizes.padding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The caller's modifier is chained again on the text and on each button, so whatever
            // it sets also applies to these children.
            PribedorButton(
                onClick = action,
                modifier =
                    modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.Center),
                enabled = !isLoading,
            ) { Text(text = stringResource(R.string.retry)) }
            PribedorButton(
                onClick = onSignOutClick,
                modifier =
                    modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.Center),
                enabled = !isLoading,
            ) { Text(text = stringResource(R.string.sign_out)) }
            // The report button exists only for a non-null throwable. Both previews pass null, so
            // they show two buttons.
            e?.let {
                PribedorButton(
                    onClick = onReportErrorClick,
                    modifier =
                        modifier
                            .fillMaxWidth()
                            .wrapContentSize(Alignment.Center),
                    enabled = !isLoading,
                ) { Text(text = stringResource(R.string.report_error)) }
            }
        }
    }
}

/**
 * This preview renders the light theme with loading off and no throwable.
 */
@Preview
@Composable
private fun PreviewErrorView() {
    PribedorTheme {
        ErrorViewContent(Modifier.fillMaxSize(), {}, false, {}, {}, null)
    }
}

/**
 * This preview matches the one above but forces darkTheme, so the message text turns white.
 */
@Preview
@Composable
private fun PreviewErrorViewDarkMode() {
    PribedorTheme(
        darkTheme = true,
    ) {
        ErrorViewContent(Modifier.fillMaxSize(), {}, false, {}, {}, null)
    }
}
