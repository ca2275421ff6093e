/*
 * Logs user-state polling failures as errors under the shared PollStateChanges Timber tag.
 */
package app.pribedor.v2.presentation.navgraph

import timber.log.Timber

internal fun handlePollUserStateChangesError(throwable: Throwable) {
    Timber.tag("PollStateChanges").e(throwable)
}
