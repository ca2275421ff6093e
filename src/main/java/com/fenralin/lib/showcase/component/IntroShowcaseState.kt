/*
 * Holds the showcase state. Targets are kept by step index and registered from the
 * introShowCaseTarget modifier, next to the index of the step on screen, which ShowcasePopup
 * advances. Both use Compose snapshot state, so a change to either recomposes whatever reads it.
 */
package com.fenralin.lib.showcase.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Look of a showcase step: the dimmed backdrop and the circle drawn around the target.
 */
data class ShowcaseStyle(
    val backgroundColor: Color = Color.Black,
    val backgroundAlpha: Float = 0.9f,
    val targetCircleColor: Color = Color.White,
) {
    /**
     * Shared default used when a target gives no style.
     */
    companion object {
        val Default = ShowcaseStyle()
    }
}

class IntroShowcaseTarget(
    val index: Int,
    val coordinates: LayoutCoordinates,
    val style: ShowcaseStyle,
    val content: @Composable () -> Unit,
)

/**
 * The registered steps and which one is shown.
 */
@Stable
class IntroShowcaseState internal constructor(initialIndex: Int) {
    /**
     * The modifier writes here on every global layout pass, so a later registration for the same
     * index replaces the earlier one and its coordinates.
     */
    internal val targets = mutableStateMapOf<Int, IntroShowcaseTarget>()

    var currentTargetIndex by mutableIntStateOf(initialIndex)
        internal set

    /**
     * Null until a target with currentTargetIndex has been laid out and registered, and null when
     * no target has that index.
     */
    val currentTarget: IntroShowcaseTarget?
        get() = targets[currentTargetIndex]
}

/**
 * remember has no keys, so the first initialIndex is kept; later values are ignored while this
 * stays in the composition.
 */
@Composable
fun rememberIntroShowcaseState(initialIndex: Int = 0): IntroShowcaseState =
    remember { IntroShowcaseState(initialIndex) }
