package app.pribedor.v2.presentation.onboarding.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.presentation.components.PribedorBackgroundOverlayColumn
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.noRippleClickable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction

/**
 * Reusable scaffold for onboarding screens providing:
 * - Top bar with back/skip and progress bar
 * - Background image overlay
 * - Bottom footer with continue button
 *
 * @param progress Linear progress value for the top bar progress indicator.
 * @param backgroundColor Solid background (used by PribedorBackgroundOverlayColumn).
 * @param topBarColor Background color for the top app bar.
 * @param backgroundImageId Drawable resource id for a background image behind content.
 * @param withBack Whether to show the back navigation icon.
 * @param withSkip Whether to show the skip button.
 * @param continueEnabled Enables the primary continue button in footer.
 * @param navigator Navigation controller.
 * @param nextDestination Target destination if tapping continue.
 * @param onNext Callback triggered after navigation with a boolean flag (false when continuing).
 * @param continueButtonText Optional override for primary action text.
 * @param content Page-specific body content.
 */
@Composable
fun OnboardingPageScaffold(
    progress: Float,
    backgroundColor: Color,
    topBarColor: Color,
    backgroundImageId: Int,
    withBack: Boolean,
    withSkip: Boolean,
    continueEnabled: Boolean,
    navigator: DestinationsNavigator,
    nextDestination: Direction,
    onNext: (Boolean) -> Unit,
    continueButtonText: String = stringResource(R.string.action_continue),
    content: @Composable () -> Unit,
) {
    // Used by the body's tap handler so tapping outside a field drops focus and closes the
    // keyboard.
    val focusManager = LocalFocusManager.current

    val sizes = PribedorSizes
    val sizePadding = sizes.padding
    // Zero insets stop the Scaffold from adding system-bar insets, so innerPadding carries only
    // the top and bottom bar heights.
    val contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)

    // The footer's imePadding lifts it above the keyboard, and its 24dp bottom gap is dropped
    // while the keyboard has a nonzero bottom inset.
    Scaffold(
        modifier = Modifier,
        topBar = {
            OnboardingTopBar(
                color = topBarColor,
                progress = progress,
                withBack = withBack,
                withSkip = withSkip,
                navigator = navigator,
                nextDestination = nextDestination,
                onNext = onNext,
                horizontalPadding = sizePadding
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .background(pribedorColors.primary)
                    .imePadding()
                    .padding(top = 24.dp)
                    .padding(
                        bottom =
                            if ((WindowInsets.ime.getBottom(LocalDensity.current) > 0)) 0.dp else 24.dp
                    )
                    .padding(horizontal = sizePadding)
                    .fillMaxWidth()
            ) {
                // Keyed on all three captured values so the footer gets the same lambda across
                // recompositions and a new one whenever any of them changes.
                val onClickContinue = remember(navigator, nextDestination, onNext) {
                    {
                        navigator.navigate(nextDestination)
                        // Runs after navigate; false marks the continue path for the callback.
                        onNext(false)
                    }
                }

                // Button text and enabled state come straight from the caller; the click always
                // goes to nextDestination.
                OnboardingFooter(
                    onContinue = onClickContinue,
                    continueEnabled = continueEnabled,
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = continueButtonText
                )
            }
        },
        contentWindowInsets = contentWindowInsets,
    ) { innerPadding ->
        PribedorBackgroundOverlayColumn(
            backgroundColor = backgroundColor,
            backgroundImageId = backgroundImageId
        ) {
            // consumeWindowInsets marks the bar area as used so inset modifiers inside content
            // don't pad for it again; padding(innerPadding) then keeps content clear of both bars.
            Column(
                modifier = Modifier
                    .consumeWindowInsets(innerPadding)
                    .padding(innerPadding)
                    .padding(top = 16.dp)
                    .noRippleClickable({ focusManager.clearFocus() })
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = sizePadding)
            ) { content() }
        }
    }
}

/**
 * Previews the scaffold with stub values; action buttons no-op in preview.
 */
@Composable
@Preview
private fun PreviewOnboardingPageScaffold() {
    PribedorTheme {
        OnboardingPageScaffold(
            progress = 0.5f,
            backgroundColor = pribedorColors.background,
            topBarColor = Color.Transparent,
            backgroundImageId = R.drawable.decoration_ellipse_large_left,
            withBack = true,
            withSkip = false,
            continueEnabled = true,
            navigator = EmptyDestinationsNavigator,
            nextDestination = object : Direction {
                // Only needs to satisfy Direction; the empty navigator never acts on it.
                override val route: String = "preview"
            },
            onNext = {},
            continueButtonText = stringResource(R.string.action_continue),
            content = {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(text = "Page content")
                }
            }
        )
    }
}
