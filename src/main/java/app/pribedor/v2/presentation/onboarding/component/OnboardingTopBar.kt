/*
 * Builds the onboarding header: a top bar with optional back and skip actions, stacked above a
 * pink progress bar that spans the width. Back and skip are each gated by their own flag, so a
 * disabled action is neither drawn nor acted on. Skip navigates to the given next destination and
 * then reports it through onNext with true. Repeated skip taps pass through a per-composition
 * MultipleEventsCutter.
 */
package app.pribedor.v2.presentation.onboarding.component

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.BackButton
import app.pribedor.v2.presentation.components.PribedorPageTopBar
import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.get

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction

@Composable
fun OnboardingTopBar(
    color: Color,
    progress: Float,
    withBack: Boolean,
    withSkip: Boolean,
    navigator: DestinationsNavigator,
    nextDestination: Direction,
    onNext: (isSkip: Boolean) -> Unit,
    horizontalPadding: Dp,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The bar is padded only at the end, while the progress bar below is padded on both sides
        // by the same amount.
        PribedorPageTopBar(
            modifier = Modifier.padding(end = horizontalPadding),
            title = "",
            onBack = { if (withBack) navigator.navigateBack() },
            onDone = {
                if (withSkip) {
                    // Navigation happens first, then the caller is told the step was left by
                    // skipping rather than by finishing it.
                    navigator.navigate(nextDestination)
                    onNext(true)
                }
            },
            backgroundColor = Color.Transparent,
            backButton = { onClick ->
                if (withBack) BackButton(onClick, color)
            },
            doneButton = { onClick ->
                if (withSkip) {
                    // The ambient indication is read in the enclosing composable and handed to
                    // clickable, so the skip text gets the theme's default press feedback.
                    val indication = LocalIndication.current
                    Text(
                        text = stringResource(R.string.action_skip).uppercase(),
                        color = color,
                        // Debounced click so repeated taps are not handled twice
                        modifier = Modifier.composed {
                            // remember keeps one cutter for the life of this element, so debounce
                            // state survives recomposition instead of resetting on each pass.
                            val multipleEventsCutter = remember { MultipleEventsCutter.get() }
                            then(
                                Modifier.clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = indication,
                                    enabled = true,
                                    onClickLabel = null,
                                    role = null,
                                    onClick = { multipleEventsCutter.processEvent { onClick() } },
                                )
                            )
                        },
                    )
                }
            },
        )

        // progress is the fraction complete, expected in 0 to 1; for example, 0.5 fills half the
        // padded width.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .fillMaxWidth()
                .clip(pribedorShapes.small)
                .shadow(16.dp),
            color = pink,
        )
    }
}
