package app.pribedor.v2.presentation.components

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

/**
 * Suspends for at least 300 ms; if the calling coroutine is cancelled during the delay, no scroll
 * happens.
 */
internal suspend fun bringTextFieldIntoView(
    bringIntoViewRequester: BringIntoViewRequester?,
    textFieldViewRequester: BringIntoViewRequester,
) {
    // Short pause before scrolling, then prefer the caller's requester over the text field's own
    delay(300)
    val requester = bringIntoViewRequester ?: textFieldViewRequester
    requester.bringIntoView()
}
