/*
 * Gathers modifier extensions shared across screens. They cover tap handlers with or without
 * ripple and with repeated clicks filtered, a skeleton placeholder, and app-styled shadows and
 * cards. There is also a width override that overhangs parent padding and a keyboard-dismiss
 * callback. The click variants keep their per-element state with remember inside composed.
 */
package app.pribedor.v2.presentation.ext

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.shadow as elevationShadow

import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.shimmerGrey
import app.pribedor.v2.app.theme.shadow as ShadowColor
import app.pribedor.v2.presentation.components.PribedorSizes

/**
 * Each call builds a new cutter, so callers must remember the result to keep one per element.
 */
fun MultipleEventsCutter.Companion.get(): MultipleEventsCutter = MultipleEventsCutterImpl()

/**
 * Clickable whose repeated clicks are filtered by a [MultipleEventsCutter].
 */
fun Modifier.clickableSingle(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier = composed {
    // Remembered so one cutter serves this element across recompositions, instead of a new one
    // each time.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
    clickable(enabled = enabled, onClickLabel = onClickLabel, role = role) {
        multipleEventsCutter.processEvent(onClick)
    }
}

/**
 * Clickable with indication null, so taps show no ripple. The interaction source is remembered so
 * it stays the same across recompositions.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
}

/**
 * Combines the two handlers above: no ripple, and clicks passed through a remembered cutter.
 */
fun Modifier.noRippleClickableSingle(onClick: () -> Unit): Modifier = composed {
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
    ) {
        multipleEventsCutter.processEvent(onClick)
    }
}

/**
 * While [visible], the content is replaced by a solid block of [shape]; the layout keeps the
 * content's size.
 */
fun Modifier.placeholder(visible: Boolean, shape: Shape = RoundedCornerShape(8.dp)): Modifier =
    drawWithContent {
        if (visible) {
            // drawWithContent only changes drawing, so the element keeps its size, layout and
            // input handling while covered. The block colour follows dark mode.
            drawOutline(
                shape.createOutline(size, layoutDirection, this),
                if (pribedorDarkMode) darkerGray else shimmerGrey,
            )
        } else {
            drawContent()
        }
    }

/**
 * Soft drop shadow in [color] around [shape].
 */
fun Modifier.shadow(
    color: Color = ShadowColor,
    elevation: Dp = PribedorSizes.lightElevation,
    shape: Shape = RoundedCornerShape(PribedorSizes.mediumShape),
): Modifier = elevationShadow(
    elevation = elevation,
    shape = shape,
    clip = false,
    ambientColor = color,
    spotColor = color,
)

/**
 * Shadowed card with medium corners: darkerGray in dark mode, white otherwise.
 */
fun Modifier.pribedorRoundedContainer(
    darkMode: Boolean = pribedorDarkMode,
    shadowColor: Color = ShadowColor,
): Modifier = shadow(color = shadowColor)
    .clip(RoundedCornerShape(PribedorSizes.mediumShape))
    .background(if (darkMode) darkerGray else Color.White)

/**
 * Widens the element by [horizontal] on each side so it spans the parent's horizontal padding.
 */
fun Modifier.ignoreHorizontalParentPadding(horizontal: Dp): Modifier = layout { measurable, constraints ->
    val extra = 2 * horizontal.roundToPx()
    // Example: horizontal 16dp at density 2 gives an extra 64px, so maxWidth 300px becomes 364px.
    // minWidth grows by the same amount.
    val widened = if (constraints.hasBoundedWidth) {
        constraints.copy(
            minWidth = constraints.minWidth + extra,
            maxWidth = constraints.maxWidth + extra,
        )
    } else {
        // With unbounded width there is no span to widen, so the constraints pass through
        // untouched.
        constraints
    }
    val placeable = measurable.measure(widened)
    // A layout wider than the constraints is centred by the parent, so it overhangs both sides
    // equally.
    layout(placeable.width, placeable.height) {
        placeable.place(0, 0)
    }
}

/**
 * Calls [onKeyboardDismiss] when the keyboard closes while this element has focus.
 */
@OptIn(ExperimentalLayoutApi::class)
fun Modifier.onKeyboardDismiss(onKeyboardDismiss: () -> Unit): Modifier = composed {
    // The latest callback is used without restarting the effect.
    val currentOnKeyboardDismiss by rememberUpdatedState(onKeyboardDismiss)
    var isFocused by remember { mutableStateOf(false) }
    // The keyboard watch only exists while focused. On losing focus this branch leaves composition
    // and keyboardShown is forgotten, so each focus starts with it false.
    if (isFocused) {
        val imeVisible = WindowInsets.isImeVisible
        var keyboardShown by remember { mutableStateOf(false) }
        // Restarts whenever the keyboard's visibility flips. The callback fires on a hide only
        // after a show was seen during this focus, so focusing with the keyboard already closed
        // does not trigger it.
        LaunchedEffect(imeVisible) {
            if (imeVisible) {
                keyboardShown = true
            } else if (keyboardShown) {
                keyboardShown = false
                currentOnKeyboardDismiss()
            }
        }
    }
    // Focus events drive isFocused, which gates the block above.
    onFocusEvent { isFocused = it.isFocused }
}
