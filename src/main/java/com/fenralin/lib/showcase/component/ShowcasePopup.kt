/*
 * Draws the showcase overlay for the state's current target, in a focusable popup pinned to the
 * window origin. A full-window canvas paints the dimmed backdrop and an outline circle around the
 * target, and handles taps to move through the steps. A custom layout then places the step's
 * content above or below that circle. All positions come from the target's window bounds captured
 * at registration.
 */
package com.fenralin.lib.showcase.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Puts the popup at the window's top-left, so popup coordinates line up with the target's
 * boundsInWindow.
 */
private object WindowOrigin : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset = IntOffset.Zero
}

/**
 * Dims the window around the current step's target and shows its content beside it. Tapping the
 * target moves to the next step; after the last one, or on a tap outside when
 * [dismissOnClickOutside], the showcase ends with [onShowCaseCompleted] and starts over next time.
 */
@Composable
fun ShowcasePopup(
    state: IntroShowcaseState,
    dismissOnClickOutside: Boolean,
    onShowCaseCompleted: () -> Unit,
) {
    // Nothing is shown until the current index has a registered target.
    val target = state.currentTarget ?: return
    // Resets to step 0 before notifying, so the next showcase begins at the first step.
    val complete = {
        state.currentTargetIndex = 0
        onShowCaseCompleted()
    }
    val bounds = target.coordinates.boundsInWindow()
    val radiusPadding = 8.dp

    // Popup dismiss requests end the showcase only when dismissOnClickOutside is set; otherwise
    // they are ignored and the popup stays.
    Popup(
        popupPositionProvider = WindowOrigin,
        onDismissRequest = { if (dismissOnClickOutside) complete() },
        properties = PopupProperties(focusable = true),
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Radius is half the larger side. A 100×40 px target gives 50 px, and the 8dp padding
            // in pixels is added for both the drawn circle and the tap area.
            val radius = max(bounds.width, bounds.height) / 2f
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(target) {
                        detectTapGestures { tap ->
                            val circle = radius + radiusPadding.toPx()
                            // A tap inside the padded circle, edge included, advances. Indexes
                            // must be consecutive: with steps 0, 1 and 3 the showcase ends after
                            // step 1.
                            if ((tap - bounds.center).getDistance() <= circle) {
                                val next = state.currentTargetIndex + 1
                                if (state.targets.containsKey(next)) {
                                    state.currentTargetIndex = next
                                } else {
                                    complete()
                                }
                            } else if (dismissOnClickOutside) {
                                complete()
                            }
                        }
                    },
            ) {
                val circle = radius + radiusPadding.toPx()
                // The backdrop also covers the target; only the 2dp stroked circle marks where it
                // is.
                drawRect(target.style.backgroundColor.copy(alpha = target.style.backgroundAlpha))
                drawCircle(
                    color = target.style.targetCircleColor,
                    radius = circle,
                    center = bounds.center,
                    style = Stroke(width = 2.dp.toPx()),
                )
            }
            // The step's content sits below a target in the upper half of the window and above
            // one in the lower half, centred on it horizontally.
            Layout(content = target.content) { measurables, constraints ->
                val loose = constraints.copy(minWidth = 0, minHeight = 0)
                // Loose constraints let each child take its own size instead of being forced to
                // the window's minimum.
                val placeables = measurables.map { it.measure(loose) }
                layout(constraints.maxWidth, constraints.maxHeight) {
                    val circle = radius + radiusPadding.toPx()
                    // Compares the target's centre with half the window height. A centre at y =
                    // 300 in a 2000 px window puts the content below the target.
                    val below = bounds.center.y < constraints.maxHeight / 2f
                    placeables.forEach { p ->
                        val x = (bounds.center.x - p.width / 2f).roundToInt()
                            .coerceIn(0, max(0, constraints.maxWidth - p.width))
                        // The content starts one padded radius from the centre. For a centre at
                        // 300 and a circle of 60, content goes at y = 360 when below, or at 240
                        // minus its height when above.
                        val y = if (below) bounds.center.y + circle else bounds.center.y - circle - p.height
                        // Clamping keeps content inside the window, even when that makes it
                        // overlap the circle.
                        p.place(x, y.roundToInt().coerceIn(0, max(0, constraints.maxHeight - p.height)))
                    }
                }
            }
        }
    }
}

