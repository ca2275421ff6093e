package com.fenralin.lib.showcase

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import com.fenralin.lib.showcase.component.IntroShowcaseState
import com.fenralin.lib.showcase.component.IntroShowcaseTarget
import com.fenralin.lib.showcase.component.ShowcaseStyle

/**
 * Marks the elements that the showcase highlights, in the order of their [index].
 */
class IntroShowcaseScope(
    private val state: IntroShowcaseState,
) {
    /**
     * Registers this element as showcase step [index]; [content] is shown next to it while it is
     * highlighted.
     */
    fun Modifier.introShowCaseTarget(
        index: Int,
        style: ShowcaseStyle = ShowcaseStyle.Default,
        content: @Composable () -> Unit,
    ): Modifier = onGloballyPositioned { coordinates ->
        state.targets[index] = IntroShowcaseTarget(index, coordinates, style, content)
    }
}
