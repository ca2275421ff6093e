/*
 * Shows a plus button centred in a box and turns its icon to 45 degrees while expanded, or back to
 * 0, over 1250 ms. A LaunchedEffect keyed on expanded runs the animation.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun PribedorFab(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    expanded: Boolean = false,
) {
    val currentRotation = remember { mutableFloatStateOf(0f) }
    // Starts at 0 on first composition. A later change of expanded cancels the running animation,
    // and the next one continues from the current angle.
    val rotation = remember { Animatable(currentRotation.floatValue) }

    // Turns the plus icon by 45 degrees while expanded, back to 0 otherwise
    LaunchedEffect(expanded) {
        rotation.animateTo(
            targetValue = if (expanded) 45f else 0f,
            animationSpec = tween(durationMillis = 1250, easing = LinearOutSlowInEasing)
        ) {
            // Copies each frame's value into the state, so the button is recomposed with the new
            // angle.
            currentRotation.floatValue = value
        }
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        PlusButton(
            onClick = { onClick() },
            size = PlusButtonSize.Medium,
            iconRotation = currentRotation.floatValue
        )
    }
}
