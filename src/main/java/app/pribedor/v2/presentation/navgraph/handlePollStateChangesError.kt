/*
 * Logs failures from polling state changes as errors under the PollStateChanges Timber tag.
 */
package app.pribedor.v2.presentation.navgraph

import timber.log.Timber

internal fun handlePollStateChangesError(throwable: Throwable) {
    Timber.tag("PollStateChanges").e(throwable)
}
