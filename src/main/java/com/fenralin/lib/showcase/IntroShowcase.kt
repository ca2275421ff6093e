package com.fenralin.lib.showcase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenralin.lib.showcase.component.IntroShowcaseState
import com.fenralin.lib.showcase.component.ShowcasePopup
import com.fenralin.lib.showcase.component.rememberIntroShowcaseState

/**
 * The [IntroShowcase] composable function draws the wrapped [content] and, while
 * [showIntroShowCase] is `true`, the showcase popup on top of it.
 *
 * To define the showcase content (highlight area & tooltip context) use the [IntroShowcaseScope].
 *
 * @param showIntroShowCase     Whether the showcase popup is shown.
 * @param onShowCaseCompleted   A callback passed to the showcase popup, invoked when the showcase is completed.
 * @param state                 The [IntroShowcaseState] shared by the scope and the popup.
 * @param dismissOnClickOutside Whether a click outside dismisses the showcase popup.
 */
@Composable
fun IntroShowcase(
    showIntroShowCase: Boolean,
    onShowCaseCompleted: () -> Unit,
    state: IntroShowcaseState = rememberIntroShowcaseState(),
    dismissOnClickOutside: Boolean = false,
    content: @Composable IntroShowcaseScope.() -> Unit,
) {
    // The scope is remembered per state, so recompositions reuse it and a new state gets a new
    // scope. Content is always drawn.
    remember(state) { IntroShowcaseScope(state) }.content()

    // Composed after the content so it sits on top; when false, no popup is composed at all.
    if (showIntroShowCase) {
        /**
         * Creates the showcase window with highlighted content over the app window.
         */
        ShowcasePopup(
            state = state,
            dismissOnClickOutside = dismissOnClickOutside,
            onShowCaseCompleted = onShowCaseCompleted,
        )
    }
}
