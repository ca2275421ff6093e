/*
 * Shows a centered Lottie animation with a status line that rotates through three messages while
 * `isGenerating` is true, and draws nothing otherwise. The message index lives in remembered
 * state, and a coroutine started by `LaunchedEffect` advances it, so each change recomposes the
 * `Text`.
 */
package app.pribedor.v2.presentation.wishlist.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.PribedorSizes

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import kotlinx.coroutines.delay

@Composable
fun WishlistGeneratingOverlay(
    isGenerating: Boolean,
    modifier: Modifier = Modifier
) {
    // Returning early takes the remembered index and the effect out of composition, so the loop is
    // cancelled and a later run starts again at the first message.
    if (!isGenerating) return

    // List order sets the rotation order; the modulo step below depends on its size.
    val statusMessages = listOf(
        stringResource(R.string.wishlist_generating_status_thinking),
        stringResource(R.string.wishlist_generating_status_crafting),
        stringResource(R.string.wishlist_generating_status_perfecting)
    )

    var currentMessageIndex by remember { mutableIntStateOf(0) }

    // Cycle through the status messages every two seconds while generating
    LaunchedEffect(isGenerating) {
        // `isGenerating` is captured as true here, so the loop only ends when the effect's
        // coroutine is cancelled.
        while (isGenerating) {
            delay(2_000)
            // With three messages, index 2 becomes (2 + 1) % 3 = 0, so the text wraps back to the
            // first message.
            currentMessageIndex = (currentMessageIndex + 1) % statusMessages.size
        }
    }

    // The box fills the available space with a transparent background and centers the column in
    // it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(PribedorSizes.padding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The composition may be null until the raw resource has loaded.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.wishlist_generating))
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(PribedorSizes.wishlistGeneratingAnimationSize),
                alignment = Alignment.Center
            )

            Text(
                text = statusMessages[currentMessageIndex],
                color = if (pribedorDarkMode) Color.White else Color.Black,
                textAlign = TextAlign.Center,
                style = pribedorTypography.headlineMedium
            )
        }
    }
}
