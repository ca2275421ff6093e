/*
 * Jumps a pager to a page without animation, holding the experimental-API opt-in so callers need
 * none.
 */
package app.pribedor.v2.presentation.calendar.day

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
suspend fun scrollToPage(pagerState: PagerState, page: Int) {
    pagerState.scrollToPage(page)
}
